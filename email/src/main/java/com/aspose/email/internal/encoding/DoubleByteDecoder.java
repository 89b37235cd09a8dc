/*
 * Decodes a byte stream into chars with a lead-byte state machine. Bytes 0x81 to 0xFE start a
 * pair, which the next byte completes through a bytesToChar lookup. Other bytes go to
 * decodeSingle. The pending lead byte is kept in fields, so a pair split across two unflushed
 * calls is joined on the second call. Flush turns a leftover lead byte into '?' and resets, and
 * the counting overloads restore the saved state afterward.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Decodes double byte stream into unicode.
 * 
 */
class DoubleByteDecoder extends Decoder {

    private CodePageTable table = CodePageTable.EUC_CN;
    /**
     * Meaningful only while hasLeadByte is true.
     */
    byte leadByte;
    boolean hasLeadByte = false;
    
    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount) {
        // Without flush, a final lead byte stays pending and is not counted.
        return decode(bytes, byteIndex, byteCount, false);
    }
    
    @Override
    public int decode(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException(StringCipher.decrypt(""));
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        if (count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        // counting must not consume a pending lead byte; one slot more for a flushed lead byte
        byte savedLeadByte = leadByte;
        boolean savedHasLeadByte = hasLeadByte;
        int result = decode(bytes, index, count, new char[count + 1], 0, flush);
        leadByte = savedLeadByte;
        hasLeadByte = savedHasLeadByte;
        return result;
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // Without flush, a trailing lead byte is kept for the next call instead of becoming '?'.
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }
    
    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
        if (chars == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        int origCharIndex = charIndex;
        // Example: bytes 0x41, 0xB0, 0xA1 give 'A' from decodeSingle, then store 0xB0 as the lead
        // byte, then look up index 0xB0A1, for 2 chars in all.
        while (byteCount-- > 0) {
            byte b = bytes[byteIndex++];
            // Any byte after a lead byte is taken as the trail byte, even one below 0x80.
            if (hasLeadByte) {
                chars[charIndex++] = decodePair(leadByte, b);
                hasLeadByte = false;
            } else if ((b & 0xFF) > 0x80 && (b & 0xFF) < 0xFF) {
                // got a lead byte
                hasLeadByte = true;
                leadByte = b;
            } else {
                chars[charIndex++] = decodeSingle(b);
            }
        }
        if (flush) {
           if (hasLeadByte) { //got dangling lead byte
                chars[charIndex++] = '?';
            }
            reset();
        }
        return charIndex - origCharIndex;
    }
    
    @Override
    public void reset() {
      super.reset();
      // Only the flag is cleared; the stale leadByte is ignored until a new lead byte sets the
      // flag again.
      hasLeadByte = false;
    }
    
  /**
   * 0x00 to 0x7F map to the same code point, 0x80 maps to U+20AC and 0xFF maps to U+F8F5; any
   * other value gives '?'.
   */
  private char decodeSingle(byte b) {
    if ((b & 0xFF) < 0x80)
      return (char) (b & 0xFF);
    else if ((b & 0xFF) == 0x80) // euro
      return (char) 0x20AC;
    else if ((b & 0xFF) == 0xFF) // private use area
      return (char) 0xF8F5;
    return '?';
  }
  
  private char decodePair(byte lb, byte b) {
    // Masking with 0xFF stops Java's signed bytes from sign-extending. For example, lead byte 0xB0
    // is -80 as a byte and would otherwise produce a negative index. With a lead byte in 0x81 to
    // 0xFE, the index falls between 0x8100 and 0xFEFF.
    return (char) table.bytesToChar[((lb & 0xFF) << 8) | (b & 0xFF)];
  }
    
}
