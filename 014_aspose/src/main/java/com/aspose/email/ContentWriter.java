/*
 * Appends indented text lines to a TextBuilder for a nested structure. Indentation is depth times
 * two; that number plus the text length is spliced into each format string as a width, so deeper
 * lines get wider fields. writeNestedBlock writes a label line, lets a callback write the inner
 * content one level deeper, then writes a closing content line. The typed helpers format a label
 * and value, escaping strings first, and hand the result to writeValue. The variants without
 * WithFlag always pass prefix true.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

/*package*/ class ContentWriter
{
	public final void writeBlock(TextBuilder text, int depth, String label, String content, Action<Integer> action)
	{
		// Always written with the prefix string first.
		writeNestedBlock(text, depth, true, label, content, action);
	}
	
	public final void writeNestedBlock(TextBuilder text, int depth, boolean prefix, String label, String content, Action<Integer> action)
	{
		if (prefix)
		{
			text.append(zbpi.a(new byte[]{}));
		}
		// Example: depth 2 and label "abc" give indent 4, so 7 is spliced into the format as the
		// width.
		int indent = depth * 2;
		text.appendFormat(StringHelper.concat(new String[]{zbpi.a(new byte[]{}), Formatter.toString(indent + label.length()), zbpi.a(new byte[]{})}), new Object[]{label});
		// The callback writes the nested content one level deeper.
		action.invoke(depth + 1);
		text.appendFormat(StringHelper.concat(new String[]{zbpi.a(new byte[]{}), Formatter.toString(indent + content.length()), "}"}), new Object[]{content});
	}
	
	public final void writeValue(TextBuilder text, int depth, boolean prefix, String content)
	{
		if (prefix)
		{
			text.append(zbpi.a(new byte[]{}));
		}
		int indent = depth * 2;
		text.appendFormat(StringHelper.concat(new String[]{zbpi.a(new byte[]{}), Formatter.toString(indent + content.length()), "}"}), new Object[]{content});
	}
	
	public final void writeEscapedValue(TextBuilder text, int depth, String label, String content)
	{
		writeEscapedValueWithFlag(text, depth, true, label, content);
	}
	
	public final void writeEscapedValueWithFlag(TextBuilder text, int depth, boolean prefix, String label, String content)
	{
		String line;
		// A null content formats the label alone, with no escaping.
		if (content == null)
		{
			line = StringHelper.format(zbpi.a(new byte[]{}), new Object[]{label});
		}
		else
		{
			TextBuilder escaped = new TextBuilder();
			for (int idx = 0; idx < content.length(); idx++)
			{
				char ch = content.charAt(idx);
				// Backslash, double quote, form feed, newline, carriage return and tab are each
				// replaced by a fixed escape string; every other character is copied unchanged.
				switch (ch)
				{
					case '\\':
						escaped.append(zbpi.a(new byte[]{}));
						break;
					case '"':
						escaped.append(zbpi.a(new byte[]{}));
						break;
					case '\f':
						escaped.append(zbpi.a(new byte[]{}));
						break;
					case '\n':
						escaped.append(zbpi.a(new byte[]{}));
						break;
					case '\r':
						escaped.append(zbpi.a(new byte[]{}));
						break;
					case '\t':
						escaped.append(zbpi.a(new byte[]{}));
						break;
					default:
						escaped.append(ch);
						break;
				}
			}
			line = StringHelper.format(zbpi.a(new byte[]{}), new Object[]{label, escaped});
		}
		// The escaped line is indented through writeValue like any other value.
		writeValue(text, depth, prefix, line);
	}
	
	public final void writeBooleanValue(TextBuilder text, int depth, String label, boolean content)
	{
		writeBooleanValueWithFlag(text, depth, true, label, content);
	}
	
	public final void writeBooleanValueWithFlag(TextBuilder text, int depth, boolean prefix, String label, boolean content)
	{
		writeValue(text, depth, prefix, StringHelper.format(zbpi.a(new byte[]{}), new Object[]{label, Boolean.valueOf(content)}));
	}
	
	public final void writeIntValue(TextBuilder text, int depth, String label, int content)
	{
		writeIntValueWithFlag(text, depth, true, label, content);
	}
	
	public final void writeIntValueWithFlag(TextBuilder text, int depth, boolean prefix, String label, int content)
	{
		writeValue(text, depth, prefix, StringHelper.format(zbpi.a(new byte[]{}), new Object[]{label, Integer.valueOf(content)}));
	}
}
