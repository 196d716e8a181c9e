package nemesis;

public final class HideRunnable implements Runnable {
    @Override
    public void run() {
    }
}
