/*
 * Matches an element by local name, ignoring case, optionally restricted by a namespace prefix.
 * With no prefix, any namespace matches; an empty prefix requires an element without a namespace,
 * and "*" accepts any namespace. Other prefixes are resolved through the rule context and compared
 * with the element's namespace URI. Specificity is 1 and priority is 4.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class TypeSelector extends TypeSelectorBase {
    public TypeSelector(String namespace, String localName) {
        super(namespace, localName);
    }

    @Override
    public int priority() {
        return 4;
    }

    @Override
    public String describe() {
        if (getNamespace() != null) {
            return StringExtensions.format("{0}|{1}", new Object[]{getNamespace(), getLocalName()});
        }
        return this.getLocalName();
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (element == null) {
            return false;
        }
        // The empty and "*" forms are handled before the context is read, so they work even when
        // no context is set.
        if (getNamespace() != null) {
            if (getNamespace().length() == 0) {
                return StringExtensions.isNullOrEmpty(element.getNamespaceURI());
            }
            if (StringExtensions.equalsExact(getNamespace(), "*")) {
                return StringExtensions.equalsIgnoreCase(element.getLocalName(), getLocalName(), (short) 5);
            }
            // Without a rule context, or when the prefix is unknown, the namespace cannot be
            // resolved and the selector does not match.
            if ((getContext() == null) || (getContext().getValue() == null)) {
                return false;
            }
            String ns = getContext().getValue().getNamespaceResolver().lookupNamespaceURI(getNamespace());
            if (ns == null) {
                return false;
            }
            String nsUi = element.getNamespaceURI();
            // A missing element namespace is replaced by StringExtensions.defaultNamespace before
            // the comparison, so a prefix that resolves to that URI matches elements that have no
            // namespace.
            if (nsUi == null) {
                nsUi = StringExtensions.defaultNamespace;
            }
            if (StringExtensions.equalsExact(ns, nsUi)) {
                return StringExtensions.equalsIgnoreCase(element.getLocalName(), getLocalName(), (short) 5);
            }
            return false;
        }
        // No prefix: only the local name counts, whatever namespace the element is in.
        return StringExtensions.equalsIgnoreCase(element.getLocalName(), getLocalName(), (short) 5);
    }

    @Override
    public int specificity() {
        return 1;
    }
}
