/*
 * Holds byte constants 0 through 5 and registers them with EnumBase through RunTypeEnumInfo. The
 * private constructor prevents instances.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/// <summary>
/// Definition for the run types.
/// </summary>
final class RunTypeCodes extends EnumBase {
    public static final byte CODE_0 = 0;
    public static final byte CODE_1 = 1;
    public static final byte CODE_2 = 2;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;

    static {
        EnumBase.register(new RunTypeEnumInfo(RunTypeCodes.class, Byte.class));
    }

    private RunTypeCodes() {
    }
}
