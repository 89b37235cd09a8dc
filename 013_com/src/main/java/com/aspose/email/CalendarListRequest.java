/*
 * Gathers calendar-list entries across result pages. addQueryParameters sends the page size, the
 * current page token, an access-role filter when one is set and the hidden flag when it is true.
 * readResponse parses one page with GoogleCalendarReader and appends it to calendars; while a
 * next-page token comes back, it calls requestNextPage so the following request carries that
 * token. getCalendars copies everything collected so far.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BoolParser;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.web.QueryParameters;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.text.MessageBuilder;

/*
  Reads list of calendar resources.
*/
class CalendarListRequest extends GmailBaseCommand {
    /// <summary>
    /// Maximum resource per request
    /// </summary>
    private final int pageSize = 10000;

    /**
     * Only appended to and never cleared here, so it holds every page read by this instance.
     */
    private final ArrayList calendars = new ArrayList();
    private String nextPageToken;
    private String syncToken;
    private boolean includeHidden;
    /**
     * Zero means no filter; any other value is sent as its AccessRole name.
     */
    private int accessRole = 0;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public CalendarListRequest(IBaseGmailClient client)
    {
        super(client);
        this.requestPath = ResourceStringDecoder
                        .decode(new byte[]{});
        this.requestMethod = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void addQueryParameters(QueryParameters options) {
        
        options.add(ResourceStringDecoder
            .decode(new byte[]{}), IntHolder.toString(
            pageSize));

        
        if (accessRole != 0)
            options.add(ResourceStringDecoder
                    .decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, accessRole));
        
        // Null on the first request, so only follow-up pages send a token.
        if (nextPageToken != null) options
                .add(ResourceStringDecoder
                        .decode(new byte[]{}), nextPageToken);

        
        // False adds no parameter at all.
        if (includeHidden) options
                .add(ResourceStringDecoder
                        .decode(new byte[]{}), BoolParser.toString(includeHidden));
        

    }

    @Override
    protected void readResponse(StreamReader source, MessageBuilder sb) {
        // One-element arrays act as out-parameters; the token holders start from the current
        // state, so whatever the reader leaves in slot 0 becomes the new state.
        ExtendedCalendar[][] pCalendars = new ExtendedCalendar[][]{null};

        String[] pNextPageToken = new String[]{this.nextPageToken};
        String[] pSyncToken = new String[]{this.syncToken};

        new GoogleCalendarReader().readCalendarList(source,
                pCalendars, pNextPageToken,
                pSyncToken);

        this.nextPageToken = pNextPageToken[0];
        this.syncToken = pSyncToken[0];
        this.calendars.addRange(Array.boxing(pCalendars[0]));

        // Paging stops when a page reports no token; with three pages, readResponse runs three
        // times and calendars ends with the entries of all three.
        if (this.nextPageToken != null)
            requestNextPage();
    }

    /// <summary>
    /// Indicates whether to include hidden calendars
    /// </summary>
    public final void setIncludeHidden(boolean value) {
        includeHidden = value;
    }

    /// <summary>
    /// Indicates desired access role of calendars
    /// </summary>
    public final void setAccessRole(int value) {
        accessRole = value;
    }

    /// <summary>
    /// List of calendars
    /// </summary>
    public final ExtendedCalendar[] getCalendars() {
        return TypeCaster.cast(calendars.toArray(TypeCaster.newArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
    }
}
