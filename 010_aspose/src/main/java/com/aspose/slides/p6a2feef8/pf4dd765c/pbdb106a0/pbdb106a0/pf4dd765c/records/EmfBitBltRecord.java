/*
 * Holds one bitmap-transfer record of a metafile, parsing it from a byte buffer and serializing it
 * back. read decodes a fixed 120-byte block of geometry, transform, color and offset fields, then
 * loads two embedded device-independent bitmaps, each described by a header range and an image
 * range. The ranges are measured from a base eight bytes before the given offset. write lays out
 * the same fixed block, recomputes the ranges so both bitmaps sit back to back after it, and
 * appends their bytes.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

final class EmfBitBltRecord extends EmfRecord {
	Rectangle bounds;
	Rectangle frame;
	int mode;
	Point origin;
	AffineTransform transform;
	Color backgroundColor;
	int colorUsage;
	BmpImage header;
	Point source;
	int rasterOp;
	BmpImage bitmap;

	@Override
	public void read(byte data[], int offset, int length) throws EmfException, IOException {
		// Each embedded offset read below is relative to this base, not to offset, so the bitmap
		// positions are computed as base plus the stored value.
		int base = offset - 8;

		// read data
		bounds = BinaryIo.readRectangle(data, offset);
		offset += 16;

		// frame from point + size to rectangle
		final Point framePoint = BinaryIo.readPoint(data, offset);
		offset += 8;
		final Dimension frameSize = BinaryIo.readDimension(data, offset);
		offset += 8;
		// The frame is stored as a corner point followed by a width and height, and is rebuilt
		// here into one Rectangle.
		frame = new Rectangle(framePoint, frameSize);

		mode = BinaryIo.readInt(data, offset);
		offset += 4;
		origin = BinaryIo.readPoint(data, offset);
		offset += 8;
		transform = BinaryIo.readTransform(data, offset);
		offset += 24;
		backgroundColor = BinaryIo.readColor(data, offset);
		offset += 4;
		colorUsage = BinaryIo.readInt(data, offset);
		offset += 4;

		// read offsets and ranges
		final int headerOffset = BinaryIo.readInt(data, offset);
		offset += 4;
		final int headerLength = BinaryIo.readInt(data, offset);
		offset += 4;
		final int imageOffset = BinaryIo.readInt(data, offset);
		offset += 4;
		final int imageLength = BinaryIo.readInt(data, offset);
		offset += 4;

		source = BinaryIo.readPoint(data, offset);
		offset += 8;
		rasterOp = BinaryIo.readInt(data, offset);
		offset += 4;

		// read offsets and ranges
		final int bitmapHeaderOffset = BinaryIo.readInt(data, offset);
		offset += 4;
		final int bitmapHeaderLength = BinaryIo.readInt(data, offset);
		offset += 4;
		final int bitmapImageOffset = BinaryIo.readInt(data, offset);
		offset += 4;
		final int bitmapImageLength = BinaryIo.readInt(data, offset);
		offset += 4;

		// All four ranges are checked before either bitmap is loaded, so a bad range fails the
		// whole record with EmfException instead of reading outside data.
		checkRange(data, base, headerOffset, headerLength);
		checkRange(data, base, imageOffset, imageLength);
		checkRange(data, base, bitmapHeaderOffset, bitmapHeaderLength);
		checkRange(data, base, bitmapImageOffset, bitmapImageLength);

		// read embedded bitmaps
		int hho = base + headerOffset;
		header = new BmpImage();
		header.loadDib(data, hho, headerLength, base + imageOffset,
				imageLength);
		int bho = base + bitmapHeaderOffset;
		bitmap = new BmpImage();
		bitmap.loadDib(data, bho, bitmapHeaderLength,
				base + bitmapImageOffset, bitmapImageLength);
	}

	private static void checkRange(byte[] data, int base, int off, int len) throws EmfException {
		// The sums are done in long so a large stored offset cannot wrap around; for example base
		// 100 plus off 2147483600 overflows int to a negative value but stays positive as a long
		// and is rejected.
		if (off < 0 || len < 0 || (long) base + off < 0 || (long) base + off + len > data.length)
			throw new EmfException("Invalid bitmap range");
	}


	@Override
	public int getType() {
		return 78;
	}


	@Override
	public int getSize() {
		// The 120 counts the fixed fields: 16+8+8+4+8+24+4+4+16+8+4+16 bytes.
		return 120 + (header != null ? header.getLength() : 0)
				+ (bitmap != null ? bitmap.getLength() : 0);
	}

	@Override
	public int write(byte[] data, int tx) {
		int offset = tx;
		int base = offset - 8;

		BinaryIo.writeRectangle(data, offset, bounds);
		offset += 16;
		BinaryIo.writePoint(data, offset, frame.getLocation());
		offset += 8;
		BinaryIo.writeDimension(data, offset, frame.getSize());
		offset += 8;
		BinaryIo.writeInt(data, offset, mode);
		offset += 4;
		BinaryIo.writePoint(data, offset, origin);
		offset += 8;
		BinaryIo.writeTransform(data, offset, transform);
		offset += 24;
		BinaryIo.writeColor(data, offset, backgroundColor);
		offset += 4;
		BinaryIo.writeInt(data, offset, colorUsage);
		offset += 4;

		int headerOffset = 0;
		int headerLength = 0;
		int imageOffset = 0;
		int imageLength = 0;

		// calculate header/ imageoffset
		if(header != null) {
			// 128 is the 120 fixed bytes plus the 8 bytes between base and tx, so the first header
			// starts right after the fixed block.
			headerOffset = 128;
			headerLength = header.getPayloadSize();
			imageOffset = headerOffset + headerLength;
			imageLength = header.getExtraSize();
		}

		int bitmapHeaderOffset = 0;
		int bitmapHeaderLength = 0;
		int bitmapImageOffset = 0;
		int bitmapImageLength = 0;

		// bitmap header & image offsets
		if(bitmap!=null) {
			// The second bitmap follows the first one's header and image; with header payload 40
			// and extra 100 it starts at 128+40+100 = 268, or at 128 when header is null.
			bitmapHeaderOffset = 128 + headerLength + imageLength;
			bitmapHeaderLength = bitmap.getPayloadSize();
			bitmapImageOffset = bitmapHeaderOffset + bitmapHeaderLength;
			bitmapImageLength = bitmap.getExtraSize();
		}

		BinaryIo.writeInt(data, offset, headerOffset);
		offset += 4;
		BinaryIo.writeInt(data, offset, headerLength);
		offset += 4;
		BinaryIo.writeInt(data, offset, imageOffset);
		offset += 4;
		BinaryIo.writeInt(data, offset, imageLength);
		offset += 4;

		BinaryIo.writePoint(data, offset, source);
		offset += 8;
		BinaryIo.writeInt(data, offset, rasterOp);
		offset += 4;

		BinaryIo.writeInt(data, offset, bitmapHeaderOffset);
		offset += 4;
		BinaryIo.writeInt(data, offset, bitmapHeaderLength);
		offset += 4;
		BinaryIo.writeInt(data, offset, bitmapImageOffset);
		offset += 4;
		BinaryIo.writeInt(data, offset, bitmapImageLength);
		offset += 4;

		// The bitmap bytes must be written in the same order the offsets above assume: the first
		// bitmap, then the second.
		if (header != null)
			offset = header.writeTo(data, offset);
		if (bitmap != null)
			offset = bitmap.writeTo(data, offset);
		return offset;
	}

}
