package nemesis;

/** The download manager's shared parts: its database, settings and id generator, each made on first use. */
public final class Components {
    public static final Components instance = new Components();

    private DownloadDatabase database;
    private IdGenerator idGenerator;

    public synchronized DownloadDatabase getDatabase() {
        if (database == null) {
            // The SQLite store of the download records (filedownloader.db).
            database = new VariantHolder(13);
        }
        return database;
    }

    public DownloadSettings getSettings() {
        return DownloadSettings.current;
    }

    public synchronized IdGenerator getIdGenerator() {
        if (idGenerator == null) {
            idGenerator = new IdGenerator();
        }
        return idGenerator;
    }
}
