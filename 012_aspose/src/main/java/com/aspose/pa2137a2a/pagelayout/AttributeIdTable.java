/*
 * Builds the name table for AttributeIds: the constructor passes both class arguments to
 * EnumTable, then adds one entry per attribute constant. Each entry name is the constant's name
 * with its attr prefix removed, so X maps to attrX and ElemenID to attrElemenID.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.EnumTable;

final class AttributeIdTable extends EnumTable
{
    AttributeIdTable(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        // Entries are added in the same order as the constant values, 0 through 30, one for each
        // of the 31 constants in AttributeIds; a constant added there needs its own addEntry line
        // here to get a name.
        addEntry("X", AttributeIds.attrX);
        addEntry("Y", AttributeIds.attrY);
        addEntry("LeftMargin", AttributeIds.attrLeftMargin);
        addEntry("RightMargin", AttributeIds.attrRightMargin);
        addEntry("TopMargin", AttributeIds.attrTopMargin);
        addEntry("BottomMargin", AttributeIds.attrBottomMargin);
        addEntry("Width", AttributeIds.attrWidth);
        addEntry("Height", AttributeIds.attrHeight);
        addEntry("FontFace", AttributeIds.attrFontFace);
        addEntry("FontSize", AttributeIds.attrFontSize);
        addEntry("FontStyle", AttributeIds.attrFontStyle);
        addEntry("HorizontalAlignment", AttributeIds.attrHorizontalAlignment);
        addEntry("VerticalAlignment", AttributeIds.attrVerticalAlignment);
        addEntry("LineInterval", AttributeIds.attrLineInterval);
        addEntry("TabPosition", AttributeIds.attrTabPosition);
        addEntry("ListNumberPosition", AttributeIds.attrListNumberPosition);
        addEntry("ListTextPosition", AttributeIds.attrListTextPosition);
        addEntry("ListLevel", AttributeIds.attrListLevel);
        addEntry("ListStartAt", AttributeIds.attrListStartAt);
        addEntry("ListStyleName", AttributeIds.attrListStyleName);
        addEntry("ListNumberFormat", AttributeIds.attrListNumberFormat);
        addEntry("Color", AttributeIds.attrColor);
        addEntry("CellSpacing", AttributeIds.attrCellSpacing);
        addEntry("Font", AttributeIds.attrFont);
        // ZId is the key PortionNode fills with the portion's getZId value.
        addEntry("ZId", AttributeIds.attrZId);
        addEntry("TabsPositions", AttributeIds.attrTabsPositions);
        addEntry("FirstLineHeight", AttributeIds.attrFirstLineHeight);
        addEntry("Superscript", AttributeIds.attrSuperscript);
        addEntry("WordSpacing", AttributeIds.attrWordSpacing);
        addEntry("LetterSpacing", AttributeIds.attrLetterSpacing);
        addEntry("ElemenID", AttributeIds.attrElemenID);
    }
}
