package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.graphics.Matrix;

/**
 * Represents a named group of scene elements.
 */
public class Group extends Container2 {

    private Matrix clipRegion;

    /**
     * Sets the clip region.
     * @param value The clip region.
     */
    public final void setClipRegion(Matrix value) {
        // The matrix is kept by reference, not copied.
        clipRegion = value;
    }

}
