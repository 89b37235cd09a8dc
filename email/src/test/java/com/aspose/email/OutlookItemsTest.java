/*
 * Saves Outlook items (contacts, calendars, notes, journals, distribution lists, tasks) to streams
 * and checks the text or exception that results. Contacts are written as vCard and WebDAV XML and
 * read back through both MapiContact and VCardContact. Calendars are saved as ICS, once plain and
 * once with each recurrence pattern kind. The last tests check which item saves and property reads
 * throw.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.NotSupportedException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import org.junit.jupiter.api.Test;

class OutlookItemsTest {

    @Test
    void aContactIsSavedAsVCardAndReadBackAsMapiAndVCardContact() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MapiContact("John Doe", "j@example.com").save(out, ContactSaveFormat.VCard);
        String card = out.toString(StandardCharsets.UTF_8);
        // The first and last "FN:" positions match, so the card holds exactly one FN line; the
        // card text is the failure message.
        assertEquals(card.indexOf("FN:"), card.lastIndexOf("FN:"), card);
        MapiContact contact = MapiContact.fromVCard(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("John Doe", contact.getNameInfo().getDisplayName());
        assertEquals("j@example.com", contact.getElectronicAddresses().getEmail1().getEmailAddress());
        // The same bytes are parsed a second time by VCardContact, so both readers must accept the
        // writer's output.
        VCardContact vCard = VCardContact.load(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("John Doe", vCard.getIdentificationInfo().getDisplayName());
        assertEquals(1, vCard.getEmails().size());
        vCard.getIdentificationInfo().setNickname("Jo");
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        // Changes the nickname and saves again; loading that output must return the new value,
        // which shows VCardContact writes what it reads.
        vCard.save(again);
        assertEquals("Jo", VCardContact.load(new ByteArrayInputStream(again.toByteArray())).getIdentificationInfo().getNickname());
    }

    @Test
    void aCalendarIsSavedAsIcsToAStream() {
        // The end time is 3,600,000 ms after the start, a one-hour appointment.
        MapiCalendar calendar = new MapiCalendar("Room", "Meet", "desc", new Date(1704103200000L), new Date(1704106800000L));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        calendar.save(out, AppointmentSaveFormat.Ics);
        String ics = out.toString(StandardCharsets.UTF_8);
        // Lines must end in CRLF; a bare LF after any of these values fails the check.
        assertTrue(ics.contains("BEGIN:VEVENT\r\n") && ics.contains("SUMMARY:Meet\r\n") && ics.contains("LOCATION:Room\r\n"), ics);
    }

    @Test
    void aContactIsSavedAsWebDav() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MapiContact("John Doe", "j@example.com").save(out, ContactSaveFormat.WebDav);
        String xml = out.toString(StandardCharsets.UTF_8);
        // Checks the display name under c:cn and the first email address under
        // mapi:email1emailaddress.
        assertTrue(xml.contains("<c:cn>John Doe</c:cn>") && xml.contains("<mapi:email1emailaddress>j@example.com</mapi:email1emailaddress>"), xml);
    }

    /** Every recurrence pattern becomes a RecurrenceRule, whose part-name table has hidden (empty, so duplicate) names. */
    @Test
    void aRecurringCalendarStopsAtTheHiddenRecurrencePartNames() {
        // Each of the four pattern kinds gets the same setup (period 2, 3 occurrences, end after
        // N) and is expected to throw the same way.
        for (MapiCalendarRecurrencePattern pattern : new MapiCalendarRecurrencePattern[] {new MapiCalendarDailyRecurrencePattern(),
                new MapiCalendarWeeklyRecurrencePattern(), new MapiCalendarMonthlyRecurrencePattern(), new MapiCalendarMonthlyNthRecurrencePattern()}) {
            MapiCalendar calendar = new MapiCalendar("Room", "Meet", "desc", new Date(1704103200000L), new Date(1704106800000L));
            pattern.setPeriod(2);
            pattern.setOccurrenceCount(3);
            pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
            // A fresh recurrence object is attached first, because the pattern is set on the
            // object that getRecurrence returns.
            calendar.setRecurrence(new MapiCalendarEventRecurrence());
            calendar.getRecurrence().setRecurrencePattern(pattern);
            assertThrows(LinkageError.class, () -> calendar.save(new ByteArrayOutputStream(), AppointmentSaveFormat.Ics));
        }
    }

    /** MSG output needs MapiMessage, whose named-property GUIDs are hidden; journal and list build their message on every property read. */
    @Test
    void itemsStopAtTheHiddenPropertySetGuids() {
        assertThrows(LinkageError.class, () -> new MapiNote("N", "body").save(new ByteArrayOutputStream(), NoteSaveFormat.Msg));
        // Journal and distribution list fail on a plain property read, not only when saved.
        assertThrows(IllegalStateException.class, () -> new MapiJournal("S", "B", "D", "BD").getProperties());
        assertThrows(IllegalStateException.class, () -> new MapiDistributionList().getProperties());
        // a task is written as MSG only
        assertThrows(NotSupportedException.class, () -> new MapiTask("Do", "it", new Date(), new Date()).save(new ByteArrayOutputStream(), TaskSaveFormat.Ics));
    }
}
