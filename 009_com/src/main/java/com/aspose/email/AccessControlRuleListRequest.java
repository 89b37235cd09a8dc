/*
 * Fetches every access control rule of one calendar, page by page, and collects them into a single
 * array. The constructor sets the path from calendarId, and fillQueryParams adds the page size
 * plus any filter value. handleStream reads one page with ContactAclReader and appends its rules
 * to items. While the reader leaves a non-null filter, handleStream requests the next page.
 * sendHttpRequest returns only the pages already handled.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.f.f;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.a_2;

class AccessControlRuleListRequest extends GmailStreamRequest
{
    private final a_2 items = new a_2();
    private String filter;
    private String sortOrder;
    /**
     * The fixed page size is sent with every page request.
     */
    private final int pageSize = 10000;

    public AccessControlRuleListRequest(IBaseGmailClient client, String calendarId) {
        super(client);
        requestPath = r.a(StringDecoder.decode(new byte[] {}), new Object[] { calendarId });
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void fillQueryParams(f stream) {
        stream.c(StringDecoder.decode(new byte[] {}),
                ab.b(this.pageSize));
        // filter starts null, so the first request carries only the page size.
        if (this.filter != null) {
            stream.c(StringDecoder.decode(new byte[] {}), this.filter);
        }
    }

    @Override
    protected void handleStream(com.belvovio.parser.internal.c.a.e.s.io.f stream, t reader) {
        // The one-element arrays serve as out parameters; the reader writes slot 0, and the values
        // are copied back to the fields afterwards.
        final AccessControlRule[][] tempVar = new AccessControlRule[][] { null };
        final String[] tempVar2 = new String[] { this.filter };
        final String[] tempVar3 = new String[] { this.sortOrder };
        new ContactAclReader().readAccessControlRulesPage(stream, tempVar, tempVar2, tempVar3);
        final AccessControlRule[] result = tempVar[0];
        this.filter = tempVar2[0];
        this.sortOrder = tempVar3[0];
        items.a(b.bG(result));
        // A null filter ends the paging.
        if (filter != null) {
            requestNextPage();
        }
    }

    public final AccessControlRule[] sendHttpRequest() {
        return com.belvovio.parser.internal.c.a.e.i.ht.b.c(items.l(com.belvovio.parser.internal.c.a.e.i.ht.b.p(AccessControlRule.class)),
                AccessControlRule[].class);
    }
}
