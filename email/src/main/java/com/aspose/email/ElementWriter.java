/*
 * Writes an indented, line-based text form of nested elements into an HtmlStringBuilder.
 * writeBlock prints a header, lets a callback write the contents one level deeper, then prints a
 * footer. The name-value helpers format a single line and all end in writeValue, which handles the
 * separator and padding. Overloads without a separate argument pass true.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class ElementWriter {
    public final void writeBlock(HtmlStringBuilder builder, int indent, String header, String footer, Action<Integer> body) {
        this.writeBlock(builder, indent, true, header, footer, body);
    }

    public final void writeBlock(HtmlStringBuilder builder, int indent, boolean separate, String header, String footer, Action<Integer> body) {
        if (separate) {
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
        }

        // every nesting level widens the padding by two characters
        int padding = 2 * indent;
        // The width put into the format is the padding plus the header length, so the header comes
        // after the padding: indent 2 with a 5-character header gives 9.
        builder.appendFormat(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberParser.toString(padding + header.length()), ResourceStringDecoder.decode(new byte[]{})}), new Object[]{header});
        // The body receives indent + 1, so its lines sit two characters further in than the
        // header. The footer is written only after the body returns.
        body.invoke(indent + 1);
        // The footer uses the same padding as the header, so the two line up.
        builder.appendFormat(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberParser.toString(padding + footer.length()), "}"}), new Object[]{footer});
    }

    public final void writeValue(HtmlStringBuilder builder, int indent, boolean separate, String value) {
        if (separate) {
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Uses the same width rule as writeBlock: indent 3 with a 4-character value gives 10.
        builder.appendFormat(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberParser.toString(2 * indent + value.length()), "}"}), new Object[]{value});
    }

    public final void writeText(HtmlStringBuilder builder, int indent, String name, String value) {
        this.writeText(builder, indent, true, name, value);
    }

    public final void writeText(HtmlStringBuilder builder, int indent, boolean separate, String name, String value) {
        String line;
        // A null value takes a separate format that receives only the name, so no escaping runs.
        if (value == null) {
            line = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name});
        } else {
            HtmlStringBuilder escaped = new HtmlStringBuilder();

            // escape control characters, quotes and backslashes
            for (int index = 0; index < value.length(); ++index) {
                char ch = value.charAt(index);
                // Only tab, line feed, form feed, carriage return, double quote and backslash are
                // replaced. Every other character, including other control characters, is copied
                // as it is.
                switch (ch)
                {
                    case 9:
                        escaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 10:
                        escaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 12:
                        escaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 13:
                        escaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 34:
                        escaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 92:
                        escaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        escaped.appendChar(ch);
                }
            }

            // The escaped text becomes the second format argument after the name. The line is then
            // written through writeValue with the caller's indent and separator.
            line = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name, escaped});
        }

        this.writeValue(builder, indent, separate, line);
    }

    public final void writeFlag(HtmlStringBuilder builder, int indent, String name, boolean flag) {
        this.writeFlag(builder, indent, true, name, flag);
    }

    public final void writeFlag(HtmlStringBuilder builder, int indent, boolean separate, String name, boolean flag) {
        // The name and flag are formatted into one line and written like any other value.
        this.writeValue(builder, indent, separate, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name, flag}));
    }

    public final void writeNumber(HtmlStringBuilder builder, int indent, String name, int number) {
        this.writeNumber(builder, indent, true, name, number);
    }

    public final void writeNumber(HtmlStringBuilder builder, int indent, boolean separate, String name, int number) {
        // Takes the same path as writeFlag, with the int as the second format argument.
        this.writeValue(builder, indent, separate, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name, number}));
    }
}
