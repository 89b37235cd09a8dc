/*
 * Base of the color converters. process turns the int pixels into bytes through the subclass's
 * convertPixels, then forwards them to the target ImageOutput's encode together with copies of the
 * rectangle and corner points. Subclasses decide only the byte layout of each pixel.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters;

import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

/**
 * Converts pixel colors to the PNG format
 */
public abstract class PixelConverter implements PixelOperation
{
	/**
	 * Receives every converted block and is set once in the constructor.
	 */
	private final ImageOutput target;

	public PixelConverter(ImageOutput target)
	{
		this.target = target;
	}

	@Override
	public void process(Rectangle2 rect, int[] pixels, Point2 topLeft, Point2 bottomRight)
	{
		this.target.encode(rect.copy(),
				this.convertPixels(pixels),
				topLeft.copy(), bottomRight.copy());
	}

	/**
	 * Converts the pixel colors to PNG-supported format.
	 */
    protected abstract byte[] convertPixels(int[] pixels);
}
