/*
 * Package-private base that stores a fixed prefix and name for selectors whose text is built from
 * them, such as the namespace and colon forms.
 */
package com.belvovio.parser.internal.css.selector;

abstract class NamedSelector extends Selector
{
    private String prefix;
    private String name;

    protected NamedSelector(String prefix, String name)
    {
        this.prefix = prefix;
        this.name = name;
    }

    public final String getPrefix()
    {
        return prefix;
    }

    public final String getName()
    {
        return name;
    }
}
