/*
 * Lists all extended calendars of a client, page by page. addQueryParams sends the page size and,
 * when they are set, the access role filter, the page token and the show-deleted flag. parseStream
 * reads a page with CalendarReader2, adds the calendars to a shared list and runs the request
 * again while a page token comes back. Parameters are rebuilt from the fields for each request, so
 * the setters take effect on the next request built.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class ExtendedCalendarsRequest extends ProtoResponseCommand {
    public ExtendedCalendarsRequest(IBaseGmailClient client) {
        super(client);
        baseUrl = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void addQueryParams(ParameterCollection parameters) {
        parameters.add(StringDecoder.decode(new byte[] {}), Int32Parser.format(pageSize));
        // An access role of 0 means no filter, so the parameter is left out. Any other value is
        // sent as its AccessRole name.
        if (accessRole != 0) {
            parameters.add(StringDecoder.decode(new byte[] {}), EnumExtensions.toString(AccessRole.class, accessRole));
        }
        if (pageToken != null) {
            parameters.add(StringDecoder.decode(new byte[] {}), pageToken);
        }
        // The flag is added only when it is true.
        if (showDeleted) {
            parameters.add(StringDecoder.decode(new byte[] {}), BoolBoxing.format(showDeleted));
        }
    }

    @Override
    protected void parseStream(StreamReader sr, TextBuilder data) {
        ExtendedCalendar[][] newCalendars = new ExtendedCalendar[][] { null };
        String[] pageToken1 = new String[]{pageToken};
        String[] syncToken1 = new String[]{syncToken};
        new CalendarReader2().readCalendarList(sr, newCalendars, pageToken1, syncToken1);
        ExtendedCalendar[] newCalendars1 = newCalendars[0];
        pageToken = pageToken1[0];
        syncToken = syncToken1[0];

        // Calendars from every page build up in one list, which is never cleared here.
        calendars.addRange(Array.boxing(newCalendars1));
        // request the next page while the server reports one
        if (pageToken != null)
        {
            run();
        }
    }

    public final void setShowDeleted(boolean value)
    {
        showDeleted = value;
    }

    /**
     * 0 turns the access role filter off; other values are taken as AccessRole values.
     */
    public final void setAccessRole(int value)
    {
        accessRole = value;
    }

    /**
     * Gives an empty array if no page has been read.
     */
    public final ExtendedCalendar[] sendRequest()
    {
        return TypeCaster.castTo(calendars.toArray(TypeCaster.createArray(ExtendedCalendar.class)),
                ExtendedCalendar[].class);
    }

    private final ArrayList calendars = new ArrayList();
    private boolean showDeleted;
    private String pageToken;
    private String syncToken;
    private int accessRole = 0;
    private final int pageSize = 10000;
}
