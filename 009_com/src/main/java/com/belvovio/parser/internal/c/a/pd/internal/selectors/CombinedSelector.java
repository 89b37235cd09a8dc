/*
 * Joins two selector nodes so that an element matches only when both of them match, as in a
 * compound selector. The description, specificity and rule context are built from both parts or
 * passed to both parts. The empty-match check looks only at the second part.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.css.CssRule;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class CombinedSelector extends SelectorNode {

    private SelectorNode first;
    private SelectorNode second;

    public CombinedSelector(SelectorNode base, SelectorNode more) {
        this.first = base;
        this.second = more;
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public String describe() {
        return StringUtils.concat(this.first.describe(), this.second.describe());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // Short-circuits, so the second node is not asked when the first one already fails.
        return this.first.matches(element, pseudoElement) && this.second.matches(element, pseudoElement);
    }

    @Override
    public int specificity() {
        // Example: parts with specificity 1 and 10 give 11.
        return this.first.specificity() + this.second.specificity();
    }

    @Override
    public boolean matchesNothing() {
        return this.second.matchesNothing();
    }

    @Override
    public void setContext(CssRule rule) {
        this.first.setContext(rule);
        this.second.setContext(rule);
    }
}
