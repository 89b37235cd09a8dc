/*
 * Models an attribute selector rendered with the |= operator, so name lang with value en gives
 * [lang|="en"] and the prefix is not written.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class AttributeDashSelector extends AttributeSelectorBase
{
    public AttributeDashSelector(String prefix, String name, String value)
    {
        super(prefix, name, value);
    }

    @Override
    public String toPseudoText()
    {
        return StringHelper.concatObjects('[', getName(), "|=\"", getValue(), "\"]");
    }
}
