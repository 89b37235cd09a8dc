/*
 * Enum-style type whose integer values come from RecordKindConstants at class load.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class RecordKind extends Enum {
    private RecordKind() {
    }
    static {
        register(new RecordKindConstants(RecordKind.class, Integer.class));
    }
}
