/*
 * Factory that returns a new RtfGroupInfo, either typed or through the generic create method.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.Factory;

final class RtfGroupInfoFactory implements Factory {
    public final RtfGroupInfo createGroupInfo() {
        return new RtfGroupInfo();
    }

    @Override
    public final Object create() {
        return this.createGroupInfo();
    }
}
