package nemesis;

public interface SourceListener extends BaseCallback {
    int parse(SourceInput input);
}
