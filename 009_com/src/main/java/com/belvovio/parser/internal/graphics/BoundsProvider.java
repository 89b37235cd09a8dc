/*
 * Exposes an integer width and height plus a Rectangle2 through getBitmap.
 */
package com.belvovio.parser.internal.graphics;

public interface BoundsProvider {

	int getWidth();
	
	int getHeight();

	Rectangle2 getBitmap();

}
