package com.belvovio.parser.internal.graphics;

/**
 * A LayerInfo that can also push a region's pixels to a PixelSink.
 */
public interface FrameSettings extends LayerInfo {

	/**
	 * @param position Region to read.
	 * @param offset Receiver of the pixels.
	 */
	void render(Rectangle2 position, PixelSink offset);

}
