/*
 * Registers fourteen start-of-frame constants, SOF0 to SOF15 without SOF8 and SOF12, with the enum
 * descriptor. Each code passes through a byte cast before widening, so 0xC0 is stored as the long
 * -64, and lookups must use the same signed form.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.runtime.EnumDescriptor;

final class SofMarkers extends EnumDescriptor {
    SofMarkers(Class type, Class itemType) {
        super(type, itemType);
        addConstant("SOF0", (long) (byte) 0xC0);
        addConstant("SOF1", (long) (byte) 0xC1);
        addConstant("SOF2", (long) (byte) 0xC2);
        addConstant("SOF3", (long) (byte) 0xC3);
        addConstant("SOF4", (long) (byte) 0xC4);
        addConstant("SOF5", (long) (byte) 0xC5);
        addConstant("SOF6", (long) (byte) 0xC6);
        addConstant("SOF7", (long) (byte) 0xC7);
        addConstant("SOF9", (long) (byte) 0xC9);
        addConstant("SOF10", (long) (byte) 0xCA);
        addConstant("SOF11", (long) (byte) 0xCB);
        addConstant("SOF13", (long) (byte) 0xCD);
        addConstant("SOF14", (long) (byte) 0xCE);
        addConstant("SOF15", (long) (byte) 0xCF);
    }
}
