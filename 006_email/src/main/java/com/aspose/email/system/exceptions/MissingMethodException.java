/*
 * Missing-method exception. When it is built from a class name and a method name, getMessage
 * formats its text from them instead of returning a stored message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.globalization.CultureInfo;

public class MissingMethodException extends MissingMemberException
{
	public MissingMethodException()
	{
		super("Attempted to access a missing method.");
	}

	public MissingMethodException(String message)
	{
		super(message);
	}

	public MissingMethodException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Passes no message to the superclass; the text comes from getMessage and the two names.
	 */
	public MissingMethodException(String className, String methodName)
	{
		this.className = className;
		this.memberName = methodName;
	}

	@Override
	public String getMessage()
	{
		// A null className means a message-based constructor was used, so that stored text is
		// returned.
		if(this.className == null)
		{
			return super.getMessage();
		}

		// For example, "Foo" and "run" give "Method 'Foo.run' not found.". A null memberName
		// passes an empty argument array.
		return Strings.format(
				CultureInfo.getCurrentCulture(),
				"Method '{0}' not found.",
				this.className != null && this.memberName != null? new Object[] { this.className + "." + this.memberName } : new Object[] { }
		);
	}
}
