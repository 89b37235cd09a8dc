package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Pseudo-element selector on NamespacedSelector that reports specificity 9 and renders ':'
 * followed by the local name. The namespace does not appear in the text.
 */
public class PseudoElementSelector extends NamespacedSelector {
    public PseudoElementSelector(String namespace, String localName) {
        super(namespace, localName);
    }

    @Override
    public int getSpecificity() {
        return 9;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(":", getLocalName());
    }
}
