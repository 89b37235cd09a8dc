/*
 * Returns int pixels for a tile-local region of one tile; IntTileSplitter skips null.
 */
package com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles;

import com.belvovio.parser.internal.graphics.Rectangle2;

public interface IntTileSource {
    int[] readIntTile(int index, int tileX, int tileY, Rectangle2 region);
}
