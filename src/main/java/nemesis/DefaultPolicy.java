package nemesis;

/** Policy 0 of PopupUi.createPolicy, and the one for unknown numbers. */
public final class DefaultPolicy extends Features {
}
