/*
 * Reads an offset-based LUT tag: after the header, five 32-bit offsets, each relative to the tag
 * start, locate optional curves M, a matrix, curves B, a CLUT and curves A in that order. A zero
 * offset skips that element. Each curve's class is chosen by peeking at its signature.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;
import com.aspose.email.system.exceptions.NotSupportedException;

class LutBtoAType extends LutTag
{
	@Override
	public void read(ProfileReader reader)
	{
		// Offsets are measured from the start of the tag, so this position must be taken before
		// the signature is read.
		long startPos = reader.getPosition2();

		tagType = (int) reader.readUInt32();
		validateSignature();
		reserved = reader.readUInt32();

		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		// Two reserved bytes are skipped.
		reader.readUInt16();

		long[] offsets = reader.readUInt32s(5);

		if ((offsets[0] & 0xffffffffL) != 0)
		{
			reader.setPosition2(startPos + (offsets[0] & 0xffffffffL));
			readCurves(ensureCurvesM(), reader);
		}

		if ((offsets[1] & 0xffffffffL) != 0)
		{
			reader.setPosition2(startPos + (offsets[1] & 0xffffffffL));
			float[] matrix = reader.readFixed16s(12);
			ensureMatrix(matrix);
		}

		if ((offsets[2] & 0xffffffffL) != 0)
		{
			reader.setPosition2(startPos + (offsets[2] & 0xffffffffL));
			readCurves(ensureCurvesB(), reader);
		}

		if ((offsets[3] & 0xffffffffL) != 0)
		{
			reader.setPosition2(startPos + (offsets[3] & 0xffffffffL));
			// Zero grid points and entry width are passed, unlike the fixed-layout reader, and
			// read is then called on the CLUT.
			ensureClut((byte) 0, (byte) 0).read(reader);
		}

		if ((offsets[4] & 0xffffffffL) != 0)
		{
			reader.setPosition2(startPos + (offsets[4] & 0xffffffffL));
			readCurves(ensureCurvesA(), reader);
		}
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x6D424120)
			throw new InvalidTagException();
	}

	private static void readCurves(ToneCurve[] arr, ProfileReader reader)
	{
		// Padding is measured from the first curve of the set, not from the tag start.
		long start = reader.getPosition2();
		for (byte i = 0; (i & 0xff) < arr.length; i++)
		{
			long pos = reader.getPosition2();
			int sig = (int) reader.readUInt32();
			// Rewinding lets the curve's own read consume and validate the signature.
			reader.setPosition2(pos);

			if (sig != 0x63757276 && sig != 0x70617261)
			{
				throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
			}

			arr[i & 0xff] = (ToneCurve)TagType.create(sig);

			// e.g. if the set starts at 100 and a curve ends at 114, (14 + 3) & ~3 = 16 moves the
			// reader to 116.
			arr[i & 0xff].read(reader);
			// Each curve is padded to a four-byte boundary.
			reader.setPosition2(start + ((reader.getPosition2() - start + 3) & ~3L));
		}
	}
}
