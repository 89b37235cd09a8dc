/*
 * Delegates to Guid.newGuid, so the result is the util Guid type, not common.Guid.
 */
package com.aspose.email.internal.common;

import com.aspose.email.internal.util.Guid;

/** Makes new random guids. */
public final class GuidHelper {
    private GuidHelper() {
    }

    public static Guid newGuid() {
        return Guid.newGuid();
    }
}
