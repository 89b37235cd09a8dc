/*
 * Builds braced text around a given string. The result depends on the inherited text and start
 * fields, and writeTo adds the encoder's own output at a fixed point. With no text, the result is
 * the prefix, the string and a closing brace. With a start of zero, the string and the writeTo
 * output are spliced in at a marker, or put in front when the marker is absent. Otherwise they are
 * placed before a newly added closing brace, after the text up to its last brace.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class BracedEncoder extends AbstractEncoder
{
    private static final String prefix = EncodedStrings.decode(new byte[]{});
    
    @Override
    protected String next()
    {
        return EncodedStrings.decode(new byte[]{});
    }
    
    @Override
    public String encode(String str)
    {
        // With no existing text there is nothing to splice into, so the result is built fresh from
        // a format string.
        if (StringHelper.isNullOrEmpty(this.text))
        {
            return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{prefix, str, "}"});
        }
        
        HtmlStringBuilder result = new HtmlStringBuilder();
        // A start of zero takes the marker path; any other value rebuilds around the last closing
        // brace of the existing text.
        if (start == 0)
        {
            int markerIndex = StringHelper.indexOf(this.text, EncodedStrings.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
            if (markerIndex > 0)
            {
                result.append(StringHelper.substring(this.text, 0, markerIndex));
                result.append(EncodedStrings.decode(new byte[]{}));
                result.append(str);
                writeTo(result);
                // StringHelper.substring takes a start and a length, so this copies from the
                // marker to the end; e.g. text of length 10 with the marker at 4 copies 6 chars.
                result.append(StringHelper.substring(this.text, markerIndex, this.text.length() - markerIndex));
            }
            else if (markerIndex == -1)
            {
                result.append(str);
                writeTo(result);
                result.append(this.text);
            }
            
            
        }
        else
        {
            // lastIndexOf picks the final closing brace, so earlier braced groups are copied
            // unchanged and a new brace is appended after str.
            int index = StringHelper.lastIndexOf(this.text, "}", StringComparison.OrdinalIgnoreCase);
            result.append(StringHelper.substring(this.text, 0, index - 1)); // up to the char before the brace
            result.append(EncodedStrings.decode(new byte[]{}));
            writeTo(result);
            result.append(str);
            result.append("}");
        }
        
        return result.toString();
    }
}
