/*
 * Carries a culture fixed to "en-US" at construction and a hidden flag that starts false; isSet
 * returns that flag.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;

public class LocalizedSettings implements Checkable {
    private CultureProvider culture;
    private boolean hidden = false;

    CultureProvider getCulture() {
        return this.culture;
    }

    public LocalizedSettings() {
        this.culture = new CultureProvider("en-US");
    }
    
    @Override
    public final boolean isSet() {
        return this.hidden;
    }
}
