/*
 * Splits a rectangle into tiles and hands them in order to an ImageEncoder, cutting tiles smaller
 * when memory runs short. partition queues the area as one tile, while partitionWithLimits queues
 * full-width single rows in interlace pass order. partitionArea validates and builds the queue. It
 * then uses processTiles, which checks size estimates against BufferAllocator, when the encoder is
 * also an ImageSourceHolder, and otherwise processPartsWithRetry, which only reacts to
 * OutOfMemoryError. On a split the failed tile returns to the front and the whole queue is re-cut,
 * with the list and the split flags passed in and out through one-element arrays.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.internal.compat.net.ms.System.MathHelper;
import com.belvovio.parser.internal.compat.net.ms.System.Objects2;
import com.belvovio.parser.internal.compat.net.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.net.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageSourceHolder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

public class TileSplitter {
    public static void partitionWithLimits(Rectangle2 area, int fullWidth, int fullHeight, ImageEncoder encoder) {
        // Validate bounds against full dimensions
        if (area.getBottom() > fullHeight) {
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        }
        // Only bottom and right are checked here; positive size and non-negative left and top are
        // checked in partitionArea.
        if (area.getRight() > fullWidth) {
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
        }

        // Process rows in interlaced order
        partitionArea(area.copy(), encoder, 1, fullWidth, fullHeight);
    }

    public static void partition(Rectangle2 area, ImageEncoder encoder) {
        partitionArea(area.copy(), encoder, 0, 0, 0);
    }

    /**
     * splitMode 1 builds interlaced rows across fullWidth; any other value processes the area as
     * one tile and ignores both full dimensions.
     */
    private static void partitionArea(Rectangle2 area, ImageEncoder encoder, int splitMode, int fullWidth, int fullHeight) {
        if (encoder == null) {
            throw new ArgumentNullException("partialProcessor");
        }

        // Validate input rectangle dimensions
        if (area.getWidth() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        }
        if (area.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        }
        if (area.getLeft() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        }
        if (area.getTop() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        }

        // Build list of scanline tiles to process
        IGenericList<Rectangle2> tiles = new GenericList<Rectangle2>();
        if (splitMode == 1) {
            // Determine how many interlace passes are needed
            int level = 0;
            int bottom = area.getBottom();
            // Here the level is the highest pass that any row of the area belongs to. Any area of
            // two or more rows holds an odd row and reaches 4, so lower levels come only from a
            // single row: row 6 gives 3 (6 mod 4 = 2), row 12 gives 2 and row 8 gives 1.
            if (area.getHeight() < 8) {
                // Short areas: find the deepest pass their rows belong to
                for (int i = area.getTop(); i < bottom; i++) {
                    if (i % 2 == 1) {
                        level = 4;
                        break;
                    }
                    if (i % 4 == 2) {
                        level = 3;
                    } else if (i % 8 == 4) {
                        level = MathHelper.max(level, 2);
                    } else if (i % 8 == 0) {
                        level = MathHelper.max(level, 1);
                    }
                }
            } else {
                level = 4;
            }

            // Passes count rows from 0, not from the area's top. The highest pass stops at the
            // area's bottom, and each lower pass then runs to fullHeight. Example: a single row 6
            // with fullHeight 16 gives level 3 and the queue 0, 8, 4, 12, 2, 6.
            if (level == 4) {
                // Odd rows (level 4 - fourth pass)
                for (int i = 1; i < bottom; i += 2) {
                    tiles.addItem(new Rectangle2(0, i, fullWidth, 1));
                }
                bottom = fullHeight;
            }
            if (level >= 3) {
                // Rows 2 mod 4 (level 3 - third pass)
                int index = 0;
                for (int i = 2; i < bottom; i += 4) {
                    // Inserting at a rising index puts each lower pass ahead of the rows already
                    // queued while keeping its own rows in ascending order.
                    tiles.insertItem(index++, new Rectangle2(0, i, fullWidth, 1));
                }
                bottom = fullHeight;
            }
            if (level >= 2) {
                // Rows 4 mod 8 (level 2 - second pass)
                int index = 0;
                for (int i = 4; i < bottom; i += 8) {
                    tiles.insertItem(index++, new Rectangle2(0, i, fullWidth, 1));
                }
                bottom = fullHeight;
            }
            if (level >= 1) {
                // Rows 0 mod 8 (level 1 - first pass)
                int index = 0;
                for (int i = 0; i < bottom; i += 8) {
                    tiles.insertItem(index++, new Rectangle2(0, i, fullWidth, 1));
                }
            }
        } else {
            // Process entire rectangle
            tiles.addItem(area.copy());
        }

        // Process tiles - try ImageSourceHolder first
        ImageSourceHolder source = TypeCast.<ImageSourceHolder>asType(encoder, ImageSourceHolder.class);
        // When the encoder also implements ImageSourceHolder, tiles are checked against size
        // estimates before they are processed.
        if (!Objects2.referenceEquals(source, null)) {
            processTiles(source, tiles);
        } else {
            // Standard processing without source holder
            processPartsWithRetry(encoder, tiles);
        }
    }

    /**
     * The flags live across the whole loop, so a split made for one tile shapes how later failures
     * are handled. Tiles are taken from the front, so pieces reinserted there run before the rest
     * of the queue.
     */
    private static void processTiles(ImageSourceHolder source, IGenericList<Rectangle2> tiles) {
        boolean cannotSplit = false;
        boolean splitDone = false;
        boolean rowsSplit = false;

        while (tiles.size() > 0) {
            Rectangle2 area = tiles.get_Item(0).copy();
            tiles.removeAt(0);

            try {
                // Process the whole tile if its estimated memory can be allocated
                long memoryNeeded = source.estimateAreaSize(area.copy());
                if (BufferAllocator.canAllocate(memoryNeeded)) {
                    source.process(area.copy());
                } else {
                    // Need to split this tile
                    IGenericList[] tilesRef = { tiles };
                    boolean[] splitDoneRef = { splitDone };
                    boolean[] cannotSplitRef = { cannotSplit };
                    boolean[] rowsSplitRef = { rowsSplit };
                    // processTile may replace the list and change the flags, so their new values
                    // are read back from the arrays.
                    processTile(source, area.copy(), tilesRef, splitDoneRef, cannotSplitRef, rowsSplitRef);
                    tiles = tilesRef[0];
                    splitDone = splitDoneRef[0];
                    cannotSplit = cannotSplitRef[0];
                    rowsSplit = rowsSplitRef[0];
                }
            } catch (OutOfMemoryError e) {
                // Tile too large, subdivide it
                IGenericList[] tilesRef = { tiles };
                boolean[] cannotSplitRef = { cannotSplit };
                boolean[] rowsSplitRef = { rowsSplit };
                splitRegion(area.copy(), tilesRef, cannotSplitRef, rowsSplitRef);
                tiles = tilesRef[0];
                cannotSplit = cannotSplitRef[0];
                rowsSplit = rowsSplitRef[0];
            }
        }
    }

    /**
     * Runs its search only once per call to processTiles; every later over-sized tile goes to
     * splitRegion, which cuts just one step further.
     */
    private static void processTile(ImageSourceHolder source, Rectangle2 area, IGenericList<Rectangle2>[] tiles,
            boolean[] splitDone, boolean[] cannotSplit, boolean[] rowsSplit) {
        if (!splitDone[0]) {
            // First split attempt - try subdividing the tile
            long bytesPerRow = source.estimateRowSize(area.copy());
            long bytesPerColumn = source.estimatePixelSize();
            int height = area.getHeight();
            int width = area.getWidth();
            // The tile is put back first, so the split below re-cuts it together with every other
            // queued tile, not only this one.
            tiles[0].insertItem(0, area.copy());

            // Height is halved until that many rows fit, e.g. 100 tries 50, 25, 12, 6, 3, 1. Once
            // at one row, the tiles are cut into rows a single time, and then the width is halved
            // the same way against the per-pixel estimate.
            do {
                if (height > 1) {
                    height /= 2;
                    if (BufferAllocator.canAllocate(bytesPerRow * height)) {
                        tiles[0] = splitByHeight(tiles[0], height);
                        break;
                    }
                } else {
                    // Cannot split by height anymore
                    if (!rowsSplit[0]) {
                        // First time hitting minimum height, split into rows
                        tiles[0] = splitByHeight(tiles[0], 1);
                        rowsSplit[0] = true;
                    }

                    // Setting cannotSplit leaves the tile queued; if it is still too large next
                    // time, splitRegion throws OutOfMemoryException.
                    if (width <= 1) {
                        // Cannot split further
                        cannotSplit[0] = true;
                        break;
                    }

                    width /= 2;
                    if (width < 1) {
                        cannotSplit[0] = true;
                        break;
                    }

                    if (BufferAllocator.canAllocate(bytesPerColumn * width)) {
                        tiles[0] = splitByWidth(tiles[0], width);
                        break;
                    }
                }
            } while (height > 1 || width > 1);

            splitDone[0] = true;
        } else {
            splitRegion(area.copy(), tiles, cannotSplit, rowsSplit);
        }
    }

    /**
     * The first failure cuts every queued tile, including the one put back, into one-row strips.
     * Each later failure halves widths, using half of this tile's width as the column size for all
     * tiles: a failed tile of width 10 gives size 5, so a queued tile 7 wide becomes 5 and 2.
     */
    private static void splitRegion(Rectangle2 area, IGenericList<Rectangle2>[] tiles, boolean[] cannotSplit, boolean[] rowsSplit) {
        if (cannotSplit[0]) {
            throw new OutOfMemoryException();
        }

        if (!rowsSplit[0]) {
            rowsSplit[0] = true;
            tiles[0].insertItem(0, area.copy());
            tiles[0] = splitByHeight(tiles[0], 1);
        } else {
            tiles[0].insertItem(0, area.copy());
            // A width of 1 would give column size 0, which would divide by zero in splitColumns;
            // the tile is queued again instead, and its next failure throws.
            if (area.getWidth() / 2 < 1) {
                cannotSplit[0] = true;
            } else {
                tiles[0] = splitByWidth(tiles[0], area.getWidth() / 2);
            }
        }
    }

    /**
     * Without size estimates each tile is simply tried, and only an OutOfMemoryError leads to
     * splitRegion; other exceptions propagate.
     */
    private static void processPartsWithRetry(ImageEncoder encoder, IGenericList<Rectangle2> tiles) {
        boolean cannotSplit = false;
        boolean rowsSplit = false;

        while (tiles.size() > 0) {
            Rectangle2 area = tiles.get_Item(0).copy();
            tiles.removeAt(0);

            try {
                encoder.process(area.copy());
            } catch (OutOfMemoryError e) {
                // Memory exhausted, split tile and retry
                IGenericList[] tilesRef = { tiles };
                boolean[] cannotSplitRef = { cannotSplit };
                boolean[] rowsSplitRef = { rowsSplit };
                splitRegion(area.copy(), tilesRef, cannotSplitRef, rowsSplitRef);
                tiles = tilesRef[0];
                cannotSplit = cannotSplitRef[0];
                rowsSplit = rowsSplitRef[0];
            }
        }
    }

    /**
     * Tiles one pixel wide pass through unchanged, and pieces with no width or height are dropped.
     */
    private static IGenericList<Rectangle2> splitByWidth(IGenericList<Rectangle2> tiles, int size) {
        IGenericList result = new GenericList(tiles.size() * 2);
        Iterator<Rectangle2> iterator = tiles.iterator();
        while (iterator.hasNext()) {
            Rectangle2 area = iterator.next();
            if (area.getWidth() > 1) {
                for (Rectangle2 column : splitColumns(area.copy(), size)) {
                    if (column.getWidth() > 0 && column.getHeight() > 0) {
                        result.addItem(column.copy());
                    }
                }
            } else {
                result.addItem(area.copy());
            }
        }
        return result;
    }

    private static IGenericList<Rectangle2> splitColumns(Rectangle2 area, int size) {
        IGenericList result = new GenericList(area.getWidth() / size);
        for (int i = area.getLeft(); i < area.getRight(); i += size) {
            // The last column takes the remainder, e.g. left 0, width 10 and size 4 give widths 4,
            // 4 and 2.
            int width = i + size < area.getRight() ? size : area.getRight() - i;
            result.addItem(new Rectangle2(i, area.getTop(), width, area.getHeight()).copy());
        }
        return result;
    }

    private static IGenericList<Rectangle2> splitByHeight(IGenericList<Rectangle2> tiles, int size) {
        IGenericList result = new GenericList();
        Iterator<Rectangle2> iterator = tiles.iterator();
        while (iterator.hasNext()) {
            Rectangle2 area = iterator.next();
            if (area.getHeight() > 1) {
                for (Rectangle2 row : splitRows(area.copy(), size)) {
                    if (row.getWidth() > 0 && row.getHeight() > 0) {
                        result.addItem(row.copy());
                    }
                }
            } else {
                result.addItem(area.copy());
            }
        }
        return result;
    }

    /**
     * A size at or above the height returns the area whole. Otherwise full strips run up to the
     * last multiple of size and one shorter strip follows, e.g. top 0, height 10 and size 4 give
     * heights 4, 4 and 2.
     */
    private static IGenericList<Rectangle2> splitRows(Rectangle2 area, int size) {
        IGenericList result = new GenericList(area.getHeight() / size);
        if (size >= area.getHeight()) {
            result.addItem(area.copy());
        } else {
            int remainder = area.getHeight() % size;
            int bottom = area.getBottom();
            if (remainder > 0) {
                bottom = area.getTop() + area.getHeight() / size * size;
            }

            int i = area.getTop();
            while (i < bottom) {
                result.addItem(new Rectangle2(area.getLeft(), i, area.getWidth(), size).copy());
                i += size;
            }
            if (remainder > 0) {
                result.addItem(new Rectangle2(area.getLeft(), bottom, area.getWidth(), remainder).copy());
            }
        }
        return result;
    }
}
