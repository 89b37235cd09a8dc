/*
 * Implements UTF-16 in either byte order, choosing the byte order, the code page, the names and
 * the byte-order mark from constructor flags. Byte counts are plain arithmetic at two bytes per
 * char, so sizing never runs the encoder. Encoding and decoding each build a new Utf16EncoderImpl
 * or Utf16DecoderImpl per call, so no state carries over between calls. createEncoder and
 * createDecoder instead return adapter objects wrapping one impl each, for callers that feed data
 * in pieces. Invalid input is replaced with U+FFFD unless the three-argument constructor asks for
 * an exception.
 */
package com.belvovio.parser.internal.encoding;

import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.Text.ThrowingDecoderFallback;
import com.belvovio.parser.internal.common.platform.impl.core.decoders.DecoderAdapter;
import com.belvovio.parser.internal.common.platform.impl.core.decoders.Utf16DecoderImpl;
import com.belvovio.parser.internal.common.platform.impl.core.encoders.EncoderAdapter;
import com.belvovio.parser.internal.common.platform.impl.core.encoders.Utf16EncoderImpl;
import com.belvovio.parser.internal.common.platform.impl.core.encodings.EncodingBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Utf16Encoding extends EncodingBase {
    private boolean bigEndian;
    private boolean emitBom;

    /**
     * Little-endian with a byte-order mark and replacing fallback, reached through the two- and
     * three-argument constructors; the two field assignments after the call set the same values
     * that chain already stored.
     */
    public Utf16Encoding()
    {
        this(false, true);
        this.bigEndian = false;
        this.emitBom = true;
    }

    /**
     * Leaves throwOnInvalid false, so malformed input decodes to U+FFFD rather than throwing.
     */
    public Utf16Encoding(boolean bigEndian, boolean emitBom) {
        this(bigEndian, emitBom, false);
    }

    public Utf16Encoding(boolean bigEndian, boolean emitBom, boolean throwOnInvalid) {
        // The code page given to the base is 1201 for big-endian and 1200 for little-endian, while
        // windowsCodePage below is 1200 for both.
        super(bigEndian ? 1201 : 1200);

        // Only the decoder fallback is chosen here; the encoder fallback argument is passed as
        // null.
        if(throwOnInvalid) {
            this.setFallbacks(null, new ThrowingDecoderFallback());
        } else {
            this.setFallbacks(null, new DecoderReplacementFallback("\ufffd"));
        }

        this.bigEndian = bigEndian;
        this.emitBom = emitBom;
        // The big-endian form gets its own names and is marked not browser-savable; the
        // little-endian form uses the plain utf-16 names.
        if(bigEndian) {
            this.bodyName = "unicodeFFFE";
            this.encodingName = "Unicode (Big-Endian)";
            this.headerName = "unicodeFFFE";
            this.isBrowserSave = false;
            this.webName = "unicodeFFFE";
        } else {
            this.bodyName = "utf-16";
            this.encodingName = "Unicode";
            this.headerName = "utf-16";
            this.isBrowserSave = true;
            this.webName = "utf-16";
        }

        this.windowsCodePage = 1200;
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int count) {
        if(chars == null) {
            throw new ArgumentNullException2("chars");
        } else if(charIndex >= 0 && charIndex <= chars.length) {
            if(count >= 0 && count <= chars.length - charIndex) {
                return this.charCountToBytes(count);
            } else {
                throw new ArgumentOutOfRangeException2("count", this.getResourceString("ArgRange_Array"));
            }
        } else {
            throw new ArgumentOutOfRangeException2("index", this.getResourceString("ArgRange_Array"));
        }
    }

    @Override
    public int getByteCount(String s) {
        if(s == null) {
            throw new ArgumentNullException2("s");
        } else {
            return this.charCountToBytes(s.length());
        }
    }

	/**
	 * Counts UTF-16 code units, so a surrogate pair, being two chars, counts as four bytes.
	 */
	private int charCountToBytes(int charCount) {
        return charCount * 2;
    }

    @Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException2("charCount", "Non-negative number required.");
		}
		// The sum is an int before it is widened, and the shift doubles it in long arithmetic;
		// charCount 10 gives (10 + 1) << 1 = 22.
		long byteCount = charCount + 1;

		return (int) (byteCount << 1);
	}

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if(chars == null) {
            throw new ArgumentNullException2("chars");
        } else if(bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else if(charIndex >= 0 && charIndex <= chars.length) {
            if(charCount >= 0 && charCount <= chars.length - charIndex) {
                if(byteIndex >= 0 && byteIndex <= bytes.length) {
                    // Free space is taken from the caller's array before any replacement, so an
                    // empty destination leaves 0 bytes and encodeChars accepts only charCount 0.
                    int availableSpace = bytes.length - byteIndex;
                    if(bytes.length == 0) {
                        bytes = new byte[1];
                    }

                    return this.encodeChars(chars, charIndex, charCount, bytes, byteIndex, availableSpace);
                } else {
                    throw new ArgumentOutOfRangeException2("byteIndex", "ArgRange_Array");
                }
            } else {
                throw new ArgumentOutOfRangeException2("charCount", "ArgRange_Array");
            }
        } else {
            throw new ArgumentOutOfRangeException2("charIndex", "ArgRange_Array");
        }
    }

	@Override
    public int getBytes(String s, int charIndex, int count, byte[] bytes, int byteIndex) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        }
        return this.getBytes(StringHelper.toCharArray(s), charIndex, count, bytes, byteIndex);
    }

    /**
     * Space is checked against the exact 2 * charCount before the encoder runs, so a destination
     * that is too short throws before any byte is written. The value returned is that computed
     * count, not a value reported by the encoder.
     */
    private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int availableSpace) {
        int byteCount = this.charCountToBytes(charCount);
        if(availableSpace < byteCount) {
            throw new ArgumentException2(this.getResourceString("Arg_InsufficientSpace"));
        } else {
            (new Utf16EncoderImpl(this.bigEndian, this.getEncoderFallback())).getBytes(chars, charIndex, charCount, bytes, byteIndex);
            return byteCount;
        }
    }

    @Override
    public Encoder createEncoder() {
        return new Utf16Encoding.Utf16Encoder(this.bigEndian, this.getEncoderFallback());
    }

    @Override
    public Decoder createDecoder() {
        return new Utf16Encoding.Utf16Decoder(this.bigEndian, this.getDecoderFallback());
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if(bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else if(index >= 0 && index <= bytes.length) {
            if(count >= 0 && count <= bytes.length - index) {
                return (new Utf16DecoderImpl(this.bigEndian, this.getDecoderFallback())).getCharCount(bytes, index, count);
            } else {
                throw new ArgumentOutOfRangeException2("count", this.getResourceString("ArgRange_Array"));
            }
        } else {
            throw new ArgumentOutOfRangeException2("index", this.getResourceString("ArgRange_Array"));
        }
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if(byteCount < 0) {
            throw new ArgumentOutOfRangeException2("byteCount", "Non-negative number required.");
        } else {
            // Half the bytes, rounded up, plus one; 5 bytes give 2 + 1 + 1 = 4 and 4 bytes give 2
            // + 0 + 1 = 3.
            return (int)((byteCount >> 1) + (byteCount & 1) + 1L);
        }
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return this.decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
	public String getString(byte[] bytes, int index, int count) {
        if (count == 0) {
            return StringHelper.EMPTY;
        }

        // Decodes in two passes: getCharCount validates the arguments and sizes the array exactly,
        // then decodeBytes fills it from position 0.
        char[] chars = new char[this.getCharCount(bytes, index, count)];
        this.decodeBytes(bytes, index, count, chars, 0);
        return StringHelper.charsToString(chars);
    }

    private int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return (new Utf16DecoderImpl(this.bigEndian, this.getDecoderFallback())).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public byte[] getPreamble() {
        if(this.emitBom) {
            return this.bigEndian ? new byte[]{-2, -1} : new byte[]{-1, -2};
        } else {
            return new byte[0];
        }
    }

    /**
     * Wraps one Utf16DecoderImpl built with the given byte order and fallback; createDecoder gives
     * each caller its own instance.
     */
    private static final class Utf16Decoder extends DecoderAdapter {
        public Utf16Decoder(boolean bigEndian, DecoderFallback fallback) {
            super(new Utf16DecoderImpl(bigEndian, fallback));
        }
    }

    /**
     * Encoding counterpart of Utf16Decoder, wrapping one Utf16EncoderImpl.
     */
    private static class Utf16Encoder extends EncoderAdapter {
        private Utf16Encoder(boolean bigEndian, EncoderFallback fallback) {
            super(new Utf16EncoderImpl(bigEndian, fallback));
        }
    }


}
