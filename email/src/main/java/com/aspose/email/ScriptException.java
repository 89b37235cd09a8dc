package com.aspose.email;

/**
 * The exception for script errors.
*/
class ScriptException extends Exception
{
	/**
	 * The description of the exception.
	*/
	private String message;
	/**
	 * The line number associated with the error.
	*/
	private int line;
	/**
	 * Details of the error.
	*/
	private String[] details;
	/**
	 * Initializes a new instance of the ScriptException class.
	 * @param line The line number associated with the error.
	 * @param details Details of the error.
	 * @param message The description of the exception.
	 * @param innerException The cause of the exception.
	*/
	public ScriptException(int line, String[] details, String message, Throwable innerException)
	{
		super(message, innerException);
		this.message = message;
		this.line = line;
		this.details = details;
	}

	/**
	 * Initializes a new instance of the ScriptException class.
	 * @param line The line number associated with the error.
	 * @param details Details of the error.
	*/
	public ScriptException(int line, String[] details)
	{
		this.line = line;
		this.details = details;
	}

	/**
	 * Initializes a new instance of the ScriptException class.
	 * @param line The line number associated with the error.
	 * @param message The description of the exception.
	*/
	public ScriptException(int line, String message)
	{
		super(message);
		this.message = message;
		this.line = line;
	}

	@Override
	public String getMessage()
	{
		return message;
	}

	public int getLine()
	{
		return line;
	}

	/**
	 * Initializes a new instance of the ScriptException class.
	*/
	public ScriptException()
	{
	}
}
