package nemesis;

/** What a BaseDispatcher hands its work to; no member is called on it. */
public interface DispatchHandler {
}
