/*
 * Name table for CompressionLevel's four constants, binding each name passed to addConstant to its
 * integer value; CompressionLevel registers an instance in its static initializer.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.runtime.system.EnumInfo;

/**
 Specifies the compression level to be used

 */
final class CompressionLevelValues extends EnumInfo
{

    //#region Constructors


    CompressionLevelValues(Class declaringType, Class valueType)
    {
        super(declaringType, valueType);

        addConstant("Lowest", CompressionLevel.LOWEST);
        addConstant("Low", CompressionLevel.LOW);
        addConstant("Default", CompressionLevel.DEFAULT);
        addConstant("Hight", CompressionLevel.HIGH);
    }

    //#endregion
}
