/*
 * Keeps an ordered list of selectors and, for a given element, yields those whose matches method
 * accepts it.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.c.a.pd.internal.enumerators.CompositeEnumerable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Future2;

public class SelectorChain {
    private Future2<Selector> rules;

    public SelectorChain() {
        rules = new Future2<Selector>();
    }

    public SelectorChain addRule(Selector rule) {
        // Returns this so calls can be chained; the argument is stored without a null check.
        rules.addItem(rule);
        return this;
    }

    public Enumerable<Selector> matchingRules(final HtmlElement element) {
        // The element is captured by the anonymous predicate, which CompositeEnumerable applies to
        // the stored selectors; invoke adapts the untyped Func1 call by casting its argument to
        // Selector.
        return new CompositeEnumerable<>(rules,
                new Func1() {
                    public Boolean apply(Selector item) {
                        return item.matches(element);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return apply((Selector) obj);
                    }
                });
    }
}
