/*
 * Unchecked exception with an optional message; both constructors just delegate to
 * RuntimeException.
 */
package com.aspose.email;

final class InternalException extends RuntimeException
{
	InternalException()
	{
	}
	
	public InternalException(String message) {
		super(message); 
	}
	
	
}
