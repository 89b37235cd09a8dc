package com.aspose.email;

class LocalizedException extends java.lang.Exception
{

/** 
 Instantiates a new instance of LocalizedException.
 
*/
	public LocalizedException()
	{
	}

	/** 
	 Instantiates a new instance of LocalizedException.
	 
	 @param code The exception errror code as an integer value.
	 @param args The arguments which is used to found formatted exception message.
	 @param message The exception message.
	 @param exception The inner exception.
	*/
	public LocalizedException(int code, String args[], String message, Throwable exception)
	{
		super(message, exception);
		this.code = message;
		arguments = code;
		messages = args;
	}

	private int arguments;

	private String code;

	private String[] messages;

	/** 
	 Instantiates a new instance of LocalizedException.
	 
	 @param code The exception error code.
	 @param message The exception message.
	*/
	public LocalizedException(int code, String message)
	{
		super(message);
		this.code = message;
		this.arguments = code;
	}

	/** 
	 Instantiates a new instance of LocalizedException.
	 
	 @param code The exception errror code as an integer value.
	 @param args The arguments which is used to found formatted exception message.
	*/
	public LocalizedException(int code, String args[])
	{
		arguments = code;
		messages = args;
	}

	/** 
	 The exception message.
	*/
	@Override
	public String getMessage()
	{
		return this.code;
	}


	public int getCode()
	{
		return arguments;
	}
}
