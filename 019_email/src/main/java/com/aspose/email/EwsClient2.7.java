/*
 * Distribution list operations against an Exchange Web Services endpoint. Each method checks its
 * arguments, builds a request from the generated schema types, sends it through
 * getService().execute, and throws ExchangeException with the response code and message text when
 * the first or any response is not SUCCESS. The state the methods share is the change key held on
 * the ExchangeDistributionList: fetch, add and delete-member calls write the server's latest key
 * back to it, and deletes and updates send it. Removing members depends on member keys, which only
 * fetchDistributionList attaches to the returned addresses.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.bind.JAXBElement;

// Distribution list operations of the EWS client: deleting, fetching, expanding, and changing members.
class EwsClient2 extends EwsClient implements IEWSClient
{
    /// <summary>
    /// Deletes the distribution list. Deletes specified distribution list from store.
    /// </summary>
    /// <param name="list">The exchange distribution list.</param>
    /// <param name="deletePermanently">If true then deletes this distribution list permanently. otherwise distribution list
    /// is moved to DeletedItems folder.</param>
    /// <exception cref="com.aspose.email.ExchangeException">The server reported a failure.</exception>
    @Override
    public void deleteDistributionList(ExchangeDistributionList list, boolean deletePermanently)
    {
        // A null list is rejected before any request object is built.
        if (list == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The item id is what addresses the list on the server, so an empty id is refused here
        // rather than sent.
        if (StringHelper.isNullOrEmpty(list.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        DeleteItemType deleteRequest = new DeleteItemType();
        // true maps to HARD_DELETE and false to MOVE_TO_DELETED_ITEMS; nothing else decides where
        // the item goes.
        deleteRequest.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        deleteRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId = new ItemIdType();
        itemId.setId(list.getId());

        // Sends whatever change key the list currently holds, which fetch, add and delete-member
        // calls in this class keep up to date.
        itemId.setChangeKey(list.getChangeKey());
        deleteRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

        // Unlike the other methods, this checks every response message and not only the first. The
        // first non-SUCCESS one throws; on success the list object is left unchanged.
        for (JAXBElement item : getService().execute(deleteRequest).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            ResponseMessageType info = (ResponseMessageType) item.getValue();
            if (info.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeHelper.enumToString(info.getResponseCode()), info.getMessageText()}));
            }
        }

    }


    /// <summary>
    /// Gets the distribution list from server.
    /// </summary>
    /// <param name="list">The list.</param>
    /// <returns>Returns fetched DL entries.</returns>
    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList list)
    {
        if (list == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(list.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The ALL_PROPERTIES shape makes the response carry the members and the item id with its
        // change key, and both are read below.
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId = new ItemIdType();
        // The id object is added before its Id is set, which works because the request list holds
        // the same object that is filled in next. No change key is sent for a read.
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        itemId.setId(list.getId());

        // Only the first response message is read, matching the single id placed in the request.
        ResponseMessageType info = (ResponseMessageType) ((JAXBElement) getService().execute(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (info.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeHelper.enumToString(info.getResponseCode()), info.getMessageText()}));
        }

        // The success response is cast to ItemInfoResponseMessageType, and its first item is taken
        // as the requested list.
        ItemType dl = (ItemType) ((ItemInfoResponseMessageType) info).getItems().getItemOrMessageOrCalendarItem().get(0);
        if (dl == null)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        // An id that resolves to an item other than a distribution list is reported as an error
        // instead of returning an empty result.
        if (!TypeHelper.isInstanceOf(dl, DistributionListType.class))
        {
            throw new ExchangeException(StringHelper.concat(new String[]{}));
        }

        MailAddressCollection collection = new MailAddressCollection();

        DistributionListType dlr = (DistributionListType) dl;
        // Refreshes the caller's list with the server's current change key, so a following add or
        // delete sends an up-to-date key.
        list.setChangeKey(dlr.getItemId().getChangeKey());
        // A list with no members yields a null Members element, and the method then returns an
        // empty collection.
        if (dlr.getMembers() != null)
        {
            for (MemberType member : dlr.getMembers().getMember())
            {
                MailAddress address = new MailAddress(member.getMailbox().getEmailAddress());
                // The member key is kept as the address's EWS id; deleteFromDistributionList needs
                // it as the field index. For example, fetching a list with three members gives
                // three addresses, each carrying its own key.
                address.getId().setEWSId(member.getKey());
                collection.addItem(address);
            }
        }

        return collection;
    }


    /// <summary>
    /// Adds the specified entries in the list to distribution list.
    /// </summary>
    /// <param name="list">The list.</param>
    /// <param name="entries">The entries.</param>
    @Override
    public void addToDistributionList(ExchangeDistributionList list, MailAddressCollection entries)
    {
        // Checks run in order: null list, null entries, empty id, then an empty entries
        // collection, each throwing before anything is sent.
        if (list == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (entries == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(list.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (entries.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UpdateItemType request = new UpdateItemType();
        // ALWAYS_OVERWRITE asks the server to apply the change even if the sent change key is not
        // the latest.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType change = new ItemChangeType();
        request.getItemChanges().getItemChange().add(change);
        ItemIdType dlId = new ItemIdType();
        dlId.setId(list.getId());
        dlId.setChangeKey(list.getChangeKey());
        change.setItemId(dlId);
        change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // A single AppendToItemField on DISTRIBUTIONLIST_MEMBERS carries all new entries inside
        // one DistributionListType, so the whole batch goes in one update.
        AppendToItemFieldType appendField = new AppendToItemFieldType();
        change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(appendField);
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        appendField.setPath(Factory.createFieldURI(path));

        DistributionListType dl = new DistributionListType();
        dl.setMembers(new MembersListType());
        appendField.setDistributionList(dl);

        // Only each entry's address string is copied into a new member mailbox. For example, two
        // entries produce two MemberType elements in the appended list.
        for (MailAddress entry : entries)
        {
            MemberType member = new MemberType();
            dl.getMembers().getMember().add(member);
            EmailAddressType email = new EmailAddressType();
            member.setMailbox(email);
            email.setEmailAddress(entry.getAddress());
        }

        // Only the first response message is inspected, since the request holds one item change.
        ResponseMessageType info = (ResponseMessageType) ((JAXBElement) getService().execute(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (info.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeHelper.enumToString(info.getResponseCode()), info.getMessageText()}));
        }

        // The changed item comes back with a new change key, which is stored on the list so the
        // next call does not send an outdated one.
        list.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) info).getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    /// <summary>
    /// Deletes the specified entries from distribution list.
    /// </summary>
    /// <param name="list">The list.</param>
    /// <param name="entries">The entries.</param>
    @Override
    public void deleteFromDistributionList(ExchangeDistributionList list, MailAddressCollection entries)
    {
        if (list == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(list.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // An empty entries collection is rejected, since the request needs at least one delete
        // description.
        if (entries.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType change = new ItemChangeType();
        request.getItemChanges().getItemChange().add(change);
        ItemIdType itemId = new ItemIdType();
        itemId.setId(list.getId());
        itemId.setChangeKey(list.getChangeKey());
        change.setItemId(itemId);
        change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // Each entry becomes its own DeleteItemField on the indexed
        // DISTRIBUTIONLIST_MEMBERS_MEMBER path, all inside one item change. For example, entries
        // with keys k1 and k2 yield two delete descriptions in one request.
        for (MailAddress entry : entries)
        {
            DeleteItemFieldType deleteItem = new DeleteItemFieldType();
            change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(deleteItem);

            PathToIndexedFieldType path = new PathToIndexedFieldType();

            // An entry without an EWS id, such as an address built by hand rather than returned by
            // fetchDistributionList, throws. Because this happens before execute, no partial
            // request is sent.
            if (StringHelper.isNullOrEmpty(entry.getId().getEWSId()))
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }

            // The member key is the index that picks which member of the list is removed.
            path.setFieldIndex(entry.getId().getEWSId());
            path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            deleteItem.setPath(Factory.createIndexedFieldURI(path));
        }

        ResponseMessageType info = (ResponseMessageType) ((JAXBElement) getService().execute(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (info.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeHelper.enumToString(info.getResponseCode()), info.getMessageText()}));
        }

        // As with adding, the list's change key is replaced by the one from the updated item.
        list.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) info).getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    /// <summary>
    /// Expands the specified DL.
    /// </summary>
    /// <param name="dl">The DL.</param>
    /// <returns>The addresses of the DL's members.</returns>
    @Override
    public MailAddressCollection expandDistributionList(MailAddress dl)
    {
        // Expansion works from an email address, not from an item id, so any address the server
        // can resolve as a list can be passed.
        if (dl == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(dl.getAddress()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExpandDLType request = new ExpandDLType();
        EmailAddressType mailbox = new EmailAddressType();
        mailbox.setEmailAddress(dl.getAddress());
        // The request names the list only by its address; no item id or change key is involved,
        // and the list object is not updated.
        request.setMailbox(mailbox);

        ResponseMessageType info = (ResponseMessageType) ((JAXBElement) getService().execute(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (info.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeHelper.enumToString(info.getResponseCode()), info.getMessageText()}));
        }

        // Reads the DLExpansion mailboxes from the first response; a null mailbox list is treated
        // as an error and not as an empty result.
        java.util.List<EmailAddressType> mailBoxes = ((ExpandDLResponseMessageType) info).getDLExpansion().getMailbox();
        if (mailBoxes == null)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        MailAddressCollection mails = new MailAddressCollection();
        // Only the address is copied from each mailbox. Unlike fetchDistributionList, no member
        // key is attached, so these addresses carry no index for deleteFromDistributionList.
        for (EmailAddressType mailbox2 : mailBoxes)
        {
            mails.addItem(new MailAddress(mailbox2.getEmailAddress()));
        }

        return mails;
    }

}
