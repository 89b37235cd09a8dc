/*
 * Hands a rectangle to a FrameWriteListener, either whole or, through processRegion, as full-width
 * single rows in GIF's four-pass interlaced order. Pending rectangles sit in a list that is
 * consumed from the front. When the listener throws OutOfMemoryError, the current rectangle is
 * split in two and both halves are pushed to the front. Splitting continues until a single pixel
 * still fails.
 */
package com.aspose.email.internal.tiling;

import com.aspose.email.internal.common.BitUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Passes an area to a listener, splitting it into smaller parts when memory runs out.
 */
public class FrameEncoderDriver {
    /**
     * Processes input rectangle and produces data based on listener input.
     *
     * @param areaToProcess Area for processing.
     * @param fullWidth     Width of image.
     * @param fullHeight    Height of image.
     * @param listener      Listener.
     */
    public static void processRegion(FrameRectangle areaToProcess, int fullWidth, int fullHeight, FrameWriteListener listener) {
        // The area must fit inside the image, because the interlaced rows built later span the
        // full width and reach the full height.
        if (areaToProcess.getBottom() > fullHeight) {
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        }
        if (areaToProcess.getRight() > fullWidth) {
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
        }
        processTiles(areaToProcess.copy(), listener, 1, fullWidth, fullHeight);
    }

    /**
     * Processes input rectangle and produces data based on listener input.
     *
     * @param areaToProcess  Area for processing.
     * @param partialProcessor Listener.
     */
    public static void processAll(FrameRectangle areaToProcess, FrameWriteListener partialProcessor) {
        // An interlace flag of 0 makes processTiles pass the area as one piece, so the zero sizes
        // are never used.
        processTiles(areaToProcess.copy(), partialProcessor, 0, 0, 0);
    }

    /**
     * Processes tiles.
     * @param areaToProcess Area for processing.
     * @param partialProcessor Listener.
     * @param interlaced Specifes whether image is interlaced.
     * @param fullWidth Width of image.
     * @param fullHeight Height of image.
     */
    private static void processTiles(FrameRectangle areaToProcess, FrameWriteListener partialProcessor,
                                     int interlaced, int fullWidth, int fullHeight) {
        if (partialProcessor == null) {
            throw new ArgumentNullException("partialProcessor");
        }
        if (areaToProcess.getWidth() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        }
        if (areaToProcess.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        }
        if (areaToProcess.getLeft() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        }
        if (areaToProcess.getTop() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        }
        List<FrameRectangle> copy = new List<FrameRectangle>();
        if (interlaced == 1) {
            int findFirstLine = 0;
            int lastLine = areaToProcess.getBottom();
            // findFirstLine becomes the highest interlace pass holding any row of the area. Rows 0
            // mod 8 belong to pass 1, 4 mod 8 to pass 2, 2 mod 4 to pass 3 and odd rows to pass 4.
            // Any area of two or more rows contains an odd row.
            if (areaToProcess.getHeight() < 8) {
                for (int i = areaToProcess.getTop(); i < lastLine; i++) {
                    if (i % 2 == 1) {
                        findFirstLine = 4;
                        break;
                    }
                    if (i % 4 == 2) {
                        findFirstLine = 3;
                    } else {
                        int r = i % 8;
                        if (r == 4) {
                            findFirstLine = BitUtils.or(findFirstLine, 2);
                        } else if (r == 0) {
                            findFirstLine = BitUtils.or(findFirstLine, 1);
                        }
                    }
                }
            } else {
                findFirstLine = 4;
            }
            // The highest pass lists rows only up to the area bottom. lastLine then becomes
            // fullHeight, so each earlier pass lists all its rows and is inserted in front, giving
            // the order pass 1, 2, 3, 4. Example: a one-row area at top 4 in a 16-row image
            // reaches pass 2 and yields rows 0, 8, 4.
            if (findFirstLine == 4) {
                for (int i = 1; i < lastLine; i += 2) {
                    copy.addItem(new FrameRectangle(0, i, fullWidth, 1));
                }
                lastLine = fullHeight;
            }
            if (findFirstLine >= 3) {
                int current = 0;
                for (int i = 2; i < lastLine; i += 4) {
                    // Inserting at a rising index keeps this pass's rows ascending and ahead of
                    // the rows already queued.
                    copy.insertItem(current++, new FrameRectangle(0, i, fullWidth, 1));
                }
                lastLine = fullHeight;
            }
            if (findFirstLine >= 2) {
                int current = 0;
                for (int i = 4; i < lastLine; i += 8) {
                    copy.insertItem(current++, new FrameRectangle(0, i, fullWidth, 1));
                }
                lastLine = fullHeight;
            }
            if (findFirstLine >= 1) {
                int current = 0;
                for (int i = 0; i < lastLine; i += 8) {
                    copy.insertItem(current++, new FrameRectangle(0, i, fullWidth, 1));
                }
            }
        } else {
            copy.addItem(areaToProcess.copy());
        }
        while (copy.size() > 0) {
            try {
                // The rectangle is copied into areaToProcess and removed from the queue before the
                // call. The catch block can therefore split exactly the area that failed.
                copy.get_Item(0).copyTo(areaToProcess);
                copy.removeAt(0);
                partialProcessor.processArea(areaToProcess.copy());
            } catch (OutOfMemoryError exc) {
                // Divide to more parts.
                int halfWidth = areaToProcess.getWidth();
                int halfHeight = areaToProcess.getHeight();
                // Height is halved first, and only a one-row area is split by width; a 1x1 area
                // rethrows. Example: 10x5 at (0,0) becomes (0,0,10,2) and (0,2,10,3), and a 7x1
                // row becomes widths 3 and 4.
                if (halfHeight > 1) {
                    halfHeight = halfHeight / 2;
                } else {
                    if (halfWidth == 1) {
                        throw exc;
                    }
                    halfWidth = halfWidth / 2;
                }
                FrameRectangle part1 = new FrameRectangle(areaToProcess.getLeft(), areaToProcess.getTop(), halfWidth, halfHeight);
                FrameRectangle part2 = new FrameRectangle();
                // part2 is the remainder below part1 when the height was split, or to its right
                // when the width was split.
                if (areaToProcess.getHeight() != halfHeight) {
                    int additionalLeft = areaToProcess.getTop() + halfHeight;
                    part2 = new FrameRectangle(areaToProcess.getLeft(), additionalLeft, halfWidth, areaToProcess.getHeight() - halfHeight);
                } else {
                    int additionalTop = areaToProcess.getLeft() + halfWidth;
                    part2 = new FrameRectangle(additionalTop, areaToProcess.getTop(), areaToProcess.getWidth() - halfWidth, halfHeight);
                }
                // Both halves go to the front in order, so they run next. Any pixels the listener
                // handled before failing are passed to it again inside the halves.
                copy.insertItem(0, part1.copy());
                copy.insertItem(1, part2.copy());
                continue;
            }
        }
    }
}
