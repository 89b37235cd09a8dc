/*
 * Unsigned 16-bit number type. tryParseValue checks lexical facets, parses with
 * XmlConvert.tryToUInt16 into an int, checks the value against the bounds 0 to 0xFFFF and stores
 * the int. compare orders two boxed ints with UInt16Utils, and the value and list types are int
 * and int[].
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.runtime.UInt16Utils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class ByteSerializer extends XsdUnsignedIntType
{
	private static final Class<?> atomicValueType = Operators.typeOf(int.class);
	private static final Class<?> listValueType = Operators.typeOf(int[].class);
	/**
	 * getFacetsChecker and tryParseValue share these bounds of 0 to 0xFFFF.
	 */
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Operators.toDecimal(0, 8).Clone(), Operators.toDecimal(0xFFFF, 8).Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public int getTypeCode()
	{
		return 50;
	}

	@Override
	public int compare(Object value1, Object value2)
	{
		return UInt16Utils.compareTo(Operators.unboxing(value1, int.class).intValue(), Operators.unboxing(value2, int.class).intValue());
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
		int result[] = new int[1];
		String[] normalized = {s};
		RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];
		if (exception != null)
		{
			return exception;
		}
		com.aspose.email.system.exceptions.Exception parseException = com.aspose.email.internal.xml.XmlConvert.tryToUInt16(s, result);
		int tempResult = result[0];
		if (parseException != null)
		{
			return parseException;
		}
		// The mask keeps the low 16 bits, so 65535 stays 65535 and falls within the upper bound.
		exception = numericFacetsChecker.checkValueFacets(tempResult & 0xFFFF, this);

		if (exception != null)
		{
			return exception;
		}
		// typedValue is set only here, so every earlier return leaves the null stored at the
		// start.
		typedValue[0] = tempResult;
		return null;
	}
}
