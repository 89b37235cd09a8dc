package com.aspose.email.internal.tiff;

class TagValueFactory implements ItemLookup {

	@Override
	public TiffTag getItem(int tagCode) {
		return new AsciiEntry(tagCode);
	}

}
