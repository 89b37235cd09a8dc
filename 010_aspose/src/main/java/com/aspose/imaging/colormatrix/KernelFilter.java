/*
 * Computes one output pixel of a kernel convolution over int arrays that hold four entries per
 * pixel. The caller calls convolve once for each (x, y) and supplies both arrays. Samples outside
 * the image are handled according to edgeMode, and clampIndex clamps both coordinates and final
 * channel values.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class KernelFilter
{
	private ArrayList entries = new ArrayList();

	private static final int CHANNEL_3 = 3;
	private static final int CHANNEL_2 = 2;
	private static final int CHANNEL_1 = 1;
	private static final int CHANNEL_0 = 0;

	/**
	 * Example: clampIndex(-3, 10) is 0 and clampIndex(12, 10) is 9; a size of 0 gives -1.
	 */
	static int clampIndex(int i, int size)
	{
		return MathHelper.min(MathHelper.max(i, 0), size - 1);

	}

	public static void convolve(
		int [] srcData,
		int [] dstData,
		int width,
		int height,
		int stride,
		int x,
		int y,
		int edgeMode,
		float [] matrix,
		float factor,
		float bias,
		boolean preserveAlpha,
		int kernelWidth,
		int kernelHeight,
		int kernelCenterX,
		int kernelCenterY)
	{
		float [] sum = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
		float max = 255.0f;
		// Sums 0, 1 and 2 read pixel offsets 2, 1 and 0, and sum 3 reads offset 3, which
		// preserveAlpha copies instead of filtering.
		int [] index = new int[] { CHANNEL_2, CHANNEL_1, CHANNEL_0, CHANNEL_3 };
		int channelCount = preserveAlpha
			? 3
			: 4;
		for (int j = 0; j < kernelHeight; ++j)
		{
			int v = y + j - kernelCenterY;
			boolean flag1 = v < 0 || v >= height;
			for (int i = 0; i < kernelWidth; ++i)
			{
				int u = x + i - kernelCenterX;
				boolean flag2 = u < 0 || u >= width;
				for (int iii = 0; iii < channelCount; ++iii)
				{
					if (!flag1 && !flag2)
						sum[iii] += srcData[index[iii] + 4 * u + v * stride] * matrix[j * kernelWidth + i];
					// Edge mode 0 takes the nearest pixel inside the image.
					else if (edgeMode == 0)
						sum[iii] += srcData[index[iii] + 4 * clampIndex(u, width) + clampIndex(v, height) * stride] * matrix[j * kernelWidth + i];
					else if (edgeMode == 1)
						sum[iii] += srcData[index[iii] + 4 * ((u % width + width) % width) + ((v % height + height) % height) * stride] * matrix[j * kernelWidth + i];
				}
			}
		}
		// Example: sum 600, factor 2 and bias 10 give 310, which is clamped to 255; the cast
		// truncates toward zero before clamping.
		for (int ii = 0; ii < channelCount; ++ii)
			dstData[index[ii] + 4 * x + y * stride] = clampIndex((int)(sum[ii] / factor + bias), 256);

		if (preserveAlpha)
			dstData[3 + x * 4 + y * stride] = srcData[3 + 4 * x + y * stride];
	}
}
