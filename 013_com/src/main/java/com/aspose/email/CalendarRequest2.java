package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

/**
 * Represents a base calendar request.
 */
class CalendarRequest2 extends GmailBaseCommand
{
	/**
	 * {@link ExtendedCalendar Calendar} to create or update. 
	*/
	protected ExtendedCalendar pendingCalendar;
	/**
	 * {@link ExtendedCalendar Calendar} object after create/update action. 
	*/
	protected ExtendedCalendar calendar;
	/**
	 * Indicates whether the flag parameter is added to the request. 
	*/
	protected boolean hasContent;
	/**
	 * Initializes a new instance of the {@link CalendarRequest2} class. 
	*  
	* @param client Gmail client object.
	*/
	CalendarRequest2(IBaseGmailClient client)
	{
		super(client);
	}
	/**
	 * Initializes a new instance of the {@link CalendarRequest2} class.
	 * 
	 * @param client Gmail client object.
	 * @param calendar Calendar to create or update.
	 * @param hasContent Whether the flag parameter is added to the request.
	 * 
	 */
	public CalendarRequest2(IBaseGmailClient client, ExtendedCalendar calendar, boolean hasContent)		
	{
		super(client);
		this.requestUri = zbmn.a(new byte[]{});
		this.requestName = zbmn.a(new byte[]{});
		this.pendingCalendar = calendar;
		this.hasContent = hasContent;
	}
	
	/*
	 *	Writes request parameters
	 */
	@Override
	protected void writeParameters(com.aspose.email.internal.net.RequestParameters parameters)
	{
		if (this.hasContent)
			parameters.add(zbmn.a(new byte[]{}), com.aspose.email.internal.b.BoolParser.format(this.hasContent));
	}
	/*
	 * Builds command body (if needed) 
	 */	
	@Override
	protected byte[] buildBody()
	{
		CalendarWriter2 writer = new CalendarWriter2();
		String calendar = writer.toExtendedCalendarString(pendingCalendar);
		return TextEncoding.getInstance().getBytes(calendar);
	}
	/*
	 * Reads command response and parses it into the calendar object
	 */
	@Override
	protected void readResponse(StreamReader responseReader, com.aspose.email.internal.text.MessageBuilder responseBuffer)
	{
		ExtendedCalendar[] refCal = new ExtendedCalendar[] { this.calendar };
		GoogleCalendarReader reader = new GoogleCalendarReader();
		reader.readExtendedCalendar(responseReader, refCal);
		this.calendar = refCal[0];
	}
	/*
	 * Gets new created/updated calendar object
	 */
	public final ExtendedCalendar getCalendar()
	{
		return this.calendar;
	}
}
