package nemesis;

/** The rollouts state of a crash report's event: the rollout assignments active when it happened. */
public abstract class RolloutsState {
}
