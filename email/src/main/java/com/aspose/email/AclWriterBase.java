/*
 * Writes indented lines into a TextBuilder. Each overload reduces to the four-argument
 * write(builder, indent, breaks, value), which adds an optional separator and then formats one
 * value. Name/value overloads first build that value from a format. String values are escaped
 * first, and null strings use a name-only format. Overloads without a breaks argument pass true.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

class AclWriterBase
{
	/**
	 * Opens a block with name, runs nested at indent + 1 so inner lines sit one level deeper, then
	 * closes it with value at the original indent.
	 */
	public final void write(TextBuilder builder, int indent, String name, String value, Action<Integer> nested)
	{
		write(builder, indent, true, name, value, nested);
	}
	public final void write(TextBuilder builder, int indent, boolean breaks, String name, String value, Action<Integer> nested)
	{
		if (breaks)
		{
			builder.append(zblm.a(new byte[]{}));
		}
		// The number spliced into this pattern is 2 * indent plus the text length. For indent 3
		// and a 4-character name it is 10.
		builder.appendFormat(StringHelper.concat(
			new String[]
			{
				zblm.a(new byte[]{}),
				IntHelper.toString(2 * indent + name.length()),
				zblm.a(new byte[]{}),
			}), new Object[]{name});
		nested.invoke(indent + 1);
		builder.appendFormat(StringHelper.concat(
			new String[]
			{
				zblm.a(new byte[]{}),
				IntHelper.toString(2 * indent + value.length()),
				"}",
			}), new Object[]{value});
	}
	/**
	 * Every other overload ends here, so the break and width rules live only in this method.
	 */
	public final void write(TextBuilder builder, int indent, boolean breaks, String value)
	{
		if (breaks)
		{
			builder.append(zblm.a(new byte[]{}));
		}
		builder.appendFormat(StringHelper.concat(
			new String[]
			{
				zblm.a(new byte[]{}),
				IntHelper.toString(2 * indent + value.length()),
				"}",
			}), new Object[]{value});
	}
	public final void write(TextBuilder builder, int indent, String name, String value)
	{
		write(builder, indent, true, name, value);
	}
	/**
	 * A null value takes a format with only the name and skips escaping. Otherwise each of form
	 * feed, newline, carriage return, tab, double quote and backslash is swapped for a constant
	 * string, and all other characters are copied as they are.
	 */
	public final void write(TextBuilder builder, int indent, boolean breaks, String name, String value)
	{
		String data;
		if (value == null)
		{
			data = StringHelper.format(zblm.a(new byte[]{}),
				new Object[]{name});
		}
		else
		{
			// escape control characters, quotes and backslashes
			TextBuilder escaped = new TextBuilder();
			for (int index = 0; index < value.length(); index++)
			{
				char symbol = value.charAt(index);
				switch(symbol)
				{
				case '\f':
					escaped.append(zblm.a(new byte[]{}));
					break;
				case '\n':
					escaped.append(zblm.a(new byte[]{}));
					break;
				case '\r':
					escaped.append(zblm.a(new byte[]{}));
					break;
				case '\t':
					escaped.append(zblm.a(new byte[]{}));
					break;
				case '"':
					escaped.append(zblm.a(new byte[]{}));
					break;
				case '\\':
					escaped.append(zblm.a(new byte[]{}));
					break;
				default:
					escaped.append(symbol);
					break;
				}
			}
			data = StringHelper.format(zblm.a(new byte[]{}),
				new Object[]{name, escaped});
		}
		write(builder, indent, breaks, data);
	}
	public final void write(TextBuilder builder, int indent, String name, boolean value)
	{
		write(builder, indent, true, name, value);
	}
	/**
	 * The flag goes in boxed as a Boolean and is formatted together with the name.
	 */
	public final void write(TextBuilder builder, int indent, boolean breaks, String name, boolean value)
	{
		String data = StringHelper.format(zblm.a(new byte[]{}),
			new Object[]{name, Boolean.valueOf(value)});
		write(builder, indent, breaks, data);
	}
	public final void write(TextBuilder builder, int indent, String name, int value)
	{
		write(builder, indent, true, name, value);
	}
	/**
	 * The value goes in boxed as an Integer and is formatted together with the name.
	 */
	public final void write(TextBuilder builder, int indent, boolean breaks, String name, int value)
	{
		String data = StringHelper.format(zblm.a(new byte[]{}),
			new Object[]{name, Integer.valueOf(value)});
		write(builder, indent, breaks, data);
	}
}
