package com.aspose.email;

/** 
 Represents errors that occur during MIME parsing. 
*/ 
public class MimeException extends java.lang.RuntimeException
{ 
/** 
 Initializes a new instance of the {@link MimeException} class. 
*/ 
public MimeException()
{ 
// Used when no message is given, so the exception always carries text.
super("Unknown mime parser error."); 
} 

/** 
 Initializes a new instance of the {@link MimeException} class with a specified error message. 
 
 @param message The message that describes the error. 
*/ 
public MimeException(String message)
{ 
super(message); 
}

/**
 Initializes a new instance of the {@link MimeException} class with a specified error message and a reference to the inner exception that is the cause of this exception.
 @param message The message that describes the error.
 @param innerException The exception that is the cause of the current exception.
*/
public MimeException(String message, java.lang.RuntimeException innerException)
{
	// The cause must be a RuntimeException; this constructor cannot wrap checked exceptions.
	super(message, innerException);
}
}
