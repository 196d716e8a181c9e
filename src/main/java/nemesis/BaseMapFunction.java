package nemesis;

/** The function that a result mapper's stages map items through first (and again at the end, keyed). */
public interface BaseMapFunction extends ValueMapper {
}
