package nemesis;

/** Policy 1 of PopupUi.createPolicy. */
public final class RoundRobinPolicy extends Features {
}
