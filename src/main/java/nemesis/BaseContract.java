package nemesis;

/** The parent contract of ExtendedIterable; no member is called on it. */
public interface BaseContract {
}
