package nemesis;

import java.util.List;

/** A rollouts state holding its list of rollout assignments. */
public final class AssignmentList extends RolloutsState {
    public final List assignments;

    public AssignmentList(List assignments) {
        if (assignments == null) {
            throw new NullPointerException("Null rolloutAssignments");
        }
        this.assignments = assignments;
    }
}
