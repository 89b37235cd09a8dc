/*
 * Registers an enum-style type backed by Integer that maps system color names to numeric values.
 * The registration runs once, in the static initializer, when the class is initialized. The
 * private constructor prevents instances.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.EnumType;

public final class SystemColors extends EnumType {

    private SystemColors() {
    }

    static {
        // The anonymous info object adds its constants in its instance initializer, so they are
        // all in place before register receives it.
        EnumType.register(new EnumTypeInfo(SystemColors.class, Integer.class)
        {
            {
                // NotDefined uses -1, setting it apart from the named entries, which start at 0.
                addConstant("NotDefined", -1L);
                addConstant("ScrollBar", (long)0L);
                addConstant("Background", (long)1L);
                addConstant("ActiveCaption", (long)2L);
                addConstant("InactiveCaption", (long)3L);
                addConstant("Menu", (long)4L);
                addConstant("Window", (long)5L);
                addConstant("WindowFrame", (long)6L);
                addConstant("MenuText", (long)7L);
                addConstant("WindowText", (long)8L);
                addConstant("CaptionText", (long)9L);
                addConstant("ActiveBorder", (long)10L);
                addConstant("InactiveBorder", (long)11L);
                addConstant("AppWorkspace", (long)12L);
                addConstant("Highlight", (long)13L);
                addConstant("HighlightText", (long)14L);
                addConstant("BtnFace", (long)15L);
                addConstant("BtnShadow", (long)16L);
                addConstant("GrayText", (long)17L);
                addConstant("BtnText", (long)18L);
                addConstant("InactiveCaptionText", (long)19L);
                addConstant("BtnHighlight", (long)20L);
                addConstant("ThreeDDkShadow", (long)21L);
                addConstant("ThreeDLight", (long)22L);
                addConstant("InfoText", (long)23L);
                addConstant("InfoBk", (long)24L);
                // The sequence skips 25: InfoBk is 24 and HotLight is 26, so no name maps to 25.
                addConstant("HotLight", (long)26L);
                addConstant("GradientActiveCaption", (long)27L);
                addConstant("GradientInactiveCaption", (long)28L);
                addConstant("MenuHighlight", (long)29L);
                addConstant("MenuBar", (long)30L);
            }
        });
    }
}
