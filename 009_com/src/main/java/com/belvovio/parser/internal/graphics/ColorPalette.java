/*
 * Transforms a byte buffer, given its source and a target PixelFormat.
 */
package com.belvovio.parser.internal.graphics;

public interface ColorPalette {

	void transform(byte[] buffer, PixelFormat sourceFormat, PixelFormat targetFormat);

}
