/*
 * Builds an on/off cell pattern from a band around the anti-diagonal x == 7 - y: a cell is set
 * when it lies on that diagonal, next to it horizontally or vertically, or at the corners (0,0)
 * and (7,7).
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

class CheckerPattern extends PatternBase {
    public CheckerPattern(TextureBrush texBrush) {
        super(texBrush, false);
    }

    private boolean isDiagonalCell(int x, int y) {
        return x == 7 - y;
    }

    @Override
    protected boolean isSet(int x, int y) {
        return this.isDiagonalCell(x, y) || this.isAdjacent(x, y);
    }

    @Override
    protected boolean isAdjacent(int x, int y) {
        // The four neighbour tests put every cell with x + y equal to 6 or 8 next to the diagonal,
        // so (3,3) counts through x + 1 and (2,2) does not.
        return this.isDiagonalCell(x + 1, y) || this.isDiagonalCell(x - 1, y) || this.isDiagonalCell(x, y + 1) || this.isDiagonalCell(x, y - 1) || this.isCorner(x, y);
    }

    @Override
    protected boolean isCorner(int x, int y) {
        return x == 0 && y == 0 || x == 7 && y == 7;
    }
}
