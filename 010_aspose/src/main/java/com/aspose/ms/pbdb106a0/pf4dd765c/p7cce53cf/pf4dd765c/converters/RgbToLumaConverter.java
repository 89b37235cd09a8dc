/*
 * Turns packed RGB pixels into one gray byte each under the gray pixel format, using the weights
 * 0.299, 0.587 and 0.114. The constructor fills a table of 16.16 fixed-point coefficient products
 * for every byte value. convertPixels then gets each luma from three lookups, an add and a 16-bit
 * shift.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters;

import com.aspose.ms.jpeg.codec.PixelEncoder;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelFormat;

public class RgbToLumaConverter
	extends PixelEncoder
{
	private static final int SHIFT_BITS = 16;
	private static final int BLUE_CB_BLOCK = 1280;
	private static final int GREEN_CR_BLOCK = 1792;
	private static final int BLUE_Y_BLOCK = 512;
	private static final int CHROMA_BIAS = 8388608;
	private static final int GREEN_CB_BLOCK = 1024;
	private static final int RED_CR_BLOCK = 1536;
	private static final int GREEN_Y_BLOCK = 256;
	private static final int ROUNDING_HALF = 32768;
	private static final int RED_CB_BLOCK = 768;
	private static final int RED_Y_BLOCK = 0;
	private static final int TABLE_SIZE = 2048;
	/**
	 * Eight 256-entry blocks at the *_BLOCK offsets; entry i holds a coefficient times i, and
	 * convertPixels reads only the three Y blocks.
	 */
	private final int[] lumaTable;

	public RgbToLumaConverter(ExportContext encoder)
	{
		this.innerEncoder = encoder;
		this.colorModel = PixelFormat.gray();
		this.lumaTable = new int[TABLE_SIZE];

		// Fixed-point (16.16) coefficient tables, one block of 256 entries per coefficient
		for (int i = 0; i <= 0xFF; i++)
		{
			this.lumaTable[i + RED_Y_BLOCK] = toFixed16(0.299) * i;
			this.lumaTable[i + GREEN_Y_BLOCK] = toFixed16(0.587) * i;
			// The rounding half is added once, in the blue block, so the shift rounds to nearest
			// instead of truncating.
			this.lumaTable[i + BLUE_Y_BLOCK] = (toFixed16(0.114) * i) + ROUNDING_HALF;

			this.lumaTable[i + RED_CB_BLOCK] = -toFixed16(0.16874) * i;
			this.lumaTable[i + GREEN_CB_BLOCK] = -toFixed16(0.33126) * i;
			this.lumaTable[i + BLUE_CB_BLOCK] = (toFixed16(0.5) * i) + CHROMA_BIAS + ROUNDING_HALF - 1;

			this.lumaTable[i + RED_CR_BLOCK] = -toFixed16(0.41869) * i;
			this.lumaTable[i + GREEN_CR_BLOCK] = -toFixed16(0.08131) * i;
		}
	}

	@Override
	protected void convertPixels(int[] src, byte[] dest)
	{
		int destIndex = 0;
		for (int i = 0; i < src.length; i++)
		{
			int argb = src[i];
			byte red = (byte)((argb >> 16) & 255);
			byte green = (byte)((argb >> 8) & 255);
			byte blue = (byte)(argb & 255);
			// Example: white sums 65536 × 255 + 32768, and the shift gives 255.
			dest[destIndex++] = (byte)(this.lumaTable[(red & 255) + RED_Y_BLOCK] + this.lumaTable[(green & 255) + GREEN_Y_BLOCK] + this.lumaTable[(blue & 255) + BLUE_Y_BLOCK] >> 16);
		}
	}

	/**
	 * Rounds half up for these positive inputs, e.g. 0.299 becomes 19595.
	 */
	private static int toFixed16(double d)
	{
		return (int)((d * 65536.0D) + 0.5D);
	}
}
