/*
 * Format detector that recognises a graphics document by passing the base stream to
 * OpenDocumentGraphicsReader.detectFormat and, on a match, supplies an OdfReaderFactory.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.shaded.vendor.imaging.FormatDetector;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

public class OdfSignatureDetector implements FormatDetector
{

	@Override
	public long getSignatureLength()
	{
		// 0x20000 is 131072 bytes, the same limit passed to detectFormat below, so the two values
		// should change together.
		return 0x20000;
	}


	@Override
	public boolean matches(OffsetStream stream, RenderState state)
	{
		return OpenDocumentGraphicsReader.detectFormat(stream.getBaseStream(), 0x20000L, null);
	}


	@Override
	public ImageLoader createLoader()
	{
		return new OdfReaderFactory();
	}
}
