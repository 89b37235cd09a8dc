/*
 * Same layout as the B-to-A reader; clearing monochrome swaps which channel count sizes each curve
 * set.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.errors.InvalidTagException;

class LutAtoBType extends LutBtoAType
{
	public LutAtoBType()
	{
		monochrome = false;
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x6D414220)
			throw new InvalidTagException();
	}
}
