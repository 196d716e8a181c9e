package nemesis;

/** The group of the experiment flags. */
public interface ExperimentConfig {
}
