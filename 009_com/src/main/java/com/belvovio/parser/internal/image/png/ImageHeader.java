/*
 * Holds the settings one PNG encode needs: color type, bit depth, size, stride and data length,
 * palette, resolution, interlace flag, and transparency and color-key values with flags saying
 * whether they apply. ImageEncoder fills one either field by field or from PngOptions, then reads
 * it while writing records and rows. getSamplesPerPixel feeds the row and pixel byte counts.
 */
package com.belvovio.parser.internal.image.png;

import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.core.base.engine.imaging.numerics.NumericConverter;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.PngOptions;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class ImageHeader
{
	private ScanState palette;
	private boolean transparent;
	private double horizontalResolution;
	private double verticalResolution;
	/**
	 * Both stay 0 unless set, and write sets them only when the matching flag is on.
	 */
	private int backgroundColor = 0;
	private int colorKey = 0;
	private boolean colorKeyed;
	private boolean resolutionSet;
	private int width;
	private long stride;
	private long dataLength;
	private int height;
	private int colorType;
	private byte bitDepth;
	/**
	 * Holds 1 when the options asked for interlacing, else 0; writeImage reads it back as the
	 * interlaced option.
	 */
	private byte alphaFlag;

	public ImageHeader()
	{
	}
	
	/**
	 * Copies from the options as they stand: color type from getFilterType, height from
	 * getCompression, width from getReserved, palette from getColorSpace; resolutions are read
	 * only when a resource is present and otherwise stay 0.
	 */
	public ImageHeader(PngOptions rhs)
	{
		this.setColorType(rhs.getFilterType());
		this.height = rhs.getCompression();
		this.setResolutionSet(rhs.getResource() != null);
		if (rhs.getResource() != null)
		{
			this.verticalResolution = rhs.getResource().getVerticalResolution();
			this.horizontalResolution = rhs.getResource().getHorizontalResolution();
		}

		this.alphaFlag = NumericConverter.toByte(rhs.isInterlaced() ? 1 : 0, 9);
		this.palette = rhs.getColorSpace();
		this.width = rhs.getReserved();
		this.setBitDepth(rhs.getBitDepth());
	}

	public int getColorKey()
	{
		return colorKey;
	}

	public void setColorKey(int value)
	{
		colorKey = value;
	}

	public byte getBitDepth()
	{
		return bitDepth;
	}

	public void setBitDepth(byte value)
	{
		bitDepth = value;
	}

	public int getColorType()
	{
		return colorType;
	}

	public void setColorType(int value)
	{
		colorType = value;
	}

	/**
	 * Samples per pixel for each PNG color type; other codes throw, and so do getRowByteCount and
	 * getBytesPerPixel, which call this.
	 */
	public int getSamplesPerPixel()
	{
		switch (getColorType())
		{
			case 0:
				return 1;
			case 2:
				return 3;
			case 3:
				return 1;
			case 4:
				return 2;
			case 6:
				return 4;

		}

		throw new ArgumentOutOfRangeException2();
	}

	public boolean isColorKeyed()
	{
		return colorKeyed;
	}

	public void setColorKeyed(boolean value)
	{
		colorKeyed = value;
	}

	public long getDataLength()
	{
		return dataLength;
	}

	public void setDataLength(long value)
	{
		dataLength = value;
	}

	public double getHorizontalResolution()
	{
		return horizontalResolution;
	}

	public byte getAlphaFlag()
	{
		return alphaFlag;
	}

	public ScanState getPalette()
	{
		return palette;
	}

	public int getHeight()
	{
		return height;
	}

	public int getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(int value)
	{
		backgroundColor = value;
	}

	public double getVerticalResolution()
	{
		return verticalResolution;
	}

	public long getStride()
	{
		return stride;
	}

	public void setStride(long value)
	{
		stride = value;
	}

	public boolean isResolutionSet()
	{
		return resolutionSet;
	}

	public void setResolutionSet(boolean value)
	{
		resolutionSet = value;
	}

	public boolean isTransparent()
	{
		return transparent;
	}

	public void setTransparent(boolean value)
	{
		transparent = value;
	}

	public int getWidth()
	{
		return width;
	}

	public int getRowByteCount(int width)
	{
		// Rounds bits up to whole bytes: 8-bit RGB at width 10 gives 8*3*10/8.0 = 30, and 1-bit
		// gray at width 10 gives 1.25, rounded up to 2. It uses the width argument, not the field.
		return NumericConverter.toInt(MathHelper.ceiling(NumericConverter.toInt(getBitDepth(), 6) * getSamplesPerPixel() * width / 8.0), 14);
	}

	public int getBytesPerPixel()
	{
		// Truncates instead: 8-bit RGBA gives 32 >> 3 = 4, while a single sample at any depth
		// below 8 gives 0.
		return NumericConverter.toInt(getBitDepth(), 6) * getSamplesPerPixel() >> 3;
	}
}
