package com.aspose.email.services.google.calendar.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.model.GoogleEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * REST client for calendar event collection operations.
 */
public final class EventsClient extends BaseGoogleApiClient {

    public EventsClient(BaseGoogleClient client, String basePath) {
        super(client, basePath);
    }

    /**
     * List events in the calendar (first page, recurring events expanded).
     */
    public List<GoogleEvent> list() throws IOException {
        // First page only, with no time bounds and the API default page size. Use `listPaged` to
        // follow `nextPageToken`.
        return listPaged(null, null, 0, null).getItems();
    }

    /**
     * Convenience overload: expand recurring events within a date range,
     * returning the first page of results.
     *
     * @param timeMin ISO-8601 lower bound
     * @param timeMax ISO-8601 upper bound
     */
    public List<GoogleEvent> list(String timeMin, String timeMax) throws IOException {
        return listPaged(timeMin, timeMax, 0, null).getItems();
    }

    /**
     * Full paged list with expanded recurring events (singleEvents=true).
     *
     * @param timeMin    optional lower bound (ISO 8601), may be null
     * @param timeMax    optional upper bound (ISO 8601), may be null
     * @param maxResults page size; 0 = API default
     * @param pageToken  continuation token from a previous {@link GooglePagedResult}
     */
    public GooglePagedResult<GoogleEvent> listPaged(
            String timeMin, String timeMax, int maxResults, String pageToken) throws IOException {
        String path = basePath;
        // `singleEvents=true` must stay alongside `orderBy=startTime`. The Calendar API accepts
        // that ordering only when recurring events are expanded.
        path = appendParam(path, "singleEvents", true);
        path = appendParam(path, "orderBy",      "startTime");
        path = appendParam(path, "timeMin",      timeMin);
        path = appendParam(path, "timeMax",      timeMax);
        // A `maxResults` of 0 means the API default page size.
        path = appendParam(path, "maxResults",   maxResults);
        // Repeat the same `timeMin`, `timeMax` and `maxResults` when passing a `pageToken`, so
        // that the continuation matches the original query.
        path = appendParam(path, "pageToken",    pageToken);

        HttpResponse response = doGet(path);
        GooglePagedResult<ContactSourceEntry> raw = parsePagedResult(response, "items");
        List<GoogleEvent> items = new ArrayList<>();
        for (ContactSourceEntry json : raw.getItems()) items.add(GoogleEvent.fromJson(json));
        return new GooglePagedResult<>(items, raw.getNextPageToken());
    }

    /**
     * Full-text search (q= parameter), first page only.
     * singleEvents=true ensures recurring instances are expanded.
     */
    public List<GoogleEvent> search(String query) throws IOException {
        // No `orderBy` or time bounds are sent. Results come in the API's default order.
        String path = appendParam(basePath, "q",            query);
        path        = appendParam(path,     "singleEvents", true);
        HttpResponse response = doGet(path);
        GooglePagedResult<ContactSourceEntry> raw = parsePagedResult(response, "items");
        List<GoogleEvent> items = new ArrayList<>();
        for (ContactSourceEntry json : raw.getItems()) items.add(GoogleEvent.fromJson(json));
        // Returns only the first page's items. The next-page token is not exposed.
        return items;
    }

    /**
     * List events without expanding recurring series (singleEvents=false).
     */
    public List<GoogleEvent> listMasters() throws IOException {
        return listMastersPaged(null, null, 0, null).getItems();
    }

    /**
     * Convenience overload: unexpanded events within a date range.
     */
    public List<GoogleEvent> listMasters(String timeMin, String timeMax) throws IOException {
        return listMastersPaged(timeMin, timeMax, 0, null).getItems();
    }

    /**
     * Paged listing without expanding recurring events.
     */
    public GooglePagedResult<GoogleEvent> listMastersPaged(
            String timeMin, String timeMax, int maxResults, String pageToken) throws IOException {
        // No `orderBy` is sent here, because ordering by start time would require expanded events.
        String path = basePath;
        path = appendParam(path, "singleEvents", false);
        path = appendParam(path, "timeMin",      timeMin);
        path = appendParam(path, "timeMax",      timeMax);
        path = appendParam(path, "maxResults",   maxResults);
        path = appendParam(path, "pageToken",    pageToken);

        HttpResponse response = doGet(path);
        GooglePagedResult<ContactSourceEntry> raw = parsePagedResult(response, "items");
        List<GoogleEvent> items = new ArrayList<>();
        for (ContactSourceEntry json : raw.getItems()) items.add(GoogleEvent.fromJson(json));
        return new GooglePagedResult<>(items, raw.getNextPageToken());
    }

    /**
     * POST a new event to the collection.
     */
    public GoogleEvent create(GoogleEvent event) throws IOException {
        // Returns the event as echoed by the server, including server-assigned fields such as its
        // id.
        return GoogleEvent.fromJson(parseObject(doPost(basePath, event.toJson())));
    }
}
