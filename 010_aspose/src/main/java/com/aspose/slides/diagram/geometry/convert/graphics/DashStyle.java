/*
 * Stroke style that turns a dash index into pen settings. Indexes 0 and 7 to 10 select a numbered
 * dash style value on the pen, while 1 to 6 install one of six fixed custom patterns; copy
 * duplicates only the index.
 */
package com.aspose.slides.diagram.geometry.convert.graphics;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.color.Pen;

public class DashStyle extends StrokeStyle {
    /**
     * These static arrays are handed to every pen that uses them, so their contents must not be
     * changed.
     */
    private static final float[] dashDot = new float[]{4.0F, 3.0F, 1.0F, 3.0F};
    private static final float[] dash = new float[]{4.0F, 3.0F};
    private static final float[] dot = new float[]{1.0F, 3.0F};
    private static final float[] longDashDot = new float[]{8.0F, 3.0F, 1.0F, 3.0F, 1.0F, 3.0F};
    private static final float[] longDash = new float[]{8.0F, 3.0F, 1.0F, 3.0F};
    private static final float[] systemDash = new float[]{8.0F, 3.0F};
    /**
     * Defaults to 0, which writeTo maps to dash style value 0.
     */
    private int dashIndex = 0;

    @Override
    public void writeTo(Pen buff) {
        switch(this.getDashIndex()) {
            case 0:
                buff.setDashStyleValue(0);
                break;
            case 1:
                buff.setDashPattern(dash);
                break;
            case 2:
                buff.setDashPattern(dashDot);
                break;
            case 3:
                buff.setDashPattern(dot);
                break;
            case 4:
                buff.setDashPattern(systemDash);
                break;
            case 5:
                buff.setDashPattern(longDash);
                break;
            case 6:
                buff.setDashPattern(longDashDot);
                break;
            case 7:
                buff.setDashStyleValue(1);
                break;
            case 8:
                buff.setDashStyleValue(3);
                break;
            case 9:
                buff.setDashStyleValue(4);
                break;
            case 10:
                buff.setDashStyleValue(2);
                break;
            default:
                // Any index outside 0 to 10 throws here, so setDashIndex accepts values that only
                // fail later when a pen is built.
                throw new ArgumentOutOfRangeException();
        }

    }

    @Override
    public StrokeStyle copy() {
        // The patterns are static, so the clone needs only the index to write the same pen
        // settings.
        DashStyle clone = new DashStyle();
        clone.setDashIndex(this.getDashIndex());
        return clone;
    }

    public int getDashIndex() {
        return this.dashIndex;
    }

    public void setDashIndex(int value) {
        this.dashIndex = value;
    }
}
