/*
 * Converts between fill rectangles given as percentage insets from each edge and Rectangle2 values
 * in unit coordinates, holding a start point and an extent. toRectangle reads insets into a
 * rectangle, writeTo writes a rectangle back as insets, and applyLazy writes only when the
 * rectangle is valid.
 */
package com.belvovio.parser.internal.chart.render;

class FillRectConverter
{
    /**
     * The start is the left and top insets over 100, and the extent is the far corner minus the
     * start; for left 10, top 20, right 30, bottom 40 the start is (0.1, 0.2), the far corner is
     * (0.7, 0.6) and the extent is (0.6, 0.4).
     */
    public static Rectangle2 toRectangle(com.belvovio.parser.internal.lib.office.render.internal.drawing.FillRect rect)
    {
        if (rect != null)
        {
        	com.belvovio.parser.internal.chart.render.ChartStyleItem startPoint = new com.belvovio.parser.internal.chart.render.ChartStyleItem(rect.getLeft() / 100.0F, rect.getTop() / 100.0F);
        	com.belvovio.parser.internal.chart.render.ChartStyleItem endPoint = com.belvovio.parser.internal.chart.render.ChartStyleItem.subtract(new com.belvovio.parser.internal.chart.render.ChartStyleItem(1.0F - (rect.getRight()/100.0F), 1.0F - (rect.getBottom()/100.0F)), startPoint).copy();
            return new Rectangle2(startPoint.copy(),endPoint.copy() );
        }

        // With no fill rect the result starts at ChartStyleItem.EMPTY and uses ChartStyleItem.UNIT
        // as its second point.
        return new Rectangle2(com.belvovio.parser.internal.chart.render.ChartStyleItem.EMPTY.copy(), com.belvovio.parser.internal.chart.render.ChartStyleItem.UNIT.copy());
    }

    public static void applyLazy( Rectangle2 rectangle, final com.belvovio.parser.internal.lib.office.render.internal.functions.IProvider<com.belvovio.parser.internal.lib.office.render.internal.drawing.FillRect> supplier)
    {
        // The supplier is invoked before the validity check, so it runs even when nothing is
        // written.
        final com.belvovio.parser.internal.lib.office.render.internal.drawing.FillRect rect = supplier.invoke();
        
        if (RectangleUtil.isValid(rectangle.copy()))
        {
            writeTo(rectangle.copy(), rect);
        }
    }

    public static void writeTo( Rectangle2 rectangle, com.belvovio.parser.internal.lib.office.render.internal.drawing.FillRect rect)
    {
        // The left and top insets are the start point times 100; the value from getBounds is
        // treated as the far corner, so a far corner of (0.7, 0.6) gives right 30 and bottom 40.
        rect.setLeft(rectangle.topLeft.x * 100.0F);
        rect.setTop(rectangle.topLeft.y * 100.0F);
        final com.belvovio.parser.internal.chart.render.ChartStyleItem bottomRight = rectangle.getBounds().copy();
        rect.setRight((1.0F - bottomRight.x) * 100.0F);
        rect.setBottom((1.0F - bottomRight.y) * 100.0F);
    }
}
