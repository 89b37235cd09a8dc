/*
 * Holds a maximum-profile font table. The constructor reads a version and the glyph count, then,
 * for version 0x00010000, thirteen further 16-bit limits, and write emits them in the same order.
 * Version 0x00005000 carries only the version and the glyph count, and any other version is
 * rejected.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;

public class MaxProfileTable extends FontTable
{
	/**
	 * Only its low 32 bits are compared against the two accepted versions.
	 */
	public long version;
	public int numGlyphs;
	public int maxPoints;
	public int maxContours;
	public int maxCompositePoints;
	public int maxCompositeContours;
	public int maxZones;
	public int maxTwilightPoints;
	public int maxStorage;
	public int maxFunctionDefs;
	public int maxInstructionDefs;
	public int maxStackElements;
	public int maxSizeOfInstructions;
	public int maxComponentElements;
	public int maxComponentDepth;

	public MaxProfileTable(DataReader reader)
	{
            version = reader.readLong();
            numGlyphs = (int)reader.readUnsignedShort();

		// The short form ends after numGlyphs, leaving every limit at zero.
		if (((int)version & 0xffffffffL) == 0x00005000)
			return;

		// Any other version throws, so no object is built for an unknown layout.
		if (((int)version & 0xffffffffL) != 0x00010000)
			throw new UnsupportedOperationException("Unsupported maximum profile version.");

		maxPoints = (int)reader.readUnsignedShort();
		maxContours = (int)reader.readUnsignedShort();
		maxCompositePoints = (int)reader.readUnsignedShort();
		maxCompositeContours = (int)reader.readUnsignedShort();
		maxZones = (int)reader.readUnsignedShort();
		maxTwilightPoints = (int)reader.readUnsignedShort();
		maxStorage = (int)reader.readUnsignedShort();
		maxFunctionDefs = (int)reader.readUnsignedShort();
		maxInstructionDefs = (int)reader.readUnsignedShort();
		maxStackElements = (int)reader.readUnsignedShort();
		maxSizeOfInstructions = (int)reader.readUnsignedShort();
		maxComponentElements = (int)reader.readUnsignedShort();
		maxComponentDepth = (int)reader.readUnsignedShort();
	}

	@Override
	public void write(DataWriter dataWriter)
	{
		dataWriter.writeUnsignedInt(version);
		// Each count is masked to 16 bits, so a value above 65535 wraps; 65536 is written as 0.
		dataWriter.writeShort(this.numGlyphs & 0xffff);

		// Mirrors the constructor, so the short form writes no limit fields.
		if (((int)version & 0xffffffffL) == 0x00005000)
			return;

		dataWriter.writeShort(maxPoints & 0xffff);
		dataWriter.writeShort(maxContours & 0xffff);
		dataWriter.writeShort(maxCompositePoints & 0xffff);
		dataWriter.writeShort(maxCompositeContours & 0xffff);
		dataWriter.writeShort(maxZones & 0xffff);
		dataWriter.writeShort(maxTwilightPoints & 0xffff);
		dataWriter.writeShort(maxStorage & 0xffff);
		dataWriter.writeShort(maxFunctionDefs & 0xffff);
		dataWriter.writeShort(maxInstructionDefs & 0xffff);
		dataWriter.writeShort(maxStackElements & 0xffff);
		dataWriter.writeShort(maxSizeOfInstructions & 0xffff);
		dataWriter.writeShort(maxComponentElements & 0xffff);
		dataWriter.writeShort(maxComponentDepth & 0xffff);
	}
}
