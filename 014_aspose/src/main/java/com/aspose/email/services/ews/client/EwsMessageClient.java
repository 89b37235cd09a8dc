package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsMessage;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.PropertySet;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.services.ews.core.enumeration.service.DeleteMode;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.EmailMessage;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.property.complex.ItemId;

/**
 * Client scoped to a single EWS message.
 *
 * <p>Obtain an instance via {@link EwsClient#messages(String)}.</p>
 */
public final class EwsMessageClient {
    private final ExchangeService service;
    private final String itemId;

    /**
     * Package-private; instances come from EwsClient or EwsFolderClient. The ID is parsed on each
     * call.
     */
    EwsMessageClient(ExchangeService service, String itemId) {
        this.service = service;
        this.itemId  = itemId;
    }

    /**
     * Retrieves this message with first-class properties.
     *
     * @return the message as an {@link EwsMessage} domain model
     * @throws ExchangeException if the EWS call fails
     */
    public EwsMessage get() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // The first-class property set is requested; EwsModelMapper.toMessage receives only
            // what this bind loaded.
            EmailMessage msg = EmailMessage.bind(service, id, PropertySet.getFirstClassProperties());
            return EwsModelMapper.toMessage(msg);
        } catch (ExchangeException e) {
            // EWS errors pass through unchanged. Any other failure, such as an unparsable ID, is
            // wrapped with the ID.
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to get message id=" + itemId, e);
        }
    }

    /**
     * Deletes this message (moves to the deleted items folder by default).
     *
     * @throws ExchangeException if the EWS call fails
     */
    public void delete() throws ExchangeException {
        // The default delete moves the message to Deleted Items; use deleteWith for other modes.
        deleteWith(DeleteMode.MoveToDeletedItems);
    }

    /**
     * Deletes this message with the specified delete mode.
     *
     * @param deleteMode how to handle the deleted item
     * @throws ExchangeException if the EWS call fails
     */
    public void deleteWith(DeleteMode deleteMode) throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // Bind loads the message first, so an unknown ID fails before the delete is attempted.
            EmailMessage msg = EmailMessage.bind(service, id);
            msg.delete(deleteMode);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to delete message id=" + itemId, e);
        }
    }

    /**
     * Moves this message to another well-known folder.
     *
     * @param destinationFolder the well-known folder name of the destination
     * @throws ExchangeException if the EWS call fails
     */
    public void moveTo(WellKnownFolderName destinationFolder) throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // Bind must succeed before the move is attempted; an unknown ID fails at the bind.
            EmailMessage msg = EmailMessage.bind(service, id);
            msg.move(new FolderId(destinationFolder));
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to move message id=" + itemId
                + " to " + destinationFolder, e);
        }
    }

    /**
     * Moves this message to a folder identified by ID string.
     *
     * @param folderId the EWS ID string of the destination folder
     * @throws ExchangeException if the EWS call fails
     */
    public void moveTo(String folderId) throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // The destination ID is parsed before the bind, so a malformed folder ID fails without
            // a server round trip.
            FolderId dest = new FolderId(folderId);
            EmailMessage msg = EmailMessage.bind(service, id);
            msg.move(dest);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to move message id=" + itemId
                + " to folder " + folderId, e);
        }
    }
}
