/*
 * Decodes double-byte character set input to chars using a CodePageTables instance and a 256-entry
 * flag array that marks which byte values start a two-byte sequence. A flagged byte is held and
 * combined with the next byte into a 16-bit index (lead << 8 | trail); any other byte is looked up
 * at its own value, and both kinds of index are used with byteToCharTable. getCharCount and
 * getChars each keep their own pending-byte state across calls, so a sequence split between two
 * buffers is still paired. flush or reset clears that state, dropping any held lead byte without
 * output.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Encoder;

class DbcsDecoder extends Encoder 
{
    protected CodePageTables table;
    /**
     * This array is indexed by b & 0xff, so it needs an entry for each of the 256 byte values;
     * true marks a lead byte.
     */
    protected boolean[] leadByteFlags;

    /**
     * Read and written only by getCharCount, to skip the trail byte of a pair already counted,
     * even when that trail byte arrives in the next call.
     */
    boolean skipNext = false;
    /**
     * Used together with leadByte only by getChars. It is set when a buffer ends on a lead byte,
     * so the first byte of the next call completes the character.
     */
    boolean hasLeadByte = false;
    byte leadByte;

    public DbcsDecoder(CodePageTables table, boolean[] leadByteFlags) { this.table = table; this.leadByteFlags = leadByteFlags; }
    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        return getCharCount(bytes, byteIndex, byteCount, false);
    }
    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        checkBytes(bytes, byteIndex, byteCount);
        int charCount = 0;
        // Count the characters, taking a lead byte and the byte after it as one.
        for (int posn = byteIndex; posn < byteIndex + byteCount; ++posn) {
            if (skipNext) {
                skipNext = false;
            } else {
                byte b = bytes[posn];
                // Counting [0x81, 0x40, 0x41] with only 0x81 flagged gives 2: the pair counts once
                // at its lead byte, and 0x41 counts once.
                if (leadByteFlags[b & 0xff]) {
                    skipNext = true;
                }
                ++charCount;
            }
        }
        if (flush) {
            // Reset internal state if we are asked to discard leftovers
            skipNext = false;
            hasLeadByte = false;
        }
        // Return the number of characters present in the buffer.
        return charCount;
    }
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        checkBytesAndChars(bytes, byteIndex, byteCount, chars, charIndex);
        // Only charIndex is validated, not the remaining room, so chars must have space for every
        // char produced from charIndex onward.
        int charCount = 0;
        int posn;
        byte b1;
        // Loop over all bytes, converting them to characters.
        for (posn = byteIndex; posn < byteIndex + byteCount; ++posn) {
            if (hasLeadByte) {
                b1 = bytes[posn];
                int index = combineBytes(leadByte, b1);
                chars[charIndex++] = (char) table.byteToCharTable[index];
                ++charCount;
                hasLeadByte = false;
            } else {
                b1 = bytes[posn];
                if (leadByteFlags[b1 & 0xff]) {
                    // Process the first byte of a two-byte character.
                    hasLeadByte = true;
                    leadByte = b1;
                } else {
                    // Convert a single-byte character.
                    int index = combineBytes((byte) 0, b1);
                    chars[charIndex++] = (char) table.byteToCharTable[index];
                    ++charCount;
                }
            }
        }
        if (flush) {
            // Reset internal state if we are asked to discard leftovers
            skipNext = false;
            hasLeadByte = false;
        }
        // Return the number of characters written to "chars".
        return charCount;
    }
    @Override
    public void reset() { skipNext = false; hasLeadByte = false; }
    
    /**
     * For example, lead 0x81 and trail 0x40 give 0x8140 (33088), while a single byte 0x41 uses
     * lead 0 and gives 65.
     */
    private int combineBytes(byte b1, byte b2) { return (b1 & 0xff) << 8 | (int)(b2 & 0xff); }
    void checkBytes(byte[] bytes, int index, int count) 
    {
        // Validate the incoming parameters.
        if (bytes == null) { throw new ArgumentNullException3("bytes"); }
        // index may equal bytes.length, which passes only when count is 0.
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0 || count > (bytes.length - index)) {
            throw new ArgumentOutOfRangeException("count");
        }
    }
    
    void checkBytesAndChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) 
    {
        // Validate the incoming parameters.
        if (bytes == null)  { throw new ArgumentNullException3("bytes");}
        if (chars == null)  { throw new ArgumentNullException3("chars");}
        if (byteIndex < 0 || byteIndex > bytes.length) {throw new ArgumentOutOfRangeException("byteIndex");}
        if (byteCount < 0 || (byteIndex + byteCount) > bytes.length) {throw new ArgumentOutOfRangeException("byteCount");}
        if (charIndex < 0 || charIndex > chars.length) {throw new ArgumentOutOfRangeException("charIndex");}
    }
}
