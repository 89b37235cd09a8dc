/*
 * Signed 64-bit number type. tryParseValue checks lexical facets, parses with
 * XmlConvert.tryToInt64, checks the long against Long.MIN_VALUE to Long.MAX_VALUE and stores it.
 * compare unboxes both values as long for Int64Utils, and the value and list types are long and
 * long[].
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.runtime.Int64Utils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class XsdLongType extends XsdNumericBase
{
	private static final Class<?> atomicValueType = Operators.typeOf(long.class);
	private static final Class<?> listValueType = Operators.typeOf(long[].class);
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Operators.toDecimal(Long.MIN_VALUE, 11).Clone(), Operators.toDecimal(Long.MAX_VALUE, 11).Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public boolean hasValueFacets()
	{
		return true;
	}

	@Override
	public int getTypeCode()
	{
		return 43;
	}

	@Override
	public int compare(Object value1, Object value2)
	{
		return Int64Utils.compareTo(Operators.unboxing(value1, long.class).longValue(), Operators.unboxing(value2, long.class).longValue());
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
		// The one-element array serves as the out parameter for the parsed number.
		long result[] = new long[1];
		String[] normalized = {s};
		RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];
		if (exception != null)
		{
			return exception;
		}
		com.aspose.email.system.exceptions.Exception parseException = com.aspose.email.internal.xml.XmlConvert.tryToInt64(s, result);
		long tempResult = result[0];
		// Parse errors are returned before the value check, so the facets never see a value that
		// failed to parse.
		if (parseException != null)
		{
			return parseException;
		}
		// No masking is applied, since a Java long is signed just like these bounds.
		exception = numericFacetsChecker.checkValueFacets(tempResult, this);
		if (exception != null)
		{
			return exception;
		}
		// typedValue stays null on every earlier return, because it is set only here.
		typedValue[0] = tempResult;
		return null;
	}
}
