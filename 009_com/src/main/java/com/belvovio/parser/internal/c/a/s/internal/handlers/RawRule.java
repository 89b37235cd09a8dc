/*
 * Keeps a CSS rule as unparsed text. setCssText stores the string and getCssText returns it
 * unchanged; the text is null until it is first set.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRawRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;

/**
 * Represents a raw CSS rule.
 */
public class RawRule extends Rule implements ICssRawRule {
    private String text;

    public RawRule(StyleSheet styleSheet, ICssRule parent) {
        // Type code 0 is the code RuleFactory.createRule maps to RawRule.
        super(styleSheet, parent, (short) 0);
    }

    @Override
    public String getCssText() {
        return text;
    }

    @Override
    public void setCssText(String value) {
        text = value;
    }
}
