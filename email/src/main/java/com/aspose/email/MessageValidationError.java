package com.aspose.email;

/**
 * This class describes an occurred error during a MSG file's validation.
 */
public final class MessageValidationError {
    MessageValidationError() {
    }

    MessageValidationError(int errorType, String description) {
        this.errorType = errorType;
        this.description = description;
    }

    MessageValidationError(int errorType, String description, Integer lineNumber) {
        this.errorType = errorType;
        this.description = description;
        this.lineNumber = lineNumber;
    }

    private int errorType;

    /**
     * Gets the error type that corresponds to this message validation error.
     */
    public final int getErrorType() {
        return errorType;
    }

    private String description;

    /**
     * Gets the error description.
     */
    public final String getDescription() {
        return description;
    }

    private Integer lineNumber;

    /**
     * Gets the line number where the error occurred.
     */
    public final Integer getLineNumber() {
        return lineNumber;
    }
}
