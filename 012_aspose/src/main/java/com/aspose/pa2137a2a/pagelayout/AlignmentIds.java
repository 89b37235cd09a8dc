/*
 * Integer alignment codes 0 to 3; the static initializer builds their name table and hands it to
 * EnumUtil.register.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.EnumUtil;

public final class AlignmentIds extends EnumUtil
{
    public static final int alignLeft = 0;
    public static final int alignCenter = 1;
    public static final int alignRight = 2;
    public static final int alignJustified = 3;

    static
    {
        EnumUtil.register(new AlignmentIdTable(AlignmentIds.class, Integer.class));
    }

    private AlignmentIds()
    {
    }
}
