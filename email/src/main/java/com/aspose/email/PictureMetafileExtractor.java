package com.aspose.email;

class PictureMetafileExtractor extends OleFormatProvider
{
	/**
	 * Gets the OLE document format handled by this extractor.
	 */
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getPictureMetafile();
	}
}
