/*
 * Checked exception carrying an integer code, optional string arguments and its own message field;
 * getMessage returns that field, so constructors given no message report null.
 */
package com.aspose.email;

class CodedException extends Exception
{
	private String message;

	private int code;

	private String[] args;

	public CodedException()
	{
		super();
	}

	public CodedException(int code, String[] args, String message, Throwable cause)
	{
		super(message, cause);
		this.message = message;
		this.code = code;
		this.args = args;
	}

	public CodedException(int code, String message)
	{
		super(message);
		this.message = message;
		this.code = code;
	}

	/**
	 * Leaves message null; only the code and arguments describe the failure.
	 */
	public CodedException(int code, String[] args)
	{
		super();
		this.code = code;
		this.args = args;
	}

	@Override
	public String getMessage()
	{
		return this.message;
	}

	public int getCode()
	{
		return this.code;
	}
}
