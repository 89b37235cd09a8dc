/*
 * Serializes HTML-style markup to a TextSink, writing tags, attributes, text and character
 * references while counting line length so it can insert breaks when wrapping is enabled. A caller
 * opens a tag with writeOpenTag, openElement or writeSelfClosingTag, then adds attributes through
 * writeStartTag, writeTagName, beginAttribute and beginContent. The tag is finished lazily: most
 * writing methods call closeCurrentTag first whenever state is nonzero. Text that needs escaping
 * goes to the sink with this writer as its CharEscaper, and escapeChar picks a named entity,
 * decimal reference, hex escape or raw character based on inAttribute and useHexRefs, which
 * writeCloseTag sets from per-tag TagFlags descriptors. Spaces are held in pendingSpace and
 * written by the next write, which is what lets writeSpace turn a space into a line break.
 */
package com.aspose.email;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.internal.util.Finalization;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class HtmlWriter implements IDisposable, CharEscaper, ResettableOutput, MarkupSink, TextOutput {
    private boolean asciiOnly;
    /**
     * Characters written on the current line; wrapping compares it against 80 in the tag methods
     * and 255 in writeSpace.
     */
    private int lineLength;
    /**
     * A deferred space that the next text, character or start tag writes, or that writeSpace may
     * replace with a line break.
     */
    private boolean pendingSpace;
    /**
     * Number of open elements whose descriptor has whitespaceMode 1; while nonzero, wrapping is
     * skipped and writeIndent uses plain spaces.
     */
    private int nestingDepth;
    /**
     * Set after a tag whose content model asks for a break after it; a later tag on a line longer
     * than 80 then breaks first.
     */
    private boolean breakPending;
    /**
     * Tag-building progress: 0 no tag open, 1 tag 6 opened without a name, 2 special construct
     * open, 3 raw text, 4 tag name or finished attribute written, 5 attribute started by
     * beginAttribute, 6 attribute name written, 7 attribute value being written.
     */
    private int state;
    /**
     * Column counter that indent uses to find tab stops; writeOpenTag resets it for
     * column-resetting tags.
     */
    private int totalLength;
    /**
     * Longest line seen, recorded just before each line break resets lineLength.
     */
    private int maxLineLength;
    /**
     * currentTag from before a special construct (tag below 6) was opened, restored when it
     * closes.
     */
    private short savedTag;
    private short currentTag;
    /**
     * True when the last tag written by writeOpenTag was an end tag, that is, '/' followed the
     * '<'.
     */
    private boolean closingTag;
    /**
     * True when closeCurrentTag should finish the tag in its empty form: set for elements with
     * contentKind 0 and for special constructs.
     */
    private boolean emptyTag;
    /**
     * Set while inside an element whose literalFlags bit 0 is set; writeOpenTag then accepts only
     * that element's own end tag.
     */
    private boolean inOpenTag;
    /**
     * Chooses the branch of escapeChar; set from literalFlags bit 1 of the open literal element.
     */
    private boolean inAttribute;
    private boolean useHexRefs;
    private boolean wrapLines;
    /**
     * Destination for all output; dispose sets it to null.
     */
    private TextSink output;
    /**
     * When set, flushOutput, writeContent, writeContentChars and writeCharData throw
     * InvalidOperationException; resetState clears it.
     */
    private boolean locked;
    /**
     * Escaper passed with TextOutput writes: this writer after beginContent or beginSpacedContent,
     * null after beginAttribute, beginRaw or detachSink.
     */
    private CharEscaper sinkTarget;

    HtmlWriter(TextSink output, boolean asciiOnly, boolean wrapLines) {
        this.output = output;
        this.asciiOnly = asciiOnly;
        this.wrapLines = wrapLines;
    }

    void breakIfPending() {
        // The '\n' is only the character writeSpace tests with CharClass.needsSpace if it breaks
        // the line.
        if (pendingSpace)
            writeSpace('\n');
    }

    public void flushOutput() {
        if (locked) {
            throw new InvalidOperationException();
        }

        // Finishes a half-written tag so that no unterminated markup is left in the sink when it
        // flushes.
        if (state != 0)
            closeCurrentTag();
        output.flush();
    }

    @Override
    public boolean escapeChar(char ch, char[] chars, int[] index, int count) {
        // Returns false without writing and with index unchanged when fewer free slots remain than
        // the escape needs, so nothing partial is written.
        if (inAttribute) {
            if (useHexRefs) {
                // backslash, hex digits, trailing space
                long hexValue = ch;
                // Hex digit count; for example ch 0x4E2D gives size 4 and writes backslash, 4E2D
                // and a space, needing size + 2 = 6 slots.
                int size = hexValue < 0x10 ? 1 : (hexValue < 0x100 ? 2 : (hexValue < 0x1000 ? 3 : 4));

                if (count - index[0] < size + 2)
                    return false;

                int pos;
                chars[index[0]++] = '\\';
                // Digits are filled from the right end backward, so the most significant digit
                // lands first.
                pos = index[0] + size;
                while (hexValue != 0) {
                    long digit = hexValue & 0xF;

                    chars[--pos] = (char) (digit + (digit < 0xA ? '0' : 'A' - 0xA));
                    hexValue >>= 4;
                }

                index[0] += size;
                chars[index[0]++] = ' ';
            } else {
                if (count - index[0] < 1)
                    return false;

                // Without hex escapes, the character is copied as is, or replaced by '?' when
                // asciiOnly is set.
                chars[index[0]++] = asciiOnly ? '?' : ch;
            }
        } else {
            int code = 0;

            // The four markup characters and the Latin-1 block from U+00A0 to U+00FF map to
            // indexes into TagTable.entities; zero means no named entity.
            if (ch <= '>') {
                if (ch == '>')
                    code = 226;
                else if (ch == '<')
                    code = 176;
                else if (ch == '&')
                    code = 239;
                else if (ch == '"')
                    code = 162;
            } else if ('\u00A0' <= ch && ch <= '\u00FF')
                code = EntityTables.latin1Entities[ch - 0xA0];
            if (code != 0) {
                // named entity reference
                String name = TagTable.entities[code].name;

                // The entity name plus '&' and ';' must fit.
                if (count - index[0] < name.length() + 2)
                    return false;

                chars[index[0]++] = '&';
                StringUtils.copyChars(name, 0, chars, index[0], name.length());
                index[0] += name.length();
                chars[index[0]++] = ';';
            } else {
                // decimal numeric character reference
                long unicode = ch;
                // A char is at most 65535, so five decimal digits suffice; for example ch 8212
                // gives size 4 and writes "&#8212;", needing size + 3 = 7 slots.
                int size = unicode < 10 ? 1 : (unicode < 100 ? 2 : (unicode < 1000 ? 3 : (unicode < 10000 ? 4 : 5)));

                if (count - index[0] < size + 3)
                    return false;

                chars[index[0]++] = '&';
                chars[index[0]++] = '#';
                int pos = index[0] + size;
                while (unicode != 0) {
                    chars[--pos] = (char) (unicode % 10 + '0');
                    unicode /= 10;
                }

                index[0] += size;
                chars[index[0]++] = ';';
            }
        }

        return true;
    }

    @Override
    public byte[] getPreamble(byte[] behavior) {
        byte[] preamble;

        // In attribute mode the sink gets behavior 0 and no preamble; otherwise behavior 1 and
        // EntityTables.preambleBytes.
        if (inAttribute) {
            behavior[0] = 0;
            preamble = null;
        } else {
            if (asciiOnly)
                behavior[0] = 1;
            else {
                behavior[0] = 1;
            }
            preamble = EntityTables.preambleBytes;
        }

        return preamble;
    }

    @Override
    public boolean isAsciiOnly() {
        return asciiOnly;
    }

    @Override
    public boolean isMarkupStart(char ch) {
        // Only when asciiOnly is set does either byte of the char count: 0x3C41 returns true
        // because its high byte equals '<'.
        if (!asciiOnly)
            return false;
        else if ((ch & 0xFF) != '<')
            return (ch >> 8 & 0xFF) == '<';
        else
            return true;
    }

    @Override
    public boolean isSuspended() {
        // State queries and resets are forwarded only when the sink also implements
        // ResettableOutput; otherwise isSuspended is false.
        return output instanceof ResettableOutput &&
                ((ResettableOutput) output).isSuspended();
    }

    @Override
    public void beginBuffer() {
        if (output instanceof ResettableOutput)
            ((ResettableOutput) output).beginBuffer();
    }

    @Override
    public void resetState() {
        // Returns the writer to its no-tag, start-of-line state; asciiOnly, wrapLines, output,
        // totalLength and sinkTarget are left as they are.
        if (output instanceof ResettableOutput)
            ((ResettableOutput) output).resetState();
        breakPending = false;
        pendingSpace = false;
        lineLength = 0;
        nestingDepth = 0;
        maxLineLength = 0;
        inOpenTag = false;
        inAttribute = false;
        useHexRefs = false;
        currentTag = 0;
        savedTag = 0;
        closingTag = false;
        emptyTag = false;
        locked = false;
        state = 0;
    }

    @Override
    public void writeChar(int val) {
        // The TextOutput writes count toward both lineLength and totalLength, and pass sinkTarget
        // to decide escaping.
        lineLength++;
        totalLength++;
        output.write(val, sinkTarget);
    }

    @Override
    public void writeChars(char[] value, int start, int count) {
        lineLength += count;
        totalLength += count;
        output.write(value, start, count, sinkTarget);
    }

    @Override
    public void writeString(String value) {
        lineLength += value.length();
        totalLength += value.length();
        output.write(value, sinkTarget);
    }

    private void closeQuote() {
        // Below state 7 no value has been started, so the same two-character prefix writeText uses
        // is emitted first, giving every attribute a complete quoted value.
        if (state < 7) {
            output.write(ErrorMessageLookup.decode(""));
            lineLength += 2;
        }

        output.write('\"');
        lineLength++;
    }

    private void writeAttributeName(String name) {
        // Writes a space and the table name, leaving state 6 so the value is still open for
        // writeText or closeQuote.
        output.write(' ');
        output.write(name);
        lineLength += name.length() + 1;
        state = 6;
    }

    private void writeText(String text) {
        if (state < 7) {
            output.write(ErrorMessageLookup.decode(""));
            lineLength += 2;
        }

        // Passing this as the escaper routes the value's characters through escapeChar.
        output.write(text, this);
        lineLength += text.length();
        state = 7;
    }

    private void writeTextChars(char[] value, int start, int length) {
        if (state < 7) {
            output.write(ErrorMessageLookup.decode(""));
            lineLength += 2;
        }

        output.write(value, start, length, this);
        lineLength += length;
        state = 7;
    }

    private void writeSpace(char breakChar) {
        // A break replaces the space only on lines over 255 characters with wrapping on; the space
        // itself is then written only if needsSpace accepts breakChar.
        if (lineLength > 255 && wrapLines) {
            if (lineLength > maxLineLength)
                maxLineLength = lineLength;

            output.write(MapiTaskMode$ExpectedTokenErrors.decode(""));
            lineLength = 0;

            if (CharClass.needsSpace(breakChar)) {
                output.write(' ');
                lineLength++;
            }
        } else {
            output.write(' ');
            lineLength++;
        }

        // totalLength counts one position even when the break path writes no space.
        totalLength++;
        pendingSpace = false;
    }

    void setLocked(boolean value) {
        locked = value;
    }

    void endLine() {
        if (state != 0)
            closeCurrentTag();
        pendingSpace = false;
    }

    @Override
    public void dispose() {
        if ((output != null) && TypeResolver.IsInstance(output, IDisposable.class))
            ((output)).dispose();

        output = null;

        Finalization.suppress(this);
    }

    void writeStartTag(short tag, String value) {
        // Despite its name this writes an attribute: a prior attribute still open (state above 4)
        // is quoted off, then the name and, if value is not null, the escaped value and closing
        // quote, so value "x" becomes space, name, prefix, x and '"'.
        if (state > 4)
            closeQuote();
        writeAttributeName(TagTable.names[tag].name);
        if (value != null) {
            writeText(value);
            closeQuote();
        }
        state = 4;
    }

    TextOutput beginAttribute() {
        // Repeated calls while already in state 5 add no second separator space.
        if (state != 5) {
            if (state > 4)
                closeQuote();
            output.write(' ');
            lineLength++;
        }
        state = 5;
        // Clearing sinkTarget means text written through the returned TextOutput reaches the sink
        // with a null escaper, for a raw attribute name.
        sinkTarget = null;
        return this;
    }

    void writeTagName(short tag) {
        if (state > 4)
            closeQuote();
        // Leaves state 6, so writeContent can supply the value and closeCurrentTag or the next
        // attribute closes the quote.
        writeAttributeName(TagTable.names[tag].name);
    }

    TextOutput beginContent() {
        // Starts the value once; further calls in state 7 append to the same value, and text
        // written through the returned object is escaped by this writer.
        if (state != 7) {
            output.write(MapiTaskMode$ExpectedTokenErrors.decode(""));
            lineLength += 2;
        }
        state = 7;
        sinkTarget = this;
        return this;
    }

    public void writeContent(String text) {
        if (text == null)
            throw new ArgumentNullException(AddressErrorLookup.decode(""));
        // Together with the next check this requires state 5 or higher, meaning an attribute has
        // been started.
        if (state < 1)
            throw new InvalidOperationException();
        if (state < 5)
            throw new InvalidOperationException();
        if (locked)
            throw new InvalidOperationException();

        writeText(text);
    }

    public void writeContentChars(char[] text, int start, int length) {
        if (text == null)
            throw new ArgumentNullException(AddressErrorLookup.decode(""));
        // start may equal text.length only with length 0; for text length 10, start 10 and length
        // 0 pass, while start 4 and length 7 throw.
        if (start < 0 || start > text.length)
            throw new ArgumentOutOfRangeException(AddressErrorLookup.decode(""));
        if (length < 0 || length > text.length - start)
            throw new ArgumentOutOfRangeException(AddressErrorLookup.decode(""));
        if (state < 1)
            throw new InvalidOperationException();
        if (state < 5)
            throw new InvalidOperationException();
        if (locked)
            throw new InvalidOperationException();

        writeTextChars(text, start, length);
    }

    void writeTextUnchecked(String value) {
        // Skips the null, state and lock checks of writeContent.
        writeText(value);
    }

    void writeTextCharsUnchecked(char[] value, int start, int length) {
        writeTextChars(value, start, length);
    }

    void newLine() {
        newLineIf(false);
    }

    void newLineIfWrapped(boolean emptyOk) {
        if (state != 0)
            closeCurrentTag();
        // Does nothing when wrapping is off; with emptyOk it also skips an empty line or any line
        // inside a whitespaceMode 1 element.
        if (!wrapLines || emptyOk && (lineLength == 0 || nestingDepth != 0))
            return;

        if (lineLength > maxLineLength)
            maxLineLength = lineLength;

        output.write(MapiTaskMode$ExpectedTokenErrors.decode(""));
        lineLength = 0;
        pendingSpace = false;
        breakPending = false;
    }

    void requestSpace() {
        if (state != 0)
            closeCurrentTag();
        // The space is not written yet; the next text, character or start tag emits it, possibly
        // as a line break.
        pendingSpace = true;
        breakPending = false;
    }

    void writeSelfClosingTag(short tag) {
        // The true flag makes writeOpenTag write an end tag, which is then terminated at once.
        writeOpenTag(tag, null, true, false, false);
        closeCurrentTag();
    }

    public void writeCharData(String value) {
        if (value == null)
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        if (locked)
            throw new InvalidOperationException();

        if (state != 0)
            closeCurrentTag();

        // charAt(0) requires value to be non-empty whenever a space is pending; its first
        // character decides how writeSpace breaks.
        if (pendingSpace)
            writeSpace(value.charAt(0));

        // Written with a null escaper, and only lineLength is advanced, not totalLength.
        output.write(value, null);
        lineLength += value.length();
        breakPending = false;
    }

    void writeNonBreakingSpaces(int count) {
        if (pendingSpace)
            writeSpace('\u00a0');

        lineLength += count;
        totalLength += count;
        // Each U+00A0 goes through this writer as escaper; count 0 writes nothing.
        while (count-- != 0)
            output.write('\u00a0', this);

        breakPending = false;
    }

    void forceNewLine() {
        newLineIf(false);
    }

    void newLineIf(boolean emptyOk) {
        if (state != 0)
            closeCurrentTag();
        // With emptyOk, an empty line or one inside a whitespaceMode 1 element gets no break;
        // unlike newLineIfWrapped this breaks even when wrapping is off.
        if (emptyOk && (lineLength == 0 || nestingDepth != 0))
            return;

        if (lineLength > maxLineLength)
            maxLineLength = lineLength;

        output.write(MapiTaskMode$ExpectedTokenErrors.decode(""));
        lineLength = 0;
        pendingSpace = false;
        breakPending = false;
    }

    void writeIndent(int spacesToIndent) {
        // Inside a whitespaceMode 1 element, ordinary spaces are written directly.
        if (nestingDepth != 0) {
            lineLength += spacesToIndent;
            totalLength += spacesToIndent;

            while (spacesToIndent-- != 0)
                output.write(' ');

            pendingSpace = false;
            breakPending = false;
        } else {
            // A single column at the start of a line is one U+00A0, and lineLength is not advanced
            // for it.
            if (lineLength == 0 && spacesToIndent == 1) {
                output.write('\u00a0', this);
            } else {
                if (pendingSpace) {
                    lineLength++;
                    output.write('\u00a0', this);
                }

                // One column is held back as a pending ordinary space; for spacesToIndent 4 with
                // no pending space, three U+00A0 are written and the fourth column becomes a
                // breakable space.
                lineLength += spacesToIndent - 1;
                totalLength += spacesToIndent - 1;
                while (--spacesToIndent != 0)
                    output.write('\u00a0', this);

                pendingSpace = true;
                breakPending = false;
            }
        }
    }

    void openElement(short tag) {
        writeOpenTag(tag, null, false, false, false);
    }

    // pads up to the requested tab stop (every 8 columns)
    void indent(int tabs) {
        // For totalLength 13 and tabs 1: 13 / 8 * 8 is 8, plus 8 gives 16, minus 13 pads 3
        // columns.
        writeIndent(totalLength / 8 * 8 + 8 * tabs - totalLength);
    }

    void writeOpenTag(short tag, String text, boolean selfClosing,
                      boolean mathmlOverride, boolean svgOverride) {
        if (state != 0)
            closeCurrentTag();

        // Inside a literal element only that element's own end tag may follow; any other tag
        // number 6 or above throws.
        if (inOpenTag && tag >= 6 &&
                (!selfClosing || tag != currentTag)) {
            throw new InvalidOperationException();
        }

        byte flags = TagTable.names[tag].typeIndex;

        if (tag > 6) {
            // Elements with contentKind 0 get no separate end tag from here; their end-tag request
            // is written as a fixed wrapper around the name and returns with state and currentTag
            // unchanged, unless emptyEndBehavior is 0x78, which turns it into a start tag.
            emptyTag = (TagFlags.descriptors[flags & 0xFF].contentKind == 0);
            if (selfClosing && emptyTag)
                if (TagFlags.descriptors[flags & 0xFF].emptyEndBehavior != 0x78) {
                    output.write(ExceptionMessages.decode(""));
                    lineLength += 7;
                    if (tag > 6) {
                        output.write(TagTable.names[tag].name);
                        lineLength += TagTable.names[tag].name.length();
                    } else {
                        output.write((text != null) ? text : ExceptionMessages.decode(""));
                        lineLength += (text != null) ? text.length() : 3;
                    }
                    output.write(ExceptionMessages.decode(""));
                    lineLength += 5;
                    return;
                } else {
                    selfClosing = false;
                }
        }

        // Breaks before the tag are decided only with wrapping on and outside whitespaceMode 1
        // elements, from the tag's spacing and content models; the copies keep the shared
        // descriptors unchanged.
        if (wrapLines && nestingDepth == 0) {
            boolean workPendingSpace = pendingSpace;
            ContentModel workContentModel =
                    TagFlags.descriptors[flags & 0xFF].contentModel.copy();

            if (lineLength != 0) {
                SpacingModel workTagModel =
                        TagFlags.descriptors[flags & 0xFF].spacingModel.copy();

                // On a non-empty line a break comes first when the spacing model demands one
                // (value 1), or when the line exceeds 80 and a space or break is pending or the
                // content model prefers one (value 2).
                if (!selfClosing && workTagModel.beforeStartTag() == 1 ||
                        selfClosing && workTagModel.beforeEndTag() == 1 ||
                        (lineLength > 80 && (pendingSpace || breakPending ||
                                (!selfClosing && workContentModel.beforeStartTag() == 2) ||
                                (selfClosing && workContentModel.beforeEndTag() == 2)))) {
                    if (lineLength > maxLineLength)
                        maxLineLength = lineLength;

                    output.write(ExceptionMessages.decode(""));
                    lineLength = 0;
                    pendingSpace = false;
                }
            }

            // breakPending is set for the following output if the content model asks for a break
            // after this tag, or a pending space preceded a tag whose model gives 0, but never for
            // the end tag of tag 185.
            breakPending = (!selfClosing && workContentModel.afterStartTag() == 2 ||
                    selfClosing && workContentModel.afterEndTag() == 2 ||
                    workPendingSpace && (!selfClosing && workContentModel.afterStartTag() == 0 ||
                            selfClosing && workContentModel.afterEndTag() == 0)) &&
                    (tag != 185 || !selfClosing);
        }

        if (pendingSpace) {
            output.write(' ');
            lineLength++;
            pendingSpace = false;
        }

        // Resetting totalLength makes indent measure tab stops from this tag.
        if (TagFlags.descriptors[flags & 0xFF].resetsColumn || flags == 0x17)
            totalLength = 0;

        output.write('<');
        lineLength++;

        if (tag >= 6) {
            if (selfClosing) {
                // Ending a literal element clears the literal escaping mode, and ending a
                // whitespaceMode 1 element undoes the nestingDepth increment from writeCloseTag.
                if ((byte) (TagFlags.descriptors[flags & 0xFF].literalFlags & 0x01) != 0) {
                    inOpenTag = false;
                    inAttribute = false;
                    useHexRefs = false;
                }

                if (TagFlags.descriptors[flags & 0xFF].whitespaceMode == 1)
                    nestingDepth--;

                output.write('/');
                lineLength++;
            }

            if (tag != 6) {
                output.write(TagTable.names[tag].name);
                lineLength += TagTable.names[tag].name.length();
                state = 4;
            } else {
                if (text != null) {
                    output.write(text);
                    lineLength += text.length();
                    state = 4;
                } else {
                    state = 1;
                }

                emptyTag = false;
            }
        } else {
            // Special constructs (tag below 6) save the current tag so writeCloseTag can restore
            // it, and are closed in their empty form.
            savedTag = currentTag;

            if (tag == 1) {
                output.write(ExceptionMessages.decode(""));
                lineLength += 3;
            } else if (tag == 4) {
                output.write('%');
                lineLength++;
            } else if (tag == 2) {
                output.write(ExceptionMessages.decode(""));
                lineLength += 4;
            } else if (tag == 5) {
                output.write('?');
                lineLength++;
            } else {
                output.write('!');
                lineLength++;
            }

            state = 2;
            emptyTag = true;
        }

        currentTag = tag;
        closingTag = selfClosing;
    }

    void closeCurrentTag() {
        // emptyTag decides whether the tag is finished in its empty form.
        writeCloseTag(emptyTag);
    }

    void writeCloseTag(boolean selfClosing) {
        // Flags are read before currentTag may be restored, so spacing and literal rules apply to
        // the tag being closed.
        byte flags = TagTable.names[currentTag].typeIndex;

        if (state > 4)
            closeQuote();

        if (currentTag > 6) {
            output.write('>');
            lineLength++;
        } else {
            if (currentTag == 1) {
                output.write(AddressErrorLookup.decode(""));
                lineLength += 3;
            } else if (currentTag == 4) {
                output.write(AddressErrorLookup.decode(""));
                lineLength += 2;
            } else if (currentTag == 2) {
                output.write(AddressErrorLookup.decode(""));
                lineLength += 4;
            } else if (currentTag == 6 && selfClosing) {
                output.write(AddressErrorLookup.decode(""));
                lineLength += 3;
            } else {
                output.write('>');
                lineLength++;
            }

            currentTag = savedTag;
        }

        // After end tags with type 0x41, 0x20 or 0x26, lineLength restarts at 0 without writing a
        // break.
        if (closingTag && (flags == 0x41 || flags == 0x20 || flags == 0x26))
            lineLength = 0;

        if (wrapLines && nestingDepth == 0) {
            SpacingModel workTagModel =
                    TagFlags.descriptors[flags & 0xff].spacingModel.copy();
            ContentModel workContentModel =
                    TagFlags.descriptors[flags & 0xff].contentModel.copy();

            // Same decision as before the tag, but using the after-start or after-end values, so a
            // tag can force or prefer a break following it.
            if (!closingTag && workTagModel.afterStartTag() == 1 ||
                    closingTag && workTagModel.afterEndTag() == 1 ||
                    (lineLength > 80 && (breakPending ||
                            (!closingTag && workContentModel.afterStartTag() == 2) ||
                            (closingTag && workContentModel.afterEndTag() == 2)))) {
                if (lineLength > maxLineLength)
                    maxLineLength = lineLength;

                output.write(AddressErrorLookup.decode(""));
                lineLength = 0;
            }
        }

        // Only a start tag with content enters literal mode or a whitespaceMode 1 element; for
        // type 0x61, escapeChar additionally uses hex escapes.
        if (!closingTag && !selfClosing) {
            int bits = TagFlags.descriptors[flags & 0xFF].literalFlags;

            if ((byte) (bits & 0x01) != 0) {
                inOpenTag = true;
                inAttribute = 0 != (byte) (bits & 0x02);
                useHexRefs = (flags == 0x61);
            }

            if (TagFlags.descriptors[flags & 0xff].whitespaceMode == 1)
                nestingDepth++;
        }

        // Returning to state 0 means the next writer does not try to close this tag again.
        state = 0;
    }

    TextOutput beginRaw() {
        // State 3 makes the next closeCurrentTag finish the tag, while writeContent rejects this
        // state; text through the returned object has a null escaper.
        state = 3;
        sinkTarget = null;
        return this;
    }

    TextOutput beginSpacedContent() {
        if (state != 0)
            closeCurrentTag();
        breakPending = false;
        // U+3000 is the character writeSpace tests if it breaks the line for the pending space.
        if (pendingSpace)
            writeSpace('\u3000');
        sinkTarget = this;
        return this;
    }

    void writeCharacter(char ch) {
        if (state != 0)
            closeCurrentTag();

        if (pendingSpace)
            writeSpace(ch);

        // Escaped through this writer and counted in both lineLength and totalLength.
        output.write(ch, this);
        lineLength++;
        totalLength++;
        breakPending = false;
    }

    void writeCharRange(char[] ch, int chIndex, int length) {
        // Unlike writeCharacter this does not close an open tag; length 0 writes nothing and keeps
        // a pending space.
        if (length != 0) {
            if (pendingSpace)
                writeSpace(ch[chIndex]);

            output.write(ch, chIndex, length, this);
            lineLength += length;
            totalLength += length;
            breakPending = false;
        }
    }

    TextOutput detachSink() {
        sinkTarget = null;
        return this;
    }

    boolean hasAsciiOutput() {
        return output.hasAsciiOutput();
    }

    boolean isFormatted() {
        // Both encoding accessors require the sink to be a FormatHost, which isFormattable
        // reports.
        return TypeResolver.CastAs(output, FormatHost.class).isFormatted();
    }

    Encoding getEncodingOptions() {
        return TypeResolver.CastAs(output, FormatHost.class).getEncoding();
    }

    void setEncodingOptions(Encoding value) {
        TypeResolver.CastAs(output, FormatHost.class).setEncoding(value);
    }

    boolean isFormattable() {
        return output instanceof FormatHost;
    }

    boolean hasPendingState() {
        // True while a tag or attribute is still unfinished and the next closeCurrentTag would
        // complete it.
        return state != 0;
    }

    int getNestingDepth() {
        return this.nestingDepth;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }
}
