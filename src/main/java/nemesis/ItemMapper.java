package nemesis;

/** Maps an item to the source of the items that stand for it. */
public interface ItemMapper {
    Source apply(Object item) throws Exception;
}
