package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

/**
 * MessageValidationResult object contains result of message validation
 * including list of found errors.
 */
public class MessageValidationResult {
    MessageValidationResult() {
    }

    private String errorMessage;

    /**
     * Gets the error message. If this message is not null or empty string then some
     * error occurred during validation process.
     */
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    final void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /**
     * Indicates whether validation was successful.
     */
    public final boolean isSuccess() {
        return StringUtil.isNullOrEmpty(this.errorMessage);
    }

    private final List<MessageValidationError> errors = new List<MessageValidationError>();

    /**
     * Gets list containing found MSG file format's errors.
     */
    public final java.util.List<MessageValidationError> getErrors() {
        return List.toJava(getErrorList());
    }

    List<MessageValidationError> getErrorList() {
        return errors;
    }

    private int formatType = 0;

    /**
     * Gets the type of MSG file format.
     *
     */
    public final int getFormatType() {
        return formatType;
    }

    final void setFormatType(int value) {
        this.formatType = value;
    }
}
