package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiling;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pixelops.Pair;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix.Layer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ISeriesElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

/**
 * Base class for image filters
 */
public abstract class ImageFilterBase extends Layer {
    /**
     * TiledFilter passes filterTile either a copied tile with its own bounds or the whole image,
     * so pixel indexing must follow the bounds it is given.
     */
    private ISeriesElement handler;

    public final ISeriesElement getHandler() {
        return handler;
    }

    /**
     * Applies the filter to the specified tile.
     *
     * @return the pixels and their bounds.
     */
    public abstract Pair<int[], RectangleBase> filterTile(RectangleBase tileBounds, int[] tile, Vertex tileStart, Vertex tileEnd);
}
