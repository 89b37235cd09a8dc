/*
 * Holds the namespace, attribute name and optional value shared by the attribute selector
 * subclasses. It gives a default bracket rendering, which subclasses override with their own
 * operator.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

abstract class AttributeSelector extends SelectorBase implements ISelector {
    private final String namespace;
    private final String attributeName;
    private final String attributeValue;

    protected AttributeSelector(String namespace, String attributeName, String attributeValue) {
        this.namespace = namespace;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    @Override
    public String toCssText() {
        // A null value, as HasAttributeSelector passes, renders only the bracketed name: name
        // disabled passes '[', disabled and ']'. Otherwise the value is quoted after '='.
        if (attributeValue == null) {
            return StringHelper.concatObjects('[', attributeName, ']');
        }

        return StringHelper.concatObjects(new Object[]{'[', attributeName, "=\"", attributeValue, "\"]"});
    }
}
