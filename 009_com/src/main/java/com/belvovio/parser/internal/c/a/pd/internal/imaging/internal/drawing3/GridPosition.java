/*
 * Mutable row and column pair, both starting at 0. Either can be set to any int, negatives
 * included, with no range check, and toString delegates to ObjectDumper.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.diagnostics.ObjectDumper;

public class GridPosition {
    private int row;
    private int column;

    public final int getRow() {
        return this.row;
    }

    public final void setRow(int value) {
        this.row = value;
    }

    public final int getColumn() {
        return this.column;
    }

    public final void setColumn(int value) {
        this.column = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dump(this);
    }
}
