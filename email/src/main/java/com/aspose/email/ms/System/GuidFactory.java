package com.aspose.email.ms.System;

import com.aspose.email.internal.util.Guid;

/** Makes new random globally unique identifiers. */
public final class GuidFactory {

    private GuidFactory() {
    }

    public static Guid create() {
        return Guid.newGuid();
    }
}
