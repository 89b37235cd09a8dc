/*
 * Unsigned 32-bit number type held in a long. tryParseValue checks lexical facets, parses with
 * XmlConvert.tryToUInt32, checks the value against 0 to 4294967295 and stores the long. compare
 * uses UInt32Utils on unboxed longs, and the value and list types are long and long[].
 * ByteSerializer extends this class.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.runtime.UInt32Utils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class XsdUnsignedIntType extends XsdUnsignedLongType
{
	private static final Class<?> atomicValueType = Operators.typeOf(long.class);
	private static final Class<?> listValueType = Operators.typeOf(long[].class);
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Operators.toDecimal(0L, 10).Clone(), Operators.toDecimal(4294967295L, 10).Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public int getTypeCode()
	{
		return 49;
	}

	@Override
	public int compare(Object value1, Object value2)
	{
		return UInt32Utils.compareTo(Operators.unboxing(value1, long.class).longValue(), Operators.unboxing(value2, long.class).longValue());
	}

	@Override
	public Class<?> getValueType()
	{
		return atomicValueType;
	}
	@Override
	public Class<?> getListValueType()
	{
		return listValueType;
	}
	@Override
	public RuntimeException tryParseValue(String s, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue)
	{
		typedValue[0] = null;
		// The one-element array serves as the out parameter for tryToUInt32.
		long result[] = new long[1];
		String[] normalized = {s};
		RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];
		if (exception != null)
		{
			return exception;
		}
		com.aspose.email.system.exceptions.Exception parseException = com.aspose.email.internal.xml.XmlConvert.tryToUInt32(s, result);
		long tempResult = result[0];
		if (parseException != null)
		{
			return parseException;
		}
		// The mask keeps the low 32 bits, so a long holding -1 would be checked as 4294967295, the
		// upper bound.
		exception = numericFacetsChecker.checkValueFacets(tempResult & 0xFFFFFFFFL, this);

		if (exception != null)
		{
			return exception;
		}
		// The long is stored unmasked, and only after both checks pass.
		typedValue[0] = tempResult;
		return null;
	}
}
