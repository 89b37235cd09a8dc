/*
 * Serves the Contacts folder: pages through its items, creates contacts from a draft, and hands
 * out per-contact clients that share one ExchangeService. Listing finds up to a given number of
 * items and keeps only Contact instances, mapping each to EwsContact. Creation copies each
 * non-null draft field onto a new Contact and saves it into the Contacts folder.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsContact;
import com.aspose.email.services.ews.client.model.EwsContactDraft;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Contact;
import com.aspose.email.services.ews.core.service.item.Item;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.search.FindItemsResults;
import com.aspose.email.services.ews.search.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Client scoped to the contacts folder.
 */
public final class EwsContactsClient {
    private final ExchangeService service;

    EwsContactsClient(ExchangeService service) {
        this.service = service;
    }

    /** Returns a contact client for the given contact ID. */
    public EwsContactClient contact(String itemId) {
        // No server call happens here; the returned client parses and binds the ID when used.
        return new EwsContactClient(service, itemId);
    }

    /** Returns up to {@code maxItems} contacts. */
    public List<EwsContact> list(int maxItems) throws ExchangeException {
        try {
            // maxItems becomes the view's page size, so it caps how many items the single
            // findItems call returns.
            ItemView view = new ItemView(maxItems);
            FindItemsResults<Item> results = service.findItems(WellKnownFolderName.Contacts, view);
            List<EwsContact> result = new ArrayList<>();
            for (Item item : results.getItems()) {
                // Items of other types are skipped, so the result can hold fewer than maxItems
                // entries. For example, with maxItems 10 and 2 non-contact items among the 10
                // returned, eight contacts come back.
                if (item instanceof Contact) {
                    result.add(EwsModelMapper.toContact((Contact) item));
                }
            }
            return result;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to list contacts", e);
        }
    }

    /** Returns up to 10 contacts. Use {@link #list(int)} for larger pages. */
    public List<EwsContact> list() throws ExchangeException {
        return list(10);
    }

    /** Creates a new contact. */
    public void create(EwsContactDraft draft) throws ExchangeException {
        try {
            Contact contact = new Contact(service);
            // No field is required, because every setter is guarded by a null check, and an
            // all-null draft still saves a contact. A null draft throws inside the try and is
            // wrapped in ServiceLocalException.
            if (draft.getGivenName() != null) {
                contact.setGivenName(draft.getGivenName());
            }
            if (draft.getSurname() != null) {
                contact.setSurname(draft.getSurname());
            }
            if (draft.getDisplayName() != null) {
                contact.setDisplayName(draft.getDisplayName());
            }
            if (draft.getCompanyName() != null) {
                contact.setCompanyName(draft.getCompanyName());
            }
            if (draft.getJobTitle() != null) {
                contact.setJobTitle(draft.getJobTitle());
            }
            if (draft.getEmailAddress() != null) {
                // The single address goes into the EmailAddress1 slot, and the other address slots
                // are not touched.
                contact.getEmailAddresses().setEmailAddress(
                    com.aspose.email.services.ews.core.enumeration.property.EmailAddressKey.EmailAddress1,
                    new com.aspose.email.services.ews.property.complex.EmailAddress(draft.getEmailAddress()));
            }
            if (draft.getBusinessPhone() != null) {
                // Business and mobile numbers use separate phone keys, so either can be set
                // without the other.
                contact.getPhoneNumbers().setPhoneNumber(
                    com.aspose.email.services.ews.core.enumeration.property.PhoneNumberKey.BusinessPhone,
                    draft.getBusinessPhone());
            }
            if (draft.getMobilePhone() != null) {
                contact.getPhoneNumbers().setPhoneNumber(
                    com.aspose.email.services.ews.core.enumeration.property.PhoneNumberKey.MobilePhone,
                    draft.getMobilePhone());
            }
            // Saved into the well-known Contacts folder once all present fields are copied.
            contact.save(new FolderId(WellKnownFolderName.Contacts));
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to create contact", e);
        }
    }
}
