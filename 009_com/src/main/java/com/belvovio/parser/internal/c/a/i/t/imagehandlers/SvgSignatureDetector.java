/*
 * Format detector that parses the candidate SVG in matches and passes the parsed element state to
 * the loader it creates. matches must therefore run before createLoader for the loader to receive
 * that state.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.shaded.vendor.imaging.FormatDetector;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.formats.svg.SvgImage;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.svg.element.SvgElementState;

public class SvgSignatureDetector implements FormatDetector
{

	@Override
	public long getSignatureLength()
	{
		return 0x4000;
	}


	@Override
	public boolean matches(OffsetStream stream, RenderState state)
	{
		if (baseStream == null || elementState == null || baseStream != stream.getBaseStream())
		{
			this.elementState = SvgImage.readDocument(stream);
		}
		// A match needs a parsed state whose level is above zero; a null state from readDocument
		// means no match.
		return this.elementState != null && this.elementState.getLevel() > 0;
	}


	@Override
	public ImageLoader createLoader()
	{
		SvgElementState element = this.elementState;
		// The cached state is handed over and cleared, so the next call to matches parses the
		// document again.
		this.elementState = null;
		baseStream = null;
		return element != null ? new SvgReaderFactory(element) : new SvgReaderFactory();
	}


	private Stream baseStream;
	private SvgElementState elementState;
}
