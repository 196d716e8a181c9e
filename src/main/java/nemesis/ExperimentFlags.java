/*
 * Registers one boolean measurement flag, defaulting to true, read through the shared flag content
 * URI when the class is loaded.
 */
package nemesis;

import android.net.Uri;

public final class ExperimentFlags implements ExperimentConfig {
    public static final FlagValue EXPERIMENT_REPORTING_ENABLED;

    static {
        Uri uri = FlagSource.getContentUri();
        EXPERIMENT_REPORTING_ENABLED = new FeedRequest(uri, true, true).createBooleanFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
    }
}
