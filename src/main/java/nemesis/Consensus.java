/*
 * decide settles a shared value. While the volatile field still holds the undecided marker, decide
 * builds a proposal from the caller's input and tries to install it by compare-and-set. A caller
 * that loses the race, or arrives after a decision, gets the installed value instead. onDecided is
 * called with each caller's input and the value returned.
 */
package nemesis;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus extends DecisionBase {
    private volatile Object _consensus = UndecidedMarker.INSTANCE;
    public static final AtomicReferenceFieldUpdater consensusUpdater;

    public abstract void onDecided(Object value, Object decided);

    public abstract Symbol createProposal(Object value);

    @Override
    public final Object decide(Object decision) {
        Object current = consensusUpdater.get(this);
        Symbol undecided = UndecidedMarker.INSTANCE;

        if (current == undecided) {

            Symbol proposal = createProposal(decision);

            // Re-read because another thread may have decided while createProposal ran, in which
            // case this proposal is dropped.
            current = consensusUpdater.get(this);

            if (current == undecided) {
                // Install the proposal unless another thread has already decided.
                while (true) {

                    if (consensusUpdater.compareAndSet(this, undecided, proposal)) {
                        current = proposal;
                        break;
                    }

                    // The CAS was lost, so adopt the other thread's value, or loop again if the
                    // field still reads undecided.
                    current = consensusUpdater.get(this);

                    if (current != undecided)
                        break;
                }
            }
        }

        onDecided(decision, current);
        return current;
    }

    static {
        consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
                Consensus.class, Object.class, "_consensus");
    }
}
