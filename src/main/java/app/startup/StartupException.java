/*
 * Unchecked exception thrown by the startup code, either wrapping a cause or carrying a message.
 */
package app.startup;

public final class StartupException extends RuntimeException {
    public StartupException(int i) {
        super("Context cannot be null");
    }

    public StartupException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public StartupException(Throwable throwable) {
        super(throwable);
    }
}
