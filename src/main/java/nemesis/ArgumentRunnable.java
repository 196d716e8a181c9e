package nemesis;

import java.util.List;
import java.util.Map;

/**
 * Runs a ServiceHub step with one argument. Kind 28: the credential sign-in's ID token goes to the
 * listener the hub holds; kind 23: the download event goes to the listeners registered under its id.
 */
public final class ArgumentRunnable implements Runnable {
    public final int kind;
    public final ServiceHub hub;
    public final Object argument;

    public ArgumentRunnable(int kind, ServiceHub hub, Object argument) {
        this.kind = kind;
        this.hub = hub;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                ((GoogleAuth.Listener) hub.secondary).onSignIn((String) argument, null);
                return;
            default: {
                DownloadEvent event = (DownloadEvent) argument;
                Object listeners;
                synchronized (hub.secondary) {
                    listeners = ((Map<?, ?>) hub.secondary).get(event.id);
                }
                if (listeners != null) {
                    for (Object listener : ((List<?>) listeners).toArray()) {
                        ((DownloadEvent.Listener) listener).onEvent(event);
                    }
                }
                return;
            }
        }
    }
}
