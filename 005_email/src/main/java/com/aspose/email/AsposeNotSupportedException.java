/*
 * Exception for an unsupported operation that shadows the base message with its own field.
 * getMessage and toString read this field, and the overridden setMessage updates only this copy,
 * never the base one.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

public class AsposeNotSupportedException extends AsposeException
{
	private String message = StringHelper.EMPTY;

	public AsposeNotSupportedException()
	{
		super();
		// Only this copy gets the default text; the base class still holds an empty string.
		this.message = "Operation is not supported";
	}

	public AsposeNotSupportedException(String message)
	{
		super(message);
		this.message = message;
	}
	
	/**
	 * A call with a format and exactly one String argument binds here rather than to the varargs
	 * overload, since Java prefers a fixed-arity match.
	 */
	public AsposeNotSupportedException(String format, String message)
	{
		super(StringHelper.format(format, new Object[] { message }));
		// The super call reads the base class's stored field, which already holds the formatted
		// text.
		this.message = super.getMessage();
	}
			

	public AsposeNotSupportedException(String format, Object... args)
	{
		super(StringHelper.format(format, args));
		this.message = super.getMessage();
	}

	public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
		this.message = message;
	}

	public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception inner)
	{
		super(inner == null ? null : inner.getMessage(), inner);
		this.message = inner == null ? null : inner.getMessage();
	}

	@Override
	public String getMessage()
	{
		return this.message;
	}


	@Override
	void setMessage(String value)
	{
		this.message = value;
	}

	private final String innerSeparator2 =
		ResourceStringDecoder.decode(new byte[] {});

	@Override
	public String toString()
	{
		// The overridden getMessage is used here, so the shadowed field, not the base message,
		// appears in the output.
		String message = this.getMessage();
		String className = this.getType().getFullName();
		HtmlStringBuilder sb = new HtmlStringBuilder(StringHelper.isNullOrEmpty(message) ? className : StringHelper.concat(new String[] { className, ": ", message }));

		if (this.getInnerException() != null)
			sb.appendLine().append(ResourceStringDecoder.decode(new byte[] {})).append(this.getInnerException().toString()).appendLine().append(this.innerSeparator2);

		if (this.getStackTrace() != null)
			sb.appendLine().append(this.getStackTrace());

		return sb.toString();
	}
}
