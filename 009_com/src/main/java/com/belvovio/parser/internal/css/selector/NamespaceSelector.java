/*
 * Namespace selector with a fixed specificity of 4.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class NamespaceSelector extends NamedSelector
{
    public NamespaceSelector(String prefix, String namespace)
    {
        super(prefix, namespace);
    }

    @Override
    public int getSpecificity()
    {
        return 4;
    }

    @Override
    public String toSelectorText()
    {
        // Prefix svg with name rect gives svg|rect, while a null prefix leaves only the name.
        return getPrefix() != null
                ? StringHelper.format("{0}|{1}", new Object[]{getPrefix(), getName()})
                : getName();
    }
}
