/*
 * Receives string results through onResult, and a completion signal through onComplete.
 */
package nemesis;

public interface ResultCallback {

    void onResult(String result);

    void onComplete();
}
