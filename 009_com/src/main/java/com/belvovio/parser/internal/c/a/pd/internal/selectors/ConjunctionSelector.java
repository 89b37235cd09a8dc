/*
 * Compound selector that joins a selector with a Matcher2 condition: an element matches only when
 * both accept it, and specificity is the sum of the two parts.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.rules.CssRule;

public class ConjunctionSelector extends SelectorNode {
    private final Selector first;
    /**
     * Because this is held as a Matcher2 rather than a Selector, it receives the rule through
     * setSink instead of setContext.
     */
    private final Matcher2 second;

    public ConjunctionSelector(Selector a, Matcher2 b) {
        first = a;
        second = b;
    }

    public Selector getFirst() {
        return first;
    }

    public Matcher2 getSecond() {
        return second;
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public String describe() {
        return StringUtils.aK(getFirst().describe(), getSecond().describe());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // The && short-circuits, so the condition is not evaluated when the first selector fails;
        // both receive the same pseudo-element.
        return first.matches(element, pseudoElement) &&
                second.matches(element, pseudoElement);
    }

    @Override
    public int specificity() {
        return getFirst().specificity() + getSecond().specificity();
    }

    @Override
    public void setContext(CssRule context) {
        ((SelectorBase) second).setSink(context);
        ((SelectorNode) first).setContext(context);
        // The operands receive the rule before this node does, the reverse of CombinatorSelector's
        // order; second must be a SelectorBase and first a SelectorNode, or the casts throw.
        super.setContext(context);
    }
}
