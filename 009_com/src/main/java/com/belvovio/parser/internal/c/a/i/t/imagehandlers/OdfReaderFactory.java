/*
 * Image loader that wraps the whole given stream in an OdgImage and ignores the render state;
 * OdfSignatureDetector hands it out after a match.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdgImage;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

final class OdfReaderFactory implements ImageLoader
{
	@Override
	public final Image2 load(OffsetStream stream, RenderState state)
	{
		return new OdgImage(stream);
	}
}
