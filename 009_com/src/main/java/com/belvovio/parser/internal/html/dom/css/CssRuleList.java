package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.collections.IndexedAccess;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Enumerable;

/**
 * Represents a rule list in a CssStyleSheet.
 */
public interface CssRuleList extends IndexedAccess<CssRule>, Enumerable<CssRule> {

    /**
     * Gets the number of entries in this list.
     */
    int getLength();

    /**
     * Gets the rule at position i within this list.
     * @param index The position in this list.
     */
    CssRule item(int index);
}
