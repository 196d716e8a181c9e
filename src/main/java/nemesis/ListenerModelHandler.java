package nemesis;

import android.util.SparseArray;

/**
 * The progress models of the running tasks: the first task's model, the others' by task id, and
 * what makes new models.
 */
public final class ListenerModelHandler {
    public SpeedModel singleTaskModel;
    public final SparseArray<SpeedModel> modelList = new SparseArray<>();
    public final MiddleOutStrategy creator;

    public ListenerModelHandler(MiddleOutStrategy creator) {
        this.creator = creator;
    }

    /** The task's model, null when it has none. */
    public synchronized SpeedModel getModel(BlockDownloadTask task) {
        SpeedModel model = singleTaskModel;
        if (model != null && model.id == task.id) {
            return model;
        }
        return modelList.get(task.id);
    }

    /** Takes the task's model away (a new one, from the info, when it had none): the task ended. */
    public synchronized SpeedModel removeOrCreate(BlockDownloadTask task, BreakpointInfo info) {
        int id = task.id;
        SpeedModel model;
        if (singleTaskModel != null && singleTaskModel.id == id) {
            model = singleTaskModel;
            singleTaskModel = null;
        } else {
            model = modelList.get(id);
            modelList.remove(id);
        }
        if (model == null) {
            model = new SpeedModel(id);
            if (info != null) {
                model.onInfoValid(info);
            }
        }
        return model;
    }
}
