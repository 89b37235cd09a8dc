/*
 * Enum descriptor binding the names Gif, GifLinear and Tiff to 0, 1 and 2; ZlibStrategy registers
 * an instance when it loads.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.runtime.system.EnumInfo;

/**
 Specifies the compression type

 */
final class ImageCompressionType extends EnumInfo
{

    //#region Constructors


    ImageCompressionType(Class declaringType, Class valueType)
    {
        super(declaringType, valueType);

        addConstant("Gif", 0);
        addConstant("GifLinear", 1);
        addConstant("Tiff", 2);
    }

    //#endregion
}
