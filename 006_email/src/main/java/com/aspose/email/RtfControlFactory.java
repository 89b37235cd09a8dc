/*
 * Factory that returns a new RtfControl, either typed or through the generic create.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.Factory;

final class RtfControlFactory implements Factory {
    public final RtfControl createControl() {
        return new RtfControl();
    }

    @Override
    public final Object create() {
        return this.createControl();
    }
}
