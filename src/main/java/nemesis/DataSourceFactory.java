package nemesis;

/** Makes the data readers a media source loads its data through. */
public interface DataSourceFactory {
    DataReader createDataSource();
}
