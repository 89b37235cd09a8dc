package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

/// Represents request used to create a calendar.
class CalendarRequest2 extends GmailResponseReader
{
    /// Initializes new instance of calendar creation/update request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
    CalendarRequest2(IBaseGmailClient client)
    {
    	super(client);
    }

	/// Initializes new instance of calendar creation request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
	/// <param name="calendar">Calendar data to send.</param>
    public CalendarRequest2(IBaseGmailClient client, Calendar calendar)
    {
    	super(client);

		this.requestPath = StringDecoder.decodeString(new byte[]{});
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.newCalendar = calendar;
    }

	/// Current calendar data.
    protected Calendar currentCalendar;

	/// New calendar data.
    protected Calendar newCalendar;
    
    /// Gets the request content.
    /// 
    /// <returns></returns>
    @Override
    protected byte[] getContent()
    {
        String newCalendarString = new CalendarWriter2().toCalendarString(newCalendar);
        return Encoding.getUTF8().getBytes(newCalendarString);
    }

	/// Parse a response.
    /// 
    /// <param name="reader">JSON source data.</param>
	/// <param name="requestId"></param>
    @Override
    protected void parseResponse(StreamReader reader, TextBuilder requestId)
    {
		Calendar[] out = {
			this.currentCalendar
		};
        new CalendarJsonReader().readCalendar(reader, out);
		this.currentCalendar = out[0];
    }

	/// Gets the calendar received from server.
    /// 
    /// <returns>Returns calendar object.</returns>
    public final Calendar sendRequest()
    {
        return currentCalendar;
    }
}
