package com.aspose.email.services.bridge.common.service;

import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;

import java.util.List;

/**
 * Service interface for contact management.
 *
 * <p>The {@code listContacts(int)} default implementation builds a filter with
 * only {@code maxResults} set and calls
 * {@link #listContacts(ContactQueryFilter)}.
 */
public interface IContactService {

    List<VCardContact> listContacts(ContactQueryFilter filter) throws Exception;

    /**
     * Only maxResults is set. All other filter fields keep their builder defaults, so
     * implementations need only the filter-based method.
     */
    default List<VCardContact> listContacts(int maxResults) throws Exception {
        return listContacts(ContactQueryFilter.builder().maxResults(maxResults).build());
    }

    /**
     * contactId is the provider id returned by createContact.
     */
    VCardContact getContact(String contactId) throws Exception;

    /** @return provider contact id of the newly created contact. */
    String createContact(VCardContact contact) throws Exception;

    void updateContact(String contactId, VCardContact contact) throws Exception;

    void deleteContact(String contactId) throws Exception;
}
