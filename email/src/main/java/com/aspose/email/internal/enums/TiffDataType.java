/*
 * Names the twelve TIFF field type codes, 1 to 12, as int constants, and registers the same names
 * and values with Enum when the class loads. Callers use the constants directly, since the private
 * constructor allows no instances.
 */
package com.aspose.email.internal.enums;

import com.aspose.email.system.Enum;

/**
 * TIFF 6.0 field types (the Type of a directory entry).
 */
public final class TiffDataType extends Enum {
    public static final int Byte = 1;
    public static final int Ascii = 2;
    public static final int Short = 3;
    public static final int Long = 4;
    public static final int Rational = 5;
    public static final int SByte = 6;
    public static final int Undefined = 7;
    public static final int SShort = 8;
    public static final int SLong = 9;
    public static final int SRational = 10;
    public static final int Float = 11;
    public static final int Double = 12;

    static {
        // Each addConstant pair must match a constant above in both name and value. A constant
        // declared without its entry here is unknown to the registry.
        Enum.register(new Enum.SimpleEnum(TiffDataType.class, Integer.class) {
            {
                this.addConstant("Byte", 1L);
                this.addConstant("Ascii", 2L);
                this.addConstant("Short", 3L);
                this.addConstant("Long", 4L);
                this.addConstant("Rational", 5L);
                this.addConstant("SByte", 6L);
                this.addConstant("Undefined", 7L);
                this.addConstant("SShort", 8L);
                this.addConstant("SLong", 9L);
                this.addConstant("SRational", 10L);
                this.addConstant("Float", 11L);
                this.addConstant("Double", 12L);
            }
        });
    }

    private TiffDataType() {
    }
}
