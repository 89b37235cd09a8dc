/*
 * Wraps one calendar item, identified by its EWS ID string, with get, delete and cancel operations
 * against a shared ExchangeService. Each call parses the stored ID afresh, binds the appointment
 * through the service and acts on it, so the instance holds no item state beyond the ID. Exchange
 * exceptions pass through unchanged, and any other failure is wrapped in a ServiceLocalException
 * that names the ID.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsAppointment;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.PropertySet;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Appointment;
import com.aspose.email.services.ews.property.complex.ItemId;

/**
 * Client scoped to a single appointment in the calendar.
 */
public final class EwsAppointmentClient {
    private final ExchangeService service;
    private final String itemId;

    /**
     * Package-private; instances come from EwsCalendarClient.event, and the ID is not checked
     * until a method runs.
     */
    EwsAppointmentClient(ExchangeService service, String itemId) {
        this.service = service;
        this.itemId = itemId;
    }

    /** Retrieves this appointment as an {@link EwsAppointment}. */
    public EwsAppointment get() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // Uses the attendee variant of the mapper, unlike the calendar listing, which maps
            // found items with toAppointment.
            return EwsModelMapper.toAppointmentWithAttendees(
                Appointment.bind(service, id, PropertySet.getFirstClassProperties()));
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to get appointment id=" + itemId, e);
        }
    }

    /** Deletes this appointment (moves to the deleted items folder) and sends cancellations to all attendees. */
    public void delete() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // Binds with no property set before deleting. The delete moves the item to Deleted
            // Items and sends cancellations to every attendee, keeping a copy.
            Appointment.bind(service, id)
                .delete(com.aspose.email.services.ews.core.enumeration.service.DeleteMode.MoveToDeletedItems,
                        com.aspose.email.services.ews.core.enumeration.service.SendCancellationsMode.SendToAllAndSaveCopy);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to delete appointment id=" + itemId, e);
        }
    }

    /** Cancels this meeting with the given cancellation message. */
    public void cancel(String cancellationMessage) throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // The message text is handed to cancelMeeting exactly as given.
            Appointment.bind(service, id).cancelMeeting(cancellationMessage);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to cancel meeting id=" + itemId, e);
        }
    }
}
