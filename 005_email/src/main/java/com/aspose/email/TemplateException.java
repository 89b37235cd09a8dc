/*
 * Exception that carries a numeric error code and optional string arguments next to its message;
 * getMessage returns only the message stored by the constructors, so it is null after the
 * no-argument and (int, String[]) constructors.
 */
package com.aspose.email;

class TemplateException extends Exception
{
	private String message;
	private int errorCode;
	private String[] args;

    public TemplateException()
    {
    }

    public TemplateException(int errorCode, String[] args, String message, Throwable e)
    {
		super(message, e);
        this.message = message;
		this.errorCode = errorCode;
		this.args = args;
    }

    public TemplateException(int errorCode, String message)
    {
		super(message);
        this.message = message;
		this.errorCode = errorCode;
    }

	public TemplateException(int errorCode, String[] args)
	{
		this.errorCode = errorCode;
		this.args = args;
	}

    public String getMessage()
    {
        return message;
    }

	public int getErrorCode()
	{
		return this.errorCode;
	}
}
