/*
 * Turns an HTML string into plain text in one forward scan. convert walks the input with a shared
 * position index: each '<' goes to readTagName, and every other character goes into a
 * PlainTextWriter. Tag names found in lineBreakTags emit a line break or tab. Names in skipTags
 * drop everything up to the matching end tag. Some tags toggle preformatted mode or, when
 * handleIECFWS is set, copy attribute text into the output. The html, position and writer fields
 * are per-call state that convert resets, so concurrent calls on one instance would interfere with
 * each other.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.html.HtmlTagScanner;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/// Converts HTML documents to plain text.
///
/// Converts HTML documents to plain text by stripping tags,
/// entities are decoded and line breaks are added.
class HtmlToText
{
    // Scanner state.
    private String html;
    /**
     * Index of the next unread character in html. advance clamps it to html.length(), so it never
     * passes the end.
     */
    private int position;
    private PlainTextWriter writer;
    /**
     * Maps a lowercased tag name to the text emitted when that tag is read. End tags are keyed
     * with their leading slash, because readTagName returns them that way. Every entry but one
     * maps to a newline; the remaining one maps to a tab.
     */
    private static final Dictionary<String, String> lineBreakTags;
    /**
     * Tag names whose content, up to the matching end tag, is discarded by skipToEndTag instead of
     * reaching the writer.
     */
    private static final List<String> skipTags;

    static
    {
        lineBreakTags = new Dictionary<String, String>();

        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem("", "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\t");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");
        lineBreakTags.addItem(StringDecoder.decode(new byte[] {}), "\n");

        skipTags = new List<String>();
        skipTags.addItem(StringDecoder.decode(new byte[] {}));
        skipTags.addItem(StringDecoder.decode(new byte[] {}));
        skipTags.addItem(StringDecoder.decode(new byte[] {}));
        skipTags.addItem(StringDecoder.decode(new byte[] {}));

    }

    /// <summary>
    /// Convert an HTML document to plain text.
    /// </summary>
    /// <param name="html">
    ///     The HTML document.
    /// </param>
    /// <param name="handleIECFWS">
    ///     Enables additional handling of some tags.
    /// </param>
    /// <returns>
    ///     The plain text derived from the document.
    /// </returns>
    public final String convert(String html, boolean handleIECFWS)
    {
        // A null document yields null, not empty text.
        if (html == null)
        {
            return null;
        }

        // A new writer for each call, so text from an earlier conversion cannot carry over into
        // this one.
        writer = new PlainTextWriter();

        // Two character sequences are replaced by an asterisk before scanning; the result is the
        // buffer that position indexes for the rest of the call.
        this.html = StringHelper.replace(html, StringDecoder.decode(new byte[] {}), "*");
        this.html = StringHelper.replace(this.html, StringDecoder.decode(new byte[] {}), "*");
        position = 0;

        // Text captured by readPrefixedText at one tag is held here until a later tag writes it
        // out. It is then cleared, so it is emitted at most once.
        String pendingText = StringHelper.EMPTY;

        while (!isAtEnd())
        {
            if (peekChar() == '<')
            {
                // readTagName leaves position after the tag. For some names when handleIECFWS is
                // true, it leaves position just after the name, so the branches below can read the
                // attributes themselves.
                String tagName = StringHelper.toLower(readTagName(handleIECFWS));

                if (StringDecoder.decode(new byte[] {}).equals(tagName) == true)
                {
                    skipTag();
                }
                else if (StringDecoder.decode(new byte[] {}).equals(tagName) == true)
                {
                    // Entering preformatted mode flushes any buffered line. skipLine then drops
                    // whitespace up to and including the first newline after the tag, so the block
                    // does not open with an empty line.
                    writer.setPreformatted(true);
                    skipLine();
                }
                else if (StringDecoder.decode(new byte[] {}).equals(tagName) == true)
                {
                    writer.setPreformatted(false);
                }
                else if (handleIECFWS == true &&
                    StringDecoder.decode(new byte[] {}).equals(tagName))
                {
                    // The value is the text after a marker up to the next double quote. It is
                    // written through a format template only when non-empty, then skipTag consumes
                    // the rest of the tag.
                    String value = readQuotedValue();

                    if (!StringHelper.isNullOrEmpty(value))
                    {
                        writer.appendText(
                            StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value }));
                    }

                    skipTag();
                }
                else if (handleIECFWS == true && "".equals(tagName))
                {
                    pendingText = readPrefixedText();
                    skipTag();
                }
                else if (handleIECFWS == true && "".equals(tagName) && !StringHelper.isNullOrEmpty(pendingText))
                {
                    writer.appendText(
                        StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { pendingText }));
                    pendingText = StringHelper.EMPTY;
                }
                else if ("".equals(tagName))
                {
                    writer.appendText(StringDecoder.decode(new byte[] {}));
                }

                // The one-element array serves as an out parameter for tryGetValue. This lookup
                // runs after the branches above, so a tag can both take a branch and emit its line
                // break.
                String[] lineBreakOut = { null };
                boolean tryGetValue = lineBreakTags.tryGetValue(tagName, lineBreakOut);
                String lineBreakHtml = lineBreakOut[0];

                if (tryGetValue)
                {
                    writer.appendText(lineBreakHtml);
                }

                // Content of a skip tag is consumed here, before the loop sees it, so none of it
                // reaches the writer.
                if (skipTags.containsItem(tagName))
                {
                    skipToEndTag(tagName, handleIECFWS);
                }
            }
            else if (CharHelper.isWhiteSpace(peekChar()))
            {
                // Insert a space, unless current text is preformatted.
                writer.appendChar(writer.isPreformatted() ? peekChar() : ' ');
                advance();
            }
            else
            {
                // Ordinary characters, including entity text such as '&amp;', are copied
                // unchanged; entities are decoded only at the end.
                writer.appendChar(peekChar());
                advance();
            }
        }

        // Entity decoding runs after all tags are processed and lines are laid out, so characters
        // it produces, such as '<', are never scanned as markup.
        return WebEncoding.decodeHtml(writer.toString());
    }

    /**
     * Consumes the rest of a tag up to and including '>', stepping over quoted values so a '>'
     * inside quotes does not end the tag. At end of input the final advance does nothing, because
     * advance clamps.
     */
    private void skipTag()
    {
        while (!isAtEnd() && peekChar() != '>')
        {
            switch (peekChar())
            {
                case '"':
                case '\'':
                    skipQuoted();
                    break;

                default:
                    advance();
                    break;
            }
        }

        advance();
    }

    /// <summary>
    /// Reads the lowercased name of an HTML tag starting at the
    /// current position and advances past it.
    /// </summary>
    /// <param name="includeAttributes">
    /// If true, leaves the position just after the tag-name for an empty
    /// tag-name and one particular tag; otherwise advances past the attributes.
    /// </param>
    /// <returns>The lowercased tag-name or an empty string.</returns>
    protected final String readTagName(boolean includeAttributes)
    {
        String tagName = StringHelper.EMPTY;

        if (peekChar() == '<')
        {
            advance();

            skipWhitespace();

            // start is taken before the optional '/', so end tags come back as '/name';
            // skipToEndTag and lineBreakTags rely on that form.
            int start = position;

            if (peekChar() == '/')
            {
                // End-tag.
                advance();
            }

            // The name ends at whitespace, '/', '>' or end of input; for '<br/>' the name read is
            // 'br'.
            while (!isAtEnd() && !CharHelper.isWhiteSpace(peekChar()) && peekChar() != '/' &&
                peekChar() != '>')
            {
                advance();
            }

            tagName = StringHelper.toLower(StringHelper.substring(html, start, position - start));

            if ("".equals(tagName) && peekChar() == '>')
            {
                advance();
                return "";
            }

            // When includeAttributes is true and the name is one of the exempt names, the
            // attribute loop below is skipped. The final advance then steps over only one
            // character, leaving the attributes for the caller.
            boolean skipAttributes = includeAttributes != true ||
                (!"".equals(tagName) &&
                !StringDecoder.decode(new byte[] {}).equals(tagName));

            while (!isAtEnd() && peekChar() != '>' && skipAttributes)
            {
                switch (peekChar())
                {
                    case '"':
                    case '\'':
                        skipQuoted();
                        break;

                    default:
                        advance();
                        break;
                }
            }

            // Steps over the closing '>', or over the single character after the name when
            // attributes were left unread.
            advance();
        }

        return tagName;
    }

    /**
     * Discards input until readTagName returns '/' plus tagName, consuming that end tag as well.
     * Other tags inside are read and dropped, and if no end tag follows, the rest of the document
     * is dropped.
     */
    protected final void skipToEndTag(String tagName, boolean includeAttributes)
    {
        tagName = StringHelper.concat(new String[] { "/", tagName });
        // find the next end tag.
        while (!isAtEnd())
        {
            if (peekChar() == '<')
            {
                if (StringHelper.areEqual(readTagName(includeAttributes), tagName))
                {
                    break;
                }
            }
            else
            {
                advance();
            }
        }
    }

    protected final boolean isAtEnd()
    {
        return position >= html.length();
    }

    protected final char peekChar()
    {
        // Returns char 0 past the end, so loops testing for '<', '>' or whitespace stop there
        // without a separate bounds check.
        return (position < html.length()) ? html.charAt(position) : (char)0;
    }

    protected final void advance()
    {
        // Clamped so the extra advance calls at end of input, as in skipTag, leave position at
        // html.length().
        position = MathHelper.min(position + 1, html.length());
    }

    protected final void skipWhitespace()
    {
        while (CharHelper.isWhiteSpace(peekChar()))
        {
            advance();
        }
    }

    /**
     * Consumes whitespace up to and including the first '\n', and stops without consuming at the
     * first non-whitespace character.
     */
    protected final void skipLine()
    {
        while (CharHelper.isWhiteSpace(peekChar()))
        {
            char c = peekChar();
            advance();
            if (c == '\n')
            {
                break;
            }
        }
    }

    /**
     * Skips a quoted value that starts at the current quote character; does nothing if the current
     * character is not a quote.
     */
    protected final void skipQuoted()
    {
        char c = peekChar();

        if (c == '"' || c == '\'')
        {
            advance();

            // The search also stops at '\r' or '\n', so an unterminated quote ends at the line
            // break. When none of the three characters follows, position jumps to the end.
            position = StringHelper.indexOfAny(html, new char[] { c, '\r', '\n' }, position);

            if (position < 0)
            {
                position = html.length();
            }
            else
            {
                // Steps over the closing quote, or over the line break that ended the search.
                advance();
            }
        }
    }

    /// <returns>The text between a known prefix and the next double quote, or the empty string.</returns>
    private String readPrefixedText()
    {
        String text = StringHelper.EMPTY;

        skipWhitespace();

        // Takes as many characters as the prefix is long and lowercases them, so the prefix match
        // is case-insensitive.
        String prefix = StringHelper.toLower(StringHelper.substring(html, position, StringDecoder.decode(new byte[] {}).length() ));

        if (StringDecoder.decode(new byte[] {}).equals(prefix))
        {
            position += StringDecoder.decode(new byte[] {}).length();
            int end = StringHelper.indexOfChar(html, '"', position);

            text = StringHelper.substring(html, position, end - position);

            // Moves past the closing double quote, so the caller's skipTag resumes after it.
            position = end + 1;
        }

        return text;
    }

    /// <returns>
    ///     The quoted value after a known marker, or the empty string if there is none.
    /// </returns>
    private String readQuotedValue()
    {
        String value = StringHelper.EMPTY;

        skipWhitespace();

        // indexOf gives -1 when the marker is absent, so start becomes the marker length minus
        // one. The test below rejects that case, and also a match at index 0.
        int start = StringHelper.indexOf(html, StringDecoder.decode(new byte[] {}), position) +
            StringDecoder.decode(new byte[] {}).length();

        if (start > StringDecoder.decode(new byte[] {}).length())
        {
            int end = StringHelper.indexOf(html, "\"", start);

            if (end > start)
            {
                value = StringHelper.substring(html, start, end - start);
            }
        }

        // A value equal to one particular string, ignoring case, is not returned: position moves
        // forward by its length and the empty string comes back.
        if (HtmlTagScanner.equalsIgnoreCase(value, StringDecoder.decode(new byte[] {})))
        {
            position += value.length();
            value = StringHelper.EMPTY;
        }

        return value;
    }

    /**
     * Characters go into lineBuffer until a newline flushes the trimmed line into text. In
     * preformatted mode they go straight to text, unchanged.
     */
    private static class PlainTextWriter
    {
        private final StringBuilder text = new StringBuilder();
        private final StringBuilder lineBuffer = new StringBuilder();
        /**
         * Empty lines flushed in a row since the last non-empty line; it is reset by content and
         * on entering preformatted mode.
         */
        private int blankLineCount;
        private boolean preformatted;

        public PlainTextWriter()
        {
            blankLineCount = 0;
            preformatted = false;
        }

        public final boolean isPreformatted()
        {
            return preformatted;
        }

        public final void setPreformatted(boolean value)
        {
            if (value)
            {
                // Flush anything in the line buffer.
                if (lineBuffer.length() > 0)
                {
                    flushLine();
                }

                blankLineCount = 0;
            }

            preformatted = value;
        }

        public final void appendText(String value)
        {
            for (int i = 0; i < value.length(); i++)
            {
                appendChar(value.charAt(i));
            }
        }

        public final void appendChar(char value)
        {
            if (preformatted)
            {
                // Don't suppress multiple spaces or strip line break chars.
                text.append(value);
            }
            else
            {
                switch (value)
                {
                    // Carriage returns are dropped, so CRLF and LF each cause exactly one flush.
                    case '\r':
                        break;

                    case '\n':
                        flushLine();
                        break;

                    default:
                        // A run of whitespace becomes one space; for example 'a \t b' is buffered
                        // as 'a b'.
                        if (CharHelper.isWhiteSpace(value))
                        {
                            // Squash multiple whitespace.
                            int len = lineBuffer.length();
                            if (len == 0 || !CharHelper.isWhiteSpace(lineBuffer.charAt(len - 1)))
                            {
                                lineBuffer.append(' ');
                            }
                        }
                        else
                        {
                            lineBuffer.append(value);
                        }

                        break;
                }
            }
        }

        private void flushLine()
        {
            // Trimming removes the leading and trailing spaces left by squashing.
            String line = StringHelper.trim(lineBuffer.toString());

            // A line also counts as empty if nothing is left after one character sequence is
            // removed from it, not only when it is blank.
            boolean isEmptyLine = StringHelper.replace(line, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY).length() == 0;

            if (isEmptyLine)
            {
                // With three empty flushes in a row, only the first is written (count 1); the
                // second and third are dropped.
                blankLineCount++;

                // Keep a max of 1 empty line.
                if (blankLineCount < 2)
                {
                    // Don't add leading empty lines.
                    if (text.length() > 0)
                    {
                        text.appendLine(line);
                    }
                }
            }
            else
            {
                blankLineCount = 0;
                text.appendLine(line);
            }

            // Clearing the buffer starts the next line fresh whether or not this line was written.
            lineBuffer.setLength(0);
        }

        /// <summary>
        /// Get the text as a string.
        /// </summary>
        /// <returns>The text.</returns>
        @Override
        public String toString()
        {
            // A partial last line is flushed first, so toString changes the writer's state.
            if (lineBuffer.length() > 0)
            {
                flushLine();
            }

            return text.toString();
        }
    }
}
