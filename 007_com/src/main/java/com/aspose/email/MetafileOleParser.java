/*
 * OLE content extractor whose only override reports the picture metafile format.
 */
package com.aspose.email;

class MetafileOleParser extends OleContentExtractor
{
	@Override
	public OleDocumentFormat getDocumentFormat()
	{
		return OleDocumentFormat.getPictureMetafile();
	}
}
