package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * This internal class is used to format HTML for output.
 */
class MarkupWriter implements CharEscaper, DocumentVisitor, AttributeWriter
{
    /**
     * States above this one are inside an attribute.
     */
    private static final int APPENDABLE_ATTRIBUTE = 4;

    /**
     * The state after opening a tag whose name is not written yet.
     */
    private static final int START_ELEMENT = 1;

    /**
     * The state we enter while we are emitting the content of a declaration.
     * This is regarded as a sub-type of the start-element state.
     */
    private static final int IN_DECLARATION = 2;

    /**
     * The state entered for text written without escaping.
     */
    private static final int RAW_TEXT = 3;

    /**
     * The state after a tag name or a complete attribute was written.
     */
    private static final int EMPTY_ATTRIBUTE = 4;

    /**
     * The state we enter while we are emitting the name of an attribute.
     */
    private static final int IN_ATTRIBUTE = 5;

    /**
     * The state after an attribute name was written.
     */
    private static final int AFTER_ATTRIBUTE_NAME = 6;

    /**
     * The state we enter while we are emitting an attribute value.
     */
    private static final int IN_ATTRIBUTE_VALUE = 7;

    /**
     * Indicates we should start a new line at the next text write.
     */
    private boolean pendingBreak;

    /**
     * Indicates we should write a space at the next text write.
     */
    private boolean pendingSpace;

    /**
     * The underlying output writer.
     */
    private DeferredTagWriter sink;

    /**
     * The character escaper used to serialize attribute values and text.
     */
    private CharEscaper escaper;

    /**
     * The current state of the empty state manager.
     */
    private int state;

    /**
     * The nesting depth of elements in which whitespace is written as-is.
     */
    private int depth;

    /**
     * Indicates we should use XML-style escaping.
     */
    private final boolean xmlMode;

    /**
     * Indicates we should do line wrapping.
     */
    private final boolean wrapLines;

    /**
     * Indicates characters should be written as backslash hex escapes.
     */
    private boolean hexEntities;

    /**
     * The length of the current output line.
     */
    private int column;

    /**
     * The length of the current output line plus all preceding lines.
     */
    private int lineLength;

    /**
     * The maximum line length seen so far.
     */
    private int maxColumn;

    /**
     * The currently open tag.
     */
    private short currentTag;

    /**
     * If we are emitting a comment, the kind of comment tag we should emit the
     * opening for whenever we find content.
     */
    private short savedTag;

    /**
     * Indicates the writer was forcibly halted.
     */
    private boolean finished;

    /**
     * Indicates the current tag is a closing tag.
     */
    private boolean endTag;

    /**
     * Indicates that the current element has no content.
     */
    private boolean emptyTag;

    /**
     * Indicates entity escaping is disabled for the current element's content.
     */
    private boolean asciiOnly;

    /**
     * Indicates that we are inside an element whose content allows no nested
     * tags.
     */
    private boolean inDeclaration;

    /**
     * Creates a new HTML text writer. The default tab stops are set to every
     * eight columns.
     *
     * @param target
     *            The writer to which output should be accumulated.
     * @param xmlMode
     *            <b>true</b> if output is to be strict XML instead of regular
     *            SGML.
     * @param wrapLines
     *            <b>true</b> if line wrapping should be done automatically;
     *            <b>false</b> to disable all automatic line wrapping.
     * @param buffering
     *            <b>true</b> if output should be buffered; <b>false</b> to
     *            disable output buffering.
     */
    MarkupWriter(OutputTarget target, boolean xmlMode, boolean wrapLines,
            boolean buffering)
    {
        this.sink = new DeferredTagWriter(target, this, buffering);
        this.xmlMode = xmlMode;
        this.wrapLines = wrapLines;
    }

    /**
     * Creates a new HTML text writer. The default tab stops are set to every
     * eight columns.
     *
     * @param target
     *            The writer to which output should be accumulated.
     * @param xmlMode
     *            <b>true</b> if output is to be strict XML instead of regular
     *            SGML.
     * @param wrapLines
     *            <b>true</b> if automatic line wrapping should be done.
     */
    MarkupWriter(OutputTarget target, boolean xmlMode, boolean wrapLines)
    {
        this(target, xmlMode, wrapLines, true);
    }

    /**
     * Outputs any pending space or line break.
     */
    final void flushPendingNewline()
    {
        if (pendingSpace)
        {
            writeSpaceOrBreak('\n');
        }
    }

    /**
     * Completes the text production.
     */
    public final void finish()
    {
        if (finished)
        {
            throw new InvalidOperationException();
        }

        if (state != 0)
        {
            closeTag();
        }

        this.sink.flush();
    }

    /**
     * Computes the escaped value of the specified character.
     *
     * @param ch
     *            The character to escape.
     * @param buffer
     *            The buffer to which the escaped form is to be written.
     * @param index
     *            The offset inside <em>buffer</em>.
     * @param length
     *            The available length in <em>buffer</em>.
     *
     * @return <b>true</b> if the character will fit in <em>buffer</em>;
     *         <b>false</b> if the buffer was too small.
     */
    @Override
    public final boolean escapeChar(char ch, char[] buffer, int[] index,
            int length)
    {
        if (asciiOnly)
        {
            if (hexEntities)
            {
                long value = ch;
                
                int width;

                if (value < 16)
                {
                    width = 1;
                }
                else if (value < 256)
                {
                    width = 2;
                }
                else if (value < 4096)
                {
                    width = 3;
                }
                else
                {
                    width = 4;
                }

                if ((length - index[0]) < width + 2)
                {
                    return false;
                }

                buffer[index[0]++] = '\\';

                int igual = index[0] + width;

                while (value != 0)
                {
                    long bigDigit = value & 15;
                    buffer[--igual] = (char)(bigDigit+ (bigDigit < 10 ? '0' : 'A'- 10));
                    value >>= 4;
                }

                index[0] += width;
                buffer[index[0]++] = ' ';
            }
            else
            {
                if ((length - index[0]) < 1)
                {
                    return false;
                }

                buffer[index[0]++] = this.xmlMode ? '?' : ch;
            }
        }
        else
        {
            int entityId = 0;

            if (ch <= '>')
            {
                switch (ch)
                {
                    case '>':
                        entityId = 226;
                        break;
                    case '<':
                        entityId = 176;
                        break;
                    case '&':
                        entityId = 239;
                        break;
                    case '\"':
                        entityId = 162;
                        break;
                    default:
                        break;
                }
            }
            else if ('\u00a0' <= ch && ch <= '\u00ff')
            {
                entityId = EntityTable.latin1EntityIds[ch - '\u00a0'];
            }

            if (entityId != 0)
            {
                String entityName = HtmlTags.entities[entityId].name;

                if ((length - index[0]) < entityName.length() + 2)
                {
                    return false;
                }

                buffer[index[0]++] = '&';
                StringUtil.copyTo(entityName,0,buffer,index[0],entityName.length());
                index[0] += entityName.length();
                buffer[index[0]++] = ';';
            }
            else
            {
                long value = ch;
                
                int width;

                if (value < 10)
                {
                    width = 1;
                }
                else if (value < 100)
                {
                    width = 2;
                }
                else if (value < 1000)
                {
                    width = 3;
                }
                else if (value < 10000)
                {
                    width = 4;
                }
                else
                {
                    width = 5;
                }

                if ((length - index[0]) < width + 3)
                {
                    return false;
                }

                buffer[index[0]++] = '&';
                buffer[index[0]++] = '#';

                int igual = index[0] + width;

                while (value != 0)
                {
                    buffer[--igual] = (char)(value % 10+ '0');
                    value /= 10;
                }

                index[0] += width;
                buffer[index[0]++] = ';';
            }
        }

        return true;
    }

    /**
     * Computes the escaped value of the specified byte-fallback character .
     *
     * @param buffer
     *            A buffer to which the escaped form is to be written.
     * @return The escaped data.
     */
    @Override
    public final byte[] encodeByte(byte[] buffer)
    {
        if (asciiOnly)
        {
            buffer[0] = 0;
            return null;
        }

        buffer[0] = 1;
        return EntityTable.escapedBytes;
    }

    /**
     * Retrieves a value indicating whether all non-ASCII characters are escaped.
     */
    @Override
    public final boolean isEscapingAll()
    {
        return this.xmlMode;
    }

    /**
     * Determines whether the specified character needs special escaping.
     *
     * @param ch
     *            The character to check.
     * @return <b>true</b> if the character needs to be escaped; otherwise,
     *         <b>false</b>.
     */
    @Override
    public final boolean needsEscape(char ch)
    {
        if (!this.xmlMode)
        {
            return false;
        }

        if (((ch) & 0xff) != '<')
        {
            return ((ch >>> (8)) & 0xff) == '<';
        }

        return true;
    }

    /**
     * Retrieves a value indicating whether the writer is still busy.
     */
    @Override
    public final boolean isBusy()
    {
        DocumentVisitor visitor = TypeCaster.tryCast(this.sink, DocumentVisitor.class);
        return (visitor != null) && visitor.isBusy();
    }

    /**
     * Pushes any remaining data as output.
     */
    @Override
    public final void flushOutput()
    {
        DocumentVisitor visitor = TypeCaster.tryCast(this.sink, DocumentVisitor.class);
        if (visitor != null)
        {
            visitor.flushOutput();
        }
    }

    /**
     * Resets the writer for a new output sequence.
     */
    @Override
    public final void reset()
    {
        DocumentVisitor visitor = TypeCaster.tryCast(this.sink, DocumentVisitor.class);
        if (visitor != null)
        {
            visitor.reset();
        }

        this.pendingBreak = false;
        this.pendingSpace = false;

        this.column = 0;
        this.maxColumn = 0;

        depth = 0;
        inDeclaration = false;
        asciiOnly = false;
        hexEntities = false;

        this.currentTag = 0;
        this.savedTag = 0;

        this.endTag = false;
        this.emptyTag = false;

        this.finished = false;
        state = 0;
    }

    /**
     * Writes a raw character.
     *
     * @param ch
     *            The character to write.
     */
    @Override
    public final void writeCodePoint(int ch)
    {
        this.column++;
        this.lineLength++;
        this.sink.writeInt(ch, this.escaper);
    }

    /**
     * Writes some raw characters.
     *
     * @param buffer
     *            The buffer from which the characters are to be read.
     * @param index
     *            The offset into <em>buffer</em>.
     * @param count
     *            The number of characters to write.
     */
    @Override
    public final void writeChars(char[] buffer, int index, int count)
    {
        this.column += count;
        this.lineLength += count;
        this.sink.writeChars(buffer, index, count, this.escaper);
    }

    /**
     * Writes a raw string.
     *
     * @param value
     *            The string to write.
     */
    @Override
    public final void writeString(String value)
    {
        this.column += value.length();
        this.lineLength += value.length();
        this.sink.writeString(value, this.escaper);
    }

    /**
     * Switches out of attribute mode.
     *
     */
    private void closeAttribute()
    {
        if (state < IN_ATTRIBUTE_VALUE)
        {
            this.sink.writeRaw("=\"");
            this.column += 2;
        }

        this.sink.writeChar('\"');
        this.column++;
    }

    /**
     * Starts a new attribute.
     *
     * @param name
     *            The name of the attribute.
     */
    private void startAttribute(String name)
    {
        this.sink.writeChar(' ');
        this.sink.writeRaw(name);
        this.column += name.length() + 1;
        state = AFTER_ATTRIBUTE_NAME;
    }

    /**
     * Writes a string inside an attribute.
     *
     * @param value
     *            The text to write.
     */
    private void writeAttributeText(String value)
    {
        if (state < IN_ATTRIBUTE_VALUE)
        {
            this.sink.writeRaw("=\"");
            this.column += 2;
        }

        this.sink.writeString(value,this);
        this.column += value.length();
        state = IN_ATTRIBUTE_VALUE;
    }

    /**
     * Writes some text into an attribute.
     *
     * @param buffer
     *            The buffer from which the characters are to be read.
     * @param index
     *            The offset of the first character to read.
     * @param count
     *            The number of characters to read.
     */
    private void writeAttributeChars(char[] buffer, int index, int count)
    {
        writeAttributeChars(buffer, index, count, false);
    }

    /**
     * Writes some text into an attribute.
     *
     * @param buffer
     *            The buffer from which the characters are to be read.
     * @param index
     *            The offset of the first character to read.
     * @param count
     *            The number of characters to read.
     * @param rawOverride
     *            <b>true</b> to enable raw-mode, otherwise <b>false</b> to
     *            disable raw-mode.
     */
    private void writeAttributeChars(char[] buffer, int index, int count, boolean rawOverride)
    {
        if (state < IN_ATTRIBUTE_VALUE)
        {
            this.sink.writeRaw("=\"");
            this.column += 2;
        }

        this.sink.writeChars(buffer, index, count, this,rawOverride);
        this.column += count;
        state = IN_ATTRIBUTE_VALUE;
    }

    /**
     * Writes either a space or some kind of line break.
     *
     * @param ch
     *            The current character.
     */
    private void writeSpaceOrBreak(char ch)
    {
        if ((this.column > 0xff) && this.wrapLines)
        {
            if (this.column > this.maxColumn)
            {
                this.maxColumn = this.column;
            }

            this.sink.writeRaw("\r\n");
            this.column = 0;

            if (CharUtils.isWhiteSpace(ch))
            {
                this.sink.writeChar(' ');
                this.column++;
            }
        }
        else
        {
            this.sink.writeChar(' ');
            this.column++;
        }

        this.lineLength++;
        this.pendingSpace = false;
    }

    /**
     * Sets whether the stream is open for writes.
     *
     * @param finished
     *            <b>true</b> to completely lock the stream; otherwise
     *            <b>false</b> to enable writing.
     */
    final void setFinished(boolean finished)
    {
        this.finished = finished;
    }

    /**
     * Closes any pending element.
     */
    final void closePending()
    {
        if (state != 0)
        {
            closeTag();
        }

        pendingSpace = false;
    }

    /**
     * Writes a single attribute.
     *
     * @param tagId
     *            The tag type identifier.
     * @param value
     *            The attribute value.
     */
    final void writeAttribute(short tagId, String value)
    {
        if (state > APPENDABLE_ATTRIBUTE)
        {
            closeAttribute();
        }

        startAttribute(HtmlTags.tags[tagId].name);

        if (value != null)
        {
            writeAttributeText(value);
            closeAttribute();
        }

        state = EMPTY_ATTRIBUTE;
    }

    /**
     * Starts a new attribute and enters attribute name mode.
     *
     * @return A text writer that can be used to write the attribute name.
     */
    final AttributeWriter beginAttribute()
    {
        if (state != IN_ATTRIBUTE)
        {
            if (state > APPENDABLE_ATTRIBUTE)
            {
                closeAttribute();
            }

            this.sink.writeChar(' ');
            this.column++;
        }

        state = IN_ATTRIBUTE;
        this.escaper = null;

        return this;
    }

    /**
     * Starts a new attribute whose name is taken from the tag table.
     *
     * @param element
     *            The tag table identifier.
     */
    final void beginElement(short element)
    {
        if (state > APPENDABLE_ATTRIBUTE)
        {
            closeAttribute();
        }

        startAttribute(HtmlTags.tags[element].name);
    }

    /**
     * Starts an attribute value or enters attribute value mode.
     *
     * @return A text writer that should be used to write the attribute value.
     */
    final AttributeWriter beginAttributeValue()
    {
        if (state != IN_ATTRIBUTE_VALUE)
        {
            this.sink.writeRaw("=\"");
            this.column += 2;
        }

        state = IN_ATTRIBUTE_VALUE;
        this.escaper = this;

        return this;
    }

    /**
     * Writes a string to the current attribute.
     *
     * @param value
     *            The string to write.
     */
    public final void writeAttributeValue(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        if (state < START_ELEMENT)
        {
            throw new InvalidOperationException();
        }
        if (state < IN_ATTRIBUTE)
        {
            throw new InvalidOperationException();
        }
        if (finished)
        {
            throw new InvalidOperationException();
        }
        writeAttributeText(value);
    }

    /**
     * Writes some text into the current attribute.
     *
     * @param buffer
     *            The buffer that contains the characters to write.
     * @param index
     *            The offset of the first character to write.
     * @param count
     *            The number of characters to write.
     * @param verbatim
     *            <b>true</b> to write the characters as-is, without any XML
     *            escaping; otherwise <b>false</b> to write the characters after
     *            escaping them.
     */
    public final void writeAttributeValueChars(char[] buffer, int index,
            int count, boolean verbatim)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        if ((index < 0) || (index > buffer.length))
        {
            throw new ArgumentOutOfRangeException("index");
        }
        if ((count < 0) || (count > (buffer.length - index)))
        {
            throw new ArgumentOutOfRangeException("count");
        }
        if (state < START_ELEMENT)
        {
            throw new InvalidOperationException();
        }
        if (state < IN_ATTRIBUTE)
        {
            throw new InvalidOperationException();
        }
        if (finished)
        {
            throw new InvalidOperationException();
        }
        writeAttributeChars(buffer, index, count, verbatim);
    }

    /**
     * Writes some text into an attribute.
     *
     * @param value
     *            The cdata text to write.
     */
    final void appendText(String value)
    {
        writeAttributeText(value);
    }

    /**
     * Writes some characters into the current attribute.
     *
     * @param buffer
     *            The buffer from which the characters are to be read.
     * @param index
     *            The offset of the first character to read.
     * @param count
     *            The number of characters to read.
     */
    final void writeRawChars(char[] buffer, int index, int count)
    {
        writeAttributeChars(buffer, index, count);
    }

    /**
     * Starts a new line.
     *
     */
    final void newLine()
    {
        newLineIfNotEmpty(false);
    }

    /**
     * Starts a new line unless the current line is empty or a level too far
     * indented.
     *
     * @param exceptInTag
     *            <b>true</b> to avoid breaking if a tag is open; otherwise
     *            <b>false</b>.
     */
    final void breakLine(boolean exceptInTag)
    {
        flushOpenTag();

        if (!wrapLines || (exceptInTag && ((column == 0) || (depth != 0))))
        {
            return;
        }

        if (column > maxColumn)
        {
            maxColumn = column;
        }

        this.sink.writeRaw("\r\n");
        column = 0;

        pendingSpace = false;
        pendingBreak = false;
    }

    /**
     * Marks the current position as a potential line-breaking point.
     */
    final void markPendingSpace()
    {
        flushOpenTag();

        pendingSpace = true;
        pendingBreak = false;
    }

    /**
     * Ends an element.
     *
     * @param element
     *            The element to close.
     */
    final void endElement(short element)
    {
        openTag(element, null, true);
        closeTag();
    }

    /**
     * Writes some text into the HTML output.
     *
     * @param value
     *            The text to write.
     */
    public final void writeText(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        if (finished)
        {
            throw new InvalidOperationException();
        }

        flushOpenTag();

        if (pendingSpace)
        {
            writeSpaceOrBreak(value.charAt(0));
        }

        this.sink.writeString(value,this);
        this.column += value.length();
        pendingBreak = false;
    }

    /**
     * Writes a number of non-breaking spaces.
     *
     * @param count
     *            The number of spaces to write.
     */
    final void writeNonBreakingSpaces(int count)
    {
        if (this.pendingSpace)
        {
            writeSpaceOrBreak('\u00a0');
        }

        this.column += count;
        this.lineLength += count;

        while (count-- != 0)
        {
            this.sink.writeInt('\u00a0', this);
        }

        pendingBreak = false;
    }

    /**
     * Starts a new line unless the current line is empty or a level too far
     * indented.
     *
     * @param exceptAtDepth
     *            <b>true</b> to avoid breaking if in an element; otherwise
     *            <b>false</b>.
     */
    final void newLineIfNotEmpty(boolean exceptAtDepth)
    {
        flushOpenTag();

        if (exceptAtDepth && ((column == 0) || depth != 0))
        {
            return;
        }

        if (column > maxColumn)
        {
            maxColumn = column;
        }

        this.sink.writeRaw("\r\n");
        column = 0;

        pendingSpace = false;
        pendingBreak = false;
    }

    /**
     * Flushes any open tag to output.
     */
    private void flushOpenTag()
    {
        if (state != 0)
        {
            closeTag();
        }
    }

    /**
     * Writes a number of space characters.
     *
     * @param count
     *            The number of spaces to write.
     */
    final void writeSpaces(int count)
    {
        if (depth != 0)
        {
            this.column += count;
            this.lineLength += count;

            while (count-- != 0)
            {
                this.sink.writeChar(' ');
            }

            pendingSpace = false;
            pendingBreak = false;

            return;
        }

        if ((this.column == 0) && (count == 1))
        {
            this.sink.writeInt('\u00a0', this);
            return;
        }

        if (this.pendingSpace)
        {
            this.column++;
            this.sink.writeInt('\u00a0', this);
        }

        this.column += count - 1;
        this.lineLength += count - 1;

        while (--count != 0)
        {
            this.sink.writeInt('\u00a0', this);
        }

        this.pendingSpace = true;
        pendingBreak = false;
    }

    /**
     * Begins a new tag if it may contain content.
     *
     * @param tag
     *            The tag to write.
     */
    final void beginTag(short tag)
    {
        openTag(tag, null, false);
    }

    /**
     * Emits a number of pseudo-tabs and/or spaces.
     *
     * @param count
     *            The number of pseudo-tabs to emit.
     */
    final void writeTab(int count)
    {
        if (count > 100)
        {
            this.sink.writeRaw(StringUtil.concat(new String[]{"#tab",Int32Parser.toString(count-100)}));
        }
        else
        {
            writeSpaces(((lineLength / 8) * 8) + (count * 8) - lineLength);
        }
    }

    /**
     * Opens the specified tag.
     *
     * @param tag
     *            The tag to write.
     * @param name
     *            The name of the tag.
     * @param end
     *            <b>true</b> if this is a closing instance of the tag.
     */
    final void openTag(short tag, String name, boolean end)
    {
        flushOpenTag();

        if (inDeclaration && (tag >= 6) && (!end || (tag != this.currentTag)))
        {
            throw new InvalidOperationException();
        }

        HtmlTags.TagDefinition tagDefinition = HtmlTags.tags[tag].resolve();

        byte elementId = tagDefinition.elementId;

        ElementTable.ElementRule elementTableEntry = ElementTable.rules[elementId&0xff];

        if (tag > 6)
        {
            emptyTag = elementTableEntry.contentKind == 0;

            if (end && emptyTag)
            {
                if (elementTableEntry.emptyEndTagMode != 120)
                {
                    this.sink.writeRaw("");
                    this.column += 7;

                    this.sink.writeRaw((tag > 6) ? tagDefinition.name : ((name != null) ? name : "???"));
                    this.column += (tag > 6) ? tagDefinition.name.length() : ((name != null) ? name.length() : 3);

                    this.sink.writeRaw("> -->");
                    this.column += 5;

                    return;
                }

                end = false;
            }
        }

        if (this.wrapLines && (depth == 0))
        {
            boolean newPending = this.pendingSpace;
            ElementTable.InlineSpacing inlineSpacing = elementTableEntry.inlineSpacing.value();

            if (this.column != 0)
            {
                ElementTable.BlockSpacing blockSpacing = elementTableEntry.blockSpacing.value();

                if (((!end && (blockSpacing.beforeStart() == 1))
                        || (end && (blockSpacing.beforeEnd() == 1))) || ((this.column > 80) && (this.pendingSpace || pendingBreak || ((!end && (inlineSpacing.beforeStart() == 2))
                        || (end && (inlineSpacing.beforeEnd() == 2))))))
                {
                    if (this.column > this.maxColumn)
                    {
                        this.maxColumn = this.column;
                    }

                    this.sink.writeRaw("\r\n");
                    this.column = 0;

                    this.pendingSpace = false;
                }
            }

            pendingBreak = ((!end && (inlineSpacing.afterStart() == 2))
                    || (end && (inlineSpacing.afterEnd() == 2))
                    || (newPending && ((!end && (inlineSpacing.afterStart() == 0))
                    || (end && (inlineSpacing.afterEnd() == 0)))))
                    && ((tag != 185) || !end);
        }

        if (this.pendingSpace)
        {
            this.sink.writeChar(' ');
            this.column++;
            this.pendingSpace = false;
        }

        if (elementTableEntry.resetsLinePosition || (elementId == 23))
        {
            this.lineLength = 0;
        }

        this.sink.writeChar('<');
        this.column++;

        if (tag >= 6)
        {
            if (end)
            {
                if ((((byte)(elementTableEntry.flags & 1))) != 0)
                {
                    inDeclaration = false;
                    asciiOnly = false;
                    hexEntities = false;
                }

                if (elementTableEntry.whitespaceMode == 1)
                {
                    depth--;
                }

                this.sink.writeChar('/');
                this.column++;
            }

            if (tag != 6)
            {
                this.sink.writeRaw(tagDefinition.name);
                this.column += tagDefinition.name.length();
                state = EMPTY_ATTRIBUTE;
            }
            else
            {
                if (name != null)
                {
                    this.sink.writeRaw(name);
                    this.column += name.length();
                    state = EMPTY_ATTRIBUTE;
                }
                else
                {
                    state = START_ELEMENT;
                }

                emptyTag = false;
            }
        }
        else
        {
            this.savedTag = this.currentTag;

            switch (tag)
            {
                case 2:
                    this.sink.writeRaw("!--[");
                    this.column += 4;
                    break;

                case 1:
                    this.sink.writeRaw("!--");
                    this.column += 3;
                    break;

                case 4:
                    this.sink.writeChar('%');
                    this.column++;
                    break;

                case 5:
                    this.sink.writeChar('?');
                    this.column++;
                    break;

                default:
                    this.sink.writeChar('!');
                    this.column++;
                    break;
            }

            state = IN_DECLARATION;
            emptyTag = true;
        }

        this.currentTag = tag;
        this.endTag = end;
    }

    /**
     * Closes an open tag.
     *
     */
    final void closeTag()
    {
        finishTag(this.emptyTag);
    }

    /**
     * Closes an open tag.
     *
     * @param selfClose
     *            <b>true</b> to enable a closing slash if allowed; otherwise
     *            just use an ordinary closing angle-bracket for all tags.
     */
    final void finishTag(boolean selfClose)
    {
        byte tagId = HtmlTags.tags[this.currentTag].elementId;

        if (state > APPENDABLE_ATTRIBUTE)
        {
            closeAttribute();
        }

        if (this.currentTag > 6)
        {
            this.sink.writeChar('>');
            this.column++;
        }
        else
        {
            if (this.currentTag == 1)
            {
                this.sink.writeRaw("-->");
                this.column += 3;
            }
            else if (this.currentTag == 4)
            {
                this.sink.writeRaw("%>");
                this.column += 2;
            }
            else if (this.currentTag == 2)
            {
                this.sink.writeRaw("]-->");
                this.column += 4;
            }
            else if ((this.currentTag == 6) && selfClose)
            {
                this.sink.writeRaw(" />");
                this.column += 3;
            }
            else
            {
                this.sink.writeChar('>');
                this.column++;
            }

            this.currentTag = this.savedTag;
        }

        if (this.endTag && ((tagId == 65)
                || (tagId == 32) || (tagId == 38)))
        {
            this.column = 0;
        }

        if (this.wrapLines && (depth == 0))
        {
            ElementTable.BlockSpacing blockSpacing = ElementTable.rules[(tagId&0xff)].blockSpacing.value();
            ElementTable.InlineSpacing inlineSpacing = ElementTable.rules[(tagId&0xff)].inlineSpacing.value();

            if (((!this.endTag && (blockSpacing.afterStart() == 1))
                    || (this.endTag && (blockSpacing.afterEnd() == 1))) || ((this.column > 80) && (pendingBreak || ((!this.endTag && (inlineSpacing.afterStart() == 2))
                    || (this.endTag && (inlineSpacing.afterEnd() == 2))))))
            {
                if (this.column > this.maxColumn)
                {
                    this.maxColumn = this.column;
                }

                this.sink.writeRaw("\r\n");
                this.column = 0;
            }
        }

        if (!this.endTag && !selfClose)
        {
            int tagFlags = ElementTable.rules[(tagId&0xff)].flags;

            if ((((byte)(tagFlags & 1))) != 0)
            {
                inDeclaration = true;
                this.asciiOnly = 0 != (((byte)(tagFlags & 2)));
                hexEntities = (tagId == 97);
            }

            if (ElementTable.rules[(tagId&0xff)].whitespaceMode == 1)
            {
                depth++;
            }
        }

        state = 0;
    }

    /**
     * Switches into a mode where characters are written without escaping.
     *
     * @return A text writer that can be used to write the raw text.
     */
    final AttributeWriter beginRawText()
    {
        state = RAW_TEXT;
        this.escaper = null;

        return this;
    }

    /**
     * Switches into a mode where written characters are escaped.
     *
     * @return A text writer that should be used to write the text.
     */
    final AttributeWriter beginText()
    {
        flushOpenTag();
        pendingBreak = false;

        if (pendingSpace)
        {
            writeSpaceOrBreak('\u3000');
        }

        this.escaper = this;

        return this;
    }

    /**
     * Writes a single text character.
     *
     * @param ch
     *            The character to write.
     */
    final void writeChar(char ch)
    {
        flushOpenTag();

        if (pendingSpace)
        {
            writeSpaceOrBreak(ch);
        }

        this.sink.writeChar(ch, this);
        this.column++;
        this.lineLength++;
        pendingBreak = false;
    }

    /**
     * Writes some text.
     *
     * @param buffer
     *            The buffer that contains the characters to write.
     * @param index
     *            The offset of the first character to write.
     * @param count
     *            The number of characters to write.
     */
    final void writeCharArray(char[] buffer, int index, int count)
    {
        writeCharArrayEscaped(buffer, index, count, false);
    }

    /**
     * Writes some text.
     *
     * @param buffer
     *            The buffer that contains the characters to write.
     * @param index
     *            The offset of the first character to write.
     * @param count
     *            The number of characters to write.
     * @param verbatim
     *            <b>true</b> to write the characters as-is; otherwise
     *            <b>false</b> to escape them.
     */
    final void writeCharArrayEscaped(char[] buffer, int index, int count,
            boolean verbatim)
    {
        if (count != 0)
        {
            if (this.pendingSpace)
            {
                writeSpaceOrBreak(buffer[index]);
            }

            this.sink.writeChars(buffer, index, count, this,verbatim);
            this.column += count;
            this.lineLength += count;
            pendingBreak = false;
        }
    }

    /**
     * Switches into a mode where no escaping takes place.
     *
     * @return A text writer that should be used to write the text.
     */
    final AttributeWriter clearTarget()
    {
        this.escaper = null;
        return this;
    }

    /**
     * Retrieves a value indicating whether there is pending output still
     * buffering.
     */
    final boolean hasPendingOutput()
    {
        return this.sink.isAtEnd();
    }

    /**
     * Retrieves a value indicating whether the output buffer is in a pending
     * state.
     */
    final boolean isBufferFull()
    {
        return this.sink.isPending();
    }

    /**
     * Gets the encoding used by the output sink.
     */
    final TextEncoding getBuffer()
    {
        return this.sink.getEncoding();
    }

    /**
     * Sets the encoding used by the output sink.
     *
     */
    final void setBuffer(TextEncoding value)
    {
        this.sink.setEncoding(value);
    }

    /**
     * Retrieves a value indicating whether the output is deferred.
     */
    final boolean isOverflowed()
    {
        return this.sink.isDeferred();
    }

    /**
     * Retrieves a value indicating whether the writer is inside a tag.
     */
    final boolean isInTag()
    {
        return state != 0;
    }

    /**
     * Retrieves the nesting depth of elements in which whitespace is written
     * as-is.
     */
    final int getDepth()
    {
        return this.depth;
    }

    /**
     * Always returns <b>false</b> for this writer.
     */
    @Override
    public final boolean isEmpty()
    {
        return false;
    }

}
