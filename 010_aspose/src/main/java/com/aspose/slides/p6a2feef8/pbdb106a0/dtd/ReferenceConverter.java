/*
 * Declares a reference type that parses text into a TextValue and wraps it in a TextResult,
 * reporting size 0 and ObjectType as its value type.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.ObjectType;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ReferenceConverter extends TextConverter {
	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public int getKind() {
		return 28;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(ObjectType.class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		return new TextValue(parseString(source));
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		// Reuses parseValue, so the cast to TextValue matches what that method builds.
		return new TextResult((TextValue) parseValue(source, parent, flags));
	}
}
