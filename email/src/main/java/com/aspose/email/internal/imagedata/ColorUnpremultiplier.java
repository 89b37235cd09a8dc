package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;

/**
 Row callback wrapper which rescales the color channels of every
 non-opaque pixel after the wrapped callback has filled the row.
*/
class ColorUnpremultiplier implements RowCallback {
	private final RowCallback callback;

	/** 
	 Initializes a new instance of the <see cref="ColorUnpremultiplier"/> class.
	 
	 @param partialCallback The partial callback.
	*/
	ColorUnpremultiplier(RowCallback partialCallback) {
		this.callback = partialCallback;
	}

	/** 
	 Called for each row.
	 
	 @param region The region.
	 @param scanline The scanline array of the row.
	 @param absolutePoint The absolute coordinates of point in image.
	 @param relativePoint The coordinates of point in the processing region.
	*/
	@Override
	public final void onRow(Rectangle2 region, int[] scanline, Point2 absolutePoint, Point2 relativePoint) {
		long alphaMask = 4278190080L /*FF000000*/;
		// The wrapped callback fills the row first; the channels are then rescaled in place in the
		// same array.
		callback.onRow(region.copy(), scanline, absolutePoint.copy(), relativePoint.copy());
		for (int index = 0; index < scanline.length; index++)
		{
			//Skip fully opaque pixels
			if ((scanline[index] & 0xFF000000L) != alphaMask)
			{
				scanline[index] = unpremultiplyPixel(scanline[index]);
			}
		}
	}

	/** 
	 Unpremultiplies the pixel.
	 
	 @param pixel The pixel.
	 @return Unpremultiplied pixel.
	*/
	public static int unpremultiplyPixel(int pixel) {
		// The unsigned shift keeps alpha in 0..255 even when the pixel int is negative.
		int alpha = pixel >>> 24;
		int r = ((pixel >> 16) & 255 /*FF*/) & 255 /*FF*/;
		int g = ((pixel >> 8) & 255 /*FF*/) & 255 /*FF*/;
		int b = pixel & 255 /*FF*/;

		//Fully opaque pixels - do not scale
		if (alpha != 255 /*FF*/)
		{
			r = scaleChannel(r, alpha);
			g = scaleChannel(g, alpha);
			b = scaleChannel(b, alpha);
		}

		return (alpha << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * Computes sourceValue * alpha / 255, rounded, without a division. Example: 100 and 128 give
	 * 12928, then 12978, then 50.
	 */
	public static int scaleChannel(int sourceValue, int alpha) {
		int returnVal = ((sourceValue * alpha + 128));
		returnVal += returnVal >> 8;
		returnVal >>= 8;
		return returnVal;
	}
}
