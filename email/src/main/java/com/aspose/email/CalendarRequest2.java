/*
 * Sends an ExtendedCalendar serialized as ASCII text and reads the returned calendar back into
 * loadedCalendar. The short constructor leaves requestUri, requestName and calendar unset. The
 * full constructor sets them along with includeCalendar, which adds a boolean query parameter only
 * when true. readResponse passes loadedCalendar through a one-element array so the reader can
 * replace it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.system.io.StreamReader;

/// Google Calendar request
class CalendarRequest2 extends GmailRequestBase
{
	CalendarRequest2(IBaseGmailClient client)
	{
        super(client);
    }


    public CalendarRequest2(IBaseGmailClient client, ExtendedCalendar calendar, boolean includeCalendar)
    {
        super(client);
        requestUri = ResourceStringDecoder.decode(new byte[] {});
        requestName = ResourceStringDecoder.decode(new byte[] {});
        this.calendar = calendar;
        this.includeCalendar = includeCalendar;
    }

    protected ExtendedCalendar loadedCalendar;

	protected ExtendedCalendar calendar;

	protected boolean includeCalendar;

	@Override
	protected void addQueryParams(QueryParameters writer)
	{
		// When the flag is false, no parameter is written at all, not even a false value.
		if (includeCalendar)
		{
            writer.add(ResourceStringDecoder.decode(new byte[] {}), BooleanFormatter
               .format(includeCalendar));
		}		
	}

	@Override
	protected byte[] buildRequestBody()
    {
        // Serialization happens when the body is built, so changes made to calendar after
        // construction are included.
        String s = new CalendarWriter2().toExtendedCalendarString(calendar);
		return AsciiEncoder.getInstance().getBytes(s);
	}

	@Override
	protected void readResponse(StreamReader reader, HtmlStringBuilder contentBuilder)
	{                        
        ExtendedCalendar[] calendars = new ExtendedCalendar[]{this.loadedCalendar};
		new CalendarReader2().readExtendedCalendar(reader, calendars); 
        // Reading back from the array picks up the calendar the reader stored, or keeps the prior
        // value if it stored nothing.
        this.loadedCalendar = calendars[0];
	}
	
	public final ExtendedCalendar getCalendar()
	{
		// Null until a response has been read.
		return loadedCalendar;
	}
}
