package com.aspose.email.services.google.calendar.client;

import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.calendar.api.EventClient;
import com.aspose.email.services.google.calendar.api.EventsClient;

/**
 * Entry point for Google Calendar REST API (v3) requests.
 */
public final class CalendarClient extends BaseGoogleClient {
    private CalendarClient(Builder builder) {
        super(builder);
    }

    /** The events of one calendar ("primary" for the account's main calendar). */
    public EventsClient events(String calendarId) {
        // The ids are put into the path as given, with no encoding.
        return new EventsClient(this, "/calendar/v3/calendars/" + calendarId + "/events");
    }

    /** One event of one calendar. */
    public EventClient events(String calendarId, String eventId) {
        return new EventClient(this, "/calendar/v3/calendars/" + calendarId + "/events/" + eventId);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends BaseGoogleClient.Builder<Builder> {
        public Builder() {
            super("https://www.googleapis.com");
        }

        public CalendarClient build() {
            configure();
            return new CalendarClient(this);
        }
    }
}
