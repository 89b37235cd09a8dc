/*
 * Reads a variable-size LUT tag whose header lists five offsets. Each offset locates an optional
 * element, in order: C curves, a 12-value matrix, B curves, a CLUT and the input curves. A zero
 * offset means the element is absent and is skipped.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.internal.system.FormatException;

/**
 * Base class for variable size LUT-based tags.
 */
class LutTypeTag extends TransformTag
{
	/**
	 * Value read after the channel counts.
	 */
	private int gridPoints;

	@Override
	public   void readFrom(ProfileStream stream)
	{
		// Recorded before the signature because every offset is measured from this point.
		long subtagOffset = stream.getPosition();
		signature = (int)stream.readUInt32();
		checkSignature();
		reserved = stream.readUInt32();

		inputChannels = stream.readByte();
		outputChannels = stream.readByte();
		gridPoints = stream.readUInt16();

		long [] subtagOffsets = stream.readUInt32Array(5);
		if ((subtagOffsets [0] & 0xFFFFFFFFL) != 0)
		{
			stream.seek(subtagOffset + (subtagOffsets [0] & 0xFFFFFFFFL));
			readCurves(getCurvesC(), stream);
		}

		if ((subtagOffsets [1] & 0xFFFFFFFFL) != 0)
		{
			stream.seek(subtagOffset + (subtagOffsets [1] & 0xFFFFFFFFL));
			float [] matrixValues = stream.readFixed16Array(12);
			getMatrix(matrixValues);
		}

		if ((subtagOffsets [2] & 0xFFFFFFFFL) != 0)
		{
			stream.seek(subtagOffset + (subtagOffsets [2] & 0xFFFFFFFFL));
			readCurves(getCurvesB(), stream);
		}

		if ((subtagOffsets [3] & 0xFFFFFFFFL) != 0)
		{
			stream.seek(subtagOffset + (subtagOffsets [3] & 0xFFFFFFFFL));
			// Zeros are passed for grid points and precision; getClut only builds a CLUT when none
			// exists yet.
			getClut((byte)0, (byte)0).readWithHeader(stream);
		}

		if ((subtagOffsets [4] & 0xFFFFFFFFL) != 0)
		{
			stream.seek(subtagOffset + (subtagOffsets [4] & 0xFFFFFFFFL));
			readCurves(this.getInputCurves(), stream);
		}
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x6D424120)
		{
			throw new InvalidProfileException();
		}
	}

	private static   void readCurves(ToneCurve [] curves, ProfileStream stream)
	{
		long start = stream.getPosition();
		// Curves follow one another. After each one, the position is rounded up to a multiple of
		// four from the first curve's start; for example, 14 bytes read from start 100 moves to
		// 116.
		for (byte i = 0; (i & 0xff) < curves.length; i++)
		{
			// peek the element signature, then rewind so the curve reads it itself
			long subtagOffset = stream.getPosition();
			int slot = (int)stream.readUInt32();
			stream.seek(subtagOffset);
			if (slot != 0x63757276 && slot != 0x70617261)
			{
				throw new FormatException("Only CurveType and ParametricCurveType tags can be here");
			}
			curves [i & 0xff] = (ToneCurve)ProfileElement.create(slot);
			curves [i & 0xff].readFrom(stream);
			// each curve is padded to a four-byte boundary
			stream.seek(start + ((stream.getPosition() - start + 3) & ~3L));
		}
	}
}
