/*
 * Describes a pixel layout by its per-channel bit widths, a color-mode number and a name, and
 * caches the common layouts as shared instances. The constructor sums the widths and builds a
 * description string. Equality, hashing and toString all rely on that description, so two formats
 * match when their name and channel widths match. Factory methods that take a bit depth return the
 * cached instance for 8 bits and a new instance for any other depth.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;

public class PixelFormat {
	private static final PixelFormat rgb32Format = new PixelFormat(new int[]{8, 8, 8, 8}, 1, "Rgb32Bpp");
	private static final PixelFormat cmyk32Format = new PixelFormat(new int[]{8, 8, 8, 8}, 4, "CMYK");
	private static final PixelFormat rgb24Format = new PixelFormat(new int[]{8, 8, 8}, 1, "Rgb24Bpp");
	private static final PixelFormat rgb16Bpp555Format = new PixelFormat(new int[]{5, 5, 5, 1}, 1, "Rgb16Bpp555");
	private static final PixelFormat rgb16Bpp565Format = new PixelFormat(new int[]{5, 6, 5}, 1, "Rgb16Bpp565");
	private static final PixelFormat rgbIndexed8Format = new PixelFormat(new int[]{8}, 1, "RgbIndexed8Bpp");
	private static final PixelFormat rgbIndexed4Format = new PixelFormat(new int[]{4}, 1, "RgbIndexed4Bpp");
	private static final PixelFormat rgbIndexed2Format = new PixelFormat(new int[]{2}, 1, "RgbIndexed2Bpp");
	private static final PixelFormat rgbIndexed1Format = new PixelFormat(new int[]{1}, 1, "RgbIndexed1Bpp");
	private static final PixelFormat yCbCrFormat = new PixelFormat(new int[]{8, 8, 8}, 3, "YCbCr");
	private static final PixelFormat grayscaleFormat = new PixelFormat(new int[]{8}, 0, "Grayscale");
	private static final PixelFormat yccKFormat = new PixelFormat(new int[]{8, 8, 8, 8}, 5, "YCCK");
	private static final PixelFormat rgba32Format = new PixelFormat(new int[]{8, 8, 8, 8}, 2, "RGBA32Bpp");
	private static final PixelFormat rgb24BppFormat = new PixelFormat(new int[]{8, 8, 8}, 2, "RGB24Bpp");
	private static final PixelFormat grayscaleAlpha16Format = new PixelFormat(new int[]{8, 8}, 0, "GrayscaleAlpha16Bpp");
	/**
	 * Kept as the array passed to the constructor; getChannelBits hands out copies.
	 */
	private final int[] channelBits;
	/**
	 * Sum of the channel widths; for example {5, 6, 5} gives 16.
	 */
	private int totalBits;
	/**
	 * Built once in the constructor and used as the identity key for equals and hashCode.
	 */
	private String description;
	/**
	 * The numbers used here line up with the ColorSpaceType numbering, for example 0 for
	 * grayscale, 3 for YCbCr, 4 for CMYK and 5 for YCCK.
	 */
	private final int colorMode;
	private final String name;


	public PixelFormat(int[] channelBits, int colorMode, String name) {
		this.channelBits = channelBits;
		this.colorMode = colorMode;
		this.name = name;
		totalBits = 0;
		// Commas go only between channels. For example, name Rgb16Bpp555 with widths {5,5,5,1}
		// yields "Rgb16Bpp555, used channels: 5,5,5,1" and a total of 16 bits.
		description = StringUtil.concat(new String[]{name, ", used channels: "});
		for (int i = 0; i < channelBits.length; i++) {
			totalBits += channelBits[i];
			description = StringUtil.appendObject(description, channelBits[i]);

			if (i < channelBits.length - 1) {
				description = StringUtil.append(description, ',');
			}
		}
	}

	public static PixelFormat getRgb32Format() {
		return rgb32Format;
	}

	public static PixelFormat getCmyk32Format() {
		return cmyk32Format;
	}

	/**
	 * Not cached: each call builds a new five-channel, 40-bit instance. The instances equal each
	 * other by description but differ from cmyk32Format, whose widths are 8,8,8,8.
	 */
	public static PixelFormat getCmyk40Format() {
		return new PixelFormat(new int[]{8, 8, 8, 8, 8}, 4, "CMYK");
	}

	public static PixelFormat getRgb24Format() {
		return rgb24Format;
	}

	public static PixelFormat getRgb16Bpp555Format() {
		return rgb16Bpp555Format;
	}

	public static PixelFormat getRgb16Bpp565Format() {
		return rgb16Bpp565Format;
	}

	public static PixelFormat getRgbIndexed8Format() {
		return rgbIndexed8Format;
	}

	public static PixelFormat getRgbIndexed4Format() {
		return rgbIndexed4Format;
	}

	public static PixelFormat getRgbIndexed2Format() {
		return rgbIndexed2Format;
	}

	public static PixelFormat getRgbIndexed1Format() {
		return rgbIndexed1Format;
	}

	public static PixelFormat getYCbCrFormat() {
		return yCbCrFormat;
	}

	public static PixelFormat getGrayscaleFormat() {
		return grayscaleFormat;
	}

	public static PixelFormat getYccKFormat() {
		return yccKFormat;
	}

	public static PixelFormat getRgba32Format() {
		return rgba32Format;
	}

	public static PixelFormat getRgb24BppFormat() {
		return rgb24BppFormat;
	}

	public static PixelFormat getGrayscaleAlpha16Format() {
		return grayscaleAlpha16Format;
	}

	public final int getColorMode() {
		return colorMode;
	}

	public final int getTotalBitsPerPixel() {
		return totalBits;
	}

	public final int getChannelCount() {
		return channelBits.length;
	}

	public final int[] getChannelBits() {
		// The copy stops callers from changing this format's channel widths.
		int[] returnVal = new int[channelBits.length];
		System.arraycopy(channelBits, 0, returnVal, 0, channelBits.length);
		return returnVal;
	}

	public final String getName() {
		return name;
	}

	/**
	 * For example, bpp 16 yields a new format described as "Grayscale, used channels: 16", while
	 * bpp 8 returns the shared grayscaleFormat.
	 */
	public static PixelFormat getGrayscaleFormat(int bpp) {
		if (bpp == 8) {
			return grayscaleFormat;
		}
		return new PixelFormat(new int[]{bpp}, 0, "Grayscale");
	}

	public static PixelFormat getRgbFormat(int bpp) {
		// For 8 bits the shared format named RGB24Bpp is returned, but other depths get the name
		// "RGB". A 3×8 "RGB" format built elsewhere would therefore not equal it.
		if (bpp == 8) {
			return rgb24BppFormat;
		}
		return new PixelFormat(new int[]{bpp, bpp, bpp}, 2, "RGB");
	}

	public static PixelFormat getYCbCrFormat(int bpp) {
		if (bpp == 8) {
			return yCbCrFormat;
		}
		return new PixelFormat(new int[]{bpp, bpp, bpp}, 3, "YCbCr");
	}

	public static PixelFormat getCmykFormat(int bpp) {
		if (bpp == 8) {
			return cmyk32Format;
		}
		return new PixelFormat(new int[]{bpp, bpp, bpp, bpp}, 4, "CMYK");
	}

	public static PixelFormat getYccKFormat(int bpp) {
		if (bpp == 8) {
			return yccKFormat;
		}
		return new PixelFormat(new int[]{bpp, bpp, bpp, bpp}, 5, "YCCK");
	}

	/**
	 * Null-tolerant: two nulls are equal, one null is not, and otherwise the descriptions are
	 * compared.
	 */
	public static boolean formatsEqual(PixelFormat p1, PixelFormat p2) {
		boolean returnVal = false;
		if (!ObjectUtils.referenceEquals(p1, null) && !ObjectUtils.referenceEquals(p2, null)) {
			returnVal = StringUtil.stringEquals(p1.description, p2.description);
		} else if (ObjectUtils.referenceEquals(p1, null) && ObjectUtils.referenceEquals(p2, null)) {
			returnVal = true;
		}
		return returnVal;
	}

	@Override
	public boolean equals(Object obj) {
		boolean returnVal = false;
		// Null and non-PixelFormat arguments give false. colorMode is not compared, so formats
		// that differ only in color mode are equal.
		if (TypeCaster.isInstanceOf(obj, PixelFormat.class)) {
			returnVal = StringUtil.stringEquals(((PixelFormat)obj).description, description);
		}
		return returnVal;
	}

	@Override
	public int hashCode() {
		// Stays consistent with equals because both use the description.
		return description.hashCode();
	}

	@Override
	public String toString() {
		return description;
	}
}
