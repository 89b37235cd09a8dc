package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.ms.System.StringHelper;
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

import java.util.List;
import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeWebClient implements IEWSClient {

    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        DeleteItemType request = new DeleteItemType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        for (JAXBElement messageF : getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType message = (ResponseMessageType) messageF.getValue();
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));
        }
    }

    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {

        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId = new ItemIdType();
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        itemId.setId(distributionList.getId());
        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
        if (item == null)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        if (!TypeConverter.isInstanceOf(item, DistributionListType.class))
            throw new ExchangeException(StringHelper.concat(new String[]{}));

        MailAddressCollection memberCollection = new MailAddressCollection();
        DistributionListType dlistItem = (DistributionListType) item;

        distributionList.setChangeKey(dlistItem.getItemId().getChangeKey());
        if (dlistItem.getMembers() != null) {
            for (MemberType member : dlistItem.getMembers().getMember()) {
                MailAddress mailAddress = new MailAddress(member.getMailbox().getEmailAddress());
                mailAddress.getId().setEWSId(member.getKey());
                memberCollection.addItem(mailAddress);
            }
        }

        return memberCollection;
    }

    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection memberCollection) {

        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (memberCollection == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        if (memberCollection.size() == 0)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType change = new ItemChangeType();
        request.getItemChanges().getItemChange().add(change);
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        change.setItemId(itemId);
        change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        AppendToItemFieldType appends = new AppendToItemFieldType();
        change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(appends);
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        appends.setPath(Factory.createFieldURI(path));
        DistributionListType distList = new DistributionListType();
        distList.setMembers(new MembersListType());
        appends.setDistributionList(distList);
        for (MailAddress address : memberCollection) {
            MemberType member = new MemberType();
            distList.getMembers().getMember().add(member);
            EmailAddressType mailbox = new EmailAddressType();
            member.setMailbox(mailbox);
            mailbox.setEmailAddress(address.getAddress());
        }

        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
        distributionList.setChangeKey(item.getItemId().getChangeKey());
    }

    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection memberCollection) {

        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        if (memberCollection.size() == 0)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType change = new ItemChangeType();
        request.getItemChanges().getItemChange().add(change);
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        change.setItemId(itemId);
        change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        for (MailAddress address : memberCollection) {
            DeleteItemFieldType delete = new DeleteItemFieldType();
            change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
            PathToIndexedFieldType path = new PathToIndexedFieldType();
            if (StringHelper.isNullOrEmpty(address.getId().getEWSId()))
                throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

            path.setFieldIndex(address.getId().getEWSId());
            path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            delete.setPath(Factory.createIndexedFieldURI(path));
        }

        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
        distributionList.setChangeKey(item.getItemId().getChangeKey());
    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        if (mailAddress == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailAddress.getAddress()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExpandDLType request = new ExpandDLType();
        EmailAddressType mailbox = new EmailAddressType();
        mailbox.setEmailAddress(mailAddress.getAddress());
        request.setMailbox(mailbox);

        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        List dlMemmbers = ((ExpandDLResponseMessageType) message).getDLExpansion().getMailbox();
        if (dlMemmbers == null)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        MailAddressCollection result = new MailAddressCollection();
        for (EmailAddressType address : (List<EmailAddressType>) dlMemmbers) {
            result.addItem(new MailAddress(address.getEmailAddress()));
        }

        return result;
    }
}
