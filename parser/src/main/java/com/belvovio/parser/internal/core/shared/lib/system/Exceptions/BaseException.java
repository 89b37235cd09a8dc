package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;


public class BaseException extends RuntimeException {
    /**
     * The error code is zero unless a subclass sets it through setErrorCode.
     */
    int _HResult;

    /**
     * Initializes a new instance of the BaseException class with default properties.
     */
    public BaseException() {
        super("Exception of type System.Exception was thrown.");
    }

    /**
     * Initializes a new instance of the BaseException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public BaseException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the BaseException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param inner   The exception that is the cause of the current exception, or a null reference if no inner exception is specified.
     */
    public BaseException(String message, Throwable inner) {
        super(message, inner);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    /**
     * Gets the Exception instance that caused the current exception.
     *
     * @return The cause of the current exception, or null.
     */
    public Throwable getInnerException() {
        // Same object as getCause.
        return this.getCause();
    }

    /**
     * Forwards to setHResult; both write the same field.
     */
    protected void setErrorCode(int value) {
        this.setHResult(value);
    }

    protected void setHResult(int value) {
        this._HResult = value;
    }

    @Override
    public String toString() {
        String message = this.getMessage();
        String result;

        // An empty message is treated like a missing one, so only the class name is shown.
        if (message != null && message.length() > 0) {
            // Class.toString prefixes the name with "class ".
            result = this.getClass().toString() + ": " + message;
        } else {
            result = this.getClass().toString();
        }

        // The cause is rendered inline, followed by an end marker for the inner trace.
        if (this.getCause() != null) {
            result += " ---> " + this.getCause().toString() + System.lineSeparator() + "   --- End of inner exception stack trace ---";
        }

        // Stack frames follow, one per line, after the message and the cause.
        if (this.getStackTrace() != null && this.getStackTrace().length > 0) {
            for (StackTraceElement element : this.getStackTrace()) {
                result += System.lineSeparator() + element.toString();
            }
        }

        return result;
    }
}
