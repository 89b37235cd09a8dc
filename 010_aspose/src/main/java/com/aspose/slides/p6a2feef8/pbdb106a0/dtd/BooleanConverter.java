/*
 * Declares the boolean data type. Text goes through parseString and ValueFactory.fromBoolean and
 * comes back wrapped in a ValueHolder. The reported size follows the shared
 * DtdEnvironment.useNativeStrings switch: 12 when it is on, 0 when it is off.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueHolder;

class BooleanConverter extends DataTypeBase {
	BooleanConverter() {
		category = 2;
	}

	@Override
	int getMask() {
		return DEFAULT_MASK;
	}

	@Override
	public int getSize() {
		return DtdEnvironment.useNativeStrings ? 12 : 0;
	}

	@Override
	public int getKind() {
		return 13;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(boolean.class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		// Returns the same ValueHolder that parseResult builds, not a bare boolean, so callers of
		// either method get a wrapped value.
		return parseResult(source, parent, flags);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		return new ValueHolder<>(ValueFactory.fromBoolean(parseString(source)));
	}

	@Override
	public boolean isNullable() {
		return false;
	}

	@Override
	public boolean isComparable() {
		return true;
	}

	@Override
	public boolean isNumeric() {
		return false;
	}

	@Override
	public int getScale() {
		return 2;
	}
}
