/*
 * Splits a rectangle into tiles and hands them one at a time to a processor, shrinking the
 * remaining tiles when memory runs short. Both public entry points build the first tile list in
 * tileArea: either the area as one tile, or full-width single-row tiles ordered in passes.
 * tileArea then picks a loop by the processor's type. Both loops take tiles from the front of one
 * list. After a failure, the failed tile goes back to the front and the whole list is re-split
 * into shorter and then narrower tiles, until OutOfMemoryException2 ends the run when no smaller
 * split exists.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.codec.jpeg.api.PositionTracker;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.core.shared.engine.imaging.helpers.NumericConverter;
import com.belvovio.parser.internal.core.shared.engine.system.collections.generic.GenericCollection;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

/**
 * Class-helper for region processing.
 * It splits process area to tiles when memory is not enough.
 */
public class RegionTiler {

    /**
     * Process the specified region by a sequence of smaller partial processes.
     * Allows to bypass the situation when destination color array cannot be allocated in memory at once fully.
     *
     * @param areaToProcess   The area to process.
     * @param fullWidth       Full buffer width.
     * @param fullHeight      Full buffer height.
     * @param partialProcessor Partial processor.
     */
    public static void processRegion(Bounds areaToProcess, int fullWidth, int fullHeight, StreamStarter partialProcessor) {
        // Checks the area against the full buffer before any other validation, so an area that
        // overflows the buffer fails even when partialProcessor is null.
        if (areaToProcess.getBottom() > fullHeight) {
            throw new ArgumentOutOfRangeException2("fullHeight", "The rectangle bottom is more than full height.");
        }
        if (areaToProcess.getRight() > fullWidth) {
            throw new ArgumentOutOfRangeException2("fullWidth", "The rectangle right is more than full width.");
        }

        // Mode 1 ignores the area's own left and width: its rows become full-width single-row
        // tiles at x = 0.
        tileArea(areaToProcess.copy(), partialProcessor, 1, fullWidth, fullHeight);
    }

    /**
     * Process the whole region by a sequence of smaller partial processes.
     * Allows to bypass the situation when destination color array cannot be allocated in memory at once fully.
     *
     * @param areaToProcess    The area to process.
     * @param partialProcessor  Partial processor.
     */
    public static void processWholeRegion(Bounds areaToProcess, StreamStarter partialProcessor) {
        tileArea(areaToProcess.copy(), partialProcessor, 0, 0, 0);
    }

    /**
     * Builds the starting tile list and then runs it; the area must have a positive size and a
     * non-negative corner, and in mode 1 fullWidth and fullHeight size the row tiles.
     */
    private static void tileArea(Bounds areaToProcess, StreamStarter partialProcessor, int rowMode, int fullWidth, int fullHeight) {
        if (partialProcessor == null) {
            throw new ArgumentNullException2("partialProcessor");
        }

        if (areaToProcess.getWidth() <= 0) {
            throw new ArgumentOutOfRangeException2("areaToProcess", "The processing area widht must be positive and more than 0.");
        }

        if (areaToProcess.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException2("areaToProcess", "The processing area height must be positive and more than 0.");
        }

        if (areaToProcess.getLeft() < 0) {
            throw new ArgumentOutOfRangeException2("areaToProcess", "The processing area left must be positive.");
        }

        if (areaToProcess.getTop() < 0) {
            throw new ArgumentOutOfRangeException2("areaToProcess", "The processing area top must be positive.");
        }

        GenericList<Bounds> tiles = new GenericList<Bounds>();

        if (rowMode == 1) {
            int lastRowIndex = areaToProcess.getBottom();
            int groups = 0;

            if (areaToProcess.getHeight() < 8) {
                // groups is the deepest pass any row of the area needs: an odd row needs all four
                // and ends the scan, a row at 2 mod 4 needs three, at 4 mod 8 two, at 0 mod 8 one.
                // An area of eight or more rows always holds an odd row, so only shorter areas
                // scan; for top 4 and height 1, only the 4 mod 8 test matches, giving 2.
                for (int row = areaToProcess.getTop(); row < lastRowIndex; row++) {
                    if (row % 2 == 1) {
                        groups = 4;
                        break;
                    }
                    else if (row % 4 == 2) {
                        groups = 3;
                    }
                    else if (row % 8 == 4) {
                        groups = MathHelper.max(groups, 2);
                    }
                    else if (row % 8 == 0) {
                        groups = MathHelper.max(groups, 1);
                    }
                }
            }
            else {
                groups = 4;
            }

            // Odd rows are appended first, and each later pass inserts its rows at the front in
            // ascending order, so the final order is rows at 0 mod 8, then 4 mod 8, then 2 mod 4,
            // then the odd rows.
            if (groups == 4) {
                for (int row = 1; row < lastRowIndex; row += 2) {
                    tiles.addItem(new Bounds(0, row, fullWidth, 1));
                }

                // Only the deepest pass stops at the area's bottom; every shallower pass then
                // covers rows up to fullHeight. For top 4, height 1 and fullHeight 20 the list
                // becomes rows 0, 8, 16, then 4.
                lastRowIndex = fullHeight;
            }

            if (groups >= 3) {
                int index = 0;
                for (int row = 2; row < lastRowIndex; row += 4) {
                    tiles.insertItem(index++, new Bounds(0, row, fullWidth, 1));
                }

                lastRowIndex = fullHeight;
            }

            if (groups >= 2) {
                int index = 0;
                for (int row = 4; row < lastRowIndex; row += 8) {
                    tiles.insertItem(index++, new Bounds(0, row, fullWidth, 1));
                }

                lastRowIndex = fullHeight;
            }

            if (groups >= 1) {
                int index = 0;
                for (int row = 0; row < lastRowIndex; row += 8) {
                    tiles.insertItem(index++, new Bounds(0, row, fullWidth, 1));
                }
            }
        }
        else {
            tiles.addItem(areaToProcess.copy());
        }

        // A processor that casts to PositionTracker can report sizes ahead of time, so its tiles
        // are checked with Buffers.canAllocate first; any other processor runs directly and only
        // reacts to OutOfMemoryError.
        PositionTracker memoryStream = NumericConverter.cast(partialProcessor, PositionTracker.class);

        if (!ObjectHelper.isSameReference(memoryStream, null)) {
            processTiles(memoryStream, tiles);
        }
        else {
            processTilesWithHandler(partialProcessor, tiles);
        }
    }

    /**
     * The flags persist across tiles: stop means an earlier pre-check already forced a split,
     * allocationFailed means no smaller split is left, and resetHeight means the list was already
     * cut to height 1. Helpers get them in one-element arrays, and the locals are reassigned
     * afterward because a split replaces the list object.
     */
    private static void processTiles(PositionTracker memoryStream, GenericCollection<Bounds> tiles) {
        boolean stop = false;
        boolean allocationFailed = false;
        boolean resetHeight = false;

        while (tiles.size() > 0) {
            Bounds currentTile = tiles.get_Item(0).copy();
            tiles.removeAt(0);

            try {
                // getReadPosition serves as the size this tile needs; when it fits, the tile is
                // processed, otherwise tryProcessTile requeues and re-splits it.
                long requiredBitsForRow = memoryStream.getReadPosition(currentTile.copy());
                if (Buffers.canAllocate(requiredBitsForRow)) {
                    memoryStream.process(currentTile.copy());
                }
                else {
                    GenericCollection[] tilesRef = { tiles };
                    boolean[] stopRef = { stop };
                    boolean[] allocationFailedRef = { allocationFailed };
                    boolean[] resetHeightRef = { resetHeight };
                    tryProcessTile(memoryStream, currentTile.copy(), tilesRef, stopRef, allocationFailedRef, resetHeightRef);
                    tiles = tilesRef[0];
                    stop = stopRef[0];
                    allocationFailed = allocationFailedRef[0];
                    resetHeight = resetHeightRef[0];
                }
            }
            catch (OutOfMemoryError tileOOMException) {
                GenericCollection[] tilesRef = { tiles };
                boolean[] allocationFailedRef = { allocationFailed };
                boolean[] resetHeightRef = { resetHeight };
                splitTileOnError(currentTile.copy(), tilesRef, allocationFailedRef, resetHeightRef);
                tiles = tilesRef[0];
                allocationFailed = allocationFailedRef[0];
                resetHeight = resetHeightRef[0];
            }
        }
    }

    /**
     * Puts the tile back at the front and searches for a smaller size. It halves the height while
     * above 1, testing getWritePosition times the height, then on single rows halves the width,
     * testing getLength times the width. A tile 10 high tries heights 5, 2 and 1, and the first
     * size that passes re-splits the whole list.
     */
    private static void tryProcessTile(PositionTracker memoryStream, Bounds currentTile, GenericCollection<Bounds>[] tiles,
            boolean[] stopProcess, boolean[] noMoreSmaller, boolean[] minimizedHeight) {
        // After one pre-check split, a later tile that still fails is handled like an allocation
        // failure instead of searching sizes again.
        if (stopProcess[0]) {
            splitTileOnError(currentTile.copy(), tiles, noMoreSmaller, minimizedHeight);
            return;
        }

        long requiredBitsForRow = memoryStream.getWritePosition(currentTile.copy());
        long freeBytes = memoryStream.getLength();
        int minAvailableHeight = currentTile.getHeight();
        int minAvailableWidth = currentTile.getWidth();

        // putting tile back to list
        tiles[0].insertItem(0, currentTile.copy());

        // high memory pressure - split tiles
        do {
            if (minAvailableHeight > 1) {
                minAvailableHeight = minAvailableHeight / 2;
                if (Buffers.canAllocate(requiredBitsForRow * minAvailableHeight)) {
                    tiles[0] = splitTilesByHeight(tiles[0], minAvailableHeight);
                    break;
                }
            }
            else {
                // it's too small tiles - split by width
                if (!minimizedHeight[0]) {
                    // split all by height = 1 before
                    tiles[0] = splitTilesByHeight(tiles[0], 1);
                    minimizedHeight[0] = true;
                }

                // A tile already one pixel wide cannot shrink, so the flag is set and its next
                // failure throws.
                if (minAvailableWidth <= 1) {
                    // cannot find less
                    noMoreSmaller[0] = true;
                    break;
                }

                minAvailableWidth = minAvailableWidth / 2;
                if (minAvailableWidth < 1) {
                    noMoreSmaller[0] = true;
                    break;
                }

                if (Buffers.canAllocate(freeBytes * minAvailableWidth)) {
                    // split only by width
                    tiles[0] = splitTilesByWidth(tiles[0], minAvailableWidth);
                    break;
                }
            }
        }
        while (minAvailableHeight > 1 || minAvailableWidth > 1);

        // Set even when no size passed, so the next failing tile goes straight to
        // splitTileOnError.
        stopProcess[0] = true;
    }

    /**
     * Handles one failure by putting the failed tile back at the front and re-splitting the whole
     * list: the first time to height 1, later to half the failed tile's width. A failed tile 7
     * wide splits the list into widths of 3, 3 and 1.
     */
    private static void splitTileOnError(Bounds flawedTile, GenericCollection<Bounds>[] tiles, boolean[] noMoreSmaller,
            boolean[] minimizedHeight) {
        if (noMoreSmaller[0]) {
            throw new OutOfMemoryException2();
        }

        if (!minimizedHeight[0]) {
            minimizedHeight[0] = true;
            tiles[0].insertItem(0, flawedTile.copy());
            tiles[0] = splitTilesByHeight(tiles[0], 1);
        }
        else {
            // put back the flawed and split by width
            tiles[0].insertItem(0, flawedTile.copy());
            // A one-pixel-wide tile would halve to 0, so it is left whole and the flag makes its
            // next failure throw.
            if (flawedTile.getWidth() / 2 >= 1) {
                tiles[0] = splitTilesByWidth(tiles[0], flawedTile.getWidth() / 2);
            }
            else {
                noMoreSmaller[0] = true;
            }
        }
    }

    /**
     * Runs each tile without a size estimate; only an OutOfMemoryError from process triggers a
     * split, using the same flags as the estimating loop except stop.
     */
    private static void processTilesWithHandler(StreamStarter partialProcessor, GenericCollection<Bounds> tiles) {
        boolean allocationFailed = false;
        boolean resetHeight = false;

        while (tiles.size() > 0) {
            Bounds currentTile = tiles.get_Item(0).copy();
            tiles.removeAt(0);

            try {
                partialProcessor.process(currentTile.copy());
            }
            catch (OutOfMemoryError oome) {
                GenericCollection[] tilesRef = { tiles };
                boolean[] allocationFailedRef = { allocationFailed };
                boolean[] resetHeightRef = { resetHeight };
                splitTileOnError(currentTile.copy(), tilesRef, allocationFailedRef, resetHeightRef);
                tiles = tilesRef[0];
                allocationFailed = allocationFailedRef[0];
                resetHeight = resetHeightRef[0];
            }
        }
    }

    /**
     * Tiles one pixel wide pass through whole; wider ones are cut into minSize-wide pieces, and
     * pieces with no area are dropped. minSize must be at least 1, which both callers ensure.
     */
    private static GenericCollection<Bounds> splitTilesByWidth(GenericCollection<Bounds> tiles, int minSize) {
        GenericCollection<Bounds> result = new GenericList<Bounds>(tiles.size() * 2);

        for (Bounds theBounds : tiles) {
            Bounds bounds = theBounds.copy();
            if (bounds.getWidth() > 1) {
                GenericCollection<Bounds> splitted = subdivideHorizontally(bounds.copy(), minSize);
                for (Bounds value : splitted) {
                    value = value.copy();
                    if (value.getWidth() > 0 && value.getHeight() > 0)
                        result.addItem(value.copy());
                }
            }
            else {
                result.addItem(bounds.copy());
            }
        }
        return result;
    }

    private static GenericCollection<Bounds> subdivideHorizontally(Bounds tile, int minSize) {
        GenericCollection<Bounds> result = new GenericList<Bounds>(tile.getWidth() / minSize);

        for (int leftX = tile.getLeft(); leftX < tile.getRight(); leftX += minSize) {
            // rightX holds the piece width, not an x position: full minSize pieces until the last,
            // which takes what is left. Left 0, width 7 and minSize 3 give pieces at x 0, 3 and 6
            // with widths 3, 3 and 1.
            int rightX = leftX + minSize < tile.getRight() ? minSize : tile.getRight() - leftX;
            result.addItem(new Bounds(leftX, tile.getTop(), rightX, tile.getHeight()).copy());
        }

        return result;
    }

    /**
     * Tiles one row high pass through whole; taller ones are cut into minSize-high strips,
     * skipping any with no area.
     */
    private static GenericCollection<Bounds> splitTilesByHeight(GenericCollection<Bounds> tiles, int minSize) {
        GenericCollection<Bounds> result = new GenericList<Bounds>();

        for (Bounds theBounds : tiles) {
            Bounds bounds = theBounds.copy();
            if (bounds.getHeight() > 1) {
                GenericCollection<Bounds> splitted = subdivideVertically(bounds.copy(), minSize);
                for (Bounds value : splitted) {
                    value = value.copy();
                    if (value.getWidth() > 0 && value.getHeight() > 0)
                        result.addItem(value.copy());
                }
            }
            else {
                result.addItem(bounds.copy());
            }
        }
        return result;
    }

    private static GenericCollection<Bounds> subdivideVertically(Bounds tile, int minSize) {
        GenericCollection<Bounds> result = new GenericList<Bounds>(tile.getHeight() / minSize);

        if (minSize >= tile.getHeight()) {
            result.addItem(tile.copy());
        }
        else {
            // Full strips stop at vBottom and the leftover rows form one last, shorter strip: top
            // 0, height 10 and minSize 4 give strips at 0 and 4 of height 4 and one at 8 of height
            // 2.
            int leftOver = tile.getHeight() % minSize;
            int vBottom = tile.getBottom();
            if (leftOver > 0) {
                vBottom = tile.getTop() + (tile.getHeight() / minSize) * minSize;
            }

            for (int topY = tile.getTop(); topY < vBottom; topY += minSize) {
                result.addItem(new Bounds(tile.getLeft(), topY, tile.getWidth(), minSize).copy());
            }

            if (leftOver > 0) {
                result.addItem(new Bounds(tile.getLeft(), vBottom, tile.getWidth(), leftOver).copy());
            }
        }

        return result;
    }
}
