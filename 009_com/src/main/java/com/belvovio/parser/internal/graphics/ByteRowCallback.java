/*
 * Receives byte pixel data for a source Rectangle2 and two Point2 values, optionally with a
 * RenderState.
 */
package com.belvovio.parser.internal.graphics;

public interface ByteRowCallback {

	void decodeBytes(Rectangle2 source, byte[] data, Point2 sizeA, Point2 sizeB);
	
	void decodeBytesWith(Rectangle2 source, byte[] data, Point2 sizeA, Point2 sizeB, RenderState options);
}
