/*
 * Maps the neutral calendar operations onto the Google Calendar events API for one calendar, fixed
 * at construction. Listing translates the filter into time bounds and a page size, reads one page
 * and converts each event into an Appointment. Get, update and delete address a single event by id
 * within that same calendar, while create and update first turn the Appointment into a draft
 * event. Client failures are rethrown as a RuntimeException with the cause attached.
 */
package com.aspose.email.services.bridge.google.bridge;

import com.aspose.email.Appointment;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.google.converter.GoogleCalendarConverter;
import com.aspose.email.services.bridge.google.filter.GoogleCalendarFilterTranslator;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.calendar.client.CalendarClient;
import com.aspose.email.services.google.calendar.model.GoogleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges {@link ICalendarService} to {@link CalendarClient}.
 *
 * <p>The {@link #calendarId} field lets callers target a secondary calendar;
 * the default is {@code "primary"}.</p>
 */
public final class GoogleCalendarBridge implements ICalendarService {

    private final CalendarClient calendarClient;
    /**
     * Never null after construction, because a null argument falls back to "primary". As a result,
     * every request is scoped to exactly one calendar.
     */
    private final String calendarId;

    /**
     * Creates a bridge targeting the primary calendar.
     *
     * @param client   non-null {@link CalendarClient}
     */
    public GoogleCalendarBridge(final CalendarClient client) {
        // Delegates so that the null check and the default calendar live in one constructor.
        this(client, "primary");
    }

    /**
     * Creates a bridge targeting a specific calendar.
     *
     * @param client     non-null {@link CalendarClient}
     * @param calendarId calendar ID, or {@code null} for the primary calendar
     */
    public GoogleCalendarBridge(final CalendarClient client, final String calendarId) {
        if (client == null) {
            throw new IllegalArgumentException("client must not be null");
        }
        this.calendarClient = client;
        // Both new GoogleCalendarBridge(c) and new GoogleCalendarBridge(c, null) end up targeting
        // "primary".
        this.calendarId = calendarId != null ? calendarId : "primary";
    }

    @Override
    public List<Appointment> listEvents(final CalendarQueryFilter filter) throws Exception {
        final String timeMin = GoogleCalendarFilterTranslator.toTimeMin(filter);
        final String timeMax = GoogleCalendarFilterTranslator.toTimeMax(filter);
        final int maxResults = GoogleCalendarFilterTranslator.toMaxResults(filter);
        // With a null filter no page token is sent, so the first page of events is fetched.
        final String pageToken = filter != null ? filter.getPageToken() : null;
        final GooglePagedResult<GoogleEvent> page;
        // Only the list call is wrapped. A failure while converting the returned items in the loop
        // below propagates unwrapped.
        try {
            page = calendarClient.events(calendarId).listPaged(timeMin, timeMax, maxResults, pageToken);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to list calendar events", e);
        }
        final List<Appointment> results = new ArrayList<Appointment>();
        for (final GoogleEvent item : page.getItems()) {
            results.add(GoogleCalendarConverter.toAppointment(item));
        }
        return results;
    }

    @Override
    public Appointment getEvent(final String id) throws Exception {
        try {
            // The id is looked up within the configured calendar only; an event that exists in
            // another calendar is not found here.
            final GoogleEvent item = calendarClient.events(calendarId, id).get();
            return GoogleCalendarConverter.toAppointment(item);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to get calendar event id=" + id, e);
        }
    }

    @Override
    public String createEvent(final Appointment appointment) throws Exception {
        try {
            final GoogleEvent draft = GoogleCalendarConverter.toDraft(appointment);
            final GoogleEvent created = calendarClient.events(calendarId).create(draft);
            // Returns the server-assigned id of the new event, or null when the client returns no
            // event.
            return created != null ? created.getId() : null;
        } catch (final Exception e) {
            throw new RuntimeException("Failed to create calendar event", e);
        }
    }

    @Override
    public void updateEvent(final String id, final Appointment appointment) throws Exception {
        try {
            final GoogleEvent draft = GoogleCalendarConverter.toDraft(appointment);
            // The draft is rebuilt from the whole Appointment on every call and sent for the given
            // id.
            calendarClient.events(calendarId, id).update(draft);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to update calendar event id=" + id, e);
        }
    }

    @Override
    public void deleteEvent(final String id) throws Exception {
        try {
            calendarClient.events(calendarId, id).delete();
        } catch (final Exception e) {
            throw new RuntimeException("Failed to delete calendar event id=" + id, e);
        }
    }
}
