/*
 * Decodes raw CMYK pixel data for a raw image source and flattens a fifth alpha channel against a
 * fixed background color. The constructor converts the RGB color from the options into a four-byte
 * CMYK background. setBuffer then either keeps four-channel data as it is or blends each five-byte
 * pixel down to four bytes with that background. setPixels is rejected, so data enters only as
 * bytes.
 */
package com.belvovio.parser.internal.components.core.imaging.impl.color;

import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.components.core.imaging.impl.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.components.core.imaging.impl.loaders.raw.RawImageSource;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class AlphaImageSource extends RawImageSource
{
	private final RawDataSettings colorModel;
	private final byte[] alphaPalette;

	public AlphaImageSource(TiffOptions options, int pixelCount, int width, int height, RawDataSettings rdi, MemoryScope memoryScope)
	{
		// With no settings the bit depth handed to the raw source is 4; otherwise it is the bits
		// per pixel of the settings' pixel format.
		super(options, pixelCount, width, height, rdi != null ? rdi.getPixelFormat().getBitsPerPixel() : 4, memoryScope);
		this.colorModel = rdi;
		// The background is computed once here and reused for every buffer passed to setBuffer.
		this.alphaPalette = rgbToCmyk(options.getColorSpace());
	}

	@Override
	protected void setBuffer(byte[] buffer, int buffer_size, int bytes_per_line)
	{
		// CMYK32 data, or data with no settings, is used as is, and five-channel data is reduced to four by blending out
		// alpha. Any other format keeps the previous buffer.
		if (this.colorModel == null || PixelFormat.areEqual(this.colorModel.getPixelFormat(), PixelFormat.getCmyk32()))
		{
			this.buffer = buffer;
		}
		else if (PixelFormat.areEqual(this.colorModel.getPixelFormat(), PixelFormat.getCmyk5Channel()))
		{
			// Each five-byte input pixel becomes four output bytes, so a 10-byte buffer of two
			// pixels yields an 8-byte result.
			this.buffer = new byte[(buffer.length / 5) * 4];
			blendAlpha(buffer, this.buffer, this.alphaPalette);
		}

		// The size follows whichever buffer is now current, so for five-channel input it is the
		// reduced four-fifths length.
		this.size = this.buffer.length;
	}

	@Override
	protected void setPixels(int[] pixels, int count, int offset)
	{
		// Integer pixels cannot be loaded into this source; callers must go through setBuffer.
		throw new NotSupportedException();
	}

	// Blends each CMYK pixel with the palette color by its alpha: 255 keeps the pixel, 0 takes the palette.
	private static void blendAlpha(byte[] dblock, byte[] buffer, byte[] palette)
	{
		int index = 0;
		for (int i = 0; i < dblock.length; i += 5)
		{
			// Byte order is four color channels, then alpha as the fifth byte.
			byte alpha = dblock[i + 4];
			byte byte0 = dblock[i];
			byte byte1 = dblock[i + 1];
			byte byte2 = dblock[i + 2];
			byte byte4 = dblock[i + 3];
			// The switch compares signed bytes, so the 255 case matches the stored value -1.
			switch (alpha)
			{
				case (byte)255:
					buffer[index++] = byte0;
					buffer[index++] = byte1;
					buffer[index++] = byte2;
					buffer[index++] = byte4;
					break;
				case 0:
					buffer[index++] = palette[0];
					buffer[index++] = palette[1];
					buffer[index++] = palette[2];
					buffer[index++] = palette[3];
					break;
				default:
					// Because ~alpha & 0xFF equals 255 minus the alpha, the two weights always add
					// up to 1. For alpha 128, channel 200 and background 0, the weights are 0.502
					// and 0.498 and the sum is 100.4 before clamping to a byte.
					double weightA = (alpha & 0xFF) / 255.0;
					double weightB = (~alpha & 0xFF) / 255.0;
					buffer[index++] = TypeHelper.toByteClamped((byte0 & 0xFF) * weightA + (palette[0] & 0xFF) * weightB);
					buffer[index++] = TypeHelper.toByteClamped((byte1 & 0xFF) * weightA + (palette[1] & 0xFF) * weightB);
					buffer[index++] = TypeHelper.toByteClamped((byte2 & 0xFF) * weightA + (palette[2] & 0xFF) * weightB);
					buffer[index++] = TypeHelper.toByteClamped((byte4 & 0xFF) * weightA + (palette[3] & 0xFF) * weightB);
					break;
			}
		}
	}

	/**
	 * Converts RGB to CMYK. Black is the smallest of c, m and y, and the rest is rescaled by 1 -
	 * min. For pure red (255, 0, 0), c=0, m=1, y=1 and min=0, giving bytes 0, 255, 255, 0.
	 */
	private static byte[] rgbToCmyk(Color2 rgb)
	{
		double c = 1 - (rgb.getRedByte() & 0xFF) / 255.0;
		double m = 1 - (rgb.getGreenByte() & 0xFF) / 255.0;
		double y = 1 - (rgb.getBlueByte() & 0xFF) / 255.0;

		double min = MathHelper.min(MathHelper.min(c, m), y);
		// Near-black input would make 1 - min zero and divide by it, so c, m and y are set to 0
		// and only the black channel is kept.
		if (MathHelper.abs(min - 1) < 0.001)
		{
			c = m = y = 0;
		}
		else
		{
			c = (c - min) / (1 - min);
			m = (m - min) / (1 - min);
			y = (y - min) / (1 - min);
		}

		byte[] result = new byte[4];
		// Each value is limited to 0..255 before the byte conversion.
		result[0] = TypeHelper.toByteClamped(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * c)));
		result[1] = TypeHelper.toByteClamped(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * m)));
		result[2] = TypeHelper.toByteClamped(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * y)));
		result[3] = TypeHelper.toByteClamped(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * min)));
		return result;
	}
}
