/*
 * Reads a rectangle from two corner points in one of two forms: a 16-byte body of 32-bit integers
 * or a shorter body of 16-bit values. It normalizes the points into a Rectangle2 and exposes it
 * through the left, top, width and height accessors. writeBody always writes four 16-bit values,
 * top first, matching the 8 bytes getSize reports. A record read from a 16-byte body is therefore
 * written back in the short form.
 */
package com.aspose.slides.escher;

import com.aspose.slides.runtime.system.MathUtils;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.system.io.BinaryWriter;

public class WmfBoundsShortRecord extends EscherRecord implements Blank {
	public static final int RECORD_TYPE = 0xF010;

	public WmfBoundsShortRecord() {
		super(RECORD_TYPE, (byte) 0);
	}

	/// <summary>
	/// Reads record's specific data and properties.
	/// </summary>
	/// <param name="reader">Reader to read from.</param>
	@Override
	protected void readBody(BinaryReader reader) {
		int position1;
		int position2;
		int position3;
		int position4;
		// A 16-byte body holds 32-bit values; otherwise 16-bit values with the first two swapped.
		if (header().getLength() == 16) {
			position1 = reader.readInt();
			position2 = reader.readInt();
			position3 = reader.readInt();
			position4 = reader.readInt();
		} else {
			// Example: reading 5, 3, 10, 9 here gives position1 3 and position2 5, so the result
			// is left 3, top 5, width 7, height 4.
			position2 = reader.readShort();
			position1 = reader.readShort();
			position3 = reader.readShort();
			position4 = reader.readShort();
		}
		// Same normalization as the 32-bit bounds record: the minimum corner and the absolute
		// extents.
		bounds = new Rectangle2(MathUtils.min(position1, position3),
				MathUtils.min(position2, position4), MathUtils.abs(position3 - position1),
				MathUtils.abs(position4 - position2));
	}

	/// <summary>
	/// Writes record's specific data and properties.
	/// </summary>
	/// <param name="writer">Writer to write to.</param>
	@Override
	public void writeBody(BinaryWriter writer) {
		// Top is written before left to mirror the swapped read order, so the example above is
		// written back as 5, 3, 10, 9.
		writer.writeShort((short) bounds.getTop());
		writer.writeShort((short) bounds.getLeft());
		// The casts keep only the low 16 bits, so edges outside -32768 to 32767 do not survive
		// writing.
		writer.writeShort((short) (bounds.getLeft() + bounds.getWidth()));
		writer.writeShort((short) (bounds.getTop() + bounds.getHeight()));
	}

	@Override
	public int getSize() {
		// Always 8, for four 16-bit values, even when the header length was 16 on read.
		return 8;
	}

	private Rectangle2 bounds = new Rectangle2(0, 0, 0, 0);

	@Override
	public int getLeft() {
		return bounds.getLeft();
	}

	@Override
	public void setLeft(int value) {
		bounds.setLeft(value);
	}

	@Override
	public int getTop() {
		return bounds.getTop();
	}

	@Override
	public void setTop(int value) {
		bounds.setTop(value);
	}

	@Override
	public int getWidth() {
		return bounds.getWidth();
	}

	@Override
	public void setWidth(int value) {
		bounds.setWidth(value);
	}

	@Override
	public int getHeight() {
		return bounds.getHeight();
	}

	@Override
	public void setHeight(int value) {
		bounds.setHeight(value);
	}
}
