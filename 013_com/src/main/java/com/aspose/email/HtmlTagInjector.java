/*
 * Inserts a caller-supplied value into the transformer's HTML string at a position found by
 * searching for decoded marker strings, falling back step by step to other markers and finally to
 * wrapping or formatting the value. insertValue picks its search by the inherited mode field and
 * also emits the start tag through appendStartTag; replaceValue only places the value. Both read
 * the inherited html field without changing it and build a new string. getStartTag overrides the
 * base hook to return a decoded constant.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;

class HtmlTagInjector extends TextTransformer {
    @Override
    public String insertValue(String value) {
        // With no HTML to edit, the result is just the value formatted into a decoded pattern, so
        // no marker search runs.
        if (StringHelper.isNullOrEmpty(html))
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value});

        MessageBuilder messageBuilder = new MessageBuilder();
        // Mode 0 places the value and then the start tag after an opening marker; any other mode
        // places the start tag before the value.
        if (this.mode == 0) {
            int bodyIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            if (bodyIndex >= 0) {
                int closingBracketIndex = StringHelper.indexOf(html, ">", bodyIndex, (short) 5);
                // The insertion point is just past the first '>' after the marker. For example, a
                // marker at 10 with '>' at 25 gives 26; if no '>' is found, the index is not
                // positive and the point becomes 10 + 6 = 16.
                int insertingIndex = closingBracketIndex > 0 ? closingBracketIndex + 1 : bodyIndex + 6;
                messageBuilder.append(StringHelper.substring(html, 0, insertingIndex));
                messageBuilder.append(value);
                appendStartTag(messageBuilder);
                // The third StringHelper.substring argument is a length, computed as total length
                // minus start, so this copies the rest of the html.
                messageBuilder.append(StringHelper.substring(html, insertingIndex, html.length() - insertingIndex));
            } else if (bodyIndex == -1) {
                int htmlIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                if (htmlIndex >= 0) {
                    int closingHtmlIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                    // Adding the decoded marker's length puts the insertion point directly after
                    // the matched marker text; a marker at 0 of length 6 gives 6.
                    int insertingIndex = htmlIndex + ResourceStringDecoder.decode(new byte[]{}).length();
                    messageBuilder.append(StringHelper.substring(html, 0, insertingIndex));
                    messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                    messageBuilder.append(value);
                    appendStartTag(messageBuilder);
                    // When a closing marker is found, a decoded string is inserted in front of it
                    // and the text after it is kept. Otherwise the decoded string is appended
                    // after all the remaining html.
                    if (closingHtmlIndex > 0) {
                        messageBuilder.append(StringHelper.substring(html, insertingIndex, closingHtmlIndex - insertingIndex));
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        messageBuilder.append(StringHelper.substring(html, closingHtmlIndex, html.length() - closingHtmlIndex));
                    } else {
                        messageBuilder.append(StringHelper.substring(html, insertingIndex, html.length() - insertingIndex));
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                    }
                } else {
                    // Same layout as the previous branch, keyed on a different opening marker.
                    int headIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                    if (headIndex >= 0) {
                        int closingHtmlIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                        int insertingIndex = headIndex + ResourceStringDecoder.decode(new byte[]{}).length();
                        messageBuilder.append(StringHelper.substring(html, 0, insertingIndex));
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        messageBuilder.append(value);
                        appendStartTag(messageBuilder);
                        if (closingHtmlIndex > 0) {
                            messageBuilder.append(StringHelper.substring(html, insertingIndex, closingHtmlIndex - insertingIndex));
                            messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                            messageBuilder.append(StringHelper.substring(html, closingHtmlIndex, html.length() - closingHtmlIndex));
                        } else {
                            messageBuilder.append(StringHelper.substring(html, insertingIndex, html.length() - insertingIndex));
                            messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        }
                    } else {
                        // None of the markers occur, so the whole html is wrapped: two decoded
                        // prefixes, the value and start tag, the original html, then two decoded
                        // suffixes.
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        messageBuilder.append(value);
                        appendStartTag(messageBuilder);
                        messageBuilder.append(html);
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        messageBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                    }
                }
            }
        } else {
            // The start tag and value go immediately before the marker. If the marker is absent,
            // they are appended after the full html.
            int htmlIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            if (htmlIndex >= 0) {
                messageBuilder.append(StringHelper.substring(html, 0, htmlIndex));
                appendStartTag(messageBuilder);
                messageBuilder.append(value);
                messageBuilder.append(StringHelper.substring(html, htmlIndex, html.length() - htmlIndex));
            } else if (htmlIndex == -1) {
                messageBuilder.append(html);
                appendStartTag(messageBuilder);
                messageBuilder.append(value);
            }
        }

        return messageBuilder.toString();
    }

    public final String replaceValue(String value) {
        if (StringHelper.isNullOrEmpty(html))
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value});

        MessageBuilder messageBuilder = new MessageBuilder();
        // The first marker found wins, and later markers are searched only when earlier ones are
        // missing. Here the value is inserted verbatim just before the marker.
        int closingHeadIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
        if (closingHeadIndex >= 0) {
            messageBuilder.append(StringHelper.substring(html, 0, closingHeadIndex));
            messageBuilder.append(value);
            messageBuilder.append(StringHelper.substring(html, closingHeadIndex, html.length() - closingHeadIndex));
        } else {
            int closingBodyIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            if (closingBodyIndex >= 0) {
                messageBuilder.append(StringHelper.substring(html, 0, closingBodyIndex));

                // Unlike the first case, the value is wrapped by a decoded format pattern before
                // insertion.
                messageBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value});
                messageBuilder.append(StringHelper.substring(html, closingBodyIndex, html.length() - closingBodyIndex));
            } else {
                int htmlIndex = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                if (htmlIndex >= 0) {
                    // If no '>' follows the marker, the index is -1 and +1 gives 0. The prefix is
                    // then empty, so the formatted value is placed before the whole html.
                    int htmlEndBracketIndex = StringHelper.indexOf(html, ">", htmlIndex);
                    messageBuilder.append(StringHelper.substring(html, 0, htmlEndBracketIndex + 1));
                    messageBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value});
                    messageBuilder.append(StringHelper.substring(html, htmlEndBracketIndex + 1, html.length() - (htmlEndBracketIndex + 1)));
                } else {
                    // With no marker found, the result is only the formatted value, and the html
                    // text is not included.
                    messageBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value});
                }
            }
        }

        return messageBuilder.toString();
    }

    /**
     * Returns a freshly decoded string on every call rather than a cached one.
     */
    @Override
    protected String getStartTag() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

}
