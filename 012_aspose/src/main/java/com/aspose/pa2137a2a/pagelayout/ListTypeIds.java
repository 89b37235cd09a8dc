/*
 * List kind codes, bullet 0 and numbered 1, registered with EnumUtil through their name table when
 * the class initializes.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.EnumUtil;

public final class ListTypeIds extends EnumUtil
{
    public static final int listBullet = 0;
    public static final int listNumbered = 1;

    static
    {
        EnumUtil.register(new ListTypeIdTable(ListTypeIds.class, Integer.class));
    }

    private ListTypeIds()
    {
    }
}
