/*
 * Mutable bundle of six integer ids, for line style, screen, color, arrow heads, pen and dash
 * array. Each starts at 0 and is stored without validation.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

public class StyleIds {
    private int lineStyleId;
    /**
     * Written only through setScreenId and read only by toString in this class.
     */
    private int screenId;
    private int colorId;
    private int arrowHeadsId;
    private int penId;
    private int dashArrayId;

    public final int getLineStyleId() {
        return lineStyleId;
    }

    public final void setLineStyleId(int value) {
        lineStyleId = value;
    }

    public final void setScreenId(int value) {
        screenId = value;
    }

    public final int getColorId() {
        return colorId;
    }

    public final void setColorId(int value) {
        colorId = value;
    }

    public final int getArrowHeadsId() {
        return arrowHeadsId;
    }

    public final void setArrowHeadsId(int value) {
        arrowHeadsId = value;
    }

    public final int getPenId() {
        return penId;
    }

    public final void setPenId(int value) {
        penId = value;
    }

    public final int getDashArrayId() {
        return dashArrayId;
    }

    public final void setDashArrayId(int value) {
        dashArrayId = value;
    }

    @Override
    public String toString() {
        // The text lists all six ids in declaration order. Placeholders {0} to {5} are matched to
        // the arguments by position, so the labels and the argument list must be changed together.
        return Strings.format("[LineStyleId: {0}, ScreenId: {1}, ColorId: {2}, ArrowHeadsId: {3}, PenId: {4}, DashArrayId: {5}]", lineStyleId, screenId, colorId, arrowHeadsId, penId, dashArrayId);
    }
}
