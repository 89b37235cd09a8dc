/*
 * Negates a wrapped selector: an element matches when the child does not, with the same
 * pseudo-element passed through. describe renders :not(child), and the specificity stays the 10
 * from PseudoSelectorBase rather than the child's.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.rules.CssRule;

public class NotPseudoCondition extends PseudoSelectorBase {
    private SelectorNode child;

    public NotPseudoCondition(SelectorNode child) {
        super("not");
        this.child = child;
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        return !this.child.matches(element, pseudoElement);
    }

    @Override
    public String describe() {
        return StringExtensions.format(":{0}({1})", new Object[]{"not", this.child.describe()});
    }

    @Override
    public void setContext(CssRule value) {
        // The child receives the context first, so its namespace lookups work when it is matched
        // through this wrapper.
        this.child.setContext(value);
        super.setContext(value);
    }
}
