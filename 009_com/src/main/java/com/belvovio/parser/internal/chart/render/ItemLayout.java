/*
 * Lays out one text label per non-null primary category of the chart layout, in equal-width cells
 * across the available width. arrangeItems rebuilds the label list from the categories and
 * measures each label at the cell width. It takes the tallest measured height plus spacing as this
 * layout's height. distributeItems then centres each label in its cell and draws it, and
 * drawBorders adds optional outline edges and cell dividers. Both use whatever list the last
 * arrangeItems call built.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.internal.support.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

import java.util.Iterator;

class ItemLayout extends DistributorBase {
    private final AxisRef style;
    private final LineRenderer context;
    private final GenericList<NameBinding> items;

    ItemLayout(LineRenderer context, AxisRef style) {
        this.context = context;
        this.style = style;
        this.items = new GenericList<NameBinding>();
    }

    @Override
    protected void arrangeItems(LayoutPass pass) {
        rebuildItems();

        // Each cell gets an equal share of the width; for example, width 300 with 3 items gives
        // 100. With no items the division by zero gives NaN (width 0) or infinity. NaN is clamped
        // to 0 here, and an infinite value goes unused because the loop below has nothing to
        // visit.
        float itemW = pass.getWidth() / items.size();
        if (SingleParser.isNaN(itemW) || itemW < 0) {
            itemW = 0;
        }

        float maxH = 0;
        Iterator iterator = items.getIterator();
        try {
            while (iterator.hasNext()) {
                NameBinding item = (NameBinding) iterator.next();
                final ChartStyleItem itemSize = item.measure(item.getName(), itemW, pass.getHeight()).toStyleItem();
                // Each measured height grows by the spacing; for example, font size 20 adds 3.
                itemSize.y += getSpacing();

                item.setLayout(new LayoutPass(itemSize.x, itemSize.y));

                if (itemSize.y > maxH) {
                    maxH = itemSize.y;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // The height is the tallest padded item, or 0 when there are no items.
        this.setSize(new ChartStyleItem(pass.getWidth(), maxH));
    }

    @Override
    protected void clearLayout(LayoutPass pass) {
    }

    @Override
    protected void distributeItems(LayoutPass pass) {
        final float itemW = pass.getWidth() / items.size();

        for (int i = 0; i < items.size(); i++) {
            final float cellLeft = itemW * i;
            // Example: cell width 100 and i = 1 give left 100 and centre 150, so a 60-wide item
            // starts at x = 120.
            final float cellCenter = cellLeft + itemW / 2;

            final NameBinding item = items.get_Item(i);
            item.setX(cellCenter - item.getWidth() / 2);
            // Centres the item vertically within this layout's height, which arrangeItems set.
            item.setY(this.getHeight() / 2 - item.getHeight() / 2);

            item.draw();
        }
    }

    @Override
    protected void drawBorders() {
        super.drawBorders();

        ChartLayout chartLayout = context.getLayout();
        // The cast requires the layout source's data labels to be SeriesDataLabels; otherwise a
        // ClassCastException is thrown.
        SeriesDataLabels dataLabels = (SeriesDataLabels) context.getLayout().getSource().getDataLabels();

        // Draws only the top, left and right edges; no bottom edge is drawn here.
        if (dataLabels.hasOutline()) {
            ShapeDrawer.drawLine(new PointF(getX(), getY()), new PointF(getX() + getWidth(), getY()),
                    context.getBorder().getColor(),
                    (HighlightFill) dataLabels.getFillProvider().getFill(), chartLayout);

            ShapeDrawer.drawLine(new PointF(getX(), getY()), new PointF(getX(), getY() + getHeight()),
                    context.getBorder().getColor(),
                    (HighlightFill) dataLabels.getFillProvider().getFill(), chartLayout);

            ShapeDrawer.drawLine(new PointF(getX() + getWidth(), getY()),
                    new PointF(getX() + getWidth(), getY() + getHeight()),
                    context.getBorder().getColor(),
                    (HighlightFill) dataLabels.getFillProvider().getFill(), chartLayout);
        }

        if (dataLabels.hasDividers()) {
            // One divider sits at each cell's left edge, including the first, which coincides with
            // the left outline. For example, width 300 with 3 items gives x offsets 0, 100 and
            // 200.
            final float itemW = this.getWidth() / items.size();

            for (int i = 0; i < items.size(); i++) {
                final float cellLeft = itemW * i;

                ShapeDrawer.drawLine(new PointF(getX() + cellLeft, getY()),
                        new PointF(getX() + cellLeft, getY() + getHeight()),
                        context.getBorder().getColor(),
                        (HighlightFill) dataLabels.getFillProvider().getFill(), chartLayout);
            }
        }
    }

    private float getSpacing() {
        return context.getFont().getSize() * 0.15f;
    }

    /**
     * Releases every current item through releaseItem and empties the list before building new
     * ones, so items from an earlier pass are not kept.
     */
    private void rebuildItems() {
        Iterator iterator = items.getIterator();
        try {
            while (iterator.hasNext()) {
                releaseItem((NameBinding) iterator.next());
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        items.clear();

        // Without an axis style the list stays empty, and arrangeItems then works with zero items.
        if (style == null) {
            return;
        }

        Iterator categoryIterator = context.getLayout().getPrimaryCategories().getIterator();
        try {
            while (categoryIterator.hasNext()) {
                final CategoryItem cat = (CategoryItem) categoryIterator.next();
                // Null categories get no cell, so they do not count toward the cell width.
                if (cat == null) {
                    continue;
                }

                final String label = CategoryFormatter.format(cat.getLabel(), style);
                final NameBinding item = new NameBinding(label, this.context);
                items.addItem(item);

                setupItem(item);
            }
        } finally {
            if (TypeHelper.isInstance(categoryIterator, Disposable.class)) {
                ((Disposable) categoryIterator).dispose();
            }
        }
    }
}
