/*
 * Lists calendar list entries at basePath through the BaseGoogleApiClient helpers, converting each
 * raw JSON item into a GoogleCalendarListEntry and keeping the page token for continuation.
 */
package com.aspose.email.services.google.calendar.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.model.GoogleCalendarListEntry;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CalendarListClient extends BaseGoogleApiClient {

    public CalendarListClient(BaseGoogleClient client, String basePath) {
        super(client, basePath);
    }

    /**
     * Returns only the first page; callers needing every entry use listPaged and pass back each
     * returned next page token.
     */
    public List<GoogleCalendarListEntry> list() throws IOException {
        return listPaged(null).getItems();
    }

    public GooglePagedResult<GoogleCalendarListEntry> listPaged(String pageToken)
            throws IOException {
        HttpResponse response = doGet(appendParam(basePath, "pageToken", pageToken));
        // Items are read from the "items" array of the reply and then mapped one by one. The next
        // page token is carried over unchanged so it can be fed back into listPaged.
        GooglePagedResult<ContactSourceEntry> raw = parsePagedResult(response, "items");
        List<GoogleCalendarListEntry> items = new ArrayList<>();
        for (ContactSourceEntry json : raw.getItems()) {
            items.add(GoogleCalendarListEntry.fromJson(json));
        }
        return new GooglePagedResult<>(items, raw.getNextPageToken());
    }
}
