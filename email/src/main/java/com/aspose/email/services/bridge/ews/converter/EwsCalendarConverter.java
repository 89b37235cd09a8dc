/*
 * Translates calendar items in both directions between EWS appointment models and Aspose
 * Appointment objects through two static methods that share no state. toAppointment fills gaps in
 * the EWS data with defaults before building the Appointment, while toDraft copies only the
 * populated fields into a fluent draft. Both return null for null input and also when any step
 * throws, so callers cannot tell a missing input from a failed conversion.
 */
package com.aspose.email.services.bridge.ews.converter;

import com.aspose.email.Appointment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.services.ews.client.model.EwsAppointment;
import com.aspose.email.services.ews.client.model.EwsAppointmentDraft;
import com.aspose.email.services.ews.client.model.EwsEmailAddress;

import java.util.Date;
import java.util.List;

/**
 * Converter between EWS client models and Aspose Calendar models.
 */
public final class EwsCalendarConverter {

    private EwsCalendarConverter() { }

    /**
     * Converts EWS appointment to Aspose Appointment.
     */
    public static Appointment toAppointment(final EwsAppointment ewsAppt) {
        if (ewsAppt == null) return null;
        try {
            // A missing start falls back to the current time and a missing end falls back to the
            // start, so an item with neither becomes a zero-length appointment at the moment of
            // conversion. Location falls back to an empty string for the Appointment constructor.
            Date startDate = ewsAppt.getStart() != null ? ewsAppt.getStart() : new Date();
            Date endDate = ewsAppt.getEnd() != null ? ewsAppt.getEnd() : startDate;
            String location = ewsAppt.getLocation() != null ? ewsAppt.getLocation() : "";

            MailAddress organizer = null;
            if (ewsAppt.getOrganizer() != null && ewsAppt.getOrganizer().getAddress() != null) {
                EwsEmailAddress org = ewsAppt.getOrganizer();
                // An empty name is treated like a missing one, so the single-argument constructor
                // is used instead of attaching a blank display name.
                if (org.getName() != null && !org.getName().isEmpty()) {
                    organizer = new MailAddress(org.getAddress(), org.getName());
                } else {
                    organizer = new MailAddress(org.getAddress());
                }
            }

            MailAddressCollection attendees = new MailAddressCollection();
            // Only required attendees are read, and null entries or entries without an address are
            // skipped rather than failing the conversion.
            List<EwsEmailAddress> attendeeList = ewsAppt.getRequiredAttendees();
            if (attendeeList != null) {
                for (EwsEmailAddress att : attendeeList) {
                    if (att != null && att.getAddress() != null) {
                        if (att.getName() != null && !att.getName().isEmpty()) {
                            attendees.addMailAddress(new MailAddress(att.getAddress(), att.getName()));
                        } else {
                            attendees.addMailAddress(new MailAddress(att.getAddress()));
                        }
                    }
                }
            }

            Appointment appointment = new Appointment(location, startDate, endDate, organizer, attendees);
            if (ewsAppt.getSubject() != null) {
                appointment.setSummary(ewsAppt.getSubject());
            }
            if (ewsAppt.getBody() != null) {
                appointment.setDescription(ewsAppt.getBody());
            }
            return appointment;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts Aspose Appointment to EWS appointment draft.
     */
    public static EwsAppointmentDraft toDraft(final Appointment appt) {
        if (appt == null) return null;
        try {
            // Subject, start and end are passed through unconditionally, even when null, whereas
            // location and description below are set only when non-empty.
            EwsAppointmentDraft draft = new EwsAppointmentDraft()
                    .subject(appt.getSummary())
                    .start(appt.getStartDate())
                    .end(appt.getEndDate());

            if (appt.getLocation() != null && !appt.getLocation().isEmpty()) {
                draft.location(appt.getLocation());
            }
            if (appt.getDescription() != null && !appt.getDescription().isEmpty()) {
                draft.bodyText(appt.getDescription());
            }

            MailAddressCollection attendees = appt.getAttendees();
            if (attendees != null) {
                // Each attendee goes out as a required attendee by address alone, so display names
                // from the Appointment are not carried into the draft.
                for (Object att : attendees) {
                    MailAddress addr = (MailAddress) att;
                    if (addr != null && addr.getAddress() != null) {
                        draft.requiredAttendee(addr.getAddress());
                    }
                }
            }

            return draft;
        } catch (Exception e) {
            return null;
        }
    }
}
