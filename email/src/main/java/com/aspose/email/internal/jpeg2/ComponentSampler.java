package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Internal class that handles subsampling of component data to match image format requirements.
 */
public class ComponentSampler
{
	/**
	 * Extracts component data from an interleaved image with padding to logical block size.
	 * 
	 * @param data
	 *            The data.
	 * @param index
	 *            The index.
	 * @param coding
	 *            The coding.
	 * @param region
	 *            The region.
	 * @return Component data.
	 */
	public static byte[][] extractComponent(byte[] data, int index, CodingParams coding, Rectangle2 region)
	{
		int components = coding.getComponentCount();

		// Extend region to logical block size
		int width = com.aspose.email.internal.core.IntMath.roundUp(region.getWidth(), coding.getMaxHorizontalFactor() & 0xff);
		int height = com.aspose.email.internal.core.IntMath.roundUp(region.getHeight(), coding.getMaxVerticalFactor() & 0xff);

		// Input/output offsets
		int size = width * height;
		byte[] buffer = new byte[size];
		byte[][] comp = new byte[components][];

		// Start at the region origin
		index += ((region.getTop() * coding.getWidth()) + region.getLeft()) * components;

		// Offset to the beginning of the next line
		int offset = (coding.getWidth() - region.getWidth()) * components;

		// Extract each component from the input
		for (int c = 0; c < components; c++)
		{
			int idx = (index + c);

			// Copy scanline data
			int outIndex = 0;
			for (int y = 0; y < region.getHeight(); y++)
			{
				for (int x = 0; x < region.getWidth(); x++)
				{
					buffer[outIndex++] = data[idx];
					idx += components;
				}

				// Duplicate pixels across remaining width
				byte value = buffer[outIndex - 1];
				for (int i = region.getWidth(); i < width; i++)
				{
					buffer[outIndex++] = value;
				}

				idx += offset;
			}

			// Duplicate rows in the results
			int inIndex = (region.getHeight() - 1) * width;
			outIndex = inIndex + width;
			for (int i = region.getHeight(); i < height; i++)
			{
				System.arraycopy(buffer, inIndex, buffer, outIndex, width);

				outIndex += width;
			}

			// Reduce bit depth
			if (coding.getBitsPerSample() < 8)
			{
				switch (coding.getReductionMode())
				{
					case 0:
					{
						int right = 8 - coding.getBitsPerSample();
						for (int i = 0; i < buffer.length; i++)
						{
							buffer[i] = (byte) ((buffer[i] & 0xff) >> right);
						}
						break;
					}
					case 1:
					{
						int mask = (1 << coding.getBitsPerSample()) - 1;
						for (int i = 0; i < buffer.length; i++)
						{
							buffer[i] = (byte) (buffer[i] & 0xff & mask);
						}
						break;
					}
					default:
						throw new ArgumentOutOfRangeException();
				}
			}

			comp[c] = downsample(buffer, width, height, c, coding);
		}
		return comp;
	}

	/**
	 * Upsamples components to the original coordinates.
	 * 
	 * @param data
	 *            The data.
	 * @param coding
	 *            The coding.
	 * @param region
	 *            The region.
	 * @return Resulting samples.
	 */
	public static byte[][] upsampleComponents(byte[][] data, CodingParams coding, Rectangle2 region)
	{
		byte[][] comp = new byte[coding.getComponentCount()][];

		// Process each component individually
		for (int c = 0; c < coding.getComponentCount(); c++)
		{
			byte[] res = new byte[region.getWidth() * region.getHeight()];

			// Calculate subsampling factors
			int sx = (coding.getMaxHorizontalFactor() & 0xff) / (coding.getHorizontalFactors()[c] & 0xff);
			int sy = (coding.getMaxVerticalFactor() & 0xff) / (coding.getVerticalFactors()[c] & 0xff);

			// Calculate logical width; a component that was not downsampled keeps the padded width
			int width2 = coding.getHorizontalFactors()[c] == coding.getMaxHorizontalFactor() && coding.getVerticalFactors()[c] == coding.getMaxVerticalFactor()
					? com.aspose.email.internal.core.IntMath.roundUp(region.getWidth(), coding.getMaxHorizontalFactor() & 0xff)
					: com.aspose.email.internal.core.IntMath.ceilDiv(region.getWidth() * (coding.getHorizontalFactors()[c] & 0xff), coding.getMaxHorizontalFactor() & 0xff);

			// Process each pixel in the result
			for (int y = 0; y < region.getHeight(); y++)
			{
				int offset = y * region.getWidth();
				int half = (y / sy) * width2;

				for (int x = 0; x < region.getWidth(); x++)
				{
					res[offset + x] = data[c][half + (x / sx)];
				}
			}

			comp[c] = res;
		}

		return comp;
	}

	private static byte[] downsample(byte[] data, int wx, int wy, int c, CodingParams coding)
	{
		byte[] comp;
		// Skip the downsampling process
		if (coding.getHorizontalFactors()[c] == coding.getMaxHorizontalFactor() && coding.getVerticalFactors()[c] == coding.getMaxVerticalFactor())
		{
			comp = new byte[data.length];
			System.arraycopy(data, 0, comp, 0, data.length);
		}
		else
		{
			comp = new byte[wx * (coding.getHorizontalFactors()[c] & 0xff) / (coding.getMaxHorizontalFactor() & 0xff) * (wy * (coding.getVerticalFactors()[c] & 0xff) / (coding.getMaxVerticalFactor() & 0xff))];

			// Copy and downsample
			int iw = wx;

			// Calculate the size of the downsampling matrix
			int sx = (coding.getMaxHorizontalFactor() & 0xff) / (coding.getHorizontalFactors()[c] & 0xff);
			int sy = (coding.getMaxVerticalFactor() & 0xff) / (coding.getVerticalFactors()[c] & 0xff);
			int size = sx * sy;
			int outIndex = 0;

			for (int y = 0; y < coding.getComponentHeights()[c]; y++)
			{
				// Downsample block
				int idx = (y * sy * iw);

				for (int x = 0; x < coding.getComponentWidths()[c]; x++)
				{
					// Get the average value
					int value = 0;
					int inIndex = idx + (x * sx);

					for (int h = 0; h < sy; h++)
					{
						for (int w = 0; w < sx; w++)
						{
							value += (data[inIndex + w] & 0xff);
						}

						inIndex += iw;
					}

					// Store the result
					comp[outIndex++] = (byte) (value / size);
				}
			}
		}
		return comp;
	}
}
