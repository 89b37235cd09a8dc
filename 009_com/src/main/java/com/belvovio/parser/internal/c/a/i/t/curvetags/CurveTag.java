/*
 * Reads a sampled tone curve and maps values through it. read fills the inherited table after the
 * signature check. evaluate treats an empty table as identity, one entry as a power-law exponent,
 * and longer tables as samples to interpolate linearly; isIdentity follows the same three cases.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagSizeException;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.helpers.CurveHelper;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;
import com.belvovio.parser.internal.core.graphics.imaging.common.numbers.NumberConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CurveTag extends ToneCurve {


	@Override
	public void read(DataReader reader) {
		this.type = (int) reader.readUInt32();

		this.validateType();

		this.reserved = reader.readUInt32();

		long entryCount = reader.readUInt32();

		// The count is unsigned 32-bit, and anything above Integer.MAX_VALUE cannot size a Java
		// array, so it is rejected before the int cast.
		if (entryCount < 0 || entryCount > Integer.MAX_VALUE)
			throw new InvalidTagSizeException("Curve entry count is out of range");

		this.table = reader.readFloatTable16((int) entryCount);

	}

	@Override
	public float evaluate(float v) {
		float x = CurveHelper.clampUnit(v);

		if (this.table.length == 0)
			return x;

		// A single entry holds the gamma exponent.
		if (this.table.length == 1) {
			// Multiplying by 65535 and dividing by 256 turns the sample into the exponent; a
			// sample of 512/65535 gives 2.0.
			return (float)MathHelper.pow(x, (float)(this.table[0] * 65535.0 / 256.0));
		}

		int last_pos = this.table.length - 1;

		int ix0 = NumberConverter.ToIntHelper(x * last_pos);

		// When the index is the last entry there is no next sample to blend with. With five
		// entries and x 0.6 the position is 2.4; index 2 gives table[2] + 0.4 * (table[3] -
		// table[2]).
		if (ix0 != last_pos) {
			float ix = x * last_pos - ix0;

			float f0 = this.table[ix0];

			f0 = f0 + (this.table[ix0 + 1] - f0) * ix;

			if (f0 > 1.0)
				return 1.0f;

			return f0;

		} else
			return this.table[ix0];
	}

	
	@Override
	public boolean isIdentity() {
		if (this.getTable().length == 0)
			return true;
		else if (this.getTable().length == 1)
			return CurveHelper.isIdentityValue(this.table[0] * 65535.0f / 256.0f);
		else {
			int last_pos = this.table.length - 1;
			for (int i = 0; i < this.table.length; i++) {
				// Samples must lie within 1e-7 of an even ramp; three entries must be 0, 0.5 and
				// 1.
				float iv = (float)i / (float)last_pos;

				if (MathHelper.abs(this.table[i] - iv) > 0.0000001f)
					return false;
			}

			return true;
		}
	}

	@Override
	protected void validateType() {
		if (this.type != 0x63757276)
			throw new InvalidTagTypeException();
	}
}
