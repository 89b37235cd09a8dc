/*
 * An 8-byte Escher record holding a shape id and flags as unsigned 32-bit values. The header
 * instance is read through Utilities.unsignedShortFromShort and written after a range check.
 */
package com.aspose.slides.escher;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class ShapeProperties extends EscherRecord {
	
	final static int TYPE = 0xF008;

	private long shapeId;
	private long flags;
	
	public ShapeProperties()
	{
		super(TYPE, (byte)0x0);
	}

	public int getInstance()
	{
		return Utilities.unsignedShortFromShort(getHeader().getInstance());
	}

	public void setInstance(final int value)
	{
		// Only the low 16 bits are tested and stored, so 0x10001 passes and is stored as 1, while
		// 0xFF0 is rejected.
		if((value & 0xFFFF) > 0xFEF)
		{
			throw new ArgumentOutOfRangeException("value", "Value MUST be less than or equal to 0xFFE.");
		}

		getHeader().setInstance((short)(value & 0xFFFF));
	}

	public long getShapeId() 
	{
		return shapeId;
	}

	public void setShapeId(final long shapeId) {
		this.shapeId = shapeId;
	}

	public long getFlags() 
	{
		return flags;
	}

	public void setFlags(final long flags) {
		this.flags = flags;
	}

	@Override
	protected void read(BinaryReader reader) 
	{
		// The mask keeps an id above 0x7FFFFFFF positive in the long field.
		shapeId = reader.readInt() & 0xFFFFFFFFL;
		flags = reader.readInt() & 0xFFFFFFFFL;
	}

	@Override
	public void write(BinaryWriter writer) 
	{
		writer.writeInt((int) shapeId);
		writer.writeInt((int) flags);
	}

	@Override
	public int getRecordSize() 
	{
		// Shape id plus flags, 4 bytes each.
		return 8;
	}

}
