/*
 * Base exception that keeps its own copy of the message, so getMessage returns exactly what a
 * constructor or the package-level setMessage stored. It also holds an error-details object that
 * only package code can set. toString builds a multi-line text from the class name, message, inner
 * exception and stack trace.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

public class AsposeException extends com.aspose.email.system.exceptions.Exception
{

	public AsposeException()
	{
		super();
		// Starting from an empty string means a default instance reports an empty message, not
		// null.
		this.message = com.aspose.ms.System.StringHelper.EMPTY;
	}


	public AsposeException(String message)
	{
		super(message);
		this.message = message;
	}

	public AsposeException(String format, Object... args)
		{ this(StringHelper.format(format, args)); }

	public AsposeException(String message, Throwable inner)
	{
		super(message, inner);
		this.message = message;
	}


	public AsposeException(Throwable inner)
	{
		// A null cause is allowed, and the message then stays null.
		super(inner == null ? null : inner.getMessage(), inner);
		this.message = inner == null ? null : inner.getMessage();
	}

	private Object errorDetails;
	public final Object getErrorDetails()
	{
		return errorDetails;
	}

	final void setErrorDetails(Object value)
	{
		errorDetails = value;
	}

	private String message;

	@Override
	public String getMessage()
	{
		
		return message;		
	}


	void setMessage(String value)
	{
		message = value;
	}

	private final String innerSeparator =
		ResourceStringDecoder.decode(new byte[] {});

	@Override
	public String toString()
	{
		String message = this.getMessage();
		String className = this.getType().getFullName();
		// With a null or empty message only the full class name is printed; otherwise the first
		// line reads name, colon, message.
		HtmlStringBuilder sb = new HtmlStringBuilder(StringHelper.isNullOrEmpty(message) ? className : StringHelper.concat(new String[] { className, ": ", message }));
		if (this.getInnerException() != null)
			sb.appendLine().append(ResourceStringDecoder.decode(new byte[] {})).append(this.getInnerException().toString()).appendLine().append(this.innerSeparator);

		if (this.getStackTrace() != null)
			sb.appendLine().append(this.getStackTrace());

		return sb.toString();
	}
}
