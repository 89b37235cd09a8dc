/*
 * Universal selector with no local name and specificity 1. It renders as '*', or through the
 * pattern "{0}|*" with the namespace when one is set.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class UniversalSelector extends NamespacedSelector {
    public UniversalSelector(String namespace) {
        super(namespace, null);
    }

    @Override
    public int getSpecificity() {
        return 1;
    }

    @Override
    public String toCssText() {
        if (getNamespace() != null) {
            return StringHelper.formatWithArgs("{0}|*", new Object[] { getNamespace() });
        }

        return "*";
    }
}
