/*
 * Reads and evaluates a parametric tone curve. readFrom stores the function type and its
 * parameters, and evaluate applies that type's formula to an input clamped to 0..1.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Parametric curve as per ICC specification.
 */
class ParametricCurve extends ToneCurve
{
	/**
	 * Padding value.
	 */
	private int padding;
	/**
	 * Curve function type code.
	 */
	private int functionType;

	/**
	 * Default constructor of ParametricCurve.
	 */
	public ParametricCurve()
	{
	}

	@Override
	public   void readFrom(ProfileStream stream)
	{
		signature = (int) stream.readUInt32();
		checkSignature();
		reserved = stream.readUInt32();
		functionType = stream.readUInt16();
		padding = stream.readUInt16();

		int parametersNumber = 0;
		// Types 0 to 4 take 1, 3, 4, 5 and 7 parameters. Any other type reads none and leaves
		// curveValues as it was; evaluate then returns the clamped input.
		switch (functionType)
		{
			case 0:
				parametersNumber = 1;
				break;
			case 1:
				parametersNumber = 3;
				break;
			case 2:
				parametersNumber = 4;
				break;
			case 3:
				parametersNumber = 5;
				break;
			case 4:
				parametersNumber = 7;
				break;
		}
		if (parametersNumber != 0)
		{
			curveValues = stream.readFixed16Array(parametersNumber);
		}
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x70617261)
		{
			throw new InvalidProfileException();
		}
	}

	@Override
	public   boolean isIdentity()
	{
		switch (functionType)
		{
			case 0:
				return ColorUtil.isUnity(curveValues [0]);
			case 1:
			case 2:
			case 3:
			case 4:
				return false; // any function can be non identity curve here
		}
		// Unknown types fall through here and count as identity, matching evaluate's pass-through.
		return true;
	}

	@Override
	public   float evaluate(float input)
	{
		if (input < 0.0)
		{
			input = 0.0f;
		}
		if (input > 1.0)
		{
			input = 1.0f;
		}

		switch (functionType)
		{
			case 0:
				return (float) MathHelper .pow(input, curveValues [0]);
			case 1:
			{
				// With curveValues 0..2 as g, a and b, inputs below -b/a, where a*x + b turns
				// negative, give 0. For example, a=1 and b=-0.1 return 0 for any input under 0.1.
				float tmp = -curveValues [2] / curveValues [1];
				if (input >= tmp)
				{
					return (float) MathHelper
						.pow((curveValues [1] * input + curveValues [2]), curveValues [0]
					   );
				}
				return 0;
			}
			case 2:
			{
				float tmp = -curveValues [2] / curveValues [1];
				if (input >= tmp)
				{
					return (float) MathHelper
						.pow((double)curveValues [1] * input + curveValues [2],
						curveValues [0]) + curveValues [3];
				}
				return curveValues [3];
			}
			case 3:
				// curveValues[4] is the break point: at or above it the power segment applies, and
				// below it the linear slope curveValues[3].
				if (input >= curveValues [4])
				{
					return (float) MathHelper
						.pow((double)curveValues [1] * input + curveValues [2],
						curveValues [0]);
				}
				return curveValues [3] * input;
			case 4:
				if (input >= curveValues [4])
				{
					return (float) MathHelper
						.pow((double)curveValues [1] * input + curveValues [2],
						curveValues [0]) + curveValues [5];
				}
				return curveValues [3] * input + curveValues [6];
		}
		return input;
	}
}
