/*
 * Registers sixteen placeholder type names with the codes 0 through 15 on the enum constant base.
 * The same codes appear in the type switch in SlidePlaceholderStyles.
 */
package com.aspose.slides;

final class PlaceholderTypeConstants extends com.aspose.slides.runtime.convert.EnumConstantBase {

    PlaceholderTypeConstants(Class enumClass, Class enumBoxClass) {
        // The base constructor has to run before any addConstant call. Each name is added once, in
        // ascending code order.
        super(enumClass, enumBoxClass);

        addConstant("Title", 0L);
        addConstant("Body", 1L);
        addConstant("CenteredTitle", 2L);
        addConstant("Subtitle", 3L);
        addConstant("DateAndTime", 4L);
        addConstant("SlideNumber", 5L);
        addConstant("Footer", 6L);
        addConstant("Header", 7L);
        addConstant("Object", 8L);
        addConstant("Chart", 9L);
        addConstant("Table", 10L);
        addConstant("ClipArt", 11L);
        addConstant("Diagram", 12L);
        addConstant("Media", 13L);
        addConstant("SlideImage", 14L);
        addConstant("Picture", 15L);
    }
}
