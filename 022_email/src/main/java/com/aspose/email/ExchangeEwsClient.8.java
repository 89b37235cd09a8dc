/*
 * Manages distribution lists on an Exchange server through EWS requests: deleting a list, reading
 * its members, appending or removing members, and expanding a list address into its mailboxes.
 * Each method validates its arguments, builds a JAXB request object, sends it through
 * getExchangeService().execute, and throws ExchangeException when a response class is not SUCCESS.
 * The ExchangeDistributionList passed in carries the item id and change key shared across calls.
 * The fetch, add and remove methods write the server's new change key back into it, so a later
 * call on the same object sends the key the server last issued. Members are removed by the EWS key
 * that fetchDistributionList stores in each MailAddress id, so removal relies on addresses
 * obtained from a fetch.
 */
package com.aspose.email;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeUtil;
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

/**
 * Extends ExchangeWebServiceClient, whose getExchangeService() supplies the service object that
 * executes every request built here.
 */
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient
{
    /**
     * Sends one DeleteItem request for the list. With permanent set to true the item is
     * hard-deleted; with false it is moved to Deleted Items. Both the id and the stored change key
     * are sent.
     */
    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean permanent)
    {
        // check arguments
        if (distributionList == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        // An empty id is rejected before any request is built, because the id is the only way the
        // request names the list.
        if ((StringUtil.isNullOrEmpty((distributionList.getId()))))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // prepare request parameters
        DeleteItemType deleteRequest = new DeleteItemType();
        deleteRequest.setDeleteType(permanent ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        deleteRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        // The request names exactly one item: the list given by the caller.
        deleteRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

        // execute request and check every response message
        for (JAXBElement element : getExchangeService().execute(deleteRequest).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            // Every response message is checked, not only the first. The first one that is not
            // SUCCESS raises ExchangeException, with its response code and message text passed as
            // format arguments.
            ResponseMessageType response = (ResponseMessageType) element.getValue();
            if (response.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeUtil.objectToString(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Reads the list item through GetItem and returns one MailAddress per member, with the member
     * key stored as that address's EWS id. As a side effect it refreshes the change key held in
     * distributionList.
     */
    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        // check arguments
        if (distributionList == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if ((StringUtil.isNullOrEmpty((distributionList.getId()))))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // prepare request parameters
        GetItemType getRequest = new GetItemType();
        getRequest.setItemShape(new ItemResponseShapeType());
        // The ALL_PROPERTIES base shape is requested; the members are read from the returned item
        // further down.
        getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        ItemIdType itemId = new ItemIdType();
        getRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        // Only the id is set and no change key is sent, so this read does not depend on the stored
        // key being current.
        itemId.setId(distributionList.getId());

        // execute request and check reponse
        ResponseMessageType itemMembersResponse = (ResponseMessageType) ((JAXBElement) getExchangeService().execute(getRequest)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // Only the first response message is read, which matches the single id that was sent.
        if (itemMembersResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeUtil.objectToString(itemMembersResponse.getResponseCode()), itemMembersResponse.getMessageText()}));

        // extract distribution list item
        ItemType distributionListItem = (ItemType) ((ItemInfoResponseMessageType) itemMembersResponse).getItems()
                .getItemOrMessageOrCalendarItem().get(0);
        // A success response that still carries no item is treated as an error rather than
        // returning an empty collection.
        if (distributionListItem == null)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        // extract members
        if (!TypeUtil.isInstanceOf(distributionListItem, DistributionListType.class))
            throw new ExchangeException(StringUtil.concat(new String[]{}));

        MailAddressCollection members = new MailAddressCollection();

        // The earlier type check guarantees that this cast succeeds; an item of any other kind has
        // already thrown.
        DistributionListType expandedDistributionList = (DistributionListType) distributionListItem;
        // Extract actual changekey of distribution list
        distributionList.setChangeKey(expandedDistributionList.getItemId().getChangeKey());
        // A list with no members yields an empty collection rather than an error.
        if (expandedDistributionList.getMembers() != null)
        {
            for (MemberType member : expandedDistributionList.getMembers().getMember())
            {
                MailAddress memberAddress = new MailAddress(member.getMailbox().getEmailAddress());
                // The member key becomes the address's EWS id, and deleteFromDistributionList
                // later uses it as the field index to remove this member.
                memberAddress.getId().setEWSIdInternal(member.getKey());
                members.addItem(memberAddress);
            }
        }

        return members;
    }

    /**
     * Appends the given addresses as members using one UpdateItem request that carries a single
     * AppendToItemField change. Only each address string is sent, not its id.
     */
    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        // check arguments
        if (distributionList == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (members == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if ((StringUtil.isNullOrEmpty((distributionList.getId()))))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        // An empty collection is rejected, so every request carries at least one new member.
        if (members.size() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // prepare request parameters
        UpdateItemType updateRequest = new UpdateItemType();
        // ALWAYS_OVERWRITE lets the update apply when there is a conflict, rather than failing on
        // it.
        updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());

        // format item change description
        ItemChangeType itemChange = new ItemChangeType();
        updateRequest.getItemChanges().getItemChange().add(itemChange);

        // reference distribution list by its id
        ItemIdType distributionListId = new ItemIdType();
        distributionListId.setId(distributionList.getId());
        distributionListId.setChangeKey(distributionList.getChangeKey());
        itemChange.setItemId(distributionListId);
        itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

        // format update payload
        AppendToItemFieldType appendDistrubutionListMembers = new AppendToItemFieldType();
        itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(appendDistrubutionListMembers);

        // create path to distribution list members within distributionListItem object
        PathToUnindexedFieldType memberPath = new PathToUnindexedFieldType();
        // The path names the Members property, and the attached DistributionListType holds only
        // the new members. Appending adds them to the existing members instead of replacing them.
        memberPath.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        appendDistrubutionListMembers.setPath(Factory.createFieldURI(memberPath));
        DistributionListType item = new DistributionListType();
        item.setMembers(new MembersListType());
        appendDistrubutionListMembers.setDistributionList(item);

        // append members
        for (MailAddress member : members)
        {
            // format new member description
            MemberType memberType = new MemberType();
            // Each address becomes one MemberType holding just its mailbox e-mail. For example,
            // two addresses give a Members list of two entries inside the single change.
            item.getMembers().getMember().add(memberType);
            memberType.setMailbox(new EmailAddressType());
            memberType.getMailbox().setEmailAddress(member.getAddress());
        }

        // execute request and check response
        ResponseMessageType response = (ResponseMessageType) ((JAXBElement) getExchangeService().execute(updateRequest)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // On success, the first item in the response carries the list's new change key. It is
        // stored back into distributionList so the next update on this object sends it.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeUtil.objectToString(response.getResponseCode()), response.getMessageText()}));
        // extract actual changekey of distribution list
        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) response).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    /**
     * Removes members with one UpdateItem request that holds one DeleteItemField per address. Each
     * field points at the indexed Members/Member field whose index is the member's EWS id.
     */
    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        // check arguments
        if (distributionList == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if ((StringUtil.isNullOrEmpty((distributionList.getId()))))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        // An empty collection is rejected, so the change always holds at least one deletion.
        if (members.size() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // prepare request parameters
        UpdateItemType updateRequest = new UpdateItemType();
        // As in addToDistributionList, ALWAYS_OVERWRITE lets the update apply when there is a
        // conflict, rather than failing on it.
        updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());

        // format item change description
        ItemChangeType itemChange = new ItemChangeType();
        updateRequest.getItemChanges().getItemChange().add(itemChange);

        // reference distribution list by its id
        ItemIdType distributionListId = new ItemIdType();
        distributionListId.setId(distributionList.getId());
        distributionListId.setChangeKey(distributionList.getChangeKey());
        itemChange.setItemId(distributionListId);
        itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

        // format update payload
        for (MailAddress member : members)
        {
            // One deletion entry is added per address, so n addresses produce n DeleteItemField
            // updates in the same item change.
            DeleteItemFieldType deleteMember = new DeleteItemFieldType();
            itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(deleteMember);

            // we expect member to be identified by its EWS id
            PathToIndexedFieldType memberToRemove = new PathToIndexedFieldType();
            // This check runs inside the loop after earlier entries were already added. Even so, a
            // failure throws before the request is sent, so nothing is removed.
            if (StringUtil.isNullOrEmpty((member.getId().getEWSId())))
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            // For example, a member fetched with key K gets the path Members/Member indexed by K,
            // which deletes exactly that member.
            memberToRemove.setFieldIndex(member.getId().getEWSId());
            memberToRemove.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            deleteMember.setPath(Factory.createIndexedFieldURI(memberToRemove));
        }

        // execute request and check response
        ResponseMessageType response = (ResponseMessageType) ((JAXBElement) getExchangeService().execute(updateRequest)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // On success, the new change key from the response item replaces the stored one, just as
        // after an append.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeUtil.objectToString(response.getResponseCode()), response.getMessageText()}));
        // extract actual changekey of distribution list
        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) response).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    /**
     * Expands a list address with ExpandDL and returns the mailbox addresses the server reports.
     * It needs no list id and updates no change key.
     */
    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        // check arguments
        if (mailAddress == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        // An empty address is rejected, since it is the only input to the request.
        if ((StringUtil.isNullOrEmpty((mailAddress.getAddress()))))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // prepare request parameters
        ExpandDLType expandDLRequest = new ExpandDLType();
        // Only the e-mail address is set on the mailbox that is sent.
        EmailAddressType mailbox = new EmailAddressType();
        mailbox.setEmailAddress(mailAddress.getAddress());
        expandDLRequest.setMailbox(mailbox);

        // execute request and check response
        ResponseMessageType response = (ResponseMessageType) ((JAXBElement) getExchangeService().execute(expandDLRequest)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeUtil.objectToString(response.getResponseCode()), response.getMessageText()}));

        // get expanded list
        java.util.List mailboxes = ((ExpandDLResponseMessageType) response).getDLExpansion().getMailbox();
        // A missing mailbox list raises an error, while an empty one simply returns an empty
        // collection.
        if (mailboxes == null)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        // convert mailbox addresses
        MailAddressCollection items = new MailAddressCollection();
        for (EmailAddressType mbox : (java.util.List<EmailAddressType>)mailboxes)
        {
            // Only the address is copied into each MailAddress; the other mailbox fields in the
            // response are not kept.
            items.addItem(new MailAddress(mbox.getEmailAddress()));
        }
        return items;
    }
}
