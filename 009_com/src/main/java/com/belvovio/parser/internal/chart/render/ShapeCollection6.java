/*
 * Creates one ChartLabelItem per series item, adds each to both the guide items and the labels,
 * then refreshes once after the loop.
 */
package com.belvovio.parser.internal.chart.render;

class ShapeCollection6 extends LabelItem
{
    ShapeCollection6(ChartSeriesItem[] items, AxisRef x, AxisRef y)
    {
        super(x, y);
        for (ChartSeriesItem item : items)
        {
            ChartLabelItem label = new ChartLabelItem(this, item);
            super.guideItems.addItem(label);
            super.addLabel(label);
        }

        super.refresh();
    }
}
