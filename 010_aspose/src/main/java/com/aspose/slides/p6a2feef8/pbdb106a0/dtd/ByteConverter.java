/*
 * Declares the byte numeric type. Parsed bytes are wrapped in a ValueHolder, and compareValues
 * unwraps such holders before it orders two bytes.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueHolder;

class ByteConverter extends NumericConverter
{
	@Override
	public int getKind()
	{
		return 46;
	}
	
	@Override
	public TypeInfoBase getValueType()
	{
		return ValueConverter.getTypeInfo(byte.class);
	}
	
	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags)
	{
		return parseResult(source, parent, flags);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags)
	{
		return new ValueHolder<>(ValueFactory.fromByte(parseString(source)));
	}

	@Override
	int compareValues(Object a, Object b)
	{
		// Unwrapping lets holders made by parseResult and bare Byte objects be compared the same
		// way.
		Object a1 = unwrapValue(a);
		Object b1 = unwrapValue(b);
		// Returns 2 when either side is not a Byte after unwrapping. Otherwise NumberComparer
		// tests equality before the less-than check, so 3 vs 7 gives -1 and 7 vs 3 gives 1.
		if (a1 instanceof Byte && b1 instanceof Byte)
		{
			if (NumberComparer.areEqual((Byte) a1, (Byte) b1))
				return 0;
			if (((Byte) a1).byteValue() <((Byte) b1).byteValue())
				return -1;
			return 1;
		}
		return 2;
	}
}
