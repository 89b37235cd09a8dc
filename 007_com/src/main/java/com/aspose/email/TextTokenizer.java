/*
 * Turns a byte source, described by an array of RunEntry runs, into decoded characters and splits
 * those characters into runs of word chars, plain spaces, other whitespace and 0xA0 chars.
 * setRange or reset fixes the entry range, and clearState rewinds to just before its first entry.
 * readChars then walks the entries: it decodes bytes with a code-page decoder from getDecoder,
 * stages isBinary() entries through a 256-byte buffer, and writes raw values as code points. The
 * decoded block sits in chars, ended by a null char. nextToken, emitTokens, drainTo and the view
 * classes all consume through the shared charPos and charCount.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.BufferUtils;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

class TextTokenizer
{
    private final RunEntry[] entries;
    private final byte[] source;

    /**
     * Holds the decoded chars. charPos is the next unread index and charCount the number left, and
     * a null char is stored right after the last one so that the scans stop there.
     */
    char[] chars;
    int charCount;
    int charPos;

    /**
     * Staging area for bytes from binary entries. bufferOffset is where the undecoded bytes start
     * and bufferCount is how many remain.
     */
    private byte[] buffer;
    private int bufferCount;
    private int bufferOffset;

    /**
     * entryIndex is -1 before the first entry, and entryEnd is the index that ends the range.
     * entryBase is the source offset of the current entry, and entryOffset counts the bytes
     * already taken from it.
     */
    int entryIndex;
    int entryEnd;
    private int entryOffset;
    private int entryBase;

    private int codePage;
    private byte flagByte;
    private int rangeStart;
    private int basePos;
    private int rangeLength;

    /**
     * Four-slot ring of recent decoders, with decoderIndex at the one used last. A decoder pushed
     * out of the ring is kept in decoderCache, keyed by its code page.
     */
    private DecoderEntry[] decoders;
    private int decoderIndex;
    private Dictionary decoderCache;

    private int tokenStart;
    private int tokenLength;
    private long tokenFlags;

    private boolean skipSpaces;

    TextTokenizer(byte[] source, RunEntry[] entries)
    {
        this.source = source;
        this.entries = entries;
    }

    /**
     * Appends bytes from the current entry to the staging buffer. It returns true once the entry
     * is used up, and false when the buffer is full or the entry still has bytes. Example: a
     * 0x7000 entry of length 300 going into an empty buffer copies 256 bytes and returns false;
     * after the buffer drains, the next call copies the last 44 and returns true.
     */
    private boolean fillBuffer()
    {
        if (this.buffer == null)
            this.buffer = new byte[0x100];

        if (this.buffer.length == this.bufferCount)
            return false;

        int kind = this.entries[this.entryIndex].getType();
        switch (kind)
        {
            case 0x7000:
                // Only the low 16 bits of getLength count as the length, and the copy is capped by
                // the free space left in the buffer.
                int length = MathUtils.min((this.entries[this.entryIndex].getLength() & 0xFFFF) - entryOffset, Array.boxing(this.buffer).getLength() - this.bufferCount);

                BufferUtils.blockCopy(Array.boxing(this.source), this.entryBase + this.entryOffset, Array.boxing(this.buffer), this.bufferOffset + this.bufferCount, length);

                this.bufferCount += length;
                this.entryOffset += length;

                return this.entryOffset == (this.entries[this.entryIndex].getLength() & 0xFFFF);

            case 0x8000:
                this.buffer[this.bufferOffset + this.bufferCount] = (byte) this.entries[this.entryIndex].getValue();
                this.bufferCount++;
                return true;

            // Writes one 0x20 byte per unit of length unless skipSpaces is set. entryOffset
            // advances either way, so the entry is still consumed.
            case 0xA000:

                length = MathUtils.min((this.entries[this.entryIndex].getLength() & 0xFFFF) - entryOffset, Array.boxing(this.buffer).getLength() - this.bufferCount);

                if (!this.skipSpaces)
                {
                    for (int i = 0; i < length; i++)
                    {
                        this.buffer[this.bufferOffset + this.bufferCount] = 0x20;
                        this.bufferCount++;
                    }
                }

                this.entryOffset += length;
                return this.entryOffset == (this.entries[this.entryIndex].getLength() & 0xFFFF);

            // Other types add no bytes; the result only reports whether the entry is already
            // consumed.
            default:
                return this.entryOffset == (this.entries[this.entryIndex].getLength() & 0xFFFF);
        }
    }

    private boolean isTextEntry()
    {
        return this.entries[this.entryIndex].isText();
    }

    private boolean isBinaryEntry()
    {
        return this.entries[this.entryIndex].isBinary();
    }

    private boolean isRawEntry()
    {
        return this.entries[this.entryIndex].isRaw();
    }

    /**
     * Refills chars from index 0 with at most 1024 decoded chars and returns true if it produced
     * any. Each pass first decodes the bytes left in the staging buffer and then handles the next
     * entry according to its type. It stops when fewer than 32 slots are free, when convert does
     * not report completion, or when the range ends. Every exit sets charCount and writes the
     * terminator.
     */
    final boolean readChars()
    {
        if (this.chars == null)
            this.chars = new char[0x401];

        int charPos = 0;
        this.charPos = 0;
        int charLeft = this.chars.length - 1;                           //reserve one char for last null char
        // A new pass starts only while at least 32 slots are still free.
        while (charLeft >= 32)
        {
            int bytesUsed = 0, consumed = 0;
            boolean flag = false;
            if (this.bufferCount != 0 || this.bufferOffset != 0)
            {
                Decoder decoder = getDecoder();

                // The end flag given to convert is true when the current index is the range end or
                // the entry has type 0x9000.
                boolean entryDone = this.canDecodeEntry(this.entryIndex);

                int[] outBytesUsed = new int[] {0}, outCharsUsed = new int[] {0};
                boolean[] outCompleted = new boolean[] {false};

                decoder.convert(this.buffer, this.bufferOffset, this.bufferCount, this.chars, charPos, charLeft, entryDone, outBytesUsed, outCharsUsed, outCompleted);

                bytesUsed = outBytesUsed[0]; consumed = outCharsUsed[0]; flag = outCompleted[0];

                charPos += consumed;
                charLeft -= consumed;
                this.bufferOffset += bytesUsed;
                this.bufferCount -= bytesUsed;

                // Without completion the block ends here, and the bytes still staged wait for the
                // next call.
                if (!flag)
                {
                    this.charCount = charPos;
                    this.chars[this.charCount] = '\0';
                    return charPos != 0;
                }

                // After a complete conversion the staging buffer is filled again from its start.
                this.bufferOffset = 0;

                if (charLeft < 32)
                {
                    this.charCount = charPos;
                    this.chars[this.charCount] = '\0';
                    return charPos != 0;
                }
            }

            if (this.entryIndex == this.entryEnd)
                break;

            // An entryIndex of -1 means no entry has been visited, so nextEntry runs at least
            // once; entries whose isText() holds are skipped.
            if (this.entryIndex == -1 || this.isTextEntry())
                do
                {
                    nextEntry();
                }
                while (this.entryIndex != this.entryEnd && this.isTextEntry());

            if (this.entryIndex == this.entryEnd)
            {
                this.charCount = charPos;
                this.chars[this.charCount] = '\0';
                return charPos != 0;
            }

            // Gathers consecutive binary entries into the staging buffer and steps over text
            // entries. It stops at any other kind of entry, or when fillBuffer reports that the
            // current entry is unfinished, so that entry is resumed later.
            if (isBinaryEntry())
                do
                {
                    if (!this.isTextEntry() && (!this.isBinaryEntry() || !this.fillBuffer()))
                        break;

                    nextEntry();
                }
                while (this.entryIndex != this.entryEnd);
            else if (!isRawEntry())
            {
                // Decodes straight from the unread bytes of the current entry in source. The end
                // flag checks the following entry, and the modulo maps the last index back to 0.
                int sourcePos = this.entryBase + this.entryOffset;
                int sourceLen = (this.entries[this.entryIndex].getLength() & 0xFFFF) - this.entryOffset;
                Decoder decoder = this.getDecoder();

                boolean entryDone = this.canDecodeEntry((this.entryIndex + 1) % this.entries.length);

                int[] crefBytesUsed = new int[] {bytesUsed}, crefCharsUsed = new int[] {consumed};
                boolean[] crefCompleted = new boolean[] {flag};

                decoder.convert(this.source, sourcePos, sourceLen, this.chars, charPos, charLeft, entryDone, crefBytesUsed, crefCharsUsed, crefCompleted);
                bytesUsed = crefBytesUsed[0]; consumed = crefCharsUsed[0]; flag = crefCompleted[0];

                charPos += consumed;
                charLeft -= consumed;
                // Only the bytes the decoder actually took are marked as read, so an unfinished
                // entry resumes at the right offset.
                this.entryOffset += bytesUsed;

                if (!flag)
                {
                    this.charCount = charPos;
                    this.chars[this.charCount] = 0;
                    return charPos != 0;
                }

                this.nextEntry();
            }
            else
            {
                // Raw entries carry a code point in getValue and are written without a decoder. At
                // least 2 free slots are required so that a surrogate pair always fits.
                do
                {
                    if (!this.isTextEntry())
                    {
                        if (!this.isRawEntry())
                            break;
                        int _char = this.entries[this.entryIndex].getValue();

                        if (charLeft < 2)
                            break;

                        // Example: 0x1F600 becomes a high and a low surrogate and fills two slots,
                        // while 0x41 fills one.
                        if (_char > 0xFFFF)
                        {
                            this.chars[charPos++] = CharClassifier.highSurrogate(_char);
                            this.chars[charPos++] = CharClassifier.lowSurrogate(_char);
                            charLeft -= 2;
                        }
                        else
                        {
                            this.chars[charPos++] = (char) _char;
                            charLeft--;
                        }
                    }

                    this.nextEntry();
                }
                while (this.entryIndex != this.entryEnd);
            }
        }

        this.charCount = charPos;
        this.chars[this.charCount] = 0;
        return charPos != 0;
    }

    /**
     * Returns a decoder for codePage, treating 0 as 1252. It checks the last used ring slot, then
     * all four slots, then decoderCache, and only then builds a new one through CodePage, mapping
     * 42 to 28591 first. The new decoder takes the next ring slot, and the decoder it displaces is
     * saved in decoderCache unless that code page is already there.
     */
    private Decoder getDecoder()
    {
        if (this.decoders == null)
        {
            this.decoders = (DecoderEntry[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(DecoderEntry.class), 4));
            // Starting at the last slot makes the first stored decoder land in slot 0.
            this.decoderIndex = this.decoders.length - 1;
        }

        if (this.codePage == 0)
            this.codePage = 1252;

        // The slots are read at once, so each must already hold a DecoderEntry. codePage is
        // nonzero at this point, so slots still at code page 0 never match.
        if (this.decoders[this.decoderIndex].codePage == this.codePage)
            return this.decoders[this.decoderIndex].decoder;

        for (int i = 0; i < this.decoders.length; i++)
            if (this.decoders[i].codePage == this.codePage)
            {
                this.decoderIndex = i;
                return this.decoders[i].decoder;
            }

        Decoder decoder = null;

        if (this.decoderCache != null && this.decoderCache.containsKey(this.codePage))
            decoder = (Decoder) this.decoderCache.get_Item(this.codePage);

        if (decoder == null)
        {
            int codePage = this.codePage;
            if (codePage == 42)
                codePage = 28591;

            decoder = CodePage.getEncodingByCodePage(codePage).initialize();
        }

        this.decoderIndex = (this.decoderIndex + 1) % this.decoders.length;

        if (this.decoders[this.decoderIndex].decoder != null)
        {
            if (this.decoderCache == null)
                this.decoderCache = new Dictionary();

            if (!this.decoderCache.containsKey(this.decoders[this.decoderIndex].codePage))
                this.decoderCache.set_Item(this.decoders[this.decoderIndex].codePage, this.decoders[this.decoderIndex].decoder);
        }

        this.decoders[this.decoderIndex].decoder = decoder;
        this.decoders[this.decoderIndex].codePage = this.codePage;
        return decoder;
    }

    /**
     * Sets the end of the entry range and the base source offset, then rewinds through clearState
     * so that reading restarts before the range's first entry.
     */
    final void setRange(int start, int end, int basePos, int length)
    {
        this.rangeStart = start;
        this.basePos = basePos;
        this.rangeLength = length;
        this.entryEnd = end;

        this.clearState();
    }

    /**
     * Moves past the current entry and adds its low-16-bit length to entryBase, so entryBase
     * becomes the source offset of the new entry; nothing is added when moving from -1.
     */
    final void nextEntry()
    {
        if (this.entryIndex >= 0)
            this.entryBase += this.entries[this.entryIndex].getLength() & 0xFFFF;

        this.entryOffset = 0;
        this.entryIndex++;
    }

    /**
     * Takes the next run of like chars, records its start, length and flag value, and consumes it.
     * It returns false only when no chars are left and readChars produces none. Each scan stops at
     * the first char outside the run, and the null terminator provides one at the end of the
     * block.
     */
    final boolean nextToken()
    {
        if (this.charCount == 0 && !this.readChars())
            return false;

        int start = this.charPos;
        this.tokenStart = start;

        int pos = start;
        char c = this.chars[start];
        // Chars above 0x20, other than 0xA0, form a word run with flag 3 << 28 (0x30000000).
        if (c > 0x20 && c != 0xA0)
        {
            this.tokenFlags = 3 << 28;
            while ((c = this.chars[++pos]) > 0x20 && c != 0xA0) ;
        }
        else
            switch (c)
            {
                case 0x09:
                case 0x0A:
                case 0x0B:
                case 0x0C:
                case 0x0D:
                    // Tab, line feed, vertical tab, form feed and carriage return start a run that
                    // takes any whitespace except the plain space, with flag 1 << 29 (0x20000000).
                    this.tokenFlags = 1 << 29;
                    while (CharClassifier.isWhitespace((c = this.chars[++pos])) && c != 0x20) ;
                    break;

                case 0x20:
                    this.tokenFlags = 1 << 27;
                    while (this.chars[++pos] == 0x20) ;
                    break;

                case 0xA0:
                    // When flagByte is nonzero, 0xA0 starts a word run; otherwise it starts a run
                    // of 0xA0 chars with flag 5 << 27 (0x28000000).
                    if (this.flagByte != 0)
                    {
                        this.tokenFlags = 3 << 28;
                        while ((c = this.chars[++pos]) > 0x20 && c != 0xA0) ;
                    }
                    else
                    {
                        this.tokenFlags = 5 << 27;
                        while (this.chars[++pos] == 0xA0) ;
                    }

                    break;

                // Any other char forms a run together with the control chars that follow it.
                default:
                    this.tokenFlags = 3 << 28;
                    while (CharClassifier.isControl(CharClassifier.getCategory(this.chars[++pos]))) ;
                    break;
            }

        // Example: with chars 'ab  c' and charPos 0, the word 'ab' gives tokenLength 2 and charPos
        // 2, and charCount drops by 2.
        this.tokenLength = pos - start;
        this.charPos = pos;
        this.charCount -= this.tokenLength;
        return true;
    }

    /**
     * Returns true at the range end, and otherwise only for an entry of type 0x9000; readChars
     * passes this result as the end flag of convert.
     */
    private boolean canDecodeEntry(int index)
    {
        if (index != this.entryEnd)
            return this.entries[index].getType() == 0x9000;

        return true;
    }

    /**
     * Writes every remaining char to sink as runs, refilling through readChars until it returns
     * false. Word runs go to writeText with flagByte, and a run of non-space whitespace becomes
     * one writeSpaces(1). Plain spaces keep their count. A run of 0xA0 chars goes to writeText
     * when flagByte is set, and otherwise to writeSpaces or writeNonBreakingSpaces depending on
     * skipSpaces.
     */
    final void emitTokens(TextSink sink, boolean skipSpaces)
    {
        int atStart;
        int pos = 0;
        char c = '\0';

        // pos and c carry over between passes: each scan leaves c on the first char of the next
        // run, so they are reloaded only after a refill.
        while (true)
        {
            if (this.charCount == 0)
            {
                if (!this.readChars())
                    return;
                pos = this.charPos;
                c = this.chars[pos];
            }

            atStart = pos;
            if (c > 0x20 && c != 0xA0)
            {
                while ((c = this.chars[++pos]) > 0x20 && c != 0xA0) ;
                sink.writeText(this.chars, atStart, pos - atStart, this.flagByte);
            }
            else
            switch (c)
            {
                case 0x00:
                    break;

                case 0x09:
                case 0x0A:
                case 0x0B:
                case 0x0C:
                case 0x0D:
                    while (CharClassifier.isWhitespace((c = this.chars[++pos])) && c != 0x20) ;
                    sink.writeSpaces(1);
                    break;

                case 0x20:
                    while ((c = this.chars[++pos]) == 0x20) ;
                    sink.writeSpaces(pos - atStart);
                    break;

                case 0xA0:
                    if (this.flagByte != 0)
                    {
                        while ((c = this.chars[++pos]) > 0x20) ;
                        sink.writeText(this.chars, atStart, pos - atStart, this.flagByte);
                    }
                    else
                    {
                        while ((c = this.chars[++pos]) == 0xA0) ;

                        if (skipSpaces)
                            sink.writeSpaces(pos - atStart);
                        else
                            sink.writeNonBreakingSpaces(pos - atStart);
                    }

                    break;

                default:
                    while (CharClassifier.isControl(CharClassifier.getCategory(c = this.chars[++pos]))) ;
                    sink.writeText(this.chars, atStart, pos - atStart, this.flagByte);
                    break;
            }

            // Consumes the run just written so that charPos and charCount stay in step for the
            // next pass and for the views.
            this.charPos = pos;
            this.charCount -= pos - atStart;
        }
    }

    /**
     * Clears the range and the code page, so the next decoder lookup falls back to 1252, then
     * rewinds.
     */
    final void reset()
    {
        this.rangeStart = 0;
        this.basePos = 0;
        this.rangeLength = 0;
        this.entryEnd = 0;
        this.codePage = 0;

        this.clearState();
    }

    /**
     * Drops the decoded chars and staged bytes and places the reader before the first entry at
     * basePos; the range, code page and decoders are kept.
     */
    final void clearState()
    {
        this.charCount = 0;
        this.charPos = 0;
        this.bufferCount = 0;
        this.bufferOffset = 0;
        this.entryIndex = -1;
        this.entryBase = this.basePos;
        this.entryOffset = 0;
        this.tokenLength = 0;
        this.tokenStart = 0;
    }

    final void setCodePage(int codePage, byte flag)
    {
        this.codePage = codePage;
        this.flagByte = flag;
    }

    /**
     * Returns 7 when the low 16 bits are 0x7000 or more, and otherwise the value shifted right by
     * 12: 0x5A00 gives 5 and 0x9000 gives 7.
     */
    static int kindOf(int entry)
    {
        if ((entry & 0xFFFF) >= 0x7000)
            return 7;

        return entry >> 12;
    }

    /**
     * Sends all pending and later decoded chars to sink in blocks and returns how many were
     * written; charCount is 0 afterwards.
     */
    final int drainTo(CharSink sink)
    {
        int consumed = 0;

        while (this.charCount != 0 || this.readChars())
        {
            sink.write(this.chars, this.charPos, this.charCount);
            this.charPos = 0;
            consumed += this.charCount;
            this.charCount = 0;
        }

        return consumed;
    }

    final char[] getChars()
    {
        return this.chars;
    }

    final int getEntryIndex()
    {
        return this.entryIndex;
    }

    final long getFlags()
    {
        return this.tokenFlags;
    }

    final int getTokenLength()
    {
        return this.tokenLength;
    }

    final int getTokenStart()
    {
        return this.tokenStart;
    }

    final int getRangeStart()
    {
        return this.rangeStart;
    }

    /**
     * True only when no decoded chars and no staged bytes remain and the entry index has reached
     * the range end.
     */
    final boolean isAtEnd()
    {
        if( this.charCount == 0 && this.bufferCount == 0 && this.entryIndex == this.entryEnd )
            return true;
        else
            return false;
    }

    /**
     * The position, reader and cursor objects all wrap this same tokenizer, so moving through one
     * of them moves the others.
     */
    final TokenPosition getPosition()
    {
        return new TokenPosition(this);
    }

    final RunEntry[] getEntries()
    {
        return this.entries;
    }

    /**
     * When set, entries of type 0xA000 add no space bytes in fillBuffer.
     */
    final void setSpacePadding(boolean value)
    {
        this.skipSpaces = value;
    }

    final TextReaderView newReader()
    {
        return new TextReaderView(this);
    }

    final TokenCursor newTokenCursor()
    {
        return new TokenCursor(this);
    }

    final byte getFlagByte()
    {
        return this.flagByte;
    }
}
