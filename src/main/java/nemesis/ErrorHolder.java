/*
 * Wraps a Throwable so an error can travel as a value and be serialized. Two holders are equal
 * when their errors are the same object or equal by equals, with a null error matching only
 * another null.
 */
package nemesis;

import java.io.Serializable;

public final class ErrorHolder implements Serializable {
    public final Throwable error;

    public ErrorHolder(Throwable error) {
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ErrorHolder) {
            Throwable other = ((ErrorHolder) obj).error;
            Throwable own = this.error;
            return own == other || (own != null && own.equals(other));
        }
        return false;
    }

    public final int hashCode() {
        // Delegates to the error's own hash, keeping it consistent with equals for non-null
        // errors.
        return this.error.hashCode();
    }

    public final String toString() {
        return "NotificationLite.Error[" + this.error + "]";
    }
}
