/*
 * Defines layout bit flags that are four bits apart (1, 16, 256, 4096) so they combine with OR,
 * for example VISIBLE | LOCKED = 4097. The static block registers the type, and the private
 * constructor prevents instances.
 */
package com.aspose.slides;

/// <summary>
/// Represents the layout flags. 
/// </summary>
@com.aspose.slides.p6a2feef8.convert.FlagsAttribute
final class LayoutFlags extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    public static final int NONE = 0;
    public static final int VISIBLE = 1;
    public static final int SELECTED = 1 << 4;
    public static final int FOCUSED = 1 << 8;
    public static final int LOCKED = 1 << 12;

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.LayoutFlagsInfo(LayoutFlags.class, Integer.class));
    }
    private LayoutFlags()
    {
    }
}
