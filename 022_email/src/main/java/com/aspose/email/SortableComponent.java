/*
 * Orders calendar-style components by the date in their SORT_KEY content line. compareTo and
 * equals both delegate to compareRecords, so two components are equal when their sort dates
 * compare as equal. hashCode is taken from toString().
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.runtime.TypeCaster;

abstract class SortableComponent 
	extends NamedComponent implements Comparable
{
	static final String firstLabel = ByteStringDecoder.decode(new byte[]{});
    static final String secondLabel = ByteStringDecoder.decode(new byte[]{});
	
	public DateTimeProperty getSortKey()
	{
		return ( DateTimeProperty)getValue( ContentLine.SORT_KEY);
	}
	
	public SecondaryProperty getSecondaryValue()
	{
		return ( SecondaryProperty)getValue( ContentLine.SECONDARY_KEY);
	}
	
	public TertiaryProperty getTertiaryValue()
	{
		return ( TertiaryProperty)getValue( ContentLine.TERTIARY_KEY);
	}
	
	protected SortableComponent(String name)
	{
		super(name);
	}
	
	protected SortableComponent(String name, ContentLineCollection items) 
	{
		super(name, items);
		
	}
	
	/**
	 * A null other sorts first and gives 1, and a missing sort key on this component gives -1.
	 * When this key is present, other must also have a sort key, because its date is read without
	 * a null check.
	 */
	public final int compareRecords(SortableComponent other)
	{
		
		if (other == null)
		{
			return 1;
		}
		
		DateTimeProperty thisKey = ( DateTimeProperty)getValue( ContentLine.SORT_KEY);
		DateTimeProperty otherKey = ( DateTimeProperty)other.getValue( ContentLine.SORT_KEY);
		
		if (thisKey == null)
		{
			return -1;
		}
		
		return thisKey.getDateValue().getDateTime().compareTo(otherKey.getDateValue().getDateTime().Clone());
	}
	
	@Override  
	public boolean equals(Object other)
	{
		// Any object that is not a SortableComponent is unequal. Otherwise equality means the sort
		// dates compare as 0.
		SortableComponent o = TypeCaster.as(other,  SortableComponent.class);
		if(ObjectUtils.areEqual(o, null))
		{
			return false;
		}
		else
		{
			return compareRecords(o) == 0;
		}				
	}
	
	@Override  
	public int hashCode()
	{
		return toString().hashCode();
	}
	
	@Override
	public int compareTo(Object other)
	{
		// The cast throws ClassCastException when other is not a SortableComponent.
		return compareRecords((SortableComponent)other);
	}	
}
