package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsDraftMessage;
import com.aspose.email.services.ews.client.model.EwsEmailAddress;
import com.aspose.email.services.ews.client.model.EwsMessage;
import com.aspose.email.services.ews.client.model.EwsSyncResult;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.PropertySet;
import com.aspose.email.services.ews.core.enumeration.property.BodyType;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.services.ews.core.enumeration.service.SyncFolderItemsScope;
import com.aspose.email.services.ews.core.enumeration.sync.ChangeType;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.EmailMessage;
import com.aspose.email.services.ews.core.service.item.Item;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.property.complex.MessageBody;
import com.aspose.email.services.ews.search.FindItemsResults;
import com.aspose.email.services.ews.search.ItemView;
import com.aspose.email.services.ews.sync.ChangeCollection;
import com.aspose.email.services.ews.sync.ItemChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on folder-scoped mail collections.
 */
public final class EwsMessagesClient {
    /**
     * Never reassigned; message handles and the send path reuse this connection.
     */
    private final ExchangeService service;
    private final FolderId folder;

    EwsMessagesClient(ExchangeService service, FolderId folder) {
        this.service = service;
        this.folder = folder;
    }

    /**
     * Return a handle for a specific message in this collection.
     *
     * @param messageId message identifier
     * @return message client
     */
    public EwsMessageClient message(String messageId) {
        // The handle carries only the service and the id, not this folder, so the id alone has to
        // identify the message.
        return new EwsMessageClient(service, messageId);
    }

    /**
     * List up to {@code maxItems} messages in this folder.
     *
     * @param maxItems maximum number of items
     * @return list of messages
     * @throws ExchangeException on failure
     */
    public List<EwsMessage> list(int maxItems) throws ExchangeException {
        // ExchangeException is rethrown as-is; any other failure is wrapped in
        // ServiceLocalException with a short message.
        try {
            ItemView view = new ItemView(maxItems);
            FindItemsResults results = service.findItems(folder, view);
            List<EwsMessage> messages = new ArrayList<>();
            // Unchecked cast; it holds only while getItems() returns an ArrayList of Item.
            for (Item item : (ArrayList<Item>) results.getItems()) {
                // The variable is typed Item, so the Item overload is chosen even for an
                // EmailMessage, and no body or recipients are mapped.
                messages.add(EwsModelMapper.toMessage(item));
            }
            return messages;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to list messages", e);
        }
    }

    /**
     * List up to 10 messages in this folder.
     *
     * @return list of messages
     * @throws ExchangeException on failure
     */
    public List<EwsMessage> list() throws ExchangeException {
        return list(10);
    }

    /**
     * Compose and send a message.
     *
     * @param draft message draft
     * @throws ExchangeException on failure
     */
    public void send(EwsDraftMessage draft) throws ExchangeException {
        try {
            EmailMessage message = new EmailMessage(service);
            message.setSubject(draft.getSubject());
            // A null body leaves the body unset, and isBodyHtml() is then never consulted.
            if (draft.getBody() != null) {
                BodyType bodyType = draft.isBodyHtml() ? BodyType.HTML : BodyType.Text;
                message.setBody(new MessageBody(bodyType, draft.getBody()));
            }
            // Only the address string is added; display names in the draft are dropped.
            for (EwsEmailAddress address : draft.getTo()) {
                message.getToRecipients().add(address.getAddress());
            }
            for (EwsEmailAddress address : draft.getCc()) {
                message.getCcRecipients().add(address.getAddress());
            }
            for (EwsEmailAddress address : draft.getBcc()) {
                message.getBccRecipients().add(address.getAddress());
            }
            // The copy always goes to Sent Items, whatever folder this client is scoped to.
            message.sendAndSaveCopy(new FolderId(WellKnownFolderName.SentItems));
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to send message", e);
        }
    }

    /**
     * Synchronize the folder, starting from the beginning with no state.
     *
     * @return synchronization result
     * @throws ExchangeException on failure
     */
    public EwsSyncResult<EwsMessage> sync() throws ExchangeException {
        return sync(null);
    }

    /**
     * Synchronize the folder from the given sync state.
     *
     * @param syncState previous sync state; may be {@code null}
     * @return synchronization result
     * @throws ExchangeException on failure
     */
    public EwsSyncResult<EwsMessage> sync(String syncState) throws ExchangeException {
        try {
            // A null syncState starts from the beginning of the folder. Callers must store the
            // returned state and call again while more changes are reported, because one call
            // returns at most SyncBatchSize changes.
            ChangeCollection<ItemChange> changes = service.syncFolderItems(
                folder, PropertySet.getFirstClassProperties(), null, SyncBatchSize, SyncFolderItemsScope.NormalItems, syncState);
            List<EwsMessage> added = new ArrayList<>();
            List<String> deleted = new ArrayList<>();
            for (ItemChange change : changes) {
                // Delete changes are recorded by unique id only and never mapped.
                if (change.getChangeType() == ChangeType.Delete) {
                    deleted.add(change.getItemId().getUniqueId());
                    continue;
                }
                Item item = change.getItem();
                // Every non-delete change that carries an item lands in added, so updates appear
                // there too; changes without an item are dropped.
                if (item != null) {
                    added.add(EwsModelMapper.toMessage(item));
                }
            }
            return new EwsSyncResult<>(added, deleted, changes.getSyncState(), changes.getMoreChangesAvailable());
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to sync folder", e);
        }
    }

    /**
     * Upper bound on changes per sync call.
     */
    private static final int SyncBatchSize = 512;
}
