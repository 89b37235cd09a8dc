/*
 * Binds one event id to a calendar service so that get, update and delete all target that event.
 * Each method is one service call. Checked exceptions are wrapped in a RuntimeException naming the
 * event id, and runtime exceptions propagate as they are.
 */
package com.aspose.email.services.unified;

import com.aspose.email.Appointment;
import com.aspose.email.services.bridge.common.service.ICalendarService;

public final class UnifiedEventClient {

    private final ICalendarService service;
    private final String eventId;

    /**
     * Created by UnifiedCalendarClient.event, and the id is not validated here.
     */
    UnifiedEventClient(ICalendarService service, String eventId) {
        this.service = service;
        this.eventId = eventId;
    }

    public Appointment get() {
        try {
            return service.getEvent(eventId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to get event: " + eventId, e);
        }
    }

    /**
     * The stored event id selects the target, and the appointment carries the new content.
     */
    public void update(Appointment appointment) {
        try {
            service.updateEvent(eventId, appointment);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to update event: " + eventId, e);
        }
    }

    public void delete() {
        try {
            service.deleteEvent(eventId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete event: " + eventId, e);
        }
    }
}
