/*
 * Numeric type whose facets checker is bounded by Decimal.Zero and Decimal.MaxValue; it reports
 * type code 47 and always claims value facets.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;

public class XsdDoubleType extends XsdNumericBase
{
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.Zero.Clone(), Decimal.MaxValue.Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}
	@Override
	public int getTypeCode()
	{
		return 47;
	}
	@Override
	public boolean hasValueFacets()
	{
		return true;
	}
}
