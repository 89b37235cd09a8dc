package com.aspose.email.internal.tiling;

/**
 * Receives the raw bytes of a finished rectangle of a frame. Tile assemblers, color converters and
 * scan encoders take one and pass the bytes on to the next one.
 */
public interface FrameCompleteListener
{
	void onFrameComplete(FrameRectangle rect, byte[] data, FrameInfo prevFrame, FrameInfo frame);
}
