package com.aspose.email;

import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.QueryParameters;
import com.aspose.email.system.io.StreamReader;

/// Represents request used to create a calendar.
class ExtendedCalendarRequest extends GmailResponseReader
{
    /// Initializes new instance of calendar creation/update request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
    ExtendedCalendarRequest(IBaseGmailClient client)
    {
    	super(client);
    }

	/// Initializes new instance of calendar creation request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
	/// <param name="extendedCalendar">Calendar data to send.</param>
	/// <param name="includeTimeZone">Whether the extra query parameter is added.</param>
    public ExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar extendedCalendar, boolean includeTimeZone)
    {
    	super(client);

		this.requestPath = StringDecoder.decodeString(new byte[]{});
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.newCalendar = extendedCalendar;
        this.includeTimeZone = includeTimeZone;
    }

	/// Current calendar data.
    protected ExtendedCalendar currentCalendar;

	/// New calendar data.
    protected ExtendedCalendar newCalendar;

	protected boolean includeTimeZone;
    
    /// Adds the parameters to request.
    /// 
    /// <param name="queryParams">Query params to initialize.</param>
    @Override
    protected void addQueryParams(QueryParameters queryParams)
    {
        if (this.includeTimeZone)
        {
            queryParams.add(StringDecoder.decodeString(new byte[]{}), BoolFormat.format(this.includeTimeZone));
        }
    }

    /// Gets the request content.
    /// 
    /// <returns></returns>
    @Override
    protected byte[] getContent()
    {
        String newExtendedCalendarString = new CalendarWriter2().toExtendedCalendarString(newCalendar);
        return Encoding.getUTF8().getBytes(newExtendedCalendarString);
    }

	/// Parse a response.
    /// 
    /// <param name="reader">JSON source data.</param>
	/// <param name="requestId"></param>
    @Override
    protected void parseResponse(StreamReader reader, TextBuilder requestId)
    {
        ExtendedCalendar[] out = {
            this.currentCalendar
        };
        new CalendarJsonReader().readExtendedCalendar(reader, out);
        this.currentCalendar = out[0];
    }

	/// Gets the calendar received from server.
    /// 
    /// <returns>Returns calendar object.</returns>
    public final ExtendedCalendar sendRequest()
    {
        return currentCalendar;
    }
}
