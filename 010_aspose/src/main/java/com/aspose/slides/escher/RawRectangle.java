/*
 * A plain rectangle of left, top, right and bottom that reads and writes itself as four 32-bit
 * ints for use inside other records. It has no record header of its own.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class RawRectangle {
	
	private long left = 0;
	private long top = 0;
	private long right = 0;
	private long bottom = 0;
	
	public long getLeft()
	{
		return left;
	}
	
	public void setLeft(long left)
	{
		this.left = left;
	}
	
	public long getTop()
	{
		return top;
	}
	
	public void setTop(long top)
	{
		this.top = top;
	}
	
	public long getRight()
	{
		return right;
	}
	
	public void setRight(long right)
	{
		this.right = right;
	}
	
	public long getBottom()
	{
		return bottom;
	}
	
	public void setBottom(long bottom)
	{
		this.bottom = bottom;
	}
	
	public RawRectangle()
	{
	}
	
	public RawRectangle(final long left, final long top, final long right, final long bottom)
	{
		setLeft(left);
		setTop(top);
		setRight(right);
		setBottom(bottom);
	}
	
	void read(BinaryReader reader)
	{
		// No mask is applied here, unlike in the record classes, so negative coordinates keep
		// their sign when read.
		setLeft(reader.readInt());
		setTop(reader.readInt());
		setRight(reader.readInt());
		setBottom(reader.readInt());
	}
	
	void write(BinaryWriter writer)
	{
		writer.writeInt((int) getLeft());
		writer.writeInt((int) getTop());
		writer.writeInt((int) getRight());
		writer.writeInt((int) getBottom());
	}
	
	/**
	 * Four 4-byte ints, matching read and write.
	 */
	int getSize() { return 16; }
	
}
