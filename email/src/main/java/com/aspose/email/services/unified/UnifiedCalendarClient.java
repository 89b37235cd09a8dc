/*
 * Wraps a calendar service so callers can list and create appointments or get a client for one
 * event, without handling checked exceptions. Runtime exceptions pass through unchanged, while
 * checked ones are wrapped in a RuntimeException with a message.
 */
package com.aspose.email.services.unified;

import com.aspose.email.Appointment;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.service.ICalendarService;

import java.util.List;

public final class UnifiedCalendarClient {

    private final ICalendarService service;

    /**
     * Package-private, so instances come from code in this package, such as
     * UnifiedMailClient.calendar after its CALENDAR check.
     */
    UnifiedCalendarClient(ICalendarService service) {
        this.service = service;
    }

    public List<Appointment> list(CalendarQueryFilter filter) {
        try {
            return service.listEvents(filter);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list calendar events", e);
        }
    }

    /**
     * No service call happens here, so the event id is only tested when a method on the returned
     * client reaches the service.
     */
    public UnifiedEventClient event(String eventId) {
        return new UnifiedEventClient(service, eventId);
    }

    /**
     * Returns the id string the service yields for the new event.
     */
    public String create(Appointment appointment) {
        try {
            return service.createEvent(appointment);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create calendar event", e);
        }
    }
}
