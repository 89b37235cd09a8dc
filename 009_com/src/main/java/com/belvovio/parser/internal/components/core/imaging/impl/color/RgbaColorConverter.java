/*
 * Despite its name, this converter treats its input as CMYK32 and accepts only profiles that
 * StreamUtils recognizes as CMYK. The base class fillPixels then turns the result into opaque RGB.
 */
package com.belvovio.parser.internal.components.core.imaging.impl.color;

import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.StreamUtils;
import com.belvovio.parser.internal.io2.Stream;

public class RgbaColorConverter extends ColorConverterBase
{
	public RgbaColorConverter(Stream iccProfile, RenderState renderState, Rectangle2 bounds, boolean direct)
	{
		super(iccProfile, renderState, bounds, direct);
	}

	@Override
	protected PixelFormat getFormat()
	{
		return PixelFormat.getCmyk32();
	}

	@Override
	protected byte[] toBytes(int[] pixels)
	{
		// Each int is split into four bytes, highest first, so 0x0A141E28 becomes 0x0A, 0x14,
		// 0x1E, 0x28.
		byte[] pixelData = new byte[pixels.length * this.getFormat().getChannelCount()];
		for (int i = 0; i < pixels.length; i++)
		{
			pixelData[4 * i] = (byte) (pixels[i] >> 24 & 0xFF);
			pixelData[4 * i + 1] = (byte) (pixels[i] >> 16 & 0xFF);
			pixelData[4 * i + 2] = (byte) (pixels[i] >> 8 & 0xFF);
			pixelData[4 * i + 3] = (byte) (pixels[i] & 0xFF);
		}

		return pixelData;
	}

	@Override
	protected boolean supports(Stream iccProfile)
	{
		return StreamUtils.isCmykProfile(iccProfile);
	}
}
