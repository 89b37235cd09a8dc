package com.aspose.email;

/**
 Thrown when the encoding of a code page cannot be loaded.
*/
class UnknownCodePageException extends ErrorCodeException
{

	/**
	 Initializes a new instance of the class with the given error code and name.
	             
	 @param errorCode   The error code.
	 @param name   The name.
	*/
	public UnknownCodePageException(int errorCode, String name)
	{
		super(errorCode, name);
	}
}
