package com.aspose.email.services.google.calendar.api;

import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.model.GoogleCalendar;

import java.io.IOException;

/**
 * Sub-client for a specific calendar.
 *
 * <ul>
 *   <li>Get    -- {@code GET {basePath}}</li>
 *   <li>Update -- {@code PUT {basePath}}</li>
 *   <li>Delete -- {@code DELETE {basePath}}</li>
 * </ul>
 */
public final class SingleCalendarClient extends BaseGoogleApiClient {

    /** Constructs SingleCalendarClient with the supplied configuration. */
    public SingleCalendarClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    /**
     * Returns metadata for a single calendar.
     * Equivalent to Google's {@code calendars:get} method.
     *
     * @return the calendar
     */
    public GoogleCalendar get() throws IOException {
        // basePath already points at one calendar, so no id is added here.
        return GoogleCalendar.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates metadata for a calendar.
     * Equivalent to Google's {@code calendars:update} method.
     *
     * @return the updated calendar
     */
    public GoogleCalendar update(GoogleCalendar calendar) throws IOException {
        return GoogleCalendar.fromJson(parseObject(doPut(basePath, calendar.toJson())));
    }

    /**
     * Deletes a calendar.
     * Equivalent to Google's {@code calendars:delete} method.
     */
    public void delete() throws IOException {
        // The response body is ignored. Errors still arrive as exceptions from execute.
        doDelete(basePath);
    }

    /** Returns an {@link EventsClient} scoped to this calendar. */
    public EventsClient events() {
        // Example: basePath "calendars/abc" gives "calendars/abc/events". The new client shares
        // this one's parent client.
        return new EventsClient(googleClient, basePath + "/events");
    }

    /** Returns an {@link EventClient} scoped to the given event of this calendar. */
    public EventClient events(String eventId) {
        // eventId is appended without URL encoding, so it must already be valid as a path segment.
        return new EventClient(googleClient, basePath + "/events/" + eventId);
    }

}
