/*
 * Reads and writes a rectangle stored as two corner points of four 32-bit integers, and exposes it
 * through the left, top, width and height accessors. readBody normalizes the corners into a
 * Rectangle2. writeBody writes it back as left, top, right, bottom, so the 16-byte body reported
 * by getSize holds the smaller corner first.
 */
package com.aspose.slides.escher;

import com.aspose.slides.runtime.system.MathUtils;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.system.io.BinaryWriter;

// <summary>
// Bounds record stored as four 32-bit coordinates.
// </summary>
public class WmfBoundsRecord extends EscherRecord implements Blank {
	static final int RECORD_TYPE = 0xF00F;

	public WmfBoundsRecord() {
		super(RECORD_TYPE, (byte) 0);
	}

	/// <summary>
	/// Reads record's specific data and properties.
	/// </summary>
	/// <param name="reader">Reader to read from.</param>
	@Override
	protected void readBody(BinaryReader reader) {
		int position1 = reader.readInt();
		int position2 = reader.readInt();
		int position3 = reader.readInt();
		int position4 = reader.readInt();
		// Corners may come in either order; the minimum and the absolute difference normalize
		// them. Example: 10, 20, 4, 8 gives left 4, top 8, width 6, height 12.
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
		writer.writeInt(bounds.getLeft());
		writer.writeInt(bounds.getTop());
		// Right and bottom are rebuilt as left plus width and top plus height, so the example
		// above is written as 4, 8, 10, 20.
		writer.writeInt(bounds.getLeft() + bounds.getWidth());
		writer.writeInt(bounds.getTop() + bounds.getHeight());
	}

	@Override
	public int getSize() {
		return 16;
	}

	/**
	 * Starts as an empty rectangle at the origin until readBody or the setters change it; the
	 * setters edit this instance directly.
	 */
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
