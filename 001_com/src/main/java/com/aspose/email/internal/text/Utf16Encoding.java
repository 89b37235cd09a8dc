/*
 * Encodes chars to UTF-16 and decodes them back, in little- or big-endian byte order chosen at
 * construction, with an optional byte order mark returned by getPreamble. Byte counts are computed
 * as two bytes per char, while each conversion is handed to a fresh CharEncoderUnicode or
 * ByteDecoderUnicode built from the stored byte order and the current fallbacks, so nothing
 * carries over between calls. The public overloads check their arguments before delegating, and
 * createEncoder and createDecoder return separate objects with the same byte order and fallback.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.DecoderExceptionFallback;

public class Utf16Encoding extends com.aspose.email.internal.encoding.CharsetEncoding {
	/**
	 * Fixes the byte order for every encode and decode, chooses which byte order mark getPreamble
	 * returns, and selects the code page passed to the base constructor.
	 */
	private boolean bigEndian;
	/**
	 * When false, getPreamble returns an empty array.
	 */
	private boolean emitPreamble;

	public Utf16Encoding() {
		this(false, true);

		// UTF-16Encoding is little endian by default, with a byte order mark.
		bigEndian = false;
		emitPreamble = true;
	}

	public Utf16Encoding(boolean bigEndian, boolean emitPreamble) {
		this(bigEndian, emitPreamble, false);
	}

	public Utf16Encoding(boolean bigEndian, boolean emitPreamble, boolean throwOnInvalid) {
		super(bigEndian ? 1201 : 1200);

		// Only the decoder fallback depends on throwOnInvalid: the exception fallback makes
		// invalid input throw, and otherwise a replacement fallback is installed.
		if (throwOnInvalid) {
			setFallbacks(null, new DecoderExceptionFallback());
		} else {
			setFallbacks(null, new DecoderReplacementFallback(StringTableL.decrypt("")));
		}

		this.bigEndian = bigEndian;
		this.emitPreamble = emitPreamble;

		if (bigEndian) {
			bodyName = StringTableL.decrypt("");
			headerName = StringTableL.decrypt("");
			webName = StringTableL.decrypt("");
			isMailNewsDisplay = false;
			emailName = StringTableL.decrypt("");
		} else {
			bodyName = StringTableL.decrypt("");
			headerName = StringTableL.decrypt("");
			webName = StringTableL.decrypt("");
			isMailNewsDisplay = true;
			emailName = StringTableL.decrypt("");
		}

		codePage = 1200;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		if (chars == null) {
			throw new ArgumentNullException(StringTableH.decrypt(""));
		}
		// The index may equal chars.length, which together with a count of 0 describes an empty
		// range.
		if (index < 0 || index > chars.length) {
			throw new ArgumentOutOfRangeException(StringTableH.decrypt(""), formatMessage(StringTableH.decrypt("")));
		}
		if (count < 0 || count > chars.length - index) {
			throw new ArgumentOutOfRangeException(StringTableH.decrypt(""), formatMessage(StringTableH.decrypt("")));
		}

		// A surrogate pair is already two chars, so two bytes per char gives the exact size; for
		// example, three chars give 6 bytes. The preamble is not included.
		return byteCountFor(count);
	}

	@Override
	public int getByteCount(String str) {
		if (str == null) {
			throw new ArgumentNullException(StringTableL.decrypt(""));
		}

		return byteCountFor(str.length());
	}

	private int byteCountFor(int charCount) {
		return charCount * 2;
	}

	/// Determines the maximum number of bytes that can result from encoding a specified number of 
	/// characters using this {@code Encoding} instance.
	@Override
	public int getMaxByteCount(int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTableL.decrypt(""), StringTableL.decrypt(""));
		}

		// For example, count 3 gives (3 + 1) << 1 = 8, which is two bytes more than
		// byteCountFor(3).
		return (int) ((long) (count + 1) << 1);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		if (chars == null) {
			throw new ArgumentNullException(StringTableH.decrypt(""));
		}
		if (bytes == null) {
			throw new ArgumentNullException(StringTableH.decrypt(""));
		}
		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException(StringTableH.decrypt(""), StringTableH.decrypt(""));
		}
		if (charCount < 0 || charCount > chars.length - charIndex) {
			throw new ArgumentOutOfRangeException(StringTableH.decrypt(""), StringTableH.decrypt(""));
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(StringTableH.decrypt(""), StringTableH.decrypt(""));
		}

		// Free space is taken from the caller's array before any replacement below, so the
		// capacity check in encodeChars still uses the real size.
		int bytesAvailable = bytes.length - byteIndex;

		// An empty target is swapped for a one-byte scratch array, and with 0 bytes available the
		// capacity check lets this through only when charCount is 0.
		if (bytes.length == 0) {
			bytes = new byte[1];
		}

		return encodeChars(chars, charIndex, charCount, bytes, byteIndex, bytesAvailable);
	}

	@Override
	public int getBytes(String str, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		if (str == null)
			throw new ArgumentNullException(StringTableH.decrypt(""));
		return getBytes(StringUtil.toCharArray(str), charIndex, charCount, bytes, byteIndex);
	}

	private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int bytesAvailable) {
		int byteCount = byteCountFor(charCount);

		// The whole result must fit before any byte is written; for example, 4 chars need 8 bytes,
		// so a target with 7 free bytes throws and is left untouched.
		if (bytesAvailable < byteCount) {
			throw new ArgumentException(formatMessage(StringTableC.decrypt("")));
		}

		com.aspose.email.internal.encoders.CharEncoderUnicode encoder = new com.aspose.email.internal.encoders.CharEncoderUnicode(bigEndian, getEncoderFallback());
		encoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
		return byteCount;
	}

	@Override
	public com.aspose.email.internal.text.Decoder2 createEncoder() {
		return new Utf16Encoder(bigEndian, getEncoderFallback());
	}

	@Override
	public com.aspose.email.internal.text.Decoder createDecoder() {
		return new Utf16Decoder(bigEndian, getDecoderFallback());
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		if (bytes == null) {
			throw new ArgumentNullException(StringTable.decrypt(""));
		}
		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException(StringTable.decrypt(""), formatMessage(StringTable.decrypt("")));
		}
		if (count < 0 || count > bytes.length - index) {
			throw new ArgumentOutOfRangeException(StringTable.decrypt(""), formatMessage(StringTable.decrypt("")));
		}

		// The count comes from a fresh decoder with the same byte order and decoder fallback that
		// getChars uses, so getString can size its array from it.
		com.aspose.email.internal.decoders.ByteDecoderUnicode decoder = new com.aspose.email.internal.decoders.ByteDecoderUnicode(bigEndian, getDecoderFallback());
		return decoder.getCharCount(bytes, index, count);
	}

	/// Calculates the maximum number of characters produced by decoding the specified number of bytes.
	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException(StringTableC.decrypt(""), StringTableC.decrypt(""));
		}

		// An odd trailing byte counts as one extra char, plus one spare; for example, 5 bytes give
		// 2 + 1 + 1 = 4.
		return (int) ((byteCount >> 1) + (byteCount & 1) + 1);
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		// No argument checks are made here, and the inputs pass straight to decodeBytes.
		return decodeBytes(bytes, index, count, chars, charIndex);
	}

	@Override
	public String getString(byte[] bytes, int index, int count) {
		// This returns before any validation, so a count of 0 yields the empty string even when
		// bytes is null or index is out of range.
		if (count == 0) {
			return StringUtil.EMPTY;
		}

		// getCharCount both validates the arguments and sizes the array, which is then filled from
		// position 0.
		char[] chars = new char[getCharCount(bytes, index, count)];

		decodeBytes(bytes, index, count, chars, 0);

		return StringUtil.fromCharArray(chars);
	}

	private int decodeBytes(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		com.aspose.email.internal.decoders.ByteDecoderUnicode decoder = new com.aspose.email.internal.decoders.ByteDecoderUnicode(bigEndian, getDecoderFallback());
		return decoder.getChars(bytes, index, count, chars, charIndex);
	}

	@Override
	public byte[] getPreamble() {
		if (emitPreamble) {
			if (bigEndian) {
				// A new array is built on each call, so a caller may modify the returned mark.
				return new byte[] { (byte) 0xFE, (byte) 0xFF };
			} else {
				return new byte[] { (byte) 0xFF, (byte) 0xFE };
			}
		} else {
			return new byte[0];
		}
	}
}
