/*
 * Registers the constants of a flagged enum, each name passed through StringPool.get and paired
 * with its value, and the base class takes the enum and value classes.
 */
package com.aspose.email.internal.asn1;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class BitFlags extends Enum$FlaggedEnum {
    BitFlags(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        // Zero stands for no flag set, and the next twenty constants are single bits from 1
        // through 524288.
        this.addConstant(StringPool.get(""), 0L);
        this.addConstant(StringPool.get(""), 1L);
        this.addConstant(StringPool.get(""), 2L);
        this.addConstant(StringPool.get(""), 4L);
        this.addConstant(StringPool.get(""), 8L);
        this.addConstant(StringPool.get(""), 16L);
        this.addConstant(StringPool.get(""), 32L);
        this.addConstant(StringPool.get(""), 64L);
        this.addConstant(StringPool.get(""), 128L);
        this.addConstant(StringPool.get(""), 256L);
        this.addConstant(StringPool.get(""), 512L);
        this.addConstant(StringPool.get(""), 1024L);
        this.addConstant(StringPool.get(""), 2048L);
        this.addConstant(StringPool.get(""), 4096L);
        this.addConstant(StringPool.get(""), 8192L);
        this.addConstant(StringPool.get(""), 16384L);
        this.addConstant(StringPool.get(""), 32768L);
        this.addConstant(StringPool.get(""), 65536L);
        this.addConstant(StringPool.get(""), 131072L);
        this.addConstant(StringPool.get(""), 262144L);
        this.addConstant(StringPool.get(""), 524288L);
        // The values jump here to bits 24 and 25, so nothing between 524288 and 16777216 is
        // registered.
        this.addConstant(StringPool.get(""), 16777216L);
        this.addConstant(StringPool.get(""), 33554432L);
    }
}
