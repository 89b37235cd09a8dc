/*
 * Supplies the two allowed record kind values, 1 and 2, registered for RecordKind.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class RecordKindConstants extends Enum.SimpleEnum {
    RecordKindConstants(java.lang.Class cls, java.lang.Class cls2) {
        super(cls, cls2);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }
}
