/*
 * Abstract base for text encodings that convert between char arrays and byte arrays. Subclasses
 * supply the counting and conversion primitives, and this class builds the convenience overloads
 * (encode, decode, decode2, transcode, getString) on top of them: each overload sizes an exact
 * output array with the count method and then fills it. Static lookups map code pages, names and
 * Java charsets to shared instances, trying a fixed switch first, then CharsetEncodingProvider,
 * then EncodingTable. Every instance starts read-only, and deepClone gives a writable copy whose
 * fallbacks can be replaced. DecoderBuffer and EncoderBuffer track input and output positions for
 * subclass conversion loops, back off when output space runs out, and route unconvertible input to
 * fallback buffers.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.DeepCloneable;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.x.CloneContext;
import com.aspose.email.internal.x.ContextCloneable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.nio.charset.Charset;

public abstract class Encoding implements DeepCloneable, Cloneable {
    /**
     * Built once when the class loads and returned by getDefault and by getEncoding(0).
     */
    private final static UTF8Encoding.DefaultUTF8Encoding defaultEncoding = new UTF8Encoding.DefaultUTF8Encoding(false);

    public static Encoding getDefault() {
        return defaultEncoding;
    }

    public int codePage = 0;

    /**
     * Filled lazily from EncodingTable by ensureCodePageInfo and then reused by the name and
     * code-page getters.
     */
    public CodePageDataItem codePageInfo = null;

    /**
     * True on every new instance; only deepClone clears it, and both fallback setters refuse to
     * run while it is set.
     */
    private boolean readOnly = true;

    public EncoderFallback encoderFallback = null;

    public DecoderFallback decoderFallback = null;

    protected Encoding() {
        this(0);
    }

    /**
     * Rejects negative code pages, then installs internal fallbacks bound to this instance.
     */
    protected Encoding(int codePage) {
        if (codePage < 0)
            throw new ArgumentOutOfRangeException("codePage");

        this.codePage = codePage;

        initFallbacks();
    }

    protected Encoding(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        if (codePage < 0)
            throw new ArgumentOutOfRangeException("codePage");

        this.codePage = codePage;
        // A null argument is replaced by the internal fallback, so both fields are non-null after
        // construction; equals and hashCode rely on that.
        this.encoderFallback = encoderFallback != null ? encoderFallback : new InternalEncoderFallback(this);
        this.decoderFallback = decoderFallback != null ? decoderFallback : new InternalDecoderFallback(this);
    }

    /**
     * Replaces both fallbacks without the read-only check that the public setters apply.
     */
    public void initFallbacks() {
        encoderFallback = new InternalEncoderFallback(this);
        decoderFallback = new InternalDecoderFallback(this);
    }

    public static byte[] transcode(Encoding srcEncoding, Encoding dstEncoding, byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");

        return transcode(srcEncoding, dstEncoding, bytes, 0, bytes.length);
    }

    /**
     * An index equal to bytes.length is allowed when count is 0. For example, with length 4, index
     * 3 and count 2, 4 - 3 < 2 and the count check throws. The range is decoded to chars with the
     * source encoding and then re-encoded whole with the destination.
     */
    public static byte[] transcode(Encoding srcEncoding, Encoding dstEncoding, byte[] bytes, int index, int count) {
        if (srcEncoding == null || dstEncoding == null)
            throw new ArgumentNullException(srcEncoding == null ? "srcEncoding" : "dstEncoding", "Array cannot be null.");
        if (bytes == null)
            throw new ArgumentNullException("bytes", "Array cannot be null.");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index",
                                                  "Index was out of range. Must be non-negative and less than the size of the collection.");
        if (count < 0 || bytes.length - index < count)
            throw new ArgumentOutOfRangeException("count",
                                               "Count must be positive and count must refer to a location within the string/array/collection.");
        return dstEncoding.encode(srcEncoding.decode2(bytes, index, count));
    }

    /**
     * Known code pages resolve through the switch to shared instances, and 1, 2, 3 and 42 are
     * rejected explicitly. Anything else goes to the provider. If the provider has nothing but
     * EncodingTable knows the code page, the UTF-8 instance is returned; if EncodingTable does not
     * know it either, NotSupportedException is thrown.
     */
    public static Encoding getEncoding(int codePage) {
        if (codePage < 0 || codePage > 65535)
            throw new ArgumentOutOfRangeException("codepage",
                                                  ResourceStrings.format("Valid values are between {0} and {1}, inclusive.", 0, 65535));

        switch (codePage) {
            case 0:
                return getDefault();
            case 1200:
                return getUnicode();
            case 1201:
                return getBigEndianUnicode();
            case 65000:
                return getUTF7();
            case 65001:
                return getUTF8();
            case 12000:
                return getUTF32();
            case 12001:
                return getBigEndianUTF32Instance();
            case 20127:
                return getASCII();
            case 28591:
                return getLatin1();
            case 1:
            case 2:
            case 3:
            case 42:
                throw new ArgumentException(ResourceStrings.format("{0} is not a supported code page.", codePage), "codepage");
        }

        Encoding e = CharsetEncodingProvider.getEncodingFromProvider(codePage);
        if (e != null) {
            return e;
        }

        if (EncodingTable.getCodePageDataItem(codePage) == null) {
            throw new NotSupportedException(ResourceStrings.format(
                    "No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.",
                    codePage));
        }

        return getUTF8();
    }

    public static Encoding getEncodingWithFallback(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        Encoding e = CharsetEncodingProvider.getEncodingFromProvider(codePage, encoderFallback, decoderFallback);
        if (e != null)
            return e;
        // Cloning is required because the shared instance is read-only and its setters would
        // throw. It also keeps the new fallbacks off the shared object. A null fallback makes the
        // setters throw ArgumentNullException.
        e = (Encoding)getEncoding(codePage).deepClone();
        e.setEncoderFallback(encoderFallback);
        e.setDecoderFallback(decoderFallback);
        return e;
    }

    public static Encoding getEncodingByName(String name) {
        Encoding e = CharsetEncodingProvider.getEncodingFromProvider(name);
        if (e != null)
            return e;
        // The name's code page still passes through getEncoding, so its range check and exceptions
        // apply here too.
        return getEncoding(EncodingTable.getCodePageFromName(name));
    }

    public byte[] emptyPreamble() {
        return new byte[0];
    }

    public byte[] getPreamble() {
        return emptyPreamble();
    }

    /**
     * Caches the table entry on first use and throws NotSupportedException when EncodingTable has
     * no entry for this code page.
     */
    private void ensureCodePageInfo() {
        if (codePageInfo == null) {
            codePageInfo = EncodingTable.getCodePageDataItem(codePage);
            if (codePageInfo == null) {
                throw new NotSupportedException(ResourceStrings.format(
                        "No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.",
                        codePage));
            }
        }
    }

    /**
     * The web, header and body names and the Windows code page all come from the cached table
     * entry, so each getter can throw for a code page the table does not know.
     */
    public String getWebName() {
        if (codePageInfo == null)
            ensureCodePageInfo();
        return codePageInfo.getWebName();
    }

    public String getEncodingName() {
        // Builds a resource key from the code page number, for example 1252 gives
        // "Globalization_cp_1252". It does not consult codePageInfo, so it works for code pages
        // missing from the table.
        return ResourceStrings.format(StringHelper.concat(new String[]{"Globalization_cp_", Formatter.format(codePage)}));
    }

    public String getHeaderName() {
        if (codePageInfo == null)
            ensureCodePageInfo();
        return codePageInfo.getHeaderName();
    }

    public String getBodyName() {
        if (codePageInfo == null)
            ensureCodePageInfo();
        return codePageInfo.getBodyName();
    }

    public int getWindowsCodePage() {
        if (codePageInfo == null)
            ensureCodePageInfo();
        return codePageInfo.getWindowsCodePage();
    }

    public boolean isSingleByte() {
        return false;
    }

    public final EncoderFallback getEncoderFallback() {
        return encoderFallback;
    }

    /**
     * The read-only check runs first, so on a shared instance even a null argument raises
     * InvalidOperationException rather than ArgumentNullException.
     */
    public final void setEncoderFallback(EncoderFallback encoderFallback) {
        if (isReadOnly())
            throw new InvalidOperationException("Instance is read-only.");
        if (encoderFallback == null)
            throw new ArgumentNullException("value");
        this.encoderFallback = encoderFallback;
    }

    public final DecoderFallback getDecoderFallback() {
        return decoderFallback;
    }

    public final void setDecoderFallback(DecoderFallback decoderFallback) {
        if (isReadOnly())
            throw new InvalidOperationException("Instance is read-only.");
        if (decoderFallback == null)
            throw new ArgumentNullException("value");
        this.decoderFallback = decoderFallback;
    }

    @Override
    public Object deepClone() {
        // The copy comes from cloneObject and is then made writable, so its fallbacks can be set
        // while the source stays read-only.
        Encoding result = (Encoding)cloneObject();
        result.readOnly = false;
        return result;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }


    public static Encoding getASCII() {
        return ASCIIEncoding.instance;
    }

    private static Encoding getLatin1() {
        return Latin1Encoding.instance;
    }

    public abstract int getByteCount(char[] chars, int index, int count);

    /**
     * The encoder-aware overload ignores the encoder in this base class and counts as if there
     * were no carried-over state.
     */
    public int getByteCount(char[] chars, int index, int count, InternalEncoder encoder) {
        return getByteCount(chars, index, count);
    }

    public int getByteCount(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException("chars", "Array cannot be null.");

        return getByteCount(chars, 0, chars.length);
    }

    public int getByteCount(String str) {
        if (str == null)
            throw new ArgumentNullException("s");

        char[] chars = StringHelper.toCharArray(str);
        return getByteCount(chars, 0, chars.length);
    }

    public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, InternalEncoder encoder) {
        return getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount);
    }

    /**
     * Copies charCount chars starting at charIndex into a temporary array and encodes them into a
     * temporary buffer of byteCount bytes. Only the produced bytes are copied back, up to
     * byteCount. For example, with byteCount 10 and 6 bytes produced, 6 bytes are copied to
     * bytes[byteIndex..] and 6 is returned.
     */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null || chars == null)
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        if (charCount < 0 || byteCount < 0)
            throw new ArgumentOutOfRangeException(charCount < 0 ? "charCount" : "byteCount", "Non-negative number required.");

        // temporary character array
        char[] Ca = new char[charCount];
        for (int i = 0; i < charCount; i++)
            Ca[i] = chars[i + charIndex];

        // temporary byte array
        byte[] Ba = new byte[byteCount];
        int size = getBytes(Ca, 0, charCount, Ba, 0);

        if (size < byteCount)
            byteCount = size;

        // renew bytes array:
        for (int i = 0; i < byteCount; i++)
            bytes[i + byteIndex] = Ba[i];

        return byteCount;
    }

    public byte[] encode(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException("chars", "Array cannot be null.");

        return encode(chars, 0, chars.length);
    }


    public byte[] encode(char[] chars, int index, int count) {
        // The output is sized exactly by getByteCount, so the array has no unused tail.
        byte[] bytes = new byte[getByteCount(chars, index, count)];
        getBytes(chars, index, count, bytes, 0);
        return bytes;
    }

    public byte[] encode(String s) {
        if (s == null) {
            throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
        }

        // The string is converted to a char array twice: once for counting and once inside
        // getBytes.
        byte[] bytes = new byte[getByteCount(s)];
        getBytes(s, 0, s.length(), bytes, 0);
        return bytes;
    }

    public byte[] getBytes(String s) {
        return encode(s);
    }

    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (s == null)
            throw new ArgumentNullException("s");

        return getBytes(StringHelper.toCharArray(s), charIndex, charCount, bytes, byteIndex);
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    public int getCharCount(byte[] bytes, int index, int count, InternalDecoder decoder) {
        return getCharCount(bytes, index, count);
    }

    /**
     * Decodes to an exactly sized char array. transcode and both decode overloads rely on this.
     */
    public char[] decode2(byte[] bytes, int index, int count) {
        char[] chars = new char[getCharCount(bytes, index, count)];
        getChars(bytes, index, count, chars, 0);
        return chars;
    }

    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    /**
     * Mirrors the bounded getBytes: the byte range is copied to a temporary array and decoded into
     * a temporary buffer of charCount chars. At most charCount decoded chars are copied to
     * chars[charIndex..], and the copied count is returned.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount) {
        if (chars == null || bytes == null)
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
        if (byteCount < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");

        // temporary byte array
        byte[] ba = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            ba[i] = bytes[i + byteIndex];
        }

        // temporary character array
        char[] ca = new char[charCount];

        int size = getChars(ba, 0, byteCount, ca, 0);

        if (size < charCount)
            charCount = size;

        // renew chars array:
        for (int i = 0; i < charCount; i++) {
            chars[i + charIndex] = ca[i];
        }

        return charCount;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, InternalDecoder decoder) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount);
    }

    public int getCodePage() {
        return codePage;
    }

    public Decoder getEncoder() {
        return new DecoderAdapter(this);
    }

    public Encoder getDecoder() {
        return new EncoderAdapter(this);
    }

    public abstract int getMaxByteCount(int charCount);

    public abstract int getMaxCharCount(int byteCount);

    public String decode(byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException("bytes", "Array cannot be null.");

        return decode(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes) {
        return decode(bytes);
    }

    public String decode(byte[] bytes, int index, int count) {
        return StringHelper.newString(decode2(bytes, index, count));
    }


    public static Encoding getUnicode() {
        return Utf16TextEncoding.littleEndian;
    }

    public static Encoding getBigEndianUnicode() {
        return Utf16TextEncoding.bigEndian;
    }

    public static Encoding getUTF7() {
        return UTF7Encoding.instance;
    }

    public static Encoding getUTF8() {
        return UTF8Encoding.instance;
    }

    public static Encoding getUTF8Unmarked() {
        return UTF8Encoding.unmarked;
    }

    public static Encoding getUTF32() {
        return UTF32Encoding.littleEndian;
    }

    public static Encoding getBigEndianUTF32() {
        return getBigEndianUTF32Instance();
    }

    private static Encoding getBigEndianUTF32Instance() {
        return UTF32Encoding.bigEndian;
    }

    @Override
    public boolean equals(Object value) {
        // Two encodings are equal when their code pages match and both fallbacks compare equal,
        // whatever their concrete classes; hashCode sums the same three parts, so equal objects
        // hash alike.
        Encoding enc = TypeHelper.castOrNull(value, Encoding.class);
        if (enc != null) {
            return codePage == enc.codePage
                    && getEncoderFallback().equals(enc.getEncoderFallback())
                    && getDecoderFallback().equals(enc.getDecoderFallback());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The sum may wrap past the int range, which still gives a consistent hash.
        return codePage + getEncoderFallback().hashCode() + getDecoderFallback().hashCode();
    }

    public char[] getEmptyCharArray() {
        return new char[0];
    }
    public char[] getEmptyCharArrayAlt()
    {
        return new char[0];
    }

    public final void throwBytesTooSmall() {
        throw new ArgumentException(ResourceStrings.format("The output byte buffer is too small to contain the encoded data, encoding '{0}' fallback '{1}'.", getEncodingName(), ArrayComparer.getType(getEncoderFallback())), "bytes");
    }

    /**
     * Throws when there is no encoder, when the encoder throws on overflow, or when endOfInput is
     * true. The callers in this file pass true when nothing has been written yet, so a buffer too
     * small for even the first unit always throws. The encoder's fallback buffer is reset before
     * the throw. Otherwise the must-flush flag is cleared and the caller stops with partial
     * output.
     */
    public final void handleEncoderFallback(InternalEncoder encoder, boolean endOfInput) {
        // Check for fallback errors
        if (encoder == null || encoder.throwOnOverflow || endOfInput) {
            // Clear our internal fallback
            if (encoder != null && encoder.hasFallbackBuffer())
                encoder.getFallbackBuffer().internalReset();

            throwBytesTooSmall();
        } else
            encoder.clearMustFlush();
    }

    public final void throwCharsTooSmall() {
        throw new ArgumentException(ResourceStrings.format("The output char buffer is too small to contain the decoded characters, encoding '{0}' fallback '{1}'.", getEncodingName(), ArrayComparer.getType(getDecoderFallback())), "chars");
    }

    /**
     * Decoder counterpart of handleEncoderFallback. DecoderBuffer passes true when it has stepped
     * back to the first byte or has written no chars, so an output with no room for the first char
     * always throws.
     */
    public final void handleDecoderFallback(InternalDecoder decoder, boolean endOfInput) {
        // Check for fallback errors
        if (decoder == null || decoder.throwOnOverflow || endOfInput) {
            // Clear our internal fallback
            if (decoder != null && decoder.hasFallbackBuffer())
                decoder.getFallbackBuffer().internalReset();

            throwCharsTooSmall();
        } else
            decoder.clearMustFlush();
    }

    public final String getString(byte[] bytes, int index, int count) {
        int charCount = getCharCount(bytes, index, count);
        // An empty result returns the shared empty string without allocating a char array.
        if (charCount == 0)
            return StringHelper.EMPTY;
        char[] chars = new char[charCount];
        getChars(bytes, index, count, chars, 0);
        return StringHelper.newString(chars);
    }

    /**
     * Cursor state for one decode call: bytes are read from byteStart up to byteEnd, and chars are
     * written from charStart up to charEnd. When chars is null the buffer only counts, so the same
     * subclass loop can serve both getCharCount and getChars.
     */
    public static class DecoderBuffer {
        private Encoding encoding;
        private InternalDecoder decoder;

        private char[] chars;
        /**
         * A one-element array so that the fallback buffer can advance the write position in place.
         */
        private int[] charPos = new int[1];
        private int charStart;
        private int charEnd;
        private int charCount = 0;

        private byte[] bytes;
        private int byteStart;
        private int byteEnd;
        private int bytePos;

        private DecoderFallbackBuffer fallbackBuffer;

        public DecoderBuffer(Encoding encoding, InternalDecoder decoder, char[] chars, int charStart, int charCount,
                      byte[] bytes, int byteStart, int byteCount) {
            this.encoding = encoding;
            this.decoder = decoder;

            this.chars = chars;
            this.charPos[0] = charStart;
            this.charStart = charStart;
            this.charEnd = charStart + charCount;

            this.byteStart = byteStart;
            this.bytePos = byteStart;
            this.bytes = bytes;
            this.byteEnd = byteStart + byteCount;

            // With no decoder, a fresh fallback buffer comes from the encoding's decoder fallback.
            // Otherwise the decoder's own buffer is used, so its state carries across calls.
            if (this.decoder == null)
                this.fallbackBuffer = encoding.getDecoderFallback().createFallbackBuffer();
            else
                this.fallbackBuffer = this.decoder.getFallbackBuffer();
            this.fallbackBuffer.internalInitialize(this.bytePos, this.charEnd);
        }

        /**
         * In counting mode, chars is null and only charCount grows. When the output is full,
         * bytePos is moved back by numBytes so the consumed count excludes this char; for example,
         * a 3-byte char read up to position 10 rewinds to 7. The fallback handler then either
         * throws or lets the call return false.
         */
        public final boolean addChar(char ch, int numBytes) {
            if (chars != null) {
                if (charPos[0] >= charEnd) {
                    // Not enough room in the output: step back over the bytes of this char
                    bytePos -= numBytes;
                    encoding.handleDecoderFallback(decoder, bytePos <= byteStart);
                    return false;
                }

                chars[charPos[0]++] = ch;
            }
            charCount++;
            return true;
        }

        public final boolean addChar(char ch) {
            return addChar(ch, 1);
        }

        /**
         * Both slots are checked before either char is written, so a pair is never split. For
         * example, with charEnd 5 and charPos 4 only one slot is left, and the pair is backed out.
         */
        public final boolean addCharPair(char charPair1, char charPair2, int numBytes) {
            if (chars != null && charPos[0] >= charEnd - 1) {
                // Not enough room in the output: step back over the bytes of this pair
                bytePos -= numBytes;
                encoding.handleDecoderFallback(decoder, bytePos <= byteStart);
                return false;
            }
            return addChar(charPair1, numBytes) && addChar(charPair2, numBytes);
        }

        public final void advance(int num) {
            bytePos += num;
        }

        public final boolean hasMore() {
            return bytePos < byteEnd;
        }

        /**
         * True when at least num unread bytes remain; for example, with bytePos 8 and byteEnd 10,
         * num 2 fits and num 3 does not.
         */
        public final boolean canFit(int num) {
            return bytePos <= byteEnd - num;
        }

        /**
         * Past the end this returns 0 without advancing, which looks the same as a real zero byte,
         * so callers need hasMore or canFit first.
         */
        public final byte nextByte() {
            if (bytePos >= byteEnd)
                return 0;

            return bytes[bytePos++];
        }

        public final int getConsumedCount() {
            return bytePos - byteStart;
        }

        public final boolean addBytes(byte b) {
            return addBytes(new byte[] {b});
        }
        public final boolean addBytes(byte b1, byte b2) {
            return addBytes(new byte[] {b1, b2});
        }
        public final boolean addBytes(byte b1, byte b2, byte b3, byte b4) {
            return addBytes(new byte[] {b1, b2, b3, b4});
        }

        /**
         * In writing mode the fallback buffer writes replacement chars and advances charPos. If it
         * reports no room, bytePos is moved back by the invalid sequence's length, the fallback is
         * reset, and the fallback handler throws when no chars have been written yet. In counting
         * mode the fallback only returns how many chars it would produce.
         */
        public final boolean addBytes(byte[] bytes) {
            if (chars != null) {
                int oldCharPos = charPos[0];
                if (!fallbackBuffer.internalFallback(bytes, bytePos, chars, charPos)) {
                    // Ran out of buffer space
                    bytePos -= bytes.length;
                    fallbackBuffer.internalReset();
                    encoding.handleDecoderFallback(decoder, charPos[0] == charStart);
                    return false;
                }
                charCount += (charPos[0] - oldCharPos);
            } else
                charCount += fallbackBuffer.internalFallback(bytes, bytePos);
            return true;
        }

        public final int getCharCount() {
            return charCount;
        }
    }

    /**
     * Encode-side counterpart of DecoderBuffer: chars are read from charStart to charEnd and bytes
     * are written from bytePos to byteEnd. When bytes is null it only counts, in bytesWritten.
     */
    public static class EncoderBuffer {
        private Encoding encoding;
        private InternalEncoder encoder;

        public EncoderFallbackBuffer fallbackBuffer;
        private int bytesWritten = 0;

        private byte[] bytes;
        private int bytePos;
        private int byteStart;
        private int byteEnd;

        private char[] chars;
        private int[] charPos = new int[1];
        private int charStart;
        private int charEnd;

        public EncoderBuffer(Encoding encoding, InternalEncoder encoder, byte[] bytes, int bytePos, int byteCount, char[] chars, int charPos, int charCount) {
            this.encoding = encoding;
            this.encoder = encoder;

            this.charStart = charPos;
            this.chars = chars;
            this.charPos[0] = charPos;
            this.charEnd = charPos + charCount;

            this.bytes = bytes;
            this.bytePos = bytePos;
            this.byteStart = bytePos;
            this.byteEnd = bytePos + byteCount;

            if (this.encoder == null)
                fallbackBuffer = this.encoding.getEncoderFallback().createFallbackBuffer();
            else {
                fallbackBuffer = this.encoder.getFallbackBuffer();
                // An encoder set to throw on overflow must not start a new call while its fallback
                // buffer still holds chars from the previous one.
                if (this.encoder.throwOnOverflow && this.encoder.hasFallbackBuffer() && fallbackBuffer.getRemaining() > 0)
                    throw new ArgumentException(ResourceStrings.format("Must complete Convert() operation or call Encoder.Reset() before calling GetBytes() or GetByteCount(). Encoder '{0}' fallback '{1}'.", this.encoder.getEncoding().getEncodingName(), ArrayComparer.getType(this.encoder.getFallback())));
            }

            fallbackBuffer.internalInitialize(this.charPos[0], this.charEnd, this.encoder, this.bytes != null);
        }

        /**
         * Reserves room for the rest of a multi-byte sequence, so the sequence fails at its first
         * byte rather than being split. For example, with byteEnd 10 and bytePos 8, the first byte
         * of a 3-byte sequence (moreBytesExpected 2) fails because 8 >= 8; at bytePos 7 all three
         * bytes fit.
         */
        public final boolean addByte(byte b, int moreBytesExpected) {
            if (this.bytes != null) {
                if (this.bytePos >= this.byteEnd - moreBytesExpected) {
                    this.rollback(true);
                    return false;
                }
                this.bytes[this.bytePos++] = b;
            }
            bytesWritten++;
            return true;
        }
        public final boolean addByte(byte b) {
            return addByte(b, 0);
        }

        public final boolean addBytes(byte b1, byte b2) {
            return addBytes(b1, b2, 0);
        }
        public final boolean addBytes(byte b1, byte b2, int moreBytesExpectedAfterThis) {
            return addByte(b1, 1 + moreBytesExpectedAfterThis) && addByte(b2, moreBytesExpectedAfterThis);
        }
        public final boolean addBytes(byte b1, byte b2, byte b3) {
            return addBytes(b1, b2, b3, 0);
        }
        public final boolean addBytes(byte b1, byte b2, byte b3, int moreBytesExpectedAfterThis) {
            return addByte(b1, 2 + moreBytesExpectedAfterThis) && addByte(b2, 1 + moreBytesExpectedAfterThis) && addByte(b3, moreBytesExpectedAfterThis);
        }
        public final boolean addBytes(byte b1, byte b2, byte b3, byte b4) {
            return addByte(b1, 3) && addByte(b2, 2) && addByte(b3, 1) && addByte(b4, 0);
        }

        /**
         * Undoes the last char read: inside a fallback sequence the fallback buffer steps back,
         * otherwise charPos goes back one but never below charStart. With handleOverflow set, the
         * fallback handler throws if no byte has been written yet.
         */
        public final void rollback(boolean handleOverflow) {
            if (fallbackBuffer.bFallingBack) {
                fallbackBuffer.movePrevious();
            }
            else if (charPos[0] > charStart) {
                charPos[0]--;
            }

            if (handleOverflow)
                encoding.handleEncoderFallback(encoder, bytePos == byteStart);
        }

        public final boolean fallbackChar(char ch) {
            // Passes chars and charPos so that the fallback buffer can read from and advance the
            // input position.
            return fallbackBuffer.internalFallback(ch, chars, charPos);
        }

        public final boolean hasRemaining() {
            // Pending fallback chars count as remaining input, so the loop keeps going until the
            // replacement text is encoded as well.
            return fallbackBuffer.getRemaining() > 0 || charPos[0] < charEnd;
        }

        /**
         * Pending fallback chars are served first; a 0 from the fallback means none is pending,
         * and the next input char is read instead. When both are exhausted 0 is returned, so
         * hasRemaining must guard the loop.
         */
        public final char nextChar() {
            char ch = fallbackBuffer.internalGetNextChar();
            if (ch == 0 && charPos[0] < charEnd) {
                ch = chars[charPos[0]++];
            }
            return ch;
        }

        public final int getConsumedCount() {
            return charPos[0] - charStart;
        }

        public final int getByteCount() {
            return bytesWritten;
        }
    }

    /**
     * Encoding implements Cloneable, so the checked exception is only rethrown as
     * IllegalStateException to keep the signature unchecked.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Converts {@link Charset} to .NET encoding
     * @param charset the Charset
     * @return the .NET encoding
     */
    public static Encoding fromCharset(Charset charset) {
        // A null charset maps to null rather than an exception.
        if (charset == null) {
            return null;
        }
        Encoding encoding = null;
        try {
            // The display name is tried first, and an ArgumentException from the lookup just moves
            // on to the aliases.
            encoding = getEncodingByName(charset.displayName());
        } catch (ArgumentException exc) {
            // Just nothing, we'll try aliases
        }
        if (encoding != null) {
            return encoding;
        }
        // Aliases are tried in the order the charset returns them, and the first one that resolves
        // wins.
        for (String alias : charset.aliases()) {
            try {
                encoding = getEncodingByName(alias);
            } catch (ArgumentException e) {
                // ignore
            }
            if (encoding != null) {
                return encoding;
            }
        }
        if (encoding == null) {
            // Reached only when neither the display name nor any alias resolved; the message names
            // the display name.
            throw new ArgumentException(ResourceStrings.format("'{0}' is not a supported encoding name. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", charset.displayName()), "name");
        }
        return encoding;
    }

    public static Charset toCharset(Encoding encoding){
        if (encoding == null)
            return null;
        // The body name comes from the code-page table, so an encoding whose code page is not in
        // the table throws NotSupportedException before this check. An empty name, or one that
        // Java's Charset does not recognise, raises IllegalStateException carrying the code page.
        if (StringHelper.isNullOrEmpty(encoding.getBodyName()))
            throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage());
        try {
            return Charset.forName(encoding.getBodyName());
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage(), e);
        }
    }

    /**
     * Encoder that delegates to the owning encoding.
     */
    public static final class EncoderAdapter extends Encoder implements ContextCloneable {

        private Encoding encoding;

        public EncoderAdapter(Encoding encoding) {
            this.encoding = encoding;
        }

        @Override
        public final Object cloneWith(CloneContext cloneKey){
            // cloning is not supported
            throw new UnsupportedOperationException();
        }

        /**
         * The flush flag is ignored: the adapter keeps no state between calls and forwards
         * straight to the encoding.
         */
        @Override
        public int getByteCount(char[] chars, int index, int count, boolean flush) {
            return encoding.getByteCount(chars, index, count);
        }

        @Override
        public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
            return encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        }

        @Override
        public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush) {
            return encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount);
        }
    }

    /**
     * Decoder that delegates to the owning encoding.
     */
    public static final class DecoderAdapter extends Decoder implements ContextCloneable {

        private Encoding encoding;

        public DecoderAdapter(Encoding encoding) {
            this.encoding = encoding;
        }

        @Override
        public final Object cloneWith(CloneContext cloneKey) {
            // cloning is not supported
            throw new UnsupportedOperationException();
        }

        @Override
        public int getCharCount(byte[] bytes, int index, int count) {
            // The call without a flush flag is treated as a non-flushing call, which the encoding
            // ignores anyway.
            return getCharCount(bytes, index, count, false);
        }

        @Override
        public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
            return encoding.getCharCount(bytes, index, count);
        }

        @Override
        public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
            return getChars(bytes, index, count, chars, charIndex, false);
        }

        @Override
        public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
            return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
        }

        @Override
        public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush) {
            return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount);
        }
    }
}
