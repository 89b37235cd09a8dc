/*
 * Reads and evaluates a 'para' ICC curve. read fills the function type and its fixed-point
 * parameters into data, and evaluate computes the curve on a clamped input through that type's
 * branch. isIdentity reports whether the curve leaves values unchanged.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.compat.api.ms.System.MathHelper;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class ParametricCurve extends TransferCurve
{
	private int reserved4;
	private int functionType;

	@Override
	public void read(IccStreamReader reader)
	{
		signature = TypeCast.toInt32(reader.readUInt32(), 10);
		checkSignature();
		reserved = reader.readUInt32();
		functionType = reader.readUInt16();
		reserved4 = reader.readUInt16();
		// number of parameters for each function type
		int num = 0;
		// Types 0 to 4 carry 1, 3, 4, 5 and 7 parameters; an unknown type reads none and leaves
		// data as it was.
		switch (functionType)
		{
			case 0:
				num = 1;
				break;
			case 1:
				num = 3;
				break;
			case 2:
				num = 4;
				break;
			case 3:
				num = 5;
				break;
			case 4:
				num = 7;
				break;
		}

		if (TypeCast.toChar(Integer.valueOf(num), 8) != 0)
		{
			data = reader.readFixed16s(TypeCast.toInt32(num, 8));
		}
	}

	@Override
	protected void checkSignature()
	{
		// 'para'
		if (signature != 1885434465L)
		{
			throw new IccInvalidProfileException();
		}
	}

	@Override
	public boolean isIdentity()
	{
		boolean result;
		// Only type 0 with an exponent within isUnity's tolerance is identity; unknown types count
		// as identity, matching evaluate returning its input.
		switch (functionType)
		{
			case 0:
				result = IccUtils.isUnity(data[0]);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				result = false;
				break;
			default:
				result = true;
				break;
		}

		return result;
	}

	@Override
	public float evaluate(float input)
	{
		if (input < 0.0)
		{
			input = 0.0F;
		}

		if (input > 1.0)
		{
			input = 1.0F;
		}

		float result;
		switch (functionType)
		{
			case 0:
				result = (float) MathHelper.pow(input, data[0]);
				break;
			case 1:
				// Below the break at -data[2]/data[1] the result is 0; e.g. data {2.2, 1, 0} puts
				// the break at 0, and 0.5 gives 0.5^2.2, about 0.2176.
				if (input >= -data[2] / data[1])
				{
					result = (float) MathHelper.pow(data[1] * input + data[2], data[0]);
				}
				else
				{
					result = 0.0F;
				}

				break;
			case 2:
				if (input >= -data[2] / data[1])
				{
					result = (float) MathHelper.pow(data[1] * (double) input + data[2], data[0]) + data[3];
				}
				else
				{
					result = data[3];
				}

				break;
			case 3:
				// Types 3 and 4 switch at data[4] to the linear piece data[3]*input; type 4 adds
				// data[5] to the power piece and data[6] to the linear piece.
				if (input >= data[4])
				{
					result = (float) MathHelper.pow(data[1] * (double) input + data[2], data[0]);
				}
				else
				{
					result = data[3] * input;
				}

				break;
			case 4:
				if (input >= data[4])
				{
					result = (float) MathHelper.pow(data[1] * (double) input + data[2], data[0]) + data[5];
				}
				else
				{
					result = data[3] * input + data[6];
				}

				break;
			default:
				result = input;
				break;
		}

		return result;
	}
}
