/*
 * Checked exception whose constructors pass an optional message or cause straight to Exception.
 */
package app.welvefen;

public class MessageException extends Exception {

    public MessageException() {
        super();
    }

    public MessageException(String message) {
        super(message);
    }

    public MessageException(Throwable cause) {
        super(cause);
    }
}
