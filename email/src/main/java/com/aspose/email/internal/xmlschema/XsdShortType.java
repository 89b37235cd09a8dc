/*
 * Signed 16-bit number type built on XsdIntegralType. tryParseValue checks lexical facets, parses
 * with XmlConvert.tryToInt16, checks the short against Short.MIN_VALUE to Short.MAX_VALUE and
 * stores it. compare unboxes both values as short for Int16Utils, and the value and list types are
 * short and short[].
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.runtime.Int16Utils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class XsdShortType extends XsdIntegralType
{
	private static final Class<?> atomicValueType = Operators.typeOf(short.class);
	private static final Class<?> listValueType = Operators.typeOf(short[].class);
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Operators.toDecimal(Short.MIN_VALUE, 7).Clone(), Operators.toDecimal(Short.MAX_VALUE, 7).Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public int getTypeCode()
	{
		return 45;
	}

	@Override
	public int compare(Object value1, Object value2)
	{
		return Int16Utils.compareTo(Operators.unboxing(value1, short.class).shortValue(), Operators.unboxing(value2, short.class).shortValue());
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
		// The one-element array serves as the out parameter for tryToInt16.
		short result[] = new short[1];
		String[] normalized = {s};
		RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];
		if (exception != null)
		{
			return exception;
		}
		com.aspose.email.system.exceptions.Exception parseException = com.aspose.email.internal.xml.XmlConvert.tryToInt16(s, result);
		short tempResult = result[0];
		if (parseException != null)
		{
			return parseException;
		}
		// No masking is needed here, as a Java short is signed just like the bounds.
		exception = numericFacetsChecker.checkValueFacets(tempResult, this);
		if (exception != null)
		{
			return exception;
		}
		// typedValue is set only after both checks pass, so every earlier return leaves the null
		// stored at the start.
		typedValue[0] = tempResult;
		return null;
	}
}
