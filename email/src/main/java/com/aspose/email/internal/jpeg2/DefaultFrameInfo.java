package com.aspose.email.internal.jpeg2;

/**
 * JPEG-LS coding parameters for lossless coding of samples of a given bit depth, with the default
 * reset threshold. The base fields are laid out as in {@link CustomFrameInfo}; here the range is
 * 2 ^ bits, so errors reduce by keeping their low bits.
 */
public class DefaultFrameInfo extends JpegFrameInfo
{
	public DefaultFrameInfo(int bitsPerSample)
	{
		int maxValue = (1 << bitsPerSample) - 1;

		setWidth(maxValue);
		setHeight(maxValue + 1);
		setPrecision(0);
		setByteLength(bitsPerSample);
		setComponentCount(bitsPerSample);
		setSpectralStart(2 * (bitsPerSample + Math.max(8, bitsPerSample)));
		setInterleaveMode(64);
	}

	/**
	 * The error modulo the range, as a signed value of the sample's bit depth.
	 */
	@Override
	public int getCode(int value)
	{
		int shift = 32 - getComponentCount();
		return (value << shift) >> shift;
	}

	@Override
	public boolean isValid(int value, int alpha)
	{
		return value == alpha;
	}

	@Override
	public int encodeValue(int alpha, int value)
	{
		return (alpha + value) & getWidth();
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
}
