/*
 * Operates on one contact, identified by its EWS ID string, through a shared ExchangeService. The
 * get method binds it with first-class properties and maps it to an EwsContact, and delete binds
 * it and moves it to Deleted Items. Exchange exceptions pass through, and others are wrapped with
 * the ID in the message.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsContact;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.PropertySet;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Contact;
import com.aspose.email.services.ews.property.complex.ItemId;

/**
 * Client scoped to a single contact.
 */
public final class EwsContactClient {
    private final ExchangeService service;
    private final String itemId;

    /**
     * Created by EwsContactsClient.contact; the ID is not parsed until get or delete runs.
     */
    EwsContactClient(ExchangeService service, String itemId) {
        this.service = service;
        this.itemId = itemId;
    }

    /** Retrieves this contact. */
    public EwsContact get() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            return EwsModelMapper.toContact(Contact.bind(service, id, PropertySet.getFirstClassProperties()));
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to get contact id=" + itemId, e);
        }
    }

    /** Deletes this contact (moves to the deleted items folder). */
    public void delete() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // Unlike appointment deletion, only a delete mode is passed and no cancellation mode
            // is given.
            Contact.bind(service, id)
                .delete(com.aspose.email.services.ews.core.enumeration.service.DeleteMode.MoveToDeletedItems);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to delete contact id=" + itemId, e);
        }
    }
}
