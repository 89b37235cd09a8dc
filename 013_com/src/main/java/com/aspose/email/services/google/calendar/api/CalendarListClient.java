package com.aspose.email.services.google.calendar.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.model.GoogleCalendarListEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub-client for calendar list operations.
 */
public final class CalendarListClient extends BaseGoogleApiClient {

    /** Constructs CalendarListClient with the supplied configuration. */
    public CalendarListClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    // ── List ──────────────────────────────────────────────────────────────────

    /**
     * Lists calendars the user has added to their calendar list.
     * Equivalent to Google's {@code calendarList:list} method.
     *
     * @return calendar list entries of the first page
     */
    public List<GoogleCalendarListEntry> list() throws IOException {
        // Returns only the first page. Later entries need listPaged with the returned token.
        return listPaged(null).getItems();
    }

    /**
     * Lists one page of calendars the user has added to their calendar list.
     * Equivalent to Google's {@code calendarList:list} method.
     *
     * @return the page of calendar list entries and the next page token
     */
    public GooglePagedResult<GoogleCalendarListEntry> listPaged(String pageToken) throws IOException {
        // A null or empty pageToken adds nothing, which requests the first page.
        String path = appendParam(basePath, "pageToken", pageToken);
        // Calendar list entries arrive under "items".
        GooglePagedResult<JsonReader> page = parsePagedResult(doGet(path), "items");
        List<GoogleCalendarListEntry> items = new ArrayList<GoogleCalendarListEntry>();
        // The page token is carried over unchanged, so callers can keep paging.
        for (JsonReader item : page.getItems()) items.add(GoogleCalendarListEntry.fromJson(item));
        return new GooglePagedResult<GoogleCalendarListEntry>(items, page.getNextPageToken());
    }

}
