package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.exceptions2.SerializationException;

/// <summary>
/// Throws serialization exceptions.
/// </summary>
class ErrorThrower
{
	/// <summary>
	/// Throws exception with specified message.
	/// </summary>
	/// <param name="message">The message.</param>
	/// <exception cref="SerializationException">The exception.</exception>
	public void throwMessage(String message)
	{
		// Never returns normally, so callers can treat this call as the end of their path.
		throw new SerializationException(message);
	}
    
	/// <summary>
	/// Throws exception with specific message caused by another exception.
	/// </summary>
	/// <param name="message">The message.</param>
	/// <param name="ex">The exception to handle and report as an inner exception.</param>
	/// <exception cref="SerializationException"></exception>
	public void throwWithCause(String message, Exception ex)
	{
		// Keeps ex as the cause, so the original stack trace stays available.
		throw new SerializationException(message, ex);
	}
}
