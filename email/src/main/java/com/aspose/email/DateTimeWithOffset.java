package com.aspose.email;

/**
 This type represents date and time with an offset.
 
*/
class DateTimeWithOffset
{
	private String text;
	private com.aspose.email.system.DateTime dateTime = new com.aspose.email.system.DateTime();
	/**
	 Date and time component of the DateTimeWithOffset type.
	 
	*/
	public com.aspose.email.system.DateTime getDateTime()
	{
		return dateTime;
	}
	
	public void setDateTime(com.aspose.email.system.DateTime value)
	{
		if (com.aspose.email.system.DateTime.op_Equality(dateTime, value))
		{
			return;
		}
		
		value.CloneTo(this.dateTime);
		text = DateTimeStringifier.format(value.Clone(), offset.Clone(), null);
	}
	
	private com.aspose.email.system.TimeSpan offset = new com.aspose.email.system.TimeSpan();
	/**
	 Offset component of the DateTimeWithOffset type.
	 
	*/
	public com.aspose.email.system.TimeSpan getOffset()
	{
		return offset;
	}
	
	public void setOffset(com.aspose.email.system.TimeSpan value)
	{
		if (com.aspose.email.system.TimeSpan.op_Equality(offset, value))
		{
			return;
		}
		
		value.CloneTo(this.offset);
		text = DateTimeStringifier.format(getDateTime().Clone(), value.Clone(), null);
	}
	
	/**
	  Initializes an instance of the DateTimeWithOffset class.
	 
	*/
	public DateTimeWithOffset()
	{
	}
	
	/**
	  Initializes an instance of the DateTimeWithOffset class.
	 
	 @param text Text to parse.
	*/
	DateTimeWithOffset(String text)
	{
		this.text = text;
		com.aspose.email.system.TimeSpan[] offsetRef = new com.aspose.email.system.TimeSpan[] {offset};
		TimeSpanParser.parseDateTime(text, offsetRef).CloneTo(this.dateTime);
		offsetRef[0].CloneTo(this.offset);
	}
	
	/**
	 Returns a string representation of the DateTimeWithOffset type.
	 
	*/
	@Override
	public String toString()
	{
		return text;
	}
}
