/*
 * Lists calendars through the Google API and follows pagination until the server stops returning a
 * page token. addParameters always adds a page size of 10000. It also adds the access-role filter,
 * the current page token and the show-deleted flag, each only when set. parseResponse appends each
 * page's calendars to the accumulated list and records the next page token and sync token.
 * getCalendars returns every page collected so far.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.interop.TypeCast;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class GmailCalendarListRequest extends GoogleRawResponseHandler {
    /**
     * 0 means no filter; any other value is sent as its AccessRole enum name.
     */
    private int accessRole;
    private final ArrayList calendars;
    private String pageToken;
    private String syncToken;
    private boolean showDeleted;
    private final int maxResults;

    public GmailCalendarListRequest(IBaseGmailClient iBaseGmailClient) {
        super(iBaseGmailClient);
        this.calendars = new ArrayList();
        this.accessRole = 0;
        this.maxResults = 10000;
        this.baseUrl = EncodedStrings.decode(new byte[0]);
        this.method = EncodedStrings.decode(new byte[0]);
    }

    @Override
    protected void addParameters(NameValueCollection parameters) {
        parameters.add(EncodedStrings.decode(new byte[0]), IntFormatter.format(10000));
        if (this.accessRole != 0) {
            parameters.add(EncodedStrings.decode(new byte[0]), EnumExtensions.toString(AccessRole.class, this.accessRole));
        }
        if (this.pageToken != null) {
            parameters.add(EncodedStrings.decode(new byte[0]), this.pageToken);
        }
        if (this.showDeleted) {
            parameters.add(EncodedStrings.decode(new byte[0]), BooleanParser.format(this.showDeleted));
        }
    }

    @Override
    protected void parseResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        ExtendedCalendar[][] extendedCalendarArr = {null};
        String[] strArr = {this.pageToken};
        String[] strArr2 = {this.syncToken};
        // The page and sync tokens go in and come back through single-element arrays, and the
        // reader's output replaces both fields.
        new ExchangeResponseReader().readCalendarsWithStrings(streamReader, extendedCalendarArr, strArr, strArr2);
        ExtendedCalendar[] extendedCalendarArr2 = extendedCalendarArr[0];
        this.pageToken = strArr[0];
        this.syncToken = strArr2[0];
        this.calendars.addRange(Array.boxing(extendedCalendarArr2));
        // Paging works by recursion: execute runs the request again with the updated pageToken
        // field. Calendars keep accumulating until a response arrives without a token.
        if (this.pageToken != null) {
            execute();
        }
    }

    public final void setShowDeleted(boolean z) {
        this.showDeleted = z;
    }

    public final void setAccessRole(int i) {
        this.accessRole = i;
    }

    public final ExtendedCalendar[] getCalendars() {
        return TypeCast.cast(this.calendars.toArray(TypeCast.createArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
    }
}
