/*
 * Adds a long-array variant to the int-array decodeInts inherited from PixelSink.
 */
package com.belvovio.parser.internal.graphics;

public interface IPixelLoader extends PixelSink {

	void decodeLongs(Rectangle2 source, long[] data, Point2 absoluteLocation, Point2 relativeLocation);
}
