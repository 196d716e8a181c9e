package nemesis;

/** A screen the app shows, as the screen tracker applies it; no member of it is read. */
public final class ScreenInfo {
}
