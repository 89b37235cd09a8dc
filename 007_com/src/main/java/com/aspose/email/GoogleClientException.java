/*
 * Exception for Google client failures carrying an optional numeric error code. Only the
 * package-private constructor that takes a code sets the code and builds the message; the public
 * constructors leave the code at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;

public class GoogleClientException extends AsposeException {
    private static final long serialVersionUID = 1;
    private int errorCode;

    public GoogleClientException() {
    }

    public GoogleClientException(String message) {
        this(0, message);
    }

    public GoogleClientException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public GoogleClientException(Throwable throwable) {
        super(throwable);
    }

    GoogleClientException(int code, String message) {
        this.errorCode = code;
        // A positive code, for example 5, is passed through ResponseCodeFormatter and placed
        // before the message; a code of 0, as set by the message-only constructor, formats the
        // message alone.
        setMessage(getErrorCode() > 0 ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(this.getErrorCode()), message })
                : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { message }));
    }

    public int getErrorCode() {
        return errorCode;
    }
}
