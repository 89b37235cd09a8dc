/*
 * Registers thirty-two named constants for a flags enum: zero, then every power of two from 1 up
 * to 2^30. Each non-zero constant occupies one bit, so any combination can be built with bitwise
 * OR; for example, 4 | 16 = 20. The caller supplies the enum class and its primitive type.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Declares nothing beyond the constructor, so all other behaviour comes from Enum.FlaggedEnum.
 */
final class FlaggedPowerOfTwoEnum extends Enum.FlaggedEnum {
    FlaggedPowerOfTwoEnum(Class enumClass, Class primitiveClass) {
        super(enumClass, primitiveClass);
        // Zero is the value with no bit set.
        addConstant(StringDecoder.decode(new byte[]{}), 0l);
        // From here on, each value doubles the one before, starting at 2^0.
        addConstant(StringDecoder.decode(new byte[]{}), 1l);
        addConstant(StringDecoder.decode(new byte[]{}), 2l);
        addConstant(StringDecoder.decode(new byte[]{}), 4l);
        addConstant(StringDecoder.decode(new byte[]{}), 8l);
        addConstant(StringDecoder.decode(new byte[]{}), 16l);
        addConstant(StringDecoder.decode(new byte[]{}), 32l);
        addConstant(StringDecoder.decode(new byte[]{}), 64l);
        addConstant(StringDecoder.decode(new byte[]{}), 128l);
        addConstant(StringDecoder.decode(new byte[]{}), 256l);
        addConstant(StringDecoder.decode(new byte[]{}), 512l);
        addConstant(StringDecoder.decode(new byte[]{}), 1024l);
        addConstant(StringDecoder.decode(new byte[]{}), 2048l);
        addConstant(StringDecoder.decode(new byte[]{}), 4096l);
        addConstant(StringDecoder.decode(new byte[]{}), 8192l);
        addConstant(StringDecoder.decode(new byte[]{}), 16384l);
        addConstant(StringDecoder.decode(new byte[]{}), 32768l);
        addConstant(StringDecoder.decode(new byte[]{}), 65536l);
        addConstant(StringDecoder.decode(new byte[]{}), 131072l);
        addConstant(StringDecoder.decode(new byte[]{}), 262144l);
        addConstant(StringDecoder.decode(new byte[]{}), 524288l);
        addConstant(StringDecoder.decode(new byte[]{}), 1048576l);
        addConstant(StringDecoder.decode(new byte[]{}), 2097152l);
        addConstant(StringDecoder.decode(new byte[]{}), 4194304l);
        addConstant(StringDecoder.decode(new byte[]{}), 8388608l);
        addConstant(StringDecoder.decode(new byte[]{}), 16777216l);
        addConstant(StringDecoder.decode(new byte[]{}), 33554432l);
        addConstant(StringDecoder.decode(new byte[]{}), 67108864l);
        addConstant(StringDecoder.decode(new byte[]{}), 134217728l);
        addConstant(StringDecoder.decode(new byte[]{}), 268435456l);
        addConstant(StringDecoder.decode(new byte[]{}), 536870912l);
        // 2^30 is the highest bit registered; bit 31 has no constant.
        addConstant(StringDecoder.decode(new byte[]{}), 1073741824l);
    }
}
