/*
 * Parses a fixed-layout LUT tag: signature, reserved word, channel counts, grid size, a padding
 * byte, a 3×3 matrix, then input curves, the CLUT and output curves in that order. Subclasses
 * change entry count, sample width and signature through the protected hooks.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.icc.clut.Clut;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;

public class Lut8Type extends LutTag
{
	private float[] matrix;

	@Override
	public void read(ProfileReader reader)
	{
		tagType = (int) reader.readUInt32();
		validateSignature();
		reserved = reader.readUInt32();
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		byte clutPointsX = reader.readByte();
		reader.readByte();

		matrix = reader.readFixed16s(9);

		int entryCountA = readEntryCount(reader);
		int entryCountB = readEntryCount(reader);

		// With monochrome left true, curves M are sized by input channels and curves A by output
		// channels, so M holds the input tables and A the output tables.
		readCurves(ensureCurvesM(), reader, entryCountA);

		Clut clut = ensureClut(clutPointsX, bytesPerEntry());

		clut.readTable(reader);
		readCurves(ensureCurvesA(), reader, entryCountB);
	}

	@Override
	public void setEncodingFlags(long flagsA, long flagsB)
	{
		// The matrix parsed in read is wrapped only here, and ensureMatrix keeps the first one it
		// builds.
		ensureMatrix(matrix);
		super.setEncodingFlags(flagsA, flagsB);

	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x6d667431)
			throw new InvalidTagException();
	}

	protected int readEntryCount(ProfileReader reader)
	{
		// Eight-bit tables have a fixed 256 entries per curve, so nothing is read from the stream.
		return 256;
	}

	protected float[] readTable(ProfileReader reader, int count)
	{
		return reader.readNormalizedBytes(count & 0xffff);
	}

	private void readCurves(ToneCurve[] arr, ProfileReader reader, int entryCount)
	{
		for (byte i = 0; (i & 0xff) < arr.length; i++)
		{
			// Each curve is a CurveType tag filled directly with samples, with no tag header read.
			arr[i & 0xff] = (ToneCurve)TagType.create(0x63757276);
			arr[i & 0xff].setTable(readTable(reader, entryCount));
		}
	}

	protected byte bytesPerEntry()
	{
		return 1;
	}
}
