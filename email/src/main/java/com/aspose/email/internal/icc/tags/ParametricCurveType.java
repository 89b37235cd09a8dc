/*
 * Reads and evaluates a parametric tone curve. read maps the function type to its parameter count
 * (1, 3, 4, 5 or 7 for types 0 to 4) and loads that many fixed-point parameters into table.
 * evaluate clamps input to 0..1 and applies the piecewise power formula for that type.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;

class ParametricCurveType extends ToneCurve
{
	private short functionType;

	@Override
	public void read(ProfileReader reader)
	{
		tagType = (int) reader.readUInt32();
		validateSignature();
		reserved = reader.readUInt32();
		functionType = (short) reader.readUInt16();
		reader.readUInt16();

		int parametersCount = 0;
		switch (functionType)
		{
			case 0:
				parametersCount = 1;
				break;
			case 1:
				parametersCount = 3;
				break;
			case 2:
				parametersCount = 4;
				break;
			case 3:
				parametersCount = 5;
				break;
			case 4:
				parametersCount = 7;
				break;
		}

		// An unknown function type reads no parameters and leaves table null; evaluate and
		// isIdentity then fall to their default cases, which do not index table.
		if ((parametersCount & 0xffff) != 0)
		{
			table = reader.readFixed16s(parametersCount & 0xffff);
		}
	}

	@Override
	public boolean isIdentity()
	{
		switch (functionType)
		{
			case 0: // Y = X ^ gamma
				return ColorMath.isApproximatelyOne(table[0]);
			// Types 1 to 4 are reported as non-identity whatever their parameters.
			case 1:
				return false;
			case 2:
				return false;
			case 3:
				return false;
			case 4:
				return false;
			default: // un-supported function => linear
				return true;
		}
	}

	@Override
	public float evaluate(float v)
	{
		v = ColorMath.clampUnit(v);
		switch (functionType)
		{
			case 0: // Y = X ^ gamma
				return (float) MathHelper.pow(v, table[0]);
			case 1:
				// The threshold is -table[2]/table[1]; e.g. with table[1] = 1 and table[2] = -0.5,
				// inputs below 0.5 give 0 and v = 0.75 gives 0.25 raised to table[0].
				if (v >= -table[2] / table[1])
				{
					return (float) MathHelper.pow(table[1] * v + table[2], table[0]);
				}
				return 0;
			case 2:
				if (v >= -table[2] / table[1])
				{
					return (float) MathHelper.pow((double) table[1] * v + table[2], table[0]) + table[3];
				}
				return table[3];
			case 3:
				// table[4] is the break point: at or above it the power segment applies, below it
				// the linear table[3] * v.
				if (v >= table[4])
				{
					return (float) MathHelper.pow((double) table[1] * v + table[2], table[0]);
				}
				return table[3] * v;
			case 4:
				if (v >= table[4])
				{
					// table[5] and table[6] add constant offsets to the power and linear segments.
					return (float) MathHelper.pow((double) table[1] * v + table[2], table[0]) + table[5];
				}
				return table[3] * v + table[6];

			default: // un-supported function => linear
				return v;
		}
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x70617261)
			throw new InvalidTagException();
	}
}
