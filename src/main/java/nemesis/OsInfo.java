package nemesis;

/** The operating system part of a session report: platform, version, build version and whether it is rooted. */
public abstract class OsInfo {
}
