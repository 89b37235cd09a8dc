/*
 * Appends indented JSON-style text to a TextBuilder. Every line goes through a format pattern
 * built at call time, whose number is the text length plus two per indent level.
 * writeObjectBlockWithComma writes the name line and calls the body callback with the level raised
 * by one, so nested writes go one level deeper. It then writes the closing value line at the
 * original level. Value writers escape six special characters before formatting, and a null value
 * uses a separate pattern with the name only. The overloads without WithComma pass comma = true,
 * which puts a separator string in front of the line.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

/**
 * Represents JSON writer helper.
 * 
 */
class JsonWriterHelper
{
	public final void writeObjectBlock(TextBuilder builder, int indentLevel, String name, String value, Action body)
	{
		writeObjectBlockWithComma(builder, indentLevel, true, name, value, body);
	}

	public final void writeObjectBlockWithComma(TextBuilder builder, int indentLevel, boolean comma, String name, String value, Action body)
	{
		// The separator is written in front of the line being added, not after the previous one.
		if (comma)
		{
			builder.append(XorStringDecoder.decode(new byte[]{}));
		}

		// The number in the pattern is twice the indent level plus the text length; for example,
		// level 3 and a five-character name give 11.
		builder.appendFormat(StringHelper.concat(new String[] {XorStringDecoder.decode(new byte[]{}), IntHelper.toString(2 * indentLevel + name.length()), XorStringDecoder.decode(new byte[]{})}), new Object[] {name});

		int newIndentLevel = indentLevel + 1;
		// The body receives the deeper level, so lines it writes are indented one step further
		// than the name and closing lines.
		body.invoke(newIndentLevel);
		builder.appendFormat(StringHelper.concat(new String[] {XorStringDecoder.decode(new byte[]{}), IntHelper.toString(2 * indentLevel + value.length()), "}"}), new Object[] {value});
	}

	public final void writeIndentedLine(TextBuilder builder, int indentLevel, boolean comma, String value)
	{
		if (comma)
		{
			builder.append(XorStringDecoder.decode(new byte[]{}));
		}

		builder.appendFormat(StringHelper.concat(new String[] {XorStringDecoder.decode(new byte[]{}), IntHelper.toString(2 * indentLevel + value.length()), "}"}), new Object[] {value});
	}

	public final void writeNamedValue(TextBuilder builder, int indentLevel, String name, String value)
	{
		writeNamedValueWithComma(builder, indentLevel, true, name, value);
	}

	public final void writeNamedValueWithComma(TextBuilder builder, int indentLevel, boolean comma, String name, String value)
	{
		String entry;
		// A null value is formatted with the name alone instead of being escaped.
		if (value == null)
		{
			entry = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] {name});
		}
		else
		{
			TextBuilder encodingStringBuilder = new TextBuilder();
			// Only the six characters listed below are replaced; every other character, including
			// other control characters, is copied unchanged.
			for (int i = 0; i < value.length(); i++)
			{
				char ch;
				ch = value.charAt(i);
				switch (ch)
				{
					case '"':
						encodingStringBuilder.append(XorStringDecoder.decode(new byte[]{}));
						break;
					case '\\':
						encodingStringBuilder.append(XorStringDecoder.decode(new byte[]{}));
						break;
					case '\f':
						encodingStringBuilder.append(XorStringDecoder.decode(new byte[]{}));
						break;
					case '\n':
						encodingStringBuilder.append(XorStringDecoder.decode(new byte[]{}));
						break;
					case '\r':
						encodingStringBuilder.append(XorStringDecoder.decode(new byte[]{}));
						break;
					case '\t':
						encodingStringBuilder.append(XorStringDecoder.decode(new byte[]{}));
						break;
					default:
						encodingStringBuilder.append(ch);
						break;
				}
			}

			entry = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] {name, encodingStringBuilder});
		}

		// The escaped entry shares the indentation and comma handling of writeIndentedLine.
		writeIndentedLine(builder, indentLevel, comma, entry);
	}

	public final void writeBooleanProperty(TextBuilder builder, int indentLevel, String name, boolean value)
	{
		writeBooleanPropertyWithComma(builder, indentLevel, true, name, value);
	}

	public final void writeBooleanPropertyWithComma(TextBuilder builder, int indentLevel, boolean comma, String name, boolean value)
	{
		// The boolean is formatted directly into the pattern with no escaping.
		writeIndentedLine(builder, indentLevel, comma, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] {name, value}));
	}

	public final void writeIntProperty(TextBuilder builder, int indentLevel, String name, int value)
	{
		writeIntPropertyWithComma(builder, indentLevel, true, name, value);
	}

	public final void writeIntPropertyWithComma(TextBuilder builder, int indentLevel, boolean comma, String name, int value)
	{
		// The int is formatted directly into the pattern with no escaping.
		writeIndentedLine(builder, indentLevel, comma, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] {name, value}));
	}
}
