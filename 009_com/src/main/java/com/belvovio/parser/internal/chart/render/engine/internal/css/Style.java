/*
 * Read-only view of a named style and its collection of rules, as implemented by CssStyle.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.css;

import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.GenericCollection;

public interface Style {
    String getName();

    GenericCollection<Rule> getRules();
}
