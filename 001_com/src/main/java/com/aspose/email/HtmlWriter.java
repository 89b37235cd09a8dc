package com.aspose.email;

import com.aspose.email.internal.convert.ObjectUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class HtmlWriter implements IDisposable, EntityEncoder, CodeEmitter, WriterBase, MarkupBuilder
{
    private boolean ascii;
    private CharSink output;
    private boolean locked;
    private short currentTag;
    private short savedTag;
    private int state;
    private boolean inContainer;
    private boolean inBlock;
    private boolean hexEscape;
    private boolean escaping;
    private EntityEncoder target;
    private boolean emptyElement;
    private int totalChars;
    private boolean wrapLines;
    private int depth;
    private int column;
    private boolean pendingSpace;
    private boolean atWordEnd;
    private int maxColumn;
    
    HtmlWriter(CharSink textWriter, boolean isAscii, boolean shouldWrapLines)
    {
        this.output = textWriter;
        this.ascii = isAscii;
        this.wrapLines = shouldWrapLines;
    }
    
    void writeNewlineIfPending()
    {
        if (this.pendingSpace)
        {
            this.writeSpace('\n');
        }
    }
    
    public void flush()
    {
        if (this.locked)
        {
            throw new InvalidOperationException();
        }
        if (this.state != 0)
        {
            this.endTag();
        }
        this.output.flush();
    }
    
    @Override
    public boolean encodeChar(char ch, char[] buffer, int[] position, int end)
    {
        if (this.escaping)
        {
            if (this.hexEscape)
            {
                // backslash, upper-case hex digits, then a terminating space
                long n = (long)ch & 0xFFFFFFFFL;
                int n2;
                if (n < 16L)
                {
                    n2 = 1;
                }
                else if (n < 256L)
                {
                    n2 = 2;
                }
                else if (n < 4096L)
                {
                    n2 = 3;
                }
                else
                {
                    n2 = 4;
                }
                if (end - position[0] < n2 + 2)
                {
                    return false;
                }
                buffer[position[0]++] = '\\';
                for (int i = position[0] + n2; n != 0L; n >>= 4)
                {
                    final long n3 = n & 0xFL;
                    buffer[--i] = (char)(n3 + ((n3 < 10L) ? 48L : 55L));
                }
                position[0] += n2;
                buffer[position[0]++] = ' ';
            }
            else
            {
                if (end - position[0] < 1)
                {
                    return false;
                }
                buffer[position[0]++] = (this.ascii ? '?' : ch);
            }
        }
        else
        {
            int index = 0;
            if (ch <= '>')
            {
                if (ch == '>')
                {
                    index = 226;
                }
                else if (ch == '<')
                {
                    index = 176;
                }
                else if (ch == '&')
                {
                    index = 239;
                }
                else if (ch == '\"')
                {
                    index = 162;
                }
            }
            else if ('\u00a0' <= ch && ch <= '\u00ff')
            {
                index = EntityTables.indexByChar[ch - '\u00a0'];
            }
            if (index != 0)
            {
                // named entity reference
                final String name = EntityNames.entities[index].name;
                if (end - position[0] < name.length() + 2)
                {
                    return false;
                }
                buffer[position[0]++] = '&';
                StringUtil.copyChars(name, 0, buffer, position[0], name.length());
                position[0] += name.length();
                buffer[position[0]++] = ';';
            }
            else
            {
                // decimal numeric character reference
                long n4 = (long)ch & 0xFFFFFFFFL;
                int n5;
                if (n4 < 10L)
                {
                    n5 = 1;
                }
                else if (n4 < 100L)
                {
                    n5 = 2;
                }
                else if (n4 < 1000L)
                {
                    n5 = 3;
                }
                else if (n4 < 10000L)
                {
                    n5 = 4;
                }
                else
                {
                    n5 = 5;
                }
                if (end - position[0] < n5 + 3)
                {
                    return false;
                }
                buffer[position[0]++] = '&';
                buffer[position[0]++] = '#';
                for (int j = position[0] + n5; n4 != 0L; n4 /= 10L)
                {
                    final long n6 = n4 % 10L;
                    buffer[--j] = (char)(n6 + 48L);
                }
                position[0] += n5;
                buffer[position[0]++] = ';';
            }
        }
        return true;
    }
    
    @Override
    public byte[] getEncodingBytes(byte[] optParams)
    {
        if (this.escaping)
        {
            optParams[0] = 0;
            return null;
        }
        if (this.ascii)
        {
            optParams[0] = 1;
        }
        else
        {
            optParams[0] = 1;
        }
        return EntityTables.defaultBytes;
    }
    
    @Override
    public boolean isAscii()
    {
        return this.ascii;
    }
    
    @Override
    public boolean needsEscape(char ch)
    {
        if (!this.ascii)
        {
            return false;
        }
        if ((ch & '\u00ff') != 0x3C)
        {
            return (ch >> 8 & '\u00ff') == 0x3C;
        }
        return true;
    }
    
    @Override
    public boolean hasPendingOutput()
    {
        return this.output instanceof CodeEmitter && ((CodeEmitter)this.output).hasPendingOutput();
    }
    
    @Override
    public void flushOutput()
    {
        if (this.output instanceof CodeEmitter)
        {
            ((CodeEmitter)this.output).flushOutput();
        }
    }
    
    @Override
    public void reset()
    {
        if (this.output instanceof CodeEmitter)
        {
            ((CodeEmitter)this.output).reset();
        }
        this.atWordEnd = false;
        this.pendingSpace = false;
        this.column = 0;
        this.maxColumn = 0;
        this.depth = 0;
        this.inContainer = false;
        this.escaping = false;
        this.currentTag = 0;
        this.savedTag = 0;
        this.hexEscape = false;
        this.emptyElement = false;
        this.inBlock = false;
        this.locked = false;
        this.state = 0;
    }
    
    @Override
    public void writeChar(int ch)
    {
        ++this.column;
        ++this.totalChars;
        this.output.write(ch, this.target);
    }
    
    @Override
    public void writeChars(char[] array, int start, int count)
    {
        this.column += count;
        this.totalChars += count;
        this.output.write(array, start, count, this.target);
    }
    
    @Override
    public void writeString(String x)
    {
        this.column += x.length();
        this.totalChars += x.length();
        this.output.write(x, this.target);
    }
    
    private void writeQuote()
    {
        if (this.state < 7)
        {
            this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
            this.column += 2;
        }
        this.output.write('\"');
        ++this.column;
    }
    
    private void writeAttributeName(String name)
    {
        this.output.write(' ');
        this.output.write(name);
        this.column += name.length() + 1;
        this.state = 6;
    }
    
    private void writeValue(String value)
    {
        if (this.state < 7)
        {
            this.output.write(LiteralStringsA.decode(""));
            this.column += 2;
        }
        this.output.write(value, this);
        this.column += value.length();
        this.state = 7;
    }
    
    private void writeValueChars(char[] buffer, int start, int count)
    {
        if (this.state < 7)
        {
            this.output.write(LiteralStringsA.decode(""));
            this.column += 2;
        }
        this.output.write(buffer, start, count, this);
        this.column += count;
        this.state = 7;
    }
    
    private void writeSpace(final char c)
    {
        if (this.column > 255 && this.wrapLines)
        {
            if (this.column > this.maxColumn)
            {
                this.maxColumn = this.column;
            }
            this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
            this.column = 0;
            if (CharClassifier.needsSpaceAfterBreak(c))
            {
                this.output.write(' ');
                ++this.column;
            }
        }
        else
        {
            this.output.write(' ');
            ++this.column;
        }
        ++this.totalChars;
        this.pendingSpace = false;
    }
    
    void setLocked(boolean locked)
    {
        this.locked = locked;
    }
    
    void finishTag()
    {
        if (this.state != 0)
        {
            this.endTag();
        }
        this.pendingSpace = false;
    }
    
    @Override
    public void dispose()
    {
        if (this.output != null && BitHelper.isInstance(this.output, IDisposable.class))
        {
            this.output.dispose();
        }
        this.output = null;
        ObjectUtil.suppressFinalize(this);
    }
    
    void writeStartTag(final short tag, String value)
    {
        if (this.state > 4)
        {
            this.writeQuote();
        }
        this.writeAttributeName(EntityNames.tags[tag].name);
        if (value != null)
        {
            this.writeValue(value);
            this.writeQuote();
        }
        this.state = 4;
    }
    
    MarkupBuilder startAttributes()
    {
        if (this.state != 5)
        {
            if (this.state > 4)
            {
                this.writeQuote();
            }
            this.output.write(' ');
            ++this.column;
        }
        this.state = 5;
        this.target = null;
        return this;
    }
    
    void writeTagName(final short tag)
    {
        if (this.state > 4)
        {
            this.writeQuote();
        }
        this.writeAttributeName(EntityNames.tags[tag].name);
    }
    
    MarkupBuilder beginValue()
    {
        if (this.state != 7)
        {
            this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
            this.column += 2;
        }
        this.state = 7;
        this.target = this;
        return this;
    }
    
    public void writeAttributeValue(String value) {
        if (value == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }
        if (this.state < 1)
        {
            throw new InvalidOperationException();
        }
        if (this.state < 5)
        {
            throw new InvalidOperationException();
        }
        if (this.locked)
        {
            throw new InvalidOperationException();
        }
        this.writeValue(value);
    }
    
    public void writeAttributeChars(char[] buffer, int start, int count) {
        if (buffer == null)
        {
            throw new ArgumentNullException(MimeStrings$MimeException.decode(""));
        }
        if (start < 0 || start > buffer.length)
        {
            throw new ArgumentOutOfRangeException(MimeStrings$MimeException.decode(""));
        }
        if (count < 0 || count > buffer.length - start)
        {
            throw new ArgumentOutOfRangeException(MimeStrings$MimeException.decode(""));
        }
        if (this.state < 1)
        {
            throw new InvalidOperationException();
        }
        if (this.state < 5)
        {
            throw new InvalidOperationException();
        }
        if (this.locked)
        {
            throw new InvalidOperationException();
        }
        this.writeValueChars(buffer, start, count);
    }
    
    void writeRawValue(String value)
    {
        this.writeValue(value);
    }
    
    void writeRawChars(char[] buffer, int start, int count)
    {
        this.writeValueChars(buffer, start, count);
    }
    
    void endElement()
    {
        this.closeTag(false);
    }
    
    void closeTagIfNeeded(final boolean forcePara)
    {
        if (this.state != 0)
        {
            this.endTag();
        }
        if (this.wrapLines && (!forcePara || (this.column != 0 && this.depth == 0)))
        {
            if (this.column > this.maxColumn)
            {
                this.maxColumn = this.column;
            }
            this.output.write(LiteralStringsA.decode(""));
            this.column = 0;
            this.pendingSpace = false;
            this.atWordEnd = false;
        }
    }
    
    void markPendingSpace()
    {
        if (this.state != 0)
        {
            this.endTag();
        }
        this.pendingSpace = true;
        this.atWordEnd = false;
    }
    
    void writeEmptyTag(final short tag)
    {
        this.writeTag(tag, null, true, false, false);
        this.endTag();
    }
    
    public void writeText(String text) {
        if (text == null)
        {
            throw new ArgumentNullException(MimeStrings$MimeException.decode(""));
        }
        if (this.locked)
        {
            throw new InvalidOperationException();
        }
        if (this.state != 0)
        {
            this.endTag();
        }
        if (this.pendingSpace)
        {
            this.writeSpace(text.charAt(0));
        }
        this.output.write(text, null);
        this.column += text.length();
        this.atWordEnd = false;
    }
    
    void writeSpaces(int count)
    {
        if (this.pendingSpace)
        {
            this.writeSpace('\u00a0');
        }
        this.column += count;
        this.totalChars += count;
        while (count-- != 0)
        {
            this.output.write('\u00a0', this);
        }
        this.atWordEnd = false;
    }
    
    void endElementOptional()
    {
        this.closeTag(false);
    }
    
    void closeTag(boolean forceP)
    {
        if (this.state != 0)
        {
            this.endTag();
        }
        if (!forceP || (this.column != 0 && this.depth == 0))
        {
            if (this.column > this.maxColumn)
            {
                this.maxColumn = this.column;
            }
            this.output.write(ErrorMessages.decode(""));
            this.column = 0;
            this.pendingSpace = false;
            this.atWordEnd = false;
        }
    }
    
    void writeIndent(int indent)
    {
        if (this.depth != 0)
        {
            this.column += indent;
            this.totalChars += indent;
            while (indent-- != 0)
            {
                this.output.write(' ');
            }
            this.pendingSpace = false;
            this.atWordEnd = false;
        }
        else if (this.column == 0 && indent == 1)
        {
            this.output.write('\u00a0', this);
        }
        else
        {
            if (this.pendingSpace)
            {
                ++this.column;
                this.output.write('\u00a0', this);
            }
            this.column += indent - 1;
            this.totalChars += indent - 1;
            while (--indent != 0)
            {
                this.output.write('\u00a0', this);
            }
            this.pendingSpace = true;
            this.atWordEnd = false;
        }
    }
    
    void startTag(final short tag)
    {
        this.writeTag(tag, null, false, false, false);
    }
    
    void tabTo(int tabStop)
    {
        this.writeIndent(this.totalChars / 8 * 8 + tabStop * 8 - this.totalChars);
    }
    
    void writeTag(final short tag, final String rawName, boolean empty, final boolean emptyR, final boolean preserve) {
        if (this.state != 0)
        {
            this.endTag();
        }
        if (this.inContainer && (tag >= 6 && (!empty || tag != this.currentTag)))
        {
            throw new InvalidOperationException();
        }
        final byte byte1 = EntityNames.tags[tag].infoIndex;
        if (tag > 6)
        {
            this.inBlock = (TagInfo.table[byte1 & 0xFF].blockType == 0);
            if (empty && this.inBlock)
            {
                if (TagInfo.table[byte1 & 0xFF].special == 120)
                {
                    empty = false;
                }
                else
                {
                    this.output.write(MimeStrings$MimeException.decode(""));
                    this.column += 7;
                    if (tag > 6)
                    {
                        this.output.write(EntityNames.tags[tag].name);
                        this.column += EntityNames.tags[tag].name.length();
                    }
                    else
                    {
                        this.output.write((rawName != null) ? rawName : MimeStrings$MimeException.decode(""));
                        this.column += ((rawName != null) ? rawName.length() : 3);
                    }
                    this.output.write(MimeStrings$MimeException.decode(""));
                    this.column += 5;
                    return;
                }
            }
        }
        if (this.wrapLines && this.depth == 0)
        {
            final boolean pendingSpace = this.pendingSpace;
            final LineBreakRule value = TagInfo.table[byte1 & 0xFF].lineBreak.get();
            if (this.column != 0)
            {
                final ContentRule value2 = TagInfo.table[byte1 & 0xFF].contentRule.get();
                if ((!empty && value2.openBefore() == 1) || (empty && value2.closeBefore() == 1) || (this.column > 80 && (this.pendingSpace || this.atWordEnd || (!empty && value.openBefore() == 2) || (empty && value.closeBefore() == 2))))
                {
                    if (this.column > this.maxColumn)
                    {
                        this.maxColumn = this.column;
                    }
                    this.output.write(MimeStrings$MimeException.decode(""));
                    this.column = 0;
                    this.pendingSpace = false;
                }
            }
            this.atWordEnd = (((!empty && value.openAfter() == 2) || (empty && value.closeAfter() == 2) || (pendingSpace && ((!empty && value.openAfter() == 0) || (empty && value.closeAfter() == 0)))) && (tag != 185 || !empty));
        }
        if (this.pendingSpace)
        {
            this.output.write(' ');
            ++this.column;
            this.pendingSpace = false;
        }
        if (TagInfo.table[byte1 & 0xFF].resetsTotalChars || byte1 == 23)
        {
            this.totalChars = 0;
        }
        this.output.write('<');
        ++this.column;
        if (tag >= 6)
        {
            if (empty)
            {
                if ((TagInfo.table[byte1 & 0xFF].flags & '\u0001') != 0x0)
                {
                    this.inContainer = false;
                    this.escaping = false;
                    this.hexEscape = false;
                }
                if (TagInfo.table[byte1 & 0xFF].depthChange == 1)
                {
                    --this.depth;
                }
                this.output.write('/');
                ++this.column;
            }
            if (tag != 6)
            {
                this.output.write(EntityNames.tags[tag].name);
                this.column += EntityNames.tags[tag].name.length();
                this.state = 4;
            }
            else
            {
                if (rawName != null)
                {
                    this.output.write(rawName);
                    this.column += rawName.length();
                    this.state = 4;
                }
                else
                {
                    this.state = 1;
                }
                this.inBlock = false;
            }
        }
        else
        {
            this.savedTag = this.currentTag;
            if (tag == 1)
            {
                this.output.write(MimeStrings$MimeException.decode(""));
                this.column += 3;
            }
            else if (tag == 4)
            {
                this.output.write('%');
                ++this.column;
            }
            else if (tag == 2)
            {
                this.output.write(MimeStrings$MimeException.decode(""));
                this.column += 4;
            }
            else if (tag == 5)
            {
                this.output.write('?');
                ++this.column;
            }
            else
            {
                this.output.write('!');
                ++this.column;
            }
            this.state = 2;
            this.inBlock = true;
        }
        this.currentTag = tag;
        this.emptyElement = empty;
    }
    
    void endTag()
    {
        this.writeEndTag(this.inBlock);
    }
    
    void writeEndTag(boolean inBlock)
    {
        final byte byte1 = EntityNames.tags[this.currentTag].infoIndex;
        if (this.state > 4)
        {
            this.writeQuote();
        }
        if (this.currentTag > 6)
        {
            this.output.write('>');
            ++this.column;
        }
        else
        {
            if (this.currentTag == 1)
            {
                this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
                this.column += 3;
            }
            else if (this.currentTag == 4)
            {
                this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
                this.column += 2;
            }
            else if (this.currentTag == 2)
            {
                this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
                this.column += 4;
            }
            else if (this.currentTag == 6 && inBlock)
            {
                this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
                this.column += 3;
            }
            else
            {
                this.output.write('>');
                ++this.column;
            }
            this.currentTag = this.savedTag;
        }
        if (this.emptyElement && (byte1 == 65 || byte1 == 32 || byte1 == 38))
        {
            this.column = 0;
        }
        if (this.wrapLines && this.depth == 0)
        {
            final ContentRule value = TagInfo.table[byte1 & 0xFF].contentRule.get();
            final LineBreakRule value2 = TagInfo.table[byte1 & 0xFF].lineBreak.get();
            if ((!this.emptyElement && value.openAfter() == 1) || (this.emptyElement && value.closeAfter() == 1) || (this.column > 80 && (this.atWordEnd || (!this.emptyElement && value2.openAfter() == 2) || (this.emptyElement && value2.closeAfter() == 2))))
            {
                if (this.column > this.maxColumn)
                {
                    this.maxColumn = this.column;
                }
                this.output.write(ExtendedPropertiesComparisonField$Appointment.decode(""));
                this.column = 0;
            }
        }
        if (!this.emptyElement && !inBlock)
        {
            final int n = TagInfo.table[byte1 & 0xFF].flags;
            if ((n & 0x1) != 0x0)
            {
                this.inContainer = true;
                this.escaping = (0 != (n & 0x2));
                this.hexEscape = (byte1 == 97);
            }
            if (TagInfo.table[byte1 & 0xFF].depthChange == 1)
            {
                ++this.depth;
            }
        }
        this.state = 0;
    }
    
    MarkupBuilder beginText()
    {
        this.state = 3;
        this.target = null;
        return this;
    }
    
    MarkupBuilder beginBody()
    {
        if (this.state != 0)
        {
            this.endTag();
        }
        this.atWordEnd = false;
        if (this.pendingSpace)
        {
            this.writeSpace('\u3000');
        }
        this.target = this;
        return this;
    }
    
    void writeCharacter(final char c)
    {
        if (this.state != 0)
        {
            this.endTag();
        }
        if (this.pendingSpace)
        {
            this.writeSpace(c);
        }
        this.output.write(c, this);
        ++this.column;
        ++this.totalChars;
        this.atWordEnd = false;
    }
    
    void writeCharArray(final char[] array, final int start, final int count)
    {
        if (count != 0)
        {
            if (this.pendingSpace)
            {
                this.writeSpace(array[start]);
            }
            this.output.write(array, start, count, this);
            this.column += count;
            this.totalChars += count;
            this.atWordEnd = false;
        }
    }
    
    MarkupBuilder clearTarget()
    {
        this.target = null;
        return this;
    }
    
    boolean isOutputAvailable()
    {
        return this.output.isAvailable();
    }
    
    boolean hasPendingBuffer()
    {
        return BitHelper.castTo(this.output, BufferingWriter.class).hasBufferedData();
    }
    
    EncodingBase getBufferedData()
    {
        return BitHelper.castTo(this.output, BufferingWriter.class).getBuffer();
    }
    
    void setBufferedData(final EncodingBase stringBuilder)
    {
        BitHelper.castTo(this.output, BufferingWriter.class).setBuffer(stringBuilder);
    }
    
    boolean isBuffered()
    {
        return this.output instanceof BufferingWriter;
    }
    
    boolean hasState()
    {
        return this.state != 0;
    }
    
    int getDepth()
    {
        return this.depth;
    }
    
    @Override
    public boolean isReadOnly()
    {
        return false;
    }
}
