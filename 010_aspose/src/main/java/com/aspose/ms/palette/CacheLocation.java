/*
 * Registers two cache location constants on a SimpleEnum: InMemory as 0 and OnDisk as 1.
 */
package com.aspose.ms.palette;

import com.aspose.slides.ms.convert.SimpleEnum;

// Cache location option.
 final class CacheLocation extends SimpleEnum
{

    CacheLocation(Class baseType, Class enumBaseType)
    {
        super(baseType, enumBaseType);

        this.addConstant("InMemory", 0);
        this.addConstant("OnDisk", 1);
    }
}
