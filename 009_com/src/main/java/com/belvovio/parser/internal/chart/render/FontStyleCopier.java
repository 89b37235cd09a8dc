/*
 * Copies font settings in both directions between a drawing FontScheme and a FontSet:
 * applyFontInfo reads the scheme into the set, and applyFontStyles writes the set back into the
 * scheme. Each direction first handles the latin, east-asian and complex-script fonts through
 * FontConverter, then moves the keyed font entries and the extension list through the set's
 * FontCollection. Both directions require the FontSet to also be a BaseMetrics, since they cast it
 * to reach that collection.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.slides.internal.runtime.Operators;
import com.belvovio.parser.internal.chart.render.slides.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.slides.ms.System.StringHelper;

class FontStyleCopier {

    public static void applyFontInfo(FontSet uiFontInfo, com.belvovio.parser.internal.c.a.s.internal.drawing.FontScheme propFontScheme) {
        // A null scheme leaves the FontSet unchanged, so later steps can dereference the scheme
        // freely.
        if (propFontScheme == null) {
            return;
        }

        FontDescriptor latinFont = FontConverter.convert(propFontScheme.getLatinFont());
        uiFontInfo.setLatinFont(latinFont);

        FontDescriptor eaFont = FontConverter.convert(propFontScheme.getEaFont());
        // When the converted east-asian font has a null or empty name, the latin font object is
        // reused. For example, a scheme with latin "Arial" and a blank east-asian entry ends up
        // with Arial for both scripts.
        uiFontInfo.setEastAsianFont(StringHelper.isNullOrEmpty(eaFont.getFontName()) ? latinFont : eaFont);

        uiFontInfo.setComplexScriptFont(FontConverter.convert(propFontScheme.getCsFont()));

        applyFontEntries(uiFontInfo, propFontScheme);
    }

    private static void applyFontEntries(FontSet uiFontInfo, com.belvovio.parser.internal.c.a.s.internal.drawing.FontScheme propFontScheme) {
        // The cast throws ClassCastException if the FontSet is not a BaseMetrics.
        FontCollection futuraFonts = ((BaseMetrics) uiFontInfo).getFontCollection();
        for (com.belvovio.parser.internal.c.a.s.internal.drawing.FontEntry entry : propFontScheme.getFonts()) {
            // Each scheme entry is passed to addFont as a key/name pair, in the scheme's iteration
            // order.
            futuraFonts.addFont(entry.getFontKey(), entry.getFontName());
        }

        futuraFonts.setExtensionList(propFontScheme.getExtensionList());
    }

    public static void applyFontStyles(FontSet uiFontInfo, com.belvovio.parser.internal.c.a.s.internal.drawing.FontScheme propFontScheme) {
        // There is no null check on the scheme here, unlike applyFontInfo, so callers must pass a
        // non-null scheme.
        FontConverter.copy(uiFontInfo.getLatinFont(), propFontScheme.getLatinFont());
        FontConverter.copy(uiFontInfo.getEastAsianFont(), propFontScheme.getEaFont());
        FontConverter.copy(uiFontInfo.getComplexScriptFont(), propFontScheme.getCsFont());

        copyFontEntries(uiFontInfo, propFontScheme);
    }

    private static void copyFontEntries(FontSet uiFontInfo, com.belvovio.parser.internal.c.a.s.internal.drawing.FontScheme propFontScheme) {
        FontCollection futuraFonts = ((BaseMetrics) uiFontInfo).getFontCollection();

        Iterator iterator = futuraFonts.getFontMap().getEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, String> entry = (KeyValuePair<String, String>) iterator.next();
                // A new scheme entry is created for every map pair, so entries already in the
                // scheme are kept and the collection's entries are appended after them.
                com.belvovio.parser.internal.c.a.s.internal.drawing.FontEntry propFontEntry = propFontScheme.addFont();
                propFontEntry.setFontKey(entry.getKey());
                propFontEntry.setFontName(entry.getValue());
            }
        } finally {
            // The iterator is disposed in the finally block, so it is released even if a cast or
            // setter throws.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        propFontScheme.setExtensionList(futuraFonts.getExtensionList());
    }
}
