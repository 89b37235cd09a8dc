package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Describes line style reference.
 */
public class LineStyleRef {
    /*
     * Declare fields.
     */
    private int lineStyleId, screenId, colorId, arrowHeadsId, penId, dashArrayId;

    /**
     * Gets line style id.
     */
    public final int getLineStyleId() {
        return this.lineStyleId;
    }

    /**
     * Sets line style id.
     */
    public final void setLineStyleId(int value) {
        this.lineStyleId = value;
    }

    /**
     * Sets screen id.
     */
    public final void setScreenId(int value) {
        // The screen id has no getter and shows up only in toString.
        this.screenId = value;
    }

    /**
     * Gets line color id.
     */
    public final int getColorId() {
        return this.colorId;
    }

    /**
     * Sets line color id.
     */
    public final void setColorId(int value) {
        this.colorId = value;
    }

    /**
     * Gets arrow heads id.
     */
    public final int getArrowHeadsId() {
        return this.arrowHeadsId;
    }

    /**
     * Sets arrow heads id.
     */
    public final void setArrowHeadsId(int value) {
        this.arrowHeadsId = value;
    }

    /**
     * Gets pen id.
     */
    public final int getPenId() {
        return this.penId;
    }

    /**
     * Sets pen id.
     */
    public final void setPenId(int value) {
        this.penId = value;
    }

    /**
     * Gets dash array id.
     */
    public final int getDashArrayId() {
        return this.dashArrayId;
    }

    /**
     * Sets dash array id.
     */
    public final void setDashArrayId(int value) {
        this.dashArrayId = value;
    }

    /**
     * Returns string representation of the instance.
     *
     * @return String representation.
     */
    @Override
    public String toString() {
        // The six ids are printed in the same order as the fields are declared.
        return StringHelper.formatWithArgs("[LineStyleId: {0}, ScreenId: {1}, ColorId: {2}, ArrowHeadsId: {3}, PenId: {4}, DashArrayId: {5}]",
                new Object[]{lineStyleId, screenId, colorId, arrowHeadsId, penId, dashArrayId});
    }
}
