/*
 * Extends XsdDurationType, replacing its facets checker with one bounded by Decimal.MinValue and
 * Decimal.MinusOne, and reports type code 42.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;

public class XsdDateTimeType extends XsdDurationType
{
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.MinValue.Clone(), Decimal.MinusOne.Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

	@Override
	public int getTypeCode()
	{
		return 42;
	}
}
