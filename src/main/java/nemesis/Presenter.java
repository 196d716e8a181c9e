package nemesis;

/** Shows its content again when asked to refresh. */
public interface Presenter {
    void refresh(boolean animate);
}
