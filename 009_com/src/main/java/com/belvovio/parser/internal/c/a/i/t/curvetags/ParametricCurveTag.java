/*
 * Reads a parametric tone curve and evaluates it from its parameters. read takes a function-type
 * code and loads that many fixed-point values into the inherited table. evaluate and isIdentity
 * switch on the same code, and an unknown code leaves the table unset and makes the curve an
 * identity.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.helpers.CurveHelper;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class ParametricCurveTag extends ToneCurve {

	private short curveType;

	@Override
	public void read(DataReader reader) {
				
		this.type = (int) reader.readUInt32();

		this.validateType();

		this.reserved = reader.readUInt32();

		this.curveType = (short) reader.readUInt16();
		reader.readUInt16(); // reserved

		int paramsCount = 0;

		// Types 0 to 4 take 1, 3, 4, 5 and 7 parameters; other codes read none.
		switch (this.curveType) {
		case 0:
			paramsCount = 1;
			break;
		case 1:
			paramsCount = 3;
			break;
		case 2:
			paramsCount = 4;
			break;
		case 3:
			paramsCount = 5;
			break;
		case 4:
			paramsCount = 7;
			break;
		}

		if (paramsCount != 0) {
			this.table = reader.readFixed16Array(paramsCount);
		}
	}

	@Override
	public boolean isIdentity() {
		switch (this.curveType) {
		case 0:
			return CurveHelper.isIdentityValue(this.table[0]);

		case 1:
		case 2:
		case 3:
		case 4:
			return false;

		default:
			return true;
		}
	}

	@Override
	public float evaluate(float v) {
		float x = CurveHelper.clampUnit(v);

		switch (this.curveType) {
		case 0:
			// Parameter 0 is the exponent in every type; 2.2 maps 0.5 to about 0.218.
			return (float)MathHelper.pow(x, this.table[0]);

		case 1:
			// Below x = -table[2] / table[1], where the power's base reaches zero, the output is
			// held at 0.
			if (x >= -this.table[2] / this.table[1])
				return (float)MathHelper.pow(this.table[1] * x + this.table[2], this.table[0]);
			else
				return (float) 0.0f;

		case 2:
			// Same split as type 1, with table[3] as the floor and added offset.
			if (x >= -this.table[2] / this.table[1])
				return (float)MathHelper.pow((double) this.table[1] * x + this.table[2], this.table[0]) + this.table[3];
			else
				return this.table[3];

		case 3:
			// table[4] is the breakpoint: below it the line table[3] * x, from it the power
			// segment.
			if (x >= this.table[4])
				return (float) MathHelper.pow((double) this.table[1] * x + this.table[2], this.table[0]);
			else
				return this.table[3] * x;

		case 4:
			// Same split as type 3, with table[5] and table[6] added to the two segments.
			if (x >= this.table[4])
				return (float) MathHelper.pow((double) this.table[1] * x + this.table[2], this.table[0]) + this.table[5];
			else
			return this.table[3] * x + this.table[6];

		default:
			return x;
		}
	}

	@Override
	protected void validateType() {
		if (this.type != 0x70617261)
			throw new InvalidTagTypeException();
	}
}
