package nemesis;

/** Transforms a list (given and handed back as an Object). */
public interface ListTransform {
    Object apply(Object list);
}
