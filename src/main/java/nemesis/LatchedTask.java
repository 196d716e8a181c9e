package nemesis;

import com.google.android.datatransport.runtime.TransportContext;

/** A report queue whose reports are sent (DispatchTask3 kind 18) before a latch opens: its transport's context. */
public final class LatchedTask {
    public final TransportContext context;

    public LatchedTask(TransportContext context) {
        this.context = context;
    }
}
