/*
 * Encodes a run of 16-bit values as a two-byte big-endian count followed by one coded difference
 * per value, each taken from the previous value starting at zero, and collects the bytes in a
 * memory stream that toByteArray returns.
 */
package com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer;

import com.aspose.slides.binaryio.fonts.opentype.model.sfnt.records.parsed.glyphs.GlyphSource;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class DeltaEncoder {
	/**
	 * The code bytes derive from one another: singleBase is 248, doubleBase 247, wordBase 240,
	 * negativeBase 239, and escapeCode and zeroCode are both 238.
	 */
	private static int maxCode = 255;
	private static int singleBase = maxCode - 7;
	private static int doubleBase = singleBase - 1;
	private static int wordBase = doubleBase - 7;
	private static int negativeBase = wordBase - 1;
	private static int escapeCode = negativeBase - 1;
	private static int zeroCode = escapeCode;
	private LineReader writer = new LineReader(new MemoryStream());

	public DeltaEncoder() {
		this.writer.setLeaveOpen(true);
	}

	// Writes the value count followed by the differences between consecutive values,
	// small differences as one or two code bytes, larger ones escaped as a 16-bit value.
	public void encodeTable(GlyphSource source) {
		int numGlyphs = source.getCount();
		this.writer.getBaseStream().writeByte((byte) (numGlyphs >> 8));
		this.writer.getBaseStream().writeByte((byte) (numGlyphs & 0xFF));

		int previous = 0;
		for (int i = 0; i < numGlyphs; i++) {
			int value = source.readUShort(i * 2);
			int diff = value - previous;
			// The difference is cut to 16 bits, so a step of -40000 becomes 25536.
			short delta = (short) diff;
			int magnitude = MathHelper.abs(delta);
			// Quotient counts whole multiples of 238: 300 gives quotient 1, so the prefix 248 and
			// then the remainder 62; 5 gives the single byte 5; -5 gives 239 and then 5.
			int quotient = magnitude / zeroCode;

			if (quotient <= 8) {
				if (delta >= 0) {
					if (quotient > 0)
						this.writer.getBaseStream().writeByte((byte) (singleBase + quotient - 1));
					this.writer.getBaseStream().writeByte((byte) (magnitude - quotient * zeroCode));
				} else {
					this.writer.getBaseStream().writeByte((byte) (negativeBase + quotient));
					this.writer.getBaseStream().writeByte((byte) (magnitude - quotient * zeroCode));
				}
			} else {
				// Magnitudes above 8 * 238 + 237 = 2141 take the escape byte followed by the high
				// and low bytes of the delta.
				this.writer.getBaseStream().writeByte((byte) escapeCode);
				this.writer.getBaseStream().writeByte((byte) (delta >> 8));
				this.writer.getBaseStream().writeByte((byte) (delta & 0xFF));
			}
			previous = value;
		}
	}

	public byte[] toByteArray() {
		return ((MemoryStream) this.writer.getBaseStream()).toArray();
	}
}
