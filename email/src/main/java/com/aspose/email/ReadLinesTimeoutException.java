package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

/**
 *
 * Represents a read lines timeout error exception.
 *
 */
@ClassMarker
public class ReadLinesTimeoutException extends AsposeException
{
	

	/// <summary>
	/// Initializes a new instance of the
	/// <see cref="ReadLinesTimeoutException">ReadLinesTimeoutException</see>
	/// class.
	/// 
	/// </summary>
	public ReadLinesTimeoutException()
	{
	}

	/// <summary>
	/// Initializes a new instance of the
	/// <see cref="ReadLinesTimeoutException">ReadLinesTimeoutException</see>
	/// class with the specified error message.
	/// 
	/// </summary>
	/// <param name="message">A text message describing the error.</param>
	public ReadLinesTimeoutException(String message)
	{
		super(message);
	}

	/// <summary>
	/// Initializes an instance of the
	/// <see cref="ReadLinesTimeoutException">ReadLinesTimeoutException</see>
	/// class with the specified error message and a reference to the inner
	/// exception that is the cause of this exception.
	/// 
	/// </summary>
	/// <param name="message">An error message describing the exception.</param>
	/// <param name="inner">Inner exception object.</param>
	public ReadLinesTimeoutException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
