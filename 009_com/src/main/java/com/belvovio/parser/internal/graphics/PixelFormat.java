/*
 * Describes a pixel layout as per-channel bit widths, a color-model code and a caption. The
 * constructor derives the total bits per pixel and a text description from these. Shared instances
 * cover common layouts, and the of... factories return them when the requested widths match and
 * build new instances otherwise. Equality, hashing and toString rest on the description alone, so
 * two formats with the same caption and widths are equal even when their model code or indexed
 * flag differs.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class PixelFormat {

	/**
	 * The model codes used here, 0 to 6, line up with the numbers ColorType registers. RGB and
	 * indexed layouts use 1, RGBA and the plain RGB factories use 2.
	 */
	private static final PixelFormat RGB32 = new PixelFormat(new int[] { 8, 8, 8, 8 },
			1, "Rgb32Bpp");

	private static final PixelFormat CMYK32 = new PixelFormat(new int[] { 8, 8, 8, 8 },
			4, "CMYK");

	private static final PixelFormat RGB24 = new PixelFormat(new int[] { 8, 8, 8 },
            1, "Rgb24Bpp");

    private static final PixelFormat RGB16_555 = new PixelFormat(new int[] { 5, 5, 5, 1 },
            1, "Rgb16Bpp555");
    private static final PixelFormat RGB16_565 = new PixelFormat(new int[] { 5, 6, 5 },
            1, "Rgb16Bpp565");

	private static final PixelFormat INDEXED8 =
			new PixelFormat(new int[] { 8 }, 1,
					"RgbIndexed8Bpp", true);

	private static final PixelFormat INDEXED4 =
			new PixelFormat(new int[] { 4 }, 1,
					"RgbIndexed4Bpp", true);

	private static final PixelFormat INDEXED2 =
			new PixelFormat(new int[] { 2 }, 1,
					"RgbIndexed2Bpp", true);

	private static final PixelFormat INDEXED1 =
			new PixelFormat(new int[] { 1 }, 1,
					"RgbIndexed1Bpp", true);

	private static final PixelFormat YCBCR = new PixelFormat(new int[] { 8, 8, 8 },
			3, "YCbCr");

	private static final PixelFormat GRAYSCALE = new PixelFormat(new int[] { 8 },
			0, "Grayscale");

	private static final PixelFormat YCCK = new PixelFormat(new int[] { 8, 8, 8, 8 },
			5, "YCCK");

    private static final PixelFormat RGBA32 = new PixelFormat(new int[] { 8, 8, 8, 8 },
            2, "RGBA32Bpp");

    /**
     * Same widths as RGB24 but with code 2 and its own caption, so it is not equal to RGB24.
     * ofRgb(8) returns this one.
     */
    private static final PixelFormat RGB24Alt = new PixelFormat(new int[] { 8, 8, 8 },
            2, "RGB24Bpp");

    private static final PixelFormat GRAYSCALE_ALPHA16 = new PixelFormat(new int[] { 8, 8 },
            0, "GrayscaleAlpha16Bpp");

    private static final PixelFormat GRAYSCALE_FLOAT32 = new PixelFormat(new int[] { 32 },
			0, "GrascaleFloat32Bpp");

    private final int[] channelBits;
	private final String caption;
	private final int pixelFormat;
	private final boolean indexed;

	private int bitsPerPixel;
	private String description;

	PixelFormat(int[] channelBits, int pixelFormat, String caption) {
		this(channelBits, pixelFormat, caption, false);
	}

	/**
	 * The array is stored without copying, but bitsPerPixel and description are computed once
	 * here. Editing the caller's array later changes the channels without updating those two.
	 */
	PixelFormat(int[] channelBits, int pixelFormat, String caption, boolean indexed) {
		this.channelBits = channelBits;
		this.pixelFormat = pixelFormat;
		this.caption = caption;
		this.indexed = indexed;
		int bpp = 0;
		// For example, channels {5,5,5,1} with caption Rgb16Bpp555 give 16 bits per pixel and the
		// description "Rgb16Bpp555, used channels: 5,5,5,1".
		String descr = StringHelper.concatAll(new String[] { caption, ", used channels: " });
		for (int i = 0; i < channelBits.length; ++i) {
			bpp += channelBits[i];
			descr = StringHelper.appendInt(descr, channelBits[i]);
			if (i < channelBits.length - 1) {
				descr = StringHelper.appendChar(descr, ',');
			}
		}
		this.bitsPerPixel = bpp;
		this.description = descr;
	}

	/**
	 * Always builds a new, non-indexed instance, even when the widths match a shared format.
	 */
	public static PixelFormat create(int[] channelBits, int pixelFormat, String caption) {
		return new PixelFormat(channelBits, pixelFormat, caption);
	}

	public static PixelFormat getRgb32() {
		return PixelFormat.RGB32;
	}

    public static PixelFormat getCmyk32() {
        return PixelFormat.CMYK32;
    }

	/**
	 * A new instance on each call, with five 8-bit channels and 40 bits per pixel. It shares the
	 * CMYK caption with CMYK32 but is not equal to it, since the channel list differs.
	 */
	public static PixelFormat getCmyk5Channel() {
		return new PixelFormat(new int[] { 8, 8, 8, 8, 8 },
				4, "CMYK");
	}

	public static PixelFormat getRgb24() {
		return PixelFormat.RGB24;
	}

    public static PixelFormat getRgb16555() {
        return PixelFormat.RGB16_555;
    }

    public static PixelFormat getRgb16565() {
        return PixelFormat.RGB16_565;
    }

	public static PixelFormat getIndexed8() {
		return PixelFormat.INDEXED8;
	}

	public static PixelFormat getIndexed4() {
		return PixelFormat.INDEXED4;
	}

	public static PixelFormat getIndexed2() {
		return PixelFormat.INDEXED2;
	}

	public static PixelFormat getIndexed1() {
		return PixelFormat.INDEXED1;
	}

	public static PixelFormat getYCbCr() {
		return PixelFormat.YCBCR;
	}

    public static PixelFormat getGrayscale() {
        return PixelFormat.GRAYSCALE;
    }

    public static PixelFormat getYcck() {
        return PixelFormat.YCCK;
    }

    public static PixelFormat getRgba32() {
        return PixelFormat.RGBA32;
    }

    public static PixelFormat getRgb24Alt() {
        return PixelFormat.RGB24Alt;
    }

    public static PixelFormat getGrayscaleAlpha16() {
        return PixelFormat.GRAYSCALE_ALPHA16;
    }

	public static PixelFormat getGrayscaleFloat32() {
		return PixelFormat.GRAYSCALE_FLOAT32;
	}

	public int getPixelFormat() {
		return this.pixelFormat;
	}

	public int getBitsPerPixel() {
		return this.bitsPerPixel;
	}

	public int getChannelCount() {
		return this.channelBits.length;
	}

	/**
	 * Returns a copy, so callers cannot change the widths the format reports.
	 */
	public int[] getChannelBits() {
		return this.channelBits.clone();
	}

	public String getCaption() {
		return this.caption;
	}

	public final boolean isIndexed() {
		return this.indexed;
	}

	/**
	 * Only 8 returns the shared instance. ofGrayscale(16) builds a new one with description
	 * "Grayscale, used channels: 16", which is not equal to GRAYSCALE.
	 */
	public static PixelFormat ofGrayscale(int bits) {
		if (bits == 8) return GRAYSCALE;
		return new PixelFormat(new int[] { bits }, 0, "Grayscale");
	}

	public static PixelFormat ofGrayscaleAlpha(int bits) {
		return ofGrayscaleAlpha(bits, bits);
	}

	public static PixelFormat ofGrayscaleAlpha(int bits, int alphaBits) {
		if (bits == 8 && alphaBits == 8) return GRAYSCALE_ALPHA16;
		return new PixelFormat(new int[] { bits, alphaBits }, 0, "GrayscaleAlpha");
	}

	/**
	 * ofRgb(5) gives three 5-bit channels with caption RGB, 15 bits per pixel, and code 2.
	 */
	public static PixelFormat ofRgb(int bits) {
		if (bits == 8) return RGB24Alt;
		return new PixelFormat(new int[] { bits, bits, bits }, 2, "RGB");
	}

	public static PixelFormat ofRgb(int rBits, int gBits, int bBits) {
		if (rBits == 8 && gBits == 8 && bBits == 8) return RGB24Alt;
		return new PixelFormat(new int[] { rBits, gBits, bBits }, 2, "RGB");
	}

	public static PixelFormat ofRgba(int bits) {
		if (bits == 8) return RGBA32;
		return new PixelFormat(new int[] { bits, bits, bits, bits }, 2, "RGBA");
	}

	public static PixelFormat ofRgba(int rBits, int gBits, int bBits, int aBits) {
		if (rBits == 8 && gBits == 8 && bBits == 8 && aBits == 8) return RGBA32;
		return new PixelFormat(new int[] { rBits, gBits, bBits, aBits }, 2, "RGBA");
	}

	/**
	 * Widths 1, 2, 4 and 8 return the shared instances. Any other width gets a caption built from
	 * the number, so 16 gives RgbIndexed16Bpp.
	 */
	public static PixelFormat ofIndexed(int bits) {
		switch (bits) {
			case 1: return INDEXED1;
			case 2: return INDEXED2;
			case 4: return INDEXED4;
			case 8: return INDEXED8;
		}
		return new PixelFormat(new int[] { bits }, 1,
			StringHelper.concatAll(new String[] { "RgbIndexed", IntConverter.toStringValue(bits), "Bpp" }));
	}

	public static PixelFormat ofYCbCr(int bits) {
		if (bits == 8) return YCBCR;
		return new PixelFormat(new int[] { bits, bits, bits }, 3, "YCbCr");
	}

	public static PixelFormat ofYCbCr(int yBits, int cbBits, int crBits) {
		if (yBits == 8 && cbBits == 8 && crBits == 8) return YCBCR;
		return new PixelFormat(new int[] { yBits, cbBits, crBits }, 3, "YCbCr");
	}

	public static PixelFormat ofCmyk(int bits) {
		if (bits == 8) return CMYK32;
		return new PixelFormat(new int[] { bits, bits, bits, bits }, 4, "CMYK");
	}

	public static PixelFormat ofCmyk(int cBits, int mBits, int yBits, int kBits) {
		if (cBits == 8 && mBits == 8 && yBits == 8 && kBits == 8) return CMYK32;
		return new PixelFormat(new int[] { cBits, mBits, yBits, kBits }, 4, "CMYK");
	}

	/**
	 * Never returns a shared instance, even when every width is 8.
	 */
	public static PixelFormat ofCmykAlpha(int cBits, int mBits, int yBits, int kBits, int aBits) {
		return new PixelFormat(new int[] { cBits, mBits, yBits, kBits, aBits }, 4, "CMYKA");
	}

	public static PixelFormat ofYcck(int bits) {
		if (bits == 8) return YCCK;
		return new PixelFormat(new int[] { bits, bits, bits, bits }, 5, "YCCK");
	}

	public static PixelFormat ofCieLab(int lBits, int aBits, int bBits) {
		return new PixelFormat(new int[] { lBits, aBits, bBits }, 6, "CieLab");
	}

	public static boolean notEqual(PixelFormat a, PixelFormat b) {
		return !areEqual(a, b);
    }

	/**
	 * Same reference, including both null, gives true. Exactly one null gives false. Otherwise the
	 * descriptions are compared.
	 */
	public static boolean areEqual(PixelFormat a, PixelFormat b) {
		if (a == b) {
            return true;
		}
		if (a == null || b == null) {
            return false;
        }

		boolean result = false;
		if (!ObjectHelper.referenceEquals(a, null) && !ObjectHelper.referenceEquals(b, null)) {
            result =
					StringHelper.equalsSafe(a.description, b.description);
        } else if (ObjectHelper.referenceEquals(a, null) && ObjectHelper.referenceEquals(b, null)) {
            result = true;
        }

        return result;
    }

	/**
	 * Consistent with hashCode, since both use only the description.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj instanceof PixelFormat) {
			return StringHelper.equalsSafe(((PixelFormat)obj).description, this.description);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.description.hashCode();
	}

	@Override
	public String toString() {
		return this.description;
	}
}
