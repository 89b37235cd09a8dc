/*
 * Gives JSON values an order and an equality based on the sort key of their name info, read from
 * the NAME_INFO header value. compareKey does the comparison, and both compareTo and equals
 * delegate to it, so two values are equal exactly when their name-info sort keys compare as zero.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtil;
import com.aspose.email.internal.util.TypeCaster;

/// <summary>
/// Base value that is ordered by its name info
/// </summary>
abstract class SortableJsonValue extends JsonValue implements Comparable
{
	static final String primaryKey = EncodedStrings.decode(new byte[]{});
	static final String secondaryKey = EncodedStrings.decode(new byte[]{});
	
	public NameInfo getNameInfo()
	{
		return (NameInfo)getValue(HeaderField2.NAME_INFO);
	}
	
	public DateInfo getDateInfo()
	{
		return (DateInfo)getValue(HeaderField2.DATE_INFO);
	}
	
	public IdInfo getIdInfo()
	{
		return (IdInfo)getValue(HeaderField2.ID_INFO);
	}
	
	protected SortableJsonValue(String name)
	{
		super(name);
	}
	
	protected SortableJsonValue(String name, HeaderCollection2 pHeaders)
	{
		super(name, pHeaders);
	}
	
	/// <summary>
	/// Used for sorting and searching
	/// </summary>
	public final int compareKey(SortableJsonValue pOther)
	{
		// A null argument sorts before this value, and a value with no name info of its own sorts
		// before the other one.
		if (pOther == null)
			return 1;
		
		// Sort using the name info
		NameInfo obj1 = (NameInfo)getValue(HeaderField2.NAME_INFO);
		NameInfo obj2 = (NameInfo)pOther.getValue(HeaderField2.NAME_INFO);
		
		if (obj1 == null)
			return -1;
		
		// The other side's sort key is cloned before the comparison, and the result is whatever
		// the sort key's own compareTo returns.
		return (obj1.getEntry().getSortKey().compareTo(obj2.getEntry().getSortKey().Clone()));
	}
	@Override
	public boolean equals(Object obj) 
	{
		SortableJsonValue obj1 = TypeCaster.<SortableJsonValue>tryCast(obj, SortableJsonValue.class );
		// A cast result of null gives false; otherwise equality means compareKey returns zero.
		if(ObjectUtil.referenceEquals(obj1, null) ) return false;
		return compareKey(obj1) == 0;
	}
	@Override
	public int hashCode()
	{
		// The hash is taken from the string form of this value.
		return toString().hashCode();
	}
	@Override
	public int compareTo(Object o)
	{
		// An argument that is not a SortableJsonValue makes the cast throw ClassCastException.
		return compareKey((SortableJsonValue)o);
	}

}
