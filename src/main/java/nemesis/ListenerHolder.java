package nemesis;

import java.util.HashSet;

/**
 * One registered listener (or the owner it stands for, target): the event flags it was sent since
 * its last iteration, whether an event is queued for it, and whether it was released.
 */
public final class ListenerHolder {
    public Object listener;
    public Object target;
    public final HashSet<Integer> flags = new HashSet<>();
    public boolean eventQueued;
    public boolean released;
}
