package nemesis;

/** Told the result of binding to a Play services service. */
public interface ConnectionReportCallbacks {
    void onReportServiceBinding(ConnResult result);
}
