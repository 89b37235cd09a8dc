package com.aspose.email.system.exceptions;

import com.aspose.email.internal.common.ClassMarker;

/**
 * Represents an exception that occurs when trying to access a drive or share that is not valid or not available.  
 */
@ClassMarker
public class DriveNotFoundException extends IOException {
	/// <summary>
	/// Initializes a new instance of DriveNotFoundException class.
	/// </summary>

	public DriveNotFoundException() 
	{
		// The default text is used only by the no-argument constructor. The other constructors
		// pass their message through as given.
		super("Attempted to access a drive that is not available.");
	}

	/// <summary>
	/// Initializes a new instance of DriveNotFoundException class with given 
	/// error message.
	/// </summary>

	public DriveNotFoundException(String message) 
	{
		// This is an IOException subclass, so handlers for IOException also catch it.
		super(message);
	}

	/// <summary>
	/// Initializes a new instance of DriveNotFoundException class with given 
	/// error message and a reference to the inner exception which is cause
	/// of that exception.
	/// </summary>

	public DriveNotFoundException(String message,Throwable innerException) 
	{
		super(message, innerException);
	}
}
