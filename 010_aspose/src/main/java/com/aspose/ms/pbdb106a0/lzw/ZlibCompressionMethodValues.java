/*
 * Name table binding Deflate and Reserved to ZlibCompressionMethod's constants; that class
 * registers an instance in its static initializer.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.runtime.system.EnumInfo;

/**
 Specifies the compression method

 */
final class ZlibCompressionMethodValues extends EnumInfo
{

    //#region Constructors


    ZlibCompressionMethodValues(Class declaringType, Class valueType)
    {
        super(declaringType, valueType);

        addConstant("Deflate", ZlibCompressionMethod.DEFLATE);
        addConstant("Reserved", ZlibCompressionMethod.RESERVED);
    }

    //#endregion
}
