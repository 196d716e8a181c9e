package nemesis;

/**
 * The state of a download listener: the task models, the speed progress handler and the listener
 * told of each step.
 */
public final class ListenerAssist {
    public final ListenerModelHandler modelHandler;
    public SpeedAssistExtend assistExtend;
    public Object callback;

    public ListenerAssist(MiddleOutStrategy creator) {
        this.modelHandler = new ListenerModelHandler(creator);
    }
}
