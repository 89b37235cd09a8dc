/*
 * Declares the date-only type. Text is parsed with the fixed pattern yyyy-MM-dd, and compareValues
 * orders two DateValue objects by their dates.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class DateConverter extends DataTypeBase {
	DateConverter() {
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
		return 20;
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
		// Only the yyyy-MM-dd pattern is passed here, while DateTimeConverter parses through
		// ValueFactory.fromDateTime instead.
		return DateValue.parse(parseString(source), "yyyy-MM-dd", null);
	}

	@Override
	int compareValues(Object a, Object b) {
		if (a instanceof DateValue && b instanceof DateValue) {
			// The compare result is folded to -1, 0 or 1; any argument that is not a DateValue
			// gives 2.
			int result = DateValue.compare(((DateValue) a).getDate(), ((DateValue) b).getDate());
			if (result < 0)
				return -1;
			if (result > 0)
				return 1;
			return 0;
		}
		return 2;
	}

	@Override
	public int getScale() {
		return 1;
	}
}
