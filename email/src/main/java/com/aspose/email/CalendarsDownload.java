/*
 * Downloads the full list of calendars by following pages. collectParams builds the parameters of
 * each request: a fixed page size, the access-role filter and the hidden flag when they are set,
 * and the cursor from the previous page. processStream appends each page to one shared list and,
 * while a cursor comes back, starts the next request itself. The setters must therefore be called
 * before the first request to apply to every page, and sendRequest returns everything gathered.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarsDownload extends StreamResponseCommand {
    private final ArrayList calendars = new ArrayList();
    private String cursor;
    private String continuationToken;
    private boolean includeHidden;
    private int accessRole = 0;
    private final int pageSize = 10000;

    public CalendarsDownload(IBaseGmailClient client) {
        super(client);
        this.url = ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void collectParams(NameValueCollection parameters) {
        parameters.add(ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.NumberFormatter.format(10000));
        // 0 means no filter and the parameter is left out; any other value is sent as its
        // AccessRole enum name.
        if (this.accessRole != 0) {
            parameters.add(ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, this.accessRole));
        }

        // The cursor is null on the first request, so the first page is requested without it.
        if (this.cursor != null) {
            parameters.add(ResourceStringDecoder.decode(new byte[]{}), this.cursor);
        }

        if (this.includeHidden) {
            parameters.add(ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.BooleanParser.format(this.includeHidden));
        }

    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        ExtendedCalendar[][] page = new ExtendedCalendar[][] {null};
        String[] cursorHolder = new String[] {this.cursor};
        String[] tokenHolder = new String[] {this.continuationToken};
        (new CalendarReader2()).readCalendarList(reader, page, cursorHolder, tokenHolder);
        ExtendedCalendar[] pageCalendars = page[0];
        this.cursor = cursorHolder[0];
        this.continuationToken = tokenHolder[0];
        // Calendars accumulate across pages; for example, pages of 10000 and 250 calendars give
        // 10250 entries.
        this.calendars.addRange(Array.boxing(pageCalendars));
        // more pages are available, request the next one
        if (this.cursor != null) {
            // The next request runs from inside this callback, so pages are fetched recursively
            // until a response arrives with no cursor. The cursor was updated above, so
            // collectParams sends the new value.
            this.executeCore();
        }

    }

    public final void setIncludeHidden(boolean includeHidden) {
        this.includeHidden = includeHidden;
    }

    public final void setAccessRole(int accessRole) {
        this.accessRole = accessRole;
    }

    public final ExtendedCalendar[] sendRequest() {
        return com.aspose.email.internal.propertyaccess.TypeConverter.castTo(this.calendars.toArray(com.aspose.email.internal.propertyaccess.TypeConverter.createArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
    }
}
