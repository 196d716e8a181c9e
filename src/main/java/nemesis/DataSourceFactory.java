package nemesis;

public interface DataSourceFactory {
}
