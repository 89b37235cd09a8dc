/*
 * Creates a new FloatTagValue for any requested tag id.
 */
package com.aspose.email.internal.tiff;

class FloatValueFactory implements ItemLookup
{

	@Override
	public TiffTag getItem(int id)
	{
		return new FloatTagValue(id);
	}
}
