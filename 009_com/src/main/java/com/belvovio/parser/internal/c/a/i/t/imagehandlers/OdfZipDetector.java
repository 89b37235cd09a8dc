/*
 * Format detector like OdfSignatureDetector but with a larger scan limit; on a match it supplies
 * an OdtReaderFactory, which builds an OtgImage.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.shaded.vendor.imaging.FormatDetector;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

public class OdfZipDetector implements FormatDetector
{

	@Override
	public final long getSignatureLength()
	{
		// 0x200000 is 2097152 bytes, sixteen times the other detector's limit, and matches the
		// value passed to detectFormat.
		return 0x200000;
	}


	@Override
	public final boolean matches(OffsetStream stream, RenderState state)
	{
		return OpenDocumentGraphicsReader.detectFormat(stream.getBaseStream(), 0x200000L, null);
	}


	@Override
	public final ImageLoader createLoader()
	{
		return new OdtReaderFactory();
	}
}
