/*
 * Builds output text by splicing a caller's label into the inherited template held in this.label,
 * searching the template case-insensitively for decoded markers in a fixed order to pick the
 * splice point. decode also hands the partly built buffer to the inherited emit, at a point that
 * depends on the branch, and its layout changes with whether the inherited count is zero.
 * replaceValue runs a similar cascade without calling emit. Both fall back to formatting a decoded
 * pattern when the template is null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

/**
 Condition that inserts the label into a markup template.
 */
class MarkupCondition extends Condition
{
    /**
     Default Ctor.

     */
    MarkupCondition() {
    }

    /**
     * When count is zero, the label goes after a found marker with decoded text around it, and
     * emit receives the buffer just after the label. Otherwise the label goes before a marker or
     * at the end, and emit receives the buffer before the label.
     */
    @Override
    public String decode(String label)
    {
        // A null or empty template skips all searching: the label is only formatted into a decoded
        // pattern, and emit is not called.
        if (StringHelper.isNullOrEmpty(this.label))
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{label});

        TextBuffer result = new TextBuffer();
        if (count == 0)
        {
            // Every search is ordinal and case-insensitive, so the case of a marker in the
            // template does not matter.
            int start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

            if (start >= 0)
            {
                // If no ">" follows, end is -1 and the insertion point falls back to six
                // characters past the match. For example, a match at 10 with ">" at 15 gives 16,
                // and a match at 10 with no ">" also gives 16.
                int end = StringHelper.indexOf(this.label, ">", start, StringComparison.OrdinalIgnoreCase);
                // note that between the tag name and > may be other chars
                start = end > 0 ? end + 1 : start + 6;

                // The template is split at start: the prefix, then the label, then the rest. The
                // third argument is a length, so length minus start reaches the end of the
                // template.
                result.append(StringHelper.substring(this.label, 0, start));
                result.append(label);
                emit(result);
                result.append(StringHelper.substring(this.label, start, this.label.length() - start));
            }
            else if (start == -1)
            {
                // indexOf returns -1 only when there is no match, so this is the only other case,
                // and the next marker in the cascade is tried.
                start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);

                if (start >= 0)
                {
                    // The closing marker is searched from the opening match onward. A result of 0
                    // or -1 is treated as absent below.
                    int end = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), start, StringComparison.OrdinalIgnoreCase);
                    // start moves past the whole opening marker, so the inserted text follows it
                    // instead of splitting it.
                    start += StringDecoder.decode(new byte[]{}).length();

                    result.append(StringHelper.substring(this.label, 0, start));
                    result.append(StringDecoder.decode(new byte[]{}));
                    result.append(label);
                    emit(result);

                    // With a closing marker, the text between the markers is kept, then a decoded
                    // fragment, then the rest from the closing marker. Without one, the remaining
                    // text is followed by the decoded fragment.
                    if (end > 0)
                    {
                        result.append(StringHelper.substring(this.label, start, end - start));
                        result.append(StringDecoder.decode(new byte[]{}));
                        result.append(StringHelper.substring(this.label, end, this.label.length() - end));
                    }
                    else
                    {
                        result.append(StringHelper.substring(this.label, start, this.label.length() - start));
                        result.append(StringDecoder.decode(new byte[]{}));
                    }
                }
                else
                {
                    start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                    if (start >= 0)
                    {
                        // Unlike the previous branch, this closing search starts at the beginning
                        // of the template, not at the match.
                        int end = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                        start += StringDecoder.decode(new byte[]{}).length();

                        result.append(StringHelper.substring(this.label, 0, start));
                        result.append(StringDecoder.decode(new byte[]{}));
                        result.append(label);
                        emit(result);

                        if (end > 0)
                        {
                            result.append(StringHelper.substring(this.label, start, end - start));
                            result.append(StringDecoder.decode(new byte[]{}));
                            result.append(StringHelper.substring(this.label, end, this.label.length() - end));
                        }
                        else
                        {
                            result.append(StringHelper.substring(this.label, start, this.label.length() - start));
                            result.append(StringDecoder.decode(new byte[]{}));
                        }
                    }
                    else
                    {
                        // No marker was found, so the whole template is wrapped: decoded text and
                        // the label first, then the template, then more decoded text.
                        result.append(StringDecoder.decode(new byte[]{}));
                        result.append(StringDecoder.decode(new byte[]{}));
                        result.append(label);
                        emit(result);
                        result.append(this.label);
                        result.append(StringDecoder.decode(new byte[]{}));
                        result.append(StringDecoder.decode(new byte[]{}));
                    }
                }
            }
        }
        else
        {
            // For a nonzero count, the label is placed just before the first match, keeping the
            // match and everything after it.
            int start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
            if (start >= 0)
            {
                result.append(StringHelper.substring(this.label, 0, start));
                emit(result);
                result.append(label);
                result.append(StringHelper.substring(this.label, start, this.label.length() - start));
            }
            else if (start == -1)
            {
                // Without a match, the label is appended after the whole template, and emit sees
                // only the template.
                result.append(this.label);
                emit(result);
                result.append(label);
            }
        }

        return result.toString();
    }

    /**
     Gets the template with the label of the list inserted.

     @param label Label in the list.
     @return  The template with the label inserted.
     */
    public final String replaceValue(String label)
    {
        if (StringHelper.isNullOrEmpty(this.label))
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{label});

        TextBuffer result = new TextBuffer();
        // Three markers are tried in order, each only if the earlier ones are absent.
        int start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
        if (start >= 0)
        {
            // The first marker gets the raw label inserted directly before it.
            result.append(StringHelper.substring(this.label, 0, start));
            result.append(label);
            result.append(StringHelper.substring(this.label, start, this.label.length() - start));
        }
        else
        {
            start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
            if (start >= 0)
            {
                result.append(StringHelper.substring(this.label, 0, start));
                // The second marker gets the label formatted into a decoded pattern, again placed
                // before the match.
                result.appendFormat(StringDecoder.decode(new byte[]{}),
                        new Object[]{label});
                result.append(StringHelper.substring(this.label, start, this.label.length() - start));
            }
            else
            {
                start = StringHelper.indexOf(this.label, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
                if (start >= 0)
                {
                    // If no ">" follows, end is -1, so end + 1 is 0 and the formatted label lands
                    // at the very start, ahead of the whole template.
                    int end = StringHelper.indexOf(this.label, ">", start);
                    result.append(StringHelper.substring(this.label, 0, end + 1));
                    result.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{label});
                    result.append(StringHelper.substring(this.label, end + 1, this.label.length() - (end + 1)));
                }
                else
                {
                    // With no marker, the template is dropped and only the formatted label is
                    // returned.
                    result.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{label});
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns a fixed decoded string, whatever the object's state.
     */
    @Override
    protected String nextPart()
    {
        return StringDecoder.decode(new byte[]{});
    }
}
