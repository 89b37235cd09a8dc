package com.belvovio.parser.internal.c.a.b.internal.tiling;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Bounds;

/**
 Class is designed as container to store tile rendering results.
 */
public class TileData {

    public TileData() {
        dimensions = new Bounds();
    }

    // index of a tile
    public int index;

    //data array
    public byte[] data;

    /**
     * Holds the pixel format of the rendered bitmap, as set by BitmapTiler.renderTile.
     */
    public int handle;

    //bytes in a row
    public int stride;

    //dimension of the tile
    public Bounds dimensions;
}
