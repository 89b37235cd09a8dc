package com.aspose.email.internal.tiff;

import com.aspose.email.internal.tagvalue.RationalArrayValue;

/**
 * Every tag id yields a new RationalArrayValue (field type 5).
 */
class RationalValueFactory implements ItemLookup
{
	@Override
	public TiffTag getItem(int tagId)
	{
		return new RationalArrayValue(tagId);
	}
}
