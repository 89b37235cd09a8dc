/*
 * Unsigned byte type with bounds 0 to 255. tryParseValue checks lexical facets, parses with
 * XmlConvert.tryToByte into a byte, checks the value and stores the byte itself. compare unboxes
 * both values as byte and uses ByteUtils.compareTo, and the value and list types are byte and
 * byte[].
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.runtime.ByteUtils;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class XsdByteType extends ByteSerializer
{
	private static final Class<?> atomicValueType = Operators.typeOf(byte.class);
	private static final Class<?> listValueType = Operators.typeOf(byte[].class);
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.valueOf(0), Decimal.valueOf(255));

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public int getTypeCode()
	{
		return 51;
	}

	@Override
	public int compare(Object value1, Object value2)
	{
		return ByteUtils.compareTo(Operators.unboxing(value1, byte.class).byteValue(), Operators.unboxing(value2, byte.class).byteValue());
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
		// The one-element array serves as the out parameter for tryToByte.
		byte result[] = new byte[1];
		String[] normalized = {s};
		RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];

		if (exception != null)
		{
			return exception;
		}
		// Parse errors are returned before the value check, so the bounds are checked only on a
		// parsed number.
		com.aspose.email.system.exceptions.Exception parseException = com.aspose.email.internal.xml.XmlConvert.tryToByte(s, result);
		byte tempResult = result[0];
		if (parseException != null)
		{
			return parseException;
		}
		// Java bytes are signed, so the mask reads the bits as 0 to 255 before the bounds check; a
		// byte holding -56 is checked as 200.
		exception = numericFacetsChecker.checkValueFacets((short) (tempResult & 0xFF), this);
		if (exception != null)
		{
			return exception;
		}
		// The stored value is the byte as parsed, not the masked number.
		typedValue[0] = tempResult;
		return null;
	}
}
