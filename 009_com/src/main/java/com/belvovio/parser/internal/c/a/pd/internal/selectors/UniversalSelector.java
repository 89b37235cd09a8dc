/*
 * Matches any element, applying the same namespace prefix rules as TypeSelector but without a name
 * check. No prefix or "*" accepts every element, and an empty prefix requires no namespace. Other
 * prefixes must resolve through the rule context to the element's namespace URI. Specificity is 0
 * and priority is 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class UniversalSelector extends TypeSelectorBase {
    public UniversalSelector(String namespace) {
        super(namespace, null);
    }

    @Override
    public int priority() {
        return 1;
    }

    @Override
    public String describe() {
        if (getNamespace() != null) {
            return StringExtensions.format("{0}|*", new Object[]{getNamespace()});
        }
        return "*";
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (getNamespace() != null) {
            if (getNamespace().length() == 0) {
                return StringExtensions.isNullOrEmpty(element.getNamespaceURI());
            }
            if (StringExtensions.equalsExact(getNamespace(), "*")) {
                return true;
            }
            // A missing context or an unresolved prefix gives false rather than a match.
            if ((getContext() == null) || (getContext().getValue() == null)) {
                return false;
            }
            String ns = getContext().getValue().getNamespaceResolver().lookupNamespaceURI(getNamespace());
            if (ns != null) {
                // Unlike TypeSelector, a null element namespace is compared as it is, not replaced
                // by the default namespace.
                return StringExtensions.equalsExact(ns, element.getNamespaceURI());
            }
            return false;
        }
        return true;
    }

    @Override
    public int specificity() {
        return 0;
    }
}
