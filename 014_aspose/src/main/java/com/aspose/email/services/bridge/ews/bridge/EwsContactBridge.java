/*
 * Exposes EWS contacts through the contact service contract. It works only through the contacts
 * sub-client of the injected EwsClient and translates between EWS contact models and VCardContact
 * with EwsContactConverter. Each remote call sits in its own try, and any failure there becomes a
 * RuntimeException whose message names the operation and the contact id, with the cause attached.
 */
package com.aspose.email.services.bridge.ews.bridge;

import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.ews.converter.EwsContactConverter;
import com.aspose.email.services.ews.client.EwsClient;
import com.aspose.email.services.ews.client.model.EwsContact;
import com.aspose.email.services.ews.client.model.EwsContactDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * IContactService implementation backed by Microsoft Exchange Web Services (EWS).
 *
 * All EWS API calls use {@link EwsContactConverter} for domain type conversion.
 */
public final class EwsContactBridge implements IContactService {
    private final EwsClient client;

    public EwsContactBridge(EwsClient client) {
        if (client == null) throw new IllegalArgumentException("client must not be null");
        this.client = client;
    }

    /**
     * The filter contributes only its result limit, which is passed to EWS. Converted contacts
     * that come back null are skipped, so fewer contacts than that limit may be returned.
     */
    @Override
    public List<VCardContact> listContacts(ContactQueryFilter filter) throws Exception {
        List<EwsContact> response;
        try {
            response = client.contacts().list(filter.getMaxResults());
        } catch (Exception e) {
            throw new RuntimeException("Failed to list contacts", e);
        }

        List<VCardContact> result = new ArrayList<VCardContact>();
        for (EwsContact c : response) {
            VCardContact converted = EwsContactConverter.toVCardContact(c);
            if (converted != null) result.add(converted);
        }
        return result;
    }

    /**
     * A failure in either the remote get or the conversion is reported as a failed get for that
     * id.
     */
    @Override
    public VCardContact getContact(String contactId) throws Exception {
        try {
            EwsContact c = client.contacts().contact(contactId).get();
            return EwsContactConverter.toVCardContact(c);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get contact id=" + contactId, e);
        }
    }

    @Override
    public String createContact(VCardContact contact) throws Exception {
        // The conversion result is checked before the remote create, so a contact the converter
        // cannot map never reaches EWS.
        EwsContactDraft draft = EwsContactConverter.toDraft(contact);
        if (draft == null) throw new RuntimeException("Failed to convert VCardContact to EwsContactDraft");

        String createdId = "";
        try {
            client.contacts().create(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create contact", e);
        }
        return createdId;
    }

    @Override
    public void updateContact(String contactId, VCardContact contact) throws Exception {
        throw new UnsupportedOperationException("updateContact is not yet implemented for EWS bridge");
    }

    @Override
    public void deleteContact(String contactId) throws Exception {
        // The delete is addressed by id through the contacts sub-client. The id is not checked
        // locally, so a bad id shows up only as the wrapped remote failure.
        try {
            client.contacts().contact(contactId).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete contact id=" + contactId, e);
        }
    }
}
