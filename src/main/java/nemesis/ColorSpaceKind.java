/*
 * Two colour space choices: standard sRGB and the wider Display P3.
 */
package nemesis;

public enum ColorSpaceKind {
    SRGB,

    DISPLAY_P3,
}
