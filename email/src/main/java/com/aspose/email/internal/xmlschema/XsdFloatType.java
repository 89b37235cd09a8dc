/*
 * Extends XsdDoubleType, raising the lower facet bound to Decimal.One while keeping
 * Decimal.MaxValue as the upper bound, and reports type code 52.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;

public class XsdFloatType extends XsdDoubleType
{
	private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.One.Clone(), Decimal.MaxValue.Clone());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return numericFacetsChecker;
	}

    @Override
    public int getTypeCode()
    {
        return 52;
    }
}
