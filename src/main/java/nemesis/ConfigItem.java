package nemesis;

/** The crash reporter's settings' place: where their work runs. */
public final class ConfigItem {
    public final TaskExecutor executor;

    public ConfigItem(TaskExecutor executor) {
        this.executor = executor;
    }
}
