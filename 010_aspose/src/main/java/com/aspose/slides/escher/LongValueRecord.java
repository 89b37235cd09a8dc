/*
 * A fixed-size Escher atom of six 32-bit values, read as unsigned into longs and written back by
 * truncating each one to int.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class LongValueRecord extends EscherAtom2 	{
	
	final static int TYPE = 0xF012;
	
	private long value1;
	private long value2; 
	private long value3; 
	private long value4; 
	private long value5; //Actually an int	
	private long value6; //Actually an int
	
	LongValueRecord()
	{
		super(TYPE,(byte)0x0);
	}

	@Override
	protected void read(BinaryReader reader) 
	{
		// The mask keeps each value in 0 to 4294967295, so a stored 0xFFFFFFFF reads back as
		// 4294967295, not -1.
		value1 = reader.readInt() & 0xFFFFFFFFL;
		value2 = reader.readInt() & 0xFFFFFFFFL;
		value3 = reader.readInt() & 0xFFFFFFFFL;
		value4 = reader.readInt() & 0xFFFFFFFFL;
		value5 = reader.readInt() & 0xFFFFFFFFL;
		value6 = reader.readInt() & 0xFFFFFFFFL;
	}

	@Override
	public void write(BinaryWriter writer) 
	{
		writer.writeInt((int) value1);
		writer.writeInt((int) value2);
		writer.writeInt((int) value3);
		writer.writeInt((int) value4);
		writer.writeInt((int) value5);
		writer.writeInt((int) value6);
	}

	@Override
	public int getRecordSize() 
	{
		// Six 4-byte values, matching read and write.
		return 24;
	}
	
	public long getValue1() {
		return value1;
	}

	public void setValue1(long value1) {
		this.value1 = value1;
	}

	public long getValue2() {
		return value2;
	}

	public void setValue2(long value2) {
		this.value2 = value2;
	}

	public long getValue3() {
		return value3;
	}

	public void setValue3(long value3) {
		this.value3 = value3;
	}

	public long getValue4() {
		return value4;
	}

	public void setValue4(long value4) {
		this.value4 = value4;
	}

	public int getValue5() 
	{
		// Casting back to int restores the signed view, so a stored 4294967295 returns -1.
		int t = (int)(this.value5 & 0xFFFFFFFFL); 
		return t;
	}

	/**
	 * The int argument is sign-extended into the long, so setValue5(-1) stores -1. write still
	 * emits 0xFFFFFFFF and getValue5 returns -1.
	 */
	public void setValue5(final int value5) {
		this.value5 = value5;
	}

	public int getValue6() 
	{
		int t = (int)(this.value6 & 0xFFFFFFFFL); 
		return t;
	}

	public void setValue6(final int value6) {
		this.value6 = value6;
	}

}
