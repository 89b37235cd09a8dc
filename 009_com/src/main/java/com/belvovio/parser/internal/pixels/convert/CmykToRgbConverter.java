package com.belvovio.parser.internal.pixels.convert;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.conversion.MathHelper;

/** 
 <summary>
 The CMYK converter.
 </summary>
*/
public class CmykToRgbConverter extends PixelConverter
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
	public CmykToRgbConverter(int width, int sourceX, int sourceLineSize, PixelFormat sourceModel, Bounds destinationBounds, PixelFormat destinationModel, int destinationLineSize)
	{
		super(width, sourceX, sourceLineSize, sourceModel, destinationBounds.copy(), destinationModel, destinationLineSize);
	}

	/**
	 * Reads four bytes per pixel in C, M, Y, K order and writes three, with the cyan-derived value
	 * first. A stored byte of 255 means no ink, so each output is 255 × channel/255 × k/255 of the
	 * raw bytes. For example, c = 128 and k = 128 give 64.25, which truncates to 64.
	 */
	@Override
	protected void convertRows(byte[] data, int dataOffset, int sourceStart, int sourceWidth, int sourceHeight, byte[] destination, int destinationOffset, int destinationLineSize )
	{
		sourceModel.getChannelCount();
		for (int line = 0; line < sourceHeight; line++)
		{
			// Source rows step by the field sourceLineSize. Destination rows step by the
			// destinationLineSize argument, which convert passes as rowSize.
			int lineOffset = dataOffset + line * sourceLineSize;
			int targetOffset = destinationOffset + line * destinationLineSize;

			int offset = lineOffset;
			for (int blockIndex = 0; blockIndex < sourceWidth; blockIndex++)
			{
				double cyan = 1.0d - ((data[offset++] & 255)) / 255d;
				double magenta = 1.0d - ((data[offset++] & 255)) / 255d;
				double yellow = 1.0d - ((data[offset++] & 255)) / 255d;
				double black = 1.0d - ((data[offset++] & 255)) / 255d;

				// The product already lies in 0..255, so the clamp keeps the narrowing cast within
				// the byte's bit pattern.
				destination[targetOffset++] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255d * (1.0d - cyan) * (1.0d - black)));
				destination[targetOffset++] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255d * (1.0d - magenta) * (1.0d - black)));
				destination[targetOffset++] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255d * (1.0d - yellow) * (1.0d - black)));
			}
		}
	}
}
