/*
 * Builds a grid from the frames of an owner's child nodes. Each kind-5 node's left and top edges
 * become keys in the row and column offset maps, and the outer edges close the last row and
 * column. initialize must run first; it checks the owner's container and then calls computeBounds.
 * The span getters and toIndexRect then read the key lists by index: spans are differences of
 * neighbouring keys, and toIndexRect turns a pixel rectangle into a cell range. The dirty
 * rectangle comes from the slide show settings when present, otherwise from the grid's extent.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.slides.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.slides.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.slides.ms.System.Nullable;

import java.util.Iterator;

class SpanTable extends ElementRef {
    /**
     * Cleared when the container, its font collection or its slide show settings is missing;
     * computeBounds is then skipped and both counts stay 0.
     */
    private boolean valid = true;
    private Nullable<ImageSource> dirtyRect = new Nullable<ImageSource>();

    private Dictionary2<Integer, Object> rowOffsets = new Dictionary2<Integer, Object>();
    private Dictionary2<Integer, Object> columnOffsets = new Dictionary2<Integer, Object>();

    private int rowCount = 0;
    private int columnCount = 0;

    public SpanTable(ElementNode owner) {
        super(owner);
    }

    /**
     * Returns -1 outside 0..rowCount-1. With row keys 0, 10, 25, getRowSpan(1) returns 25 - 10 =
     * 15. Index row + 1 is valid even for the last row because the closing edge is added after
     * rowCount is taken.
     */
    final int getRowSpan(int row) {
        if (row < 0 || row > this.rowCount - 1) {
            return -1;
        }

        return ((Integer) this.rowOffsets.getKeys().get_Item(row + 1)).intValue()
                - ((Integer) this.rowOffsets.getKeys().get_Item(row)).intValue();
    }

    /**
     * Works like getRowSpan on the column keys and returns -1 out of range.
     */
    final int getColumnSpan(int column) {
        if (column < 0 || column > this.columnCount - 1) {
            return -1;
        }

        return ((Integer) this.columnOffsets.getKeys().get_Item(column + 1)).intValue()
                - ((Integer) this.columnOffsets.getKeys().get_Item(column)).intValue();
    }

    @Override
    void initialize() {
        DocumentContainer container = getSeriesData();
        if (container != null) {
            if (container.getFontCollection() == null) {
                this.valid = false;
            }

            if (container.getSlideShowSettings() == null) {
                this.valid = false;
            } else {
                // A rectangle from the settings is kept, and computeBounds then skips deriving one
                // from the grid.
                this.dirtyRect = new Nullable<ImageSource>(container.getSlideShowSettings().getArea().toRectangle());
            }
        } else {
            this.valid = false;
        }

        if (!this.valid) {
            return;
        }

        computeBounds();
    }

    /**
     * Rows are looked up by the rectangle's X and columns by its Y. With row keys 0, 10, 25, 40
     * and x = 10, width = 30, top is 1, and the loop stops at key 40, giving bottom = 2 rows.
     */
    final ImageSource toIndexRect(ImageSource rect) {
        int top = rowOffsets.indexOfKey(rect.getX());
        int left = columnOffsets.indexOfKey(rect.getY());

        int right = 0;
        int bottom = 0;

        int rightOffset = rect.getX() + rect.getWidth();
        int bottomOffset = rect.getY() + rect.getHeight();

        while (((Integer) rowOffsets.getKeys().get_Item(top + bottom)).intValue() < rightOffset) {
            bottom++;
        }

        while (((Integer) columnOffsets.getKeys().get_Item(left + right)).intValue() < bottomOffset) {
            right++;
        }

        return new ImageSource(top, left, bottom, right);
    }

    private void computeBounds() {
        int maxRight = Integer.MIN_VALUE;
        int maxBottom = Integer.MIN_VALUE;

        // Only nodes whose data is a DocumentContainer and whose kind is 5 contribute edges; a
        // repeated edge sets the same key again.
        Iterator iterator = getNodes().getEnumerator();
        try {
            while (iterator.hasNext()) {
                ElementNode node = (ElementNode) iterator.next();
                MergeCell shape = (MergeCell) node.getElement();
                DocumentContainer container =
                        (DocumentContainer) TypeHelper.castOrNull(node.getData(), DocumentContainer.class);
                if (container == null) {
                    continue;
                }

                ImageSource rectangle = shape.getFrame().toRectangle();
                switch (node.getKind()) {
                    case 5:
                        rowOffsets.set_Item(rectangle.getX(), null);
                        columnOffsets.set_Item(rectangle.getY(), null);

                        if (rectangle.getX() + rectangle.getWidth() > maxRight) {
                            maxRight = rectangle.getX() + rectangle.getWidth();
                        }

                        if (rectangle.getY() + rectangle.getHeight() > maxBottom) {
                            maxBottom = rectangle.getY() + rectangle.getHeight();
                        }

                        break;
                }

            }
        } finally {
            // The iterator is disposed even if reading a node throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // With first row key 0, first column key 5, maxRight 100 and maxBottom 80, this gives
        // ImageSource(0, 5, 100, 75).
        if (!this.dirtyRect.hasValue()) {
            this.dirtyRect = new Nullable<ImageSource>(
                    new ImageSource(((Integer) rowOffsets.getKeys().get_Item(0)).intValue(),
                            ((Integer) columnOffsets.getKeys().get_Item(0)).intValue(),
                            maxRight - ((Integer) rowOffsets.getKeys().get_Item(0)).intValue(),
                            maxBottom - ((Integer) columnOffsets.getKeys().get_Item(0)).intValue()));
        }

        // The counts are taken before the closing edges are added, so the closing keys are not
        // counted as cells.
        rowCount = rowOffsets.size();
        columnCount = columnOffsets.size();

        // The outer edges close the last row and column.
        rowOffsets.set_Item(maxRight, null);
        columnOffsets.set_Item(maxBottom, null);
    }

    final Table2 getOwner() {
        return ((Table2) series);
    }

    final void setOwner(Table2 value) {
        // The current series is released before the new owner is stored.
        releaseSeries();
        series = value;
    }

    final int getRowCount() {
        return this.rowCount;
    }

    final int getColumnCount() {
        return this.columnCount;
    }

    /**
     * Returns a default ImageSource when no rectangle was ever set.
     */
    final ImageSource getDirtyRect() {
        if (this.dirtyRect.hasValue()) {
            return dirtyRect.getValue();
        }
        return new ImageSource();
    }
}
