package com.aspose.email.services.bridge.common.service;

import com.aspose.email.Appointment;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;

import java.util.List;

/**
 * Unified calendar service abstraction.
 */
public interface ICalendarService {

    List<Appointment> listEvents(CalendarQueryFilter filter) throws Exception;

    /**
     * eventId is the provider id returned by createEvent.
     */
    Appointment getEvent(String eventId) throws Exception;

    /** @return provider event id of the newly created event. */
    String createEvent(Appointment event) throws Exception;

    void updateEvent(String eventId, Appointment event) throws Exception;

    void deleteEvent(String eventId) throws Exception;
}
