/*
 * Moves geometry between layout data and drawing shapes. layoutLabel applies an element's shape to
 * the data and records the shape's min and max as vectors. updateLabelPosition writes the owner's
 * override position, size, rotation and flags, plus the two offsets, onto a shape obtained from a
 * supplier. It does this only when at least one layout value is set, and NaN inputs are written as
 * 0 throughout.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

class LabelLayoutHelper {
    /**
     * Returns without touching data when the element has no shape. A missing min or max is stored
     * as (0,0).
     */
    public static void layoutLabel(ElementData data, com.belvovio.parser.internal.chart.render.internal.drawing.LayoutElement element) {
        com.belvovio.parser.internal.chart.render.internal.drawing.ShapeData shape = element.getFormat().getShape();
        if (shape == null) {
            return;
        }

        ShapeLayout.applyShape(data, shape);

        float w1 = 0;
        float h1 = 0;
        float w2 = 0;
        float h2 = 0;
        if (shape.getMin() != null) {
            w1 = (float) shape.getMin().getX();
            h1 = (float) shape.getMin().getY();
        }

        if (shape.getMax() != null) {
            w2 = (float) shape.getMax().getX();
            h2 = (float) shape.getMax().getY();
        }

        data.setMin(new DoubleVector2(w1, h1));
        data.setMax(new DoubleVector2(w2, h2));
    }

    public static void updateLabelPosition(ElementData data, com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.chart.render.internal.drawing.ShapeData> shape) {
        LayoutState layout = data.getLayout();
        DoubleVector2 offsetA = data.getOffsetA().getVector();
        DoubleVector2 offsetB = data.getOffsetB().getVector();
        DoubleVector2 min = layout.getMin().getVector();
        DoubleVector2 size = data.getSize().getVector();
        float row = layout.getRow();
        byte mode = layout.getHorizontalMode();
        byte mode2 = layout.getVerticalMode();

        // When every value is unset (NaN sizes and row, both modes -1, offsets NaN or zero) the
        // method returns before the supplier is invoked, so no shape is fetched or changed.
        if (DoubleHelper.isNaN(min.x) && DoubleHelper.isNaN(min.y) && DoubleHelper.isNaN(size.x) && DoubleHelper.isNaN(size.y)
                && SingleParser.isNaN(row) && mode == -1 && mode2 == -1 && (DoubleHelper.isNaN(offsetA.x) || offsetA.x == 0)
                && (DoubleHelper.isNaN(offsetA.y) || offsetA.y == 0) && (DoubleHelper.isNaN(offsetB.x) || offsetB.x == 0)
                && (DoubleHelper.isNaN(offsetB.y) || offsetB.y == 0)) {
            return;
        }

        com.belvovio.parser.internal.chart.render.internal.drawing.ShapeData sp = shape.invoke();

        ShapeInfo overrideShapeInfo = data.getOwner().getInfo();
        com.belvovio.parser.internal.c.a.s.internal.drawing.Position p = sp.getPosition();
        p.setX(DoubleHelper.isNaN(overrideShapeInfo.getX()) ? 0 : overrideShapeInfo.getX());
        p.setY(DoubleHelper.isNaN(overrideShapeInfo.getY()) ? 0 : overrideShapeInfo.getY());
        com.belvovio.parser.internal.chart.render.internal.drawing.Dimension dim = sp.getDimension();
        dim.setWidth(DoubleHelper.isNaN(overrideShapeInfo.getWidth()) ? 0 : overrideShapeInfo.getWidth());
        dim.setHeight(DoubleHelper.isNaN(overrideShapeInfo.getHeight()) ? 0 : overrideShapeInfo.getHeight());
        sp.setRotation(SingleParser.isNaN(overrideShapeInfo.getRotation()) ? 0 : overrideShapeInfo.getRotation());
        // Visible and redraw become true only when their state equals exactly 1.
        sp.setVisible(overrideShapeInfo.getVisibleState() == 1);
        sp.setNeedsRedraw(overrideShapeInfo.getRedrawState() == 1);

        // A NaN component compares as not equal to 0, so it still enters this branch and is
        // written as 0. For example, offsetA (NaN,0) writes (0,0).
        if (offsetA.x != 0 || offsetA.y != 0) {
            com.belvovio.parser.internal.c.a.s.internal.drawing.Position p1 = sp.getSecondPosition();
            p1.setX(DoubleHelper.isNaN(offsetA.x) ? 0 : offsetA.x);
            p1.setY(DoubleHelper.isNaN(offsetA.y) ? 0 : offsetA.y);
        }

        if (offsetB.x != 0 || offsetB.y != 0) {
            com.belvovio.parser.internal.chart.render.internal.drawing.Dimension dim2 = sp.getSecondDimension();
            dim2.setWidth(DoubleHelper.isNaN(offsetB.x) ? 0 : offsetB.x);
            dim2.setHeight(DoubleHelper.isNaN(offsetB.y) ? 0 : offsetB.y);
        }
    }
}
