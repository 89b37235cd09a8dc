/*
 * Builds a table of system color indices by adding each named constant to the EnumConstants base
 * while the object is being constructed.
 */
package com.aspose.slides;

import com.aspose.slides.internal.convert.EnumConstants;

final class SystemColorIndex extends EnumConstants
{
    /**
     * Both Class arguments go unchanged to the base constructor; they are raw Class types, which
     * is why the warnings are suppressed.
     */
    SystemColorIndex(@SuppressWarnings("rawtypes") Class enumType, @SuppressWarnings("rawtypes") Class instType)
    {
        super(enumType, instType);

        // NotDefined takes -1, below every other index, so it sits apart from the 0 to 30 run of
        // named colors.
        addConstant("NotDefined", -1L);

        addConstant("ScrollBar", 0L);
        addConstant("Background", 1L);
        addConstant("ActiveCaption", 2L);
        addConstant("InactiveCaption", 3L);
        addConstant("Menu", 4L);
        addConstant("Window", 5L);
        addConstant("WindowFrame", 6L);
        addConstant("MenuText", 7L);
        addConstant("WindowText", 8L);
        addConstant("CaptionText", 9L);
        addConstant("ActiveBorder", 10L);
        addConstant("InactiveBorder", 11L);
        addConstant("AppWorkspace", 12L);
        addConstant("Highlight", 13L);
        addConstant("HighlightText", 14L);
        addConstant("BtnFace", 15L);
        addConstant("BtnShadow", 16L);
        addConstant("GrayText", 17L);
        addConstant("BtnText", 18L);
        addConstant("InactiveCaptionText", 19L);
        addConstant("BtnHighlight", 20L);
        addConstant("ThreeDDkShadow", 21L);
        addConstant("ThreeDLight", 22L);
        addConstant("InfoText", 23L);
        addConstant("InfoBk", 24L);
        // No constant is added for 25: InfoBk is 24 and the next entry, HotLight, is 26. A search
        // of these constants for 25 therefore finds no name.
        addConstant("HotLight", 26L);
        addConstant("GradientActiveCaption", 27L);
        addConstant("GradientInactiveCaption", 28L);
        addConstant("MenuHighlight", 29L);
        addConstant("MenuBar", 30L);
    }
}
