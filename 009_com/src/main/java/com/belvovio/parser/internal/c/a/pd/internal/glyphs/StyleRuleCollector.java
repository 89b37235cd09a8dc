/*
 * Visitor that appends each style container passed to visit onto one list, in call order.
 * FontRules.collectRules hands it to the CSS engine's visitRules and reads the collected list
 * afterwards.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.RuleVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.html.dom.css.CssStyleContainer;

public class StyleRuleCollector extends RuleVisitor {
    private Future2<CssStyleContainer> rules;

    public StyleRuleCollector() {
        setRules(new Future2<CssStyleContainer>());
    }

    public Future2<CssStyleContainer> getRules() {
        return this.rules;
    }

    private void setRules(Future2<CssStyleContainer> rules) {
        this.rules = rules;
    }

    @Override
    public void visit(CssStyleContainer rule) {
        getRules().addItem(rule);
    }
}
