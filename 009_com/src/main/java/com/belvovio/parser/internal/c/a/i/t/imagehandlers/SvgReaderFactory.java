/*
 * Image loader that builds an SvgImage from an already parsed SVG element state, taking its size
 * from SvgLoaderSettings; the stream argument is not read.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.svgloading.SvgLoaderSettings;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.formats.svg.SvgImage;
import com.belvovio.parser.internal.svg.element.SvgElementState;

class SvgReaderFactory implements ImageLoader
{
	/**
	 * Leaves the element state null, and load passes that null on to SvgLoaderSettings.
	 */
	public SvgReaderFactory()
	{
	}

	public SvgReaderFactory(SvgElementState elementState)
	{
		this.elementState = elementState;
	}


	@Override
	public Image2 load(OffsetStream stream, RenderState state)
	{
		SvgLoaderSettings settings = new SvgLoaderSettings(this.elementState, state);
		SvgImage svg = SvgImage.fromLoader(settings.getWidth(), settings.getHeight(), settings);
		// The render state's tag is copied only when both the state and its tag are non-null.
		if (state != null && state.getTag() != null)
		{
			svg.setTag(state.getTag());
		}
		return svg;
	}


	private SvgElementState elementState;
}
