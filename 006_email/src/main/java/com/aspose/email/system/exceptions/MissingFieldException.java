/*
 * Missing-field exception. When it is built from a class name and a field name, getMessage builds
 * its text from them instead of returning a stored message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.globalization.CultureInfo;

public class MissingFieldException extends MissingMemberException
{
	public MissingFieldException()
	{
		super("Attempted to access a non-existing field.");
	}

	public MissingFieldException(String message)
	{
		super(message);
	}

	public MissingFieldException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Passes no message to the superclass; getMessage builds one from the two names.
	 */
	public MissingFieldException(String className, String fieldName)
	{
		this.className = className;
		this.memberName = fieldName;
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

		// For example, className "Foo" and memberName "bar" give "Field 'Foo.bar' not found.". A
		// null memberName passes an empty argument array.
		return Strings.format(
				CultureInfo.getCurrentCulture(),
				"Field '{0}' not found.",
				this.className != null && this.memberName != null? new Object[] { this.className + "." + this.memberName } : new Object[] { }
		);
	}
}
