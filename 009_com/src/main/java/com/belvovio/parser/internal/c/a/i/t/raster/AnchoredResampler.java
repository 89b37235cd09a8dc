/*
 * Crops a stream of source pixel pieces to a destination-sized window placed inside the source,
 * and forwards that window to the sink. The constructor fixes the window's position from the
 * resize type. Each process call copies the part of the incoming piece that falls in the current
 * strip of the window into a tile buffer. Once the piece reaches the strip's bottom-right corner,
 * the tile is handed to the sink, the cursor moves forward and a tile for the rest of the window
 * is allocated. The cursor only moves forward, so strips are filled and flushed in row order.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.common.api.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.common.api.imaging.tools.buffer.IntRectBlock;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

public class AnchoredResampler extends Resampler {
    /**
     * Window in source coordinates that becomes the output; its size always equals the destination
     * size, and only its position depends on the resize type.
     */
    private final Rectangle2 destRect;

    public AnchoredResampler(int resizeType, int sourceWidth, int sourceHeight, int destWidth, int destHeight, PixelSink sink, MemoryScope tileSource) {
        super(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
        Rectangle2 destRect = new Rectangle2(0, 0, getDestWidth(), getDestHeight());
        // The first tile spans the whole window, so a piece covering it can be copied and flushed
        // as one full-width strip.
        currentTile = getTileSource().allocateIntRectBufferChecked(destRect, true);
        // Codes 1 to 5 anchor the window at the top-left, top-right, bottom-right or bottom-left
        // corner, or at the centre of the source; any other code throws.
        switch(resizeType) {
            case 1:
                this.destRect = new Rectangle2(0, 0, getDestWidth(), getDestHeight());
                break;
            case 2:
                this.destRect = new Rectangle2(getSourceWidth() - getDestWidth(), 0, getDestWidth(), getDestHeight());
                break;
            case 3:
                this.destRect = new Rectangle2(getSourceWidth() - getDestWidth(), getSourceHeight() - getDestHeight(), getDestWidth(), getDestHeight());
                break;
            case 4:
                this.destRect = new Rectangle2(0, getSourceHeight() - getDestHeight(), getDestWidth(), getDestHeight());
                break;
            case 5:
                // A source of 100x80 with a destination of 60x40 gives a window at (20, 20) of
                // size 60x40; integer division rounds odd differences toward zero.
                this.destRect = new Rectangle2((getSourceWidth() - getDestWidth()) / 2, (getSourceHeight() - getDestHeight()) / 2, getDestWidth(), getDestHeight());
                break;
            default:
                throw new ArgumentOutOfRangeException2("resizeType", "The resize type is not supported.");
        }

        // The cursor starts at the window's top-left corner and marks, in source coordinates,
        // where the next strip begins.
        cursorX = this.destRect.getLeft();
        cursorY = this.destRect.getTop();
    }

    private int cursorX;
    private int cursorY;
    /**
     * Receives the strip's pixels; it is null once the whole window has been flushed or the object
     * is disposed.
     */
    private IntRectBuffer currentTile;
    /**
     * Part of the window being filled now, in source coordinates; an empty value means a new strip
     * must be chosen.
     */
    private Rectangle2 stripRect = new Rectangle2();
    /**
     * The same strip relative to the window origin, used as the output coordinates and to clip
     * tile blocks.
     */
    private Rectangle2 stripLocalRect = new Rectangle2();

    @Override
    public void process(Rectangle2 sourceRect, int[] pixels, Point2 point1, Point2 point2) {
        // With nothing left to produce, further pieces are ignored.
        if (currentTile == null) {
            return;
        }

        while (true) {
            if (stripRect.isEmpty()) {
                int stripRight = cursorX + currentTile.getRegion().getWidth();
                // When the tile is as wide as the window and the cursor sits at its left edge, the
                // strip is a block of whole rows cut at the window's bottom; otherwise it is one
                // row starting at the cursor, cut at the window's right edge.
                if (cursorX == destRect.getLeft() && stripRight == destRect.getRight()) {
                    int stripBottom = cursorY + currentTile.getRegion().getHeight();
                    if (stripBottom > destRect.getBottom()) {
                        stripBottom = destRect.getBottom();
                    }

                    stripRect = new Rectangle2(cursorX, cursorY, currentTile.getRegion().getWidth(), stripBottom - cursorY);
                } else {
                    if (stripRight > destRect.getRight()) {
                        stripRight = destRect.getRight();
                    }

                    stripRect = new Rectangle2(cursorX, cursorY, stripRight - cursorX, 1);
                }

                stripLocalRect = new Rectangle2(stripRect.getLeft() - destRect.getLeft(), stripRect.getTop() - destRect.getTop(), stripRect.getWidth(), stripRect.getHeight());
            }

            // Only pixels of this piece that fall inside the strip are copied; a piece that misses
            // the strip copies nothing but can still trigger a flush.
            Rectangle2 sourceIntersect = Rectangle2.intersect(sourceRect, stripRect);
            if (sourceIntersect.getWidth() > 0 && sourceIntersect.getHeight() > 0) {
                Point2 srcLocation = sourceIntersect.getLocation();
                int startX = srcLocation.getX() - sourceRect.getLeft();
                int startY = srcLocation.getY() - sourceRect.getTop();
                // Moves the overlap into strip-local coordinates so its rows and columns index the
                // tile directly.
                sourceIntersect.offsetBy(-stripRect.getLeft(), -stripRect.getTop());

                int yEnd = sourceIntersect.getBottom();
                int yStart = sourceIntersect.getTop();
                int stripWidth = sourceRect.getWidth();
                int xEnd = sourceIntersect.getRight();
                int xStart = sourceIntersect.getLeft();
                int newWidth = stripLocalRect.getWidth();
                for (int destY = sourceIntersect.getTop(); destY < yEnd; ++destY) {
                    // Example: piece (0, 18, 100, 4) and strip (20, 20, 60, 40) overlap in (20,
                    // 20, 60, 2), so startX is 20 and startY is 2; row 0 reads from source offset
                    // 220 into tile offset 0, and row 1 reads from 320 into 60.
                    int srcOffset = startX + (startY + destY - yStart) * stripWidth;
                    int destOffset = xStart + destY * newWidth;
                    for (int destX = xStart; destX < xEnd; ++destX) {
                        currentTile.setInt(destOffset++, pixels[srcOffset++]);
                    }
                }
            }

            // Flush the strip once the incoming source rows cover it.
            Rectangle2 safeRect = Rectangle2.intersect((new Rectangle2(0, 0, this.getSourceWidth(), this.getSourceHeight())), stripRect);
            // Flushes when the strip, clipped to the source bounds, is empty, or when its right
            // and bottom edges lie within the piece just received.
            if (safeRect.getWidth() == 0 || safeRect.getHeight() == 0 || safeRect.getRight() <= sourceRect.getRight() && safeRect.getBottom() <= sourceRect.getBottom()) {
                // Each tile block is clipped to the strip and passed to the sink, with the clipped
                // region's corners as the output points.
                Iterator iterator = currentTile.openAll(true).iterator();
                try {
                    while (iterator.hasNext()) {
                        IntRectBlock block = (IntRectBlock) iterator.next();
                        Rectangle2 copyRect = Rectangle2.intersect(block.region.copy(), stripLocalRect);
                        if (!copyRect.isEmpty()) {
                            this.getSink().process(copyRect, block.asIntArray(), copyRect.getLocation(), new Point2(copyRect.getRight(), copyRect.getBottom()));
                        }
                    }
                } finally {
                    // The iterator is disposed even if the sink throws.
                    if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }

                // Steps past the strip; reaching the window's right edge wraps the cursor to the
                // left edge, one strip height lower.
                cursorX += stripRect.getWidth();
                if (cursorX == destRect.getRight()) {
                    cursorY += stripRect.getHeight();
                    cursorX = destRect.getLeft();
                }

                // Clears the strip so the next pass chooses a new one.
                Rectangle2.createEmpty().copyTo(stripRect);

                Rectangle2 tileRect;
                // At the left edge, the next tile covers all remaining rows at full width;
                // mid-row, it covers only the rest of that row.
                if (cursorX == destRect.getLeft()) {
                    tileRect = new Rectangle2(0, 0, destRect.getWidth(), destRect.getBottom() - cursorY);
                } else {
                    tileRect = new Rectangle2(0, 0, destRect.getRight() - cursorX, 1);
                }

                if (tileRect.getWidth() > 0 && tileRect.getHeight() > 0) {
                    releaseTile();
                    currentTile = getTileSource().allocateIntRectBufferChecked(tileRect, true);
                    // Loops again while the new cursor lies inside the current piece, and always
                    // for the piece ending at the source's bottom-right corner, so the last piece
                    // drains every remaining strip; otherwise returns to wait for more input.
                    if (cursorY < sourceRect.getBottom() && cursorX < sourceRect.getRight() || sourceRect.getBottom() == getSourceHeight() && sourceRect.getRight() == getSourceWidth()) {
                        continue;
                    }
                } else {
                    // The cursor has passed the window's bottom, so the tile is released and later
                    // calls return at once.
                    releaseTile();
                }
            }

            return;
        }
    }

    @Override
    protected void onDisposed() {
        releaseTile();
        super.onDisposed();
    }

    private void releaseTile() {
        if (currentTile != null) {
            currentTile.dispose();
            currentTile = null;
        }
    }
}
