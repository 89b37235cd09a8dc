package com.aspose.email.internal.jpeg2;

/**
 * JPEG-LS coding parameters for any maximum sample value and near-lossless error (ITU-T T.87
 * A.2.1). The base fields hold, in order: width the maximum sample value, height the range of
 * the prediction error, precision the allowed error (NEAR), byte length the bits of a mapped
 * error (qbpp), component count the bits of a sample (bpp), spectral start the Golomb code length
 * limit and interleave mode the reset threshold of the context counters.
 */
public class CustomFrameInfo extends JpegFrameInfo
{
	// Reset threshold used when the presets give none.
	private static final int DEFAULT_RESET = 64;

	public CustomFrameInfo(int maxValue, int nearLossless)
	{
		this(maxValue, nearLossless, DEFAULT_RESET);
	}

	public CustomFrameInfo(int maxValue, int nearLossless, int resetValue)
	{
		int range = (maxValue + 2 * nearLossless) / (2 * nearLossless + 1) + 1;
		int bitsPerSample = Math.max(2, ceilLog2(maxValue + 1));

		setWidth(maxValue);
		setHeight(range);
		setPrecision(nearLossless);
		setByteLength(ceilLog2(range));
		setComponentCount(bitsPerSample);
		setSpectralStart(2 * (bitsPerSample + Math.max(8, bitsPerSample)));
		setInterleaveMode(resetValue);
	}

	/**
	 * Quantizes the prediction error by the allowed error and reduces it modulo the range.
	 */
	@Override
	public int getCode(int value)
	{
		int near = getPrecision();
		int quantized = value > 0
			? (near + value) / (2 * near + 1)
			: -(near - value) / (2 * near + 1);
		return moduloRange(quantized);
	}

	/**
	 * True when the two samples differ by no more than the allowed error.
	 */
	@Override
	public boolean isValid(int value, int alpha)
	{
		return Math.abs(value - alpha) <= getPrecision();
	}

	/**
	 * Reconstructs a sample from its prediction (alpha) and the mapped error (value).
	 */
	@Override
	public int encodeValue(int alpha, int value)
	{
		int step = 2 * getPrecision() + 1;
		int sample = alpha + value * step;
		if (sample < -getPrecision())
		{
			sample += getHeight() * step;
		}
		else if (sample > getWidth() + getPrecision())
		{
			sample -= getHeight() * step;
		}

		return decodeValue(sample);
	}

	/**
	 * Clamps a corrected prediction to 0 .. maximum sample value.
	 */
	@Override
	public int decodeValue(int value)
	{
		if (value < 0)
		{
			return 0;
		}

		return Math.min(value, getWidth());
	}

	private int moduloRange(int value)
	{
		if (value < 0)
		{
			value += getHeight();
		}

		if (value >= (getHeight() + 1) / 2)
		{
			value -= getHeight();
		}

		return value;
	}
}
