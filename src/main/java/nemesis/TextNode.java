package nemesis;

/** A string value; iterated by IndexIterator over its indices (kind 0) or its characters (kind 1). */
public final class TextNode {
    public final String value;

    public TextNode(String value) {
        this.value = value;
    }
}
