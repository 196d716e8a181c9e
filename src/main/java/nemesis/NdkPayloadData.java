package nemesis;

/** The native crash files part of a crash report (held and compared by SessionReport). */
public final class NdkPayloadData {
}
