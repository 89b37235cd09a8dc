/*
 * Holds one fill format and one extension object on top of the series format base. Each field is
 * null until its setter runs.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;
import com.belvovio.parser.internal.chart.render.internal.drawing.FillFormat;

class FormatHolder extends SeriesFormatBase {
    private FillFormat fillFormat2;
    private ExtensionBase lineFormat2;

    public FillFormat getFillFormat2() {
        return this.fillFormat2;
    }

    /**
     * Writes the field that getFillFormat2 returns.
     */
    public void setFillFormat(FillFormat fillFormat2) {
        this.fillFormat2 = fillFormat2;
    }

    public ExtensionBase getLineFormat2() {
        return this.lineFormat2;
    }

    /**
     * Writes the field that getLineFormat2 returns.
     */
    public void setLineFormat(ExtensionBase lineFormat2) {
        this.lineFormat2 = lineFormat2;
    }
}
