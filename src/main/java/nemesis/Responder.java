package nemesis;

/** A running download that listeners are registered on. */
public interface Responder {
    void unregister(Object listener);
}
