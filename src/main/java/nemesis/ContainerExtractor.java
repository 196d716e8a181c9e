package nemesis;

/** Reads the samples of one container format. */
public interface ContainerExtractor {
}
