/*
 * Builds a Pen from an EMF+ pen record. With a brush, the width comes from the pen info, and when
 * pen data exists, its line style, dash, cap, join and miter settings are copied across. Without a
 * brush, the result is a pen of Color.Empty with no further settings.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPen;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPenData;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.graphics.Color;
import com.belvovio.parser.internal.c.a.i.t.graphics.Pen;

public final class PenConverter {
    public static Pen createPen(EmfPlusPen emfPlusPen) {
        Pen pen;
        if (emfPlusPen.getBrush() != null) {
            Brush brush = BrushConverter.convertBrush(emfPlusPen.getBrush());
            pen = new Pen(brush, emfPlusPen.getPenInfo().getWidth());

            if (emfPlusPen.getPenInfo().getPenData() != null) {
                EmfPlusPenData penData = emfPlusPen.getPenInfo().getPenData();

                applyLineStyle(pen, penData);
                pen.setDashOffset(penData.getDashOffset());

                // A custom dash array is applied only when it holds more than one value; otherwise
                // the pen's dash pattern is left unchanged.
                if ((penData.getCustomDashes() != null)
                        && (penData.getCustomDashes().getDashValues() != null)
                        && (penData.getCustomDashes().getDashValues().length > 1)) {
                    pen.setDashPattern(penData.getCustomDashes().getDashValues());
                }

                if (penData.getCustomEndCap() != null) {
                    pen.setCustomEndCap(penData.getCustomEndCap().getCapValue());
                }

                pen.setStartCap(penData.getStartCap());
                pen.setMiterLimit(penData.getMiterLimit());
                pen.setLineJoin(penData.getLineJoin());
                pen.setLineCap(penData.getLineCap());
                pen.setEndCap(penData.getEndCap());
                pen.setDashCap(penData.getDashCap());
            }
        } else {
            pen = new Pen(Color.Empty);
        }

        return pen;
    }

    /**
     * Values 0 to 4 pass through unchanged, and any other line style value falls back to 0.
     */
    private static void applyLineStyle(Pen pen, EmfPlusPenData penData) {
        int lineStyle = 0;
        switch (penData.getLineStyle()) {
            case 0:
                lineStyle = 0;
                break;
            case 1:
                lineStyle = 1;
                break;
            case 2:
                lineStyle = 2;
                break;
            case 3:
                lineStyle = 3;
                break;
            case 4:
                lineStyle = 4;
                break;
        }

        pen.setLineStyle(lineStyle);
    }
}
