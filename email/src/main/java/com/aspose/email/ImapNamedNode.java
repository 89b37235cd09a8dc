/*
 * Extends BaseItem's start/end span with a parent item and a name, both fixed when the constructor
 * runs.
 */
package com.aspose.email;

class ImapNamedNode extends BaseItem
{
    private final BaseItem parent;
    private final String name;

    public ImapNamedNode(int start, int endIndex, BaseItem parent, String name)
    {
        super(start, endIndex);

        this.parent = parent;
        this.name = name;
    }

    public final BaseItem getParent()
    {
        return parent;
    }

    public final String getName()
    {
        return name;
    }
}
