package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 * Represents exceptions that are thrown during operations with GmailClient.
 */
@ClassMarker
public class GoogleClientException extends AsposeException {
    private int errorCode;
    /**
     * Initializes a new instance of the GoogleClientException class with a specified error message.
     *
     *
     * @param message A message that describes the error.
     */
    public GoogleClientException(String message) {
        this(0, message);
    }

    GoogleClientException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.setBaseMessage(this.getErrorCode() > 0
                ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getErrorCode(), message})
                : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{message}));
    }

    /**
     * Initializes a new instance of the GoogleClientException class.
     */
    public GoogleClientException() {
    }

    /**
     * Initializes a new instance of the GoogleClientException class with a specified error message and a reference to
     * the inner exception that is the cause of this exception.
     *
     * @param message         The error message that explains the reason for the exception.
     * @param innerException  The exception that is the cause of this exception.
     */
    public GoogleClientException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the GoogleClientException class from a specified inner exception.
     *
     * @param innerException The exception that is the cause of this exception.
     */
    public GoogleClientException(Throwable innerException) {
        super(innerException);
    }

    /**
     * Gets Gmail Service Error Code.
     */
    public final int getErrorCode() {
        return errorCode;
    }
}
