/*
 * Positions a list item's first row and its marker, then sets the item's height to the marker's
 * height. Only an item whose style index is 0 is repositioned; the height change applies to every
 * list item. A box that is not a ListItemBox is rejected with ArgumentOutOfRangeException.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Helper class for adjusting list item.
 * 
 */
public class ListItemAdjuster extends FormattingContextBase {
    /**
     * Processes the specified box.
     * 
     * @param box The box.
     */
    @Override
    public void process(Box box) {
        Preconditions.checkNotNull(box, "box");
        ListItemBox listItem = ValueConverter.cast(box, ListItemBox.class);
        if (listItem == null) {
            throw new ArgumentOutOfRangeException("box", "box should have ListItemBox type");
        }

        if (box.getStyle().getIndex() == 0) {
            // Requires the list item to have at least one child, and the first child is used as a
            // ContainerBox.
            ContainerBox firstRow = ValueConverter.cast(listItem.getChildren().get_Item(0), ContainerBox.class);
            ContainerBox listMarker = listItem.getMarker();
            float listMarkerXShift = 0.0f;
            if (!listItem.getStyle().getListStyle().isNone()) {
                // The marker shift stays 0 when the list style is none.
                listMarkerXShift = getConverter().measureMarker(listItem.getStyle().getListStyle(), listItem);
            }

            // The row's width becomes its left margin, and the row is moved left by that width
            // plus the marker shift. For example, a left margin of 20 with a shift of 8 gives
            // width 20 at X −28. The marker itself moves to the origin.
            firstRow.copySizeTo(new SizeF(firstRow.getLeftMargin(), firstRow.getSize().getHeight()));
            firstRow.copyMarginTo(new PointF(-firstRow.getSize().getWidth() - listMarkerXShift, 0.0f));
            listMarker.copyMarginTo(new PointF(0.0f, 0.0f));
        }

        listItem.copySizeTo(new SizeF(listItem.getSize().getWidth(), listItem.getMarker().getSize().getHeight()));
    }
}
