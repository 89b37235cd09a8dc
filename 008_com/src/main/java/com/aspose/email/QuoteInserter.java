/*
 * Builds a new text by inserting a message and a marker into the stored text, choosing the spot by
 * searching for decoded tag strings. In mode 0 the message goes right after the first match,
 * trying up to three searches in turn and wrapping the whole text when none matches. Any other
 * mode puts the marker and message before a match, or at the end if there is none.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class QuoteInserter extends Directive {

    @Override
    protected String getMarker() {
        return StringDecoder.decode(new byte[] {});
    }

    // Places the message and the marker at a tag position found in the stored text.
    @Override
    public String insertText(String message) {
        // With no stored text there is nothing to search, so the message is only formatted into a
        // decoded pattern and no marker is added.
        if (StringHelper.isNullOrEmpty(text)) {
            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message });
        }
        TextBuilder sb = new TextBuilder();
        if (mode == 0) {
            int tagPosition = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), (short)5);
            if (tagPosition >= 0) {
                int closePosition = StringHelper.indexOf(text, ">", tagPosition, (short)5);
                // Insertion goes just past the closing '>' of the found tag: for a tag at 10 whose
                // '>' is at 20, insertAt is 21. If no '>' follows, indexOf gives -1 and insertAt
                // falls back to tagPosition + 6, here 16.
                int insertAt = (closePosition > 0) ? closePosition + 1 : tagPosition + 6;
                sb.append(StringHelper.substring(text, 0, insertAt));
                sb.append(message);
                appendMarker(sb);
                // StringHelper.substring takes a start and a length, so text.length() - insertAt
                // copies everything after the insertion point.
                sb.append(StringHelper.substring(text, insertAt, text.length() - insertAt));
            }
            else if (tagPosition == -1) {
                int secondTagPosition = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), (short)5);
                if (secondTagPosition >= 0) {
                    // The footer is searched from the start of the text, apart from the tag, and
                    // only a position above 0 counts as found.
                    int footerPosition = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), (short)5);
                    // Adding the tag's own length puts the message right after the tag rather than
                    // before it.
                    int insertAt = secondTagPosition + StringDecoder.decode(new byte[] {}).length();
                    sb.append(StringHelper.substring(text, 0, insertAt));
                    sb.append(StringDecoder.decode(new byte[] {}));
                    sb.append(message);
                    appendMarker(sb);
                    // With a footer, a decoded string goes in just before it; otherwise that
                    // string is appended at the very end.
                    if (footerPosition > 0) {
                        sb.append(StringHelper.substring(text, insertAt, footerPosition - insertAt));
                        sb.append(StringDecoder.decode(new byte[] {}));
                        sb.append(StringHelper.substring(text, footerPosition, text.length() - footerPosition));
                    }
                    else {
                        sb.append(StringHelper.substring(text, insertAt, text.length() - insertAt));
                        sb.append(StringDecoder.decode(new byte[] {}));
                    }
                }
                else {
                    // Same layout as the previous branch, driven by a third search, for text where
                    // the first two fail.
                    int thirdTagPosition = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), (short)5);
                    if (thirdTagPosition >= 0) {
                        int footerPosition = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), (short)5);
                        int insertAt = thirdTagPosition + StringDecoder.decode(new byte[] {}).length();
                        sb.append(StringHelper.substring(text, 0, insertAt));
                        sb.append(StringDecoder.decode(new byte[] {}));
                        sb.append(message);
                        appendMarker(sb);
                        if (footerPosition > 0) {
                            sb.append(StringHelper.substring(text, insertAt, footerPosition - insertAt));
                            sb.append(StringDecoder.decode(new byte[] {}));
                            sb.append(StringHelper.substring(text, footerPosition, text.length() - footerPosition));
                        }
                        else {
                            sb.append(StringHelper.substring(text, insertAt, text.length() - insertAt));
                            sb.append(StringDecoder.decode(new byte[] {}));
                        }
                    }
                    else {
                        // When no search matches, the message and marker come first and the whole
                        // text follows, enclosed by two decoded strings on each side.
                        sb.append(StringDecoder.decode(new byte[] {}));
                        sb.append(StringDecoder.decode(new byte[] {}));
                        sb.append(message);
                        appendMarker(sb);
                        sb.append(text);
                        sb.append(StringDecoder.decode(new byte[] {}));
                        sb.append(StringDecoder.decode(new byte[] {}));
                    }
                }
            }
        }
        else {
            // The marker comes before the message here, the reverse of mode 0, and both sit before
            // the match; with no match they are appended after the text.
            int i = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), (short)5);
            if (i >= 0) {
                sb.append(StringHelper.substring(text, 0, i));
                appendMarker(sb);
                sb.append(message);
                sb.append(StringHelper.substring(text, i, text.length() - i));
            }
            else if (i == -1) {
                sb.append(text);
                appendMarker(sb);
                sb.append(message);
            }
        }
        return sb.toString();
    }
}
