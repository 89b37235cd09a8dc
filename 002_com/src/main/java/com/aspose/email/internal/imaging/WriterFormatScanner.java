/*
 * Writer-side scanner: finds ImageIO writers for a mime type and reports the provider of the first
 * one.
 */
package com.aspose.email.internal.imaging;

import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.spi.ImageReaderWriterSpi;

class WriterFormatScanner extends FormatScanner
{
	@Override
	protected Iterator findCodecs(String mimeType)
	{
		return ImageIO.getImageWritersByMIMEType(mimeType);
	}

	@Override
	protected ImageReaderWriterSpi selectProvider(Iterator codecs)
	{
		// Called only when the iterator has an element; the writer instance serves just to reach
		// its provider.
		return ((ImageWriter)codecs.next()).getOriginatingProvider();
	}
}
