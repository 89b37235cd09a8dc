package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TypeSelector extends NamedSelector {
    public TypeSelector(String prefix) {
        super(prefix, null);
    }

    @Override
    public int precedence() {
        return ValueConverter.toInt((short) 1, 7);
    }

    @Override
    public String toCss() {
        // A set name renders as "name|*".
        if (getName() != null) {
            return StringHelper.format("{0}|*", getName());
        }
        return "*";
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // A null name acts as "*" and matches everything; an empty name matches only elements with
        // no namespace.
        if (getName() != null) {
            if (getName().length() == 0) {
                return StringHelper.isNullOrEmpty(element.getNamespaceUri());
            } else if ("*".equals(getName())) {
                return true;
            } else {
                String ns = null;
                // Without a context, a sheet or a resolvable prefix this returns false; the
                // resolved string is compared with the element's namespace URI.
                if (getContext() != null && getContext().getSheet() != null) {
                    ns = getContext().getSheet().getNamespaces().resolveNamespace(getName());
                    if (ns != null) {
                        return StringHelper.areEqual(ns, element.getNamespaceUri());
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int specificity() {
        return 0;
    }
}
