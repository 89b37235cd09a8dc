package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * GoogleClient specific exception class.
 *
 */
public class GoogleClientException extends AsposeException {
    private int errorCode;

    public GoogleClientException(String message) {
        this(0, message);
    }

    GoogleClientException(int errorCode, String message) {
        this.errorCode = errorCode;
        setMessage(getErrorCode() > 0 ? StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{getErrorCode(), message}) :
                StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{message}));
    }

    /**
     * Constructor for GoogleClientException.
     */
    public GoogleClientException() {
    }

    /**
     * Constructor for GoogleClientException that copies the details of an error from innerException.
     *
     * @param message - The message describing the error.
     * @param e       - The original error.
     */
    public GoogleClientException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Constructor for GoogleClientException.
     *
     * @param e - The original error.
     */
    public GoogleClientException(Throwable e) {
        super(e);
    }

    /**
     * Gets the error code.
     *
     * @return An int value.
     */
    public final int getErrorCode() {
        return errorCode;
    }
}
