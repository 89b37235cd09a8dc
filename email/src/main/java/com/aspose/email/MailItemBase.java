/*
 * Appends indented, formatted lines to a StringBuilder to build a text dump of an item. writeLine
 * is the base step that the escaped, boolean and int writers all funnel into. writeNestedWithFlag
 * frames a nested block: it writes a title line, calls back with the indent raised by one, then
 * writes a closing value line. Each plain method is a shortcut for its WithFlag form with newLine
 * set to true.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class MailItemBase {
	public final void writeNested(StringBuilder sb,int indent, String title, String value, Action<Integer> nested) {
		writeNestedWithFlag(sb, indent,true,title,value,nested);
	}
	public final void writeNestedWithFlag(StringBuilder sb,int indent,boolean newLine, String title, String value, Action<Integer> nested) {
		if (newLine) sb.append(StringDecoder.decode(new byte[]{}));
		// The width placed into the format pattern before its brace is indent times 2 plus the
		// text length, so title and value must be non-null. For example, indent 2 with title abc
		// gives 7.
		int blank = indent * 2;
		sb.appendFormat(StringHelper.concat(
			new String[] { StringDecoder.decode(new byte[]{}), GenderHelper.toText(blank+title.length()), StringDecoder.decode(new byte[]{}) }),
			new Object[] { title });
		// The callback receives indent + 1, so nested lines sit one level deeper than the title
		// line and the closing value line.
		nested.invoke(indent + 1);
		sb.appendFormat(StringHelper.concat(
			new String[] { StringDecoder.decode(new byte[]{}), GenderHelper.toText(blank+value.length()), "}" }),
			new Object[] { value });
	}

	public final void writeLine(StringBuilder sb, int indent, boolean newLine, String text) {
		if(newLine) sb.append(StringDecoder.decode(new byte[]{}));
		sb.appendFormat(StringHelper.concat(
			new String[] {StringDecoder.decode(new byte[]{}), GenderHelper.toText(indent*2 + text.length()), "}" }),
			new Object[] { text});	}

	public final void writeEscaped(StringBuilder sb, int indent, String title, String value) {
		writeEscapedWithFlag(sb, indent,true,title,value);
	}

	public final void writeEscapedWithFlag(StringBuilder sb, int indent,boolean newLine, String title, String value) {
		String text;
		// A null value is formatted with the title alone and skips escaping.
		if (value == null) {
			text = StringHelper.format(
				StringDecoder.decode(new byte[]{}),
				new Object[] { title });
		}
		else {
			// escape control characters, quotes and backslashes of the value
			StringBuilder encoded = new StringBuilder();
			// Backslash, double quote, newline, carriage return, tab and form feed are each
			// replaced by a fixed sequence; every other character is copied unchanged.
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				switch (c) {
					case '\\':
						encoded.append(StringDecoder.decode(new byte[]{}));
						break;
					case '"':
                        encoded.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\n':
						encoded.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\r':
						encoded.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\t':
						encoded.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\f':
                        encoded.append(StringDecoder.decode(new byte[]{}));
						break;
					default:
						encoded.append(c);
						break;
				}
			}
			text = StringHelper.format(
				StringDecoder.decode(new byte[]{}),
				new Object[] { title, encoded });
		}
		writeLine(sb, indent, newLine, text);
	}

	public final void writeBoolean(StringBuilder sb, int indent, String title, boolean value) {
		writeBooleanWithFlag(sb, indent,true,title,value);
	}

	public final void writeBooleanWithFlag(StringBuilder sb, int indent,boolean newLine, String title, boolean value) {
		writeLine(sb, indent, newLine, StringHelper.format(
			StringDecoder.decode(new byte[]{}),
			new Object[] { title, value }));
	}

	public final void writeInt(StringBuilder sb, int indent, String title, int value) {
		writeIntWithFlag(sb, indent,true,title,value);
	}

	public final void writeIntWithFlag(StringBuilder sb, int indent,boolean newLine, String title, int value) {
    	writeLine(sb, indent, newLine,
            StringHelper.format(
			StringDecoder.decode(new byte[]{}),
			new Object[] { title, value  }));
	}
}
