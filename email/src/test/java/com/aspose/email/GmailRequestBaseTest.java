package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.f.QueryParameters;
import org.junit.jupiter.api.Test;

class GmailRequestBaseTest {

    @Test
    void queryParametersAndAddressOfTheRequestReachTheHttpBase() {
        GmailRequestBase request = new GmailRequestBase(null) {
            {
                requestUri = "https://127.0.0.1/calendars";
            }

            @Override
            protected void addQueryParams(QueryParameters query) {
                query.add("maxResults", "10000");
                query.add("pageToken", "next");
            }
        };

        NameValueCollection query = new NameValueCollection();
        request.collectParams(query);

        assertEquals("10000", query.get("maxResults"));
        assertEquals("next", query.get("pageToken"));
        assertEquals("https://127.0.0.1/calendars", request.getUrl());
        assertEquals(0, request.getBody().length);
    }
}
