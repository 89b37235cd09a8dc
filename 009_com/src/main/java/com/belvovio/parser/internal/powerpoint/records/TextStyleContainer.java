/*
 * Record made of a 32-bit flag word and three OccurrenceItemId parts, read and written in the same
 * order. Getters expose the second and third parts and test bits 2 and 4 of the flag word.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class TextStyleContainer extends RecordBase
{

	private int flags;
	private OccurrenceItemId partOne;
	private OccurrenceItemId partTwo;
	private OccurrenceItemId partThree;

	// Methods
	public TextStyleContainer()
	{
		getRecordInfo().setRecordType(61749);
		// The parts are created up front so readData can fill them in place.
		this.partOne = new OccurrenceItemId();
		this.partTwo = new OccurrenceItemId();
		this.partThree = new OccurrenceItemId();
	}

	@Override
	protected void readData(BinaryRecordReader reader)
	{
		this.flags = reader.readInt32();
		this.partOne.read(reader);
		this.partTwo.read(reader);
		this.partThree.read(reader);
	}

	@Override
	public void writeData(BinaryWriter writer)
	{
		writer.writeInt32(this.flags);
		this.partOne.write(writer);
		this.partTwo.write(writer);
		this.partThree.write(writer);
	}

	@Override
	public int getRecordSize()
	{
		// Fixed at 52: 4 bytes for the flag word leave 48 for the three parts, so a change to a
		// part's encoded size must be reflected here.
		return 52;
	}

	public final OccurrenceItemId getPartTwo()
	{
		return this.partTwo;
	}

	public final OccurrenceItemId getPartThree()
	{
		return this.partThree;
	}

	public final boolean hasFlagBit2()
	{
		// Each bit is tested on its own; flags 6 makes both this and hasFlagBit4 true.
		return ((this.flags & 2) == 2);
	}

	public final boolean hasFlagBit4()
	{
		return ((this.flags & 4) == 4);
	}
}
