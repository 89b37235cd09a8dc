package com.belvovio.parser.internal.pixels.convert;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.conversion.MathHelper;

/** 
  <summary>
  The CMYK converter.
  </summary>
*/
public class CmykToBgraRowConverter extends PixelConverter
{
	/** 
	  <summary>
	  Initializes a new instance of the 
	  class.
	  </summary>
	  <param name="width"/> The width of the source data.
	  <param name="sourceX">Source data horizontal offset.
	  Bytes should be skipped until information start.
	  Can be non 0 only if each pixel fills one byte and does not require the bit mask.
	  </param>
	  <param name="sourceLineSize">Size of the line of the source data.
	  Each row starts from the byte boundary.</param>
	  <param name="sourceModel">The pixel format that describes source data.
	  Color model rules coordinates of the bounds.</param>
	  <param name="destinationBounds">One or more rectangular regions that should be converted to the bitmap.</param>
	  <param name="destinationModel">The destination value holder.</param>
	  <param name="destinationLineSize">Size of line in the destination value holder.
	  Each row starts from byte boundary.</param>
	*/
	public CmykToBgraRowConverter(int width, int sourceX, int sourceLineSize, PixelFormat sourceModel, Bounds destinationBounds, PixelFormat destinationModel, int destinationLineSize)
	{
		super(width, sourceX, sourceLineSize, sourceModel, destinationBounds.copy(), destinationModel, destinationLineSize);
	}

	/**
	 * Each pixel starts at blockIndex × channel count, so bytes past the fourth channel are
	 * skipped. With five channels, pixel 2 starts at lineOffset + 10. Only the first four bytes of
	 * each pixel are read.
	 */
	@Override
	protected void convertRows(byte[] data, int dataOffset, int sourceStart, int sourceWidth, int sourceHeight, byte[] destination, int destinationOffset, int destinationLineSize )
	{
		for (int line = 0; line < sourceHeight; line++)
		{
			int lineOffset = dataOffset + line * this.sourceLineSize;
			int targetOffset = destinationOffset + line * destinationLineSize;
			for (int blockIndex = 0; blockIndex < sourceWidth; blockIndex++)
			{
				int offset = lineOffset + blockIndex * this.sourceModel.getChannelCount();
				double cyan = 1.0d - (data[offset++] & 255) / 255d;
				double magenta = 1.0d - (data[offset++] & 255) / 255d;
				double yellow = 1.0d - (data[offset++] & 255) / 255d;
				double black = 1.0d - (data[offset++] & 255) / 255d;

				// Output order is cyan-derived, magenta-derived and yellow-derived, then an alpha
				// of 255. That makes four bytes per pixel, each clamped to 0..255 before the cast.
				destination[targetOffset++] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255d * (1.0d - cyan) * (1.0d - black)));
				destination[targetOffset++] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255d * (1.0d - magenta) * (1.0d - black)));
				destination[targetOffset++] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255d * (1.0d - yellow) * (1.0d - black)));

				destination[targetOffset++] = (byte) (255 * (1.0d - 0d));
			}
		}
	}
}
