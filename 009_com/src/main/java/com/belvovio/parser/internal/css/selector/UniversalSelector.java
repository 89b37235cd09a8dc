/*
 * Universal selector that passes null to UniversalBase and renders as the empty string, so a
 * ComplexSelector over it shows only the pseudo text.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class UniversalSelector extends UniversalBase
{
    public UniversalSelector()
    {
        super(null);
    }

    @Override
    public String toSelectorText()
    {
        return StringHelper.EMPTY;
    }
}
