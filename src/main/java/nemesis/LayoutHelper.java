package nemesis;

/** The helper a FlowLayoutState works with; no member is called on it. */
public interface LayoutHelper {
}
