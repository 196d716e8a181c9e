package nemesis;

import android.util.SparseArray;

/**
 * The progress models of the running tasks: the first task's model (a), the others' by task id
 * (b), and what makes new models (c).
 */
public final class ge1 {
    public ee1 a;
    public final SparseArray<ee1> b = new SparseArray<>();
    public final tc0 c;

    public ge1(tc0 creator) {
        this.c = creator;
    }

    /** The task's model, null when it has none. */
    public synchronized ee1 a(ed0 task) {
        ee1 model = a;
        if (model != null && model.id == task.n) {
            return model;
        }
        return b.get(task.n);
    }

    /** Takes the task's model away (a new one, from the info, when it had none): the task ended. */
    public synchronized ee1 b(ed0 task, uj info) {
        int id = task.n;
        ee1 model;
        if (a != null && a.id == id) {
            model = a;
            a = null;
        } else {
            model = b.get(id);
            b.remove(id);
        }
        if (model == null) {
            model = new ee1(id);
            if (info != null) {
                model.a(info);
            }
        }
        return model;
    }
}
