package nemesis;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * The network time, loaded once: loadedValue is what to add to elapsedRealtime() for the NTP server's
 * time (ms). The load holds LOAD_LOCK; loaded and loadedValue are read and written under STATE_LOCK.
 */
public final class OneTimeLoader {
    public static final Object LOAD_LOCK = new Object();
    public static final Object STATE_LOCK = new Object();
    public static String ntpHost = "time.android.com";
    public static int timeoutMs = 10000;
    public static boolean loaded;
    public static long loadedValue;

    private OneTimeLoader() {
    }

    /** Asks the NTP server for the time: the offset between it and elapsedRealtime(). */
    public static long computeValue() throws IOException {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(Duration.ofMillis(timeoutMs));
        try {
            InetAddress address = InetAddress.getByName(ntpHost);
            TimeInfo info = client.getTime(address);
            long responseTicks = SystemClock.elapsedRealtime();
            info.computeDetails();
            Long offset = info.getOffset();
            long ntpTime = System.currentTimeMillis() + (offset == null ? 0 : offset);
            return ntpTime - responseTicks;
        } finally {
            if (client.isOpen()) {
                client.close();
            }
        }
    }
}
