package com.belvovio.parser.internal.components.graphics.engine.imaging.options;

import com.belvovio.parser.internal.components.graphics.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.drawing2.ColorContext;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/**
 * Holds PNG encoding settings. Value checks happen only in setCompression and validateColorType.
 */
public class PngOptions extends ColorContext
{
	public PngOptions()
	{
	}

	// Gets or sets the value checked by validateColorType (0, 2, 3, 4 or 6). The default value is 2.
	public int getFilterType()
	{
		return filterType;
	}

	/**
	 * The value is stored without checking; an unsupported value is rejected only when
	 * validateColorType runs.
	 */
	public void setFilterType(int value)
	{
		filterType = value;
	}

	private int filterType = 2;

	// Gets or sets a value indicating whether the image is interlaced. The default value is false.
	public boolean isInterlaced()
	{
		return interlaced;
	}

	public void setInterlaced(boolean value)
	{
		interlaced = value;
	}

	private boolean interlaced = false;

	// Gets a reserved value. The default value is 0.
	public int getReserved()
	{
		return reserved;
	}

	private int reserved = 0;

	// Gets or sets the compression level, 0 to 9. The default value is 6.
	public int getCompression()
	{
		return compression;
	}

	public void setCompression(int value)
	{
		// An out-of-range value throws and keeps the previous compression.
		if (value <= 9 && value >= 0)
		{
			compression = value;
		}
		else
		{
			throw new ArgumentOutOfRangeException2("value", "Compresion must be in 0-9 range.");
		}
	}

	private int compression = 6;

	// Gets or sets the bit depth. The default value is 8.
	public byte getBitDepth()
	{
		return bitDepth;
	}

	/**
	 * The value is stored without checking; validateColorType later checks it against the color
	 * type.
	 */
	public void setBitDepth(byte value)
	{
		bitDepth = value;
	}

	private byte bitDepth = 8;

	/**
	 * Grayscale and palette types accept 1, 2, 4 or 8 bits. RGB, RGBA and grayscale with alpha
	 * accept only 8. Any other type throws ArgumentOutOfRangeException2 with no message.
	 */
	public void validateColorType()
	{
		switch (this.getFilterType())
		{
			case 0: // Grayscale.
				if (NumericConverter.convert(this.getBitDepth(), 6) != 1 && NumericConverter.convert(this.getBitDepth(), 6) != 2 && NumericConverter.convert(this.getBitDepth(), 6) != 4 && NumericConverter.convert(this.getBitDepth(), 6) != 8)
				{
					throw new ChainedParseException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
				}

				break;

			case 2: // RGB.
				if (NumericConverter.convert(this.getBitDepth(), 6) != 8)
				{
					throw new ChainedParseException("Bit depth of 8 bits are supported for RGB images.");
				}

				break;

			case 6: // RGBA.
				if (NumericConverter.convert(this.getBitDepth(), 6) != 8)
				{
					throw new ChainedParseException("Bit depth of 8 bits are supported for RGBA images.");
				}

				break;

			case 4: // Grayscale + alpha channel.
				if (NumericConverter.convert(this.getBitDepth(), 6) != 8)
				{
					throw new ChainedParseException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
				}

				break;

			case 3: // Palette.
				if (NumericConverter.convert(this.getBitDepth(), 6) != 1 && NumericConverter.convert(this.getBitDepth(), 6) != 2 && NumericConverter.convert(this.getBitDepth(), 6) != 4 && NumericConverter.convert(this.getBitDepth(), 6) != 8)
				{
					throw new ChainedParseException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
				}

				break;

			default:

				throw new ArgumentOutOfRangeException2();
		}
	}
}
