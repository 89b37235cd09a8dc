/*
 * Builds reply text by splicing the input and the base generator's emitted content into the prefix
 * template. With an empty prefix, the input is simply formatted into a fixed pattern. Otherwise
 * repeatCount picks the path. At zero, the prefix is searched for up to three markers in turn, and
 * content is inserted after the first one found, with a fixed wrapping as the last resort. Any
 * other count splits the prefix before a single marker, or appends after the whole prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.ms.System.StringComparison;

/**
 * Inserts text into the template string held by the base generator.
 */
class QuotedReplyFormatter extends TextGenerator {
    /**
     * Gets the token this formatter looks for in the template.
     *
     * @return the token.
     */
    @Override
    protected String nextToken() {
        return StringSlice.decode(new byte[]{});
    }

    /**
     * Renders the specified input.
     *
     * @param input The input.
     * @return The template with the input inserted.
     */
    @Override
    public String render(String input) {
        // An empty prefix skips all searching and the builder, and the input is the only argument
        // to the format call.
        if (StringExtensions.isEmpty(prefix))
            return StringExtensions.format(StringSlice.decode(new byte[]{}), new Object[]{input});
        MessageBuilder sb = new MessageBuilder();
        // Zero takes the insert-after-marker layout; any other value, negative included, takes the
        // split-before-marker branch at the end.
        if (repeatCount == 0) {
            int headerIndex;
            // (short) 5 selects an ordinal, case-insensitive search
            if ((headerIndex = StringExtensions.findIndexOf(prefix, StringSlice.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) >= 0) {
                int sideIndex;
                // The insertion point is one past the first '>' at or after the marker, so content
                // lands after the tag the marker starts. If no '>' is found, or one is found only
                // at index 0, the point is six characters past the marker start. Example: if the
                // marker is found at 2 in "ab<q x>cd", the '>' at 6 gives 7, and the output is
                // "ab<q x>", then the input, then the emitted text, then "cd".
                headerIndex = (sideIndex = StringExtensions.findIndexOfFrom(prefix, ">", headerIndex, StringComparison.OrdinalIgnoreCase)) > 0 ? sideIndex + 1 : headerIndex + 6;
                // As prefix.length() - headerIndex shows, substring's third argument is a count.
                // This call copies indexes 0 to headerIndex - 1, and the later call copies the
                // tail.
                sb.append(StringExtensions.substring(prefix, 0, headerIndex));
                sb.append(input);
                // Here the emitted text follows the input; the non-zero branch emits before the
                // input instead.
                emitTo(sb);
                sb.append(StringExtensions.substring(prefix, headerIndex, prefix.length() - headerIndex));
            } else if (headerIndex == -1) {
                if ((headerIndex = StringExtensions.findIndexOf(prefix, StringSlice.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) >= 0) {
                    // The closing marker is searched from the start of prefix. A result of 0 or -1
                    // takes the else path, which copies the whole tail and then adds a literal.
                    int endSideAIndex = StringExtensions.findIndexOf(prefix, StringSlice.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                    // Moves the insertion point past the opening marker by its length, so the
                    // prefix is copied up to and including that marker.
                    headerIndex += StringSlice.decode(new byte[]{}).length();
                    sb.append(StringExtensions.substring(prefix, 0, headerIndex));
                    sb.append(StringSlice.decode(new byte[]{}));
                    sb.append(input);
                    emitTo(sb);
                    // When a closing marker exists, a literal is placed just before it and the
                    // prefix resumes from it.
                    if (endSideAIndex > 0) {
                        sb.append(StringExtensions.substring(prefix, headerIndex, endSideAIndex - headerIndex));
                        sb.append(StringSlice.decode(new byte[]{}));
                        sb.append(StringExtensions.substring(prefix, endSideAIndex, prefix.length() - endSideAIndex));
                    } else {
                        sb.append(StringExtensions.substring(prefix, headerIndex, prefix.length() - headerIndex));
                        sb.append(StringSlice.decode(new byte[]{}));
                    }
                } else {
                    // Same layout as the branch above, with a different pair of opening and
                    // closing markers.
                    if ((headerIndex = StringExtensions.findIndexOf(prefix, StringSlice.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) >= 0) {
                        int endSideBIndex = StringExtensions.findIndexOf(prefix, StringSlice.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                        headerIndex += StringSlice.decode(new byte[]{}).length();
                        sb.append(StringExtensions.substring(prefix, 0, headerIndex));
                        sb.append(StringSlice.decode(new byte[]{}));
                        sb.append(input);
                        emitTo(sb);
                        if (endSideBIndex > 0) {
                            sb.append(StringExtensions.substring(prefix, headerIndex, endSideBIndex - headerIndex));
                            sb.append(StringSlice.decode(new byte[]{}));
                            sb.append(StringExtensions.substring(prefix, endSideBIndex, prefix.length() - endSideBIndex));
                        } else {
                            sb.append(StringExtensions.substring(prefix, headerIndex, prefix.length() - headerIndex));
                            sb.append(StringSlice.decode(new byte[]{}));
                        }
                    } else {
                        // No marker found: the input and emitted text are framed by fixed
                        // literals, and the whole prefix follows them, closed by two more
                        // literals.
                        sb.append(StringSlice.decode(new byte[]{}));
                        sb.append(StringSlice.decode(new byte[]{}));
                        sb.append(input);
                        emitTo(sb);
                        sb.append(prefix);
                        sb.append(StringSlice.decode(new byte[]{}));
                        sb.append(StringSlice.decode(new byte[]{}));
                    }
                }
            }
        } else {
                // Only one marker is searched here, and at the split point the emitted text is
                // placed before the input.
                int headerIndex = StringExtensions.findIndexOf(prefix, StringSlice.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                if (headerIndex >= 0) {
                    sb.append(StringExtensions.substring(prefix, 0, headerIndex));
                    emitTo(sb);
                    sb.append(input);
                    sb.append(StringExtensions.substring(prefix, headerIndex, prefix.length() - headerIndex));
                }
                else if (headerIndex == -1) {
                    sb.append(prefix);
                    emitTo(sb);
                    sb.append(input);
                }
        }
        return sb.toString();
    }
}
