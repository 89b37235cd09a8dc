/*
 * Unsigned 64-bit number type held in a signed long and built on XsdDoubleType. tryParseValue
 * checks lexical facets, parses with XmlConvert.tryToUInt64, converts the long to a decimal for
 * the value check and stores the raw long. compare uses UInt64Utils on unboxed longs, and the
 * value and list types are long and long[]. XsdUnsignedIntType extends this class.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.runtime.UInt64Utils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class XsdUnsignedLongType extends XsdDoubleType
{
	private static final Class<?> atomicValueType = Operators.typeOf(long.class);
	private static final Class<?> listValueType = Operators.typeOf(long[].class);
	/**
	 * The upper bound is built from -1L by Operators.toDecimal with the same second argument, 12,
	 * that tryParseValue uses for the parsed value.
	 */
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Operators.toDecimal(0L, 12).Clone(), Operators.toDecimal(-1L, 12).Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public int getTypeCode()
	{
		return 48;
	}

	@Override
	public int compare(Object value1, Object value2)
	{
		return UInt64Utils.compareTo(Operators.unboxing(value1, long.class).longValue(), Operators.unboxing(value2, long.class).longValue());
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
		long result[] = new long[1];
		String[] normalized = {s};
		RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];
		if (exception != null)
		{
			return exception;
		}
		com.aspose.email.system.exceptions.Exception parseException = com.aspose.email.internal.xml.XmlConvert.tryToUInt64(s, result);
		long tempResult = result[0];
		if (parseException != null)
		{
			return parseException;
		}
		// The parsed long goes through the same toDecimal call used for the bounds, so both sides
		// of the comparison are converted the same way.
		exception = numericFacetsChecker.checkValueFacets(Operators.toDecimal(Long.valueOf(tempResult), 12).Clone(), this);
		if (exception != null)
		{
			return exception;
		}
		// The stored value is the plain long, not the decimal used for the check.
		typedValue[0] = tempResult;
		return null;
	}
}
