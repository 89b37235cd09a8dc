package com.aspose.email.services.google.calendar.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.model.GoogleEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub-client for events.
 *
 * <ul>
 *   <li>List (expanded)     -- {@code GET {basePath}?singleEvents=true&orderBy=startTime}</li>
 *   <li>List (masters only) -- {@code GET {basePath}?singleEvents=false}</li>
 *   <li>Create              -- {@code POST {basePath}}</li>
 * </ul>
 */
public final class EventsClient extends BaseGoogleApiClient {

    /** Constructs EventsClient with the supplied configuration. */
    public EventsClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    // ── List ──────────────────────────────────────────────────────────────────

    /**
     * Returns events on the specified calendar.
     * Equivalent to Google's {@code events:list} method.
     *
     * @return list of events
     */
    public List<GoogleEvent> list() throws IOException {
        // Returns only the first page, with no time window and the server's default page size.
        return listPaged(null, null, 0, null).getItems();
    }

    /**
     * Returns events on the specified calendar.
     * Equivalent to Google's {@code events:list} method.
     *
     * @return list of events
     */
    public List<GoogleEvent> list(String timeMin, String timeMax) throws IOException {
        return listPaged(timeMin, timeMax, 0, null).getItems();
    }

    /**
     * Returns one page of events on the specified calendar.
     * Equivalent to Google's {@code events:list} method.
     *
     * @return page of events
     */
    public GooglePagedResult<GoogleEvent> listPaged( String timeMin, String timeMax,
            int maxResults, String pageToken) throws IOException {
        String path = basePath;
        // Expands recurring events into single instances. The Calendar API accepts
        // orderBy=startTime only together with singleEvents=true, so these two parameters must
        // stay paired.
        path = appendParam(path, "singleEvents", true);
        path = appendParam(path, "orderBy",      "startTime");
        // Null or empty bounds are left out, so the window is open on that side.
        path = appendParam(path, "timeMin",      timeMin);
        path = appendParam(path, "timeMax",      timeMax);
        // 0 or less leaves maxResults out.
        path = appendParam(path, "maxResults",   maxResults);
        path = appendParam(path, "pageToken",    pageToken);
        GooglePagedResult<JsonReader> page = parsePagedResult(doGet(path), "items");
        List<GoogleEvent> items = new ArrayList<GoogleEvent>();
        for (JsonReader item : page.getItems()) items.add(GoogleEvent.fromJson(item));
        return new GooglePagedResult<GoogleEvent>(items, page.getNextPageToken());
    }

    // ── Search ────────────────────────────────────────────────────────────────

    /**
     * Returns events matching the query string.
     * Equivalent to Google's {@code events:list} method.
     *
     * @return list of events
     */
    public List<GoogleEvent> search(String query) throws IOException {
        String path = basePath;
        // A null or empty query is left out, and the call then lists events unfiltered.
        path = appendParam(path, "q",            query);
        // No orderBy is sent, so the result order is up to the server.
        path = appendParam(path, "singleEvents", true);
        GooglePagedResult<JsonReader> page = parsePagedResult(doGet(path), "items");
        List<GoogleEvent> items = new ArrayList<GoogleEvent>();
        for (JsonReader item : page.getItems()) items.add(GoogleEvent.fromJson(item));
        // Only the first page is returned; the nextPageToken is dropped.
        return items;
    }

    /** Returns the master (non-expanded) recurring events. */
    public List<GoogleEvent> listMasters() throws IOException {
        return listMastersPaged(null, null, 0, null).getItems();
    }

    /** Returns the master (non-expanded) recurring events. */
    public List<GoogleEvent> listMasters(String timeMin, String timeMax) throws IOException {
        return listMastersPaged(timeMin, timeMax, 0, null).getItems();
    }

    /** Returns one page of the master (non-expanded) recurring events. */
    public GooglePagedResult<GoogleEvent> listMastersPaged( String timeMin, String timeMax,
            int maxResults, String pageToken) throws IOException {
        String path = basePath;
        // false keeps each recurring series as one master event. orderBy is not sent, since
        // startTime ordering needs singleEvents=true.
        path = appendParam(path, "singleEvents", false);
        path = appendParam(path, "timeMin",      timeMin);
        path = appendParam(path, "timeMax",      timeMax);
        path = appendParam(path, "maxResults",   maxResults);
        path = appendParam(path, "pageToken",    pageToken);
        GooglePagedResult<JsonReader> page = parsePagedResult(doGet(path), "items");
        List<GoogleEvent> items = new ArrayList<GoogleEvent>();
        for (JsonReader item : page.getItems()) items.add(GoogleEvent.fromJson(item));
        return new GooglePagedResult<GoogleEvent>(items, page.getNextPageToken());
    }

    // ── Create ────────────────────────────────────────────────────────────────

    /**
     * Creates a new event.
     * Equivalent to Google's {@code events:insert} method.
     *
     * @return created event
     */
    public GoogleEvent create(GoogleEvent event) throws IOException {
        // Returns the server's copy parsed from the response, not the event passed in.
        return GoogleEvent.fromJson(parseObject(doPost(basePath, event.toJson())));
    }

}
