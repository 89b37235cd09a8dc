/*
 * Runs an ImageFilterBase over a pixel buffer, either on the whole buffer or on one tile copied
 * out of it. Tiling is used only when a tile size is set and it is smaller than the bounds in both
 * width and height; otherwise the filter works on the full buffer directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiling;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pixelops.PixelCopier;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ISeriesElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

/**
 * Class for filtering using tiling algorithm
 */
public class TiledFilter implements ISeriesElement {
    private final RectangleBase tileSize = new RectangleBase();
    private final ImageFilterBase filter;

    /**
     * Initializes a new instance of the {@link TiledFilter} class.
     *
     * @param filter The filter.
     */
    public TiledFilter(final ImageFilterBase filter) {
        this.filter = filter;
    }

    /**
     * On the tiled path, the tile rectangle is intersected with the bounds. Its pixels are copied
     * into a buffer of the full tile size, filtered in that buffer, and copied back into the
     * source array at the same place.
     */
    @Override
    public final void apply(RectangleBase bounds, int[] pixels, Vertex startPoint, Vertex endPoint) {
        if (!tileSize.isEmpty() && tileSize.getWidth() < bounds.getWidth() && tileSize.getHeight() < bounds.getHeight()) {
            try {
                RectangleBase tileBounds = RectangleBase.intersect(bounds, tileSize);
                int[] tilePixels = new int[tileSize.getWidth() * tileSize.getHeight()];
                PixelCopier.copyToTile(pixels, bounds, tilePixels, tileBounds);
                Vertex tileStartPoint = new Vertex(tileBounds.getLeft(), tileBounds.getTop());
                Vertex tileEndPoint = new Vertex(tileBounds.getRight(), tileBounds.getBottom());
                filter.filterTile(tileBounds, tilePixels, tileStartPoint, tileEndPoint);
                PixelCopier.copyFromTile(pixels, bounds, tilePixels, tileBounds);
            } catch (OutOfMemoryError error) {
                filter.filterTile(bounds, pixels, startPoint, endPoint);
            }
        } else {
            filter.filterTile(bounds, pixels, startPoint, endPoint);
        }
    }
}
