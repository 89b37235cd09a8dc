/*
 * Models an attribute selector whose pseudo text uses the ~= operator, so name class with value
 * big renders [class~="big"] with no prefix.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class AttributeEqualsSelector extends AttributeSelectorBase
{
    public AttributeEqualsSelector(String prefix, String name, String value)
    {
        super(prefix, name, value);
    }

    @Override
    public String toPseudoText()
    {
        return StringHelper.concatObjects(
                '[', getName(), "~=\"", getValue(), "\"]");
    }
}
