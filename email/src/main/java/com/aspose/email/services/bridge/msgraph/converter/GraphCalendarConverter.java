/*
 * Converts calendar events between the Graph event model and Appointment in both directions, using
 * two static, stateless entry points. toAppointment fills defaults for missing times, location and
 * organizer address, so the Appointment constructor always gets its arguments. toDraft copies only
 * the fields that are set. Times read from Graph are parsed in the event's own zone id, while
 * times written back are rendered in UTC with a trailing Z. In both directions an address carries
 * a display name only when the name is non-empty.
 */
package com.aspose.email.services.bridge.msgraph.converter;

import com.aspose.email.Appointment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.services.msgraph.model.DateTimeTimeZone;
import com.aspose.email.services.msgraph.model.EmailAddress;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.email.services.msgraph.model.ItemBody;
import com.aspose.email.services.msgraph.model.Recipient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Converts between MS Graph {@link GraphEvent} and Aspose.Email {@link Appointment}.
 */
public final class GraphCalendarConverter {

    /**
     * Static utility only; the private constructor prevents instances.
     */
    private GraphCalendarConverter() {}

    /**
     * Converts a {@link GraphEvent} to an Aspose.Email {@link Appointment}.
     *
     * @param event the Graph event model
     * @return a constructed Appointment
     */
    public static Appointment toAppointment(GraphEvent event) {
        Date start = null;
        Date end = null;

        if (event.getStart() != null) {
            start = parseDateTime(event.getStart());
        }
        if (event.getEnd() != null) {
            end = parseDateTime(event.getEnd());
        }
        // Appointment needs both bounds, so a missing or unparseable start becomes the current
        // time and a missing end collapses to the start, giving a zero-length appointment rather
        // than a null argument.
        if (start == null) start = new Date();
        if (end == null) end = start;

        MailAddress organizer = null;
        if (event.getOrganizer() != null && event.getOrganizer().getEmailAddress() != null) {
            EmailAddress organizerAddress = event.getOrganizer().getEmailAddress();
            // A null organizer address becomes an empty string so MailAddress still receives a
            // string; the organizer stays null only when Graph sent no organizer or no email
            // address.
            String addr = organizerAddress.getAddress() != null ? organizerAddress.getAddress() : "";
            String nm = organizerAddress.getName();
            organizer = (nm != null && !nm.isEmpty())
                    ? new MailAddress(addr, nm)
                    : new MailAddress(addr);
        }

        MailAddressCollection attendees = new MailAddressCollection();
        if (event.getAttendees() != null) {
            for (Recipient r : event.getAttendees()) {
                // Attendees without an address are dropped silently, so the collection can hold
                // fewer entries than the Graph list.
                if (r.getEmailAddress() != null && r.getEmailAddress().getAddress() != null) {
                    String addr = r.getEmailAddress().getAddress();
                    String nm = r.getEmailAddress().getName();
                    if (nm != null && !nm.isEmpty()) {
                        attendees.addMailAddress(new MailAddress(addr, nm));
                    } else {
                        attendees.addMailAddress(new MailAddress(addr));
                    }
                }
            }
        }

        // Location falls back to an empty string because it goes straight into the constructor.
        String location = event.getLocation() != null ? event.getLocation() : "";

        Appointment appt = new Appointment(location, start, end, organizer, attendees);
        // Subject and body are set only when present, otherwise the Appointment keeps its own
        // values; body content is copied as-is whatever its content type.
        if (event.getSubject() != null) {
            appt.setSummary(event.getSubject());
        }
        if (event.getBody() != null && event.getBody().getContent() != null) {
            appt.setDescription(event.getBody().getContent());
        }
        return appt;
    }

    /**
     * Converts an Aspose.Email {@link Appointment} to a {@link GraphEvent} draft
     * suitable for creating an event in MS Graph.
     *
     * @param appt the Appointment to convert
     * @return a GraphEvent ready to pass to the create API
     */
    public static GraphEvent toDraft(Appointment appt) {
        GraphEvent draft = new GraphEvent();
        draft.setSubject(appt.getSummary());

        // Null dates are left out of the draft instead of being sent as nulls.
        if (appt.getStartDate() != null) {
            draft.setStart(formatDateTime(appt.getStartDate()));
        }
        if (appt.getEndDate() != null) {
            draft.setEnd(formatDateTime(appt.getEndDate()));
        }
        draft.setLocation(appt.getLocation());

        // An empty description produces no body at all; a non-empty one is sent as plain text.
        if (appt.getDescription() != null && !appt.getDescription().isEmpty()) {
            ItemBody body = new ItemBody();
            body.setContentType("text");
            body.setContent(appt.getDescription());
            draft.setBody(body);
        }

        if (appt.getOrganizer() != null) {
            draft.setOrganizer(toRecipient(appt.getOrganizer()));
        }

        if (appt.getAttendees() != null && appt.getAttendees().size() > 0) {
            List<Recipient> graphAttendees = new ArrayList<Recipient>();
            Iterator iterator = appt.getAttendees().iterator();
            while (iterator.hasNext()) {
                graphAttendees.add(toRecipient((MailAddress) iterator.next()));
            }
            draft.setAttendees(graphAttendees);
        }

        return draft;
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    private static Date parseDateTime(DateTimeTimeZone dtt) {
        // Returns null on missing input or when no pattern matches, and toAppointment then applies
        // its defaults.
        if (dtt == null || dtt.getDateTime() == null) return null;
        String dateStr = dtt.getDateTime();
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
        };
        // Patterns are tried in order and the first successful parse wins; a ParseException just
        // moves on to the next one. A fresh formatter per attempt keeps SimpleDateFormat, which is
        // not thread-safe, out of shared state.
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p);
                // The wall-clock text is read in the event's zone; without one the JVM default
                // zone applies, and TimeZone.getTimeZone falls back to GMT for an id it does not
                // recognise.
                if (dtt.getTimeZone() != null) {
                    sdf.setTimeZone(TimeZone.getTimeZone(dtt.getTimeZone()));
                }
                return sdf.parse(dateStr);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The zone is fixed to UTC so the literal Z suffix matches the formatted value, and the same
     * UTC id is sent alongside it.
     */
    private static DateTimeTimeZone formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new DateTimeTimeZone(sdf.format(date), "UTC");
    }

    /**
     * A null address gives null; an empty display name gives an address-only recipient.
     */
    private static Recipient toRecipient(MailAddress addr) {
        if (addr == null) return null;
        String name = addr.getDisplayName();
        if (name != null && !name.isEmpty()) {
            return new Recipient(addr.getAddress(), name);
        }
        return new Recipient(addr.getAddress());
    }

}
