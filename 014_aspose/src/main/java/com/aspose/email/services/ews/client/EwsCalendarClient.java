/*
 * Serves the calendar folder: lists appointments within a start/end window, creates new
 * appointments from a draft, and hands out per-item clients that share the same ExchangeService.
 * Listing maps each found appointment to the client model. Creation copies the draft onto a new
 * Appointment, adds attendees, and saves it into the Calendar folder, sending invitations only
 * when attendees exist.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsAppointment;
import com.aspose.email.services.ews.client.model.EwsAppointmentDraft;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Appointment;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.property.complex.MessageBody;
import com.aspose.email.services.ews.search.CalendarView;
import com.aspose.email.services.ews.search.FindItemsResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Client scoped to the calendar (appointments / meetings).
 */
public final class EwsCalendarClient {
    private final ExchangeService service;

    EwsCalendarClient(ExchangeService service) {
        this.service = service;
    }

    /** Returns a calendar event client for the given appointment ID. */
    public EwsAppointmentClient event(String itemId) {
        // No lookup happens here; the ID is parsed and bound only when a method of the returned
        // client runs.
        return new EwsAppointmentClient(service, itemId);
    }

    /**
     * Returns calendar events in the given time window.
     * Uses {@code findAppointments(WellKnownFolderName.Calendar, CalendarView)}.
     */
    public List<EwsAppointment> events(java.util.Date start, java.util.Date end) throws ExchangeException {
        try {
            CalendarView view = new CalendarView(start, end);
            FindItemsResults<Appointment> results =
                service.findAppointments(WellKnownFolderName.Calendar, view);
            List<EwsAppointment> result = new ArrayList<>();
            for (Appointment appt : results.getItems()) {
                // Each item is mapped with toAppointment, not the attendee variant that
                // EwsAppointmentClient.get uses.
                result.add(EwsModelMapper.toAppointment(appt));
            }
            return result;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to list calendar events", e);
        }
    }

    /** Creates a new appointment. */
    public void create(EwsAppointmentDraft draft) throws ExchangeException {
        // Subject, start and end are checked before the try, so a missing one throws an unwrapped
        // IllegalArgumentException. A null draft also fails here, with a NullPointerException.
        if (draft.getSubject() == null) throw new IllegalArgumentException("subject is required");
        if (draft.getStart() == null) throw new IllegalArgumentException("start is required");
        if (draft.getEnd() == null) throw new IllegalArgumentException("end is required");
        try {
            Appointment appt = new Appointment(service);
            appt.setSubject(draft.getSubject());
            appt.setStart(draft.getStart());
            appt.setEnd(draft.getEnd());
            // Location and body are set only when present, so absent draft fields leave the new
            // item untouched.
            if (draft.getLocation() != null) {
                appt.setLocation(draft.getLocation());
            }
            if (draft.getBody() != null) {
                // The draft's HTML flag picks the body type: true gives HTML, false gives plain
                // text.
                com.aspose.email.services.ews.core.enumeration.property.BodyType bodyType =
                    draft.isBodyHtml()
                    ? com.aspose.email.services.ews.core.enumeration.property.BodyType.HTML
                    : com.aspose.email.services.ews.core.enumeration.property.BodyType.Text;
                appt.setBody(new MessageBody(bodyType, draft.getBody()));
            }
            // All-day is always copied from the draft, including false.
            appt.setIsAllDayEvent(draft.isAllDay());
            for (String required : draft.getRequiredAttendees()) {
                appt.getRequiredAttendees().add(required);
            }
            for (String optional : draft.getOptionalAttendees()) {
                appt.getOptionalAttendees().add(optional);
            }
            // Invitations go out if either attendee list is non-empty. For example, no required
            // and one optional attendee still gives SendToAllAndSaveCopy, while two empty lists
            // give SendToNone.
            boolean hasAttendees = !draft.getRequiredAttendees().isEmpty()
                || !draft.getOptionalAttendees().isEmpty();
            com.aspose.email.services.ews.core.enumeration.service.SendInvitationsMode sendMode =
                hasAttendees
                ? com.aspose.email.services.ews.core.enumeration.service.SendInvitationsMode.SendToAllAndSaveCopy
                : com.aspose.email.services.ews.core.enumeration.service.SendInvitationsMode.SendToNone;
            // Saves into the well-known Calendar folder using the chosen invitation mode.
            appt.save(new FolderId(WellKnownFolderName.Calendar), sendMode);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to create appointment", e);
        }
    }
}
