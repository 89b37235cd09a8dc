/*
 * Appends indented, formatted lines to a `TextBuilder`. Each overload either writes one padded
 * string, optionally on a new line, or formats a key with a string, boolean or int value and
 * passes the result to the four-argument write for padding. The block overload writes an opening
 * text and invokes the callback one level deeper, so nested output falls between the opening and
 * closing texts. Overloads without `startOnNewLine` pass true.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.StringInt32;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Action;

class IndentedValueWriter
{
    public final void write(TextBuilder builder, int indentLevel, String valueIn, String value, Action<Integer> block)
    {
        write(builder, indentLevel, true, valueIn, value, block);
    }

    public final void write(TextBuilder stringBuilder, int indentLevel, boolean startOnNewLine, String valueIn, String value, Action<Integer> block)
    {
        if (startOnNewLine)
        {
            stringBuilder.append(StringDecoder.decode(new byte[] {}));
        }
        // field width: two characters per indent level plus the text length
        int indent = 2 * indentLevel;
        // For example, indent level 2 with `valueIn` "abc" gives indent 4 and a width of 7 in the
        // built format string.
        stringBuilder.appendFormat(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), StringInt32.toString(indent + valueIn.length()),
            StringDecoder.decode(new byte[] {}) }), new Object[] { valueIn });
        // Must run between the two appends so that everything the callback writes sits inside the
        // opening and closing texts, indented one level further.
        block.invoke(indentLevel + 1);
        // The closing text uses the same indent as the opening but its own length, so "xy" at
        // level 2 gets width 6.
        stringBuilder.appendFormat(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}),
            StringInt32.toString(indent + value.length()), "}" }), new Object[] { value });
    }

    public final void write(TextBuilder stringBuilder, int indentLevel, boolean startOnNewLine, String valueIn)
    {
        if (startOnNewLine)
        {
            stringBuilder.append(StringDecoder.decode(new byte[] {}));
        }
        // Same width rule as the block overload: level 1 with a five-character text gives width 7.
        stringBuilder.appendFormat(StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}),
            StringInt32.toString(2 * indentLevel + valueIn.length()), "}" }), new Object[] { valueIn });
    }

    public final void write(TextBuilder builder, int indentLevel, String key, String value)
    {
        write(builder, indentLevel, true, key, value);
    }

    public final void write(TextBuilder stringBuilder, int indentLevel, boolean startOnNewLine, String key, String value)
    {
        // A null value is formatted from the key alone, using a different format from the one for
        // present values.
        if (value == null)
        {
            value = StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] { key });
        }
        else
        {
            // Backslash, double quote, newline, form feed, tab and carriage return are each
            // replaced by a decoded string, and every other character is copied unchanged.
            TextBuilder escaped = new TextBuilder();
            for (int i = 0; i < value.length(); i++)
            {
                char c = value.charAt(i);
                switch (c)
                {
                    case '\\':
                        escaped.append(StringDecoder.decode(new byte[] {}));
                        break;
                    case '\"':
                        escaped.append(StringDecoder.decode(new byte[] {}));
                        break;
                    case '\n':
                        escaped.append(StringDecoder.decode(new byte[] {}));
                        break;
                    case '\f':
                        escaped.append(StringDecoder.decode(new byte[] {}));
                        break;
                    case '\t':
                        escaped.append(StringDecoder.decode(new byte[] {}));
                        break;
                    case '\r':
                        escaped.append(StringDecoder.decode(new byte[] {}));
                        break;
                    default:
                        escaped.append(c);
                        break;
                }
            }
            value = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { key, escaped });
        }
        // The combined key-value text is padded as a whole, so its full length sets the field
        // width.
        this.write(stringBuilder, indentLevel, startOnNewLine, value);
    }

    public final void write(TextBuilder builder, int indentLevel, String key, boolean value)
    {
        write(builder, indentLevel, true, key, value);
    }

    public final void write(TextBuilder builder, int indentLevel, boolean startOnNewLine, String key, boolean value)
    {
        // The boolean is boxed so it can be passed as a format argument next to the key.
        write(builder, indentLevel, startOnNewLine, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { key, Boolean.valueOf(value) }));
    }

    public final void write(TextBuilder builder, int indentLevel, String key, int value)
    {
        write(builder, indentLevel, true, key, value);
    }

    /**
     Writes the key and integer <paramref name="value" /> pair to the <paramref name="stringBuilder" />, optionally starting on a new line.
     @param indentLevel The indentation level used for the written line.
    */
    public final void write(TextBuilder stringBuilder, int indentLevel, boolean startOnNewLine, String key, int value)
    {
        // The width is computed later from the formatted text, so the number's digits and any
        // minus sign count toward the padding.
        write(stringBuilder, indentLevel, startOnNewLine, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { key, Integer.valueOf(value) }));
    }
}
