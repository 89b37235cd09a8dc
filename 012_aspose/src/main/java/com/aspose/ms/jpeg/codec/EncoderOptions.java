/*
 * Holds JPEG encoder settings on top of CodecOptions: restart interval, sampling factor, optional
 * luminance and chrominance tables, and a quality from 1 to 100. Every accepted quality also
 * recomputes a scale, so getScale always matches the last quality that was set.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.CodecOptions;
import com.aspose.ms.drawing.core.io.PixelSource;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException2;

public class EncoderOptions extends CodecOptions
{
	private int _restartInterval;
	private PixelSource _luminanceTable;
	private PixelSource _chrominanceTable;

	public EncoderOptions() {
		_restartInterval = 0;
		_samplingFactor = 1;
		// Quality 75 gives a starting scale of 200 - 2*75 = 50.
		setQuality(75);
	}

	public EncoderOptions(EncoderOptions source) {
		super(source);
		_restartInterval = 0;
		_samplingFactor = 1;
		setQuality(75);
	}

	/**
	 * Gets or sets the restart interval.
	 */
	public int getRestartInterval()
	{
		return this._restartInterval;
	}
	public void setRestartInterval(int value)
	{
		this._restartInterval = value;
	}

	/**
	 * Gets or sets the sampling factor.
	 */
	public int getSamplingFactor()
	{
		return this._samplingFactor;
	}
	public void setSamplingFactor(int value)
	{
		this._samplingFactor = value;
	}

	private int _quality;

	public int getQuality()
	{
		return _quality;
	}

	public void setQuality(int value)
	{
		// Values outside 1..100 throw before either field changes, so quality and scale stay in
		// step.
		if (value > 100 || value < 1)
		{
			throw new ArgumentOutOfRangeException2("Quality must be between 1 and 100.");
		}

		_quality = value;
		_scale = computeScale(value);
	}

	private int _scale;
	private int _samplingFactor;

	public int getScale()
	{
		return this._scale;
	}

	public PixelSource getLuminanceTable()
	{
		return this._luminanceTable;
	}

	public void setLuminanceTable(PixelSource value)
	{
		this._luminanceTable = value;
	}

	public PixelSource getChrominanceTable()
	{
		return this._chrominanceTable;
	}

	public void setChrominanceTable(PixelSource value)
	{
		this._chrominanceTable = value;
	}

	private static int computeScale(int quality)
	{
		int qualityFactor = quality > 0 ? quality : 1;
		if (qualityFactor > 100)
		{
			qualityFactor = 100;
		}

		// Below 50 the scale falls as 5000/quality, so 10 gives 500 and 30 gives 166. From 50 up
		// it falls linearly: 50 gives 100 and 100 gives 0.
		if (qualityFactor < 50)
		{
			return 5000 / qualityFactor;
		}
		else
		{
			return 200 - (2 * qualityFactor);
		}
	}
}
