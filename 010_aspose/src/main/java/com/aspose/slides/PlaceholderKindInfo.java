/*
 * Describes the PlaceholderKind numbers to the enum runtime: the constructor adds each display
 * name with its number as a Long, in the same order and with the same values as the byte fields of
 * PlaceholderKind.
 */
package com.aspose.slides;

final class PlaceholderKindInfo extends com.aspose.slides.runtime.convert.EnumTypeInfo {
    PlaceholderKindInfo(Class enumType, Class valueType) {
        super(enumType, valueType);
        // Names are capitalized words without separators, so DATE_TIME is registered as DateTime
        // and ORGCHART as Orgchart.
        super.addConstant("Title", new Long((long) 0));
        super.addConstant("Outline", new Long((long) 1));
        super.addConstant("Subtitle", new Long((long) 2));
        super.addConstant("Text", new Long((long) 3));
        super.addConstant("Graphic", new Long((long) 4));
        super.addConstant("Object", new Long((long) 5));
        super.addConstant("Chart", new Long((long) 6));
        super.addConstant("Table", new Long((long) 7));
        super.addConstant("Orgchart", new Long((long) 8));
        super.addConstant("Page", new Long((long) 9));
        super.addConstant("Notes", new Long((long) 10));
        super.addConstant("Handout", new Long((long) 11));
        super.addConstant("Header", new Long((long) 12));
        super.addConstant("Footer", new Long((long) 13));
        super.addConstant("DateTime", new Long((long) 14));
        super.addConstant("PageNumber", new Long((long) 15));
        super.addConstant("Empty", new Long((long) 16));
    }
}
