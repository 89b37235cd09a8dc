/*
 * Adapts the calendar service contract to an EWS client. Each operation reaches the calendar
 * sub-client of the one injected EwsClient, makes a single remote call, and converts between EWS
 * appointment models and Appointment with EwsCalendarConverter. A failed remote call is rethrown
 * as a RuntimeException that names the operation and, where one is given, the event id, with the
 * original exception kept as the cause.
 */
package com.aspose.email.services.bridge.ews.bridge;

import com.aspose.email.Appointment;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.ews.converter.EwsCalendarConverter;
import com.aspose.email.services.ews.client.EwsClient;
import com.aspose.email.services.ews.client.model.EwsAppointment;
import com.aspose.email.services.ews.client.model.EwsAppointmentDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * ICalendarService implementation backed by Microsoft Exchange Web Services (EWS).
 *
 * All EWS API calls use {@link EwsCalendarConverter} for domain type conversion.
 */
public final class EwsCalendarBridge implements ICalendarService {
    private final EwsClient client;

    /**
     * A null client is rejected here, so no operation can later fail with a NullPointerException
     * on the field.
     */
    public EwsCalendarBridge(EwsClient client) {
        if (client == null) throw new IllegalArgumentException("client must not be null");
        this.client = client;
    }

    /**
     * Events are requested for the window from the filter's start to its end. Each event is
     * converted, and any event the converter maps to null is dropped, so the list may be shorter
     * than the response. Conversion runs outside the try, so a converter exception reaches the
     * caller unwrapped.
     */
    @Override
    public List<Appointment> listEvents(CalendarQueryFilter filter) throws Exception {
        List<EwsAppointment> response;
        try {
            response = client.calendar().events(filter.getStart(), filter.getEnd());
        } catch (Exception e) {
            throw new RuntimeException("Failed to list calendar events", e);
        }

        List<Appointment> result = new ArrayList<Appointment>();
        for (EwsAppointment a : response) {
            Appointment converted = EwsCalendarConverter.toAppointment(a);
            if (converted != null) result.add(converted);
        }
        return result;
    }

    /**
     * The fetch and the conversion share one try, so a converter exception is also reported as a
     * failed get. A null from the converter is returned as is.
     */
    @Override
    public Appointment getEvent(String eventId) throws Exception {
        try {
            EwsAppointment a = client.calendar().event(eventId).get();
            return EwsCalendarConverter.toAppointment(a);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get calendar event id=" + eventId, e);
        }
    }

    @Override
    public String createEvent(Appointment event) throws Exception {
        // The draft is built before any remote call, so an Appointment the converter cannot map
        // fails without contacting EWS.
        EwsAppointmentDraft draft = EwsCalendarConverter.toDraft(event);
        if (draft == null) throw new RuntimeException("Failed to convert Appointment to EwsAppointmentDraft");

        // The created event's id is not returned by the client
        String createdId = "";
        try {
            client.calendar().create(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create calendar event", e);
        }
        return createdId;
    }

    @Override
    public void updateEvent(String eventId, Appointment event) throws Exception {
        throw new UnsupportedOperationException("updateEvent is not yet implemented for EWS bridge");
    }

    @Override
    public void deleteEvent(String eventId) throws Exception {
        try {
            client.calendar().event(eventId).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete calendar event id=" + eventId, e);
        }
    }
}
