/*
 * Holds a validation code and an optional exception, and maps the code to one of four fixed
 * message texts. getMessage picks the text by code, then appends a suffix when the code is not
 * success and an exception is set. Codes outside the four known ones give an empty message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Specifies the code returned by the validation.
 */
public class ValidationResult {
    /**
     * Instantiates the ValidationResult instance with ValidationSuccess.
     */
    public ValidationResult() {
        this(ValidationResponseCode.ValidationSuccess);
    }

    public ValidationResult(int responseCode) {
        returnCode = responseCode;
    }

    /**
     * Records the exception alongside the code so that getMessage can extend the failure message.
     */
    public ValidationResult(int responseCode, RuntimeException lastException) {
        this.lastException = lastException;
        returnCode = responseCode;
    }

    /**
     * Gets or sets the code of the ValidationResult.
     */
    public final int getReturnCode() {
        return returnCode;
    }

    public final void setReturnCode(int value) {
        returnCode = value;
    }

    /**
     * Gets the message of the ValidationResult.
     */
    public final String getMessage() {
        // Starts as an empty string, so an unknown code yields an empty string rather than null.
        String resultMessage = "";
        switch (returnCode) {
            case ValidationResponseCode.ValidationSuccess:
                resultMessage = successMessage;
                break;
            case ValidationResponseCode.SyntaxValidationFailed:
                resultMessage = syntaxErrorMessage;
                break;
            case ValidationResponseCode.DomainValidationFailed:
                resultMessage = domainErrorMessage;
                break;
            case ValidationResponseCode.MailServerValidationError:
                resultMessage = mailServerErrorMessage;
                break;
            default:
                break;
        }
        // A success code never gets the exception suffix, even when lastException is set.
        if (ValidationResponseCode.ValidationSuccess != returnCode && null != lastException) {
            resultMessage = StringHelper.concat(resultMessage, StringHelper.concatAll(new String[]{}));
        }
        return resultMessage;
    }

    /**
     * Gets or sets exception occurred during the last validation.
     */
    public final RuntimeException getLastException() {
        return lastException;
    }

    public final void setLastException(RuntimeException value) {
        lastException = value;
    }

    /**
     * Holds the validation result code.
     */
    private int returnCode;

    /**
     * Stays null unless it is set by the two-argument constructor or by setLastException; while it
     * is null, getMessage adds no suffix.
     */
    private RuntimeException lastException;

    private final String successMessage = EncodedStrings.decode(new byte[]{});

    private final String syntaxErrorMessage = EncodedStrings.decode(new byte[]{});

    private final String domainErrorMessage = EncodedStrings.decode(new byte[]{});

    private final String mailServerErrorMessage = EncodedStrings.decode(new byte[]{});
}
