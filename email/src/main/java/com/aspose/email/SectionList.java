/*
 * Builds a tree of named entries kept sorted by key through the default comparer. Leaves are
 * MemoryStream objects added by putStream, and inner nodes are nested SectionList objects added by
 * putSection. getStream and getSection both return null when the name is absent, while getValue
 * does an untyped lookup. Each list also carries its own PropertyGroup of settings, filled at
 * construction.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

class SectionList extends SortedList	{
	private PropertyGroup settings = new PropertyGroup();
	
	
	public SectionList()	{
		this(PropertyGroup.EMPTY.copy());
	}
	
	public SectionList(PropertyGroup settings)	{
		super(com.aspose.email.internal.c.DefaultComparer.INSTANCE);
		// copyTo fills the instance created at the field's declaration, so the group passed in is
		// not itself stored in the field.
		settings.copyTo(this.settings);
	}
	
    public final void putStream( String name, MemoryStream stream )        
    {
        super.addItem( name, stream );
    }
    
	public final void putSection(String name, SectionList section)	{
		super.addItem(name, section);
	}    
	
    public Object getValue(String key)        
    {
        // The one-element array acts as an out parameter for tryGetValue. It starts as null, which
        // is returned when nothing is written into it.
        Object[] value = {null};
        tryGetValue(key, value);
        return value[0];
    }
    
	public final MemoryStream getStream(String name)	{
		if (!containsKey(name))
			return null;
		return ResponseCodeFormatter.tryCast(get_Item(name), MemoryStream.class);
	}
	public final SectionList getSection(String name)	{
		if (!containsKey(name))
			return null;
		// This is a plain cast, so asking for a name that holds a stream throws ClassCastException
		// instead of returning null.
		return (SectionList)get_Item(name);
	}
	
	public final PropertyGroup getSettings()	{
		return settings;
	}	
}
