/*
 * Holds the options for an image processing run as mutable fields with getters and setters, where
 * only the output surface setter rejects null.
 */
package com.belvovio.parser.internal.imaging.tiles;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public class ProcessingSettings
{
	private com.belvovio.parser.internal.imaging.lib.core.internal.processing.Encoder encoder;
	private int depth;
	private com.belvovio.parser.internal.imaging.lib.core.internal.processing.ColorModel colorModel;
	private com.belvovio.parser.internal.imaging.lib.core.internal.processing.Quantizer quantizer;
	private int threshold;
	private int width;
	/**
	 * Null until setOutputSurface is called; after that it can never become null again.
	 */
	private Surface outputSurface;
	
	public Surface getOutputSurface()
	{
		return this.outputSurface;
	}
	
	public void setOutputSurface(Surface value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		
		this.outputSurface = value;
	}

	public void setEncoder(com.belvovio.parser.internal.imaging.lib.core.internal.processing.Encoder value)
	{
		this.encoder = value;
	}
	
	public int getDepth()
	{
		return this.depth;
	}
	
	/**
	 * No range check is made, so any value is stored as given; the same holds for setThreshold and
	 * setWidth.
	 */
	public void setDepth(int value)
	{
		this.depth = value;
	}

	public void setColorModel(com.belvovio.parser.internal.imaging.lib.core.internal.processing.ColorModel value)
	{
		colorModel = value;
	}
	
	public com.belvovio.parser.internal.imaging.lib.core.internal.processing.Quantizer getQuantizer()
	{
		return this.quantizer;
	}

	public void setQuantizer(com.belvovio.parser.internal.imaging.lib.core.internal.processing.Quantizer value)
	{
		this.quantizer = value;
	}
	
	public int getThreshold()
	{
		return this.threshold;
	}
	
	public void setThreshold(int value)
	{
		this.threshold = value;
	}
	
	public int getWidth()
	{
		return this.width;
	}

	public void setWidth(int value)
	{
		this.width = value;
	}
}
