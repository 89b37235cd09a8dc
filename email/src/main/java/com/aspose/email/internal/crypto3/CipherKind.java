/*
 * Enum type whose five integer constants are registered from CipherKindValues when the class is
 * first initialized.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.Enum;

public final class CipherKind
        extends
        Enum {
    static
    {
        Enum.register(new CipherKindValues(CipherKind.class, Integer.class));
    }
}
