/*
 * Lays out the child items in rows that fill from the right edge leftwards, starting a new row
 * when the next item would overflow the available width. layout resets the shared offsets, and
 * placeItem then walks the children recursively. On the way in, each step grows width and the row
 * offsets; each item's position is set only on the way back out of the recursion.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;

public class ColumnLayout extends FlowBlock {
    public ColumnLayout(LayoutOptions options) {
        super(options);
    }

    @Override
    public void layout() {
        yOffset = ValueConverter.toFloat(0, 9);
        rowHeight = ValueConverter.toFloat(0, 9);
        xOffset = ValueConverter.toFloat(0, 9);

        // Starts the recursion at the first child; each call handles one item, so the call depth
        // equals the child count.
        placeItem(0, ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
        // Adds the last row, which no wrap has folded into yOffset.
        height = yOffset + rowHeight;
    }

    // Flows the items into rows from right to left, wrapping when a row is full.
    private void placeItem(int index, float shiftX, float shiftY) {
        if (index >= children.size()) {
            return;
        }

        LayoutElement item = ValueConverter.cast(children.get_Item(index), LayoutElement.class);
        if (ValueConverter.isInstanceOf(item, LayoutBlock.class)) {
            ((LayoutBlock) item).layout();
        }

        // An item wider than the whole width still goes on an empty row, because the row only
        // breaks once xOffset has moved from its start.
        if (!(xOffset + item.getSize().getWidth() <= availableWidth()) && xOffset != 0.0F) {
            this.yOffset += rowHeight;
            shiftY += rowHeight;
            this.rowHeight = ValueConverter.toFloat(0, 9);
            this.xOffset = ValueConverter.toFloat(0, 9);
            shiftX = ValueConverter.toFloat(0, 9);
        }
        xOffset += item.getSize().getWidth();
        width = MathHelper.max(xOffset, width);
        rowHeight = MathHelper.max(rowHeight, item.getSize().getHeight());

        index++;
        placeItem(index, shiftX + item.getSize().getWidth(), shiftY);

        // Runs after the recursive call returns, so every later item has already updated width.
        // Example: with a bounds width of 100 and no padding, a first item 30 wide lands at x 70,
        // and the next item 20 wide at 100 - 30 - 20 = 50.
        item.setPosition(new PointF(getBounds().getWidth() - shiftX - item.getSize().getWidth() + padding.getLeft(), shiftY + padding.getTop()));
    }
}
