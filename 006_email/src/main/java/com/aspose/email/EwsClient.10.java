/*
 * Removes members from, and expands, Exchange distribution lists through the web-service client
 * returned by getClient(). Each method validates its arguments, builds a JAXB request object,
 * sends it, and unwraps the first response message from its JAXBElement. If the response class is
 * not SUCCESS, the method throws ExchangeException carrying the response code and message text.
 * Deletion then copies the server's new change key onto the caller's list object, so the next
 * update made through that object carries the current key.
 */
package com.aspose.email;
import com.aspose.email.internal.ews.EnumConverter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

import javax.xml.bind.JAXBElement;

class EwsClient extends ServiceBase implements IEWSClient {

    /**
     * Deletes addresses from a distribution list.
     */
    @Override
    public void deleteFromDistributionList(ExchangeDistributionList list, MailAddressCollection addresses) {
        // The list must exist and carry an item id, because the id and change key identify the
        // item to update.
        if (list == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(list.getId())) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // An empty collection is rejected before any request is built; a request is only sent with
        // at least one removal.
        if (addresses.size() == 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        UpdateItemType request = new UpdateItemType();

        // With ALWAYS_OVERWRITE the server applies the deletions even when the stored change key
        // is stale.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());

        // All removals go into this single item change, so the server receives one update covering
        // every address.
        ItemChangeType itemChange = new ItemChangeType();
        request.getItemChanges().getItemChange().add(itemChange);

        ItemIdType itemId = new ItemIdType();
        itemId.setId(list.getId());
        itemId.setChangeKey(list.getChangeKey());
        itemChange.setItemId(itemId);

        itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

        // Each address adds one DeleteItemField whose index is that member's EWS id; for example,
        // three addresses produce three deletions in the same change.
        for (MailAddress address : (Iterable<MailAddress>) addresses) {
            DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
            itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(deleteItemField);

            PathToIndexedFieldType pathToIndexedField = new PathToIndexedFieldType();

            // An address without an EWS id throws here, while the request is still only being
            // built, so nothing is sent to the server for any of the addresses.
            if (StringExtensions.isNullOrEmpty(address.getId().getEWSId())) {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }

            pathToIndexedField.setFieldIndex(address.getId().getEWSId());
            pathToIndexedField.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);

            deleteItemField.setPath(Factory.createIndexedFieldURI(pathToIndexedField));

        }

        UpdateItemResponseType response = this.getClient().updateItem(request);
        // Only the first response message is read, which matches the single item change sent.
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringExtensions.format(EncodedStrings.decode(new byte[]{}),
                            new Object[] { EnumConverter.toStringValue(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
        }
        // The cast relies on an UpdateItem success reply being an item-info message that lists the
        // updated item.
        ItemInfoResponseMessageType updateItemResponseMessage = (ItemInfoResponseMessageType) responseMessage;

        ItemType itemType = (ItemType) updateItemResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);

        // The update gives the list a new change key; storing it keeps later calls on this list
        // object from sending an outdated key.
        list.setChangeKey(itemType.getItemId().getChangeKey());

    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress address) {
        if (address == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // Expansion is keyed only by the SMTP address string, so an address object without one
        // cannot be looked up.
        if (StringExtensions.isNullOrEmpty(address.getAddress())) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ExpandDLType expandDL = new ExpandDLType();

        EmailAddressType email = new EmailAddressType();
        email.setEmailAddress(address.getAddress());
        expandDL.setMailbox(email);
        ExpandDLResponseType response = this.getClient().expandDL(expandDL);

        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringExtensions.format(EncodedStrings.decode(new byte[]{}),
                            new Object[] { EnumConverter.toStringValue(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
        }
        ExpandDLResponseMessageType expandDLResponse = (ExpandDLResponseMessageType) responseMessage;

        // A missing mailbox list is treated as an error, but an empty list passes and yields an
        // empty collection.
        java.util.List mailbox = expandDLResponse.getDLExpansion().getMailbox();

        if (mailbox == null) {
            throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
        }

        MailAddressCollection addresses = new MailAddressCollection();

        // Only the e-mail address string of each expanded member is copied into the result; any
        // other fields of the returned entries are dropped.
        for (EmailAddressType emailAddress : (java.util.List<EmailAddressType>) mailbox) {
            addresses.addItem(new MailAddress(emailAddress.getEmailAddress()));
        }

        return addresses;
    }

}
