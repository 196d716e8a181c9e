/*
 * Contract for objects that feed themselves into a MessageDigest, with a shared UTF-8 charset.
 */
package nemesis;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdater {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    boolean equals(Object obj);

    int hashCode();
}
