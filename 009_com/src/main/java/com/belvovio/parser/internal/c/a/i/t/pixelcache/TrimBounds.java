/*
 * Tracks, over a series of scanned rectangles, the largest absolute row and column holding a pixel
 * that differs from the background color, which gives the bottom-right extent of the content. Both
 * values start at -1, and the scan counts as complete once each has been set. After that, a
 * rectangle is read only if it reaches beyond the stored extent, and its search starts past that
 * extent.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.t.Exceptions.ArithmeticFailureException;

class TrimBounds extends BaseScanner {
    private int maxY = -1;
    private int maxX = -1;

    TrimBounds(RasterImage2 image, int backgroundColor) {
        super(image, backgroundColor);
    }

    @Override
    boolean isComplete() {
        return this.maxY != -1 && this.maxX != -1;
    }

    int getMaxY() {
        return this.maxY;
    }

    int getMaxX() {
        return this.maxX;
    }

    @Override
    public void scan(Rectangle2 rect) {
        // A rectangle whose right and bottom edges both lie within the stored maxima cannot raise
        // either value, so its pixels are not read at all.
        if (!this.isComplete() || rect.getRight() > this.maxX || rect.getBottom() > this.maxY) {
            int[] pixels = this.source.readPixelArray(rect);
            int lastColumn = rect.getWidth() - 1;
            int firstRow = 0;
            int foundY = -1;
            int foundX = -1;
            int lastRow = rect.getHeight() - 1;
            int width = rect.getWidth();
            int position;
            if (!this.isComplete() || rect.getBottom() > this.maxY) {
                // Rows above the stored maxY cannot raise it: with maxY 40 and a rectangle top of
                // 30, the search starts at relative row 10.
                if (this.isComplete() && rect.getTop() < this.maxY) {
                    firstRow += this.maxY - rect.getTop();
                }

                // lowest row holding a non-background pixel, scanned from the right
                rowSearch:
                for (position = lastRow; position >= firstRow; --position) {
                    for (int column = lastColumn; column >= 0; --column) {
                        if (pixels[column + position * width] != this.backgroundColor) {
                            foundY = position;
                            foundX = column;
                            break rowSearch;
                        }
                    }
                }
            } else {
                // The rectangle cannot raise maxY, so only columns right of the stored maxX are
                // searched, column by column from the right, so the first hit is the rightmost one.
                columnOnlySearch:
                for (int column = lastColumn; column >= 0 && column > this.maxX - rect.getX(); --column) {
                    for (int row = lastRow; row >= 0; --row) {
                        if (pixels[column + row * width] != this.backgroundColor) {
                            foundY = row;
                            foundX = column;
                            break columnOnlySearch;
                        }
                    }
                }
            }

            // Each search sets both coordinates together, so this passes when both were found, or
            // when both are still -1 because the rectangle is all background.
            if (foundX != -1 && foundY != -1 || foundY == foundX) {
                // A hit in row 0 needs no refinement, since the row search already took the
                // rightmost pixel of the only row left to check.
                if (foundX != -1 && foundY > 0 && (!this.isComplete() || this.maxX < rect.getRight())) {
                    position = foundX + rect.getX();
                    // Columns at or left of the stored maxX cannot raise it: with maxX 70, x 40
                    // and foundX 20, foundX moves to 30, and only columns 31 and up are tried.
                    if (this.isComplete() && position < this.maxX) {
                        foundX += this.maxX - position;
                    }

                    // rightmost column holding a non-background pixel at or above the found row
                    columnSearch:
                    for (int column = lastColumn; column > foundX; --column) {
                        for (int row = foundY; row >= 0; --row) {
                            if (pixels[column + row * width] != this.backgroundColor) {
                                foundX = column;
                                break columnSearch;
                            }
                        }
                    }
                }

                if (foundX >= 0 && foundY >= 0) {
                    int absoluteY = foundY + rect.getY();
                    // The stored values only ever grow; relative hits become absolute coordinates
                    // by adding the rectangle's origin.
                    if (this.maxY == -1 || this.maxY < absoluteY) {
                        this.maxY = absoluteY;
                    }

                    int absoluteX = foundX + rect.getX();
                    if (this.maxX == -1 || this.maxX < absoluteX) {
                        this.maxX = absoluteX;
                    }
                }

            } else {
                throw new ArithmeticFailureException("Result is not valid, algorithm must be corrected");
            }
        }
    }
}
