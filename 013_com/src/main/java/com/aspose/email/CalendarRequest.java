package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

/** 
 Represents a Gmail calendar request.
 */
class CalendarRequest extends StreamResponseCommand
{
    ///#region Fields
    protected Calendar parsedCalendar;
    protected Calendar calendar;
    ///#endregion


    ///#region Constructors

    CalendarRequest(IBaseGmailClient client)
    {
        super(client);
    }

    /**
     Creates instance of *CalendarRequest* with specified calendar.
    
        @param client the Gmail Client.
        @param calendar The calendar.
    */
    public CalendarRequest(IBaseGmailClient client, Calendar calendar) {
        super(client);
        this.url = ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
        this.calendar = calendar;
    }
    ///#endregion

    @Override
    protected byte[] getBody()
    {
        String body = new CalendarJsonWriter().serializeCalendar(calendar);
        return Encodings.getDefault().encode(body);
    }

    @Override
    protected void processStream(StreamReader stream, TextBuffer e)
    {
        Calendar[] calendar = new Calendar[]{this.parsedCalendar};
        new CalendarJsonParser().readCalendar(stream, calendar);
        this.parsedCalendar = calendar[0];
    }

    public final Calendar sendRequest()
	{
		return this.parsedCalendar;
	}
}
