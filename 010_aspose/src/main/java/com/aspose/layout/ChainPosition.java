/*
 * Addresses one slot of a LayoutChain by line (row) and index within that line (column), and
 * reads, replaces or blanks the item stored there. Two positions are equal when they name the same
 * chain object and the same row and column, so CursorSet can find them with contains and indexOf.
 */
package com.aspose.layout;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.compat.runtime.GroupShapeRecord;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ChainPosition {
    private int row;
    private int column;
    private LayoutChain owner;
    private static final int NONE = -1;

    /**
     * Throws ArgumentException for a null parent; row and column are not checked, so a position
     * may lie outside the chain, which hasItem reports.
     */
    public ChainPosition(int row, int column, LayoutChain parent) {
        this.row = -1;
        this.column = -1;
        if (parent == null) {
            throw new ArgumentException("parent");
        }
        this.row = row;
        this.column = column;
        this.owner = parent;
    }

    /**
     * Blanks the slot instead of removing it, so later items in the line keep their columns;
     * release is then called on the new placeholder, read back through getItem.
     */
    public void clearItem() {
        setItem(new PlaceholderElement());
        getItem().release();
    }

    /**
     * A ShapeGroup with zero entries becomes a placeholder, which the walks in CursorSet and
     * LayoutChain then skip.
     */
    public void collapseIfBreak() {
        if ((getItem() instanceof ShapeGroup) && ((ShapeGroup) getItem()).countEntries() == 0) {
            clearItem();
        }
    }

    public boolean hasItem() {
        if (!isInRange()) {
            return false;
        }
        // Example: for a first line of three items, row 0 gives true for columns 0 to 2 and false
        // for -1 or 3.
        return column >= 0 && column < owner.getLine(row).size();
    }

    public boolean isInRange() {
        return row >= 0 && row < owner.lineCount();
    }

    /**
     * No range check here; test hasItem first when the indexes may be outside the chain.
     */
    public LayoutItem getItem() {
        return (LayoutItem) owner.getLine(row).get_Item(column);
    }

    public void setItem(LayoutItem value) {
        owner.getLine(row).set_Item(column, value);
    }

    public PlacementLine getLineItems() {
        return new PlacementLine(owner.getLine(row));
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || GroupShapeRecord.referenceEquals(ValueConverter.cast(other, ChainPosition.class), (ChainPosition) null)) {
            return false;
        }
        ChainPosition position = (ChainPosition) ValueConverter.cast(other, ChainPosition.class);
        if (position != null) {
            // The owner is compared by reference, so equal indexes in two different chains do not
            // match.
            return owner == position.owner && getRow() == position.getRow() && getColumn() == position.getColumn();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return IntConverter.hashOf(getRow()) ^ IntConverter.hashOf(getColumn()) ^ owner.hashCode();
    }

    /**
     * Two nulls are equal; a null and a non-null never are.
     */
    public static boolean equalsNullable(ChainPosition a, ChainPosition b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static boolean notEquals(ChainPosition a, ChainPosition b) {
        return !equalsNullable(a, b);
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
