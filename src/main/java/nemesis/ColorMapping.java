package nemesis;

/** Maps the ISO/IEC 23001-8 colour codes of a media file to the player's colour constants (-1: unknown). */
public final class ColorMapping {

    private ColorMapping() {
    }

    /** Transfer characteristics: 1, 6, 7 (SDR video) -> 3; 16 (PQ) -> 6; 18 (HLG) -> 7. */
    public static int transferFromIso(int isoTransfer) {
        switch (isoTransfer) {
            case 1:
            case 6:
            case 7:
                return 3;
            case 16:
                return 6;
            case 18:
                return 7;
            default:
                return -1;
        }
    }

    /** Colour primaries: 1 (BT.709) -> 1; 4-7 (BT.601) -> 2; 9 (BT.2020) -> 6. */
    public static int colorSpaceFromIso(int isoColorSpace) {
        switch (isoColorSpace) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }
}
