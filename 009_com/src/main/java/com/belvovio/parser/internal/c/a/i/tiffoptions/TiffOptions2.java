/*
 * TIFF writing options with field defaults of version 6, three samples of 8 bits, planar
 * configuration 4, little-endian order and the predictor on. Copying runs the base copy
 * constructor and then copyFrom, which overwrites every field of this class. Setting a non-null
 * render context binds it through a new ContextBinder.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.core.shared.graphics.runtime.binding.ContextBinder;
import com.belvovio.parser.internal.core.shared.graphics.xmp.IXmpMeta;

public class TiffOptions2 extends ImageOptionsBase
{
	private int version = 6;
	/**
	 * Left at 0 by default; no setter exists, so only copying from another instance changes it.
	 */
	private short compressionType;
	private short samplesPerPixel = 3;
	private short bitsPerSample = 8;
	private short planarConfig = 4;
	private boolean bigEndian = false;
	private boolean usePredictor = true;
	private byte formatVersion = 1;

	public TiffOptions2()
	{
	}

	public TiffOptions2(TiffOptions2 tiffOptions)
	{
		super(tiffOptions);
		this.copyFrom(tiffOptions);
	}

	@Override
	public IXmpMeta getRenderContext()
	{
		return this.renderContext;
	}

	@Override
	public void setRenderContext(IXmpMeta value)
	{
		this.renderContext = value;
		// A null value is stored without binding. Each non-null assignment binds using a fresh
		// binder that is not kept afterwards.
		if (this.renderContext != null)
		{
			ContextBinder binder = new ContextBinder();
			binder.bind(this.renderContext);
		}

	}

	public int getVersion()
	{
		return this.version;
	}

	public short getCompressionType()
	{
		return this.compressionType;
	}

	public final byte getFormatVersion()
	{
		return this.formatVersion;
	}

	public short getSamplesPerPixel()
	{
		return this.samplesPerPixel;
	}

	public short getBitsPerSample()
	{
		return this.bitsPerSample;
	}

	public short getPlanarConfig()
	{
		return this.planarConfig;
	}

	public boolean isBigEndian()
	{
		return this.bigEndian;
	}

	/**
	 * Assigns the render context field directly, bypassing setRenderContext, so a copied context
	 * is not bound again.
	 */
	private void copyFrom(TiffOptions2 tiffOptions)
	{
		this.bitsPerSample = tiffOptions.bitsPerSample;
		this.planarConfig = tiffOptions.planarConfig;
		this.samplesPerPixel = tiffOptions.samplesPerPixel;
		this.version = tiffOptions.version;
		this.formatVersion = tiffOptions.formatVersion;
		this.compressionType = tiffOptions.compressionType;
		this.bigEndian = tiffOptions.bigEndian;
		this.usePredictor = tiffOptions.usePredictor;
		this.renderContext = tiffOptions.renderContext;
	}

	/// <summary>
	/// Creates a new object that is a copy of the current instance.
	/// </summary>
	/// <returns>A new object that is a copy of this instance.</returns>
	@Override
	protected Object memberwiseClone()
	{
		return new TiffOptions2(this);
	}
}
