/*
 * Declares the decimal numeric type. Text goes to ValueFactory.fromDecimal, values are compared
 * through DecimalNumber.compare, and the type reports the wide flag mask and a fixed size of 12.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class DecimalConverter extends DataTypeBase {
	DecimalConverter() {
		category = 2;
	}

	@Override
	int getMask() {
		return WIDE_MASK;
	}

	@Override
	public int getSize() {
		return 12;
	}

	@Override
	public int getKind() {
		return 14;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(DecimalNumber.class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		return parseResult(source, parent, flags);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		return ValueFactory.fromDecimal(parseString(source));
	}

	@Override
	int compareValues(Object a, Object b) {
		// Both arguments must themselves be DecimalNumber; anything else, including a wrapped
		// value, yields 2. A compare result such as 3 folds to 1.
		if (a instanceof DecimalNumber && b instanceof DecimalNumber) {
			int result = DecimalNumber.compare((DecimalNumber) a, (DecimalNumber) b);
			if (result < 0)
				return -1;
			if (result > 0)
				return 1;
			return 0;
		}
		return 2;
	}

	@Override
	public boolean isNullable() {
		return false;
	}

	/**
	 * isComparable reports false; compareValues still orders two decimals when it is called.
	 */
	@Override
	public boolean isComparable() {
		return false;
	}

	@Override
	public boolean isNumeric() {
		return true;
	}

	@Override
	public int getScale() {
		return 2;
	}
}
