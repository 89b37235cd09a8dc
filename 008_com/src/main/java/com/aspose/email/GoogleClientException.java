package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
///     The exception that is thrown when google client error occured;
/// </summary>
public class GoogleClientException extends AsposeException {
    private int errorCode;

    /// <summary>
    ///     Initializes a new instance of the GoogleClientException class with a specified error message.
    /// </summary>
    /// <param name="message">The message that describes the error.</param>
    public GoogleClientException(String message) {
        this(0, message);
    }

    GoogleClientException(int errorCode, String message) {
        this.errorCode = errorCode;

        this.setMessage(this.getErrorCode() > 0 ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {
                Integer.valueOf(this.getErrorCode()),
                message
        }) : StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[] {message}));
    }

    public GoogleClientException() {
    }

    public GoogleClientException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public GoogleClientException(Throwable innerException) {
        super(innerException);
    }

    /// <summary>
    ///     Gets an error code.
    /// </summary>
    public final int getErrorCode() {
        return this.errorCode;
    }
}
