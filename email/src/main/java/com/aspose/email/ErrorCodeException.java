/*
 * Exception carrying an integer code. The message is either given explicitly or built by
 * StringUtil.concat over an empty array.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ErrorCodeException extends AsposeException {
    private int code;
    public ErrorCodeException(int code)
    {
        super(StringUtil.concat(new String[0]));
        this.code = code;
    }

    public ErrorCodeException(int code, String message)
    {
        super(message);
        this.code = code;
    }
}
