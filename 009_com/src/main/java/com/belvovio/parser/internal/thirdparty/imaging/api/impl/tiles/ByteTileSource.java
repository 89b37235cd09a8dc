/*
 * Returns byte pixels for a tile-local region of one tile; ByteTileSplitter skips null.
 */
package com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles;

import com.belvovio.parser.internal.graphics.Rectangle2;

public interface ByteTileSource {
    byte[] readByteTile(int index, int tileX, int tileY, Rectangle2 region);
}
