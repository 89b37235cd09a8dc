/*
 * Binds one contact id to a contact service so that get, update and delete all act on that
 * contact. Each method is a single service call. Runtime exceptions are rethrown as they are, and
 * checked ones are wrapped in a RuntimeException whose message carries the id.
 */
package com.aspose.email.services.unified;

import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.service.IContactService;

public final class UnifiedContactClient {

    private final IContactService service;
    private final String contactId;

    /**
     * The id is stored without any check, so an unknown or null id surfaces only when a method
     * reaches the service.
     */
    UnifiedContactClient(IContactService service, String contactId) {
        this.service = service;
        this.contactId = contactId;
    }

    public VCardContact get() {
        try {
            return service.getContact(contactId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to get contact: " + contactId, e);
        }
    }

    /**
     * The stored id is passed alongside the vCard as the target, so one client always updates the
     * same contact.
     */
    public void update(VCardContact vcard) {
        try {
            service.updateContact(contactId, vcard);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to update contact: " + contactId, e);
        }
    }

    public void delete() {
        try {
            service.deleteContact(contactId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete contact: " + contactId, e);
        }
    }
}
