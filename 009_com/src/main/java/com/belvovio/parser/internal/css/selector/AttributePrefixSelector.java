/*
 * Models an attribute selector rendered with ^=, so name href with value http gives
 * [href^="http"]; the prefix is stored but not printed.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class AttributePrefixSelector extends AttributeSelectorBase
{
    public AttributePrefixSelector(String prefix, String name, String value)
    {
        super(prefix, name, value);
    }

    @Override
    public String toPseudoText()
    {
        return StringHelper.concatObjects(
                '[', this.getName(), "^=\"", this.getValue(), "\"]");
    }
}
