/*
 * Declares the date-and-time type. It shares DateValue as its value type, the compare logic, the
 * mask, the size and the scale with DateConverter, but parses through ValueFactory.fromDateTime,
 * so the two types differ only in parsing and kind.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class DateTimeConverter extends DataTypeBase {
	DateTimeConverter() {
		category = 2;
	}

	@Override
	int getMask() {
		return NARROW_MASK;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public int getKind() {
		return 18;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(DateValue.class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		return parseResult(source, parent, flags);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		return ValueFactory.fromDateTime(parseString(source));
	}

	@Override
	int compareValues(Object a, Object b) {
		// Values are compared as raw DateValue objects with no holder unwrapping; a mismatch gives
		// 2.
		if (a instanceof DateValue && b instanceof DateValue) {
			int result = DateValue.compare(((DateValue) a).getDate(), ((DateValue) b).getDate());
			if (result < 0)
				return -1;
			if (result > 0)
				return 1;
			return 0;
		}
		return 2;
	}

	/**
	 * These overrides return the same answers as the DataTypeBase defaults.
	 */
	@Override
	public boolean isNullable() {
		return false;
	}

	@Override
	public boolean isComparable() {
		return false;
	}

	@Override
	public boolean isNumeric() {
		return false;
	}

	@Override
	public int getScale() {
		return 1;
	}
}
