/*
 * Exception for a missing member. When it is built from a class name and a member name, getMessage
 * formats its text from them; otherwise the stored message is used.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.globalization.CultureInfo;

public class MissingMemberException extends MemberAccessException
{
	/**
	 * Declared protected so that MissingFieldException and MissingMethodException can set the
	 * names directly in their own two-name constructors.
	 */
	protected String className;
	protected String memberName;
	/**
	 * The code shown here never reads or assigns it.
	 */
	protected byte[] signature;

	public MissingMemberException()
	{
		super("Attempted to access a missing member.");
	}

	public MissingMemberException(String message)
	{
		super(message);
	}

	public MissingMemberException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Passes no message on; getMessage builds one from the names.
	 */
	public MissingMemberException(String className, String memberName)
	{
		this.className = className;
		this.memberName = memberName;
	}

	@Override
	public String getMessage()
	{
		// A null className means a message-based constructor was used, so that text is returned
		// unchanged.
		if(this.className == null)
		{
			return super.getMessage();

		}

		// For example, "Foo" and "bar" give "Member 'Foo.bar' not found.". If memberName is null,
		// the argument array is empty.
		return Strings.format(
				CultureInfo.getCurrentCulture(),
				"Member '{0}' not found.",
				this.className != null && this.memberName != null? new Object[] { this.className + "." + this.memberName } : new Object[] { }
		);
	}
}
