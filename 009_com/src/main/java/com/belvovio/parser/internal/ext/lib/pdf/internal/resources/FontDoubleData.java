/*
 * Resource pairing a ColorValue with an array of doubles; dispose releases the ColorValue and
 * drops both references.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.resources;

import com.belvovio.parser.internal.ext.lib.pdf.internal.colors.ColorValue;
import com.belvovio.parser.internal.ext.lib.pdf.internal.resourceapi.DoubleData;

public class FontDoubleData extends ResourceBase implements DoubleData {

    private double[] values;
    private ColorValue font;

    public FontDoubleData(ColorValue font, double[] values) {
        this.font = font;
        this.values = values;
    }

    @Override
    public ColorValue getFont() {
        return font;
    }

    @Override
    public double[] getValues() {
        return values;
    }

    /**
     * Each field is nulled once it is handled, so a second dispose finds nothing left and the
     * ColorValue is disposed only once; both getters return null afterwards.
     */
    @Override
    public void dispose() {
        if (font != null) {
            font.dispose();
            font = null;
        }

        if (values != null) {
            values = null;
        }
    }
}
