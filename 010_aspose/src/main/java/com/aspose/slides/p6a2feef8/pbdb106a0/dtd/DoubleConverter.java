/*
 * Declares the double numeric type, reported as nullable and comparable. Parsed doubles are
 * wrapped in a ValueHolder, and compareValues unwraps them before ordering.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueHolder;

class DoubleConverter extends DataTypeBase {
	DoubleConverter() {
		category = 2;
	}

	@Override
	int getMask() {
		return NARROW_MASK;
	}

	@Override
	public boolean isNullable() {
		return true;
	}

	@Override
	public boolean isComparable() {
		return true;
	}

	@Override
	public boolean isNumeric() {
		return true;
	}

	@Override
	public int getScale() {
		return 2;
	}

	@Override
	public int getKind() {
		return 16;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(double.class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		return parseResult(source, parent, flags);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		return new ValueHolder<>(ValueFactory.fromDouble(parseString(source)));
	}

	@Override
	int compareValues(Object a, Object b) {
		// The parameters are reassigned to their unwrapped values, so holders from parseResult
		// compare like bare Doubles.
		a = unwrapValue(a);
		b = unwrapValue(b);
		// NumberComparer checks equality first; any pair it does not treat as equal and that is
		// not less-than yields 1, so 2.5 vs 1.0 gives 1. Inputs that are not Double give 2.
		if (a instanceof Double && b instanceof Double) {
			if (NumberComparer.areEqual((Double) a, (Double) b))
				return 0;
			if ((Double) a < (Double) b)
				return -1;
			return 1;
		}
		return 2;
	}
}
