/*
 * Encodes chars one at a time by reading two entries of the table's charToBytes array at ch*2 and
 * ch*2+1, writing one or two bytes per char. Nothing carries from one char to the next, so flush
 * only triggers reset.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Encoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Encodes unicode into a double byte stream using the alternate code page table.
 * 
 */
class AlternateDoubleByteEncoder extends Encoder {
    /**
     * The table is fixed to CodePageTable.eucJp for every instance.
     */
    private CodePageTable table = CodePageTable.eucJp;

    @Override
    public int encode(char[] array, int offset, int length, boolean flush) {
        // Counting overload: encodes into a scratch array of two bytes per char plus two and
        // returns the number of bytes written.
        byte[] bytes = new byte[(length * 2) + 2];
        return encode(array, offset, length, bytes, 0, flush);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));

        if (bytes == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        int origByteIndex = byteIndex;

        for (int i = charIndex, end = charIndex + charCount; i < end; i++, charCount--) {
            byte[] encChars = encodeChar(chars[i]);
            for (byte b : encChars) {
                bytes[byteIndex++] = b;
            }
        }
        if (flush) {
            reset();
        }
        // The result is the number of bytes written, measured from the starting byteIndex.
        return byteIndex - origByteIndex;
    }

    private byte[] encodeChar(char ch) {
        // A char's two table entries sit side by side, so char n reads entries 2n and 2n+1.
        byte lb = table.charToBytes[(ch * 2)];
        byte hb = table.charToBytes[(ch * 2) + 1];
        // A zero first entry marks a one-byte mapping; for example, entries 0 and 0x41 write just
        // 0x41, while two non-zero entries write both in table order.
        return (lb != 0) ? new byte[]{lb, hb} : new byte[]{hb};
    }
}
