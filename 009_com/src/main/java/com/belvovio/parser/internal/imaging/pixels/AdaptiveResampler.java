/*
 * Chooses a resampling filter from the scale factor and runs it with the unchanged arguments.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentNullException2;

class AdaptiveResampler implements IPixelFilter {
	@Override
	public int[] filter(int[] packedImage, int sourceWidth, int targetWidth, int targetHeight) {
		if (packedImage == null)
		{
			throw new ArgumentNullException2("packedImage");
		}
       
		// A zero width is accepted only when the pixel array is empty.
		if (sourceWidth == 0 && packedImage.length != 0)
		{
			throw new FormatException2("Invalid image width");
		}

		double threshold = 3.0;
		ChannelSplitter splitter = new ChannelSplitter(packedImage, sourceWidth);
		double widthRatio = (double)targetWidth / splitter.getWidth();
		double heightRatio = (double)targetHeight / splitter.getHeight();
		IPixelFilter resampler;
		// If either axis is below 3.0, type 1 is selected, otherwise type 2. For example, a source
		// width of 100 scaled to 250 gives 2.5, so type 1 is used even if the height grows
		// fourfold.
		if (widthRatio < threshold || heightRatio < threshold)
		{
			resampler = new ResamplerFactory().createResampler(1);
		}
		else
		{
			resampler = new ResamplerFactory().createResampler(2);
		}

		return resampler != null ? resampler.filter(packedImage, sourceWidth, targetWidth, targetHeight) : null;
	}
}
