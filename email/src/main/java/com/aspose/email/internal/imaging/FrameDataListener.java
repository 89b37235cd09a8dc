package com.aspose.email.internal.imaging;

/**
 * Receives a block of ARGB pixels for a rectangle of a frame. The ditherers both take one and pass
 * their quantized rows on to the next one.
 */
public interface FrameDataListener
{
	void dither(FrameRectangle rect, int[] argb, Point offset, Point stride);
}
