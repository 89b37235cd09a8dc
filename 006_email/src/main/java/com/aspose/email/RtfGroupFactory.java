/*
 * Factory that returns a new RtfGroup, either typed or through the generic create method.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.Factory;

final class RtfGroupFactory implements Factory {
    public final RtfGroup createGroup() {
        return new RtfGroup();
    }

    @Override
    public final Object create() {
        return this.createGroup();
    }
}
