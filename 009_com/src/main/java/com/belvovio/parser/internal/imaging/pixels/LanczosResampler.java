/*
 * Resizes a raster image through a scaled writer obtained from the image. For a non-zero filter, a
 * Resampler is fed the image's pixels, rendered over its full bounds under ImageLockManager, and
 * passes its output through KernelSink to the writer. Progress listeners switch from
 * initialization to processing to finalization along the way.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind;
import com.belvovio.parser.internal.core.graphics.imaging.tools.progress.ProgressHelper;
import com.belvovio.parser.internal.c.a.i.t.raster.Resampler;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class LanczosResampler
{
	/**
	 * @param image
	 *            The image to resample.
	 * @param newWidth
	 *            The new width.
	 * @param newHeight
	 *            The new height.
	 * @param filter
	 *            The resize filter. With 0 (adaptive) no resampling pass is run.
	 */
	public static void resample(RasterImage image, int newWidth, int newHeight, int filter)
	{
		ProgressHelper.advanceProgress(image, 3);
		RegionRenderer writer = image.createScaledWriter(newWidth, newHeight);
		try
		{
			if (filter != 0)
			{
				ProgressHelper.setListener(image, ProgressKind.Initialization);
				KernelSink kernelSink = new KernelSink(writer);
				// The resampler is closed in the finally below even when rendering fails, and
				// before the writer is reset.
				Resampler resampler = Resampler.create(filter, image.getWidth(), image.getHeight(), newWidth, newHeight, kernelSink, image.getResampleOptions());
				try
				{
					ResampleRecorder recorder = new ResampleRecorder(image, resampler);
					ProgressHelper.setListener(image, ProgressKind.Processing);
					ImageLockManager lock = ImageLockManager.getInstance();
					lock.addReference(image, lock.hashCode() ^ image.hashCode());
					lock.renderGuarded(image, image.getBounds(), recorder);
				}
				finally
				{
					resampler.close();
				}
			}
			// Also reached for filter 0, so the writer is still reset and then disposed with no
			// resampling pass.
			ProgressHelper.setListener(image, ProgressKind.Finalization);

			writer.reset();
		}
		finally
		{
			// Disposed on every path, including an exception while creating the resampler.
			writer.dispose();
		}
	}

	/**
	 * Passes the PixelSink callbacks from the resampler on to the writer's render call, with the
	 * arguments reordered so that data comes first.
	 */
	private static class KernelSink implements PixelSink
	{
		private final RegionRenderer sink;

		KernelSink(RegionRenderer sink)
		{
			this.sink = sink;
		}

		@Override
		public void writeRegion(Rectangle2 rect, int[] data, Point2 centerPoint, Point2 position)
		{
			sink.render(data, rect, centerPoint, position);
		}
	
	}

	private static final double[][] lanczosWeights = new double[7][7];

	static
	{
		double kx, ky;
		int lanczosRadius = 3;
		for (int dx = -lanczosRadius; dx <= lanczosRadius; dx++)
		{
			for (int dy = -lanczosRadius; dy <= lanczosRadius; dy++)
			{
				if (dx == 0)
					kx = 1;
				else
					kx = 3 * MathHelper.sin(dx * Math.PI) * MathHelper.sin(dx * Math.PI / 3) / ((Math.PI * Math.PI) * dx * dx);
				if (dy == 0)
					ky = 1;
				else
					ky = 3 * MathHelper.sin(dy * Math.PI) * MathHelper.sin(dy * Math.PI / 3) / ((Math.PI * Math.PI) * dy * dy);
				lanczosWeights[dx + lanczosRadius][dy + lanczosRadius] = kx * ky;
			}

		}

	}

}
