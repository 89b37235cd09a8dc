package com.aspose.slides.escher;

import com.aspose.slides.ms.system.ComparisonHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;
import com.aspose.slides.binary.Utilities;

/**
 * The class implement a tab stop.
 */
public final class TabStop implements PptStructure, Comparable
{

	private short position;
	private int alignment;
	TabStopCollection owner;
	
	/**
	 * Creates a tab stop.
	 * @param position The new tab stop position.
	 * @param alignment The new tab stop alignment.
	 */
	public TabStop(short position, int alignment)
	{
		this.position = position;
		this.alignment = alignment;
	}
	
	/**
	 * Gets a tab position.
	 */
	public short getPosition()
	{
		return this.position;
	}
	public void setPosition(short value)
	{
		updatePosition(value);
	}
	
	/**
	 * Inside a collection a tab is keyed by its position, so it is removed under the old key and
	 * added again under the new one.
	 */
	void updatePosition(short newPosition)
	{
		if (position == newPosition)
			return ;
		
		// a tab outside of a collection has no ordering to maintain
		if (owner == null)
		{
			position = newPosition;
			return ;
		}
		
		// Removal clears the owner, which addTab requires before it accepts the tab again.
		owner.removeTabByPosition(position);
		position = newPosition;
		owner.addTab(this);
	}
	TabStopCollection getOwner()
	{
		return owner;
	}
	void setOwner(TabStopCollection value)
	{
		owner = value;
	}
	
	
	/**
	 * Gets a tab alignment.
	 */
	public int getAlignment()
	{
		return this.alignment;
	}
	public void setAlignment(int value)
	{
		alignment = value;
	}
	
	
	TabStop(BinaryReader reader)
	{
		read(reader);
	}
	
	void read(BinaryReader reader)
	{
		position = reader.readShort();
		// Alignment is read as unsigned 16-bit, from 0 to 65535.
		alignment = reader.readUnsignedShort() & 0xffff;
	}
	
	void write(BinaryWriter writer)
	{
		writer.writeShort(position);
		writer.writeUnsignedShort(Utilities.unsignedShortFromInt(alignment));
	}

	/**
	 * Tabs are ordered by position only; alignment is ignored.
	 */
	@Override
	public int compareTo(Object obj)
	{
		return ComparisonHelper.compare(this.getPosition(), ((TabStop) obj).getPosition());
	}
}
