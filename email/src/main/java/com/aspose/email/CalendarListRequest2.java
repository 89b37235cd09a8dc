/*
 * Lists calendars page by page. addQueryParams always adds a fixed page-size value, plus the
 * access-role filter, continuation token and offline flag when set. parseStream appends each page
 * to one list and calls executeCore again while a continuation token comes back, so one execution
 * can gather several pages. sendRequest returns everything accumulated as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.collections.KeyValueCollection;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListRequest2 extends GmailResponseReader
{
    /**
     * 0 means no filter; any other value is sent as its AccessRole name.
     */
    private int accessRole;

    private boolean offline;

    /**
     * Updated from every page; a non-null value both triggers another fetch and is added as a
     * query parameter.
     */
    private String continuationToken;

    private String nextToken;

    /**
     * Grows across pages and is never cleared, so pages from every call accumulate here.
     */
    private final ArrayList calendars = new ArrayList();

    private final int pageSize = 10000;

    public CalendarListRequest2(IBaseGmailClient client)
    {
        super(client);
        accessRole = 0;
        url = StringDecoder.decodeString(new byte[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void addQueryParams(KeyValueCollection parameters)
    {
        // The page size is added on every call, including follow-up pages.
        parameters.add(StringDecoder.decodeString(new byte[]{}), Formatter.format(10000));
        if (accessRole != 0)
        {
            parameters.add(StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(AccessRole.class, accessRole));
        }
        if (continuationToken != null)
        {
            parameters.add(StringDecoder.decodeString(new byte[]{}), continuationToken);
        }
        // The offline parameter is added only when true, so false is never sent explicitly.
        if (offline)
        {
            parameters.add(StringDecoder.decodeString(new byte[]{}), BoolFormat.format(offline));
        }
    }

    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {
        // The list slot starts as null for each page, while the token slots carry the previous
        // values in.
        ExtendedCalendar[][] cList =new ExtendedCalendar[][] { null };
        String[] cToken =new String[] { continuationToken };
        String[] nToken =new String[] { nextToken };
        new CalendarReader2().readCalendarList(stream, cList, cToken, nToken);
        ExtendedCalendar[] page = cList[0];
        continuationToken = cToken[0];
        nextToken = nToken[0];
        // The page is appended before the token check, so it is kept even when another fetch
        // follows.
        calendars.addRange(Array.boxing(page));
        // keep fetching while the server returns a continuation token
        if (continuationToken != null)
        {
            // Each further page adds one nested call on the stack.
            executeCore();
        }
    }

    public final void setOffline(boolean value)
    {
        offline = value;
    }

    /**
     * Takes an AccessRole value as an int; 0 clears the filter.
     */
    public final void setAccessRole(int role)
    {
        accessRole = role;
    }

    public final ExtendedCalendar[] sendRequest()
    {
        return TypeHelper.castArray(calendars.toArray(TypeHelper.createArray(ExtendedCalendar.class)), (new ExtendedCalendar[] { }).getClass());
    }
}
