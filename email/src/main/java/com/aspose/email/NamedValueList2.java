package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Represents a list of values having same name
 */
class NamedValueList2
{

    private String name;
    private final List<StringTriple> items = new List<StringTriple>();

    private String value;

    private NamedValueList2()
    {
    }
    
    /**
     Sets the scalar value.
    
        @param value The value.
    */
    
    final void setValue(String value)
    {
        this.value = value;
    }
    
    /**
     Gets the name.
    
        @return Returns the name.
    */
    public final String getName()
    {
        return name;
    }
    
    /**
    Creates instance of NamedValueList2 class with specified name.
    
    @param name A name.
    */
    NamedValueList2(String name) 
    {
        this();
        this.name = name;
    }
        
    /**
     Add in ordered named value.
    
        @param index Index of entry.
        @param name The name.
        @param value The value.
    */
    final void addEntry(String index, String name, String value)
    {
        StringTriple entry = new StringTriple();
        entry.middle = index;
        entry.left = name;
        entry.right = value;

        items.addItem(entry.copy());
    }
    
    /**
     Get the list of ordered named value entries.
    
        @return Returns the ordered items list.
    */
    final List<StringTriple> getItems()
    {
        return items;
    }
}
