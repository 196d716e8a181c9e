package nemesis;

/** Gives the message descriptions of generated message classes. */
public interface InfoFactory {
}
