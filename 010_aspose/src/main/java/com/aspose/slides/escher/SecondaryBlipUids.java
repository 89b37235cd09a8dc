/*
 * An 8-byte Escher atom holding two 32-bit values, read as unsigned into longs and written back
 * truncated to int.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class SecondaryBlipUids extends EscherAtom2 {
	
	final static int TYPE = 0xF017;
	private long uidOne; 
	private long uidTwo;
	
	SecondaryBlipUids() {
		super(TYPE, (byte)0);
	}

	@Override
	protected void read(BinaryReader reader) {
		
		// The mask keeps each value non-negative, so 0xFFFFFFFF reads as 4294967295.
		uidOne = reader.readInt() & 0xFFFFFFFFL;
		uidTwo = reader.readInt() & 0xFFFFFFFFL;

	}

	@Override
	public void write(BinaryWriter writer) {
		
		writer.writeInt((int) uidOne);
		writer.writeInt((int) uidTwo);

	}

	@Override
	public int getRecordSize() 
	{	
		// Two 4-byte values, which must match what read and write move.
		return 0x8;		
	}

	public long getUidOne() {
		return uidOne;
	}

	public void setUidOne(long uidOne) {
		this.uidOne = uidOne;
	}

	public long getUidTwo() {
		return uidTwo;
	}

	public void setUidTwo(long uidTwo) {
		this.uidTwo = uidTwo;
	}
	
}
