/*
 * Turns packed RGB pixels into three bytes each (Y, Cb and Cr) under the YCC pixel format. The
 * constructor precomputes 16.16 fixed-point products of the JPEG conversion weights with every
 * byte value. convertPixels adds three table entries per component and shifts right by 16 to get
 * each byte.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters;

import com.aspose.ms.jpeg.codec.PixelEncoder;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelFormat;

public class RgbToYCbCrConverter
	extends PixelEncoder
{
	private static final int SHIFT_BITS = 16;
	private static final int CB_BLUE_BLOCK = 1280;
	private static final int CR_BLUE_BLOCK = 1792;
	private static final int Y_BLUE_BLOCK = 512;
	private static final int CHROMA_BIAS = 8388608;
	private static final int CB_GREEN_BLOCK = 1024;
	private static final int CR_GREEN_BLOCK = 1536;
	private static final int Y_GREEN_BLOCK = 256;
	private static final int ROUNDING_HALF = 32768;
	private static final int CB_RED_BLOCK = 768;
	private static final int CR_RED_BLOCK = 1280;
	private static final int Y_RED_BLOCK = 0;
	private static final int TABLE_SIZE = 2048;
	/**
	 * Because Cr reads the Cb blue block for its red term, Cr also receives the 128 bias and
	 * rounding term stored there.
	 */
	private final int[] ycbcrTable;

	public RgbToYCbCrConverter(ExportContext encoder)
	{
		this.innerEncoder = encoder;
		this.colorModel = PixelFormat.ycc();
		this.ycbcrTable = new int[TABLE_SIZE];

		// Fixed-point (16.16) coefficient tables; Cb blue and Cr red share one block (both 0.5)
		for (int i = 0; i <= 255; i++)
		{
			this.ycbcrTable[i + Y_RED_BLOCK] = toFixed16(0.299) * i;
			this.ycbcrTable[i + Y_GREEN_BLOCK] = toFixed16(0.587) * i;
			// Adding 32768, half of one unit, once per sum makes the final shift round to nearest.
			this.ycbcrTable[i + Y_BLUE_BLOCK] = (toFixed16(0.114) * i) +
				ROUNDING_HALF;

			this.ycbcrTable[i + CB_RED_BLOCK] = -toFixed16(0.16874) * i;
			this.ycbcrTable[i + CB_GREEN_BLOCK] = -toFixed16(0.33126) * i;
			this.ycbcrTable[i + CB_BLUE_BLOCK] = (toFixed16(0.5) * i) + CHROMA_BIAS +
				ROUNDING_HALF - 1;

			this.ycbcrTable[i + CR_GREEN_BLOCK] = -toFixed16(0.41869) * i;
			this.ycbcrTable[i + CR_BLUE_BLOCK] = -toFixed16(0.08131) * i;
		}
	}

	@Override
	protected void convertPixels(int[] src, byte[] dest)
	{
		// dest must hold exactly three bytes per pixel; otherwise the method throws before writing
		// anything.
		if (src.length * 3 != dest.length)
		{
			throw new IllegalArgumentException("Cannot convert colors.");
		}

		int destIndex = 0;
		for (int i = 0; i < src.length; i++)
		{
			int argb = src[i];
			byte red = (byte)((argb >> 16) & 255);
			byte green = (byte)((argb >> 8) & 255);
			byte blue = (byte)(argb & 255);

			// Example: RGB(255,0,0) sums to 5029493 for Y, 5601330 for Cb and 16777215 for Cr,
			// which shift to 76, 85 and 255.
			dest[destIndex++] = (byte)(ycbcrTable[(red & 255) + Y_RED_BLOCK] +
				ycbcrTable[(green & 255) + Y_GREEN_BLOCK] +
				ycbcrTable[(blue & 255) + Y_BLUE_BLOCK] >> 16);

			dest[destIndex++] = (byte)(ycbcrTable[(red & 255) + CB_RED_BLOCK] +
				ycbcrTable[(green & 255) + CB_GREEN_BLOCK] +
				ycbcrTable[(blue & 255) + CB_BLUE_BLOCK] >> 16);

			dest[destIndex++] = (byte)(ycbcrTable[(red & 255) + CR_RED_BLOCK] +
				ycbcrTable[(green & 255) + CR_GREEN_BLOCK] +
				ycbcrTable[(blue & 255) + CR_BLUE_BLOCK] >> 16);
		}
	}

	/**
	 * 0.5 maps exactly to 32768, the same value as the rounding half.
	 */
	private static int toFixed16(double d)
	{
		return (int)((d * 65536.0D) + 0.5D);
	}
}
