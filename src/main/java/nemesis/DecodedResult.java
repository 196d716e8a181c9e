package nemesis;

/** What a decoder produces from one input buffer. */
public class DecodedResult {
}
