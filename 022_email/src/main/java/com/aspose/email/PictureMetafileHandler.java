/*
 * Ties this extractor to the picture metafile OLE format; only getFormat is overridden.
 */
package com.aspose.email;

/**
 * Picture
 */
class PictureMetafileHandler extends ContentExtractor2
{
	@Override
	public OleDocumentFormat getFormat()	{
		return OleDocumentFormat.getPictureMetafile();
	}
}
