/*
 * Breaks a rectangle into tiles and hands each one, in queue order, to a Flushable's finish
 * method. A plain region becomes a single tile, while a clipped area becomes full-width single-row
 * tiles taken from the whole surface in an order based on 8-row blocks. When the processor is a
 * TimedFlushable, each tile's estimate is checked with MemoryUtil before it is finished; otherwise
 * only an OutOfMemoryError triggers splitting. Split tiles go back to the front of the queue,
 * first as single rows and then as ever narrower columns. An OutOfMemoryException ends the run
 * once a tile cannot shrink further.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.api.impl.toolkit.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.impl.toolkit.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.api.impl.toolkit.Exceptions.OutOfMemoryException;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.TimedFlushable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class RegionTiler  {
    /**
     * Areas at least this many rows tall are always split into single rows.
     */
    private static final int MIN_EXPOSED_RATIO = 8;

    /**
     * Only the bottom and right edges are checked against the surface here; the size and the left
     * and top checks happen in processTiles.
     */
    public static void processClipped(Rectangle2 areaToProcess, int surfaceWidth, int surfaceHeight, Flushable partialProcessor) {
        if (areaToProcess.getBottom() > surfaceHeight)
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");

        if (areaToProcess.getRight() > surfaceWidth)
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");

        processTiles(areaToProcess.copy(), partialProcessor, 1, surfaceWidth, surfaceHeight);
    }

    public static void processRegion(Rectangle2 areaToProcess, Flushable partialProcessor) {
        processTiles(areaToProcess.copy(), partialProcessor, 0, 0, 0);
    }

    /** Break the batch down into multiple tiles in order to reduce the memory
     * required for each processing.
     *
     * @param clipped 1 for clipped area, 0 for usual region
     */
    private static void processTiles(Rectangle2 areaToProcess, Flushable partialProcessor, int clipped, int surfaceWidth, int surfaceHeight) {
        // All checks run before any tile is queued, so invalid input throws without the processor
        // ever being called.
        if (partialProcessor == null)
            throw new ArgumentNullException("partialProcessor");

        if (areaToProcess.getWidth() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");

        if (areaToProcess.getHeight() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");

        if (areaToProcess.getLeft() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");

        if (areaToProcess.getTop() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");

        ItemList<Rectangle2> tiles = new ItemList<Rectangle2>();
        // For a clipped area the rows are queued as full-width single-row tiles,
        // grouped by their position within each block of 8 rows.
        if (clipped == 1) {
            // Holds the deepest row pass the area touches. Every pass from 1 up to this value is
            // queued below.
            int RegionFormat = 0;
            int areaToProcessBottom = areaToProcess.getBottom();
            // Short areas scan their rows. Any odd row picks 4 and stops the scan, a row with
            // remainder 2 modulo 4 gives 3, remainder 4 modulo 8 gives at least 2, and remainder 0
            // gives at least 1. An area holding only row 4 therefore gets 2, while rows 4 to 5
            // reach odd row 5 and get 4.
            if (areaToProcess.getHeight() < MIN_EXPOSED_RATIO) {
                for (int row = areaToProcess.getTop(); row < areaToProcessBottom; ++row) {
                    if (row % 2 == 1) {
                        RegionFormat = 4;
                        break;
                    }
                    if (row % 4 == 2) {
                        RegionFormat = 3;
                    } else {
                        int row8thReduction = row % MIN_EXPOSED_RATIO;
                        if (row8thReduction == 4) {
                            RegionFormat = MathHelper.max(RegionFormat, 2);
                        } else if (row8thReduction == 0) {
                            RegionFormat = MathHelper.max(RegionFormat, 1);
                        }
                    }
                }
            } else {
                // Eight or more consecutive rows always include an odd row, so the full set of
                // passes is chosen without scanning.
                RegionFormat = 4;
            }

            // A pass runs up to the area's bottom only when it is the deepest pass. After it, the
            // limit becomes the surface height, so every shallower pass covers the whole surface.
            // Example: on a 16-row surface with row 4 as the whole area, format 2 queues row 4,
            // then pass 1 puts rows 0 and 8 ahead of it, giving the order 0, 8, 4.
            if (RegionFormat == 4) {
                // Odd rows
                for (int row = 1; row < areaToProcessBottom; row += 2) {
                    // Tiles start at x 0 and span surfaceWidth, whatever the area's left edge and
                    // width are.
                    tiles.addItem(new Rectangle2(0, row, surfaceWidth, 1));
                }
                areaToProcessBottom = surfaceHeight;
            }
            if (RegionFormat >= 3) {
                int rowIndex = 0;
                // Rows 2 and 6 of each block of 8, placed before the rows already queued
                for (int row = 2; row < areaToProcessBottom; row += 4) {
                    // Inserting at a rising index keeps each pass in row order while placing it
                    // ahead of the deeper passes already queued. The final order is rows 0 mod 8,
                    // then 4 mod 8, then 2 mod 4, then odd rows.
                    tiles.insertItem(rowIndex++, new Rectangle2(0, row, surfaceWidth, 1));
                }
                areaToProcessBottom = surfaceHeight;
            }
            if (RegionFormat >= 2) {
                int rowIndex = 0;
                // Row 4 of each block of 8, placed before the rows already queued
                for (int row = 4; row < areaToProcessBottom; row += 8) {
                    tiles.insertItem(rowIndex++, new Rectangle2(0, row, surfaceWidth, 1));
                }
                areaToProcessBottom = surfaceHeight;
            }
            if (RegionFormat >= 1) {
                int rowIndex = 0;
                // First row of each block of 8, placed before the rows already queued
                for (int row = 0; row < areaToProcessBottom; row += 8) {
                    tiles.insertItem(rowIndex++, new Rectangle2(0, row, surfaceWidth, 1));
                }
            }
        } else {
            // Just one tile.
            tiles.addItem(areaToProcess.copy());
        }

        // A TimedFlushable can estimate a tile before finishing it, so it goes through the
        // estimating loop. Any other processor is split only after it throws OutOfMemoryError.
        TimedFlushable flushable = TypeHelper.as(partialProcessor, TimedFlushable.class);
        if (!ObjectHelper.referenceEquals(flushable, null)) {
            processTileList(flushable, tiles);
        } else {
            processTileQueue(partialProcessor, tiles);
        }
    }

    /**
     * The three flags live for the whole queue, not for each tile. Once the estimate-based split
     * has run, later tiles that do not fit go straight to splitTileFallback.
     */
    private static void processTileList(TimedFlushable partialProcessor, GenericList<Rectangle2> tiles) {
        boolean significantFail = false; // has it failed to allocate memory for less than 1 column.
        boolean applyVerticalClip = false; // Has it been already tried to divide into bunchs of one or multiple lines maximum for memory.
        boolean minimumHeight = false; // has it been allocated only bunchs of one line maximum for memory.
        // Each round removes the front tile, and splitting puts it back at the front in smaller
        // pieces. The loop ends only when every piece is finished or an exception escapes.
        while (tiles.size() > 0) {
        Rectangle2 tile = tiles.get_Item(0).copy();
        tiles.removeAt(0);
        try {
            if (MemoryUtil.canAllocate(partialProcessor.estimate(tile.copy()))) {
                partialProcessor.finish(tile.copy());
            } else {
                {
                    // The list and flags are wrapped in one-element arrays so that splitTile can
                    // replace the list and update the flags; the values are read back right after
                    // the call.
                    GenericList[] tempRef_tiles = new GenericList[]  {
                        tiles
                    };
                    boolean[] tempRef_applyVerticalClip = new boolean[]  {
                        applyVerticalClip
                    };
                    boolean[] tempRef_significantFail = new boolean[]  {
                        significantFail
                    };
                    boolean[] tempRef_minimumHeight = new boolean[]  {
                        minimumHeight
                    };
                    splitTile(partialProcessor, tile.copy(), tempRef_tiles, tempRef_applyVerticalClip, tempRef_significantFail, tempRef_minimumHeight);
                    tiles = tempRef_tiles[0];
                    applyVerticalClip = tempRef_applyVerticalClip[0];
                    significantFail = tempRef_significantFail[0];
                    minimumHeight = tempRef_minimumHeight[0];
                }
            }
        }
        catch (OutOfMemoryError e) {
            {
                GenericList[] tempRef_tiles2 = new GenericList[]  {
                    tiles
                };
                boolean[] tempRef_significantFail2 = new boolean[]  {
                    significantFail
                };
                boolean[] tempRef_minimumHeight2 = new boolean[]  {
                    minimumHeight
                };
                // The tile whose finish threw is split instead. The failure only escapes, as
                // OutOfMemoryException, once splitting can go no further.
                splitTileFallback(tile.copy(), tempRef_tiles2, tempRef_significantFail2, tempRef_minimumHeight2);
                tiles = tempRef_tiles2[0];
                significantFail = tempRef_significantFail2[0];
                minimumHeight = tempRef_minimumHeight2[0];
            }
        }
        }
    }

    /**
     * The tile is put back at the front, and the whole queue, not just this tile, is re-split at
     * the first size that canAllocate accepts.
     */
    private static void splitTile(TimedFlushable partialProcessor, Rectangle2 tile, GenericList<Rectangle2>[] tiles, boolean[] applyVerticalClip, boolean[] significantFail, boolean[] minimumHeight) {
        if (!applyVerticalClip[0]) {
            // The estimateLast result is multiplied by each candidate height, and the total result
            // by each candidate width. Each product is passed to MemoryUtil.canAllocate.
            long timePerLine = partialProcessor.estimateLast(tile.copy());
            long timePerColumn = partialProcessor.total();
            int splitHeight = tile.getHeight();
            int splitWidth = tile.getWidth();
            tiles[0].insertItem(0, tile.copy());
            // Halve the height first, then the width, until a part fits in memory.
            do {
                // Heights are tried by halving with integer division. For a height of 10 the tries
                // are 5, 2 and 1, and the first that fits splits the queue into parts of that
                // height.
                if (splitHeight > 1) {
                    splitHeight /= 2;
                    if (MemoryUtil.canAllocate(timePerLine * splitHeight)) {
                        tiles[0] = splitVertically(tiles[0], splitHeight);
                        break;
                    }
                }
                else {
                    // Once the height is down to 1, the queue is cut into single rows only once,
                    // tracked by minimumHeight, before the width is halved.
                    if (!minimumHeight[0]) {
                        tiles[0] = splitVertically(tiles[0], 1);
                        minimumHeight[0] = true;
                    }

                    // A width of 1 cannot be halved, so significantFail is set and the tile stays
                    // at the front of the queue. If it still does not fit, the fallback then
                    // throws.
                    if (splitWidth <= 1) {
                        significantFail[0] = true;
                        break;
                    }

                    splitWidth /= 2;

                    if (splitWidth < 1) {
                        significantFail[0] = true;
                        break;
                    }

                    if (MemoryUtil.canAllocate(timePerColumn * splitWidth)) {
                        tiles[0] = splitHorizontally(tiles[0], splitWidth);
                        break;
                    }
                }
            } while (splitHeight > 1 || splitWidth > 1);
            // This flag is set even when no size fit, so every later oversized tile uses
            // splitTileFallback.
            applyVerticalClip[0] = true;
        } else {
            splitTileFallback(tile.copy(), tiles, significantFail, minimumHeight);
        }
    }

    /**
     * Shrinks by one step per call. The first call cuts the whole queue into single rows; later
     * calls split the queue to half of this tile's width, so a width of 5 gives parts of width 2,
     * 2 and 1.
     */
    private static void splitTileFallback(Rectangle2 tile, GenericList<Rectangle2>[] tiles, boolean[] significantFail, boolean[] minimumHeight) {
        // We have reached the limit and we can't reduce any further.
        if (significantFail[0]) {
            throw new OutOfMemoryException();
        }
        else // Pick the width or the height to cut in order to reduce the overall memory allocation for one single processing.
        {
            if (!minimumHeight[0]) {
                minimumHeight[0] = true;
                tiles[0].insertItem(0, tile.copy());
                tiles[0] = splitVertically(tiles[0], 1);
            }
            else {
                tiles[0].insertItem(0, tile.copy());
                if (tile.getWidth() / 2 >= 1) {
                    tiles[0] = splitHorizontally(tiles[0], tile.getWidth() / 2);
                } else {
                    // At width 1 nothing is split and the tile is retried as it is. A further
                    // failure then throws at the top of this method.
                    significantFail[0] = true;
                }
            }
        }
    }

    /**
     * Without estimates, a tile is split only after finish throws OutOfMemoryError, using the same
     * fallback steps.
     */
    private static void processTileQueue(Flushable partialProcessor, GenericList<Rectangle2> tiles) {
        boolean significantFail = false; // has it failed to allocate memory for less than 1 column.
        boolean minimumHeight = false; // has it been allocated only bunchs of one line maximum for memory.
        while (tiles.size() > 0) {
            Rectangle2 tile = tiles.get_Item(0).copy();
            tiles.removeAt(0);
            try {
                partialProcessor.finish(tile.copy());
            } catch (OutOfMemoryError e) {
                {
                    GenericList[] tempRef_tiles2 = new GenericList[]  {
                        tiles
                    };
                    boolean[] tempRef_significantFail2 = new boolean[]  {
                        significantFail
                    };
                    boolean[] tempRef_minimumHeight2 = new boolean[]  {
                        minimumHeight
                    };
                    splitTileFallback(tile.copy(), tempRef_tiles2, tempRef_significantFail2, tempRef_minimumHeight2);
                    tiles = tempRef_tiles2[0];
                    significantFail = tempRef_significantFail2[0];
                    minimumHeight = tempRef_minimumHeight2[0];
                }
            }
        }
    }

    /**
     * Splits every rectangle wider than one column into parts of the given width.
     * @param source The rectangles to split.
     * @param partWidth Width of each part.
     * @return The resulting rectangles.
     */
    private static GenericList<Rectangle2> splitHorizontally(GenericList<Rectangle2> source, int partWidth) {
        // Tiles already one column wide are copied unchanged, and empty parts are dropped.
        // partWidth must be at least 1, which both callers ensure before calling.
        GenericList<Rectangle2> newTileList = new ItemList<Rectangle2>(source.size() * 2);
        for (Rectangle2 sourceRect : source) {
            if (sourceRect.getWidth() > 1) {
                GenericList<Rectangle2> sourceParts = splitRectangleHorizontally(sourceRect.copy(), partWidth);
                for (Rectangle2 tile : sourceParts) {
                    if (tile.getWidth() > 0 && tile.getHeight() > 0) {
                        newTileList.addItem(tile.copy());
                    }
                }
            } else {
                newTileList.addItem(sourceRect.copy());
            }
        }

        return newTileList;
    }

    /**
     * Divide a rectangle into horizontal parts.
     * @param source The bounds rectangle.
     * @param partWidth Width of each part
     * @return List of rectangles.
     */
    private static GenericList<Rectangle2> splitRectangleHorizontally(Rectangle2 source, int partWidth) {
        // Parts step by partWidth from the left edge, and the last one is cut at the right edge.
        // For example, left 0, width 5 and partWidth 2 give the x ranges 0-2, 2-4 and 4-5.
        GenericList<Rectangle2> parts = new ItemList<Rectangle2>(source.getWidth() / partWidth);
        int sourceRight = source.getRight();

        int partLeft = source.getLeft();
        while (partLeft < sourceRight) {
            int width = partWidth;

            if (partLeft + width >= sourceRight)
                width = sourceRight - partLeft;

            parts.addItem(new Rectangle2(partLeft, source.getTop(), width, source.getHeight()));
            partLeft += partWidth;
        }

        return parts;
    }

    /**
     * Works like splitHorizontally but on heights: tiles one row tall pass through unchanged, and
     * the rest are cut into parts of partHeight rows.
     */
    private static GenericList<Rectangle2> splitVertically(GenericList<Rectangle2> source, int partHeight) {
        GenericList<Rectangle2> newTileList = new ItemList<Rectangle2>();
        for (Rectangle2 sourceRect : source) {
            if (sourceRect.getHeight() > 1) {
                GenericList<Rectangle2> sourceParts = splitRectangleVertically(sourceRect.copy(), partHeight);
                for (Rectangle2 tile : sourceParts) {
                    if (tile.getWidth() > 0 && tile.getHeight() > 0) {
                        newTileList.addItem(tile.copy());
                    }
                }
            } else {
                newTileList.addItem(sourceRect.copy());
            }
        }

        return newTileList;
    }

    /**
     * Divide a rectangle into vertical parts.
     * 
     * @param source
     *            The bounds rectangle.
     * @param partHeight
     *            Height of each part
     * @return List of rectangles.
     */
    private static GenericList<Rectangle2> splitRectangleVertically(Rectangle2 source, int partHeight) {
        GenericList<Rectangle2> parts = new ItemList<Rectangle2>(source.getHeight() / partHeight);

        // A part height at least as large as the source height yields one copy of the whole
        // rectangle.
        if (partHeight >= source.getHeight()) {
            parts.addItem(source.copy());
        } else {
            // Full-height parts fill down to the last multiple of partHeight, and one shorter part
            // takes the rest. For example, top 0, height 10 and partHeight 4 give the rows 0-4,
            // 4-8 and 8-10.
            int remainder = source.getHeight() % partHeight;
            int topLimit = source.getBottom();

            if (remainder > 0) {
                topLimit = source.getTop() + ((source.getHeight() / partHeight) * partHeight);
            }

            int left = source.getLeft();
            int width = source.getWidth();

            int top = source.getTop();
            while (top < topLimit) {
                parts.addItem(new Rectangle2(left, top, width, partHeight));
                top += partHeight;
            }

            if (remainder > 0) {
                parts.addItem(new Rectangle2(left, topLimit, width, remainder));
            }
        }

        return parts;
    }
}
