/*
 * Lookup that builds an AsciiValue for any tag code it is given.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.tagvalue.AsciiValue;

class TagValueFactory implements ItemLookup {

	@Override
	public TiffTag getItem(int tagCode) {
		return new AsciiValue(tagCode);
	}

}
