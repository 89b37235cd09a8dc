/*
 * Lists calendars page by page and gathers them into one array. fillQueryParams always sends the
 * page size. It adds accessRole, filter and withDetails only when they hold non-default values.
 * The setters must therefore be called before the request runs. handleStream reads a page with
 * CalendarResponseReader, appends it to items and requests the next page while the reader leaves
 * filter non-null. sendHttpRequest returns all collected calendars.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.F;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.c.a.e.i.f.f;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.a_2;
import com.belvovio.parser.internal.c.a.e.system.k;

class ExtendedCalendarListRequest extends GmailStreamRequest
{
    private final a_2 items = new a_2();
    private String filter;
    private String sortOrder;
    private boolean withDetails;
    /**
     * Zero means no access role was chosen, and no access role parameter is then sent.
     */
    private int accessRole = 0;
    private final int pageSize = 10000;

    public ExtendedCalendarListRequest(IBaseGmailClient client) {
        super(client);
        requestPath = StringDecoder.decode(new byte[] {});
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void fillQueryParams(f stream) {
        stream.c(StringDecoder.decode(new byte[] {}),
                ab.b(this.pageSize));
        if (this.accessRole != 0) {
            // The parameter value is the AccessRole name that k.toString returns for the stored
            // number.
            stream.c(StringDecoder.decode(new byte[] {}),
                    k.toString(AccessRole.class, this.accessRole));
        }
        if (this.filter != null) {
            stream.c(StringDecoder.decode(new byte[] {}), this.filter);
        }
        // Only true is sent; false adds no parameter.
        if (this.withDetails) {
            stream.c(StringDecoder.decode(new byte[] {}), F.b(this.withDetails));
        }
    }

    @Override
    protected void handleStream(com.belvovio.parser.internal.c.a.e.s.io.f stream, t reader) {
        // The reader writes the page into slot 0; filter and sortOrder come back the same way.
        final ExtendedCalendar[][] tempVar = new ExtendedCalendar[][] { null };
        final String[] tempVar2 = new String[] { this.filter };
        final String[] tempVar3 = new String[] { this.sortOrder };
        new CalendarResponseReader().readCalendarList(stream, tempVar, tempVar2, tempVar3);
        final ExtendedCalendar[] result = tempVar[0];
        this.filter = tempVar2[0];
        this.sortOrder = tempVar3[0];
        items.a(b.bG(result));
        // Paging goes on until the reader sets filter to null.
        if (filter != null) {
            requestNextPage();
        }
    }

    public final void setWithDetails(boolean value) {
        this.withDetails = value;
    }

    public final void setAccessRole(int value) {
        this.accessRole = value;
    }

    public final ExtendedCalendar[] sendHttpRequest() {
        return com.belvovio.parser.internal.c.a.e.i.ht.b.c(items.l(com.belvovio.parser.internal.c.a.e.i.ht.b.p(ExtendedCalendar.class)),
                ExtendedCalendar[].class);
    }
}
