package nemesis;

public final class DismissTask implements Runnable {
    @Override
    public final void run() {
    }
}
