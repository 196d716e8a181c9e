package nemesis;

/** The bank app's page: nothing yet, loading, the balance, the PIX form, or the fines to pay. */
public enum PanelState {
    INITIAL,
    LOADING,
    BALANCE,
    PIX_FORM,
    HISTORY
}
