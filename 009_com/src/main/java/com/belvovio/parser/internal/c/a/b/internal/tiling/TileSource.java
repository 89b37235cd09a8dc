/*
 * Describes a set of tiles that can be rendered in a given ColorMode. TileRenderer reads getCount
 * as the number of tiles and calls renderItem for each tile index with padding 0 and configure
 * false.
 */
package com.belvovio.parser.internal.c.a.b.internal.tiling;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Bounds;
import com.belvovio.parser.internal.barcode.filter.ColorMode;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.rendering.Bitmap;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.results.RenderResult;

public interface TileSource {

    Bounds getTileSizes();

    int getCount();

    Bitmap getItemInfo(int index, ColorMode mode, boolean diconly);

    RenderResult renderItem(int index, ColorMode mode, int padding, boolean configure);

    PageTransformer getTile(int index);
}
