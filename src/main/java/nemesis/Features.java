package nemesis;

/** A selection policy, as PopupUi.createPolicy hands it out by number (DefaultPolicy, RoundRobinPolicy). */
public abstract class Features {
}
