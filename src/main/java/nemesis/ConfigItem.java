package nemesis;

/**
 * The crash reporter's settings' place (where their work runs), and, under the same name, a row of the
 * in-game key settings: the ini key and value it writes and the label it shows, and a media source's DRM
 * provider.
 */
public final class ConfigItem {
    public final TaskExecutor executor;
    public Object keyName;
    public Object label;
    public Object valueName;

    public ConfigItem(TaskExecutor executor) {
        this.executor = executor;
    }

    // A media source's DRM provider: resolve gives the DRM manager an entry needs.
    public ConfigItem() {
        this.executor = null;
    }

    public DrmManager resolve(MediaEntry entry) {
        Object drmConfiguration = entry.playbackInfo == null ? null : entry.playbackInfo.drmConfiguration;
        return drmConfiguration == null ? DrmManager.UNSUPPORTED : new DrmManager(drmConfiguration);
    }

    public ConfigItem(Object keyName, Object label, Object valueName) {
        this.executor = null;
        this.keyName = keyName;
        this.label = label;
        this.valueName = valueName;
    }
}
