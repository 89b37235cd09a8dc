package com.aspose.email.services.google;

import com.aspose.email.services.google.calendar.client.CalendarClient;
import com.aspose.email.services.google.people.client.PeopleClient;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GoogleEntryClientsTest {

    /** Records the requests and answers each with an empty 200 response. */
    private static final class RecordingHttpClient implements IHttpClient {
        final List<HttpRequest> requests = new ArrayList<HttpRequest>();

        @Override
        public HttpResponse execute(HttpRequest request) {
            requests.add(request);
            return new HttpResponse(200, new HashMap<String, String>(), new byte[0]);
        }

        @Override
        public void close() {
        }
    }

    @Test
    void peopleAndCalendarRequestsGoToTheApiResourcePaths() throws Exception {
        RecordingHttpClient http = new RecordingHttpClient();

        PeopleClient people = PeopleClient.builder().httpClient(http).tokenProvider(() -> "t").build();
        people.people("people/c1").delete();

        CalendarClient calendar = CalendarClient.builder().httpClient(http).tokenProvider(() -> "t").build();
        calendar.events("primary", "e1").delete();

        assertEquals("https://people.googleapis.com/v1/people/c1:deleteContact", http.requests.get(0).getUrl());
        assertEquals("https://www.googleapis.com/calendar/v3/calendars/primary/events/e1", http.requests.get(1).getUrl());
    }
}
