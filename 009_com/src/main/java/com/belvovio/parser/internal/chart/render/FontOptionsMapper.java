/*
 * Converts font visibility and size between FontAttributes and FontOptions, where FontOptions
 * keeps the size as text. Both directions parse or format with the invariant culture, so the size
 * text round-trips regardless of the current locale.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.formats.FontOptions;
import com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.core.ms.System.DoubleHelper;

class FontOptionsMapper {
    public static void applyFontOptions(
            EffectContainer target,
            FontAttributes destination,
            FontOptions source) {

        // A null source leaves the destination untouched; copyFontOptions has no such guard.
        if (source == null) return;

        destination.setVisible(source.getVisible());
        destination.setSize(DoubleHelper.parseWithProvider(
                source.getSizeText(),
                CultureProvider.getInvariant()));
    }

    public static void copyFontOptions(FontAttributes source, FontOptions destination) {
        destination.setVisible(source.getVisible());
        destination.setSizeText(DoubleHelper.formatWithProvider(
                source.getSize(),
                CultureProvider.getInvariant()));
    }

}
