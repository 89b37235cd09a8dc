/*
 * Abstract font lookup, by name and style or by family name.
 */
package com.belvovio.parser.internal.font.cache;

public abstract class FontSource {
	public abstract FontFace findFont(String name, int style);

	public abstract FontFamily findFontByName(String name);
}
