/*
 * Reader-side scanner: finds ImageIO readers for a mime type and reports the provider of the first
 * one.
 */
package com.aspose.email.internal.imaging;

import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderWriterSpi;

class ReaderFormatScanner extends FormatScanner
{
	@Override
	protected Iterator findCodecs(String mimeType)
	{
		return ImageIO.getImageReadersByMIMEType(mimeType);
	}

	@Override
	protected ImageReaderWriterSpi selectProvider(Iterator codecs)
	{
		// Called only when the iterator has an element; the reader instance serves just to reach
		// its provider.
		return ((ImageReader)codecs.next()).getOriginatingProvider();
	}
}
