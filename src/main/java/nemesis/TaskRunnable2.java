/*
 * Runnable that performs one of three deferred actions, chosen by taskKind, using a payload, a
 * target and a timestamp captured when it was built. Kind 0 records the target string with the
 * timestamp in a profile entry's log and then writes the entry's text. Kind 1 applies consent from
 * a bundle, and any other kind applies a pending screen and has the service client queue a task.
 */
package nemesis;

import android.os.Bundle;
import android.text.TextUtils;

public final class TaskRunnable2 implements Runnable {

    public final int taskKind;
    public final Object payload;
    public final Object target;
    public final long timestamp;

    /**
     * This constructor always gives kind 1, with the manager as target and the consent bundle as
     * payload.
     */
    public TaskRunnable2(ConsentManager manager, Bundle bundle, long time){
        this.taskKind = 1;
        this.target=manager;
        this.payload=bundle;
        this.timestamp=time;
    }

    public TaskRunnable2(Object data, Object context, long tstamp, int kind){
        this.taskKind = kind;
        this.payload=data;
        this.target=context;
        this.timestamp=tstamp;
    }

    @Override
    public final void run() {

        switch (this.taskKind){
            case 0:
                ((ProfileEntry)this.payload).log.record((String)this.target, this.timestamp);
                ((ProfileEntry)this.payload).log.write(payload.toString());
                break;
            case 1:
                ConsentManager manager = (ConsentManager) this.target;
                // Consent from the bundle is applied only when no app id is configured. Otherwise
                // the bundle is ignored and an info line is logged.
                if (TextUtils.isEmpty(manager.host.identity().googleAppId())) {
                    manager.applyConsent((Bundle) payload, 0, this.timestamp);
                    return;
                }

                AnalyticsLogger logger = manager.host.errorLogger;
                HostComponent.ensureInitialized(logger);
                logger.info.log("Using developer consent only; google app id found");
                break;
            default:
                ((ScreenTracker)this.payload).applyScreen((ScreenInfo) this.target, false, this.timestamp);
                ((ScreenTracker)this.payload).pending = null;
                ServiceClient client = ((ScreenTracker)this.payload).host.service();
                client.checkOnWorker();
                client.checkConnected();
                client.enqueue(new ServiceTask(12, client, null, false));
                break;
        }


    }

}
