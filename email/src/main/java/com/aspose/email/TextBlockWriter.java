/*
 * Writes nested, level-indented text into a TextBuffer. writeBlock emits an optional prefix and a
 * first line with the name. It then calls the supplied action with level + 1, so nested writers
 * indent one step deeper, and ends with a closing line built from params. The property, flag and
 * int writers each format a name and value into one string and hand it to writeValue. writeValue
 * applies the same level-based width to that string as writeBlock applies to its lines.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class TextBlockWriter {
	public final void writeBlock(TextBuffer textBuffer, int level, String name, String params, Action<Integer> write) {
		writeBlock(textBuffer, level, true, name, params, write);
	}

	public final void writeBlock(TextBuffer textBuffer, int level, boolean writeIndent, String name, String params,
			Action<Integer> write) {
		if (writeIndent) {
			textBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
		}
		// Each level adds 2 to the width. For level 3 and a five-character name, the number put
		// into the format is 6 + 5 = 11.
		int indentLength = (level * 2);
		String firstLineFormat = StringHelper.format(new String[] { ResourceStringDecoder.decode(new byte[] {}),
				NumberFormatter.format(indentLength + name.length()), ResourceStringDecoder.decode(new byte[] {}) });
		textBuffer.appendFormat(firstLineFormat, new Object[] { name });
		// The nested content is written between the first and last lines, so the callback must
		// append to the same buffer to land inside the block.
		write.invoke(level + 1);
		// The closing line's width uses the length of params, not of name, so the two lines can
		// differ in width for the same level.
		String lastLineFormat = StringHelper.format(new String[] { ResourceStringDecoder.decode(new byte[] {}),
				NumberFormatter.format(indentLength + params.length()), "}" });
		textBuffer.appendFormat(lastLineFormat, new Object[] { params });
	}

	public final void writeValue(TextBuffer textBuffer, int level, boolean writeIndent, String text) {
		if (writeIndent) {
			textBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
		}
		// The width is the level offset plus the text length, so the level alone decides how far
		// the text sits from the start of its field.
		String lineFormat = StringHelper.format(new String[] { ResourceStringDecoder.decode(new byte[] {}),
				NumberFormatter.format(level * 2 + text.length()), "}" });
		textBuffer.appendFormat(lineFormat, new Object[] { text });
	}

	public final void writeProperty(TextBuffer textBuffer, int level, String name, String value) {
		writeEscapedProperty(textBuffer, level, true, name, value);
	}

	public final void writeEscapedProperty(TextBuffer textBuffer, int level, boolean writeIndent, String name,
			String value) {
		String format;
		// A null value uses a format that takes only the name; an empty value still goes through
		// the escaping path.
		if (value == null) {
			format = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { name });
		} else {
			TextBuffer escapedBuffer = new TextBuffer();
			// Backslash, newline, carriage return, form feed, tab and double quote are each
			// swapped for a replacement string. Every other character is copied unchanged, so the
			// written value stays on one line.
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				switch (c) {
					case '\\':
						escapedBuffer.append(ResourceStringDecoder.decode(new byte[] { }));
						break;
					case '\n':
						escapedBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
						break;
					case '\r':
						escapedBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
						break;
					case '\f':
						escapedBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
						break;
					case '\t':
						escapedBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
						break;
					case '"':
						escapedBuffer.append(ResourceStringDecoder.decode(new byte[] {}));
						break;
					default:
						escapedBuffer.append(c);
						break;
				}
			}
			format = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { name, escapedBuffer });
		}
		// The escaped text is written at the same level as the other values.
		writeValue(textBuffer, level, writeIndent, format);
	}

	public final void writeFlag(TextBuffer textBuffer, int level, String name, boolean value) {
		// The overloads without writeIndent always write the prefix.
		writeFlag(textBuffer, level, true, name, value);
	}

	public final void writeFlag(TextBuffer textBuffer, int level, boolean writeIndent, String name, boolean value) {
		writeValue(textBuffer, level, writeIndent,
				StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { name, Boolean.valueOf(value) }));
	}

	public final void writeInt(TextBuffer textBuffer, int level, String name, int value) {
		writeInt(textBuffer, level, true, name, value);
	}

	public final void writeInt(TextBuffer textBuffer, int level, boolean writeIndent, String name, int value) {
		writeValue(textBuffer, level, writeIndent,
				StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { name, Integer.valueOf(value) }));
	}
}
