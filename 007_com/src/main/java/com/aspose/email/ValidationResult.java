/*
 * Pairs a validation return code with the exception behind a failure, and turns the code into a
 * text message. The default constructor reports success.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents a validation result.
 
*/

public class ValidationResult {
    /**
     * One fixed message for each ValidationResponseCode value, selected in getMessage.
     */
    private final String successMessage = StringDecoder.decode(new byte[]{});
    private final String syntaxFailedMessage = StringDecoder.decode(new byte[]{});
    private final String domainFailedMessage = StringDecoder.decode(new byte[]{});
    private final String serverErrorMessage = StringDecoder.decode(new byte[]{});
    private int returnCode;
    private RuntimeException lastException;

    public ValidationResult() {
        this(ValidationResponseCode.ValidationSuccess);
    }

    public ValidationResult(int aReturnCode) {
        returnCode = aReturnCode;
    }

    public ValidationResult(int aReturnCode, RuntimeException anEx) {
        lastException = anEx;
        returnCode = aReturnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int value) {
        returnCode = value;
    }

    public String getMessage() {
        String result = "";
        // A code outside the four defined values leaves the result as an empty string.
        switch (returnCode) {
            case ValidationResponseCode.ValidationSuccess:
                result = successMessage;
                break;
            case ValidationResponseCode.SyntaxValidationFailed:
                result = syntaxFailedMessage;
                break;
            case ValidationResponseCode.DomainValidationFailed:
                result = domainFailedMessage;
                break;
            case ValidationResponseCode.MailServerValidationError:
                result = serverErrorMessage;
                break;
        }

        // Extra text is considered only for a failure code with an exception recorded. Success
        // never gets it, even if an exception is set.
        if (returnCode != ValidationResponseCode.ValidationSuccess && lastException != null) {
            final String[] strArray = new String[]{};
            result = StringHelper.concat(result, StringHelper.join(strArray));
        }

        return result;
    }

    public RuntimeException getLastException() {
        return lastException;
    }

    public void setLastException(RuntimeException value) {
        lastException = value;
    }
}
