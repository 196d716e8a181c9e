package nemesis;

/** The result of connecting to a Play services service: 0 is success, anything else an error code. */
public final class ConnResult {
    public final int errorCode;

    public ConnResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
