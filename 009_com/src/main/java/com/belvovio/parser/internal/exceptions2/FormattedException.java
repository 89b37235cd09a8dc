/*
 * Exception whose message comes from formatting a resource name with string arguments through
 * MessageFormatter. The static factories and the public constructors only choose the argument
 * array and an optional cause. All of them reach the private three-argument constructor, which
 * formats the text before calling the superclass and then stores the name and arguments. When
 * formatting yields null or throws GeneralSystemException, the message falls back to UNKNOWN(
 * followed by the resource name and ).
 */
package com.belvovio.parser.internal.exceptions2;

import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.chart.render.system.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.system.ms.System.Xml.MessageFormatter;
import com.belvovio.parser.internal.chart.render.system.internal.types.TypeHelper;

@ArrayMarker
public class FormattedException extends SystemException2
{
	private String resourceName;
	private String[] arguments;
	private String message;

	public FormattedException()
	{
		// The cast selects the cause-taking constructor, since a bare null would also match the
		// String[] overload.
		this(StringHelper.EMPTY, (BaseSystemException)null);
	}

	public FormattedException(String message, RuntimeException innerException)
	{
		// The caller's text becomes the only argument of the "{0}" pattern.
		this("{0}", new String[] { message }, innerException);
	}

	public static FormattedException createFromResource(String resourceName)
	{
		return new FormattedException(resourceName, TypeHelper.getDefaultValue(null, String[].class));
	}

	public static FormattedException createWithArg(String resourceName, String arg0)
	{
		return new FormattedException(resourceName, new String[] { arg0 });
	}

	public static FormattedException createWithArgs(String resourceName, String arg0, String arg1)
	{
		return new FormattedException(resourceName, new String[] { arg0, arg1 });
	}

	public static FormattedException createWithCause(String resourceName, String arg, RuntimeException innerException)
	{
		return new FormattedException(resourceName, new String[] { arg }, innerException);
	}

	private FormattedException(String resourceName, String[] arguments)
	{
		this(resourceName, arguments, null);
	}

	private FormattedException(String resourceName, String[] arguments, RuntimeException innerException)
	{
		// formatMessage runs inside the super call because its result is the message handed to the
		// superclass.
		super(FormattedException.formatMessage(resourceName, arguments), innerException);
		this.setHResult(-2146231997);
		this.resourceName = resourceName;
		this.arguments = arguments;
	}

	private static String formatMessage(String resourceName, String[] arguments)
	{
		try {
			String format = MessageFormatter.format(resourceName, arguments);
			if (format == null)
				format = StringHelper.concatAll("UNKNOWN(", resourceName, ")");
			return format;
		} catch (GeneralSystemException e) {
			return StringHelper.concatAll("UNKNOWN(", resourceName, ")");
		}
	}

	@Override
	public String getMessage()
	{
		return this.message == null ? super.getMessage() : this.message;
	}
}
