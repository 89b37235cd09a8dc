/*
 * Declares color lookup by index and index lookup by color, plus size and entry copy.
 */
package com.aspose.email.internal.raster;

public interface Palette
{
	public int size();
	
	public int[] copyEntries();
	
	public int indexOf(int color);
	
	public int colorAt(int value);
}
