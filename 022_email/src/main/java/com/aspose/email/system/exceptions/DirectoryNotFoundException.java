package com.aspose.email.system.exceptions;

import com.aspose.email.internal.common.ClassMarker;

/**
 * An exception thrown when part of a file or directory cannot be found.
 */
@ClassMarker
public class DirectoryNotFoundException extends IOException {

	/// <summary>
	/// Initializes a new instance of the DirectoryNotFoundException class.
	/// </summary>
	public DirectoryNotFoundException()
	{
		// The default text is used only by the no-argument constructor. The other constructors
		// pass their message through as given.
		super("Attempted to access a path that is not on the disk.");
	}

	/// <summary>
	/// Initializes a new instance of the DirectoryNotFoundException class with a specific error message.
	/// </summary>
	/// <param name="message">The error message to display with this exception. </param>
	public DirectoryNotFoundException(String message) 
	{
		// This is an IOException subclass, so handlers for IOException also catch it.
		super(message);
	}

	/// <summary>
	/// Initializes a new instance of the DirectoryNotFoundException class with a specific error message and a reference to the inner exception that is the cause of this exception.
	/// </summary>
	/// <param name="message">The error message string.</param>
	/// <param name="innerException">inner exception</param>
	public DirectoryNotFoundException(String message, Throwable innerException) 
	{
		super(message, innerException);
	}
}
