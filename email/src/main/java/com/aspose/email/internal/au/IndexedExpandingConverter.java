/*
 * Builds, once in the constructor, a table that turns one packed source byte into p output bytes
 * of destination indices. Mode 1 maps each index through the source palette's color to a
 * destination palette index. Mode 0 keeps the index value. Any other mode uses the map from
 * buildIndexedMap. convertLine then reads each row's source bytes and copies table entries,
 * starting mid-table when startBit does not fall on an output-byte boundary.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.IndexMapConverter;
import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Converts packed indexed pixels of srcBitCount bits to indices of destBitCount bits through lookup tables built
 * once, so each source byte is translated by table reads instead of per-pixel work.
 */
class IndexedExpandingConverter extends PixelConverter {
	/**
	 * Entry value + k * 256 is output byte k for source byte value.
	 */
	protected final byte[] o;
	/**
	 * Output bytes per source byte; it is at least 1.
	 */
	private int p;
	private final int q;

	public IndexedExpandingConverter(int width, int height, int srcLineSize, ColorPalette sourcePalette, ImageDataKind sourceFormat, FrameRectangle rect, int destLineSize, ColorPalette destinationPalette, ImageDataKind destinationFormat, int mode, IndexMapConverter colorMapper, int fallbackIndex) {
		super(width, height, srcLineSize, sourceFormat, rect, destinationFormat, destLineSize);
		if (sourcePalette == null) {
			throw new ArgumentNullException("sourcePalette");
		}
		if (destinationPalette == null) {
			throw new ArgumentNullException("destinationPalette");
		}
		// For example, srcBitCount 4 gives 16 levels and sourceMask 15.
		int sourceLevels = (int) BitUtils.pow(2.0d, this.srcBitCount);
		int sourcePixelsPerByte = 8 / this.srcBitCount;
		int sourceMask = sourceLevels - 1;
		int destinationLevels = (int) BitUtils.pow(2.0d, this.destBitCount);
		int maxDestinationIndex = destinationLevels - 1;
		// Destination pixels that fit in one output byte, which is one group.
		int pixelsPerGroup = 8 / this.destBitCount;
		// p is the number of output bytes per source byte. For example, srcBitCount=1 and destBitCount=4 give 8
		// source pixels and 2 per output byte, so p=4.
		this.p = sourcePixelsPerByte / pixelsPerGroup;
		// When the destination has fewer bits per pixel, the ratio is 0. Then one output byte per
		// source byte holds all of its pixels packed into the high bits, and IndexedReducingConverter merges these bytes.
		if (this.p == 0) {
			this.p = 1;
			// With p forced to 1, a single group takes every source pixel of the byte.
			pixelsPerGroup = sourcePixelsPerByte;
		}
		// q is the number of source bits covered by one output byte; for example, p = 4 gives q =
		// 2.
		this.q = 8 / this.p;
		// one 256-entry table for each output byte produced from a source byte
		this.o = new byte[256 * this.p];
		if (mode == 1) {
			// Each source index is resolved to its color, and that color is looked up in the
			// destination palette.
			int[] sourceColors = expandPalette(sourcePalette, this.srcBitCount).getEntries();
			for (int value = 0; value < 256; value++) {
				int sourceShift = 8 - this.srcBitCount;
				// sourceShift is set once per value and keeps falling across groups, so each group
				// reads the next source pixels. For srcBitCount 1, destBitCount 4 and value 128,
				// group 0 packs indices 1 and 0 into 0x10, stored at o[128].
				for (int pixel = 0; pixel < sourcePixelsPerByte; pixel += pixelsPerGroup) {
					byte packed = 0;
					int destinationShift = 8 - this.destBitCount;
					for (int step = 0; step < pixelsPerGroup; step++) {
						int index = destinationPalette.getIndex(sourceColors[(value >> sourceShift) & sourceMask]);
						// An index beyond the destination's range is replaced by fallbackIndex.
						if (index > maxDestinationIndex) {
							index = fallbackIndex;
						}
						packed |= (byte) (index << destinationShift);
						sourceShift -= this.srcBitCount;
						destinationShift -= this.destBitCount;
					}
					this.o[value + ((pixel / pixelsPerGroup) * 256)] = packed;
				}
			}
			return;
		}
		// The source index is copied unchanged, with the same fallback for out-of-range values.
		if (mode == 0) {
			for (int value = 0; value < 256; value++) {
				int sourceShift = 8 - this.srcBitCount;
				for (int pixel = 0; pixel < sourcePixelsPerByte; pixel += pixelsPerGroup) {
					byte packed = 0;
					int destinationShift = 8 - this.destBitCount;
					for (int step = 0; step < pixelsPerGroup; step++) {
						int index = (value >> sourceShift) & sourceMask;
						if (index > maxDestinationIndex) {
							index = fallbackIndex;
						}
						packed |= (byte) (index << destinationShift);
						sourceShift -= this.srcBitCount;
						destinationShift -= this.destBitCount;
					}
					this.o[value + ((pixel / pixelsPerGroup) * 256)] = packed;
				}
			}
			return;
		}
		// Entries from indexMap are packed as given, with no fallback check.
		byte[] indexMap = buildIndexedMap(colorMapper, sourceFormat, destinationFormat, sourceLevels, destinationLevels);
		for (int value = 0; value < 256; value++) {
			int sourceShift = 8 - this.srcBitCount;
			for (int pixel = 0; pixel < sourcePixelsPerByte; pixel += pixelsPerGroup) {
				byte packed = 0;
				int destinationShift = 8 - this.destBitCount;
				for (int step = 0; step < pixelsPerGroup; step++) {
					packed |= (byte) ((indexMap[(value >> sourceShift) & sourceMask] & 255) << destinationShift);
					sourceShift -= this.srcBitCount;
					destinationShift -= this.destBitCount;
				}
				this.o[value + ((pixel / pixelsPerGroup) * 256)] = packed;
			}
		}
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		int bitCount = pixelCount * this.srcBitCount;
		// This counts the source bytes touched by bits startBit through startBit + bitCount - 1.
		// For startBit 3 and ten 1-bit pixels, that is 2 bytes.
		int sourceByteCount = (((startBit + bitCount) - 1) / 8) - (startBit / 8) + 1;
		int firstOutputByte = (startBit * this.p) / 8;
		// This counts the output bytes spanned by the scaled bit range. With p = 4 in that
		// example, it is 51/8 - 12/8 + 1 = 6.
		int outputByteCount = ((((bitCount + startBit) * this.p) - 1) / 8) - firstOutputByte + 1;
		// This is the table where the first source byte starts. For startBit 3 and q = 2, it is 1
		// % 4 = 1.
		int startTable = (startBit / this.q) % this.p;
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.srcLineSize * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			int tableOffset = startTable * 256;
			int written = 0;
			int table = startTable;
			for (int n = 0; n < sourceByteCount; n++) {
				byte value = source[sourceIndex++];
				// The count is limited by the tables left in this byte and by the output still
				// owed. In the example, the first byte emits 3 bytes and the second byte emits 3.
				int count = BitUtils.min(BitUtils.min(this.p, this.p - table), outputByteCount - written);
				for (int c = 0; c < count; c++) {
					byte packed = this.o[tableOffset + (value & 255)];
					destination[destinationIndex + written++] = packed;
					tableOffset += 256;
				}
				// Every source byte after the first starts again at table 0.
				tableOffset = 0;
				table = 0;
			}
		}
	}
}
