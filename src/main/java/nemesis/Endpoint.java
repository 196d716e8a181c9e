package nemesis;

/** One end of an EndpointPair; pairs compare their ends by identity, so nothing more is asked of it. */
public interface Endpoint {
}
