/*
 * Attribute-presence selector that passes a null value, so AttributeSelector renders only the
 * bracketed name.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class HasAttributeSelector extends AttributeSelector {
    public HasAttributeSelector(String namespace, String attributeName) {
        super(namespace, attributeName, null);
    }
}
