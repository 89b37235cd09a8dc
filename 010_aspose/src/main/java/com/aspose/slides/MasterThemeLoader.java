/*
 * Fills a master theme from a binary slide record. The main color scheme is applied through the
 * color mapping when present, each extra palette becomes an ExtraColorScheme added to the theme,
 * and the format and font schemes are then initialized.
 */
package com.aspose.slides;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.escher.ColorPalette;
import com.aspose.slides.escher.SlideRecord;

class MasterThemeLoader {
    static void loadTheme(IMasterTheme theme, SlideRecord rec, ColorMapping clrMap) {
        Utilities.trace("[-] Try to load MasterTheme from binary file:");
        if (rec.getMainColorScheme() != null) {
            ColorSchemeHelper.applyColorScheme((ColorScheme) theme.getColorScheme(), rec.getMainColorScheme(), clrMap);
        }
        // An empty list adds no extra schemes; the format and font schemes are initialized either
        // way.
        for (ColorPalette pc : rec.getExtraColorSchemes()) {
            ExtraColorScheme ecs = new ExtraColorScheme(theme);
            ExtraColorSchemeHelper.applyColorScheme(ecs, pc);
            ((ExtraColorSchemeCollection) theme.getExtraColorSchemes()).addExtraColorScheme(ecs);
        }
        ((FormatScheme) theme.getFormatScheme()).initialize();
        ((FontScheme) theme.getFontScheme()).initialize();

        Utilities.trace("[+] Try to load MasterTheme from binary file - done.");
    }
}
