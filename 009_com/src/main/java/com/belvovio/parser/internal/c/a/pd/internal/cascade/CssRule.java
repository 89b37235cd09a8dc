/*
 * Abstract base for the cascade rule classes. It forwards the sheet, the parent rule and the
 * numeric type code to AbstractCssRule.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.css.AbstractCssRule;

public abstract class CssRule extends AbstractCssRule {

    protected CssRule(StyleSheet sheet, com.belvovio.parser.internal.html.dom.css.CssRule owner, short type) {
        super(sheet, owner, type);
    }
}
