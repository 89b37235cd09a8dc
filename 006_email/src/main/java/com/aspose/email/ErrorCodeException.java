/*
 * An AsposeException that also stores an integer error code supplied by the caller, with or
 * without a message text.
 */
package com.aspose.email;

class ErrorCodeException extends AsposeException
{
    private int errorCode;
    public ErrorCodeException(int code)
    {
        super(com.aspose.email.internal.util.StringUtils.concat(new String[] {}));
		this.errorCode = code;
    }

    public ErrorCodeException(int code, String messages)
    {
        super(messages);
		this.errorCode = code;
    }
}
