/*
 * Checked exception carrying an integer error code plus an optional message and message arguments.
 */
package com.aspose.email;

class TemplateException extends Exception
{

	private String message;
	private int errorCode;
	private String[] messageArgs;
	
	public TemplateException()
	{
		super();
	}
	
	public TemplateException(int errcode, String[] args, String msg, Throwable cause)
	{
		super(msg, cause);
		
		message = msg;
		errorCode = errcode;
		messageArgs = args;
	}
	public TemplateException(int errcode, String msg)
	{
		super(msg);
		
		message = msg;
		errorCode = errcode;
	}
	
	public TemplateException(int errcode, String[] args)
	{
		super();
		errorCode = errcode;
		messageArgs = args;
		
	}
	
	@Override
	public String getMessage() {
		// Returns the stored field, not the superclass message, so the no-argument and
		// code-with-arguments constructors report null.
		return message;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
}
