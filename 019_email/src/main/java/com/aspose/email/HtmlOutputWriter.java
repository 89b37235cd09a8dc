/*
 * Serializes HTML markup and text into an HtmlTextOutput while tracking output columns so it can
 * wrap long lines and line up tab stops. A small state machine in state follows what is open: no
 * open tag (0), a tag being written, an attribute name, or an attribute value (7). Callers write a
 * tag with writeTag or writeStartTag, add attributes with writeAttribute or the begin/write
 * attribute methods, then text; any later write first closes the open tag. Through encodeChar the
 * class also acts as the character encoder that the output calls for each character it cannot
 * write as-is.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class HtmlOutputWriter implements CharEncoder, BufferedOutput, TextSink
{
    /**
     * When true, breaks are written as CRLF once column passes the limits checked in
     * writeSeparator, writeTag and closeTag.
     */
    private final boolean wrapLines;
    private final boolean asciiOnly;
    /**
     * Characters written since the last CRLF that this class emitted; drives the wrap decisions.
     */
    private int column;
    /**
     * Largest column reached before any CRLF this class wrote.
     */
    private int maxColumn;
    private HtmlTextOutput writer;
    private boolean ended;
    private boolean inRaw;
    /**
     * 0 means nothing is open; 4 means tag name written; 5 means an attribute was started by
     * beginAttribute; 6 means an attribute key was written; 7 means an attribute value is open.
     * Any value above 4 means closeAttributeValue must run before the next key or the closing
     * bracket.
     */
    private int state;
    private boolean emptyElement;
    private boolean pendingSpace;
    private boolean pendingBreak;
    private boolean unencoded;
    private boolean hexEntities;
    /**
     * Counts open elements whose descriptor has spacingMode 1; wrapping is only done at depth 0,
     * and writeSpaces writes plain spaces when it is non-zero.
     */
    private int depth;
    /**
     * Id of the last tag written; closeTag reads its kind and restores savedTag after closing an
     * id of 6 or less.
     */
    private short currentTag;
    private short savedTag;
    private boolean closing;
    /**
     * Encoder handed to the output by writeCharCode, writeChars and writeString: this after
     * beginValue or beginAttributeValue, null after beginText, beginAttribute or clearTarget.
     */
    private CharEncoder pendingTarget;
    /**
     * Column used for tab stops; unlike column it is not reset by line breaks, only by tags that
     * reset the tab column.
     */
    private int absoluteColumn;

    HtmlOutputWriter(TextWriter textWriter, boolean asciiOnly, boolean wrap, boolean buffer)
    {
        // This class is passed to the output as well as the text writer.
        this.writer = new HtmlTextOutput(textWriter, this, buffer);
        this.asciiOnly = asciiOnly;
        this.wrapLines = wrap;
    }

    HtmlOutputWriter(TextWriter textWriter, boolean asciiOnly, boolean wrap)
    {
        // Buffering is on by default.
        this(textWriter, asciiOnly, wrap, true);
    }

    /**
     * If a space is pending, emits it through writeSeparator with '\n' as the next character, so
     * it may become a CRLF when the line is long.
     */
    final void writeLineBreakIfPending()
    {
        if (this.pendingSpace)
            writeSeparator('\n');
    }
    /**
     * Throws if ended is already set; ended is changed only by setEnded and reset, never here. Any
     * open tag is closed before the flush so its bracket reaches the writer.
     */
    public final void endWriting()
    {
        if (this.ended)
            throw new InvalidOperationException();
        if (this.state != 0)
            closeOpenTag();
        this.writer.flush();
    }

    /**
     * Writes the escaped form of ch at buffer[index[0]] and advances index[0]. Returns false
     * without writing anything when fewer slots remain before limit than the escape needs.
     */
    @Override
    public final boolean encodeChar(char ch, char[] buffer, int[] index, int limit)
    {
        // In raw, unencoded sections the character is written as a hex escape or passed through
        // instead of becoming an HTML entity.
        if (this.unencoded)
        {
            // Hex form is a backslash, up to four uppercase hex digits and a space; for example
            // 0xE9 gives digits 2 and writes "\E9 ", four slots, which is digits plus 2.
            if (this.hexEntities)
            {
                long u = ch;
                int digits = u < 0x10
                        ? 1
                        : u < 0x100
                                ? 2
                                : u < 0x1000 ? 3 : 4;
                if (limit - index[0] < digits + 2)
                    return false;
                buffer[index[0]++] = '\\';
                // Digits are filled right to left from the end of the reserved span; d + '7' maps
                // 10..15 to 'A'..'F'.
                for (int p = index[0] + digits; u != 0; u >>= 4)
                {
                    long d = u & 15;
                    buffer[--p] = (char)(d + (d < 10 ? '0' : '7'));
                }
                index[0] += digits;
                buffer[index[0]++] = ' ';
            }
            else
            {
                if (limit - index[0] < 1)
                    return false;
                // With ASCII-only output any character reaching here becomes '?'.
                buffer[index[0]++] = this.asciiOnly ? '?' : ch;
            }
        }
        else
        {
            int code = 0;
            // Only the four markup characters and the Latin-1 range 0xA0 to 0xFF have entity
            // names; code is an index into CharTables.symbolEntries and stays 0 when no name
            // applies.
            if (ch <= '>')
            {
                // match all <, >, & and "
                if (ch == '>')
                    code = 226;
                else if (ch == '<')
                    code = 176;
                else if (ch == '&')
                    code = 239;
                else if (ch == '\"')
                    code = 162;
            }
            else if ('\u00A0' <= ch && ch <= '\u00FF')
                code = (EntityTables.latin1EntityIndexes[(int)(ch - '\u00A0')]);
            // Named form is '&', name, ';', needing name length plus 2 slots.
            if (code != 0)
            {
                String name = CharTables.symbolEntries[code].strictFlag;
                if (limit - index[0] < name.length() + 2)
                    return false;
                buffer[index[0]++] = '&';
                StringHelper.copyTo(name, 0 , buffer, index[0], name.length());
                index[0] += name.length();
                buffer[index[0]++] = ';';
            }
            else
            {
                // Otherwise a decimal character reference is written; for example 8212 has digits
                // 4 and becomes "&#8212;", seven slots, which is digits plus 3.
                long u = ch;
                int digits = u < 10
                        ? 1
                        : u < 100
                                ? 2
                                : u < 1000
                                        ? 3
                                        : u < 10000 ? 4 : 5;
                if (limit - index[0] < digits + 3)
                    return false;
                buffer[index[0]++] = '&';
                buffer[index[0]++] = '#';
                for (int p = index[0] + digits; u != 0; u /= 10)
                {
                    long d = u % 10;
                    buffer[--p] = (char)(d + '0');
                }
                index[0] += digits;
                buffer[index[0]++] = ';';
            }
        }
        return true;
    }
    /**
     * Reports through context[0] whether escaping applies: 0 and null in unencoded mode, otherwise
     * 1 and the shared escape table.
     */
    @Override
    public final byte[] encodeOutput(byte[] context)
    {
        if (this.unencoded)
        {
            context[0] = 0;
            return null;
        }
        context[0] = 1;
        return (EntityTables.escapeTable);
    }

    @Override
    public final boolean isAsciiOnly()
    {
        return this.asciiOnly;
    }

    /**
     * Only in ASCII-only mode, returns true when either the low or the high byte of ch equals '<'.
     */
    @Override
    public final boolean isMarkupChar(char ch)
    {
        if (!this.asciiOnly) return false;

        if ((ch & 0xFF) != '<')
            return (ch >> 8 & 0xFF) == '<';

        return true;
    }

    @Override
    public final boolean isFlushPending()
    {
        // Each buffering operation delegates only when the output also implements BufferedOutput;
        // otherwise it does nothing or reports false.
        BufferedOutput buffer = TypeHelper.tryCast(this.writer, BufferedOutput.class);
        return buffer != null && buffer.isFlushPending();
    }

    @Override
    public final void flushInner()
    {
        BufferedOutput buffer = TypeHelper.tryCast(this.writer, BufferedOutput.class);
        if (buffer != null)
            buffer.flushInner();
    }

    /**
     * Returns the writer to its initial state for reuse; absoluteColumn and pendingTarget keep
     * their current values.
     */
    @Override
    public final void reset()
    {
        BufferedOutput buffer = TypeHelper.tryCast(this.writer, BufferedOutput.class);
        if (buffer != null)
            buffer.reset();

        this.pendingBreak = false;
        this.pendingSpace = false;
        this.column = 0;
        this.maxColumn = 0;
        this.depth = 0;
        this.inRaw = false;
        this.unencoded = false;
        this.hexEntities = false;
        this.currentTag = 0;
        this.savedTag = 0;
        this.closing = false;
        this.emptyElement = false;
        this.ended = false;
        this.state = 0;
    }

    /**
     * TextSink entry points: count the characters on both column counters, then write them through
     * pendingTarget.
     */
    @Override
    public final void writeCharCode(int value)
    {
        this.column++;
        this.absoluteColumn++;
        this.writer.write(value, this.pendingTarget);
    }

    @Override
    public final void writeChars(char[] buffer, int index, int count)
    {
        this.column += count;
        this.absoluteColumn += count;
        this.writer.write(buffer, index, count, this.pendingTarget);
    }

    @Override
    public final void writeString(String text)
    {
        this.column += text.length();
        this.absoluteColumn += text.length();
        this.writer.write(text, this.pendingTarget);
    }

    /**
     * Ends the current attribute; if no value was started (state below 7) an empty ="" is written
     * first.
     */
    private void closeAttributeValue()
    {
        if (this.state < 7)
        {
            this.writer.write("=\"");
            this.column += 2;
        }
        this.writer.write('"');
        this.column++;
    }

    /**
     * Writes a space and the attribute name and leaves state 6 so a value can follow.
     */
    private void writeAttributeKey(String name)
    {
        this.writer.write(' ');
        this.writer.write(name);
        this.column += (name.length() + 1);
        this.state = 6;
    }

    /**
     * Opens the value with =" unless a value is already open, so repeated calls append to the same
     * quoted value; the text goes through this encoder.
     */
    private void writeAttributeText(String text)
    {
        if (this.state < 7)
        {
            this.writer.write("=\"");
            this.column += 2;
        }
        this.writer.write(text, this);
        this.column += text.length();
        this.state = 7;
    }

    private void writeAttributeChars(char[] buffer, int index, int count)
    {
        if (this.state < 7)
        {
            this.writer.write("=\"");
            this.column += 2;
        }
        this.writer.write(buffer, index, count, this, false);
        this.column += (count);
        this.state = 7;
    }

    /**
     * Like writeAttributeChars but passes the caller's source flag on to the output.
     */
    private void appendAttributeValue(char[] buffer, int index, int count, boolean source)
    {
        if (this.state < 7)
        {
            this.writer.write("=\"");
            this.column += 2;
        }
        this.writer.write(buffer, index, count, this, source);
        this.column += (count);
        this.state = 7;
    }

    /**
     * Emits the pending space: past column 255 with wrapping on it becomes CRLF, followed by a
     * space only when needsLeadingSpace accepts nextChar.
     */
    private void writeSeparator(char nextChar)
    {
        if (this.column > 255 && this.wrapLines)
        {
            if (this.column > this.maxColumn)
                this.maxColumn = this.column;
            this.writer.write("\r\n");
            this.column = 0;
            if (CharClassifier.needsLeadingSpace(nextChar))
            {
                // Some characters still need the separating space on the new line
                this.writer.write(' ');
                this.column++;
            }
        }
        else
        {
            this.writer.write(' ');
            this.column++;
        }
        // absoluteColumn grows by one even when a CRLF was written instead of the space.
        this.absoluteColumn++;
        this.pendingSpace = false;
    }

    final void setEnded(boolean value)
    {
        this.ended = value;
    }

    /**
     * Closes any open tag and drops a pending space without writing it.
     */
    final void flushPendingTag()
    {
        if (this.state != 0)
            closeOpenTag();
        this.pendingSpace = false;
    }

    /**
     * Writes a complete attribute: a null text gives a bare key, otherwise key="text". state
     * returns to 4 so the next attribute or closeTag starts cleanly.
     */
    final void writeAttribute(short id, String text)
    {
        if (this.state > 4)
            closeAttributeValue();
        writeAttributeKey(CharTables.tags[id].text);
        if (text != null)
        {
            writeAttributeText(text);
            closeAttributeValue();
        }
        this.state = 4;
    }

    /**
     * Starts an attribute whose name the caller writes through the returned sink with no encoder;
     * repeated calls while already in state 5 add no further space.
     */
    final TextSink beginAttribute()
    {
        if (this.state != 5)
        {
            if (this.state > 4)
                closeAttributeValue();
            this.writer.write(' ');
            this.column++;
        }
        this.state = 5;
        this.pendingTarget = null;
        return this;
    }

    /**
     * Writes only the key; the value may follow through beginAttributeValue or
     * writeAttributeValue.
     */
    final void writeAttributeKey(short id)
    {
        if (this.state > 4)
            closeAttributeValue();
        writeAttributeKey(CharTables.tags[id].text);
    }

    /**
     * Returns this as a sink whose writes are escaped by encodeChar, opening =" if no value is
     * open yet.
     */
    final TextSink beginAttributeValue()
    {
        if (this.state != 7)
        {
            this.writer.write("=\"");
            this.column += 2;
        }
        this.state = 7;
        this.pendingTarget = this;
        return this;
    }

    /**
     * Allowed only after an attribute was started (state 5 or above) and before ended is set.
     */
    public final void writeAttributeValue(String text)
    {
        if (text == null) throw new ArgumentNullException("value");

        if (this.state < 1) throw new InvalidOperationException();
        if (this.state < 5) throw new InvalidOperationException();
        if (this.ended) throw new InvalidOperationException();

        writeAttributeText(text);
    }

    /**
     * Checks that index and count describe a range inside buffer before any state checks.
     */
    public final void writeAttributeBuffer(char[] buffer, int index, int count, boolean encoded)
    {
        if (buffer == null) throw new ArgumentNullException("buffer");
        if (index < 0 || index > buffer.length) throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > buffer.length - index) throw new ArgumentOutOfRangeException("count");

        if (this.state < 1) throw new InvalidOperationException();
        if (this.state < 5) throw new InvalidOperationException();
        if (this.ended) throw new InvalidOperationException();

        appendAttributeValue(buffer, index, count, encoded);
    }

    final void writeValue(String value)
    {
        writeAttributeText(value);
    }

    final void writeValueChars(char[] buffer, int index, int count)
    {
        writeAttributeChars(buffer, index, count);
    }

    final void writeLine()
    {
        writeConditionalLine(false);
    }

    /**
     * Only with wrapping on: a non-hard call always breaks; a hard call breaks only when the line
     * is non-empty and no spacing-mode element is open.
     */
    final void writeLineOptional(boolean hard)
    {
        closeTagIfOpen();
        if (this.wrapLines && (!hard || this.column != 0 && this.depth == 0))
        {
            if (this.column > this.maxColumn)
                this.maxColumn = this.column;
            this.writer.write("\r\n");
            this.column = 0;
            this.pendingSpace = false;
            this.pendingBreak = false;
        }
    }

    /**
     * Closes an open tag first so the space is written after its '>', then defers the space so
     * writeSeparator can turn it into a line break.
     */
    final void markPendingSpace()
    {
        closeTagIfOpen();
        this.pendingSpace = true;
        this.pendingBreak = false;
    }

    /**
     * Closes the end tag at once since end tags take no attributes.
     */
    final void writeEndTag(short id)
    {
        writeTag(id, null, true);
        closeOpenTag();
    }

    /**
     * Text is written with a null encoder and only column is advanced, not absoluteColumn.
     */
    public final void writeContent(String text)
    {
        if (text == null) throw new ArgumentNullException("value");

        if (this.ended) throw new InvalidOperationException();

        closeTagIfOpen();

        if (this.pendingSpace)
            writeSeparator(text.charAt(0));
        this.writer.write(text, null);
        this.column += text.length();
        this.pendingBreak = false;
    }

    /**
     * Each no-break space is written as character 160 with this as the encoder.
     */
    final void writeNbsp(int count)
    {
        if (this.pendingSpace)
            writeSeparator('\u00A0');

        this.column += count;
        this.absoluteColumn += count;

        // Write a respective number of standalone nbsp characters

        for (; count-- != 0; )
            this.writer.write(160, this);
        this.pendingBreak = false;
    }

    /**
     * A non-optional call always writes CRLF; an optional one only when the line is non-empty and
     * depth is 0. Unlike writeLineOptional this ignores wrapLines.
     */
    final void writeConditionalLine(boolean optional)
    {
        closeTagIfOpen();
        if (!optional || this.column != 0 && this.depth == 0)
        {
            if (this.column > this.maxColumn)
                this.maxColumn = this.column;
            this.writer.write("\r\n");
            this.column = 0;
            this.pendingSpace = false;
            this.pendingBreak = false;
        }
    }

    private void closeTagIfOpen()
    {
        if (this.state != 0)
            closeOpenTag();
    }

    /**
     * Inside spacing-mode elements spaces are written as plain spaces.
     */
    final void writeSpaces(int count)
    {
        if (this.depth != 0)
        {
            this.column += count;
            this.absoluteColumn += count;

            // Write respective number of normal space characters

            for (; count-- != 0; )
                this.writer.write(' ');
            this.pendingSpace = false;
            this.pendingBreak = false;
        }
        else if (this.column == 0 && count == 1)
        {
            // A single space at line start becomes one no-break space so it is not lost.
            this.writer.write(160, this);
        }
        else
        {
            // Otherwise the pending space is written as a no-break space, count minus 1 no-break
            // spaces follow, and the last space is left pending so the line can still break there;
            // for example count 3 with nothing pending writes two no-break spaces and sets
            // pendingSpace.
            if (this.pendingSpace)
            {
                this.column += 1;
                // Write standalone nbsp character
                this.writer.write(160, this);
            }

            // Write respective number of standalone nbsp characters
            this.column += (count - 1);
            this.absoluteColumn += (count - 1);
            for (; --count != 0; )
                this.writer.write(160, this);

            this.pendingSpace = true;
            this.pendingBreak = false;
        }
    }

    final void writeStartTag(short id)
    {
        writeTag(id, null, false);
    }

    /**
     * Positions above 100 are written as the literal text "#tab" plus position minus 100.
     */
    final void writeTab(int position)
    {
        if (position > 100)
        {
            this.writer.write(StringHelper.concat(new String[]{"#tab", IntHelper.toString(position - 100)}));
        }
        else
        {
            // Pads to a tab stop 8 * position past the current 8-column boundary; for example
            // absoluteColumn 13 and position 1 gives 8 + 8 - 13 = 3 spaces, ending at 16.
            writeSpaces(((this.absoluteColumn / 8) * 8 + 8 * position - this.absoluteColumn));
        }
    }

    @Override
    public final boolean isRawOutput()
    {
        return false;
    }

    /**
     * Writes '<' and the tag name, or the opener of a comment or processing instruction for ids
     * below 6, and leaves the tag open for attributes until closeTag.
     */
    final void writeTag(short id, String source, boolean endTag)
    {
        CharTables.FormatEntry table;
        TagDescriptors.TagInfo descr;

        closeTagIfOpen();
        // Inside a raw section only the end tag of the tag that opened it may be written; anything
        // else throws.
        if (this.inRaw && id >= 6)
        {
            // Inside a raw section only its own end tag may follow

            if (!endTag || id != this.currentTag)
                throw new InvalidOperationException();
        }
        table = CharTables.tags[id].copy();
        byte kind = (byte)table.kindByte;
        descr = TagDescriptors.entries[kind & 0xFF];
        // An end tag for an element whose content model is empty either becomes a start tag when
        // endTagMode is 120 or is written in comment form.
        if (id > 6)
        {
            this.emptyElement = (descr.contentModel == 0);
            if (endTag && this.emptyElement)
            {
                if (descr.endTagMode == 120)
                    endTag = false;
                else
                {
                    // The end tag of an empty element is written as a comment
                    this.writer.write("");
                    this.column += 7;
                    if (id > 6)
                    {
                        this.writer.write(table.text);
                        this.column += table.text.length();
                    }
                    else
                    {
                        this.writer.write(source != null ? source : "???");
                        this.column += (source != null ? source.length() : 3);
                    }
                    this.writer.write("> -->");
                    this.column += 5;
                    return;
                }
            }
        }
        // Line breaking before the tag happens only when wrapping and outside spacing-mode
        // elements.
        if (this.wrapLines && this.depth == 0)
        {
            // Kept before the break below clears pendingSpace, because it feeds the pendingBreak
            // calculation.
            boolean preserveSpace = this.pendingSpace;
            TagDescriptors.HorizontalFlow hFlow = descr.horizontalFlow.copy();
            if (this.column != 0)
            {
                // Avoid wrapping if the word before the tag starts at column 0. In
                // other words, avoid writing \r\n if it would not result in
                // a new line.

                TagDescriptors.VerticalFlow vFlow = descr.verticalFlow.copy();
                // Breaks before the tag if its vertical flow requires it, or past column 80 when a
                // space or break is pending or the horizontal flow allows a break.
                if (!endTag && vFlow.beforeStart() == 1 ||
                    endTag && vFlow.beforeEnd() == 1 ||
                    this.column > 80 &&
                    (this.pendingSpace || this.pendingBreak ||
                    !endTag && hFlow.beforeStart() == 2 ||
                    endTag && hFlow.beforeEnd() == 2))
                {
                    if (this.column > this.maxColumn)
                        this.maxColumn = this.column;
                    this.writer.write("\r\n");
                    this.column = 0;
                    this.pendingSpace = false;
                }
            }
            // Requests a break after the tag when its horizontal flow allows one, or when a space
            // was pending and the flow value is 0; an end tag with id 185 never requests one.
            this.pendingBreak =
                (
                (
                (!endTag && hFlow.afterStart() == 2 ||
                endTag && hFlow.afterEnd() == 2) ||
                preserveSpace &&
                            ((!endTag && hFlow.afterStart() == 0) ||
                            (endTag && hFlow.afterEnd() == 0))
                )
                )
                && (id != 185 || !endTag);
        }

        if (this.pendingSpace)
        {
            this.writer.write(' ');
            this.column++;
            this.pendingSpace = false;
        }
        // Some tag kinds restart tab-stop counting.
        if (descr.resetsTabColumn || kind == 23)
            this.absoluteColumn = 0;

        this.writer.write('<');
        this.column++;

        if (id >= 6)
        {
            if (endTag)
            {
                // Leaving a raw section turns escaping back on.
                if ((byte)(descr.rawFlags & 1) != 0)
                {
                    // Leaving a raw text section
                    this.inRaw = false;
                    this.unencoded = false;
                    this.hexEntities = false;
                }
                if (descr.spacingMode == 1)
                    this.depth--;
                this.writer.write('/');
                this.column++;
            }

            if (id != 6)
            {
                // global and local tags
                this.writer.write(table.text);
                this.column += table.text.length();
                this.state = 4;
            }
            else
            {
                // custom tag
                if (source != null)
                {
                    this.writer.write(source);
                    this.column += source.length();
                    this.state = 4;
                }
                else
                {
                    // A custom tag with no source name leaves state 1, with no name written yet.
                    this.state = 1;
                }
                this.emptyElement = false;
            }
        }
        else
        {
            // comments and processing instructions
            this.savedTag = this.currentTag;
            switch (id)
            {
                case 1:
                    // <!-- -->
                    this.writer.write("!--");
                    this.column += 3;
                    break;
                case 2:
                    // <!--[ ]-->
                    this.writer.write("!--[");
                    this.column += 4;
                    break;
                case 4:
                    // <% %>
                    this.writer.write('%');
                    this.column++;
                    break;
                case 5:
                    // <? ?>
                    this.writer.write('?');
                    this.column++;
                    break;
                default:
                    // <! >
                    this.writer.write('!');
                    this.column++;
                    break;
            }
            this.state = 2;
            this.emptyElement = true;
        }
        this.currentTag = id;
        this.closing = endTag;
    }

    /**
     * Uses the empty-element flag set by the last writeTag.
     */
    final void closeOpenTag()
    {
        closeTag(this.emptyElement);
    }

    /**
     * Finishes the open tag: closes any pending attribute, writes the terminator, applies
     * line-break rules, and updates raw mode and depth.
     */
    final void closeTag(boolean emptyElement)
    {
        // kind is read before currentTag may be restored to savedTag, so the rules below use the
        // tag being closed.
        byte kind = (byte)CharTables.tags[this.currentTag].kindByte;

        // First, finish the attribute being processed if its value was not
        // written yet.

        if (this.state > 4)
        {
            closeAttributeValue();
        }

        if (this.currentTag > 6)
        {
            this.writer.write('>');
            this.column++;
        }
        else
        {
            // All built-in tags

            if (this.currentTag == 1)
            {
                this.writer.write("-->");
                this.column += 3;
            }
            else if (this.currentTag == 4)
            {
                this.writer.write("%>");
                this.column += 2;
            }
            else if (this.currentTag == 2)
            {
                this.writer.write("]-->");
                this.column += 4;
            }
            else if (this.currentTag == 6 && emptyElement)
            {
                this.writer.write(" />");
                this.column += 3;
            }
            else
            {
                this.writer.write('>');
                this.column++;
            }
            this.currentTag = this.savedTag;
        }
        // Closing tags of kinds 65, 32 or 38 restart the line count without writing a newline.
        if (this.closing && (kind == 65 || kind == 32 || kind == 38))
        {
            // Start counting the column anew
            this.column = 0;
        }
        if (this.wrapLines && this.depth == 0)
        {
            TagDescriptors.VerticalFlow vFlow = TagDescriptors.entries[kind & 0xFF].verticalFlow.copy();
            TagDescriptors.HorizontalFlow hFlow = TagDescriptors.entries[kind & 0xFF].horizontalFlow.copy();
            // Breaks after the tag if its vertical flow requires it, or past column 80 when a
            // break is pending or the horizontal flow allows one.
            if (!this.closing && vFlow.afterStart() == 1 ||
                this.closing && vFlow.afterEnd() == 1 ||
                this.column > 80 &&
                (this.pendingBreak || (!this.closing && hFlow.afterStart() == 2) ||
                (this.closing && hFlow.afterEnd() == 2)))
            {
                if (this.column > this.maxColumn)
                    this.maxColumn = this.column;
                this.writer.write("\r\n");
                this.column = 0;
            }
        }
        // Only a non-empty start tag can open a raw section or a spacing-mode element; rawFlags
        // bit 2 turns off entity escaping and kind 97 selects hex escapes.
        if (!this.closing && !emptyElement)
        {
            int flags = TagDescriptors.entries[kind & 0xFF].rawFlags;
            if ((byte)((flags & 1)) != 0)
            {
                this.inRaw = true;
                this.unencoded = ((byte)((flags & 2)) != 0);
                this.hexEntities = kind == 97;
            }
            if (TagDescriptors.entries[kind & 0xFF].spacingMode == 1)
                this.depth++;
        }
        this.state = 0;
    }

    /**
     * State 3 marks a tag as still open, so the next write closes it; writes through the returned
     * sink use no encoder.
     */
    final TextSink beginText()
    {
        this.state = 3;
        this.pendingTarget = null;
        return this;
    }

    /**
     * Closes any open tag and writes a pending space, choosing its form with U+3000 as the next
     * character, then returns a sink that escapes through encodeChar.
     */
    final TextSink beginValue()
    {
        closeTagIfOpen();
        this.pendingBreak = false;

        if (this.pendingSpace)
            writeSeparator('\u3000');
        this.pendingTarget = this;
        return this;
    }

    /**
     * Writes one character escaped through this class, emitting any pending space first based on
     * that character.
     */
    final void writeChar(char ch)
    {
        closeTagIfOpen();
        if (this.pendingSpace)
            writeSeparator(ch);
        this.writer.write(ch, this);
        this.column++;
        this.absoluteColumn++;
        this.pendingBreak = false;
    }

    final void writeTextChars(char[] buffer, int index, int count)
    {
        writeTextBuffer(buffer, index, count, false);
    }

    /**
     * An empty range writes nothing and keeps any pending space; otherwise the first character
     * decides how the pending space is written.
     */
    final void writeTextBuffer(char[] buffer, int index, int count, boolean encoded)
    {
        if (count != 0)
        {
            if (this.pendingSpace)
                writeSeparator(buffer[index]);
            this.writer.write(buffer, index, count, this, encoded);
            this.column += (count);
            this.absoluteColumn += (count);
            this.pendingBreak = false;
        }
    }

    final TextSink clearTarget()
    {
        this.pendingTarget = null;
        return this;
    }

    final boolean isWriting()
    {
        return this.writer.isWriting();
    }

    final boolean isBuffering()
    {
        return this.writer.isBuffering();
    }

    final TextEncoding getOutputBuffer()
    {
        return this.writer.getEncoding();
    }

    final void setOutputBuffer(TextEncoding value)
    {
        this.writer.setEncoding(value);
    }

    final boolean isReady()
    {
        return this.writer.isReady();
    }

    /**
     * True while any tag, attribute or comment is still open.
     */
    final boolean hasPendingTag()
    {
        return this.state != 0;
    }

    final int getDepth()
    {
        return this.depth;
    }
}
