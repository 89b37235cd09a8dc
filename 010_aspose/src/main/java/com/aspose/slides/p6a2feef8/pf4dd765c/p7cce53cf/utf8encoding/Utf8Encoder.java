/*
 * Sizes and writes UTF-8 for char input: code units below 0x80 take one byte, those below 0x800
 * take two, other non-surrogates take three, and a valid high/low surrogate pair takes four.
 * encode only counts the bytes the chars would need, walking a cursor over them, while encodeNext,
 * encodeCodePoint and writeSurrogatePair write the bytes through EncodeContext. Unpaired
 * surrogates go through the fallback, and its replacement chars are sized or encoded in their
 * place.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.utf8encoding;

import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.ms.convert.text.DecoderFallbacks;

import java.util.ArrayList;
import java.util.List;

public class Utf8Encoder extends Utf8EncoderBase
{
	public Utf8Encoder(DecoderFallbacks fallback) {
		super(fallback);
	}

	@Override
	protected int maxBytesFor(int count) {
		// Allows three bytes for each char plus one extra char's worth; for count 4 this gives 15.
		return (count + 1) * 3;
	}

	@Override
	public int encode(char[] chars, int index, int count, boolean flush) {
		int total = 0;
		CharCursor cursor = new CharCursor(chars, index, count, flush);
		while (cursor.position < cursor.limit)
			total += byteCountOf(cursor, cursor.chars[cursor.position++]);
		return total;
	}

	private int byteCountOf(CharCursor cursor, char c) {
		if (isAscii(c))
			return 1;
		if (fitsInTwoBytes(c))
			return 2;
		if (needsThreeBytes(c))
			return 3;
		// Reached only for a surrogate. If the next char completes a pair, it is consumed here so
		// the outer loop does not count it a second time.
		if (cursor.position < cursor.limit && CharHelper.IsSurrogatePair(c, cursor.chars[cursor.position])) {
			++cursor.position;
			return 4;
		}
		// Otherwise the surrogate is unpaired, and its size is the sum over the fallback's
		// replacement chars, each classified by the same thresholds. The size is zero if the
		// fallback supplies nothing.
		int n = 0;
		for (Character cp : readPendingChars(c, cursor.position)) {
			if (isAscii(cp))
				n += 1;
			else if (fitsInTwoBytes(cp))
				n += 2;
			else if (needsThreeBytes(cp))
				n += 3;
			else
				n += 4;
		}
		return n;
	}

	private List<Character> readPendingChars(char c, int position) {
		List<Character> chars = new ArrayList<>();
		if (fallback.begin(c, position)) {
			while (fallback.remaining() > 0)
				chars.add(fallback.next());
			fallback.finish();
		}
		return chars;
	}

	@Override
	protected void encodeNext(EncodeContext context) {
		char c = context.input[context.position++];
		if (isAscii(c)) {
			writeOneByte(context, c);
		} else if (fitsInTwoBytes(c)) {
			writeTwoBytes(context, c);
		} else if (needsThreeBytes(c)) {
			writeThreeBytes(context, c);
		} else {
			writeOtherChar(context, c);
		}
	}

	private boolean isAscii(char c) {
		return c < 0x0080;
	}

	private boolean fitsInTwoBytes(char c) {
		return c < 0x0800;
	}

	private boolean needsThreeBytes(char c) {
		return !CharHelper.isSurrogate(c);
	}

	private void writeOneByte(EncodeContext context, char c) {
		context.writeByte((byte) c);
	}

	private void writeTwoBytes(EncodeContext context, char c) {
		// Example: U+00E9 gives 0xC0|0x03 = 0xC3, then 0x80|0x29 = 0xA9.
		context.writeByte((byte) (0xC0 | c >> 6));
		context.writeByte((byte) (0x80 | c & 0x3F));
	}

	private void writeThreeBytes(EncodeContext context, char c) {
		// Example: U+20AC gives 0xE2, 0x82, 0xAC.
		context.writeByte((byte) (0xE0 | c >> 12));
		context.writeByte((byte) (0x80 | c >> 6 & 0x3F));
		context.writeByte((byte) (0x80 | c & 0x3F));
	}

	private void writeOtherChar(EncodeContext context, char c) {
		encodeBmpChar(context, c);
	}

	@Override
	protected void encodeCodePoint(EncodeContext context, int c) {
		if (isAscii((char) c))
			writeOneByte(context, (char) c);
		else if (fitsInTwoBytes((char) c))
			writeTwoBytes(context, (char) c);
		else if (needsThreeBytes((char) c))
			writeThreeBytes(context, (char) c);
		else
			writeOtherChar(context, (char) c);
	}

	@Override
	protected void writeSurrogatePair(EncodeContext context, char first, char second) {
		int codePoint = Character.toCodePoint(first, second);
		// Example: U+D83D and U+DE00 combine to 0x1F600, which is written as 0xF0, 0x9F, 0x98,
		// 0x80.
		context.writeByte((byte) (0xF0 | codePoint >> 18));
		context.writeByte((byte) (0x80 | codePoint >> 12 & 0x3F));
		context.writeByte((byte) (0x80 | codePoint >> 6 & 0x3F));
		context.writeByte((byte) (0x80 | codePoint & 0x3F));
	}
}
