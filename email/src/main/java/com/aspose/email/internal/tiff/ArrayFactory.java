/*
 * Lookup that answers every tag id with a new, empty byte-array tag value.
 */
package com.aspose.email.internal.tiff;

class ArrayFactory implements ItemLookup
{
	@Override
	public TiffTag getItem( int tagId )
	{
		return new ByteArrayValue( tagId );
	}
}
