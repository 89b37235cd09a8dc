/*
 * Integer kind constants, registered with EnumBase through a PathRange when the class loads; the
 * private constructor prevents instances.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class TypeKindFlags extends EnumBase {

    public static final int KindDo = 0x00001;
    public static final int KindIf = 0x0002;
    /**
     * 0x0003 equals KindDo | KindIf, so this value shares both of their bits.
     */
    public static final int KindFor = 0x0003;
    public static final int KindInt = 0x0020;
    public static final int KindNew = 0x0040;

    static {
        EnumBase.register(new PathRange(TypeKindFlags.class, Integer.class));
    }

    private TypeKindFlags() {
    }
}
