/*
 * Lets resampling subclasses run the source pixels through an optional image filter before they
 * resample. applyEffects builds a filter from the value held by filterSource, decodes the region
 * into tiles, and copies each tile's pixels back into the caller's array at that tile's offset
 * inside the region. If no filter source is set, or no filter can be created, the array comes back
 * untouched. Nested finally blocks close the filter and dispose a disposable tile iterator, even
 * when copying throws.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.core.graphics.imaging.FilterSource;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.platform.impl.imagefilters.BufferedImageFilter;
import com.belvovio.parser.internal.core.common.platform.impl.imagefilters.ImageFilter;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.PaletteImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.collections.Generic.IEnumerable;

import java.util.Iterator;

public abstract class AbstractEffectTransform extends Resampler {
    /**
     * While this is null, applyEffects returns its input array unchanged.
     */
    private FilterSource filterSource;

    public AbstractEffectTransform(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, PixelSink sink, MemoryScope memoryScope) {
        super(sourceWidth, sourceHeight, targetWidth, targetHeight, sink, memoryScope);
    }

    // Runs the configured filter over the region and copies the filtered tiles back into data.
    protected final int[] applyEffects(Rectangle2 rectangle, int[] data, Point2 p2, Point2 p3) {
        if (this.filterSource == null) {
            return data;
        } else {
            // The created filter may be null, which is handled next by returning data as is.
            BufferedImageFilter filter = (BufferedImageFilter) ImageFilter.create(this.filterSource.getValue());
            if (filter == null) {
                return data;
            } else {
                try {
                    filter.setRegion(rectangle);
                    filter.reset();
                    IEnumerable tiles = filter.decode(rectangle, data);
                    // If decode yields no tiles, the cached decode result is used instead.
                    if (tiles == null) {
                        tiles = filter.decodeCached();
                    }

                    Iterator iterator = tiles.iterator();

                    try {
                        while (iterator.hasNext()) {
                            PaletteImage tile = (PaletteImage) iterator.next();
                            int[] tilePixels = tile.getPalette();
                            Rectangle2 tileRect = tile.getRegion();
                            int tileHeight = tileRect.getHeight();
                            int tileWidth = tileRect.getWidth();
                            int tileTop = tileRect.getTop();
                            int rectTop = rectangle.getTop();
                            int rectWidth = rectangle.getWidth();
                            int tileLeft = tileRect.getLeft();
                            int rectLeft = rectangle.getLeft();
                            // A tile that spans the region's full width occupies consecutive rows
                            // of data, so one copy is enough; e.g. rect top 20 and width 100 with
                            // a tile at top 40 and height 5 copies 500 ints starting at index
                            // 2000.
                            if (tileLeft == rectLeft && tileWidth == rectWidth) {
                                System.arraycopy(tilePixels, 0, data, (tileTop - rectTop) * rectWidth, tileWidth * tileHeight);
                            } else {
                                // Otherwise each tile row goes to its own offset; e.g. rect
                                // (10,20) width 100 and tile (30,25) puts row 0 at
                                // (0+25-20)*100+30-10 = 520.
                                for (int row = 0; row < tileHeight; row++) {
                                    System.arraycopy(
                                            tilePixels, row * tileWidth, data, (row + tileTop - rectTop) * rectWidth + tileLeft - rectLeft, tileWidth
                                    );
                                }
                            }
                        }
                    } finally {
                        // Runs after the loop ends or fails, so iterators holding resources are
                        // released either way.
                        if (TypeHelper.isInstance(iterator, Disposable.class)) {
                            Disposable disposable = (Disposable) iterator;
                            disposable.dispose();
                        }
                    }

                    // The tiles overwrite data in place, so the same array reference is returned.
                    return data;
                } finally {
                    // Once the filter exists, it is closed on every exit path, including failures
                    // while copying.
                    filter.close();
                }
            }
        }
    }
}
