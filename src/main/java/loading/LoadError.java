/*
 * Wraps the throwable behind a failed image load.
 */
package loading;

/**
 * Why an image could not be loaded.
 */
public class LoadError {

    public final Throwable cause;

    public LoadError(Throwable cause) {
        this.cause = cause;
    }

    public String getMessage() {
        // Gives the text "null" when no cause is present.
        return String.valueOf(cause);
    }
}
