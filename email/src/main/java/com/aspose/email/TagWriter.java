/*
 * Splices an item into the inherited separator template at a split point found by case-insensitive
 * searches for decoded marker strings, and returns the joined text. A null or empty separator
 * skips the splice and formats the item alone. When offset is zero the item goes after the first
 * marker found, with further markers and added decoded text as fallbacks; any other offset puts
 * the item before a marker. wrapWithTag splices the same way but ignores offset and never calls
 * emitTo.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;

/**
 * Uses separator, offset and emitTo from RepeatWriter and keeps no state of its own, so each call
 * depends only on those inherited values and the item.
 */
class TagWriter extends RepeatWriter {

    @Override
    public String transform(String item) {
        // A null or empty separator leaves nothing to split, so the item becomes the only argument
        // of a decoded format pattern.
        if (StringUtil.isNullOrEmpty(separator)) {
            return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{item});
        }

        TextBuilder sb = new TextBuilder();

        // Offset zero takes the leading layout below; every other offset takes the shorter branch
        // near the end.
        if (offset == 0) {
            int headEndPos = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

            if (headEndPos >= 0) {
                // The item goes just past the next > after the match. For example, a match at 2
                // with > at 6 gives bodyStartPos 7, so seven characters are copied, then the item,
                // then emitTo's output, then the rest.
                int bodyStartPos = StringUtil.indexOf(separator, ">", headEndPos, StringComparison.OrdinalIgnoreCase);
                // A result of zero or less, including -1 when no > follows, falls back to a split
                // six characters past the match start.
                if (bodyStartPos <= 0) {
                    bodyStartPos = headEndPos + 6;
                } else {
                    bodyStartPos++;
                }

                sb.append(StringUtil.substring(separator, 0, bodyStartPos));
                sb.append(item);
                emitTo(sb);
                // StringUtil.substring takes a start and a length, not an end index, so the length
                // is whatever remains after bodyStartPos.
                sb.append(StringUtil.substring(separator, bodyStartPos, separator.length() - bodyStartPos));
            } else if (headEndPos == -1) {
                // With no first match, further decoded markers are tried in turn, and each one
                // found sets the split point just past its own length.
                headEndPos = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

                if (headEndPos >= 0) {
                    int htmlEndPos = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), headEndPos, StringComparison.OrdinalIgnoreCase);
                    int bodyStartPos = headEndPos + ByteStringDecoder.decode(new byte[]{}).length();

                    sb.append(StringUtil.substring(separator, 0, bodyStartPos));
                    sb.append(ByteStringDecoder.decode(new byte[]{}));
                    sb.append(item);
                    emitTo(sb);
                    // A positive htmlEndPos puts decoded text just before that second match;
                    // otherwise the decoded text is appended at the very end.
                    if (htmlEndPos > 0) {
                        sb.append(StringUtil.substring(separator, bodyStartPos, htmlEndPos - bodyStartPos));
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                        sb.append(StringUtil.substring(separator, htmlEndPos, separator.length() - htmlEndPos));
                    } else {
                        sb.append(StringUtil.substring(separator, bodyStartPos, separator.length() - bodyStartPos));
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                    }
                } else {
                    headEndPos = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

                    if (headEndPos >= 0) {
                        int htmlEndPos = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                        int bodyStartPos = headEndPos + ByteStringDecoder.decode(new byte[]{}).length();

                        sb.append(StringUtil.substring(separator, 0, bodyStartPos));
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                        sb.append(item);
                        emitTo(sb);
                        if (htmlEndPos > 0) {
                            sb.append(StringUtil.substring(separator, bodyStartPos, htmlEndPos - bodyStartPos));
                            sb.append(ByteStringDecoder.decode(new byte[]{}));
                            sb.append(StringUtil.substring(separator, htmlEndPos, separator.length() - htmlEndPos));
                        } else {
                            sb.append(StringUtil.substring(separator, bodyStartPos, separator.length() - bodyStartPos));
                            sb.append(ByteStringDecoder.decode(new byte[]{}));
                        }
                    } else {
                        // When no marker is found, the whole separator is wrapped: two decoded
                        // pieces, the item and emitTo's output, then the separator and two more
                        // decoded pieces.
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                        sb.append(item);
                        emitTo(sb);
                        sb.append(separator);
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                        sb.append(ByteStringDecoder.decode(new byte[]{}));
                    }
                }
            }
        } else {
            // Later items split at the match start itself, so emitTo's output and then the item
            // come before the marker, the reverse of the first-item order.
            int headEndPos = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

            if (headEndPos >= 0) {
                sb.append(StringUtil.substring(separator, 0, headEndPos));
                emitTo(sb);
                sb.append(item);
                sb.append(StringUtil.substring(separator, headEndPos, separator.length() - headEndPos));
            } else if (headEndPos == -1) {
                sb.append(separator);
                emitTo(sb);
                sb.append(item);
            }
        }

        return sb.toString();
    }

    /**
     * Tries three decoded markers in order and uses the first one found; no output from emitTo is
     * added.
     */
    public final String wrapWithTag(String item) {
        if (StringUtil.isNullOrEmpty(separator)) {
            return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{item});
        }

        TextBuilder sb = new TextBuilder();
        Object[] itemVal = {item};

        int index = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

        if (index >= 0) {
            sb.append(StringUtil.substring(separator, 0, index));
            sb.append(item);
            sb.append(StringUtil.substring(separator, index, separator.length() - index));
        } else {
            index = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

            if (index >= 0) {
                sb.append(StringUtil.substring(separator, 0, index));
                // appendFormat fills the decoded pattern with the item as its only argument.
                sb.appendFormat(ByteStringDecoder.decode(new byte[]{}), itemVal);
                sb.append(StringUtil.substring(separator, index, separator.length() - index));
            } else {
                index = StringUtil.indexOf(separator, ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

                if (index >= 0) {
                    // A match at 4 with > at 9 copies characters 0 to 9, then the formatted item,
                    // then everything from 10 on.
                    int closingTagIndex = StringUtil.indexOf(separator, ">", index);
                    sb.append(StringUtil.substring(separator, 0, closingTagIndex + 1));
                    sb.appendFormat(ByteStringDecoder.decode(new byte[]{}), itemVal);
                    sb.append(StringUtil.substring(separator, closingTagIndex + 1, separator.length() - (closingTagIndex + 1)));
                } else {
                    // With no marker found, the separator is dropped and only the formatted item
                    // is returned.
                    sb.appendFormat(ByteStringDecoder.decode(new byte[]{}), itemVal);
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected String nextItem() {
        return ByteStringDecoder.decode(new byte[]{});
    }

}
