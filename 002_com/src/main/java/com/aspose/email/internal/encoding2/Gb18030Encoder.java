/*
 * Encodes UTF-16 chars into GB18030 bytes, as the inverse of the decoder's mappings. ASCII is
 * written as single bytes. The char range 0xa4c7–0xd7ff and surrogate pairs are written as
 * four-byte sequences by fixed offsets. Other chars go through the two-level mapChar table, which
 * yields either a real two-byte code or a linear offset. writeFourByte adds a base to that offset
 * and splits the result into the lead, digit, lead, digit form.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoders.EncodeBuffer;
import com.aspose.email.internal.encoders.EncoderBase;
import com.aspose.email.internal.encoding.DecoderFallback;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Gb18030Encoder extends EncoderBase {
	protected Gb18030Encoder(DecoderFallback fallback) {
		super(fallback);
	}

	@Override
	protected int getMaxByteCount(int charCount) {
		// Reserves one extra char, scales by the fallback's maximum expansion and allows 4 bytes
		// each, in long arithmetic so the range check catches overflow.
		long result = charCount + 1L;
		if (fallback.getMaxCharCount() > 1) {
			result = result * fallback.getMaxCharCount();
		}
		result = result * 4;
		if (result > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException(EncoderMessages.decryptString(""),
					EncoderMessages.decryptString(""));
		}
		return (int) result;
	}

	@Override
	protected void encodeSurrogatePair(EncodeBuffer buffer, char high, char low) {
		// Adding 0x1e248 (123464) is the inverse of the decoder's subtraction; U+10000 gives
		// 189000.
		writeFourByte(buffer, Character.toCodePoint(high, low) + 0x1e248);
	}

	@Override
	protected void encodeChar(EncodeBuffer buffer, char ch) {
		if (ch >= 0x0000 && ch <= 0x007f) {
			encodeSingleByte(buffer, ch);
		} else if ((ch > 0xa4c6 && ch < 0xe000)) {
			if ((ch >= 0xa4c7 && ch <= 0xd7ff)) {
				writeFourByte(buffer, ch - 21827);
			}
		} else {
			int byte2 = mapChar(ch);
			if (byte2 == 0xfffd) {
				handleInvalid(buffer, ch, buffer.position - 1);
				return;
			}
			int byte1 = ((byte2 & 0xff00) >> 8);
			byte2 &= 0xff;
			if (byte1 > 0x80) {
				writeDoubleByte(buffer, byte1, byte2);
			} else {
				// A high byte of 0x80 or less marks a linear offset rather than a two-byte code;
				// the base added (33469 or 37801) matches the decoder's table ranges for the same
				// char blocks.
				int linear = ((byte1 - 0x20) << 8) + byte2;
				if (ch >= 0xe000 && ch < 0xf900) {
					linear = linear + 33469;
				} else if (ch >= 0xf900) {
					linear = linear + 37801;
				}
				writeFourByte(buffer, linear);
			}
		}
	}

	@Override
	protected void encodeCodePoint(EncodeBuffer buffer, int codePoint) {
		if (CharUtils.isSurrogate((char) codePoint)) {
			writeFourByte(buffer, (char) codePoint);
		} else {
			encodeChar(buffer, (char) codePoint);
		}
	}

	private void encodeSingleByte(EncodeBuffer buffer, char ch) {
		buffer.write((byte) ch);
	}

	private void writeDoubleByte(EncodeBuffer buffer, int byte1, int byte2) {
		buffer.write((byte) byte1);
		buffer.write((byte) byte2);
	}

	private void writeFourByte(EncodeBuffer buffer, int character) {
		// Peels off the digits in reverse order; 189000 gives 0x30, then 18900 % 126 = 0 gives
		// 0x81, then 150 % 10 = 0 gives 0x30, then 15 gives 0x90.
		byte byte4 = (byte) ((character % 10) + 0x30);
		character /= 10;
		byte byte3 = (byte) ((character % 126) + 0x81);
		character /= 126;
		byte byte2 = (byte) ((character % 10) + 0x30);
		character /= 10;
		byte byte1 = (byte) (character + 0x81);
		buffer.write(byte1);
		buffer.write(byte2);
		buffer.write(byte3);
		buffer.write(byte4);
	}

	private int mapChar(char ch) {
		short[] pageIndex = Gb18030EncodeTable.pageIndex;
		String[] pages = Gb18030EncodeTable.pages;
		// The page index entry for the high byte, shifted by 8, holds a page number in bits 12 and
		// up and a base offset in its low 12 bits; the char's low byte is added to that base.
		int offset = pageIndex[(ch & 0xff00) >> 8] << 8;
		return pages[offset >> 12].charAt((offset & 0xfff) + (ch & 0xff));
	}
}
