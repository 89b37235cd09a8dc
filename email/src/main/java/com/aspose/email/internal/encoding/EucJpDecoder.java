/*
 * Turns a byte stream into chars by splitting it into single bytes and two-byte pairs that begin
 * with a lead byte, and looks the pairs up in a code page table. A lead byte left at the end of
 * one decode call stays in hasLeadByte and leadByte and is joined with the first byte of the next
 * call, so a pair may be split across buffers. The pending byte is used up by the next byte read,
 * or dropped by a flush or reset, and a flush that finds it still pending emits one replacement
 * char. The counting overloads run a full decode into a scratch array and then restore the pending
 * byte, so counting leaves the state as it was.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class EucJpDecoder extends Decoder
{
    
    /**
     * True from reading a lead byte until reading its second byte, even across calls.
     */
    boolean hasLeadByte = false;
    
    byte leadByte;

	private CodePageTable table;
    
    EucJpDecoder()
    {    	
    	table = CodePageTable.eucJp;
    }
    
    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        // Counts without flushing, so a trailing lead byte adds no char.
        return decode(bytes, index, count, false);
    }
    
    @Override
    public int decode(byte[] bytes, int index, int count, boolean flush)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        if (index < 0 || index > bytes.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        if (count < 0 || count > bytes.length - index)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        // counting must not consume a pending lead byte; one slot more for a flushed lead byte
        byte savedLeadByte = leadByte;
        boolean savedHasLeadByte = hasLeadByte;
        int result = decode(bytes, index, count, new char[count + 1], 0, flush);
        leadByte = savedLeadByte;
        hasLeadByte = savedHasLeadByte;
        return result;
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        // Without flush, a trailing lead byte stays pending for the next call.
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (chars == null)
        {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        // The caller must leave room in chars for up to byteCount chars from charIndex, plus one
        // when a flush emits a replacement.
        int startCharIndex = charIndex;
        while (byteCount-- > 0)
        {
            byte b = bytes[byteIndex++];
            if (hasLeadByte)
            {
                // The second byte is used as read, with no range check.
                chars[charIndex++] = decodeDoubleByte(leadByte, b);
                hasLeadByte = false;
            }
            else
            {
                // Bytes 0xA1 to 0xFE and 0x8E start a pair, whose char is produced when the next
                // byte arrives; 0xA4 then 0xA2 yields decodeMap[0xA4A2].
                if ((b & 0xff) > 0xa0 && (b & 0xff) < 0xff || (b & 0xff) == 0x8e)
                {
                    hasLeadByte = true;
                    leadByte = b;
                }
                else
                {
                    chars[charIndex++] = decodeSingleByte(b);
                }
            }
        }
        if (flush)
        {
            if (hasLeadByte)
            {
                // replace the dangling lead byte
                chars[charIndex++] = 0x30fb;
            }
            reset();
        }
        return charIndex - startCharIndex;
    }

    @Override
    public void reset()
    {
        super.reset();
        hasLeadByte = false;
    }

    private char decodeSingleByte(byte b)
    {
        if ((b & 0xff) <= 0x80)
        {
            // Bytes up to 0x80 map to the char of the same value, so ASCII passes through
            // unchanged; 0x8E never reaches this method because it is always taken as a lead byte.
            return (char)(b & 0xff);
        }
        else if ((b & 0xff) == 0xa0)
        {
            // 0xA0 and 0xFF are not lead bytes and get their own fixed chars, while other bytes
            // from 0x81 to 0x9F fall to the same replacement char used for a dangling lead byte.
            return (char)0xf8f0;
        }
        else if ((b & 0xff) == 0xff)
        {
            return (char)0xf8f3;
        }
        else
        {
            return (char)0x30fb;
        }
    }
    
    private char decodeDoubleByte(byte first, byte second)
    {
    	// Combines the two bytes into a 16-bit index with the first byte high; both are masked so
    	// that negative Java bytes still index 0 to 65535.
    	return (char)table.decodeMap[( (first & 0xff) << 8) | second & 0xff];
    }
    
}
