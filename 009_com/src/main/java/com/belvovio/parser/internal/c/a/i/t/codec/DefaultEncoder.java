/*
 * Turns Pen, Brush and Font objects into EMF objects by passing each to its matching converter,
 * and answers the DrawingFactory count and handle queries from fixed values; no state is kept, so
 * calls may come in any order.
 */
package com.belvovio.parser.internal.c.a.i.t.codec;

import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.lib.imaging.drawing.Font;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.BrushConverter;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.FontConverter;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.PenConverter;

public class DefaultEncoder implements DrawingFactory {
    /**
     * The object and handle counts are constants read from no state, so each call returns the same
     * number.
     */
    @Override
    public int getObjectCount() {
        return -2147483640;
    }

    @Override
    public int getHandleCount() {
        return -2147483643;
    }

    @Override
    public int getObjectHandle(int handleNumber) {
        // Only handle number 1 maps to 2; every other number, including 0 and negatives, maps to
        // 1, so getObjectHandle(7) returns 1.
        switch (handleNumber) {
            case 1:
                return 2;
            default:
                return 1;
        }

    }

    @Override
    public CloneableBase createPen(Pen pen) {
        return PenConverter.toEmfPen(pen);
    }

    @Override
    public CloneableBase createBrush(Brush brush) {
        return BrushConverter.toEmfBrush(brush);
    }

    @Override
    public CloneableBase createFont(Font font) {
        return FontConverter.toEmfFont(font);
    }
}
