/*
 * Holds byte constants 0 through 7 and registers them with EnumBase through BlockTypeEnumInfo in a
 * static initializer. The private constructor prevents instances.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/// <summary>
/// Description of a block type.
/// </summary>
final class BlockTypeCodes extends EnumBase {
    public static final byte CODE_0 = 0;
    public static final byte CODE_1 = 1;
    public static final byte CODE_2 = 2;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;
    public static final byte CODE_6 = 6;
    public static final byte CODE_7 = 7;

    static {
        EnumBase.register(new BlockTypeEnumInfo(BlockTypeCodes.class, Byte.class));
    }

    private BlockTypeCodes() {
    }
}
