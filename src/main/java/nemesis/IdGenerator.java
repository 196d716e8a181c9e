package nemesis;

/** A download's id: the hash of the MD5 of its URL and path (and whether the path is a directory). */
public final class IdGenerator {

    public static int generateId(String url, String path, boolean pathAsDirectory) {
        String key = pathAsDirectory ? url + "p" + path + "@dir" : url + "p" + path;
        try {
            return RtspUtils.md5Hex(key).hashCode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
