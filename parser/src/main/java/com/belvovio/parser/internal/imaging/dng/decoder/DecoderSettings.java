/*
 * Mutable holder for decoder parameters and a fixed sample table. The constructor is
 * package-private, so only code in this package, such as DecoderContext, can create it.
 */
package com.belvovio.parser.internal.imaging.dng.decoder;

public class DecoderSettings
{
	private String name;
	private String label;
	private long size;
	private long offset;
	private float ratio;
	private float scaleX;
	private float scaleY;
	private float gain;
	/**
	 * 17 * 2 + 1 gives 35 slots, allocated once. getSamples hands out this same array, so callers
	 * fill it in place.
	 */
	private long[] samples = new long[17 * 2 + 1];

	DecoderSettings()
	{
	}

	public void setName(String value)
	{
		name = value;
	}

	public void setLabel(String value)
	{
		label = value;
	}

	public void setOffset(long value)
	{
		offset = value;
	}

	public void setSize(long value)
	{
		size = value;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public long[] getSamples() {
		return samples;
	}

	/**
	 * The value is stored in the gain field.
	 */
	public void setBias(float value)
	{
		gain = value;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
}
