/*
 * Picks a colour lookup table by input channel count: three inputs give a ClutElement, four give a
 * QuadClut, and any other count raises NotSupportedException.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.NotSupportedException;

class ClutFactory
{
	public static ClutElement create(byte inputChannels, byte outputChannels, byte gridPointsX, byte gridPointsY)
	{
		switch (inputChannels)
		{
			case 3:
				return new ClutElement(inputChannels, outputChannels, gridPointsX, gridPointsY);
			case 4:
				return new QuadClut(inputChannels, outputChannels, gridPointsX, gridPointsY);
			default:
				throw new NotSupportedException("Only 3D and 4D CLUT are supported");
		}
	}
}
