/*
 * Turns HTML-like markup into plain text in one forward pass. convertHtml resets the shared fields
 * source, position, textBuffer and skipTags, then walks source with a cursor: at '<', readTagName
 * consumes a tag and its name selects line flushes, list numbering, preformatted mode or skipping
 * an element, while other characters go into the nested line buffer with whitespace collapsed. The
 * cursor helpers all move the one position field; the peek methods put it back before returning.
 * At the end the buffered lines are collected and HTML entities are unescaped.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharUtil;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class TextFormatter {
    /**
     * Text appended before the two forced flushes of one tag branch in convertHtml.
     */
    private static final String paragraphBreak = ByteStringHelper.decode(new byte[]{});

    /**
     * Rebuilt on every conversion, so names that collectSkipTags adds last only for that
     * conversion.
     */
    private void initSkipTags() {
        this.skipTags = new List<String>();
        this.skipTags.addItem(ByteStringHelper.decode(new byte[]{}));
        this.skipTags.addItem(ByteStringHelper.decode(new byte[]{}));
        this.skipTags.addItem(ByteStringHelper.decode(new byte[]{}));
        this.skipTags.addItem(ByteStringHelper.decode(new byte[]{}));
    }

    /**
     * Stores the callback, then converts without reading attribute values.
     */
    public final String convert(String tml, HyperlinkRenderingCallback callback) {
        this.hyperlinkCallback = callback;
        return convertHtml(tml, false);
    }

    /**
     * Stays set after convert returns, so a later direct convertHtml call still uses it.
     */
    private HyperlinkRenderingCallback hyperlinkCallback;

    /**
     * Null input returns null; any other call replaces the shared fields, so one instance handles
     * one conversion at a time.
     */
    public final String convertHtml(String html, boolean readAttributeValues) {
        if (html == null) {
            return null;
        }
        initSkipTags();
        this.textBuffer = new TextBuffer();
        // Two fixed substrings are replaced by '*' before any parsing.
        this.source = StringHelper.replace(StringHelper.replace(html, ByteStringHelper.decode(new byte[]{}), "*"), ByteStringHelper.decode(new byte[]{}), "*");
        this.position = 0;
        // Carried from the tag that reads it to a later tag that writes it out.
        String nextAttributeValue = StringHelper.Empty;
        // 0, 1 or 2; with 2 the items are numbered
        int paragraphMode = 0;
        // Item counter for numbered lists, reset whenever a list mode is set or left.
        int nesting = 0;
        // Lets only the first tag of one fixed name trigger its double flush.
        boolean skipOutput = true;
        boolean skipBlockLevels = false;

        // Every branch moves position forward: readTagName always steps past the '<', and the text
        // branches call advance, so the loop ends at the end of source.
        while (!isAtEnd())
        {
            char currentChar = currentChar();
            if (currentChar == '<')
            {
                // With a callback set and the peeked name equal to the fixed name, the text from
                // this '<' through the closing tag's '>' goes to the callback and its result is
                // appended; none of the tag branches below run.
                if (this.hyperlinkCallback != null && "".equals(peekTagName()))
                {
                    String hyperlinkContent = readElementContent("");
                    this.textBuffer.appendText(this.hyperlinkCallback.invoke(hyperlinkContent));
                    continue;
                }

                // tryParse becomes true when one of the tag's quoted values matches the fixed
                // texts checked in readTagName; for one fixed name skipToTagEnd then runs instead
                // of skipElement.
                boolean[] tryParse = {false};
                String tagName = StringHelper.toLower(readTagName(readAttributeValues, tryParse));
                if (tryParse[0]) {
                    // The tag's attributes matched, so its element is skipped
                    if (ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                        skipToTagEnd();
                        continue;
                    }
                    skipElement(tagName, readAttributeValues);
                    continue;
                }
                // At most one of the name branches below runs; after it, trailing whitespace,
                // tagReplacements and skipTags are handled for every tag.
                if (ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    skipToTagEnd();
                } else if (ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    // Turning preformatted on first flushes a pending line; skipToLineEnd then
                    // drops whitespace up to and including the first newline after the tag.
                    this.textBuffer.setPreformatted(true);
                    skipToLineEnd();
                } else if (ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    this.textBuffer.setPreformatted(false);
                } else if (readAttributeValues && ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    // readSpecialValue reads from the cursor; a non-empty result is appended
                    // through a fixed format, and skipToTagEnd then moves past the next '>'.
                    String attributeName = readSpecialValue();
                    if (!StringHelper.isNullOrEmpty(attributeName)) {
                        String format = ByteStringHelper.decode(new byte[]{});
                        this.textBuffer.appendText(StringHelper.format(format, new Object[]{attributeName}));
                    }
                    skipToTagEnd();
                } else if (readAttributeValues && "".equals(tagName)) {
                    // The value is kept across tags until a later tag writes it out and clears it.
                    nextAttributeValue = readAttributeValue();
                    skipToTagEnd();
                } else if (readAttributeValues && "".equals(tagName) &&
                        !StringHelper.isNullOrEmpty(nextAttributeValue)) {
                    String format = ByteStringHelper.decode(new byte[]{});
                    this.textBuffer.appendText(StringHelper.format(format, new Object[]{nextAttributeValue}));
                    nextAttributeValue = StringHelper.Empty;
                } else if (ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    // peekElementContent leaves the cursor in place; the line is flushed without
                    // force when the content starts with the fixed prefix or the pending line is
                    // not empty.
                    String elementContent = peekElementContent(tagName);
                    if (StringHelper.startsWith(elementContent, ByteStringHelper.decode(new byte[]{}))) {
                        this.textBuffer.flushLine(false);
                    } else if (this.textBuffer.peekLine().length() > 0) {
                        this.textBuffer.flushLine(false);
                    }
                } else if ("".equals(tagName)) {
                    // Unlike the branch above, the peeked content is lowercased before its prefix
                    // test, and the flush is forced.
                    String lowerContent = StringHelper.toLower(peekElementContent(tagName));
                    if (StringHelper.startsWith(lowerContent, ByteStringHelper.decode(new byte[]{}))) {
                        this.textBuffer.flushLine(true);
                    }
                } else if ("".equals(tagName)) {
                    // skipOutput starts true, so only the first such tag acts; it forces two
                    // flushes unless skipBlockLevels was already set.
                    if (skipOutput) {
                        skipOutput = false;
                        if (!skipBlockLevels) {
                            this.textBuffer.flushLine(true);
                            this.textBuffer.flushLine(true);
                        }
                    }
                } else if ("".equals(tagName)) {
                    // The second forced flush appends an empty line, since forced flushes keep
                    // blank lines.
                    this.textBuffer.appendText(paragraphBreak);
                    this.textBuffer.flushLine(true);
                    this.textBuffer.flushLine(true);
                } else if ("".equals(tagName)) {
                    this.textBuffer.flushLine(true);
                } else if ("".equals(tagName)) {
                    // Entering either list mode resets the item counter and forces a flush.
                    paragraphMode = 1;
                    nesting = 0;
                    this.textBuffer.flushLine(true);
                } else if ("".equals(tagName)) {
                    paragraphMode = 2;
                    nesting = 0;
                    this.textBuffer.flushLine(true);
                } else if (ByteStringHelper.decode(new byte[]{}).equals(tagName) ||
                        ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    // Either closing name returns to plain mode; the counter restarts at the next
                    // list.
                    paragraphMode = 0;
                    nesting = 0;
                } else if ("".equals(tagName)) {
                    // In numbered mode the counter is pre-incremented, so the first item is
                    // formatted with 1 and the next with 2; other modes append a fixed marker.
                    if (paragraphMode == 2) {
                        String format = ByteStringHelper.decode(new byte[]{});
                        this.textBuffer.appendText(StringHelper.format(format, new Object[]{++nesting}));
                    } else {
                        String format = ByteStringHelper.decode(new byte[]{});
                        this.textBuffer.appendText(format);
                    }
                } else if (ByteStringHelper.decode(new byte[]{}).equals(tagName)) {
                    // skipBlockLevels stops the double flush of the skipOutput branch;
                    // collectSkipTags consumes the element and may add names to skipTags for the
                    // rest of this conversion.
                    skipBlockLevels = true;
                    collectSkipTags();
                }

                // A space right after the tag adds one space; skipWhitespaceAfterTag then consumes
                // the whole run and may add another, which appendSpace drops because the line
                // already ends in a space.
                if (currentChar() == '\r' ||
                        currentChar() == '\n' ||
                        currentChar() == ' ')
                {
                    if (currentChar() == ' ')
                    {
                        this.textBuffer.appendSpace();
                    }
                    skipWhitespaceAfterTag(tagName);
                }

                // A tag listed in tagReplacements adds its text; a '\n' flushes the pending line
                // through appendChar, while a '\t' stays in the line.
                String[] replacementOut = new String[] {null};
                boolean setFlag = tagReplacements.tryGetValue(tagName, replacementOut);
                String replacement = replacementOut[0];

                if (setFlag)
                {
                    this.textBuffer.appendText(replacement);
                }

                // Elements named in skipTags are consumed through their closing tag, after any
                // replacement text has been added.
                if (this.skipTags.containsItem(tagName))
                {
                    skipElement(tagName, readAttributeValues);
                }
            }
            else if (CharUtil.isWhiteSpace(currentChar))
            {
                // Normalize whitespace
                if (this.textBuffer.isPreformatted())
                {
                    // Preformatted text keeps every whitespace character as it is.
                    this.textBuffer.appendChar(currentChar);
                }
                else
                {
                    // Outside preformatted mode, space, CR and LF collapse through appendSpace,
                    // while other whitespace such as a tab is appended unchanged.
                    if (currentChar == ' ' ||
                            currentChar == '\r' ||
                            currentChar == '\n')
                    {
                        this.textBuffer.appendSpace();
                    }
                    else
                    {
                        this.textBuffer.appendChar(currentChar);
                    }
                }
                advance();
            }
            else
            {
                // Entities stay escaped here and are decoded only at the end, so an encoded '<'
                // never starts a tag.
                this.textBuffer.appendChar(currentChar);
                advance();
            }
        }

        // Unescape common HTML entities
        return HttpUtility.unescapeHtml(this.textBuffer.getResult());
    }

    /**
     * Rebuilt by every convertHtml call; holds the current line and the finished text.
     */
    private TextBuffer textBuffer;

    /**
     * The input after the two replacements; every cursor method reads from it.
     */
    private String source;

    /**
     * Index into source; it stays within 0..source.length().
     */
    private int position;

    /**
     * Consumes the element through its closing tag, lowercases the content and removes spaces and
     * a fixed text, then returns early unless a fixed text occurs in the result.
     */
    private void collectSkipTags() {
        String elementContent = readElementContent(ByteStringHelper.decode(new byte[]{}));
        String loweredContent = StringHelper.toLower(elementContent);
        String cleanedContent = StringHelper.replace(
            StringHelper.replace(loweredContent, " ", StringHelper.Empty),
            ByteStringHelper.decode(new byte[]{}),
            StringHelper.Empty);

        if (!StringHelper.contains(cleanedContent, ByteStringHelper.decode(new byte[]{})))
        {
            return;
        }

        // The regex runs under a timeout, and on timeout nothing is added; among successful
        // matches, only those whose text contains a fixed text and whose group 1 matched add that
        // group to skipTags.
        TaskResult result = TimeoutRunner.runWithTimeout(new Regex(ByteStringHelper.decode(new byte[]{}), 66), new ExecutionOptions(cleanedContent));

        if (!result.isTimedOut())
        {
            for (Match expression1 : result.getResult())
            {
                if (expression1.isSuccess())
                {
                    if (StringHelper.contains(expression1.getValue(), ByteStringHelper.decode(new byte[]{})))
                    {
                        if (expression1.getGroups().get(1).isSuccess())
                        {
                            this.skipTags.addItem(expression1.getGroups().get(1).getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Consumes tags and text up to and including the first tag named '/' plus elementName. The
     * result starts at the cursor, so when called on an opening '<' it includes both the opening
     * and the closing tag; without a closing tag the cursor ends at the end of source and the
     * result is empty.
     */
    private String readElementContent(String elementName) {
        int startPosition = this.position;
        // readTagName lowercases the names it returns, so elementName must be lowercase to match.
        String elementClosing = StringHelper.concat(new String[]{"/", elementName});

        while (!isAtEnd())
        {
            if (currentChar() == '<')
            {
                boolean[] successfullyFetched = {false};
                String fetchedElement = readTagName(false, successfullyFetched);

                if (StringHelper.areEqual(fetchedElement, elementClosing))
                {
                    return StringHelper.substring(this.source, startPosition, this.position - startPosition);
                }
            }
            else
            {
                advance();
            }
        }
        return StringHelper.Empty;
    }

    /**
     * Same scan as readElementContent, but it always restores the cursor and stops before the
     * closing tag's '<': with the cursor just after <p> in <p>ab</p> it returns ab. Only the first
     * closing tag counts, so a nested element of the same name ends the content early.
     */
    private String peekElementContent(String elementName) {
        int startPosition = this.position;
        String elementClosing = StringHelper.concat(new String[]{"/", elementName});

        while (!isAtEnd())
        {
            if (currentChar() == '<')
            {
                // Start of this tag, so the closing tag stays out of the result.
                int pos = this.position;

                boolean[] successfullyFetched = {false};
                String fetchedElement = readTagName(false, successfullyFetched);

                if (StringHelper.areEqual(fetchedElement, elementClosing))
                {
                    this.position = startPosition;
                    return StringHelper.substring(this.source, startPosition, (pos - startPosition));
                }
            }
            else
            {
                advance();
            }
        }
        this.position = startPosition;

        return StringHelper.Empty;
    }

    /**
     * Unlike readTagName this does not skip whitespace after '<', reads no attributes and restores
     * the cursor; </A > gives /a, and a cursor not on '<' gives an empty string.
     */
    protected final String peekTagName() {
        int startPosition = this.position;

        String tagName = StringHelper.Empty;

        if (currentChar() == '<')
        {
            advance();
            int startTag = this.position;

            if (currentChar() == '/')
            {
                advance();
            }

            while (!isAtEnd() && !CharUtil.isWhiteSpace(currentChar()) && currentChar() != '/' &&
                    currentChar() != '>')
            {
                advance();
            }

            tagName = StringHelper.toLower(StringHelper.substring(this.source, startTag, this.position - startTag));
        }

        this.position = startPosition;

        return tagName;
    }

    /**
     * Stops just past the next '>', or at the end of source when there is none.
     */
    private void skipToTagEnd() {
        while (!isAtEnd() && currentChar() != '>')
        {
            advance();
        }
        advance();
    }

    /**
     * Expects the cursor on '<'; otherwise it returns an empty name without moving. The name is
     * lowercased and keeps a leading '/', so closing tags compare as /name.
     */
    protected final String readTagName(boolean readAttributeValues, boolean[] tryParse)
    {
        tryParse[0] = false;

        String tagName = StringHelper.Empty;

        if (currentChar() == '<')
        {
            advance();
            skipWhitespace();
            int startTag = this.position;

            if (currentChar() == '/')
            {
                advance();
            }

            while (!isAtEnd() && !CharUtil.isWhiteSpace(currentChar()) &&
                    currentChar() != '/' && currentChar() != '>')
            {
                advance();
            }

            tagName = StringHelper.toLower(StringHelper.substring(this.source, startTag, this.position - startTag));

            // For this fixed name followed by '>' or '/', the tag ends at once: one or two
            // characters are consumed and no attributes are read.
            if ("".equals(tagName))
            {
                if (currentChar() == '>' ||
                        currentChar() == '/')
                {
                    advance();
                    if (currentChar() == '>')
                    {
                        advance();
                    }

                    return "";
                }
            }

            // With readAttributeValues false the attribute scan always runs; with it true, two
            // fixed names skip the scan, leaving the cursor one character past the name so the
            // caller can read the attributes itself.
            boolean insideTag = readAttributeValues ?
                    !"".equals(tagName) && !ByteStringHelper.decode(new byte[]{}).equals(tagName)
                    : true;

            // Collects the unquoted characters of the tag so far; a quoted value sets tryParse
            // when this text contains one fixed text and the value, with whitespace removed,
            // contains another, both compared ignoring case.
            TextBuilder comment = new TextBuilder(300);

            while (!isAtEnd() && currentChar() != '>' &&
                    insideTag)
            {
                if (currentChar() == '"' ||
                        currentChar() == '\'')
                {
                    String[] quotedValueOut = new String[] {null};
                    // A quote not closed before the next '>' makes readQuotedValue step past that
                    // quote only, so the loop still moves forward.
                    final boolean setFlag = readQuotedValue(quotedValueOut);
                    String quotedValue = quotedValueOut[0];
                    if (setFlag && containsIgnoreCase(comment.toString(), ByteStringHelper.decode(new byte[]{})) &&
                            containsIgnoreCase(removeWhitespace(quotedValue), ByteStringHelper.decode(new byte[]{})))
                    {
                        tryParse[0] = true;
                    }
                }
                else
                {
                    comment.append(currentChar());
                    advance();
                }
            }
            // Steps past the '>' that ended the scan, or stays put at the end of source.
            advance();
        }
        return tagName;
    }

    /**
     * Tries start positions from the last possible one down to 0, testing the first character in
     * both cases before a full case-insensitive regionMatches. An empty subString matches, and a
     * source shorter than subString never does; source abc and BC match at index 1.
     */
    private static boolean containsIgnoreCase(String source, String subString)
    {
        int subCount = subString.length();

        if (subCount == 0)
        {
            return true;
        }

        char firstLower = Character.toLowerCase(subString.charAt(0));
        char firstUpper = Character.toUpperCase(subString.charAt(0));

        for (int i = source.length() - subCount; i >= 0; i--)
        {
            char current = source.charAt(i);

            if (current == firstLower || current == firstUpper)
            {
                if (source.regionMatches(true, i, subString, 0, subCount))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drops every whitespace character: a b, a tab and c becomes abc.
     */
    private static String removeWhitespace(String source)
    {
        TextBuilder result = new TextBuilder(1000);

        for (int i = 0; i < source.length(); i++)
        {
            final char current = source.charAt(i);

            if (!CharUtil.isWhiteSpace(current))
            {
                result.append(current);
            }
        }
        return result.toString();
    }

    /**
     * Consumes everything through the first closing tag with this name, or the rest of source if
     * none. readAttributeValues is passed on so inner tags are read as in the main loop; their
     * tryParse results are ignored.
     */
    protected final void skipElement(String elementName, boolean readAttributeValues)
    {
        String elementClosing = StringHelper.concat(new String[]{"/", elementName});

        while (!isAtEnd())
        {
            if (currentChar() == '<')
            {
                boolean[] successfullyFetched = {false};
                String fetchedElement = readTagName(readAttributeValues, successfullyFetched);

                if (StringHelper.areEqual(fetchedElement, elementClosing))
                {
                    return;
                }
            }
            else
            {
                advance();
            }
        }
    }

    protected final boolean isAtEnd() {
        return this.position >= this.source.length();
    }

    /**
     * Returns '\0' past the end instead of throwing, so loops that test the current character can
     * run up to the end.
     */
    protected final char currentChar() {
        return this.position < this.source.length() ? this.source.charAt(this.position) : '\0';
    }

    protected final void advance() {
        // Clamped, so advancing at the end leaves position at source.length().
        this.position = IntegerHelper.min(this.position + 1, this.source.length());
    }

    protected final void skipWhitespace() {
        while (CharUtil.isWhiteSpace(currentChar()))
        {
            advance();
        }
    }

    /**
     * Consumes the whitespace run after a tag; only for a block tag does a space in the run add a
     * space, so a run of a newline and a space adds one while a run of just a newline adds none.
     */
    protected final void skipWhitespaceAfterTag(String originTag)
    {
        boolean isBlockTag = isBlockTag(originTag);
        boolean hasSpace = false;

        while (CharUtil.isWhiteSpace(currentChar()))
        {
            if (isBlockTag && currentChar() == ' ')
            {
                hasSpace = true;
            }
            advance();
        }

        if (hasSpace)
        {
            this.textBuffer.appendSpace();
        }
    }

    /**
     * Consumes whitespace up to and including the first '\n', stopping earlier at the first
     * non-whitespace character: two spaces, a newline, two spaces and x loses only the first three
     * characters.
     */
    protected final void skipToLineEnd() {
        while (CharUtil.isWhiteSpace(currentChar()))
        {
            char value = currentChar();
            advance();
            if (value == '\n')
            {
                return;
            }
        }
    }

    /**
     * With the cursor on a quote, accepts the value only when its closing quote comes at or before
     * the next '>'; the result then holds the text between the quotes and the cursor sits past the
     * closing quote. A quoted a>b fails because '>' comes first, and the cursor then only moves
     * past the opening quote.
     */
    protected final boolean readQuotedValue(String[] result) {
        result[0] = StringHelper.Empty;

        char quoteChar = currentChar();

        if (quoteChar != '"' && quoteChar != '\'')
        {
            return false;
        }

        advance();

        int start = this.position;
        int spos = StringHelper.indexOfChar(this.source, '>', this.position);
        int epos = StringHelper.indexOfChar(this.source, quoteChar, this.position);

        if (epos >= 0 && spos >= 0 && epos <= spos)
        {
            this.position = epos;
            result[0] = StringHelper.substring(this.source, start, this.position - start);
            advance();
            return true;
        }
        else
        {
            advance();
        }
        return false;
    }

    /**
     * Compares the lowercased text at the cursor, as long as the first fixed prefix, with two
     * fixed prefixes. On a match the value runs to the next double quote, or to the next single
     * quote if there is none, and the cursor moves past it; without either, the rest of source is
     * taken.
     */
    private String readAttributeValue()
    {
        String value = StringHelper.Empty;
        skipWhitespace();
        String prefix = StringHelper.toLower(StringHelper.substring(this.source, this.position, ByteStringHelper.decode(new byte[]{}).length()));
        if (ByteStringHelper.decode(new byte[]{}).equals(prefix) ||
                ByteStringHelper.decode(new byte[]{}).equals(prefix))
        {
            this.position = this.position + ByteStringHelper.decode(new byte[]{}).length();

            int endIndex = StringHelper.indexOfChar(this.source, '"', this.position);
            if (endIndex < 0)
            {
                endIndex = StringHelper.indexOfText(this.source, "'", this.position);
            }

            if (endIndex > 0)
            {
                value = StringHelper.substring(this.source, this.position, endIndex - this.position);
                this.position = ++endIndex;
            }
            else
            {
                // No Char found.
                value = StringHelper.substringFrom(this.source, this.position);
                this.position = this.source.length() - 1;
            }
        }

        return value;
    }

    /**
     * Finds a fixed text from the cursor and takes what follows it up to the next double quote, if
     * that is non-empty. A miss gives -1 plus the text's length, which is not greater than that
     * length, so the value stays empty. A value matching a fixed pattern only moves the cursor
     * forward by its length and is returned empty.
     */
    private String readSpecialValue()
    {
        String value = StringHelper.Empty;

        skipWhitespace();

        int startIndex = StringHelper.indexOf(this.source, ByteStringHelper.decode(new byte[]{}), this.position) +
                ByteStringHelper.decode(new byte[]{}).length();

        if (startIndex > ByteStringHelper.decode(new byte[]{}).length())
        {
            int endIndex = StringHelper.indexOf(this.source, "\"", startIndex);
            if (endIndex > startIndex)
            {
                value = StringHelper.substring(this.source, startIndex, (endIndex - startIndex));
            }
        }

        if (Regex.isMatch(value, ByteStringHelper.decode(new byte[]{})))
        {
            this.position += value.length();
            value = StringHelper.Empty;
        }

        return value;
    }

    /**
     * Null or empty is never a block tag; otherwise the name must equal one of the fixed names.
     */
    private static boolean isBlockTag(String value)
    {
        return !StringHelper.isNullOrEmpty(value) &&
                (StringHelper.areEqual(value, "") ||
                        StringHelper.areEqual(value, "") ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, "") ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, "") ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})) ||
                        StringHelper.areEqual(value, ByteStringHelper.decode(new byte[]{})));
    }

    /**
     * Two-stage output: text gathers in lineBuffer until a flush trims it into resultBuffer, while
     * preformatted text goes straight to resultBuffer.
     */
    private static class TextBuffer {

        private final TextBuilder resultBuffer;

        private final TextBuilder lineBuffer;

        private boolean preformatted;

        public final String peekLine()
        {
            return this.lineBuffer.toString();
        }

        public final boolean isPreformatted()
        {
            return this.preformatted;
        }

        /**
         * Turning preformatted on flushes a pending line first, so it lands before the
         * preformatted text; turning it off flushes nothing.
         */
        public final void setPreformatted(boolean value)
        {
            if (value && this.lineBuffer.length() > 0)
            {
                flushLine(false);
            }
            this.preformatted = value;
        }

        public TextBuffer()
        {
            this.resultBuffer = new TextBuilder();
            this.lineBuffer = new TextBuilder();
            this.preformatted = false;
        }

        /**
         * Each character goes through appendChar, so a '\n' inside text flushes the line.
         */
        public final void appendText(String text)
        {
            for (int i = 0; i < text.length(); i++)
            {
                appendChar(text.charAt(i));
            }            
        }

        /**
         * In preformatted mode even '\n' goes to the result unchanged; otherwise '\n' ends the
         * line and is not stored.
         */
        public final void appendChar(char value)
        {
            if (this.preformatted)
            {
                this.resultBuffer.append(value);
            }
            else
            {
                if (value == '\n')
                {
                    flushLine(false);
                }
                else
                {
                    this.lineBuffer.append(value);
                }
            }
        }

        /**
         * A line starting with whitespace is trimmed and put into a fixed format, other lines are
         * only trimmed, and a fixed text is then replaced by a space. A forced flush appends even
         * an empty line, while a plain flush drops a line of only whitespace such as three spaces;
         * the line buffer is cleared in both cases.
         */
        public final void flushLine(boolean forceFlush)
        {
            String line = this.lineBuffer.length() > 0 && CharUtil.isWhiteSpace(this.lineBuffer.charAt(0)) ?
                    StringHelper.format(ByteStringHelper.decode(new byte[]{}),
                            new Object[]{StringHelper.trim(this.lineBuffer.toString())}) :
                    StringHelper.trim(this.lineBuffer.toString());

            String format = ByteStringHelper.decode(new byte[]{});
            if (forceFlush)
            {
                this.resultBuffer.appendString(StringHelper.replace(line, format, " "));
            }
            else if (StringHelper.trim(line).length() > 0)
            {
                this.resultBuffer.appendString(StringHelper.replace(line, format, " "));
            }
            this.lineBuffer.setLength(0);
        }
        /**
         * Outside preformatted mode a space is added only after a non-space character, so runs
         * collapse and a line never starts with one: a, space, space gives "a ".
         */
        public final void appendSpace()
        {
            if (this.preformatted ||
                    (this.lineBuffer.length() > 0 &&
                            this.lineBuffer.charAt(this.lineBuffer.length() - 1) != ' '))
            {
                appendChar(' ');
            }
        }

        /**
         * A pending line is flushed without force, so a blank last line is dropped.
         */
        public final String getResult()
        {
            if (this.lineBuffer.length() > 0)
            {
                flushLine(false);
            }
            return this.resultBuffer.toString();
        }
    }

    /**
     * Maps a lowercased tag name to the text appended after that tag, either '\n' or '\t'; built
     * once and shared by all instances.
     */
    private static final Dictionary<String, String> tagReplacements;

    static {
        tagReplacements = new Dictionary<String, String>();
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\t");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\t");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
        tagReplacements.addItem(ByteStringHelper.decode(new byte[]{}), "\n");
    }

    /**
     * Names whose elements are skipped; reset to the fixed four by each conversion and extended by
     * collectSkipTags.
     */
    private List<String> skipTags;
}
