/*
 * Creates a new DoubleTagValue for any requested tag id.
 */
package com.aspose.email.internal.tiff;

class DoubleValueFactory implements ItemLookup
{

	@Override
	public TiffTag getItem(int id)
	{
		return new DoubleTagValue(id);
	}
}
