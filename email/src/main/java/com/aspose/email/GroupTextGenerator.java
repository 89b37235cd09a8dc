/*
 * Renders a value wrapped in text built from the inherited prefix, repeatCount and emitTo. With no
 * prefix, a fixed format template combines PLACEHOLDER, the value and a closing brace. Otherwise
 * the value is spliced into the prefix, either at a marker found case-insensitively or before its
 * last closing brace, depending on whether repeatCount is zero.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.ms.System.StringComparison;

class GroupTextGenerator extends TextGenerator {
    private static final String PLACEHOLDER = XorStringDecoder.decode(new byte[] {});

    @Override
    protected String nextToken() {
        return XorStringDecoder.decode(new byte[] {});
    }

    @Override
    public String render(String s) {
        if (StringUtils.isNullOrEmpty(prefix)) {
            return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { PLACEHOLDER, s, "}" });
        }

        int sidx;
        MessageBuilder sb = new MessageBuilder();
        // When the marker sits at index 0 neither branch runs, and an empty string is returned.
        if (repeatCount == 0) {
            if ((sidx = StringUtils.indexOf(prefix, XorStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) > 0) {
                sb.append(StringUtils.substring(prefix, 0, sidx));
                sb.append(XorStringDecoder.decode(new byte[] {}));
                sb.append(s);
                emitTo(sb);
                sb.append(StringUtils.substring(prefix, sidx, prefix.length() - sidx));
            } else if (sidx == -1) {
                sb.append(s);
                emitTo(sb);
                sb.append(prefix);
            }
        } else {
            // Text before the last closing brace is kept except its final character, then fixed
            // text, emitted content, the value and a new closing brace follow.
            sidx = StringUtils.lastIndexOf(prefix, "}", StringComparison.OrdinalIgnoreCase);
            sb.append(StringUtils.substring(prefix, 0, sidx - 1));
            sb.append(XorStringDecoder.decode(new byte[] {}));
            emitTo(sb);
            sb.append(s);
            sb.append("}");
        }

        return sb.toString();
    }
}
