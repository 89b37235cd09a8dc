/*
 * Adds an int indices array to the inherited float values and count, with no length check between
 * them.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public final class IntArrayRecord extends FloatArrayRecord {
    private int[] indices;

    public final int[] getIndices() {
        return indices;
    }

    public final void setIndices(int[] value) {
        indices = value;
    }
}
