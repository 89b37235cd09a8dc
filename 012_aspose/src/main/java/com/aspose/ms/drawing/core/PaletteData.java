/*
 * Pairs a palette table, copied into its own Rectangle2 at construction, with an index array kept
 * by reference.
 */
package com.aspose.ms.drawing.core;

class PaletteData {
    private final Rectangle2 table = new Rectangle2();
    private final int[] indices;

    public PaletteData(Rectangle2 table, int[] indices) {
        table.copyTo(this.table);
        this.indices = indices;
    }

    public Rectangle2 getTable() {
        return table;
    }

    public int[] getIndices() {
        return indices;
    }
}
