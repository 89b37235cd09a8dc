/*
 * Keeps one FontEntry per font id. `register` records a font and its embedded flag the first time
 * its id is seen, and ignores any later font with the same id.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

public class FontRegistry implements FontRegistrar {

    private boolean initialized = false;
    private Dictionary<Integer, FontEntry> fontEntries = new Dictionary<Integer, FontEntry>();
    private boolean dirty = false;

    @Override
    public final void register(FontMetricsSource font, boolean isEmbedded) {
        // Marks the registry initialized on the first `register` call; later calls leave the flag
        // set.
        if (!this.initialized) {
            this.initialized = true;
        }
        if (!fontEntries.containsKey(font.getFontId())) {
            fontEntries.addItem(font.getFontId(), new FontEntry(font, isEmbedded));
        }
    }
}
