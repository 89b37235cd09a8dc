/*
 * Holds its own copy of a DateTime and a format name that toString uses. Equality compares only
 * the time, while hashCode uses only the name.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

abstract class FormattedDateTime
{  
	private DateTime time = new DateTime();
    
	public final DateTime getTime() {
		return time;
	}

	private final String name;
    
	protected FormattedDateTime(DateTime dateTime, String name) 
	{
        // The value is copied into this object's own instance, so later changes to the caller's
        // DateTime are not seen here.
        dateTime.CloneTo(this.time);
		this.name = name;
    }
    
	
    @Override
	public boolean equals(Object obj) 
    {
		return sameTimeAs(com.aspose.email.internal.util.TypeCast.safeCast(obj, FormattedDateTime.class));
	}
	@Override
    public int hashCode()
	{
        return name.hashCode();
	}
	public boolean sameTimeAs(FormattedDateTime other)
	{
		if (other == null)
			return false;
		return DateTime.op_Equality(other.time,time);
	}
	@Override
    public String toString()
	{
		return time.toString(name);
	}
}
