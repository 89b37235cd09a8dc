/*
 * Registers the resolution unit names None, Inch and Centimeter with the values 1, 2 and 3 in the
 * Enum registry; the private constructor blocks instances.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.Enum;

final class ResolutionUnit extends Enum {
    static {
        Enum.register(new Enum.SimpleEnum(ResolutionUnit.class, Integer.class) {
            {
                this.addConstant("None", 0x0001l);
                this.addConstant("Inch", 0x0002l);
                this.addConstant("Centimeter", 0x0003l);
            }
        });
    }

    private ResolutionUnit() {
    }
}
