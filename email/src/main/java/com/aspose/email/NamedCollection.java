/*
 * RangeBase whose bounds come from the constructor and which also carries a name, a list of named
 * entries, an attribute list and a boolean flag. Both lists are created once and handed out
 * directly, so callers fill them in place. findItem walks the entries in order and returns the
 * range of the first one whose name StringUtils.compare reports equal to the argument, or null
 * when none matches.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

import java.util.Iterator;

class NamedCollection extends RangeBase
{
    private final String name;
    private final NamedEntryList items;
    private final AttributeList attributes;
    private boolean flag;
    
    public NamedCollection(final int n, final int n2, final String name) {
        super(n, n2);
        this.name = name;
        this.items = new NamedEntryList();
        this.attributes = new AttributeList();
    }
    
    public final NamedEntryList getItems() {
        return this.items;
    }
    
    public final AbstractIntRange findItem(final String s) {
        final Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final NamedEntry namedEntry;
            if (StringUtils.compare((namedEntry = (NamedEntry)iterator.next()).getName(), s, true) == 0) {
                return namedEntry.getValue();
            }
        }
        return null;
    }
    
    public final AttributeList getAttributes() {
        return this.attributes;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final boolean getFlag() {
        return this.flag;
    }
    
    public final void setFlag(final boolean flag) {
        this.flag = flag;
    }
}
