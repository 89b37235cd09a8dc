/*
 * Sorted dictionary keyed by name and ordered by StringLengthComparator. Its values are
 * MemoryStream objects or nested LegacyContext children, so contexts can form a tree of named
 * streams. Each context also carries a Guid fixed at construction.
 */
package com.aspose.email;

class LegacyContext extends com.aspose.email.system.collections.generic.SortedDictionary
{
	private com.aspose.email.internal.util.Guid dispatcher = new com.aspose.email.internal.util.Guid();
	
	public LegacyContext()
	{
		this(com.aspose.email.internal.util.Guid.empty.copy());
	}
	
	/**
	 * Fills the field's own Guid instance from guid through copyTo. The default constructor passes
	 * a copy of Guid.empty.
	 */
	public LegacyContext(com.aspose.email.internal.util.Guid guid)
	{
		super(new StringLengthComparator());
		guid.copyTo(dispatcher);
	}
	
	public final void setStream(String name, com.aspose.email.system.io.MemoryStream value)
	{
		super.set_Item(name, value);
	}
	
	public final void setChild(String name, LegacyContext value)
	{
		super.set_Item(name, value);
	}
	
	static Class streamClass;
	public final com.aspose.email.system.io.MemoryStream getStream(String name)
	{
		Object tempVar = get_Item((Object) name);
		
		Class genericParam0 = null;
		if(streamClass == null)
		{
			// The MemoryStream class is looked up once and cached in streamClass for the cast
			// below.
			streamClass = genericParam0 = (new com.aspose.email.system.io.MemoryStream[0]).getClass().getComponentType();
		}
		else
		{
			genericParam0 = streamClass;
		}
		
		return (com.aspose.email.system.io.MemoryStream) com.aspose.email.private_.lang.ObjectCaster.cast(tempVar, genericParam0);
	}
	
	public final LegacyContext getChild(String name)
	{
		// This is a plain cast, so a name that holds a stream throws ClassCastException.
		return (LegacyContext) get_Item((Object) name);
	}
	
	public final com.aspose.email.internal.util.Guid getDispatcher()
	{
		return dispatcher;
	}
}
