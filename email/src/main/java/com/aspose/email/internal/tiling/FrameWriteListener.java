package com.aspose.email.internal.tiling;

/**
 * Does the work for one part of a frame. FrameEncoderDriver splits the area into parts (and into
 * smaller parts when memory runs short) and hands each one here in turn.
 */
public interface FrameWriteListener
{
	void processArea(FrameRectangle area);
}
