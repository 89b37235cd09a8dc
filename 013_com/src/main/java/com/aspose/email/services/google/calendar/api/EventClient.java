package com.aspose.email.services.google.calendar.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.model.GoogleEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub-client for a specific event.
 *
 * <ul>
 *   <li>Get      -- {@code GET {basePath}}</li>
 *   <li>Update   -- {@code PUT {basePath}}</li>
 *   <li>Patch    -- {@code PATCH {basePath}}</li>
 *   <li>Delete   -- {@code DELETE {basePath}}</li>
 *   <li>Instances-- {@code GET {basePath}/instances}</li>
 *   <li>ICS      -- {@code GET {basePath}?alt=media}</li>
 * </ul>
 */
public final class EventClient extends BaseGoogleApiClient {

    /** Constructs EventClient with the supplied configuration. */
    public EventClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    // ── Get ───────────────────────────────────────────────────────────────────

    /**
     * Returns the specified event.
     * Equivalent to Google's {@code events:get} method.
     *
     * @return matching event
     */
    public GoogleEvent get() throws IOException {
        // basePath already names the event, so no id is added here.
        return GoogleEvent.fromJson(parseObject(doGet(basePath)));
    }

    // ── Update ────────────────────────────────────────────────────────────────

    /**
     * Updates an existing event (full replacement).
     * Equivalent to Google's {@code events:update} method.
     *
     * @return updated event
     */
    public GoogleEvent update(GoogleEvent event) throws IOException {
        // Sends the full JSON of event with PUT. The result is the server's copy parsed from the
        // response, not the object passed in.
        return GoogleEvent.fromJson(parseObject(doPut(basePath, event.toJson())));
    }

    // ── Patch ─────────────────────────────────────────────────────────────────

    /**
     * Updates an event via partial modification (PATCH semantics).
     * Equivalent to Google's {@code events:patch} method.
     *
     * @return updated event
     */
    public GoogleEvent patch(GoogleEvent event) throws IOException {
        // Same body as update but sent with PATCH, so only fields present in the JSON are meant to
        // change.
        return GoogleEvent.fromJson(parseObject(doPatch(basePath, event.toJson())));
    }

    // ── Delete ────────────────────────────────────────────────────────────────

    /**
     * Deletes an event.
     * Equivalent to Google's {@code events:delete} method.
     */
    public void delete() throws IOException {
        // The response body is ignored. A failure still arrives as an exception from execute.
        doDelete(basePath);
    }

    // ── Instances ─────────────────────────────────────────────────────────────

    /** Returns instances of the specified recurring event. */
    public List<GoogleEvent> instances(String timeMin, String timeMax) throws IOException {
        // Returns only the first page, at the server's default page size, since 0 leaves
        // maxResults out.
        return instancesPaged(timeMin, timeMax, 0, null).getItems();
    }

    /** Returns one page of instances of the specified recurring event. */
    public GooglePagedResult<GoogleEvent> instancesPaged(
            String timeMin, String timeMax, int maxResults, String pageToken) throws IOException {
        // The first parameter appended adds "?", and the rest add "&".
        String path = basePath + "/instances";
        path = appendParam(path, "timeMin",    timeMin);
        path = appendParam(path, "timeMax",    timeMax);
        // 0 or less leaves maxResults out.
        path = appendParam(path, "maxResults", maxResults);
        path = appendParam(path, "pageToken",  pageToken);
        GooglePagedResult<JsonReader> page = parsePagedResult(doGet(path), "items");
        List<GoogleEvent> items = new ArrayList<GoogleEvent>();
        for (JsonReader item : page.getItems()) items.add(GoogleEvent.fromJson(item));
        return new GooglePagedResult<GoogleEvent>(items, page.getNextPageToken());
    }

    // ── ICS ───────────────────────────────────────────────────────────────────

    /**
     * Returns the event's media content ({@code alt=media}) as a string.
     *
     * @return response body for the event
     */
    public String getIcs() throws IOException {
        // '?' is appended directly, so basePath must not already hold a query string. The body is
        // returned as text and is not parsed as JSON.
        HttpResponse response = doGet(basePath + "?alt=media");
        return response.getBodyAsString();
    }

}
