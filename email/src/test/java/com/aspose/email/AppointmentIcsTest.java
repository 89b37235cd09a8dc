package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.system.exceptions.FormatException;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class AppointmentIcsTest {

    /**
     * Appointment.load compares each component's BEGIN name with a hidden string, and an Appointment
     * (also the one CalendarWriter writes) needs an organizer whose address parsing looks for hidden
     * encoded-word markers. CalendarReader stops at the same BEGIN check.
     */
    @Test
    void icsLoadAndNewAppointmentsStopAtHiddenStrings() {
        byte[] ics = ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:1\r\nDTSTART:20240101T100000Z\r\n"
                + "DTEND:20240101T110000Z\r\nSUMMARY:Meet\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").getBytes(StandardCharsets.US_ASCII);
        assertThrows(AsposeInvalidDataException.class, () -> Appointment.load(new ByteArrayInputStream(ics)));
        assertThrows(FormatException.class, () -> new MailAddress("a@example.com", "A"));
        assertThrows(AsposeInvalidDataException.class, () -> new CalendarReader(new ByteArrayInputStream(ics)));
    }
}
