/*
 * A checked exception that carries a numeric error code and optional string arguments along with
 * its message, which getMessage reads from its own field.
 */
package com.aspose.email;

class ParameterizedException extends Exception
{
	private String message;;
	private int code;
	private String[] args;

	public ParameterizedException()
	{
	}

	public ParameterizedException(int code, String[] args, String message, Throwable cause)
	{
		super(message, cause);
		this.message = message;
		this.code = code;
		this.args = args;
	}

	public ParameterizedException(int code, String message)
	{
		super(message);
		this.message = message;
		this.code = code;
	}

	/**
	 * The message stays null here, so getMessage returns null, as it also does after the
	 * no-argument constructor.
	 */
	public ParameterizedException(int code,String[] args)
	{
		this.code = code;
		this.args = args;
	}

	@Override
	public String getMessage()
	{
		return message;
	}

	public int getErrorCode()
	{
		return code;
	}
}
