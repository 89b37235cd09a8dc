/*
 * Named selector rendered as a colon plus its name, with the prefix ignored and a fixed
 * specificity of 9; for example, name link renders :link.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class ColonPrefixedSelector extends NamedSelector
{
    public ColonPrefixedSelector(String prefix, String className)
    {
        super(prefix, className);
    }

    @Override
    public int getSpecificity()
    {
        return 9;
    }

    @Override
    public String toSelectorText()
    {
        return StringHelper.concatAll(":", getName());
    }
}
