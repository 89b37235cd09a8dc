/*
 * Calls the private calendar-writing preparation step through reflection on a confirmed event with
 * one attendee and an empty Appointment, then checks the event's text.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class CalendarWriterTest {
    @Test
    void cancelledEventKeepsItsAttendeesAndHasOneStatus() throws Exception {
        CalendarContext properties = new CalendarContext();
        properties.add(new SummaryProperty("Review"));
        properties.add(StatusProperty.CONFIRMED);
        properties.add(new SequenceProperty(0));
        properties.add(new AttendeeProperty("mailto:bob@example.com"));
        EventComponent event = new EventComponent(properties);
        // The method is private and static, so it is found by its exact parameter types and
        // invoked with a null receiver.
        Method prepare = CalendarWriter.class.getDeclaredMethod("prepareCalendarComponent", EventComponent.class, Appointment.class);
        prepare.setAccessible(true);
        prepare.invoke(null, event, new Appointment());

        String text = event.toString();
        assertTrue(text.contains("ATTENDEE"), text);
        // The status is replaced, not added beside the old one: the text holds CANCELLED and no
        // CONFIRMED.
        assertTrue(text.contains("STATUS:CANCELLED") && !text.contains("CONFIRMED"), text);
    }
}
