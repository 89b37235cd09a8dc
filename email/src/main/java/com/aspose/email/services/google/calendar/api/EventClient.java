/*
 * Works on one event resource whose path is basePath, using the BaseGoogleApiClient helpers for
 * GET, PUT, PATCH and DELETE. Each read or write parses the JSON reply into a GoogleEvent, so
 * update and patch return the event as the server answered it. instancesPaged lists occurrences
 * under basePath + "/instances" with optional filters. getIcs returns the alt=media body as text.
 */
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
 * REST client for operations on a single calendar event.
 */
public final class EventClient extends BaseGoogleApiClient {

    public EventClient(BaseGoogleClient client, String basePath) {
        super(client, basePath);
    }

    /** GET the event. */
    public GoogleEvent get() throws IOException {
        return GoogleEvent.fromJson(parseObject(doGet(basePath)));
    }

    /** PUT the event — full replace. */
    public GoogleEvent update(GoogleEvent event) throws IOException {
        // update and patch send the same full toJson body; only the HTTP method differs between
        // them.
        return GoogleEvent.fromJson(parseObject(doPut(basePath, event.toJson())));
    }

    /** PATCH the event — partial update. */
    public GoogleEvent patch(GoogleEvent event) throws IOException {
        return GoogleEvent.fromJson(parseObject(doPatch(basePath, event.toJson())));
    }

    /** DELETE the event. */
    public void delete() throws IOException {
        doDelete(basePath);
    }

    /** GET the event's instances (first page). */
    public List<GoogleEvent> instances(String timeMin, String timeMax) throws IOException {
        // Passes 0 for maxResults and a null page token, and discards the next page token, so only
        // the first page is returned.
        return instancesPaged(timeMin, timeMax, 0, null).getItems();
    }

    public GooglePagedResult<GoogleEvent> instancesPaged(String timeMin, String timeMax,
            int maxResults, String pageToken) throws IOException {
        String path = basePath + "/instances";
        // Parameters are appended in a fixed order to the instances path; appendParam decides how
        // null bounds and a zero page size end up in the query.
        path = appendParam(path, "timeMin",    timeMin);
        path = appendParam(path, "timeMax",    timeMax);
        path = appendParam(path, "maxResults", maxResults);
        path = appendParam(path, "pageToken",  pageToken);
        HttpResponse response = doGet(path);
        GooglePagedResult<ContactSourceEntry> raw = parsePagedResult(response, "items");
        List<GoogleEvent> items = new ArrayList<>();
        for (ContactSourceEntry json : raw.getItems()) items.add(GoogleEvent.fromJson(json));
        return new GooglePagedResult<>(items, raw.getNextPageToken());
    }

    /** GET the event with alt=media — returns the response body as a string. */
    public String getIcs() throws IOException {
        // The body is returned as text without JSON parsing, unlike every other method here.
        HttpResponse response = doGet(basePath + "?alt=media");
        return response.getBodyAsString();
    }
}
