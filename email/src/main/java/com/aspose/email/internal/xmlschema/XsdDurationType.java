/*
 * Numeric type with facet bounds from Decimal.MinValue to Decimal.Zero and type code 41 that
 * always claims value facets; XsdDateTimeType builds on it.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;

public class XsdDurationType extends XsdNumericBase
{
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.MinValue.Clone(), Decimal.Zero.Clone());
	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}
	@Override
	public int getTypeCode()
	{
		return 41;
	}
	@Override
	public boolean hasValueFacets()
	{
		return true;
	}
}
