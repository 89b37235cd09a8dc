/*
 * Reads an ICC 'XYZ ' tag holding one XYZ triple, which ColorTransform.begin compares with the
 * header illuminant.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class XyzTag extends ColorTransformBase
{
	private XyzValue xyzValue = new XyzValue();

	@Override
	public void read(IccStreamReader reader)
	{
		signature = TypeCast.toInt32(reader.readUInt32(), 10);
		checkSignature();
		reserved = reader.readUInt32();
		// Each value is 16.16 fixed point divided by 65536, e.g. 65536 gives 1.0 and 63190 about
		// 0.9642.
		xyzValue.x = TypeCast.toFloat(reader.readUInt32(), 10) / 65536F;
		xyzValue.y = TypeCast.toFloat(reader.readUInt32(), 10) / 65536F;
		xyzValue.z = TypeCast.toFloat(reader.readUInt32(), 10) / 65536F;
	}

	@Override
	protected void checkSignature()
	{
		// 'XYZ '
		if (signature != 1482250784L)
		{
			throw new IccInvalidProfileException();
		}
	}

	/**
	 * Returns the field itself, so a caller's changes alter the tag.
	 */
	public XyzValue getXyz()
	{
		return xyzValue;
	}
}
