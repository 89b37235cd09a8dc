/*
 * Implements contact operations for a Microsoft Graph user, converting between VCardContact and
 * GraphContact through GraphContactConverter. Listing builds OData query options from the filter:
 * a row limit, a filter expression from GraphFilterTranslator, and a fixed ascending sort on
 * displayName. It then converts each contact returned. Each call resolves the user afresh through
 * userClient, and every failure is wrapped in a RuntimeException whose message names the operation
 * and, for single-contact calls, the id.
 */
package com.aspose.email.services.bridge.msgraph.bridge;

import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.msgraph.converter.GraphContactConverter;
import com.aspose.email.services.bridge.msgraph.filter.GraphFilterTranslator;
import com.aspose.email.services.msgraph.api.QueryOptions;
import com.aspose.email.services.msgraph.api.UserClient;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContact;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link IContactService} implementation backed by MS Graph.
 *
 * <p>Delegates to {@link MsGraphClient#me()} or
 * {@link MsGraphClient#users(String)} depending on configuration.</p>
 */
public final class GraphContactBridge implements IContactService {

    private final MsGraphClient client;
    private final String userPrincipalName;

    /**
     * Creates a bridge using the default authenticated user.
     *
     * @param client authenticated {@link MsGraphClient}
     */
    public GraphContactBridge(MsGraphClient client) {
        this(client, null);
    }

    /**
     * Creates a bridge targeting a specific user's mailbox. Pass {@code null}
     * for the authenticated user.
     *
     * @param client            authenticated {@link MsGraphClient}
     * @param userPrincipalName user UPN, or {@code null} for the authenticated user
     */
    public GraphContactBridge(MsGraphClient client, String userPrincipalName) {
        this.client = client;
        this.userPrincipalName = userPrincipalName;
    }

    /**
     * A non-empty principal name targets that user; a null or empty one falls back to the
     * signed-in user.
     */
    private UserClient userClient() {
        return userPrincipalName != null && !userPrincipalName.isEmpty()
                ? client.users(userPrincipalName)
                : client.me();
    }

    @Override
    public List<VCardContact> listContacts(ContactQueryFilter filter) throws Exception {
        try {
            QueryOptions.Builder opts = QueryOptions.builder();
            // A maximum of zero or less sends no top option, which leaves the page size to the
            // service; a maximum of 50 sends top 50.
            if (filter.getMaxResults() > 0) {
                opts.top(filter.getMaxResults());
            }
            // A null or empty translated filter is left out, so the request never carries an empty
            // filter expression.
            String odata = GraphFilterTranslator.toContactFilter(filter);
            if (odata != null && !odata.isEmpty()) {
                opts.filter(odata);
            }
            // The sort order is fixed and does not depend on the filter.
            opts.orderBy("displayName", QueryOptions.Direction.ASC);

            List<GraphContact> items = userClient().contacts().list(opts.build());
            List<VCardContact> result = new ArrayList<VCardContact>();
            // Contacts are converted in the order the client returned them, so the result keeps
            // that order.
            for (GraphContact g : items) {
                result.add(GraphContactConverter.toVCardContact(g));
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list contacts via MS Graph", e);
        }
    }

    @Override
    public VCardContact getContact(String id) throws Exception {
        try {
            GraphContact contact = userClient().contacts(id).get();
            // A null contact from the client becomes a null result instead of an error.
            if (contact == null) return null;
            return GraphContactConverter.toVCardContact(contact);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get contact via MS Graph: " + id, e);
        }
    }

    @Override
    public String createContact(VCardContact contact) throws Exception {
        try {
            // Conversion runs inside the try, so a converter failure is wrapped the same way as a
            // Graph failure.
            GraphContact draft = GraphContactConverter.toDraft(contact);
            GraphContact created = userClient().contacts().create(draft);
            // Returns the id that Graph assigned, or null when create returns no object.
            return created != null ? created.getId() : null;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create contact via MS Graph", e);
        }
    }

    @Override
    public void updateContact(String id, VCardContact contact) throws Exception {
        try {
            // The whole converted contact is sent as the update body for the given id.
            GraphContact draft = GraphContactConverter.toDraft(contact);
            userClient().contacts(id).update(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to update contact via MS Graph: " + id, e);
        }
    }

    @Override
    public void deleteContact(String id) throws Exception {
        try {
            userClient().contacts(id).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete contact via MS Graph: " + id, e);
        }
    }
}
