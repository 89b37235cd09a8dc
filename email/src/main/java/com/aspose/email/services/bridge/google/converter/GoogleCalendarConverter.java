package com.aspose.email.services.bridge.google.converter;

import com.aspose.email.Appointment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.services.google.calendar.model.GoogleAttendee;
import com.aspose.email.services.google.calendar.model.GoogleEvent;
import com.aspose.email.services.google.calendar.model.GoogleEventDateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Converts between Google Calendar API models ({@link GoogleEvent})
 * and Aspose.Email models ({@link Appointment}).
 */
public final class GoogleCalendarConverter
{
    private GoogleCalendarConverter() {}

    /**
     * Converts a Google Calendar event to an Aspose {@link Appointment}.
     *
     * @param event Google Calendar event (must not be null)
     * @return populated Appointment
     */
    public static Appointment toAppointment(GoogleEvent event)
    {
        if (event == null) throw new IllegalArgumentException("event must not be null");

        // Each value is null when absent or unparseable; the constructor call below substitutes
        // the current time.
        Date startDate = parseEventTime(event.getStart());
        Date endDate = parseEventTime(event.getEnd());

        // Organizer
        MailAddress organizer = null;
        if (event.getOrganizerEmail() != null && !event.getOrganizerEmail().isEmpty())
        {
            String name = event.getOrganizerDisplayName();
            if (name != null && !name.isEmpty())
                organizer = new MailAddress(event.getOrganizerEmail(), name);
            else
                organizer = new MailAddress(event.getOrganizerEmail());
        }

        // Attendees
        MailAddressCollection required = new MailAddressCollection();
        // Every attendee is placed in the required list, and entries without an email are dropped.
        // getAttendees() must not be null.
        for (GoogleAttendee attendee : event.getAttendees())
        {
            if (attendee.getEmail() != null && !attendee.getEmail().isEmpty())
            {
                String name = attendee.getDisplayName();
                if (name != null && !name.isEmpty())
                    required.addMailAddress(new MailAddress(attendee.getEmail(), name));
                else
                    required.addMailAddress(new MailAddress(attendee.getEmail()));
            }
        }

        // Location is never passed to the constructor as null.
        String location = event.getLocation() != null ? event.getLocation() : "";

        Appointment appt = new Appointment(
                location,
                startDate != null ? startDate : new Date(),
                endDate != null ? endDate : new Date(),
                organizer,
                required);

        if (event.getSummary() != null)
            appt.setSummary(event.getSummary());
        if (event.getDescription() != null)
            appt.setDescription(event.getDescription());

        return appt;
    }

    /**
     * Converts an Aspose {@link Appointment} to a Google Calendar event draft.
     *
     * @param appt appointment to convert (must not be null)
     * @return populated GoogleEvent
     */
    public static GoogleEvent toDraft(Appointment appt)
    {
        if (appt == null) throw new IllegalArgumentException("appt must not be null");

        GoogleEvent event = new GoogleEvent();

        if (appt.getSummary() != null)
            event.setSummary(appt.getSummary());
        if (appt.getDescription() != null)
            event.setDescription(appt.getDescription());
        if (appt.getLocation() != null)
            event.setLocation(appt.getLocation());

        if (appt.getStartDate() != null)
            event.setStart(new GoogleEventDateTime(formatUtcDateTime(appt.getStartDate()), "UTC"));
        if (appt.getEndDate() != null)
            event.setEnd(new GoogleEventDateTime(formatUtcDateTime(appt.getEndDate()), "UTC"));

        // Attendees
        if (appt.getAttendees() != null)
        {
            List<GoogleAttendee> attendees = new ArrayList<GoogleAttendee>();
            // Every attendee is copied, including ones with an empty address. A display name is
            // set only when it is non-empty.
            for (MailAddress addr : appt.getAttendees())
            {
                GoogleAttendee attendee = new GoogleAttendee();
                attendee.setEmail(addr.getAddress());
                if (addr.getDisplayName() != null && !addr.getDisplayName().isEmpty())
                    attendee.setDisplayName(addr.getDisplayName());
                attendees.add(attendee);
            }
            event.setAttendees(attendees);
        }

        return event;
    }

    // ---- Helpers ----

    /**
     * Parses a Google Calendar date-time value.
     * Handles both ISO 8601 dateTime (with timezone) and all-day date-only values.
     *
     * @param dt Google DateTime wrapper
     * @return parsed Date, or {@code null} if not present
     */
    private static Date parseEventTime(GoogleEventDateTime dt)
    {
        if (dt == null) return null;

        // Prefer dateTime (RFC 3339 with timezone offset)
        if (dt.getDateTime() != null && !dt.getDateTime().isEmpty())
        {
            try
            {
                // RFC 3339: 2024-01-15T10:00:00+05:00 or 2024-01-15T10:00:00Z
                String rfc3339 = dt.getDateTime();
                if (rfc3339.endsWith("Z"))
                {
                    // 'Z' is matched as a literal, so the formatter's zone must be set to UTC for
                    // the instant to be correct.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return sdf.parse(rfc3339);
                }
                else
                {
                    // XXX reads offsets such as +05:00, so the result is an absolute instant
                    // whatever the default zone is.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    return sdf.parse(rfc3339);
                }
            }
            catch (Exception e)
            {
                // Fall through to date-only
            }
        }

        // All-day event: date-only (YYYY-MM-DD)
        if (dt.getDate() != null && !dt.getDate().isEmpty())
        {
            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // An all-day date resolves to midnight UTC of that day.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(dt.getDate());
            }
            catch (Exception e)
            {
                return null;
            }
        }

        return null;
    }

    /**
     * Formats a Date as an ISO 8601 UTC date-time string (YYYY-MM-DDTHH:mm:ssZ).
     *
     * @param date date to format
     * @return formatted string
     */
    private static String formatUtcDateTime(Date date)
    {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
}
