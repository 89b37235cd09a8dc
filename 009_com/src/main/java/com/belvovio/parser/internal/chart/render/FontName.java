/*
 * Holds one validated font name together with a bold flag, a Panose metrics object and a glyph
 * cache. The constructor rejects null, blank and comma-containing input and starts the font as not
 * bold.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

class FontName {
    private boolean bold;
    private String name;
    private Panose metrics = null;
    private Dictionary2<Long, Long> glyphCache;


    FontName(String name) {
        if (name == null)
            throw new ArgumentNullException("Font's name doesn't specified!");

        // Trimming happens before the emptiness check, so an all-space name such as "   " is
        // rejected and " Serif " is stored as "Serif".
        this.name = StringHelper.trim(name);

        if (StringHelper.isNullOrEmpty(this.name))
            throw new ArgumentException3("Input font-name can't be empty!");

        // Only a single name is accepted, so input such as "Serif, Mono" throws instead of being
        // split.
        if (StringHelper.indexOfChar(this.name, ',') >= 0)
            throw new ArgumentException3("Single font name can't contains a comma delimiter!");

        setBold(false);
        this.metrics = new Panose();
        this.glyphCache = new Dictionary2<Long, Long>();
    }

    final String getName() {
        return this.name;
    }

    final Panose getMetrics() {
        return this.metrics;
    }

    final boolean isBold() {
        return this.bold;
    }

    final void setBold(boolean value) {
        this.bold = value;
    }

}
