package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.drawing.Color2;

/**
 * Describes a pixel and its format and state.
 */
public class PixelState {
    /**
     * There is no setter here, so the index stays 0.
     */
    private int index;

    private Color2 format = Color2.getPresetC().copy();
    private Object value;
    /**
     * With no setters shown, finished stays false and enabled stays true.
     */
    private boolean finished = false;
    private boolean enabled = true;

    /**
     * Gets the index of the pixel.
     *
     * @return the index of the pixel.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Gets the format of the pixel.
     *
     * @return the format of the pixel.
     */
    public final Color2 getFormat() {
        return format;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the value of the pixel.
     *
     * @return the value of the pixel.
     */
    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final boolean isFinished() {
        return finished;
    }
}
