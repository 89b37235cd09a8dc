/*
 * UTF-16 encoding that handles either byte order and counts exactly two bytes per char. The byte
 * order picks the code page and display names and is stored in a field. That field, together with
 * the current fallback, builds a new UnicodeCoder for each encode or UnicodeTranscoder for each
 * count or decode, so nothing is carried between calls. Public methods check their arguments, then
 * delegate to the private helpers. getDecoder and getEncoder hand out new stateful objects built
 * the same way, and getPreamble returns the byte order mark only when the BOM flag was set.
 */
package com.aspose.slides.ms.convert.text;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.impl.text.codepage.EncodingBase;

@ApiExperimental
public class UnicodeEncoding extends EncodingBase {
    /**
     * Code page for little-endian order; the constructor passes 1201 to the base class instead
     * when big-endian is requested.
     */
    static final int unicodeCodePage = 1200;
    static final int bigEndianCodePage = 1201;

    /**
     * Chooses both the coder or transcoder byte order and the preamble bytes.
     */
    private boolean bigEndian;
    /**
     * Only getPreamble reads this; encoding itself never writes a mark.
     */
    private boolean emitBom;

    /**
     * The default is little-endian with a byte order mark, as passed to the two-flag constructor.
     */
    public UnicodeEncoding() {
        this(false, true);
        this.bigEndian = false;
        this.emitBom = true;
    }

    public UnicodeEncoding(boolean bigEndian, boolean byteOrderMark) {
        this(bigEndian, byteOrderMark, false);
    }

    public UnicodeEncoding(boolean bigEndian, boolean byteOrderMark, boolean throwOnInvalidBytes) {
        super(bigEndian ? bigEndianCodePage : unicodeCodePage);

        // The flag picks between an exception fallback and a replacement fallback that substitutes
        // U+FFFD; both go in the second setFallbacks slot, with null in the first.
        if (throwOnInvalidBytes)
            setFallbacks(null, new EncoderExceptionFallback());
        else
            setFallbacks(null, new EncoderReplacementFallback("\uFFFD"));

        this.bigEndian = bigEndian;
        this.emitBom = byteOrderMark;

        // The naming fields differ by byte order, and only the little-endian form sets browserSave
        // to true.
        if (bigEndian) {
            webName = "unicodeFFFE";
            headerName = "Unicode (Big-Endian)";
            bodyName = "unicodeFFFE";
            browserSave = false;
            displayName = "unicodeFFFE";
        }
        else {
            webName = "utf-16";
            headerName = "Unicode";
            bodyName = "utf-16";
            browserSave = true;
            displayName = "utf-16";
        }
        // Mode is 1200 for both byte orders.
        mode = 1200;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("index", localize("ArgRange_Array"));
        if (count < 0 || count > chars.length - index)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("count", localize("ArgRange_Array"));
        // The count ignores surrogates and content: 5 chars give 10 bytes.
        return byteCountOf(count);
    }
    @Override
    public int getByteCount(String s) {
        if (s == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("s");
        return byteCountOf(s.length());
    }
    private int byteCountOf(int charCount) {
        return charCount * 2;
    }
    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // The +1L is added in long before the cast, then the result is doubled, leaving room for
        // one char beyond the request: 3 chars give 4 << 1 = 8.
        return (int)(charCount+1L) << 1;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (chars == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("chars");
        if (bytes == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("bytes");
        if (charIndex < 0 || charIndex > chars.length)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        // Capacity is measured on the caller's array before the swap below, so an empty array
        // still counts as zero room.
        int byteCapacity = bytes.length - byteIndex;

        // With an empty array, byteIndex must be 0 and capacity 0, so only a zero-char request
        // passes the capacity check; the coder then receives a one-byte array instead.
        if (bytes.length == 0)
            bytes = new byte[1];
        return getBytesInternal(chars, charIndex, charCount, bytes, byteIndex, byteCapacity);
    }
    @Override
    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (s == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("s");
        // Converts to a char array so the char-array overload's checks apply.
        return getBytes(StringHelper.toCharArray(s), charIndex, charCount, bytes, byteIndex);
    }
    private int getBytesInternal(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCapacity) {
        int byteCount = byteCountOf(charCount);
        // Fails before any byte is written: 3 chars need 6 bytes, and a 10-byte array with
        // byteIndex 5 offers only 5.
        if (byteCapacity < byteCount)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException(localize("Arg_InsufficientSpace"));

        new com.aspose.slides.ms.impl.text.utf8encoding.UnicodeCoder(bigEndian, getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
        return byteCount;
    }

    @Override
    public Decoder getDecoder() { return new UnicodeDecoder(bigEndian, getDecoderFallback()); }
    @Override
    public Encoder getEncoder() { return new UnicodeEncoder(bigEndian, getEncoderFallback()); }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("index", localize("ArgRange_Array"));
        if (count < 0 || count > bytes.length - index)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("count", localize("ArgRange_Array"));

        // The transcoder applies the decoder fallback, so the result can differ from count / 2.
        return new com.aspose.slides.ms.impl.text.decoding.UnicodeTranscoder(bigEndian, getDecoderFallback()).getCharCount(bytes, index, count);
    }
    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // One char per two bytes, one for a trailing odd byte, plus one
        return (int)((byteCount>>1) + (byteCount&1) + 1L);
    }
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // No checks are made here; the arguments go straight to the transcoder.
        return getCharsInternal(bytes, byteIndex, byteCount, chars, charIndex);
    }
    @Override
    public String getString(byte[] bytes, int index, int count) {
        // A zero count returns early, before bytes or index are checked.
        if (count == 0) return StringHelper.EMPTY;
        // getCharCount validates the arguments and sizes the array; decoding then uses a second,
        // separate transcoder with the same fallback.
        char[] cs = new char[getCharCount(bytes, index, count)];
        getCharsInternal(bytes, index, count, cs, 0);
        return StringHelper.fromChars(cs);
    }
    private int getCharsInternal(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new com.aspose.slides.ms.impl.text.decoding.UnicodeTranscoder(bigEndian, getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public byte[] getPreamble() {
        // A new array is built on each call: FE FF for big-endian, FF FE for little-endian, and an
        // empty array when no mark is wanted.
        if(emitBom) {
            if (bigEndian)
                return new byte[] { (byte)0xFE, (byte)0xFF };
            else
                return new byte[] { (byte)0xFF, (byte)0xFE };
        }
        else
            return new byte[0];
    }
}
