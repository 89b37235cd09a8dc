/*
 * Reads a fixed-size LUT tag in a set order: header, channel and grid counts, nine matrix values,
 * the C curves, the CLUT, then the curves of getInputCurves. Subclasses change only the signature,
 * entry counts, curve sample width and CLUT precision. setKeys later rearranges the curves and
 * matrix according to the primary key.
 */
package com.aspose.ms.icc.profile;

/**
 * Base class for fixed size LUT-based tags.
 */
class Lut8Tag extends TransformTag
{
	/**
	 * Byte read after the grid point count.
	 */
	private byte clutPoints;
	/**
	 * 3x3 matrix values.
	 */
	private float [] matrixValues;

	@Override
	public   void readFrom(ProfileStream stream)
	{
		signature = (int)stream.readUInt32();
		checkSignature();
		reserved = stream.readUInt32();
		inputChannels = stream.readByte();
		outputChannels = stream.readByte();
		byte gridPoints = (byte)stream.readByte();
		clutPoints = (byte)stream.readByte();
		matrixValues = stream.readFixed16Array(9);

		// Lut8Tag fixes these counts at 256, while Lut16Tag reads them from the stream.
		int inputEntryCount = getEntryCount(stream);
		int outputEntryCount = getEntryCount(stream);

		// With the default isFlagSet, the C curves hold one curve per input channel and
		// getInputCurves one per output channel.
		readCurves(getCurvesC(), stream, inputEntryCount);

		getClut(gridPoints, getTypeCode()).readValues(stream);

		readCurves(this.getInputCurves(), stream, outputEntryCount);
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x6D667431)
		{
			throw new InvalidProfileException();
		}
	}

	private void   readCurves(ToneCurve [] curves, ProfileStream stream,
						   int length)
	{
		for (byte i = 0; (i & 0xff) < curves.length; i++)
		{
			curves [i & 0xff] = (ToneCurve)ProfileElement.create(0x63757276);
			curves [i & 0xff].setValues (readCurveData(stream, length));
		}
	}

	@Override
	public   void setKeys(long primaryKey, long secondaryKey)
	{
		if (primaryKey == 0x58595A20)
		{
			// For an XYZ key with no B curves and no matrix yet, the C curves move to B and the
			// nine stored values become the matrix. readFrom must have run first, because
			// matrixValues is only set there.
			if (curvesB == null && getMatrixRaw() == null)
			{
				curvesB = curvesC;
				curvesC = null;
				getMatrix(matrixValues);
			}
		}
		else
		{
			// reset matrix to a scaled identity
			float diag = 1.0f / 65536.0f;
			matrixValues [0] = matrixValues [4] = matrixValues [8] = diag;
			matrixValues [1] = matrixValues [2] = matrixValues [3] =
				matrixValues [5] = matrixValues [6] = matrixValues [7] = 0;
		}
		super.setKeys( primaryKey, secondaryKey);
	}

	protected   int getEntryCount(ProfileStream stream)
	{
		return 256;
	}

	protected   float [] readCurveData(ProfileStream stream, int length)
	{
		return stream.readUInt8Array(length & 0xffff);
	}

	protected   byte getTypeCode()
	{
		return 1;
	}
}
