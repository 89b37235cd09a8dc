/*
 * Pairs an int color palette with a rectangular region; the region is filled into an
 * instance-owned Rectangle2 through copyTo, while the palette array is kept by reference.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Rectangle2;

public class PaletteImage {
	private final int [] palette;

	///Bounds of pixels in palette image.
	private final Rectangle2 region = new Rectangle2();	
	
	public PaletteImage(Rectangle2 region, int [] palette) {
		region.copyTo(this.region);
		this.palette = palette; 
	}
	
	public Rectangle2 getRegion() {
		return this.region;
	}
	
	public int [] getPalette() {
		return this.palette;
	}
}
