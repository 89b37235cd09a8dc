package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.core.IntMath;

/**
 * JPEG-LS coding specification of a frame: size, sample depth, components with their sampling
 * factors, and the scan settings (interleave mode, allowed error, presets).
 */
public class CodingParams
{
	private int width;
	private int height;
	private int bitsPerSample;
	private int componentCount;
	private int stride;
	private int interleaveMode;
	private int nearLossless;
	private int reductionMode;
	private byte[] horizontalFactors;
	private byte[] verticalFactors;
	private byte maxHorizontalFactor;
	private byte maxVerticalFactor;
	private int[] componentWidths;
	private int[] componentHeights;
	private JpegLsePresets presets;

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	public final int getBitsPerSample()
	{
		return bitsPerSample;
	}

	public final void setBitsPerSample(int value)
	{
		bitsPerSample = value;
	}

	public final int getComponentCount()
	{
		return componentCount;
	}

	public final void setComponentCount(int value)
	{
		componentCount = value;
	}

	/**
	 * Bytes per line of the decoded data; 0 until the first scan header sets it.
	 */
	public final int getStride()
	{
		return stride;
	}

	public final void setStride(int value)
	{
		stride = value;
	}

	/**
	 * 0 one component per scan, 1 line interleaved, 2 sample interleaved.
	 */
	public final int getInterleaveMode()
	{
		return interleaveMode;
	}

	public final void setInterleaveMode(int value)
	{
		interleaveMode = value;
	}

	/**
	 * The scan header's NEAR value: the largest error allowed per sample, 0 for lossless coding.
	 */
	public final void setPredictor(int value)
	{
		nearLossless = value;
	}

	public final int getPredictor()
	{
		return nearLossless;
	}

	public final int getNearLossless()
	{
		return nearLossless;
	}

	/**
	 * How 8-bit samples are brought to a lower bit depth: 0 shifts the high bits down, 1 keeps the
	 * low bits.
	 */
	public final int getReductionMode()
	{
		return reductionMode;
	}

	public final byte[] getHorizontalFactors()
	{
		return horizontalFactors;
	}

	public final void setHorizontalFactors(byte[] value)
	{
		horizontalFactors = value;
	}

	public final byte[] getVerticalFactors()
	{
		return verticalFactors;
	}

	public final void setVerticalFactors(byte[] value)
	{
		verticalFactors = value;
	}

	public final byte getMaxHorizontalFactor()
	{
		return maxHorizontalFactor;
	}

	public final byte getMaxVerticalFactor()
	{
		return maxVerticalFactor;
	}

	/**
	 * Samples per line of each component; set by computeSampling.
	 */
	public final int[] getComponentWidths()
	{
		return componentWidths;
	}

	/**
	 * Lines of each component; set by computeSampling.
	 */
	public final int[] getComponentHeights()
	{
		return componentHeights;
	}

	public final JpegLsePresets getPresets()
	{
		return presets;
	}

	public final void setPresets(JpegLsePresets value)
	{
		presets = value;
	}

	/**
	 * Derives the largest sampling factors and each component's size from the sampling factors
	 * and the frame size. For example, a 9 pixel wide frame with factors 2 and 1 gives component
	 * widths 9 and 5.
	 */
	public final void computeSampling()
	{
		int maxH = 0;
		int maxV = 0;
		for (int c = 0; c < componentCount; c++)
		{
			maxH = Math.max(maxH, horizontalFactors[c] & 0xff);
			maxV = Math.max(maxV, verticalFactors[c] & 0xff);
		}

		maxHorizontalFactor = (byte) maxH;
		maxVerticalFactor = (byte) maxV;
		componentWidths = new int[componentCount];
		componentHeights = new int[componentCount];
		for (int c = 0; c < componentCount; c++)
		{
			componentWidths[c] = IntMath.ceilDiv(width * (horizontalFactors[c] & 0xff), maxH);
			componentHeights[c] = IntMath.ceilDiv(height * (verticalFactors[c] & 0xff), maxV);
		}
	}
}
