/*
 * Exception that carries an integer error code, built either from the code alone or from the code
 * with a given message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ErrorCodeException extends AsposeException {
    public ErrorCodeException(int code) {
        super(StringHelper.concat(new String[]{}));
        this.code = code;
    }

    public ErrorCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    private int code;
}
