/*
 * Converts an HTML string to plain text in one pass. Scanner state lives in the source, position
 * and output fields, which every helper here reads and moves. convert first rewrites two
 * substrings to asterisks, then walks the input: plain characters go to a TextAccumulator, and
 * each tag is read by name. A tag may switch preformatted mode, add text from a fixed tag-to-text
 * map, emit attribute-derived text in fidelity mode, or cause its whole element to be skipped. The
 * accumulated text is HTML-decoded at the end. Each call resets the fields, so one instance
 * handles one conversion at a time.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlToTextConverter {
    /**
     * Keeps finished output in text and the unfinished normal-mode line in line. Characters reach
     * text only through flushLine, except in preformatted mode, where they are written to text
     * directly.
     */
    private static class TextAccumulator {
        private final HtmlStringBuilder text = new HtmlStringBuilder();
        private final HtmlStringBuilder line = new HtmlStringBuilder();
        /**
         * Number of blank lines flushed since the last non-blank one. It is reset by real content
         * and on entering preformatted mode.
         */
        private int blankLines = 0;
        private boolean preformatted = false;

        public final boolean isPreformatted() {
            return preformatted;
        }

        /**
         * Entering preformatted mode first flushes any pending normal line, so that text comes
         * before the raw text, and resets the blank-line run. Leaving the mode only clears the
         * flag.
         */
        public final void setPreformatted(boolean value) {
            if (value) {
                if (line.length() > 0)
                    flushLine();
                blankLines = 0;
            }
            this.preformatted = value;
        }

        public final void appendString(String source) {
            for (int i = 0; i < source.length(); i++)
                appendChar(source.charAt(i));
        }

        /**
         * In preformatted mode every character, including '\r', goes to text unchanged. Otherwise
         * '\r' is dropped, '\n' ends the line and whitespace collapses. Example: "a \t b\r\n"
         * leaves line holding "a b", which is then flushed.
         */
        public final void appendChar(char ch) {
            if (preformatted)
                text.append(ch);
            else if (ch != '\r') {
                if (ch == '\n')
                    flushLine();
                else if (CharClassifier.isWhiteSpace(ch)) {
                    // collapse runs of whitespace into a single space
                    int length = line.length();
                    // A space is added only at the start of a line or after a non-whitespace
                    // character. A leading space added this way is later removed by the trim in
                    // flushLine.
                    if (length == 0 || !CharClassifier.isWhiteSpace(line.charAt(length - 1)))
                        line.append(' ');
                } else
                    line.append(ch);
            }
        }

        // Moves the current line to the text, keeping at most one blank line in a row.
        private void flushLine() {
            String text = StringHelper.trim(line.toString());
            // The line counts as blank when nothing remains after trimming and after removing
            // every occurrence of the decoded string.
            if (StringHelper.replace(text, EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY).length() == 0) {
                blankLines++;
                // A blank line is written only as the first of its run, and only once some text
                // exists. So leading blank lines vanish and runs collapse to one: lines "a", "",
                // "", "b" come out as "a", "", "b".
                if (blankLines < 2 && this.text.length() > 0)
                    this.text.appendLine(text);
            } else {
                blankLines = 0;
                this.text.appendLine(text);
            }
            line.setLength(0);
        }

        @Override
        public String toString() {
            // Flushes a pending line so trailing text without a final newline is included. A
            // second call returns the same text, because line is empty by then.
            if (line.length() > 0)
                flushLine();
            return text.toString();
        }
    }

    /**
     * Maps lowercase tag names to text appended whenever that tag is read. Every entry maps to a
     * newline except one, which maps to a tab.
     */
    private static final Dictionary<String, String> entityMap = new Dictionary<String, String>();
    /**
     * Names of tags whose start tag makes convert discard everything up to the matching end tag.
     */
    private static final List<String> blockTags;

    static {
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem("", "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem("", "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem("", "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\t");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");
        entityMap.addItem(EncodedStrings.decode(new byte[]{}), "\n");

        blockTags = new List<String>();
        blockTags.addItem(EncodedStrings.decode(new byte[]{}));
        blockTags.addItem(EncodedStrings.decode(new byte[]{}));
        blockTags.addItem(EncodedStrings.decode(new byte[]{}));
        blockTags.addItem(EncodedStrings.decode(new byte[]{}));
        blockTags.addItem(EncodedStrings.decode(new byte[]{}));
    }

    /**
     * Returns null for null input. Otherwise it resets the output, source and position fields
     * before scanning.
     */
    public final String convert(String source, boolean fidelityMode) {
        if (source == null)
            return null;

        output = new TextAccumulator();
        // The replacement runs over the whole input, so the asterisks can also appear inside tags
        // and attribute values.
        this.source = StringHelper.replace(StringHelper.replace(source, EncodedStrings.decode(new byte[]{}), "*"), EncodedStrings.decode(new byte[]{}), "*");
        position = 0;

        // Holds a value read from one tag by readQuotedValue. It is emitted through a format
        // string at a later tag and then cleared.
        String style = StringHelper.EMPTY;
        while (!atEnd()) {
            char c = peekChar();
            if (c == '<') {
                // readTagName normally consumes the tag through its '>'. In fidelity mode, for two
                // names, it stops one character past the name, so readAttributeValue,
                // readQuotedValue and skipTag below can still read the attributes.
                String tag = StringHelper.toLower(readTagName(fidelityMode));
                if (EncodedStrings.decode(new byte[]{}).equals(tag))
                    skipTag();
                else if (EncodedStrings.decode(new byte[]{}).equals(tag)) {
                    // skipLine drops whitespace after the tag up to and including the first
                    // newline, so a line break just after the opening tag does not appear in the
                    // raw text.
                    output.setPreformatted(true);
                    skipLine();
                } else if (EncodedStrings.decode(new byte[]{}).equals(tag))
                    output.setPreformatted(false);
                else if (fidelityMode && EncodedStrings.decode(new byte[]{}).equals(tag)) {
                    // A non-empty attribute value is formatted and appended. skipTag then consumes
                    // the rest of the tag.
                    String altText = readAttributeValue();
                    if (!StringHelper.isNullOrEmpty(altText))
                        output.appendString(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{altText}));
                    skipTag();
                } else if (fidelityMode && "".equals(tag)) {
                    style = readQuotedValue();
                    skipTag();
                } else if (fidelityMode && "".equals(tag) && !StringHelper.isNullOrEmpty(style)) {
                    String styleValue = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{style});
                    output.appendString(styleValue);
                    style = StringHelper.EMPTY;
                } else if ("".equals(tag)) {
                    output.appendString(EncodedStrings.decode(new byte[]{}));
                }

                // The map lookup runs for every tag, including ones handled above, so one tag can
                // both take a branch and add mapped text. The one-element array receives
                // tryGetValue's out value.
                String[] mappedText = new String[]{null};
                boolean textFound = entityMap.tryGetValue(tag, mappedText);
                String text = mappedText[0];
                if (textFound)
                    output.appendString(text);
                // skipElement discards input through the first "/" + tag end tag; nested elements
                // of the same name are not counted.
                if (blockTags.containsItem(tag))
                    skipElement(tag, fidelityMode);
            } else if (CharClassifier.isWhiteSpace(c)) {
                // CR and LF pass through unchanged: normal mode drops '\r' and ends the line on
                // '\n', while preformatted mode keeps both.
                if (c == '\r' || c == '\n') {
                    output.appendChar(c);
                    advance();
                } else {
                    // Other whitespace, such as a tab, becomes a space outside preformatted mode
                    // and is then collapsed; inside preformatted mode it is kept as is.
                    output.appendChar(output.isPreformatted() ? c : ' ');
                    advance();
                }
            } else {
                output.appendChar(c);
                advance();
            }
        }

        // Entities are decoded only after whitespace collapsing and line trimming, so the
        // characters they produce are neither collapsed nor trimmed.
        return WebEncoder.htmlDecode(output.toString());
    }

    /**
     * Advances past the next '>', jumping over quoted sections so that a '>' inside a quoted
     * attribute value does not end the tag. At end of input the final advance does nothing.
     */
    private void skipTag() {
        while (!atEnd() && peekChar() != '>')
            if (peekChar() == '"' || peekChar() == '\'')
                skipQuoted();
            else
                advance();

        advance();
    }

    /**
     * Reads the name after '<' and optional whitespace. The name keeps a leading '/' for end tags
     * and stops at whitespace, '/' or '>'. Example: "< /P class='x'>" yields "/p", with position
     * after '>'. If the current character is not '<', the method returns the empty string without
     * moving.
     */
    protected final String readTagName(boolean fidelityMode) {
        String tag = StringHelper.EMPTY;
        if (peekChar() == '<') {
            advance();
            skipWhitespace();
            final int start = position;
            if (peekChar() == '/')
                advance();

            while (!atEnd() && !CharClassifier.isWhiteSpace(peekChar()) && peekChar() != '/' && peekChar() != '>')
                advance();

            tag = StringHelper.toLower(StringHelper.substring(source, start, position - start));
            if ("".equals(tag) && peekChar() == '>') {
                advance();
                return "";
            }

            // Outside fidelity mode attributes are always skipped. In fidelity mode two names
            // leave them unread for the caller.
            boolean parseAttributes = fidelityMode ? !"".equals(tag) && !EncodedStrings.decode(new byte[]{}).equals(tag) : true;
            while (!atEnd() && peekChar() != '>' && parseAttributes)
                if (peekChar() == '"' || peekChar() == '\'')
                    skipQuoted();
                else
                    advance();

            // Consumes the '>'. When attributes were not parsed, it consumes instead the single
            // character that ended the name.
            advance();
        }

        return tag;
    }

    // Skips everything up to and including the matching closing tag.
    protected final void skipElement(String startTagName, boolean fidelityMode) {
        String endElementName = StringHelper.concat(new String[]{"/", startTagName});
        while (!atEnd()) {
            if (peekChar() == '<') {
                String tagname = readTagName(fidelityMode);
                if (StringHelper.areEqual(tagname, endElementName))
                    return;
            } else
                advance();
        }
    }

    protected final boolean atEnd() {
        return position >= source.length();
    }

    protected final char peekChar() {
        // Returns '\0' past the end, which stops every loop here that tests for whitespace, quotes
        // or '>'.
        return position < source.length() ? source.charAt(position) : '\0';
    }

    protected final void advance() {
        // Clamped, so position never exceeds the source length and advancing at the end is
        // harmless.
        position = ArrayOps.min(position + 1, source.length());
    }

    protected final void skipWhitespace() {
        while (CharClassifier.isWhiteSpace(peekChar()))
            advance();
    }

    /**
     * Consumes whitespace up to and including the first '\n' and stops at the first non-whitespace
     * character. Example: from "  \n  x", position ends on the two spaces before x.
     */
    protected final void skipLine() {
        while (CharClassifier.isWhiteSpace(peekChar())) {
            char c = peekChar();
            advance();
            if (c == '\n')
                break;
        }
    }

    /**
     * From an opening quote, moves past the next quote of the same kind, or to end of input if
     * none follows. It does nothing when not on a quote.
     */
    protected final void skipQuoted() {
        char delim = peekChar();
        if (delim == '"' || delim == '\'') {
            advance();
            position = StringHelper.indexOfAny(source, new char[]{delim}, position);
            if (position < 0)
                position = source.length();
            else
                advance();
        }
    }

    /**
     * After skipping whitespace, compares the next characters, lowercased and as many as the
     * decoded prefix has, with that prefix. On a match it returns the text up to the next double
     * quote and leaves position after that quote. Otherwise it returns the empty string with
     * position after the whitespace.
     */
    private String readQuotedValue() {
        String value = StringHelper.EMPTY;
        skipWhitespace();
        String prefix = StringHelper.substring(source, position, EncodedStrings.decode(new byte[]{}).length());
        prefix = StringHelper.toLower(prefix);
        if (EncodedStrings.decode(new byte[]{}).equals(prefix)) {
            position += EncodedStrings.decode(new byte[]{}).length();
            int writePos = StringHelper.indexOfChar(source, '"', position);
            value = StringHelper.substring(source, position, writePos - position);
            position = writePos + 1;
        }

        return value;
    }

    private String readAttributeValue() {
        String value = StringHelper.EMPTY;
        skipWhitespace();

        // The search runs forward from position over the rest of the source, not just the current
        // tag. The value runs from just after the marker to the next double quote.
        int propertyValueIndex = StringHelper.indexOf(source, EncodedStrings.decode(new byte[]{}), position) + EncodedStrings.decode(new byte[]{}).length();
        // A miss gives -1 + marker length, one less than the length, so the test fails. A match at
        // index 0 gives exactly the length and also fails.
        if (propertyValueIndex > EncodedStrings.decode(new byte[]{}).length()) {
            final int endPropertyIndex = StringHelper.indexOf(source, "\"", propertyValueIndex);
            if (endPropertyIndex > propertyValueIndex)
                value = StringHelper.substring(source, propertyValueIndex, endPropertyIndex - propertyValueIndex);
        }

        // When the value matches the pattern, position moves ahead by the value's length and the
        // empty result means convert appends nothing.
        if (com.aspose.email.internal.regex.ImageTagPattern.isMatch(value, EncodedStrings.decode(new byte[]{}))) {
            position += value.length();
            return StringHelper.EMPTY;
        }

        return value;
    }

    /**
     * Per-call scanning state, replaced at the start of every convert call.
     */
    private TextAccumulator output;
    private String source;
    private int position;
}
