/*
 * Maps each tag key to a new TiffLongArrayTag with that id.
 */
package com.aspose.email.internal.tiff;

class TiffTagFactory implements ItemLookup
{
	@Override
	public TiffTag getItem(int key)
	{
		return new TiffLongArrayTag(key);
	}
}
