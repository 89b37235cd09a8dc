package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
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
import java.util.List;

/**
 * Abstract Exchange client
 */
abstract class AbstractExchangeClient extends EWSClient {
    private ExchangeMailboxInfo mailboxInfo;

    protected String domain;

    protected String userName;

    protected boolean useImpersonation;

    /**
     * Builds a version string from the version parts that the server reported.
     *
     * @param info Server version info
     * @return Version string, empty if the major version is not specified
     */
    private String formatVersion(ServerVersionInfo info) {
        String version = StringUtil.EMPTY;
        if (info.getMajorVersionSpecified()) {
            if (!info.getMinorVersionSpecified()) {
                version = Int32Parser.format(info.getMajorVersion().intValue(),
                        CultureInfo.getInvariantCulture());
            } else if (!info.getMajorBuildNumberSpecified()) {
                version = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(info.getMajorVersion()),
                        TypeCaster.box(info.getMinorVersion())});
            } else if (!info.getMinorBuildNumberSpecified()) {
                version = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(info.getMajorVersion()),
                        TypeCaster.box(info.getMinorVersion()),
                        TypeCaster.box(info.getMajorBuildNumber())});
            } else {
                version = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(info.getMajorVersion()),
                        TypeCaster.box(info.getMinorVersion()),
                        TypeCaster.box(info.getMajorBuildNumber()),
                        TypeCaster.box(info.getMinorBuildNumber())});
            }
        }
        return version;
    }

    /**
     * Saves the message with the specified uri to the output stream.
     *
     * @param messageUri Message uri
     * @param stream     Output stream
     */
    public void saveMessage(String messageUri, OutputStream stream) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream internalStream) {
                AbstractExchangeClient.this.saveMessageInternal(messageUri, internalStream);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringUtil.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.saveToStream(stream);
        }
    }

    /**
     * Saves the message with the specified uri to a file.
     *
     * @param messageUri Message uri
     * @param path       File path
     */
    public void saveMessage(String messageUri, String path) {
        if (StringUtil.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, stream);
            if (LicenseMode.isMetered()) {
                Metered.addStreamUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private ItemType[] fetchItemsIdOnly(Iterable<ItemIdType> itemIdList) {
        return fetchItems(itemIdList, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItems(Iterable<ItemIdType> itemIdList, DefaultShapeNamesType shapeType) {

        if (itemIdList == null) {
            return new ItemType[]{};
        }

        // clear internal change keys, if present, because some following operations may be
        // unavailable for them
        com.aspose.email.system.collections.generic.List<ItemIdType> clearIds =
                new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (ItemIdType itemId : itemIdList) {
            itemId.setChangeKey(null);
            clearIds.addItem(itemId);
        }

        if (clearIds.size() == 0) {
            return new ItemType[]{};
        }

        GetItemType request = new GetItemType();
        request.setItemIds(clearIds.toArray(new BaseItemIdType[]{}));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shapeType);

        GetItemResponseType response = getProxy().sendMessage(request);

        com.aspose.email.system.collections.generic.List<ItemType> items =
                new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder errorMessage =
                new TextBuilder();

        for (ItemInfoResponseMessageType messageType
                : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (messageType.getResponseClass() == ResponseClassType.ERROR) {
                if (errorMessage.getLength() > 0)
                    errorMessage.appendLine();

                errorMessage.appendFormat(
                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{
                                TypeCaster.box(messageType.getResponseCode()),
                                messageType.getMessageText()
                        }
                );
            } else {
                items.addItem(messageType.getItems().getItems()[0]);
            }
        }

        if (errorMessage.getLength() > 0) {
            throw new ExchangeException(errorMessage.toString());
        }

        return items.toArray(new ItemType[]{});
    }

    /**
     * Sets items read state to READ
     *
     * @param messageUri Message uri
     */
    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Sets items read state to READ or UNREAD
     *
     * @param messageUri Message uri
     * @param isRead     Read flag
     */
    public void setReadFlag(String messageUri, boolean isRead) {
        // check parameter
        if (StringUtil.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        ItemType[] items = fetchItemsIdOnly(Array.toGenericList(
                new ItemIdType[]{parseItemId(messageUri)}));
        ItemIdType itemId = items[0].getItemId();

        SetItemFieldType setItemField = new SetItemFieldType();

        // create message
        MessageType message = new MessageType();

        // Mark the message as read (or unread)
        message.setRead(isRead);
        setItemField.setItem1(message);

        PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
        unindexedField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        setItemField.setItem(unindexedField);

        // Construct the item change
        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = new ItemChangeType();
        itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
        itemChanges[0].getUpdates().add(setItemField);
        itemChanges[0].setItem(new ItemIdType());
        itemChanges[0].getItem().setId(itemId.getId());
        itemChanges[0].getItem().setChangeKey(itemId.getChangeKey());

        // Construct and send the request
        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(itemChanges);
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = getProxy().sendMessage(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringUtil.format(
                            StringDecoder.decode(new byte[]{}),
                            new Object[]{
                                    TypeCaster.box(((ResponseMessageType) response.getResponseMessages()
                                            .getItems().get(0)).getResponseCode()),
                                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                                            .getMessageText()
                            }
                    )
            );
        }
    }

    /**
     * Finds message tracking reports.
     *
     * @param options Options
     * @return Result
     */
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns message tracking report by specified message id.
     *
     * @param options Options
     * @return Message tracking report
     */
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns mail tips by specified recipients.
     *
     * @param options Options
     * @return Mail tips info
     */
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Creates user configuration on the Exchange server.
     *
     * @param userConfiguration User configuration
     */
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Updates user configuration on the Exchange server.
     *
     * @param userConfiguration User configuration
     */
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns user configuration from the Exchange server.
     *
     * @param userConfigurationName User config name
     * @return UserConfiguration object
     */
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Deletes user configuration from the Exchange server.
     *
     * @param userConfigurationName User config name
     */
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Creates inbox rule on the Exchange server for current mailbox.
     *
     * @param rule Inbox rule description
     */
    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    /**
     * Creates inbox rule on the Exchange server.
     *
     * @param rule    Inbox rule description
     * @param mailbox Mailbox email
     */
    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Updates inbox rule on the Exchange server.
     *
     * @param rule Inbox rule description
     */
    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    /**
     * Updates inbox rule on the Exchange server.
     *
     * @param rule    Inbox rule description
     * @param mailbox Mailbox email
     */
    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    protected EmailAddressType createEmailAddress(MailAddress mailAddress) {
        EmailAddressType emailAddress = new EmailAddressType();
        // without an EWS id only email address and display name are required
        if (StringUtil.isNullOrEmpty(mailAddress.getId().getEWSId())) {
            emailAddress.setEmailAddress(mailAddress.getAddress());
            emailAddress.setName(mailAddress.getDisplayName());
        } else {
            // otherwise the address is a private distribution list, so we set the ID
            emailAddress.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType itemId = new ItemIdType();
            itemId.setId(mailAddress.getId().getEWSId());
            emailAddress.setItemId(itemId);
        }

        return emailAddress;
    }

    /**
     * Deletes inbox rule from the Exchange server.
     *
     * @param ruleId Rule id
     */
    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    /**
     * Deletes inbox rule from the Exchange server.
     *
     * @param ruleId  Rule id
     * @param mailbox Mailbox email
     */
    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns all inbox rules for the current mailbox.
     *
     * @return Inbox rule objects
     */
    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    /**
     * Returns inbox rules for the specified mailbox.
     *
     * @param mailbox Mailbox email
     * @return Inbox rule objects
     */
    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Exports items as streams for import into another mail box.
     *
     * @param itemIds Item id list
     * @return Streamed items array
     */
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Updates items on the Exchange server.
     *
     * @param items           Item information array
     * @param parentFolderUri Parent folder uri where items will be updated
     * @return Item id list
     */
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Creates items on the Exchange server.
     *
     * @param items           Item information array
     * @param parentFolderUri Parent folder uri where items will be created
     * @return Item id list
     */
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Finds conversations in specified folder
     *
     * @param folderId Folder id
     * @return Conversations array
     */
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Permanently deletes all items associated with the conversation by specified id.
     *
     * @param conversationId Conversation Id
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    /**
     * Permanently deletes all items from the context folder associated with the specified conversation.
     *
     * @param conversationId  Conversation Id
     * @param contextFolderId Context folder Id
     */
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Retrieves all messages in a conversation by conversation id.
     *
     * @param conversationId Conversation id
     * @return Message collection
     */
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Moves items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation id
     * @param destinationFolderId Destination folder
     */
    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Moves items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation Id
     * @param contextFolderId     Context folder Id
     * @param destinationFolderId Destination folder
     */
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Copies items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation id
     * @param destinationFolderId Destination folder
     */
    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Copies items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation id
     * @param contextFolderId     Context folder id
     * @param destinationFolderId Destination folder
     */
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Sets conversation read state.
     *
     * @param conversationId Conversation id
     * @param isRead         Boolean flag
     */
    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    /**
     * Sets conversation read state for items from specified folder and with specified conversation id.
     *
     * @param conversationId  Conversation id
     * @param contextFolderId Context folder id
     * @param isRead          Boolean flag
     */
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Copies item to destination folder by specified item uri and destination folder uri.
     *
     * @param itemUri              Item uri
     * @param destinationFolderUri Destination folder uri
     * @return Result new item uri
     */
    public String copyItem(String itemUri, String destinationFolderUri) {
        // check parameters
        if (StringUtil.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        // create item id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        ItemIdType[] itemIdList = new ItemIdType[] { itemId };

        // construct and send the request
        CopyItemType request = new CopyItemType();
        request.setItemIds(itemIdList);
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List responseMessages = getProxy().sendMessage(request).getResponseMessages().getItems();

        MessageType newItem = null;
        // parse the response
        for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>) responseMessages) {
            if (message.getResponseClass() == ResponseClassType.ERROR
                    || message.getItems() == null
                    || message.getItems().getItems() == null
                    || message.getItems().getItems().length < 1) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            newItem = TypeCaster.cast(message.getItems().getItems()[0], MessageType.class);
        }

        if (newItem == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        return newItem.getItemId().getId();
    }

    /**
     * Permanently deletes all the items without going to the Deleted Items folder.
     *
     * @param folderUri Folder uri
     */
    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    /**
     * Permanently deletes all the items without going to the Deleted Items folder.
     *
     * @param folderUri Folder uri
     * @param options   Empty options
     */
    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean includeContent) {
        if (attachmentUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> id =
                new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (String attachmentUri : attachmentUris) {
            RequestAttachmentIdType rai = new RequestAttachmentIdType();
            rai.setId(attachmentUri);
            id.addItem(rai);
        }

        RequestAttachmentIdType[] attach = id.toArray(new RequestAttachmentIdType[]{ });

        if (attach.length < 1) {
            return new AttachmentCollection();
        }

        return loadAttachments(attach, includeContent);

    }

    protected AttachmentCollection loadAttachments(RequestAttachmentIdType[] attach, boolean includeContent) {

        AttachmentCollection attachments = new AttachmentCollection();
        for (KeyValuePair<String, Attachment> id : fetchAttachmentsById(attach, includeContent)) {
            attachments.addItem(id.getValue());
        }
        return attachments;
    }

    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }
}
