/*
 * Holds one ValueBuffer, initialized to a fresh instance so that getTransform works before any
 * set.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class TransformHolder extends BaseObject {
    private ValueBuffer transform = new ValueBuffer();

    public final ValueBuffer getTransform() {
        // Both accessors go through cloneValue. A null argument to setTransform throws before the
        // field changes.
        return transform.cloneValue();
    }

    public final void setTransform(ValueBuffer value) {
        transform = value.cloneValue();
    }
}
