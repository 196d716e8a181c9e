package nemesis;

/** The wire types of a message's fields, as its map entries name them. */
public enum WireKind {
    STRING,
    MESSAGE
}
