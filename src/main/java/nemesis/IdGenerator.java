package nemesis;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A download's id: the hash of the MD5 of its URL and path (and whether the path is a directory). */
public final class IdGenerator {

    public static int generateId(String url, String path, boolean pathAsDirectory) {
        String key = pathAsDirectory ? url + "p" + path + "@dir" : url + "p" + path;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            String hex = String.format("%032x", new BigInteger(1, digest));
            return hex.hashCode();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
