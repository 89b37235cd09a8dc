/*
 * Holds the optional namespace prefix and local name shared by the type, universal and
 * pseudo-element selectors; the universal selector stores a null local name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

public abstract class TypeSelectorBase extends SelectorNode {
    private String namespace;
    private String localName;

    protected TypeSelectorBase(String namespace, String localName) {
        this.namespace = namespace;
        this.localName = localName;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getLocalName() {
        return this.localName;
    }
}
