/*
 * Integer constants naming the kinds of objects stored in the metafile object table, used by
 * WmfDeviceContext.selectObject to dispatch on a record's type. The class cannot be instantiated;
 * its static block registers the type with EnumBase so the constants can be handled as an
 * integer-based enumeration.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/// <summary>
/// GDI object types.
/// </summary>
public final class WmfObjectType extends EnumBase
{
    public static final int NONE = 0;

    /// <summary>Brush object.</summary>
    public static final int BRUSH = 1;

    /// <summary>Pen object.</summary>
    public static final int PEN = 2;

    public static final int PALETTE = 3;

    public static final int REGION = 4;

    public static final int BITMAP = 5;

    /// <summary>Font object.</summary>
    public static final int FONT = 6;

    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;



    static
    {
        register(new WmfObjectTypeInfo(WmfObjectType.class, Integer.class));
    }

    private WmfObjectType()
    {
    }
}
