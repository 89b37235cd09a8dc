/*
 * Registers two named constants, Baseline as 0 and Progressive as 1, on the base enum definition.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.core.EnumDefinition;

final class ScanMode extends EnumDefinition
{
    ScanMode(Class enumType, Class valuesType)
    {
        super(enumType, valuesType);
        addConstant("Baseline", 0L);
        addConstant("Progressive", 1L);
    }
}
