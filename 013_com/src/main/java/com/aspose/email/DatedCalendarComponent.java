package com.aspose.email;

/**
 * A calendar component that is compared by its date property.
 */
abstract class DatedCalendarComponent extends CalendarComponent implements Comparable
{
	static final String stringKey = com.aspose.email.ByteStringHelper.decode(new byte[]{});
	
	/**
	 Gets the First property.
	*/
	
	public DateStringField getFirstProperty()
	{
		return (DateStringField)getProperty(ContentLine.DATE_PROPERTY);
	}
	
	/**
	 Gets the Second property.
	*/
	
	public AddressProperty getSecondProperty()
	{
		return (AddressProperty)getProperty(ContentLine.ADDRESS_PROPERTY);
	}
	
	/**
	 Gets the Third property.
	*/
	
	public AddressListProperty getThirdProperty()
	{
		return (AddressListProperty)getProperty(ContentLine.ADDRESS_LIST_PROPERTY);
	}
	
	static final String stringTag = com.aspose.email.ByteStringHelper.decode(new byte[]{});
	
	/**
	 Initializes a new instance of the DatedCalendarComponent class with the specified parameters.
	 @param name Name string.
	 */
	protected DatedCalendarComponent(String name)
	{
		super(name);
	}
	
	/**
	 Initializes a new instance of the DatedCalendarComponent class with the specified parameters.
	 @param name Name string.
	 @param contentLines
	 */
	protected DatedCalendarComponent(String name, ContentLineCollection contentLines)
	{
		super(name, contentLines);
	}
	
	/**
	 Compare by date.
	 @param obj
	 @return Int.
	 */
	
	public final int compareByDate(DatedCalendarComponent obj)
	{
		if (obj == null)
			return 1;
		
		DateStringField thisDate = (DateStringField)this.getProperty(ContentLine.DATE_PROPERTY);
		DateStringField objDate = (DateStringField)obj.getProperty(ContentLine.DATE_PROPERTY);
		if (thisDate == null)
			return -1;
		else
			return thisDate.getValue().getDateTime().compareTo(objDate.getValue().getDateTime().Clone());
	}
	
	/**
	 Determines whether the object has the same date.
	 @return boolean.
	 */
	@Override
	public boolean equals(Object obj)
	{
		DatedCalendarComponent eventObj = com.aspose.email.internal.ky.TypeConverter.tryCast(obj, DatedCalendarComponent.class);
		
		if (com.aspose.email.internal.b.NullSafeEquality.areEqual(eventObj, null))
		{
			return false;
		}
		
		return this.compareByDate(eventObj) == 0;
	}
	
	/**
	 Gets a hash code for the object.
	 @return Int.
	 */
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
	
	@Override
	public int compareTo(Object obj)
	{
		return this.compareByDate((DatedCalendarComponent)obj);
	}
}
