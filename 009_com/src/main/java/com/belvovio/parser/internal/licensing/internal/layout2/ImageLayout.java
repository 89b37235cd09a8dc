/*
 * Plain holder for an array of CacheEntry blocks, an array of TileCache tables and an integer
 * level. The setters keep the arrays that were passed in rather than copies, so later changes by
 * the caller show through the getters.
 */
package com.belvovio.parser.internal.licensing.internal.layout2;

import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImagingObject;
import com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg.CacheEntry;
import com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg.TileCache;

public class ImageLayout extends ImagingObject {
	private CacheEntry[] blocks;
	private TileCache[] tables;
	private int level;

	public CacheEntry[] getBlocks() {
		return blocks;
	}

	public void setBlocks(CacheEntry[] blocks) {
		this.blocks = blocks;
	}

	public TileCache[] getTables() {
		return tables;
	}

	public void setTables(TileCache[] tables) {
		this.tables = tables;
	}

	public  int getLevel() {
		return level;
	}

	public void setLevel(int value) {
		this.level = value;
	}
}
