/*
 * Callback interface that adds one method, which parses a MediaInput and returns an int.
 */
package nemesis;

public interface SourceListener extends BaseCallback {
    int parse(MediaInput input);
}
