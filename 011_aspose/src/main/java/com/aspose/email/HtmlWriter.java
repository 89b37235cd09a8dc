/*
 * Writes HTML markup to an AbstractTextWriter, tracking the open tag, line length and nesting
 * depth so that pretty-printing can break long lines. Callers open a tag with openTag or beginTag
 * and add attributes through writeTagName, beginAttribute, beginAttributeValue or
 * setAttributeValue. The next text, tag or break call closes the open tag through closeCurrentTag,
 * as writeState directs. The writer is also the TextEncoder handed back to the output, so
 * tryEncode escapes characters in values and content. A space is held back so it can later become
 * a CRLF, and finish must come last to close the final tag and flush.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;

final class HtmlWriter implements IEncodingSink, TextEncoder, CharSink, ValueUtil, IDisposable
{
    /**
     * Set by beginTag from the tag table's trailing break rules; while set, the next tag or tag
     * close past column 80 forces a CRLF. Text and line breaks clear it.
     */
    private boolean blockBoundary;
    private boolean prettyPrint;
    private boolean inPlainText;
    private boolean rawText;
    /**
     * Encoder passed to output by the CharSink writes: this while in an attribute value or
     * content, so tryEncode escapes; null after beginAttribute or endAttributeValue.
     */
    private TextEncoder currentTarget;
    private boolean asciiOnly;
    private boolean emptyElement;
    private boolean htmlOutput;
    /**
     * A space held back until the next output is known, so wrapSpace can turn it into a line break
     * instead.
     */
    private boolean pendingSpace;
    /**
     * Characters on the current output line, compared against the 80 and 255 thresholds; every
     * CRLF resets it to 0.
     */
    private int lineLength;
    private boolean preserveText;
    private boolean inRawMarkup;
    /**
     * Raised by start tags whose table entry has nestDelta 1 and lowered by their end tags; while
     * above zero, pretty-print breaks are skipped and writeSpaces writes plain spaces.
     */
    private int nestingDepth;
    /**
     * Longest line length seen, updated just before each CRLF.
     */
    private int maxLineLength;
    private AbstractTextWriter output;
    /**
     * 0 when no tag is open. Other values: 1 anonymous tag, 2 comment or other declaration, 3 text
     * node, 4 after a tag name, 5 attribute begun, 6 after an attribute name, 7 inside a quoted
     * value. Values above 4 mean a closing quote is still owed.
     */
    private int writeState;
    /**
     * Holds currentTag while a comment or other declaration is open; closeTag restores it when the
     * declaration ends.
     */
    private OpCode previousTag;
    private OpCode currentTag;
    /**
     * Column used by alignToTabStop; block tags reset it to 0, CRLFs do not.
     */
    private int absoluteColumn;

    HtmlWriter(AbstractTextWriter writer, boolean asciiOnly, boolean prettyPrint)
    {
        previousTag = new OpCode();
        currentTag = new OpCode();
        output = writer;
        this.asciiOnly = asciiOnly;
        this.prettyPrint = prettyPrint;
    }

    /**
     * Emits a held space through wrapSpace, which may turn it into a CRLF on a long line.
     */
    final void flushPendingSpace()
    {
        if (pendingSpace)
            wrapSpace('\n');
    }

    /**
     * Throws while inPlainText is set; otherwise closes any tag still open and flushes the output.
     */
    public final void finish()
    {
        if (inPlainText)
            throw new IllegalStateException();
        if (writeState != 0)
            closeCurrentTag();
        output.flush();
    }

    /**
     * Called back by the output for a character to escape; writes the escaped form at pos[0] and
     * advances it. Returns false, writing nothing, when the slots left before end are too few for
     * the whole form, so no character is half-written.
     */
    public final boolean tryEncode(char c, char[] buffer, int[] pos, int end)
    {
        if (preserveText)
        {
            if (rawText)
            {
                // Backslash hex escape plus a trailing space, with the digit count taken from the
                // value range. Example: c = 0xE9 (233) has 2 digits and becomes "\E9 " in 4 slots,
                // filled right to left by the loop below.
                int digits = c < 16L ? 1 : c < 256L ? 2 : c < 4096L ? 3 : 4;
                if (end - pos[0] < digits + 2)
                    return false;
                buffer[pos[0]++] = '\\';
                int j = pos[0] + digits;
                long n;
                for (n = c; n != 0L; n >>= 4)
                {
                    long digit = n & 15L;
                    // Adds 48 to give '0'-'9' and 55 to give 'A'-'F', so the hex digits are upper
                    // case.
                    buffer[--j] = (char)(digit + (digit < 10L ? 48L : 55L));
                }
                pos[0] += digits;
                buffer[pos[0]++] = ' ';
            }
            else
            {
                if (end - pos[0] <= 0)
                    return false;
                // Under preserveText without rawText the character is copied as is, or replaced by
                // '?' when asciiOnly.
                buffer[pos[0]++] = asciiOnly ? '?' : c;
            }
        }
        else
        {
            int k = 0;
            // Only the four markup characters below 63 and the 0xA0-0xFF range can map to a named
            // entity; every other character keeps k at 0 and falls through to the decimal form.
            if (c <= 62)
            {
                if (c == '>')
                    k = 226;
                else
                if (c == '<')
                    k = 176;
                else
                if (c == '&')
                    k = 239;
                else
                if (c == '"')
                    k = 162;
            }
            else
            if (c >= '\240' && c <= '\377')
                k = Converter.latin1Table[c - 160];
            if (k != 0)
            {
                String name = CssFlags.entities[k].name;
                // Needs room for the name plus '&' and ';'.
                if (end - pos[0] < name.length() + 2)
                    return false;
                buffer[pos[0]++] = '&';
                StringHelper.getChars(name, 0, buffer, pos[0], name.length());
                pos[0] += name.length();
                buffer[pos[0]++] = ';';
            }
            else
            {
                // Otherwise a decimal reference; a char is at most 65535, so 5 digits suffice. For
                // U+263A (9786) this writes "&#9786;" in 7 slots.
                int digits = c < 10L ? 1 : c < 100L ? 2 : c < 1000L ? 3 : c < 10000L ? 4 : 5;
                if (end - pos[0] < digits + 3)
                    return false;
                buffer[pos[0]++] = '&';
                buffer[pos[0]++] = '#';
                int j = pos[0] + digits;
                long n;
                for (n = c; n != 0L; n /= 10L)
                    buffer[--j] = (char)((n % 10L) + 48L);
                pos[0] += digits;
                buffer[pos[0]++] = ';';
            }
        }
        return true;
    }

    /**
     * Under preserveText it reports 0 and returns null; otherwise it reports 1 and returns
     * Converter.replacement.
     */
    public final byte[] transform(byte[] inputState)
    {
        if (preserveText)
        {
            inputState[0] = 0;
            return null;
        }
        inputState[0] = asciiOnly ? (byte)1 : (byte)1;
        return Converter.replacement;
    }

    public final boolean hasPending()
    {
        return asciiOnly;
    }

    public final boolean canEncode(char c)
    {
        return asciiOnly
            ? !((short)(c & 255 & 255) != '<') || !((short)((c >> 8 & 255) & 255) != '<')
            : false;
    }

    /**
     * Delegates only when the output is an IEncodingSink, otherwise reports not full; flushBuffer
     * and reset follow the same rule.
     */
    public final boolean isBufferFull()
    {
        return output instanceof IEncodingSink ? ((IEncodingSink)output).isBufferFull() : false;
    }

    public final void flushBuffer()
    {
        if (output instanceof IEncodingSink)
            ((IEncodingSink)output).flushBuffer();
    }

    /**
     * Returns to the starting write state. The output, asciiOnly, prettyPrint and absoluteColumn
     * are kept, and currentTag becomes OpCode.None.
     */
    public final void reset()
    {
        if (output instanceof IEncodingSink)
            ((IEncodingSink)output).reset();
        pendingSpace = blockBoundary = false;
        lineLength = 0;
        nestingDepth = 0;
        maxLineLength = 0;
        inRawMarkup = rawText = preserveText = false;
        currentTag = previousTag = OpCode.None;
        emptyElement = htmlOutput = false;
        inPlainText = false;
        writeState = 0;
    }

    /**
     * The CharSink writes go through currentTarget, so the last beginAttribute,
     * beginAttributeValue, beginContent or endAttributeValue call decides whether tryEncode
     * escapes them. They neither close an open tag nor write a held space.
     */
    public final void writeByte(int value)
    {
        lineLength++;
        absoluteColumn++;
        output.encodeCodePoint(value, currentTarget);
    }

    public final void write(char[] buffer, int index, int count)
    {
        lineLength += count;
        absoluteColumn += count;
        output.encodeChars(buffer, index, count, currentTarget);
    }

    public final void writeString(String s)
    {
        lineLength += s.length();
        absoluteColumn += s.length();
        output.encodeString(s, currentTarget);
    }

    /**
     * Ends the current attribute. If no value was started (state below 7), it writes =" first, so
     * a bare attribute comes out as name="". It leaves writeState as it is.
     */
    private void closeAttributeValue()
    {
        if (writeState < 7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        output.encodeChar('"', null);
        lineLength++;
    }

    /**
     * Writes " name" and moves to state 6, so the following value or close knows it must still
     * write =".
     */
    private void writeAttributeName(String s)
    {
        output.encodeChar(' ', null);
        output.writeString(s);
        lineLength += s.length() + 1;
        writeState = 6;
    }

    /**
     * Writes =" only the first time (state below 7), so repeated calls extend the same quoted
     * value; the text is encoded with this, so tryEncode escapes it.
     */
    private void writeAttributeValue(String s)
    {
        if (writeState < 7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        output.encodeString(s, this);
        lineLength += s.length();
        writeState = 7;
    }

    private void writeAttributeValueChars(char[] buffer, int index, int count)
    {
        if (writeState < 7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        output.encodeChars(buffer, index, count, this);
        lineLength += count;
        writeState = 7;
    }

    /**
     * c is the first character that will follow. When pretty-printing and the line exceeds 255, a
     * CRLF replaces the space, but a space is still written after the break if
     * CharTables.isWideChar(c) is true. Otherwise a single space is written.
     */
    private void wrapSpace(char c)
    {
        if (lineLength > 255 && prettyPrint)
        {
            if (lineLength > maxLineLength)
                maxLineLength = lineLength;
            output.writeString("\r\n");
            lineLength = 0;
            if (!CharTables.isWideChar(c))
            {
                absoluteColumn++;
                pendingSpace = false;
                return;
            }
        }
        output.encodeChar(' ', null);
        lineLength++;
        absoluteColumn++;
        pendingSpace = false;
    }

    final void clearValueFlag(boolean flag)
    {
        inPlainText = false;
    }

    /**
     * Closes any open tag and drops a held space without writing it.
     */
    final void finishTag()
    {
        if (writeState != 0)
            closeCurrentTag();
        pendingSpace = false;
    }

    public final void dispose()
    {
        if (output != null && output != null)
            output.dispose();
        output = null;
    }

    /**
     * Writes an attribute named from CssFlags.tags for tag, and its quoted value when val is
     * given. The state ends at 4 so the next attribute starts without closing a quote again.
     */
    final void writeStartTag(OpCode tag, String val)
    {
        if (writeState > 4)
            closeAttributeValue();
        writeAttributeName(CssFlags.tags[tag.getValue()].name);
        if (val != null)
        {
            writeAttributeValue(val);
            closeAttributeValue();
        }
        writeState = 4;
    }

    /**
     * Unless already in state 5, closes a previous value and writes a separating space. It clears
     * currentTarget, so CharSink writes reach output with no encoder.
     */
    final ValueUtil beginAttribute()
    {
        if (writeState != 5)
        {
            if (writeState > 4)
                closeAttributeValue();
            output.encodeChar(' ', null);
            lineLength++;
        }
        writeState = 5;
        currentTarget = null;
        return this;
    }

    /**
     * Writes the attribute name as writeStartTag does but leaves state 6, so a later value or
     * closeAttributeValue completes it.
     */
    final void writeTagName(OpCode tag)
    {
        if (writeState > 4)
            closeAttributeValue();
        writeAttributeName(CssFlags.tags[tag.getValue()].name);
    }

    /**
     * Writes =" once, then sets currentTarget so CharSink writes are escaped through tryEncode
     * until endAttributeValue.
     */
    final ValueUtil beginAttributeValue()
    {
        if (writeState != 7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        writeState = 7;
        currentTarget = this;
        return this;
    }

    /**
     * Requires an attribute to have been begun (state 5 or more) and inPlainText to be clear, and
     * throws otherwise.
     */
    public final void setAttributeValue(String s)
    {
        if (s == null)
            throw new IllegalArgumentException("value");
        if (writeState <= 0)
            throw new IllegalStateException();
        if (writeState < 5)
            throw new IllegalStateException();
        if (inPlainText)
            throw new IllegalStateException();
        writeAttributeValue(s);
    }

    /**
     * Same state checks as setAttributeValue, plus index and count must lie within buffer.
     */
    public final void setAttributeValueChars(char[] buffer, int index, int count)
    {
        if (buffer == null)
            throw new IllegalArgumentException("buffer");
        if (index < 0 || index > buffer.length)
            throw new IllegalArgumentException("Parameter name: index");
        if (count < 0 || count > buffer.length - index)
            throw new IllegalArgumentException("Parameter name: count");
        if (writeState <= 0)
            throw new IllegalStateException();
        if (writeState < 5)
            throw new IllegalStateException();
        if (inPlainText)
            throw new IllegalStateException();
        writeAttributeValueChars(buffer, index, count);
    }

    /**
     * Appends to the current quoted attribute value without the argument and state checks of
     * setAttributeValue.
     */
    final void writeRaw(String value)
    {
        writeAttributeValue(value);
    }

    final void writeRawChars(char[] buffer, int index, int count)
    {
        writeAttributeValueChars(buffer, index, count);
    }

    final void newLine()
    {
        breakLine(false);
    }

    /**
     * Closes any open tag, then writes a CRLF only when pretty-printing, the line is non-empty and
     * no nesting is active.
     */
    final void breakLineIfNeeded(boolean force)
    {
        if (writeState != 0)
            closeCurrentTag();
        if (prettyPrint && lineLength != 0)
        {
            if (nestingDepth == 0)
            {
                if (lineLength > maxLineLength)
                    maxLineLength = lineLength;
                output.writeString("\r\n");
                lineLength = 0;
                pendingSpace = false;
                blockBoundary = false;
            }
        }
    }

    /**
     * Closes any open tag and holds back one space; the next text, tag or flushPendingSpace writes
     * it or turns it into a CRLF.
     */
    final void setPendingSpace()
    {
        if (writeState != 0)
            closeCurrentTag();
        pendingSpace = true;
        blockBoundary = false;
    }

    /**
     * The end tag is opened and closed at once because no attributes follow it.
     */
    final void writeEndTag(OpCode tag)
    {
        beginTag(tag, null, true);
        closeCurrentTag();
    }

    /**
     * The text goes to output with no encoder, unlike writeCharBuffer, which passes this. A held
     * space is resolved using the text's first character.
     */
    public final void writeText(String value)
    {
        if (value == null)
            throw new IllegalArgumentException("value");
        if (inPlainText)
            throw new IllegalStateException();
        if (writeState != 0)
            closeCurrentTag();
        if (pendingSpace)
            wrapSpace(value.charAt(0));
        output.encodeString(value, null);
        lineLength += value.length();
        blockBoundary = false;
    }

    /**
     * Writes count U+00A0 characters through this encoder. It does not close an open tag first.
     */
    final void writeNonBreakingSpaces(int count)
    {
        if (pendingSpace)
            wrapSpace('\u00a0');
        lineLength += count;
        absoluteColumn += count;
        while (count-- != 0)
            output.encodeChar('\u00a0', this);
        blockBoundary = false;
    }

    final void ensureNewLine()
    {
        breakLine(false);
    }

    // Without onlyIfNeeded the line is always broken
    final void breakLine(boolean onlyIfNeeded)
    {
        if (writeState != 0)
            closeCurrentTag();
        // Groups as !onlyIfNeeded || (lineLength != 0 && nestingDepth == 0); unlike
        // breakLineIfNeeded it ignores prettyPrint.
        if (!onlyIfNeeded || lineLength != 0 && nestingDepth == 0)
        {
            if (lineLength > maxLineLength)
                maxLineLength = lineLength;
            output.writeString("\r\n");
            lineLength = 0;
            pendingSpace = false;
            blockBoundary = false;
        }
    }

    /**
     * Inside nested content the spaces are written verbatim. Elsewhere all but the last become
     * U+00A0 and the last is held as pendingSpace so it can still wrap, while a lone space at line
     * start becomes one U+00A0. Example: count 3 with nothing pending writes two U+00A0 and holds
     * one space.
     */
    final void writeSpaces(int count)
    {
        if (nestingDepth != 0)
        {
            lineLength += count;
            absoluteColumn += count;
            while (count-- != 0)
                output.encodeChar(' ', null);
            pendingSpace = false;
            blockBoundary = false;
            return;
        }
        if (lineLength == 0 && count == 1)
        {
            output.encodeChar('\u00a0', this);
            return;
        }
        // A space already held is written as U+00A0 too, since more spaces follow it.
        if (pendingSpace)
        {
            lineLength++;
            output.encodeChar('\u00a0', this);
        }
        lineLength += count - 1;
        absoluteColumn += count - 1;
        while (--count != 0)
            output.encodeChar('\u00a0', this);
        pendingSpace = true;
        blockBoundary = false;
    }

    final void openTag(OpCode tag)
    {
        beginTag(tag, null, false);
    }

    /**
     * Pads to the eight-column stop that lies depth stops past the current one. Example:
     * absoluteColumn 13 and depth 1 give (13/8<<3) = 8, then 8 + 8 - 13 = 3 spaces, reaching 16
     * once the held last space is written.
     */
    final void alignToTabStop(int depth)
    {
        writeSpaces((absoluteColumn / 8 << 3) + depth * 8 - absoluteColumn);
    }

    /**
     * Closes any open tag and writes the start of tag; when isRawText is true it is written as an
     * end tag. Codes below AnonymousTag are comments and other declarations with their own
     * openers. The tag stays open (writeState non-zero) for attributes until closeCurrentTag.
     */
    final void beginTag(OpCode tag, String title, boolean isRawText)
    {
        if (writeState != 0)
            closeCurrentTag();
        // Inside raw content the only element tag allowed is the end tag of currentTag; any other
        // element tag throws.
        if (inRawMarkup && tag.getValue() >= OpCode.AnonymousTag.getValue() && (!isRawText || !tag.equals(currentTag)))
            throw new IllegalStateException();
        byte tagIndex = CssFlags.tags[(tag.getValue())].code;
        if (tag.getValue() > OpCode.AnonymousTag.getValue())
        {
            // Entries with groupFlag 0 count as empty elements. An end tag for one is either
            // written inside a comment or, in the other closeChar case, written as a start tag
            // instead.
            emptyElement = OpTable.entries[tagIndex & 255].groupFlag == 0;
            if (isRawText && emptyElement)
            {
                if (OpTable.entries[tagIndex & 255].closeChar != 120)
                {
                    output.writeString("<!-- </");
                    lineLength += 7;
                    if (tag.getValue() > OpCode.AnonymousTag.getValue())
                    {
                        output.writeString(CssFlags.tags[tag.getValue()].name);
                        lineLength += CssFlags.tags[tag.getValue()].name.length();
                    }
                    else
                    {
                        output.writeString("???");
                        lineLength += 3;
                    }
                    output.writeString("> -->");
                    lineLength += 5;
                    return;
                }
                isRawText = false;
            }
        }
        // At depth zero on a non-empty line, a break comes before the tag when the spacing rule's
        // lead is 1. It also comes past column 80 when a space is held, a block boundary is
        // pending, or the break rule's lead is 2.
        if (prettyPrint && nestingDepth == 0)
        {
            boolean steps = pendingSpace;
            OpTable.OpKind rule = OpTable.entries[tagIndex & 255].breakRules.resolve();
            if (lineLength != 0)
            {
                OpTable.Spacing spacing = OpTable.entries[tagIndex & 255].spacingRules.resolve();
                if ((!isRawText && spacing.startLead() == 1 || isRawText && spacing.endLead() == 1) || lineLength > 80 &&
                    (pendingSpace || blockBoundary || (!isRawText && rule.startLead() == 2 || isRawText && rule.endLead() == 2)))
                {
                    if (lineLength > maxLineLength)
                        maxLineLength = lineLength;
                    output.writeString("\r\n");
                    lineLength = 0;
                    pendingSpace = false;
                }
            }
            // Records whether a break is wanted after this tag, from the trailing rule or from a
            // space that was held on entry; the end tag of NoBreakCloseTag never sets it.
            blockBoundary = (((!isRawText && rule.startTrail() == 2) || (isRawText && rule.endTrail() == 2) || (steps &&
                ((!isRawText && rule.startTrail() == 0) || (isRawText && rule.endTrail() == 0)))) &&
                (!tag.equals(OpCode.NoBreakCloseTag) || !isRawText));
        }
        // Any space still held is written as a plain space before '<', since the pretty-print step
        // above has already had its chance to make it a break.
        if (pendingSpace)
        {
            output.encodeChar(' ', null);
            lineLength++;
            pendingSpace = false;
        }
        if (OpTable.entries[tagIndex & 255].blockFlag || tagIndex == 23)
            absoluteColumn = 0;
        output.encodeChar('<', null);
        lineLength++;
        if (tag.getValue() >= OpCode.AnonymousTag.getValue())
        {
            if (isRawText)
            {
                // An end tag of a raw-content element leaves raw mode and undoes the nesting its
                // start tag added in closeTag.
                if ((short)(OpTable.entries[tagIndex & 255].contentFlags & 1) != 0)
                    rawText = preserveText = inRawMarkup = false;
                if (OpTable.entries[tagIndex & 255].nestDelta == 1)
                    nestingDepth--;
                output.encodeChar('/', null);
                lineLength++;
            }
            if (!tag.equals(OpCode.AnonymousTag))
            {
                output.writeString(CssFlags.tags[tag.getValue()].name);
                lineLength += CssFlags.tags[tag.getValue()].name.length();
                writeState = 4;
            }
            else
            {
                // An anonymous tag gets state 1 and is not treated as empty, so closeCurrentTag
                // writes a plain '>' for it.
                writeState = 1;
                emptyElement = false;
            }
        }
        else
        {
            // Declarations save currentTag so closeTag can restore it, and set emptyElement so
            // closing them never starts raw or nested state.
            previousTag = currentTag;
            if (tag.equals(OpCode.Comment))
            {
                output.writeString("!--");
                lineLength += 3;
            }
            else
            if (tag.equals(OpCode.AspCode))
            {
                output.encodeChar('%', null);
                lineLength++;
            }
            else
            if (tag.equals(OpCode.ConditionalComment))
            {
                output.writeString("!--[");
                lineLength += 4;
            }
            else
            if (tag.equals(OpCode.ProcessingInstruction))
            {
                output.encodeChar('?', null);
                lineLength++;
            }
            else
            {
                output.encodeChar('!', null);
                lineLength++;
            }
            writeState = 2;
            emptyElement = true;
        }
        currentTag = tag;
        htmlOutput = isRawText;
    }

    /**
     * Passes emptyElement as the terminator flag, so empty elements and declarations do not enter
     * raw or nested state.
     */
    final void closeCurrentTag()
    {
        closeTag(emptyElement);
    }

    /**
     * Writes the closer for currentTag: '>' for element tags, or "-->", "%>" or "]-->" for
     * declarations, or " />" for an anonymous tag when writeTerminator is set. It then applies the
     * pretty-print break and, for a start tag, the raw and nesting state from the tag table. It
     * ends with writeState 0.
     */
    final void closeTag(boolean writeTerminator)
    {
        byte tagIndex = CssFlags.tags[currentTag.getValue()].code;
        if (writeState > 4)
            closeAttributeValue();
        if (currentTag.getValue() > OpCode.AnonymousTag.getValue())
        {
            output.encodeChar('>', null);
            lineLength++;
        }
        else
        {
            if (currentTag.equals(OpCode.Comment))
            {
                output.writeString("-->");
                lineLength += 3;
            }
            else
            if (currentTag.equals(OpCode.AspCode))
            {
                output.writeString("%>");
                lineLength += 2;
            }
            else
            if (currentTag.equals(OpCode.ConditionalComment))
            {
                output.writeString("]-->");
                lineLength += 4;
            }
            else
            if (currentTag.equals(OpCode.AnonymousTag) && writeTerminator)
            {
                output.writeString(" />");
                lineLength += 3;
            }
            else
            {
                output.encodeChar('>', null);
                lineLength++;
            }
            currentTag = previousTag;
        }
        // After an end tag for one of these table codes, the line counter restarts at zero.
        if (htmlOutput && (tagIndex == 65 || tagIndex == 32 || tagIndex == 38))
            lineLength = 0;
        if (prettyPrint && nestingDepth == 0)
        {
            OpTable.Spacing spacing = OpTable.entries[tagIndex & 255].spacingRules.resolve();
            OpTable.OpKind rule = OpTable.entries[tagIndex & 255].breakRules.resolve();
            // Uses the same break test as beginTag, but with the trailing spacing and break
            // values.
            if (!htmlOutput && spacing.startTrail() == 1 || htmlOutput && spacing.endTrail() == 1 || lineLength > 80 &&
                (blockBoundary || !htmlOutput && rule.startTrail() == 2 || htmlOutput && rule.endTrail() == 2))
            {
                if (lineLength > maxLineLength)
                    maxLineLength = lineLength;
                output.writeString("\r\n");
                lineLength = 0;
            }
        }
        if (!htmlOutput && !writeTerminator)
        {
            // For a start tag, contentFlags bit 1 starts raw content, which beginTag ends only at
            // the matching end tag. Bit 2 makes tryEncode skip entity escaping, and one table code
            // further selects the backslash hex form.
            byte flags = (byte)OpTable.entries[tagIndex & 255].contentFlags;
            if ((short)(flags & 1) != 0)
            {
                inRawMarkup = true;
                preserveText = 0 != (short)(flags & 2);
                rawText = tagIndex == 97;
            }
            if (OpTable.entries[tagIndex & 255].nestDelta == 1)
                nestingDepth++;
        }
        writeState = 0;
    }

    /**
     * Moves to state 3 without closing an open tag and clears currentTarget.
     */
    final ValueUtil beginTextNode()
    {
        writeState = 3;
        currentTarget = null;
        return this;
    }

    /**
     * Closes any open tag and writes a held space, then points currentTarget here so content
     * written through CharSink is escaped by tryEncode.
     */
    final ValueUtil beginContent()
    {
        if (writeState != 0)
            closeCurrentTag();
        blockBoundary = false;
        if (pendingSpace)
            wrapSpace('\u3000');
        currentTarget = this;
        return this;
    }

    final void writeNonBreakingSpace(char c)
    {
        if (writeState != 0)
            closeCurrentTag();
        if (pendingSpace)
            wrapSpace('\u00a0');
        output.encodeChar('\u00a0', this);
        lineLength++;
        absoluteColumn++;
        blockBoundary = false;
    }

    /**
     * An empty range writes nothing and leaves a held space pending.
     */
    final void writeCharBuffer(char[] buffer, int index, int count)
    {
        if (count != 0)
        {
            if (pendingSpace)
                wrapSpace(buffer[index]);
            output.encodeChars(buffer, index, count, this);
            lineLength += count;
            absoluteColumn += count;
            blockBoundary = false;
        }
    }

    final ValueUtil endAttributeValue()
    {
        currentTarget = null;
        return this;
    }

    final boolean isOutputReady()
    {
        return output.hasPending();
    }

    /**
     * These casts assume the output is an EncodingWriter, which isWrappingOutput reports.
     */
    final boolean isInMarkup()
    {
        return ((EncodingWriter)ObjectCaster.cast(output, EncodingWriter.class)).isFlagSet();
    }

    final TextEncoding getCurrentRange()
    {
        return ((EncodingWriter)ObjectCaster.cast(output, EncodingWriter.class)).getTextEncoding();
    }

    final void setCurrentRange(TextEncoding value)
    {
        ((EncodingWriter)ObjectCaster.cast(output, EncodingWriter.class)).setTextEncoding(value);
    }

    final boolean isWrappingOutput()
    {
        return output instanceof EncodingWriter;
    }

    final boolean hasPendingState()
    {
        return writeState != 0;
    }

    final int getDepth()
    {
        return nestingDepth;
    }

    public final boolean isClosed()
    {
        return false;
    }
}
