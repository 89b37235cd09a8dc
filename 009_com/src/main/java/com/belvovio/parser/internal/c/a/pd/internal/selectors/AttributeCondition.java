/*
 * Base for attribute conditions; it holds an optional namespace prefix, the attribute's local name
 * and an optional expected value. Subclasses call hasAttribute and getAttributeValue, which
 * resolve the namespace in three ways. No prefix uses a plain lookup by name, "*" scans every
 * attribute for a matching local name, and any other prefix is turned into a namespace URI through
 * the rule context's namespace resolver. The default matches ignores the namespace and tests the
 * bare name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import java.util.Iterator;

public abstract class AttributeCondition extends SelectorBase implements SimpleSelector {
    private String namespace;
    private String localName;
    private String value;

    protected AttributeCondition(String namespace, String localName, String value) {
        this.namespace = namespace;
        this.localName = localName;
        this.value = value;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getLocalName() {
        return this.localName;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // With no expected value the condition is a pure presence test; otherwise the attribute
        // value must be exactly equal to it.
        if (this.value == null) {
            return element.hasAttribute(this.localName);
        }
        return StringExtensions.equalsExact(element.getAttribute(this.localName), this.value);
    }

    @Override
    public int specificity() {
        // Every attribute condition has specificity 10 unless a subclass overrides it, as
        // IdSelector does with 100.
        return 0xA;
    }

    protected String getAttributeValue(HtmlElement element) {
        if (this.namespace == null) {
            return element.getAttribute(getLocalName());
        }
        if (StringExtensions.equalsExact(this.namespace, "*")) {
            // Returns the value of the first attribute, in iteration order, whose local name
            // matches, whatever its namespace; returns null when none does.
            Iterator iterator = element.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    Attr attr = (Attr) iterator.next();
                    if (StringExtensions.equalsExact(attr.getLocalName(), this.localName)) {
                        return attr.getValue();
                    }
                }
                return null;
            } finally {
                // The iterator is disposed in finally, and only when it implements Disposable, so
                // both the early return and the fall-through release it.
                if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // Any other prefix is resolved to a URI at match time through the rule context, so the
        // context must be set on this condition before matching.
        return element.getAttributeNS(getContext().getValue().getNamespaceResolver().lookupNamespaceURI(this.namespace), getLocalName());
    }

    protected boolean hasAttribute(HtmlElement element) {
        if (this.namespace == null) {
            return element.hasAttribute(getLocalName());
        }
        // Uses the same three-way namespace handling as getAttributeValue but reports presence
        // instead of the value.
        if (StringExtensions.equalsExact(this.namespace, "*")) {
            Iterator iterator = element.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    if (StringExtensions.equalsExact(((Attr) iterator.next()).getLocalName(), this.localName)) {
                        return true;
                    }
                }
                return false;
            } finally {
                if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return element.hasAttributeNS(getContext().getValue().getNamespaceResolver().lookupNamespaceURI(getNamespace()), getLocalName());
    }

    @Override
    public String describe() {
        if (this.value == null) {
            // Only the local name is printed, so a namespace prefix never appears in the
            // description.
            return StringExtensions.concat('[', this.localName, ']');
        }
        return StringExtensions.concat('[', this.localName, "=\"", this.value, "\"]");
    }
}
