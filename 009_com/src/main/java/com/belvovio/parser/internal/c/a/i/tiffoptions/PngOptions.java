/*
 * PNG encoding options: colour type, bit depth, interlacing, filter method and compression level.
 * The defaults (colour type 2, bit depth 8) form a combination validate accepts. The setters do no
 * cross-checking, so an unsupported colour type or depth pairing only fails when validate is
 * called.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.shared.graphics.runtime.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.graphics.xmp.IXmpMeta;

public class PngOptions extends ImageOptionsBase
{
	private int colorType;
	private boolean interlaced;
	private int filterMethod;
	private int compressionLevel;
	private byte bitDepth;

	public PngOptions()
	{
		this.colorType = 2;
		this.filterMethod = 0;
		this.compressionLevel = 6;
		this.bitDepth = 8;
	}

	/**
	 * Colour settings go through the base accessors rather than a field copy, and render context
	 * is assigned directly after the base copy.
	 */
	public PngOptions(PngOptions opt)
	{
		super(opt);
		this.compressionLevel = opt.compressionLevel;
		this.colorType = opt.colorType;
		this.filterMethod = opt.filterMethod;
		this.interlaced = opt.interlaced;
		this.setColorSettings(opt.getColorSettings());
		this.bitDepth = opt.bitDepth;
		this.renderContext = opt.renderContext;
	}

	@Override
	public IXmpMeta getRenderContext()
	{
		return this.renderContext;
	}

	@Override
	protected Object memberwiseClone()
	{
		return new PngOptions(this);
	}

	@Override
	public void setRenderContext(IXmpMeta value)
	{
		this.renderContext = value;
	}

	public int getColorType()
	{
		return this.colorType;
	}

	public void setColorType(int value)
	{
		this.colorType = value;
	}

	public boolean isInterlaced()
	{
		return this.interlaced;
	}

	public void setInterlaced(boolean value)
	{
		this.interlaced = value;
	}

	public int getFilterMethod()
	{
		return this.filterMethod;
	}

	public int getCompressionLevel()
	{
		return this.compressionLevel;
	}

	/**
	 * Accepts 0 through 9 inclusive; any other value throws and leaves the current level
	 * unchanged.
	 */
	public void setCompressionLevel(int value)
	{
		if (value <= 9 && value >= 0)
		{
			this.compressionLevel = value;
		}
		else
		{
			throw new ArgumentOutOfRangeException2("value", "Compresion must be in 0-9 range.");
		}
	}

	public byte getBitDepth()
	{
		return this.bitDepth;
	}

	/**
	 * Checks the bit depth against the colour type. Types 0 and 3 accept 1, 2, 4 or 8; types 2, 4
	 * and 6 accept only 8. Any other colour type, such as 1 or 5, throws
	 * ArgumentOutOfRangeException2.
	 */
	public void validate()
	{
		switch (this.colorType)
		{
			case 0:
				// Masking with 0xff reads the signed byte as unsigned, so a stored value like
				// (byte) 200 is compared as 200 rather than -56.
				if ((this.bitDepth & 0xff) != 1 && (this.bitDepth & 0xff) != 2 && (this.bitDepth & 0xff) != 4 && (this.bitDepth & 0xff) != 8)
				{
					throw new ImageException2("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
				}

				break;

			case 2:
				if ((this.bitDepth & 0xff) != 8)
				{
					throw new ImageException2("Bit depth of 8 bits are supported for RGB images.");
				}

				break;

			case 3:
				if ((this.bitDepth & 0xff) != 1 && (this.bitDepth & 0xff) != 2 && (this.bitDepth & 0xff) != 4 && (this.bitDepth & 0xff) != 8)
				{
					throw new ImageException2("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
				}

				break;

			case 4:
				if ((this.bitDepth & 0xff) != 8)
				{
					throw new ImageException2("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
				}

				break;

			case 6:
				if ((this.bitDepth & 0xff) != 8)
				{
					throw new ImageException2("Bit depth of 8 bits are supported for RGBA images.");
				}

				break;

			default:
				throw new ArgumentOutOfRangeException2();
		}
	}
}
