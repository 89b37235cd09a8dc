/*
 * Registers thirteen byte constants, 0 through 12, for FaxCode in the shared Enum registry. They
 * name code kinds such as Pass, Horiz, V0, the white and black terminating and make-up codes, and
 * EOL. The private constructor means callers use only these registered byte values, never
 * instances.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.Enum;

final class FaxCode extends Enum {

    static {
        Enum.register(new Enum.SimpleEnum(FaxCode.class, Byte.class) {
            {
                addConstant("Null", (byte)(0x0000));
                addConstant("Pass", (byte)(0x0001));
                addConstant("Horiz", (byte)(0x0002));
                addConstant("V0", (byte)(0x0003));
                addConstant("VR", (byte)(0x0004));
                addConstant("VL", (byte)(0x0005));
                addConstant("Ext", (byte)(0x0006));
                addConstant("TermW", (byte)(0x0007));   // terminating codes for white
                addConstant("TermB", (byte)(0x0008));   // terminating codes for black
                addConstant("MakeUpW", (byte)(0x0009));
                addConstant("MakeUpB", (byte)(0x000a));
                addConstant("MakeUp", (byte)(0x000b));
                addConstant("EOL", (byte)(0x000c));
            }
        });
    }

    private FaxCode()  { }
}
