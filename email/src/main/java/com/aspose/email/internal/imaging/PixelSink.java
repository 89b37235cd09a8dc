package com.aspose.email.internal.imaging;

/**
 * Receives a block of decoded ARGB pixels for a rectangle of a frame, with the rectangle's
 * location and its (right, bottom) corner.
 */
public interface PixelSink
{
	void writePixels(Rectangle region, int[] pixels, Point location, Point corner);
}
