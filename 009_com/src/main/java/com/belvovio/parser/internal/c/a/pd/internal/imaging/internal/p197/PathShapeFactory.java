/*
 * A PathFactory that hands each shape request to the matching builder and reports fixed size
 * bounds and a two-way index mapping; it keeps no state, so one instance can serve any number of
 * callers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p197;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p198.CurveShapeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p198.LineShapeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p198.RectShapeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Brush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Rect;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.StrokeStyle;
import com.belvovio.parser.internal.c.a.pd.internal.l55p.Shape;

public class PathShapeFactory implements PathFactory {
    @Override
    public int getMaxSize() {
        // A fixed constant; its sign bit is set, so as an int it is negative.
        return 0x80000008;
    }

    @Override
    public int getMinSize() {
        return 0x80000005;
    }

    @Override
    public int mapIndex(int tag) {
        // Only tag 0x01 maps to 2; every other tag, including zero and negative values, falls
        // through to 1.
        switch (tag) {
            case 0x01:
                return 2;

            default:
                return 1;
        }
    }

    @Override
    public Shape createLineShape(StrokeStyle pen) {
        // Each create method passes its argument straight to one static builder and returns that
        // builder's shape unchanged.
        return LineShapeBuilder.createLine(pen);
    }

    @Override
    public Shape createCurveShape(Brush brush) {
        return CurveShapeBuilder.createCurve(brush);
    }

    @Override
    public Shape createRectShape(Rect rect) {
        return RectShapeBuilder.createRect(rect);
    }
}
