/*
 * Integer constants describing a reflected member. The low three bits, selected by KIND_MASK, hold
 * a kind from 0 to 7, and the remaining constants are bit flags combined with it. The private
 * constructor prevents instances, and the static block registers the class with EnumBase as
 * integer-backed.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class MemberFlags2 extends EnumBase {

    public static final int KIND_MASK = 0x7;

    public static final int KIND_NONE = 0;
    public static final int KIND_FIELD = 0x1;
    public static final int KIND_CONSTRUCTOR = 0x2;
    public static final int KIND_METHOD = 0x3;
    public static final int KIND_PROPERTY = 0x4;
    public static final int KIND_EVENT = 0x5;
    public static final int KIND_NESTED_TYPE = 0x6;
    public static final int KIND_TYPE = 0x7;

    /**
     * Equal to FLAG_GETTER | FLAG_PRIVATE (0x8 | 0x10).
     */
    public static final int FLAG_INSTANCE_SCOPE = 0x18;

    public static final int FLAG_NONE = 0;
    public static final int FLAG_GETTER = 0x8;
    public static final int FLAG_PRIVATE = 0x10;
    public static final int FLAG_PROTECTED = 0x20;

    public static final int FLAG_DEFAULT = 0;
    /**
     * Same value as FLAG_PROTECTED (0x20), so a combined value cannot tell the two apart.
     */
    public static final int FLAG_PACKAGE = 32;
    public static final int FLAG_ABSTRACT = 128;
    public static final int FLAG_CONST = 256;
    public static final int FLAG_FINAL = 1024;
    public static final int FLAG_SYNTHETIC = 4096;
    public static final int FLAG_BIT13 = 8192;

    /**
     * 196608 is FLAG_BIT16 | FLAG_BIT17 (65536 + 131072), the same value FLAG_STATIC has below.
     */
    public static final int FLAG_BIT16_17 = 196608;
    public static final int FLAG_EMPTY = 0;
    public static final int FLAG_BIT16 = 65536;
    public static final int FLAG_BIT17 = 131072;
    public static final int FLAG_BIT20 = 1048576;
    /**
     * 264192 is FLAG_BIT18 | FLAG_PUBLIC (262144 + 2048).
     */
    public static final int FLAG_NATIVE = 264192;

    public static final int FLAG_PUBLIC = 2048;
    public static final int FLAG_BIT18 = 262144;
    public static final int FLAG_STATIC = 196608;
    /**
     * 12582912 sets bits 22 and 23 (4194304 + 8388608).
     */
    public static final int FLAG_BIT22_23 = 12582912;

    private MemberFlags2() {
    }

    static {
        EnumBase.register(new IntegerTypeRef(MemberFlags2.class, Integer.class));
    }
}
