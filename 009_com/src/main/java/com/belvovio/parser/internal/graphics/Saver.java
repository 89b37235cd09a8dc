/*
 * Writes an Image2 to an OutputStream, given ImageOptionsBase and a Rectangle2.
 */
package com.belvovio.parser.internal.graphics;

import java.io.OutputStream;

public interface Saver {

	void writeTo(Image2 image, OutputStream outStream, ImageOptionsBase options, Rectangle2 rect);

}
