/*
 * Int constants set StorageManager's allocation policy; HYBRID is 0, so a mode field that was
 * never set already means hybrid.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class StorageMode extends EnumBase
{
    static
    {
        EnumBase.register(new CacheMode(StorageMode.class, Integer.class));
    }

    public static final int HYBRID = 0;
    public static final int DISK = HYBRID + 1;
    public static final int MEMORY = DISK + 1;

    private StorageMode()
    {
    }
}
