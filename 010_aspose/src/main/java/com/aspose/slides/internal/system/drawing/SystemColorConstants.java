/*
 * Registers names for system-colour index values from 0 to 30 with ConstantSet. Some names are
 * aliases that share a value with an earlier name.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.internal.convert.ConstantSet;

final class SystemColorConstants extends ConstantSet {
    SystemColorConstants(Class enumType, Class valueType) {
        super(enumType, valueType);
        // The values are consecutive indices from 0 to 24, then 26 to 30. No name has the value
        // 25.
        addConstant("COLOR_SCROLLBAR", 0);
        addConstant("COLOR_BACKGROUND", 1);
        addConstant("COLOR_ACTIVECAPTION", 2);
        addConstant("COLOR_INACTIVECAPTION", 3);
        addConstant("COLOR_MENU", 4);
        addConstant("COLOR_WINDOW", 5);
        addConstant("COLOR_WINDOWFRAME", 6);
        addConstant("COLOR_MENUTEXT", 7);
        addConstant("COLOR_WINDOWTEXT", 8);
        addConstant("COLOR_CAPTIONTEXT", 9);
        addConstant("COLOR_ACTIVEBORDER", 10);
        addConstant("COLOR_INACTIVEBORDER", 11);
        addConstant("COLOR_APPWORKSPACE", 12);
        addConstant("COLOR_HIGHLIGHT", 13);
        addConstant("COLOR_HIGHLIGHTTEXT", 14);
        addConstant("COLOR_BTNFACE", 15);
        addConstant("COLOR_BTNSHADOW", 16);
        addConstant("COLOR_GRAYTEXT", 17);
        addConstant("COLOR_BTNTEXT", 18);
        addConstant("COLOR_INACTIVECAPTIONTEXT", 19);
        addConstant("COLOR_BTNHIGHLIGHT", 20);
        addConstant("COLOR_3DDKSHADOW", 21);
        addConstant("COLOR_3DLIGHT", 22);

        addConstant("COLOR_INFOTEXT", 23);
        addConstant("COLOR_INFOBK", 24);

        addConstant("COLOR_HOTLIGHT", 26);

        addConstant("COLOR_GRADIENTACTIVECAPTION", 27);
        addConstant("COLOR_GRADIENTINACTIVECAPTION", 28);
        addConstant("COLOR_MENUHIGHLIGHT", 29);
        addConstant("COLOR_MENUBAR", 30);

        // Each alias repeats an earlier value, so a lookup by value can match more than one name.
        // For example, 20 matches BTNHIGHLIGHT and also the 3DHIGHLIGHT, 3DHILIGHT and BTNHILIGHT
        // aliases.
        addConstant("COLOR_DESKTOP", 1);
        addConstant("COLOR_3DFACE", 15);
        addConstant("COLOR_3DSHADOW", 16);
        addConstant("COLOR_3DHIGHLIGHT", 20);
        addConstant("COLOR_3DHILIGHT", 20);
        addConstant("COLOR_BTNHILIGHT", 20);

        // Equals the highest index registered above, that of COLOR_MENUBAR.
        addConstant("COLOR_MAXVALUE", 30);
    }
}
