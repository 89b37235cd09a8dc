/*
 * Gives collection-level access to contacts: listing them by filter or by count, creating new
 * ones, and handing out per-contact clients that share the same service. Checked failures from the
 * service become RuntimeExceptions, and runtime ones propagate untouched.
 */
package com.aspose.email.services.unified;

import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.service.IContactService;

import java.util.List;

public final class UnifiedContactsClient {

    private final IContactService service;

    UnifiedContactsClient(IContactService service) {
        this.service = service;
    }

    /**
     * Runtime exceptions are rethrown first, so only checked exceptions get the wrapper and
     * message.
     */
    public List<VCardContact> list(ContactQueryFilter filter) {
        try {
            return service.listContacts(filter);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list contacts", e);
        }
    }

    /**
     * Shortcut that builds a filter setting only maxResults; for example, list(10) equals calling
     * list with a filter built from maxResults(10) and nothing else.
     */
    public List<VCardContact> list(int max) {
        return list(ContactQueryFilter.builder().maxResults(max).build());
    }

    /**
     * The contact client shares this client's service, so it talks to the same backend.
     */
    public UnifiedContactClient contact(String contactId) {
        return new UnifiedContactClient(service, contactId);
    }

    public String create(VCardContact vcard) {
        try {
            return service.createContact(vcard);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create contact", e);
        }
    }
}
