/*
 * Builds a Stroke from a PdfStroke by converting its color through the supplied converter and
 * copying its width, then applies the dash settings, cap code and join code. An unknown cap or
 * join code throws UnsupportedOperationException instead of falling back to a default.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Stroke;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfColor;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfStroke;

public class StrokeConverter implements Converter {

    private final Converter<PdfColor, ColorValue> converter;

    public StrokeConverter(Converter<PdfColor, ColorValue> converter) {
        this.converter = converter;
    }

    public final Stroke convertStroke(PdfStroke stroke) {
        Stroke result = new Stroke(converter.convert(stroke.color()), stroke.getWidth());
        // flag 4 marks a dashed stroke
        if ((stroke.flags() & 4) == 4) {
            result.setDashStyle(5);

            // The int dash lengths are widened to floats one at a time, so {3, 2} becomes {3.0,
            // 2.0}, and an empty array gives an empty pattern.
            int[] dashArray = stroke.dashArray();
            float[] dashPattern = new float[dashArray.length];
            for (int i = 0; i < dashPattern.length; i++) {
                dashPattern[i] = dashArray[i];
            }
            result.setDashPattern(dashPattern);
        }

        // Codes 1 and 2 are swapped on the way to the Stroke: source 1 sets cap 2, source 2 sets
        // cap 1, and 0 stays 0. Both ends of the line always get the same cap.
        switch (stroke.capType()) {
            case 0:
                result.setStartCap(0);
                result.setEndCap(0);
                break;

            case 1:
                result.setStartCap(2);
                result.setEndCap(2);
                break;

            case 2:
                result.setStartCap(1);
                result.setEndCap(1);
                break;
            default:
                throw new UnsupportedOperationException("Wrong caps type: " + stroke.capType());
        }

        switch (stroke.joinType()) {
            // Join codes use the same 1 and 2 swap as the caps, and only join 0 also sets a miter
            // limit of 100.
            case 0:
                result.setLineJoin(0);
                result.setMiterLimit(100.0F);
                break;

            case 1:
                result.setLineJoin(2);
                break;

            case 2:
                result.setLineJoin(1);
                break;
            default:
                throw new UnsupportedOperationException("Wrong join type: " + stroke.joinType());
        }

        return result;
    }

    @Override
    public Object convert(Object obj) {
        return convertStroke((PdfStroke) obj);
    }
}
