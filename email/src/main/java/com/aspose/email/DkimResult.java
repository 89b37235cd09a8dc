package com.aspose.email;

/**
 * Represents the result of message signing.
 */
public class DkimResult {
    private boolean valid;

    /**
     * Gets a value indicating whether a message signature is valid.
     * 
     * @return {@code true} when the message signature is valid; otherwise, {@code false}.
     */
    public final boolean isValid() {
        return valid;
    }

    private void setValid(boolean value) {
        valid = value;
    }

    private String errorMessage;

    public final String getErrorMessage() {
        return errorMessage;
    }

    private void setErrorMessage(String value) {
        errorMessage = value;
    }

    private DkimResult(boolean valid, String errorMessage) {
        setValid(valid);
        setErrorMessage(errorMessage);
    }

    /**
     * Returns positive verification result.
     */
    static DkimResult success() {
        return new DkimResult(true, null);
    }

    /**
     * Returns negative verification result with error message.
     */
    static DkimResult failure(String errorMessage) {
        return new DkimResult(false, errorMessage);
    }
}
