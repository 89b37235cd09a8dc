/*
 * Reverses the byte order of three-byte pixels. convertData works on one interleaved buffer.
 * convertPlanar works on three separate planes and writes them interleaved into one buffer.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.drawing.Rectangle;

public class BgrToRgb extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		// A local copy of the field, used to find each source row's start at srcOffset +
		// sourceLineSize * y.
		int sourceLineSize = this.sourceLineSize;

		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;
			int nb = scanPosition;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan (3 bytes per pixel)
			{
				byte blueVal = src[nb++];

				byte greenVal = src[nb++];

				byte redVal = src[nb++];

				{

					// The third source byte is written first, so source bytes 10,20,30 come out as
					// 30,20,10.
					dst[pos++] = redVal;
					dst[pos++] = greenVal;
					dst[pos++] = blueVal;
				}
			}
		}
	}

	@Override
	protected void convertPlanar(final Rectangle boundary, byte[][] src, int srcOffset, int key, int width, int height,
			byte[] dst, int dstOffset, int dstStride, int mask)
	{
		int selectorBase = srcOffset;
		int destinationBase = dstOffset;
		int dest = destinationBase;
		// For each row, every column from boundary.getLeft() up to, but not including,
		// boundary.getRight() is read at yOffset + column. yOffset then grows by mask and dest by
		// dstStride, so mask is the distance between rows inside each plane.
		for (int yOffset = selectorBase, row = 0; row < height;)
		{
			for (int x = dest, column = boundary.getLeft(); column < boundary.getRight();)
			{
				byte blueVal = src[2][yOffset + column];
				byte greenVal = src[1][yOffset + column];
				byte redVal = src[0][yOffset + column];
				{

					// Plane 2 goes out first, then plane 1, then plane 0, which puts the reversed
					// order into the interleaved output.
					dst[x++] = blueVal;
					dst[x++] = greenVal;
					dst[x++] = redVal;
				}

				column++;
			}

			yOffset += mask;
			dest += dstStride;
			row++;
		}
	}
}
