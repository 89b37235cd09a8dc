package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;

    protected boolean useAutodiscover;

    protected String serverUrl;

    private ExchangeMailboxInfo mailboxInfo;

    // Holds a message together with an associated numeric value.
    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }

    private String formatVersion(ServerVersionInfo versionInfo) {
        String versionStr = StringHelper.EMPTY;
        if (versionInfo.getMajorVersionSpecified()) {
            if (!versionInfo.getMinorVersionSpecified()) {
                versionStr = com.aspose.email.internal.core.IntegerHelper.toString(versionInfo.getMajorVersion().intValue(),
                        com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture());
            } else if (!versionInfo.getMajorBuildNumberSpecified()) {
                versionStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(versionInfo.getMajorVersion()),
                        TypeConverter.box(versionInfo.getMinorVersion())});
            } else if (!versionInfo.getMinorBuildNumberSpecified()) {
                versionStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(versionInfo.getMajorVersion()),
                        TypeConverter.box(versionInfo.getMinorVersion()),
                        TypeConverter.box(versionInfo.getMajorBuildNumber())});
            } else {
                versionStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(versionInfo.getMajorVersion()),
                        TypeConverter.box(versionInfo.getMinorVersion()),
                        TypeConverter.box(versionInfo.getMajorBuildNumber()),
                        TypeConverter.box(versionInfo.getMinorBuildNumber())});
            }
        }
        return versionStr;
    }

    public void saveMessage(String messageUri, OutputStream stream) {
        com.aspose.email.internal.streams.DeferredWriter.execute(new com.aspose.email.internal.streams.StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                saveMessageInternal(messageUri, s);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.saveEml(stream);
        }
    }

    public void saveMessage(String messageUri, String path) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, stream);
            if (MeteredLicense.isActive()) {
                Metered.reportStreamUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

    }

    private ItemType[] fetchItems(Iterable<ItemIdType> uniqueIds) {
        return fetchItemsByShape(uniqueIds, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItemsByShape(Iterable<ItemIdType> uniqueIds, DefaultShapeNamesType shape) {
        if (uniqueIds == null) {
            return new ItemType[0];
        }

        com.aspose.email.system.collections.generic.List<ItemIdType> itemIds;
        itemIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (ItemIdType itemIdValue : uniqueIds) {
            itemIdValue.setChangeKey(null);
            itemIds.addItem(itemIdValue);
        }

        if (itemIds.size() == 0) {
            return new ItemType[0];
        }

        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(shape);

        EwsServiceClient _service = getServiceClient();
        GetItemResponseType getItemResponse = _service.getItem(getItemRequest);

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuffer errorBuffer = new TextBuffer();

        for (ItemInfoResponseMessageType orm : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages()
                .getItems()) {
            if (orm.getResponseClass() == ResponseClassType.ERROR) {
                if (errorBuffer.length() > 0) {
                    errorBuffer.appendLine();
                }
                errorBuffer.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{TypeConverter.box(orm.getResponseCode()), orm.getMessageText()});
            } else {
                items.addItem(orm.getItems().getItems()[0]);
            }
        }

        if (errorBuffer.length() > 0) {
            throw new ExchangeException(errorBuffer.toString());
        }

        return items.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    public void setReadFlag(String messageUri, boolean isRead) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        ItemIdType id = parseItemId(messageUri);
        ItemType[] uniqueIds =
                fetchItems(Array.toGenericList(new ItemIdType[]{id}));

        ItemIdType uniqueId = uniqueIds[0].getItemId();

        SetItemFieldType field = new SetItemFieldType();
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        MessageType message = new MessageType();
        message.setRead(isRead);
        field.setItem1(message);
        path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        field.setItem(path);

        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = new ItemChangeType();

        itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
        itemChanges[0].getUpdates().add(field);

        itemChanges[0].setItem(new ItemIdType());
        itemChanges[0].getItem().setId(uniqueId.getId());
        itemChanges[0].getItem().setChangeKey(uniqueId.getChangeKey());

        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(itemChanges);
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        EwsServiceClient _service = getServiceClient();
        UpdateItemResponseType response = _service.updateItem(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }


    protected EmailAddressType createEmailAddress(MailAddress addr) {
        EmailAddressType emailAddress = new EmailAddressType();

        if (StringHelper.isNullOrEmpty(addr.getId().getEWSId())) {
            emailAddress.setEmailAddress(addr.getAddress());
            emailAddress.setName(addr.getDisplayName());
        } else {
            emailAddress.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType ewsId = new ItemIdType();
            ewsId.setId(addr.getId().getEWSId());
            emailAddress.setItemId(ewsId);
        }

        return emailAddress;
    }

    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }
        MessageType resultMessage;
        ItemIdType itemIdToCopyItem = new ItemIdType();
        itemIdToCopyItem.setId(itemUri);
        ItemIdType[] itemArray = new ItemIdType[1];
        itemArray[0] = itemIdToCopyItem;
        CopyItemType request = new CopyItemType();
        request.setItemIds(itemArray);
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(resolveFolderId(destinationFolderUri));

        EwsServiceClient _service = getServiceClient();
        List list = _service.copyItem(request).getResponseMessages().getItems();
        resultMessage = null;

        for (Object aList : list) {
            ItemInfoResponseMessageType item = (ItemInfoResponseMessageType) aList;
            if ((item).getResponseClass() != ResponseClassType.ERROR) {
                if ((item).getItems() != null && (item).getItems().getItems() != null &&
                        (item).getItems().getItems().length >= 1) {
                    resultMessage = TypeConverter.tryCast(item.getItems().getItems()[0], MessageType.class);
                } else {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }
            } else {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        if (resultMessage == null) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return resultMessage.getItemId().getId();
    }

    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }


    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> uids, boolean fetchContent) {
        if (uids == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIds =
                new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (String uid : uids) {
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(uid);
            attachmentIds.addItem(attachmentId);
        }

        RequestAttachmentIdType[] uniqueIds =
                attachmentIds.toArray(new RequestAttachmentIdType[0]);

        if (uniqueIds.length < 1) {
            return new AttachmentCollection();
        }

        return fetchAttachmentsByIds(uniqueIds, fetchContent);
    }

    protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] attachmentIds, boolean fetchContent) {
        AttachmentCollection result = new AttachmentCollection();

        Iterator<KeyValuePair<String, Attachment>> attachments = getAttachmentsByIds(attachmentIds, fetchContent).iterator();
        while (attachments.hasNext()) {
            result.addItem(attachments.next().getValue());
        }
        return result;
    }

}
