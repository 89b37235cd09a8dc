package com.belvovio.parser.internal.imaging.encode;

/**
 * Defines an image processing operation.
 */
public interface ImageProcessor
{
	/**
	 * In ImageEncoder a validation failure throws before any pixel is written.
	 */
	void run();
}
