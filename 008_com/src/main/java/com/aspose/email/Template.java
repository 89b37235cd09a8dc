/*
 * Builds a combined pattern string by inserting a given pattern into this directive's text, with
 * placement chosen by mode. Empty text gives the prefix, the pattern and a closing brace.
 * Otherwise the pattern and appendTo's output go in front of a marker, in front of the whole text,
 * or in front of the last closing brace.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

class Template extends Directive
{
    private static final String prefix = StringDecoder.decode(new byte[] {});

    @Override
    public String wrap(String pattern) {
        if (StringHelper.isEmpty(this.text)) {
            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { prefix, pattern, "}" });
        }
        TextBuilder result = new TextBuilder();
        if (mode == 0) {
            int suffix = StringHelper.indexOf(this.text, StringDecoder.decode(new byte[] {}), (short) 5);
            // Text before the marker is kept, then the pattern and the appended content, then the
            // marker and the rest.
            if (suffix > 0) {
                result.append(StringHelper.substring(this.text, 0, suffix));
                result.append(StringDecoder.decode(new byte[] {}));
                result.append(pattern);
                appendTo(result);
                result.append(StringHelper.substring(this.text, suffix, this.text.length() - suffix));
            } else if ((suffix == -1)) {
                // With no marker, the pattern and the appended content go in front of the whole
                // text.
                result.append(pattern);
                appendTo(result);
                result.append(this.text);
            }
        } else {
            // Other modes keep the text up to the character before its last closing brace, then
            // add the appended content and the pattern, and close with a new brace.
            int index = StringHelper.lastIndexOf(this.text, "}", (short) (5));
            result.append(StringHelper.substring(this.text, 0, index - 1));
            result.append(StringDecoder.decode(new byte[] {}));
            appendTo(result);
            result.append(pattern);
            result.append("}");
        }
        return result.toString();
    }

    @Override
    protected String getPattern() {
        return StringDecoder.decode(new byte[] {});
    }

}
