package nemesis;

/** The server's answer to a database write: no error code when it went through. */
public interface RequestResultCallback {

    void onRequestResult(String errorCode, String errorMessage);
}
