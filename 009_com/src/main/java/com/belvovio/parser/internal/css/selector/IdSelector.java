/*
 * Id selector stored as the attribute id and rendered as # plus the value, so main gives #main;
 * the prefix is not printed.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class IdSelector extends AttributeSelectorBase
{
    public IdSelector(String prefix, String value)
    {
        super(prefix, "id", value);
    }

    @Override
    public String toPseudoText()
    {
        return StringHelper.concatAll("#", this.getValue());
    }
}
