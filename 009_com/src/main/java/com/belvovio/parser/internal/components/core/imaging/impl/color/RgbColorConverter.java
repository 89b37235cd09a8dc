/*
 * Feeds RGB pixels through an ICC profile that StreamUtils recognizes as RGB, packing three bytes
 * per pixel and keeping each pixel's own alpha.
 */
package com.belvovio.parser.internal.components.core.imaging.impl.color;

import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.StreamUtils;
import com.belvovio.parser.internal.io2.Stream;

public class RgbColorConverter extends ColorConverterBase
{
	public RgbColorConverter(Stream iccProfile, RenderState renderState, Rectangle2 bounds, boolean direct)
	{
		super(iccProfile, renderState, bounds.copy(), direct);
	}

	@Override
	protected PixelFormat getFormat()
	{
		return PixelFormat.getRgb24();
	}

	@Override
	protected byte[] toBytes(int[] pixels)
	{
		// Alpha is dropped here, leaving three bytes per pixel in r, g, b order.
		byte[] pixelData = new byte[pixels.length * this.getFormat().getChannelCount()];
		for (int i = 0; i < pixels.length; i++)
		{
			pixelData[3 * i] = (byte) (pixels[i] >> 16 & 0xFF); // r
			pixelData[3 * i + 1] = (byte) (pixels[i] >> 8 & 0xFF); // g
			pixelData[3 * i + 2] = (byte) (pixels[i] & 0xFF); // b
		}

		return pixelData;
	}

	@Override
	protected boolean supports(Stream iccProfile)
	{
		return StreamUtils.isRgbProfile(iccProfile);
	}

	/**
	 * Unlike the base version, this keeps the original alpha byte. A pixel 0x80112233 converted to
	 * bytes 0x44, 0x55, 0x66 becomes 0x80445566.
	 */
	@Override
	protected void fillPixels(int[] pixels, byte[] bytes, int channelCount)
	{
		for (int i = 0; i < pixels.length; i++)
		{
			pixels[i] = (pixels[i] & 0xFF000000) | (bytes[i * channelCount] & 0xFF) << 16 | (bytes[i * channelCount + 1] & 0xFF) << 8 | bytes[i * channelCount + 2] & 0xFF;
		}
	}
}
