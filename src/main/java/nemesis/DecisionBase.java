package nemesis;

/** An operation that, given a decision, carries it out and hands back the outcome (Consensus). */
public abstract class DecisionBase {
    public abstract Object decide(Object decision);
}
