/*
 * Int constants tag where a managed allocation lives, memory as 0 and disk as 1, and are
 * registered with EnumBase.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class StorageKind extends EnumBase
{
    static
    {
        EnumBase.register(new CacheLocation(StorageKind.class, Integer.class));
    }

    public static final int MEMORY = 0;
    public static final int DISK = MEMORY + 1;


    private StorageKind()
    {
    }
}
