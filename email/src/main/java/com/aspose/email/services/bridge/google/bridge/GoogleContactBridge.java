/*
 * Maps the neutral contact operations onto the Google People API. Listing reads one page of the
 * user's contacts with a fixed set of person fields and converts each person into a VCardContact.
 * Single-contact reads, updates and deletes go through people(id), while creation goes through
 * contacts(). Failures are rethrown as RuntimeException with the cause attached, except conversion
 * errors during listing.
 */
package com.aspose.email.services.bridge.google.bridge;

import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.google.converter.GoogleContactConverter;
import com.aspose.email.services.bridge.google.filter.GooglePeopleFilterTranslator;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.people.client.PeopleClient;
import com.aspose.email.services.google.people.model.GooglePerson;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges {@link IContactService} to {@link PeopleClient}.
 */
public final class GoogleContactBridge implements IContactService {

    /**
     * Set once in the constructor and never null afterwards; every operation goes through it.
     */
    private final PeopleClient peopleClient;

    public GoogleContactBridge(final PeopleClient client) {
        if (client == null) {
            throw new IllegalArgumentException("client must not be null");
        }
        this.peopleClient = client;
    }

    @Override
    public List<VCardContact> listContacts(final ContactQueryFilter filter) throws Exception {
        // A null filter still reaches the translator for the page size, but no page token is sent,
        // so the first page is read.
        final int pageSize = GooglePeopleFilterTranslator.toPageSize(filter);
        final String pageToken = filter != null ? filter.getPageToken() : null;
        final GooglePagedResult<GooglePerson> page;
        try {
            // Only these person fields are requested, so any other contact data is absent from
            // listed results; getContact sends no field list.
            page = peopleClient.contacts().list(
                "names,emailAddresses,phoneNumbers,addresses,memberships", pageSize, pageToken);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to list contacts", e);
        }
        final List<VCardContact> results = new ArrayList<VCardContact>();
        // Conversion runs outside the try block, so a converter failure here propagates unwrapped.
        for (final GooglePerson item : page.getItems()) {
            results.add(GoogleContactConverter.toVCardContact(item));
        }
        return results;
    }

    @Override
    public VCardContact getContact(final String id) throws Exception {
        try {
            final GooglePerson item = peopleClient.people(id).get();
            return GoogleContactConverter.toVCardContact(item);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to get contact id=" + id, e);
        }
    }

    @Override
    public String createContact(final VCardContact contact) throws Exception {
        try {
            final GooglePerson draft = GoogleContactConverter.toDraft(contact);
            final GooglePerson created = peopleClient.contacts().create(draft);
            // The resource name is returned as the new contact's id, or null when the client
            // returns no person.
            return created != null ? created.getResourceName() : null;
        } catch (final Exception e) {
            throw new RuntimeException("Failed to create contact", e);
        }
    }

    @Override
    public void updateContact(final String id, final VCardContact contact) throws Exception {
        try {
            // The draft is built from the whole VCardContact before the request, so a converter
            // failure is wrapped with the id too.
            final GooglePerson draft = GoogleContactConverter.toDraft(contact);
            peopleClient.people(id).update(draft);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to update contact id=" + id, e);
        }
    }

    @Override
    public void deleteContact(final String id) throws Exception {
        try {
            peopleClient.people(id).delete();
        } catch (final Exception e) {
            throw new RuntimeException("Failed to delete contact id=" + id, e);
        }
    }
}
