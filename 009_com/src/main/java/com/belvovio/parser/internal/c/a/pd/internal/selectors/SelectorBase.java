/*
 * Abstract Matcher2 base that stores one CssRule, which stays null until setSink is called;
 * ConjunctionSelector sets it on its second operand.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.rules.CssRule;

public abstract class SelectorBase implements Matcher2 {
    private CssRule sink;

    public void setSink(CssRule sink) {
        this.sink = sink;
    }

    protected CssRule getSink() {
        return sink;
    }
}
