/*
 * Integer keys for the attributes held in an AttributeMap, numbered 0 to 30 with no gaps; the
 * static initializer registers their name table through EnumUtil.register. PageNode reads width,
 * height and top margin by these keys, and PortionNode writes its z id under attrZId.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.EnumUtil;

public final class AttributeIds extends EnumUtil
{
    public static final int attrX = 0;
    public static final int attrY = 1;
    public static final int attrLeftMargin = 2;
    public static final int attrRightMargin = 3;
    /**
     * The mere presence of attrTopMargin makes PageNode start a clipped page instead of a plain
     * one.
     */
    public static final int attrTopMargin = 4;
    public static final int attrBottomMargin = 5;
    /**
     * PageNode.write and getSize both require attrWidth and attrHeight to be present and to hold
     * Float values, since they cast the stored object to Float.
     */
    public static final int attrWidth = 6;
    public static final int attrHeight = 7;
    public static final int attrFontFace = 8;
    public static final int attrFontSize = 9;
    public static final int attrFontStyle = 10;
    public static final int attrHorizontalAlignment = 11;
    public static final int attrVerticalAlignment = 12;
    public static final int attrLineInterval = 13;
    public static final int attrTabPosition = 14;
    public static final int attrListNumberPosition = 15;
    public static final int attrListTextPosition = 16;
    public static final int attrListLevel = 17;
    public static final int attrListStartAt = 18;
    public static final int attrListStyleName = 19;
    public static final int attrListNumberFormat = 20;
    public static final int attrColor = 21;
    public static final int attrCellSpacing = 22;
    public static final int attrFont = 23;
    public static final int attrZId = 24;
    public static final int attrTabsPositions = 25;
    public static final int attrFirstLineHeight = 26;
    public static final int attrSuperscript = 27;
    public static final int attrWordSpacing = 28;
    public static final int attrLetterSpacing = 29;
    public static final int attrElemenID = 30;

    static
    {
        EnumUtil.register(new AttributeIdTable(AttributeIds.class, Integer.class));
    }

    private AttributeIds()
    {
    }
}
