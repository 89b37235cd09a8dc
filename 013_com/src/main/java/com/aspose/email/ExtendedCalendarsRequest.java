/*
 * Collects every page of the calendar list. addParameters builds the query for each call, and
 * parseResponse appends the page's calendars and, while the reader returns a page token, calls
 * executeCore again with that token stored in pageToken, which addParameters sends when non-null.
 * The setters must be called before execution, since addParameters reads them on every page.
 * sendRequest only copies the collected list into a typed array and issues no request itself.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.http.FormFields;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarsRequest extends GoogleRawResponseHandler
{
	private String pageToken;
	private String syncToken;
	private boolean includeHidden;
	/**
	 * Zero means no role filter; addParameters then skips the parameter.
	 */
	private int accessRole = 0;
	/**
	 * Fixed page size sent with every request, follow-up pages included.
	 */
	private final int pageSize = 10000;
	/**
	 * Accumulates calendars across all pages; nothing here clears it, so each parse adds to it.
	 */
	private final ArrayList calendars = new ArrayList();

    public ExtendedCalendarsRequest(IBaseGmailClient client)
    {
        super(client);
        requestUri = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void addParameters(FormFields parameters)
    {
        parameters.add(StringDecoder.decode(new byte[] {}), IntFormatter.toString(pageSize));
        if (accessRole != 0)
        {
            parameters.add(StringDecoder.decode(new byte[] {}), EnumExtensions.toString(AccessRole.class, accessRole));
        }
        if (pageToken != null)
        {
            parameters.add(StringDecoder.decode(new byte[] {}), pageToken);
        }
        // The flag is sent only when true, so false adds no parameter at all.
        if (includeHidden)
        {
            parameters.add(StringDecoder.decode(new byte[] {}), BooleanParser.toString(includeHidden));
        }
    }

    @Override
    protected void parseResponse(StreamReader stream, StringBuilderWrapper json)
    {
        // Starts null; readCalendars fills it with this page's calendars, while the token arrays
        // pass in the current values and return the new ones; a null page token ends the paging.
        ExtendedCalendar[][] ar_calendars = new ExtendedCalendar[][] { null };
        String[] str_pageToken = new String[] { pageToken };
        String[] str_syncToken = new String[] { syncToken };
        new CalendarItemReader().readCalendars(stream, ar_calendars, str_pageToken, str_syncToken);
        ExtendedCalendar[] _calendars = ar_calendars[0];
        pageToken = str_pageToken[0];
        syncToken = str_syncToken[0];

        calendars.addRange(Array.boxing(_calendars));
        // fetch the next page while the server returns a page token
        if (pageToken != null)
        {
                // Each further page nests one more executeCore and parseResponse call, so stack
                // depth grows with the page count.
                this.executeCore();
        }
    }

    public final void setIncludeHidden(boolean value)
    {
        includeHidden = value;
    }

    public final void setAccessRole(int value)
    {
        accessRole = value;
    }
    
	public final ExtendedCalendar[] sendRequest()
	{
        return TypeCaster.cast(calendars.toArray(TypeCaster.newArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
	}
}
