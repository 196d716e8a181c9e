/*
 * State listener whose callbacks ignore their arguments and only call host.getClass(), which
 * throws NullPointerException when host is null.
 */
package nemesis;

public final class ListenerAdapter implements StateListener {

    public final AudioFocusController host;

    public ListenerAdapter(AudioFocusController host) {
        this.host = host;
    }

    @Override
    public void onLoadStarted(LoadEventInfo event) {
        host.getClass();
    }

    @Override
    public void onStateChanged(int newState) {
        host.getClass();
    }
}
