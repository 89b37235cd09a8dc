/*
 * Declares the color data type. Text becomes a color through ValueFactory.fromColor, and
 * compareValues orders two ColorValue objects by their underlying values.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.ColorValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ColorConverter extends DataTypeBase {
	ColorConverter() {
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
		return 17;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(ColorValue.class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		return parseResult(source, parent, flags);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		return ValueFactory.fromColor(parseString(source));
	}

	@Override
	int compareValues(Object a, Object b) {
		// Unlike the byte and double types, nothing is unwrapped here; any argument that is not
		// itself a ColorValue falls through to the return of 2 used for mismatched types.
		if (a instanceof ColorValue && b instanceof ColorValue) {
			// The raw compare result is folded to -1, 0 or 1, so a result of -5 becomes -1 and 7
			// becomes 1.
			int result = ColorValue.compare(((ColorValue) a).getValue(), ((ColorValue) b).getValue());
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
