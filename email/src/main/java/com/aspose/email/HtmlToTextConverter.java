package com.aspose.email;

import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlToTextConverter
{
    /**
     * Converts HTML to formatted plain text (HtmlToText)
     */
    /// <param name="html">The input html.</param>
    /// <param name="includeLinksDestination">if set to <c>true</c> include the destination of links.</param>
    /// <returns>Formatted plain text</returns>
    public final String htmlToText(String html, boolean includeLinksDestination)
    {
        if (html == null)
            return null;

        initBlockTags();

        this.builder = new TextBuilder();

        html = StringHelper.replace(html, zblm.a(new byte[]{}), "*");
        html = StringHelper.replace(html, zblm.a(new byte[]{}), "*");

        this.html = html;
        this.pos = 0;
        int listType = 0; //kind of the current list, 2 numbers its items
        int olCount = 0; //number of the item in the current list
        boolean isFirstOccurrence = true;
        boolean blockTagsLoaded = false;
        String linkDestination = StringHelper.EMPTY;
        while (!isEnd())
        {
            char currentChar = currentChar();
            if (currentChar == '<')
            {
                if (this.linkCallback != null && "".equals(readTagName()))
                {
                    String text = readElementContent("");
                    builder.appendText(linkCallback.invoke(text));
                    continue;
                }

                boolean[] skipRef = { false };
                String tagName = StringHelper.toUpper(readTag(includeLinksDestination, skipRef));
                if (skipRef[0])
                {
                    if (zblm.a(new byte[]{}).equals(tagName))
                        skipToTagEnd();
                    else
                        skipElement(tagName, includeLinksDestination);
                    continue;
                }
                if (zblm.a(new byte[]{}).equals(tagName))
                {
                    skipToTagEnd();
                }
                else if (zblm.a(new byte[]{}).equals(tagName))
                {
                    builder.setRaw(true);
                    skipToEndOfLine();
                }
                else if (zblm.a(new byte[]{}).equals(tagName))
                {
                    builder.setRaw(false);
                }
                else if (includeLinksDestination && zblm.a(new byte[]{}).equals(tagName))
                {
                    String value = readSourceValue();
                    if (!StringHelper.isNullOrEmpty(value))
                        builder.appendText(StringHelper.format(zblm.a(new byte[]{}), new Object[] { value }));
                    skipToTagEnd();
                }
                else if (includeLinksDestination && "".equals(tagName))
                {
                    linkDestination = readQuotedUrl();
                    skipToTagEnd();
                }
                else if (includeLinksDestination && "".equals(tagName) && !StringHelper.isNullOrEmpty(linkDestination))
                {
                    builder.appendText(StringHelper.format(zblm.a(new byte[]{}), new Object[] { linkDestination }));
                    linkDestination = StringHelper.EMPTY;
                }
                else if (zblm.a(new byte[]{}).equals(tagName))
                {
                    if (StringHelper.contains(peekElementContent(tagName), zblm.a(new byte[]{})))
                        builder.flushPending(false);
                    else if (builder.getPendingText().length() > 0)
                        builder.flushPending(false);

                }
                else if ("".equals(tagName))
                {
                    String content = StringHelper.toUpper(peekElementContent(tagName));
                    if (StringHelper.contains(content, zblm.a(new byte[]{})))
                        builder.flushPending(true);
                }
                else if ("".equals(tagName))
                {
                    if (isFirstOccurrence)
                    {
                        isFirstOccurrence = false;
                        if (!blockTagsLoaded)
                        {
                            builder.flushPending(true);
                            builder.flushPending(true);
                        }
                    }

                }
                else if ("".equals(tagName))
                {
                    builder.appendText(HtmlToTextConverter.lineBreak);
                    // When opening tag, content is probably empty, so output one more line, out of pending text
                    builder.flushPending(true);
                    builder.flushPending(true);
                }
                else if ("".equals(tagName))
                {
                    builder.flushPending(true);
                }
                else if ("".equals(tagName))
                {
                    listType = 1;
                    olCount = 0;
                    builder.flushPending(true);
                }
                else if ("".equals(tagName))
                {
                    listType = 2;
                    olCount = 0;
                    builder.flushPending(true);
                }
                else if (zblm.a(new byte[]{}).equals(tagName) || zblm.a(new byte[]{}).equals(tagName))
                {
                    listType = 0;
                    olCount = 0;
                }
                else if ("".equals(tagName))
                {
                    if (listType == 2)
                        builder.appendText(StringHelper.format(zblm.a(new byte[]{}), new Object[] { ++olCount }));
                    else
                        builder.appendText(zblm.a(new byte[]{}));
                }
                else if (zblm.a(new byte[]{}).equals(tagName))
                {
                    blockTagsLoaded = true;
                    loadBlockTags();
                }

                // if there was a space after tag - append one
                if (currentChar() == '\r' || currentChar() == '\n' || currentChar() == ' ')
                {
                    if (currentChar() == ' ')
                        builder.appendSpace();

                    skipSpaceAfterTag(tagName);
                }

                // handle tag's replacements
                String[] replacementRef = { null };
                boolean hasReplacement = tagReplacements.tryGetValue(tagName, replacementRef);
                String replacement = replacementRef[0];

                if (hasReplacement)
                    builder.appendText(replacement);

                if (blockTags.containsItem(tagName))
                    skipElement(tagName, includeLinksDestination);
            }
            else if (CharClassifier.isWhiteSpace(currentChar))
            {
                if (builder.isRaw()) // don't replace \r\n with spaces, append them instead
                    builder.appendChar(currentChar);
                else if (currentChar == ' ' || currentChar == '\r' || currentChar == '\n')
                    builder.appendSpace();
                else
                    builder.appendChar(currentChar);

                advance();
            }
            else
            {
                builder.appendChar(currentChar);
                advance();
            }
        }

        return HttpUtility.unescapeHtml(builder.getResult());
    }

    /// <param name="html">The html.</param>
    /// <param name="callback">Callback interface customizing rendering of the hyperlinks.</param>
    public final String convertWithCallback(String html, HyperlinkRenderingCallback callback)
    {
        this.linkCallback = callback;
        return htmlToText(html, false);
    }

    /// <summary>
    ///TextBuilder accumulates text and extracts continuous sequences of chars which can be folded into one space
    /// </summary>
    private static class TextBuilder
    {
        /// <summary>
        /// Accumulated text
        /// </summary>
        private final StringBuilderWrapper output = new StringBuilderWrapper();
        /// <summary>
        /// Pending text
        /// </summary>
        private final StringBuilderWrapper pending = new StringBuilderWrapper();

        private boolean raw = false;

        public TextBuilder()
        { 
        }

        /// <summary>
        /// Gets the pending text.
        /// </summary>
        /// <value>The pending text.</value>
        public final String getPendingText()
        {
            return pending.toString();
        }

        /// <summary>
        /// Gets a value indicating whether TextBuilder is in Raw Mode and should not fold continues \r\n.
        /// </summary>
        /// <value><c>true</c> if this instance is raw; otherwise, <c>false</c>.</value>
        public final boolean isRaw()
        {
            return raw;
        }

        /// <summary>
        /// Sets a value indicating whether TextBuilder is in Raw Mode and should not fold continues \r\n.
        /// </summary>
        /// <value><c>true</c> if raw; otherwise, <c>false</c>.</value>
        public final void setRaw(boolean value)
        {
            if (value && pending.length() > 0)
                flushPending(false);
            raw = value;
        }

        /// <summary>
        /// Puts the text, chars are processed according to the rules
        /// </summary>
        /// <param name="text">The text.</param>
        public final void appendText(String text)
        {
            for (int i = 0; i < text.length(); i++)
                appendChar(text.charAt(i));
        }

        /// <summary>
        /// Puts the char, processes if it is goes
        /// </summary>
        /// <param name="ch">The ch.</param>
        public final void appendChar(char ch)
        {
            // If we are not in Raw Mode - automatically fold spaces and CRLFs
            // if we are in Raw Mode, do nothing here.
            if (raw)
            {
                output.appendChar(ch); 
            }
            else if (ch == '\n')
                flushPending(false);
            else
                pending.appendChar(ch);
        }

        /// <summary>
        /// Flushes the pending data.
        /// </summary>
        /// <param name="appendCRLF">if set to <c>true</c> the line is written even when the pending text is blank.</param>
        public final void flushPending(boolean appendCRLF)
        {
            // that's where we updating the resulting text - turn pending text into accumulated output
            String txt = pending.length() > 0 && CharClassifier.isWhiteSpace(pending.charAt(0)) ? StringHelper.format(zblm.a(new byte[]{}), new Object[] { StringHelper.trim(pending.toString()) }) : StringHelper.trim(pending.toString());

            if (appendCRLF)
                output.appendLine(StringHelper.replace(txt, zblm.a(new byte[]{}), " "));
            else if (StringHelper.trim(txt).length() > 0)
                output.appendLine(StringHelper.replace(txt, zblm.a(new byte[]{}), " "));
            // Empty pending buffer
            pending.setLength(0);
        }

        public final void appendSpace()
        {
            if (raw || pending.length() > 0 && pending.charAt(pending.length() - 1) != ' ') // if there was no space before
            {
                appendChar(' ');
            }
        }

        /// <summary>
        /// Gets accumulated text.
        /// </summary>
        /// <value>The result.</value>
        public final String getResult()
        {
            if (pending.length() > 0)
                flushPending(false);
            return output.toString();
        }
    }

    // the accumulating text
    private TextBuilder builder;
    // the input data
    private String html;
    // seek pointer
    private int pos;

    private HyperlinkRenderingCallback linkCallback;

    private final static String lineBreak = zblm.a(new byte[]{});

    /// <summary>
    /// Text appended after the listed tags
    /// </summary>
    private static final Dictionary<String, String> tagReplacements = new Dictionary<String, String>();
    static
    {
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\t");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\t");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
        tagReplacements.addItem(zblm.a(new byte[]{}), "\n");
    }

    /// <summary>
    /// Initializes the block tags, whose content is skipped.
    /// </summary>
    private void initBlockTags()
    {
        blockTags = new List<String>();
        blockTags.addItem(zblm.a(new byte[]{}));
        blockTags.addItem(zblm.a(new byte[]{}));
        blockTags.addItem(zblm.a(new byte[]{}));
        blockTags.addItem(zblm.a(new byte[]{}));

    }

	private List<String> blockTags;

    /// <summary>
    /// Loads the block tags.
    /// Adds the tags captured by the pattern in the content of the following element.
    /// </summary>
    private void loadBlockTags()
    {
        String content = StringHelper.toUpper(readElementContent(zblm.a(new byte[]{})));
        content = StringHelper.replace(StringHelper.replace(content, " ", StringHelper.EMPTY), zblm.a(new byte[]{}), StringHelper.EMPTY);

        if (!StringHelper.startsWith(content, zblm.a(new byte[]{})))
            return;
        com.aspose.email.internal.regex.MatchCollection matches = new com.aspose.email.internal.regex.Regex(zblm.a(new byte[]{}), 66).matches(content);
        if (matches.size() > 0)
        {
            for (PatternMatch m : matches)
            {
                if (m.isSuccess()
                        && StringHelper.startsWith(m.getValue(), zblm.a(new byte[]{}))
                        && m.getGroups().get(1).isSuccess())
                {
                    blockTags.addItem(m.getGroups().get(1).getValue());
                }
            }
        }

    }

    /// <summary>
    /// Extracts the content of the element.
    /// Input.atPos should point inside the element
    /// After current() will return char after close tag 
    /// </summary>
    /// <param name="tag">The tag name.</param>
    /// <returns></returns>
    private String readElementContent(String tag)
    {
        int startPos = pos;
        String tagEnd = StringHelper.concat(new String[] { "/", tag });

        while (!isEnd())
        {
            if (currentChar() == '<')
            {
                boolean[] ignoreRef = { false };
                String endTag = readTag(false, ignoreRef);
                if (StringHelper.equalsIgnoreCase(endTag, tagEnd))
                {
                    return StringHelper.substring(html, startPos, pos - startPos);
                }
                continue;
            }
            advance();
        }

        return StringHelper.EMPTY;
    }

    /// <summary>
    /// Same as readElementContent but doesn't move the position
    /// </summary>
    /// <param name="tag">The tag.</param>
    /// <returns></returns>
    private String peekElementContent(String tag)
    {
        int startPos = pos;
        String tagEnd = StringHelper.concat(new String[] { "/", tag });
        while (!isEnd())
        {
            if (currentChar() == '<')
            {
                // return to the beginning of the tag
                int end = pos;
                boolean[] ignoreRef = { false };
                if (StringHelper.equalsIgnoreCase(readTag(false, ignoreRef), tagEnd))
                {
                    pos = startPos;
                    return StringHelper.substring(html, startPos, end - startPos);
                }
                continue;
            }
            advance();
        }
        pos = startPos;
        return StringHelper.EMPTY;
    }

    /// <summary>
    /// Extracts the element tag. ( << tag)
    /// Moves pointer back to the original position after extraction
    /// </summary>
    /// <returns></returns>
    protected final String readTagName()
    {
        int atPos = pos;
        String res = StringHelper.EMPTY;
        if (currentChar() == '<')
        {
            advance();
            int start = pos;
            if (currentChar() == '/') 
                advance();

            while (!isEnd() && !CharClassifier.isWhiteSpace(currentChar()) && currentChar() != '/' && currentChar() != '>' )
                advance();
            res = StringHelper.toUpper(StringHelper.substring(html, start, pos - start));
        }
        pos = atPos;
        return res;
    }

    /// <summary>
    /// Skips to the end of the tag.
    /// After current will point to the next char after '>'
    /// </summary>
    private void skipToTagEnd()
    {
        while (!isEnd() && currentChar() != '>')
            advance();
        advance();
    }

    /// <summary>
    /// Parses the tag i.e. [<] [space] tagName [space] attributes [>]
    /// If first char is not '<' then nothing is parsed, ignoreElement is set to false
    /// If extractLink is set, the attributes of some tags are not scanned
    /// If a quoted attribute value marks the element to be skipped, ignoreElement is set to true
    /// After return, Input.current() will point after the '>' char, if any
    /// </summary>
    /// <param name="extractLink">if set to <c>true</c> the attributes of some tags are not scanned.</param>
    /// <param name="ignoreElementRef">set to true if the element should be skipped</param>
    /// <returns>The tag in the uppercase if the tag was parsed or empty string otherwise</returns>
    protected final String readTag(boolean extractLink, boolean[] ignoreElementRef)
    {
        ignoreElementRef[0] = false;
        String tag = StringHelper.EMPTY;
        if (currentChar() == '<')
        {
            advance();
            skipWhitespace();
            int start = pos; 
            if (currentChar() == '/') 
                advance();

            while (!isEnd() && !CharClassifier.isWhiteSpace(currentChar()) && currentChar() != '/' && currentChar() != '>' )
                advance();
            
            tag = StringHelper.toUpper(StringHelper.substring(html, start, pos - start));
            if ("".equals(tag) && (currentChar() == '>' || currentChar() == '/'))
            {
                advance();
                if (currentChar() == '>')
                {
                    advance();
                }
                return "";
            }
            else
            {
                boolean look4URL = true;
                if (extractLink)
                    look4URL = !"".equals(tag) && !zblm.a(new byte[]{}).equals(tag);

                StringBuilderWrapper url = new StringBuilderWrapper(300);
                while (!isEnd() && currentChar() != '>' && look4URL)
                {
                    if (currentChar() == '"' || currentChar() == '\'')
                    {
                        String[] valueRef = { null };
                        boolean gotValue = readQuotedValue(valueRef);
                        String value = valueRef[0];
                        if (gotValue && containsIgnoreCase(url.toString(), zblm.a(new byte[]{})) && containsIgnoreCase(removeWhitespace(value), zblm.a(new byte[]{})))
                            ignoreElementRef[0] = true;
                        continue;
                    }
                    else
                    {
                        url.appendChar(currentChar());
                        advance();
                    }
                }
            }
            advance(); // step over the '>'
        }
        return tag;
    }

    private static boolean containsIgnoreCase(String str, String search)
    {
        int limit = search.length();
        if (limit == 0)
            return true;

        char firstLower = Character.toLowerCase(search.charAt(0));
        char firstUpper = Character.toUpperCase(search.charAt(0));
        for (int i = str.length() - limit; i >= 0; i--)
        {
            char ch = str.charAt(i);
            if (ch != firstLower && ch != firstUpper)
                continue;

            if (str.regionMatches(true, i, search, 0, limit))
                return true;
        }
        return false;
    }

    private static String removeWhitespace(String input)
    {
        StringBuilderWrapper output = new StringBuilderWrapper(1000);
        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if (CharClassifier.isWhiteSpace(c))
                continue;

            output.appendChar(c);
        }
        return output.toString();
    }

    /// <summary>
    /// Skips the element [until current()==](&lt;/)tagName
    /// After return current will point to delimiter "char after '>')
    /// If end reached, current will point past the end of stream
    /// </summary>
    /// <param name="tag">The tag.</param>
    /// <param name="extractLink">if set to <c>true</c> [extract link].</param>
    protected final void skipElement(String tag, boolean extractLink)
    {
        String tagEnd = StringHelper.concat(new String[] { "/", tag });
        while (!isEnd())
        {
            if (currentChar() == '<')
            {
                boolean[] hiddenRef = { false };
                boolean exists = StringHelper.equalsIgnoreCase(readTag(extractLink, hiddenRef), tagEnd);
                if (exists)
                {
                    return;
                }
                continue;
            }
            advance();
        }
    }

    /// <summary>
    /// Gets a value indicating whether the html content is at the end.
    /// </summary>
    /// <value><c>true</c> if the html content is at the end; otherwise, <c>false</c>.</value>
    protected final boolean isEnd()
    {
        return pos >= html.length();
    }

    /// <summary>
    /// Gets the current char at the pos.
    /// </summary>
    /// <value>The current char, or '\0' past the end</value>
    protected final char currentChar()
    {
        return pos < html.length() ? html.charAt(pos) : '\0';
    }

    /// <summary>
    /// Advances the position by one char
    /// </summary>
    protected final void advance()
    {
        pos = MathHelper.min(pos + 1, html.length());
    }

    /// <summary>
    /// Skips whitespace.
    /// After this, input.current() is the char after whitespace(s) or at the html.Length if no more chars exist
    /// </summary>
    protected final void skipWhitespace()
    {
        while (CharClassifier.isWhiteSpace(currentChar()))
            advance();
    }

    /// <summary>
    /// Skips whitespace after the tag
    /// After this, input.current() is the char after whitespace(s) or at the html.Length if no more chars exist.
    /// For block tags, appends one space if there were spaces after the tag
    /// </summary>
    /// <param name="tag">The tag.</param>
    protected final void skipSpaceAfterTag(String tag)
    {
        boolean hasSpaces = false;
        // if the tag is block tag
        boolean blockTag = isBlockTag(tag);
        while (CharClassifier.isWhiteSpace(currentChar()))
        {
            if (blockTag && currentChar() == ' ')
                hasSpaces = true;

            advance();
        }
        if (hasSpaces)
            builder.appendSpace();
    }

    /// <summary>
    /// Moves the stream to the next line.
    /// </summary>
    protected final void skipToEndOfLine()
    {
        while (CharClassifier.isWhiteSpace(currentChar()))
        {
            char ch = currentChar();
            advance();

            if (ch == '\n')
                return;
        }
    }

    /// <summary>
    /// Reads the quoted value.
    /// If the value is not quoted or its closing quotation mark is not found before the end of the element, no value is read.
    /// After exit, current() will point to the character AFTER the closing quotation mark  
    /// </summary>
    /// <param name="valueRef">The value.</param>
    /// <returns><c>true</c> if the value was read</returns>
    protected final boolean readQuotedValue(String[] valueRef)
    {
        valueRef[0] = StringHelper.EMPTY;
        char delimiterChar = currentChar();

        // check if the value is quoted
        if (delimiterChar != '"' && delimiterChar != '\'')
            return false;

        advance();

        int start = pos;
        int stopPos = StringHelper.indexOfChar(html, '>', pos);
        int endPos = StringHelper.indexOfChar(html, delimiterChar, pos);

        // if there is no delimiter before the reached end of element, consider there is no value
        if (endPos < 0 || stopPos < 0 || endPos > stopPos)
        {
            advance();
            return false;
        }

        pos = endPos;
        valueRef[0] = StringHelper.substring(html, start, pos - start);

        advance(); // Step over the delimiter
        return true;
    }

    /// <summary>
    /// Reads the link destination that follows the attribute name at the current position.
    /// </summary>
    /// <returns>the destination, or string.Empty if the attribute name was not found</returns>
    private String readQuotedUrl()
    {
        String url = StringHelper.EMPTY;

        skipWhitespace();
        String head = StringHelper.toUpper(StringHelper.substring(html, pos, zblm.a(new byte[]{}).length()));
        if (zblm.a(new byte[]{}).equals(head) || zblm.a(new byte[]{}).equals(head))
        {
            pos += zblm.a(new byte[]{}).length();
            int loc_href = StringHelper.indexOfChar(html, '"', pos);
            if (loc_href < 0) 
                loc_href = StringHelper.indexOfOrdinal(html, "'", pos);
            if (loc_href > 0) 
            {
                url = StringHelper.substring(html, pos, loc_href - pos);
                pos = loc_href + 1;
            }
            else
            {
                url = StringHelper.substringFrom(html, pos);
                pos = html.length() - 1;
            }
        }

        return url;
    }

    /// <summary>
    /// Reads the quoted attribute value that follows the attribute name.
    /// </summary>
    /// <returns>quoted value, or string.Empty if keyword was not found</returns>
    private String readSourceValue()
    {
        String value = StringHelper.EMPTY;
        skipWhitespace();

        int pos = StringHelper.indexOf(html, zblm.a(new byte[]{}), this.pos) + zblm.a(new byte[]{}).length();
        if (pos > zblm.a(new byte[]{}).length())
        {
            int loc_url = StringHelper.indexOf(html, "\"", pos);
            if (loc_url > pos) 
                value = StringHelper.substring(html, pos, loc_url - pos);
        }

        if (PatternMatcher.isMatch(value, zblm.a(new byte[]{})))
        {
            this.pos += value.length();
            value = StringHelper.EMPTY;
        }
        return value;
    }

    /// <summary>
    /// Determines whether the specified tag is block tag.
    /// </summary>
    /// <param name="tag">The tag.</param>
    /// <returns> <c>true</c> if the specified tag is block tag; otherwise, <c>false</c>.</returns>
    private static boolean isBlockTag(String tag)
    {
        if (StringHelper.isNullOrEmpty(tag))
            return false;

        return StringHelper.equalsIgnoreCase(tag, "") ||
               StringHelper.equalsIgnoreCase(tag, "") ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, "") ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, "") ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{})) ||
               StringHelper.equalsIgnoreCase(tag, zblm.a(new byte[]{}));
    }
}
