package com.belvovio.parser.internal.c.a.i.t.records2;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/**
 * EMF object record wrapper.
 */
public class ObjectRecord extends CloneableBase {

    /**
     * Starts at 0 until setMode is called.
     */
    private int mode;
    /**
     * Stays null until setBrush is called.
     */
    private WmfBitmapInfo brush;

    /**
     * Gets the mode.
     *
     * @return the mode
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Sets the mode.
     *
     * @param mode the new mode
     */
    public void setMode(final int mode) {
        this.mode = mode;
    }

    /**
     * Gets the brush info.
     *
     * @return the brush
     */
    public WmfBitmapInfo getBrush() {
        return this.brush;
    }

    /**
     * Sets the brush info.
     *
     * @param brush the new brush
     */
    public void setBrush(final WmfBitmapInfo brush) {
        this.brush = brush;
    }
}
