/*
 * Mutable holder for an item's name, entries, kind and value. Each field has a setter, and name
 * and entries also have getters.
 */
package com.aspose.email;

class ItemInfo
{
    private String name;
    
    final void setValue(String value)
    {
        this.value = value;
    }
    private ItemEntry[] entries;
    
    final String getName()
    {
        return name;
    }
    final void setName(String value)
    {
        name = value;
    }
    
    /**
     * Returns the stored array reference itself, so changes to its elements are visible through
     * this object.
     */
    final ItemEntry[] getEntries()
    {
        return entries;
    }
    final void setEntries(ItemEntry[] value)
    {
        entries = value;
    }
    
    final void setKind(String value)
    {
        this.kind = value;
    }
    private String kind;
    private String value;
}
