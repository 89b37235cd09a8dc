package com.aspose.email.internal.jpeg2;

/**
 * Base class providing the ability of coding the lossless JPEG-LS image data.
 */
public abstract class JpegFrameInfo
{
	// Image data description.
	/**
	 * Gets or sets the width.
	 * 
	 * <value> The width. </value>
	 */
	private int width;

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	/**
	 * Gets or sets the height.
	 * 
	 * <value> The height. </value>
	 */
	private int height;

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	/**
	 * Gets or sets the sample precision in bits.
	 * 
	 * <value> The precision in bits. </value>
	 */
	private int precision;

	public final int getPrecision()
	{
		return precision;
	}

	public final void setPrecision(int value)
	{
		precision = value;
	}

	private int byteLength;

	public final int getByteLength()
	{
		return byteLength;
	}

	public final void setByteLength(int value)
	{
		byteLength = value;
	}

	/**
	 * Gets or sets the number of channels.
	 * 
	 * <value> The number of channels. </value>
	 */
	private int componentCount;

	public final int getComponentCount()
	{
		return componentCount;
	}

	public final void setComponentCount(int value)
	{
		componentCount = value;
	}

	/**
	 * Gets or sets the spectral selection start.
	 * 
	 * <value> The spectral start. </value>
	 */
	private int spectralStart;

	public final int getSpectralStart()
	{
		return spectralStart;
	}

	public final void setSpectralStart(int value)
	{
		spectralStart = value;
	}

	/**
	 * Gets or sets the interleave mode.
	 * 
	 * <value> The interleave mode. </value>
	 */
	private int interleaveMode;

	public final int getInterleaveMode()
	{
		return interleaveMode;
	}

	public final void setInterleaveMode(int value)
	{
		interleaveMode = value;
	}

	/**
	 * Gets the code.
	 * 
	 * @param value
	 *            The value.
	 * @return Mapped value.
	 */
	public abstract int getCode(int value);

	/**
	 * Determines whether the specified value is valid.
	 * 
	 * @param value
	 *            The value.
	 * @param alpha
	 *            The alpha.
	 * @return Status.
	 */
	public abstract boolean isValid(int value, int alpha);

	// Methods.

	/**
	 * Encodes the value parameter using the alpha.
	 * 
	 * @param alpha
	 *            The alpha.
	 * @param value
	 *            The value.
	 * @return Encoded value.
	 */
	public abstract int encodeValue(int alpha, int value);

	/**
	 * Decodes the value.
	 * 
	 * @param value
	 *            The value.
	 * @return Decoded value.
	 */
	public abstract int decodeValue(int value);

	// Gets the ceil log 2.

	/**
	 * Ceils the log 2.
	 * 
	 * @param value
	 *            The value.
	 * @return Logarithm.
	 */
	protected static int ceilLog2(int value)
	{
		int result = 0;
		while (value > (1 << (result)))
		{
			result++;
		}
		return result;
	}
}
