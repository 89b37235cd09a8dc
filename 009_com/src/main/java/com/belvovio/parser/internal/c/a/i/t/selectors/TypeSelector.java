/*
 * Element type selector with specificity 4. With a namespace it formats "{0}|{1}" from the
 * namespace and local name, for example svg and rect; otherwise it returns the local name alone.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class TypeSelector extends NamespacedSelector {
    public TypeSelector(String namespace, String localName) {
        super(namespace, localName);
    }

    @Override
    public int getSpecificity() {
        return 4;
    }

    @Override
    public String toCssText() {
        if (getNamespace() != null) {
            return StringHelper.formatWithArgs("{0}|{1}", new Object[] { getNamespace(), getLocalName() });
        }

        return getLocalName();
    }
}
