package nemesis;

/** Gives the schema descriptions that a schema factory builds schemas from. */
public interface SchemaInfoFactory {
}
