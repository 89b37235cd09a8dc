/*
 * Builds a decoder by passing the pixel processor and TIFF tags through, and passing the image
 * source's data rather than the source itself to the base class.
 */
package com.belvovio.parser.internal.lib.core.imaging.internal.decoders;

import com.belvovio.parser.internal.lib.core.imaging.internal.tiff.TiffTagSet;
import com.belvovio.parser.internal.c.a.s.internal.pixels.PixelProcessor;
import com.belvovio.parser.internal.drawing.pen.ImageSource;

public class ImageDecoder extends ImageDecoderBase
{
	public ImageDecoder(PixelProcessor imageInfo, TiffTagSet tags, ImageSource sourceStream)
	{
		super(imageInfo, tags, sourceStream.getData());
	}
}
