package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.CssRuleBase;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;

/**
 * Base class for all CSS rules.
 */
public abstract class Rule extends CssRuleBase {
    /**
     * Initializes a new Rule instance.
     */
    protected Rule(StyleSheet styleSheet, ICssRule parent, short type) {
        // The type code is passed straight to CssRuleBase. Subclasses choose it, for example 1 for
        // style rules and 4 for media rules.
        super(styleSheet, parent, type);
    }
}
