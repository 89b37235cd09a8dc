/*
 * Base for named pseudo-classes that renders a colon plus the name; subclasses whose names end in
 * ( override the text to add arguments and ).
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public abstract class PseudoSelector extends SelectorBase implements PseudoClass
{
    private String name;

    protected PseudoSelector(String name)
    {
        this.name = name;
    }

    @Override
    public String toPseudoText()
    {
        return StringHelper.concatObjects(':', name);
    }

    public final String getName()
    {
        return name;
    }
}
