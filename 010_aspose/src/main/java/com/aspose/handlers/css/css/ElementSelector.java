/*
 * Matches elements by local name with an optional namespace prefix in the CSS ns|name form. An
 * empty prefix requires no namespace, "*" accepts any namespace, and any other prefix is resolved
 * through the style sheet's namespace table. Name comparisons all use StringExtensions.matchesMode
 * with mode 3.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ElementSelector extends QualifiedNameSelector {
    public ElementSelector(String prefix, String name)
    {
        super(prefix, name);
    }

    @Override
    public int precedence()
    {
        return ValueConverter.toInt(ElementSelector.KIND_4, 7);
    }

    @Override
    public String toCss()
    {
        // A null prefix prints the bare name, while an empty prefix prints "|name".
        if (this.getPrefix() != null)
        {
            return StringExtensions.format("{0}|{1}", this.getPrefix(), this.getLocalName());
        }
        else
        {
            return this.getLocalName();
        }
    }
    @Override
    public boolean matches(ElementImpl element, String pseudo)
    {
        if (element == null)
        {
            return false;
        }
        else if (this.getPrefix() != null)
        {
            // An empty prefix requires the element to have no namespace URI.
            if (this.getPrefix().length() == 0)
            {
                return StringExtensions.isEmpty(element.getNamespaceUri())
                        && StringExtensions.matchesMode(element.getLocalName(), this.getLocalName(), (short) 3);
            }
            else if ("*".equals(this.getPrefix()))
            {
                return StringExtensions.matchesMode(element.getLocalName(), this.getLocalName(), (short) 3);
            }
            else if (this.getContext() != null && this.getContext().getSheet() != null)
            {
                String namespace = this.getContext().getSheet().getNamespaces().getNamespaceUri(this.getPrefix());

                if (namespace != null)
                {
                    if (StringExtensions.equals(namespace, element.getNamespaceUri()))
                    {
                        return StringExtensions.matchesMode(element.getLocalName(), this.getLocalName(), (short) 3);
                    }
                }
            }

            return false;
        }
        else
        {
            String local;
            // With no prefix on the selector, an unprefixed element is compared by its node name
            // and a prefixed one by its local name, so svg:rect is compared as rect.
            if (element.getPrefix() == null)
            {
                local = element.getNodeName();
            }
            else
            {
                local = element.getLocalName();
            }

            return StringExtensions.matchesMode(local, this.getLocalName(), (short) 3);
        }
    }
    @Override
    public int specificity()
    {
        // A fixed 1 whatever the prefix.
        return 1;
    }
}
