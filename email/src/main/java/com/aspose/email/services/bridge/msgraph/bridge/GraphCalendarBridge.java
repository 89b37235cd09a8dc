/*
 * Implements calendar operations for a Microsoft Graph user by converting between Appointment and
 * GraphEvent with GraphCalendarConverter and calling the Graph user client. Each operation first
 * resolves its target through userClient, which picks a named user when a principal name is set
 * and the signed-in user otherwise. Any exception from conversion or from the Graph call is
 * rethrown as a RuntimeException whose message names the operation and, for single-event calls,
 * the event id.
 */
package com.aspose.email.services.bridge.msgraph.bridge;

import com.aspose.email.Appointment;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.msgraph.converter.GraphCalendarConverter;
import com.aspose.email.services.msgraph.api.UserClient;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * {@link ICalendarService} implementation backed by MS Graph.
 *
 * <p>Delegates to {@link MsGraphClient#me()} or
 * {@link MsGraphClient#users(String)} depending on whether an explicit
 * user principal was provided.</p>
 */
public final class GraphCalendarBridge implements ICalendarService {

    private final MsGraphClient client;
    private final String userPrincipalName;

    /**
     * Creates a bridge using the default authenticated user.
     *
     * @param client authenticated {@link MsGraphClient}
     */
    public GraphCalendarBridge(MsGraphClient client) {
        this(client, null);
    }

    /**
     * Creates a bridge targeting a specific user's mailbox. Pass {@code null}
     * for the authenticated user.
     *
     * @param client            authenticated {@link MsGraphClient}
     * @param userPrincipalName user UPN, or {@code null} for the authenticated user
     */
    public GraphCalendarBridge(MsGraphClient client, String userPrincipalName) {
        this.client = client;
        this.userPrincipalName = userPrincipalName;
    }

    /**
     * The user client is resolved on every call rather than cached; an empty principal name is
     * treated like null and selects the signed-in user.
     */
    private UserClient userClient() {
        return userPrincipalName != null && !userPrincipalName.isEmpty()
                ? client.users(userPrincipalName)
                : client.me();
    }

    @Override
    public List<Appointment> listEvents(CalendarQueryFilter filter) throws Exception {
        try {
            // Creating a new formatter per call keeps a SimpleDateFormat from being shared between
            // calls. Forcing UTC makes the literal Z suffix correct, so midnight in a UTC+2 zone
            // is sent as 22:00:00Z of the previous day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A null filter, or a null start or end, fails here and surfaces as the wrapped
            // RuntimeException.
            String start = sdf.format(filter.getStart());
            String end = sdf.format(filter.getEnd());

            List<GraphEvent> events = userClient().calendarView(start, end);
            List<Appointment> result = new ArrayList<Appointment>();
            // The limit is applied locally after the whole range has been fetched: with max 10 and
            // 25 events, 10 are converted, and a max of 0 or less keeps all of them.
            int max = filter.getMaxResults();
            for (int i = 0; i < events.size(); i++) {
                if (max > 0 && i >= max) break;
                result.add(GraphCalendarConverter.toAppointment(events.get(i)));
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list calendar events via MS Graph", e);
        }
    }

    @Override
    public Appointment getEvent(String id) throws Exception {
        try {
            GraphEvent event = userClient().calendar().events(id).get();
            // A null event from the client is returned as null instead of being converted.
            if (event == null) return null;
            return GraphCalendarConverter.toAppointment(event);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get calendar event via MS Graph: " + id, e);
        }
    }

    @Override
    public String createEvent(Appointment appointment) throws Exception {
        try {
            GraphEvent draft = GraphCalendarConverter.toDraft(appointment);
            GraphEvent created = userClient().calendar().events().create(draft);
            // Returns the id that Graph assigned, or null when the create call returns no object.
            return created != null ? created.getId() : null;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create calendar event via MS Graph", e);
        }
    }

    @Override
    public void updateEvent(String id, Appointment appointment) throws Exception {
        try {
            GraphEvent draft = GraphCalendarConverter.toDraft(appointment);
            userClient().calendar().events(id).update(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to update calendar event via MS Graph: " + id, e);
        }
    }

    @Override
    public void deleteEvent(String id) throws Exception {
        try {
            userClient().calendar().events(id).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete calendar event via MS Graph: " + id, e);
        }
    }
}
