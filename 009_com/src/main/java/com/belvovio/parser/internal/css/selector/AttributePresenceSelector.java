/*
 * Models an attribute presence test: the value is null, so the base renders [name].
 */
package com.belvovio.parser.internal.css.selector;

public class AttributePresenceSelector extends AttributeSelectorBase
{
    public AttributePresenceSelector(String prefix, String name)
    {
        super(prefix, name, null);
    }
}
