/*
 * Holds named fill, effect and line schemes, each in its own dictionary wrapped by an
 * EntryCollectionWrapper created once per instance.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.model.Collections.Generic.DictionaryView;
import com.belvovio.parser.internal.chart.render.model.internal.drawing.EffectScheme;
import com.belvovio.parser.internal.chart.render.model.internal.drawing.FillScheme;
import com.belvovio.parser.internal.chart.render.model.internal.drawing.LineScheme;

class FormatSchemeMaps {
    private final EntryCollectionWrapper<String, FillScheme> fillSchemes = new EntryCollectionWrapper<>(new Dictionary<String, FillScheme>());
    private final EntryCollectionWrapper<String, EffectScheme> effectSchemes = new EntryCollectionWrapper<>(new Dictionary<String, EffectScheme>());
    private final EntryCollectionWrapper<String, LineScheme> lineSchemes = new EntryCollectionWrapper<>(new Dictionary<String, LineScheme>());

    /**
     * Returns the same wrapper on every call, so all callers share one fill map, typed only as a
     * DictionaryView.
     */
    public DictionaryView<String, FillScheme> getFillSchemes() {
        return fillSchemes;
    }

    /**
     * Shares the line map the same way getFillSchemes shares the fill map.
     */
    public DictionaryView<String, LineScheme> getLineSchemes() {
        return lineSchemes;
    }
}
