/*
 * Registers eight constant names, decoded with a key stream tied to this constructor, under the
 * values 0 to 7 in order.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.Enum.SimpleEnum;

final class WrapAlgorithmNames extends SimpleEnum {
    WrapAlgorithmNames(Class enumType, Class valueType) {
        super(enumType, valueType);
        addConstant(StringCodec.decodeString(""), 0L);
        addConstant(StringCodec.decodeString(""), 1L);
        addConstant(StringCodec.decodeString(""), 2L);
        addConstant(StringCodec.decodeString(""), 3L);
        addConstant(StringCodec.decodeString(""), 4L);
        addConstant(StringCodec.decodeString(""), 5L);
        addConstant(StringCodec.decodeString(""), 6L);
        addConstant(StringCodec.decodeString(""), 7L);
    }
}
