/*
 * Caches the document font cache's used fonts as spans, reloading the list whenever the cache's
 * used count differs from the cached list's size. An offsets dictionary is kept alongside it for
 * callers to read. The host and document are reached through the inherited context on each call.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.ImagesProduct;

final class SpanCache extends SlideContext {
    private Dictionary<Long, Integer> offsets;

    public final Dictionary<Long, Integer> getOffsets() {
        return this.offsets;
    }

    private ImagesProduct<CellSpan> spans;

    final ImagesProduct<CellSpan> getSpans() {
        // The font cache is fetched again on every call, so a changed host or document is picked
        // up at once.
        FontCache3 cache3 = getHost().getDocument().getFontCache();
        int count = cache3.getUsedCount();

        // Reload when nothing is cached yet or the used count has changed.
        if (this.spans == null || count != this.spans.size()) {
            this.spans = cache3.getUsedFonts();
        }

        return this.spans;
    }

    private static final byte[] table = new byte[]{
            0, 2, 15, 16, 0, 2, 13, 14, 1, 21, 1, 2, 7, 9, 8, 1, 2, 13, 19, 1, 2, 13, 14, 1, 2, 13, 21, 1, 2, 13, 23, 1,
            2, 13, 20, 1, 2, 13, 18, 2, 21, 3, 4, 7, 9, 8, 2, 18, 3, 4, 7, 1, 13, 8, 3, 13, 14, 14, 8, 3, 13, 14,
            20, 8, 3, 13, 20, 14, 8, 3, 13, 14, 22, 8, 3, 13, 22, 14, 8, 3, 13, 14, 19, 8, 3, 13, 19, 14,
            8, 3, 13, 14, 24, 8, 3, 13, 24, 14, 8, 3, 13, 22, 18, 8, 3, 13, 19, 19, 9, 3, 13, 14, 19, 9,
            3, 13, 19, 14, 10, 4, 13, 14, 19, 19, 10, 4, 13, 19, 19, 19, 11, 4, 13, 19, 19, 19, 11, 4, 13, 19, 19,
            14, 13, 4, 13, 19, 19, 14, 14, 5, 13, 19, 19, 19, 19, 15, 1, 19, 16, 2, 13, 14, 16, 5, 13, 14,
            19, 14, 19, 16, 3, 13, 19, 14, 17, 2, 17, 18, 18, 3, 17, 18, 20
    };
}
