package nemesis;

/** The group of the upload controller flags. */
public interface UploadControllerConfig {
}
