package nemesis;

import java.io.IOException;

/** A failure reading media, which may wrap its cause. */
public class MediaException extends IOException {
    public MediaException() {
    }

    public MediaException(Throwable cause) {
        super(cause);
    }
}
