/*
 * Enum-style type whose integer values come from RecordTypeConstants at class load.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class RecordType extends Enum {
    private RecordType() {
    }
    static {
        register(new RecordTypeConstants(RecordType.class, Integer.class));
    }
}
