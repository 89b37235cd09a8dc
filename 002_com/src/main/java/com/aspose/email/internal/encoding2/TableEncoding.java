/*
 * Converts between chars and a code page of one or two bytes per char, using tables that
 * subclasses supply. getLatin1() gives a CodePageTable: its byteTable holds two bytes per char,
 * and its codeTable maps byte codes back to chars. getLeadByteFlags() marks which bytes start a
 * two-byte sequence. Encoding reads byteTable pairs, where a zero first byte means the char takes
 * one byte. Decoding walks the bytes and pairs each flagged lead byte with the byte after it.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

abstract class TableEncoding extends Encoding
{
	public TableEncoding(int codePage)
	{
        super(codePage);
    }

    /**
     * Subclasses return the table whose byteTable has two entries per char, at c*2 and c*2+1, and
     * whose codeTable is indexed by a single unsigned byte or by a 16-bit lead/trail code.
     */
    abstract CodePageTable getLatin1();

    /**
     * Indexed by an unsigned byte value 0..255; true means decodeBytes treats that byte as the
     * start of a two-byte sequence.
     */
    abstract boolean[] getLeadByteFlags();

    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(StringCipher.decryptString(""));
        }
        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));
        }
        if (count < 0 || index + count > chars.length)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));
        }

        int byteCount = 0;

        CodePageTable table = getLatin1();
        while (count-- > 0)
        {
            char c = chars[index++];
            // A zero first table byte means the char encodes to one byte, and any other value
            // means a lead byte plus a trail byte; for three chars of which one is double-byte,
            // the result is 4.
            if (table.byteTable[c * 2] == 0)
            {
                byteCount++;
            }
            else
            {
                byteCount += 2;
            }
        }

        return byteCount;
    }
	
	@Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        // No argument checks are made here, so the caller must give a bytes array with room for up
        // to 2*count bytes from byteIndex, which is what getMaxByteCount reports.
        int end = index + count;
        CodePageTable table = getLatin1();

        int startByteIndex = byteIndex;
        for (int pos = index; pos < end; pos++, count--) {
            char c = chars[pos];
            byte b1 = table.byteTable[c * 2];
            byte b2 = table.byteTable[c * 2 + 1];

            // The first table byte is written only when it is nonzero, which matches the
            // one-or-two count from getByteCount; the second table byte is always written.
            if (b1 != 0) {
                bytes[byteIndex++] = b1;
            }

            bytes[byteIndex++] = b2;
        }

        return byteIndex - startByteIndex;
    }

    @Override
	public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(TextCipher.decryptString(""));
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException(TextCipher.decryptString(""));
        }
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException(TextCipher.decryptString(""));
        }

        // The validated arguments are handed on with a final true flag, and the count comes from
        // the object that getEncoder() returns.
        return this.getEncoder().getCharCount(bytes, index, count, true);
    }

    @Override
	public int decodeBytes(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        if (bytes == null) {
            throw new ArgumentNullException(MessageCipher.decryptString(""));
        }
        if (chars == null) {
            throw new ArgumentNullException(MessageCipher.decryptString(""));
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }

        int charCount = 0;
        // lead and leadByte carry a pending lead byte from one loop pass to the next.
        boolean lead = false;
        byte leadByte = 0;
        for (int pos = index; pos < index + count; pos++) {
            if (lead) {
                // The bytes are masked before they are combined, so for lead 0x81 and trail 0x40
                // the index is 0x8140 rather than a negative value.
                int code = ((leadByte & 0xff) << 8) | (bytes[pos] & 0xff);
                chars[charIndex++] = (char) getLatin1().codeTable[code];
                charCount++;
                lead = false;
            } else {
                leadByte = bytes[pos];

                if (getLeadByteFlags()[leadByte & 0xff]) {
                    lead = true;
                } else {
                    chars[charIndex++] = (char) getLatin1().codeTable[leadByte & 0xff];
                    charCount++;
                }
            }
        }
        // A lead byte left at the end with no trail byte is decoded on its own through codeTable,
        // so it still yields one char.
        if (lead) {
            chars[charIndex++] = (char) getLatin1().codeTable[leadByte & 0xff];
            charCount++;
        }

        return charCount;
    }

    @Override
    public int getMaxByteCount(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));
        }

        // Each char takes at most two bytes, so 5 chars need at most 10.
        return count * 2;
    }

    @Override
    public int getMaxCharCount(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }

        // Each byte yields at most one char, since a two-byte sequence gives one char and a single
        // byte gives one.
        return count;
    }
}
