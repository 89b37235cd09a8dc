package com.aspose.email;
import com.aspose.email.internal.b.Base64Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class ExchangeOperations extends EWSClient {

    static final Dictionary cache = new Dictionary();
    private ExchangeImpersonationType impersonation;

    /**
     * Retrieves the rules for a specified mailbox.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     */
    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Exports items from the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param itemIds The identifiers of the items to export.
     */
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Updates existing items on the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param items The items to update.
     */
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Imports items to the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param items The items to import.
     */
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches the list of conversations from the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     */
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes all the items of the conversation.
     *
     * @param conversationId The conversation identifier.
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    /**
     * Deletes items of the conversation from specified folder.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId The conversation identifier.
     * @param folderId The identifier of the folder from where to delete the conversation items. Specify NULL value
     *                 to delete items from all folders.
     */
    public void deleteConversationItems(String conversationId, String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Moves items of the conversation to the specified folder.
     *
     * @param conversationId Conversation identifier.
     * @param folderId       The identifier of the folder into which the conversation items must be moved.
     */
    public void moveConversationItems(String conversationId, String folderId) {
        moveConversationItems(conversationId, null, folderId);
    }

    /**
     * Moves items from one folder to another.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId   Conversation identifier.
     * @param sourceFolderId   The folder identifier to move items from.
     * @param destinationFolderId The folder identifier to move items to.
     */
    public void moveConversationItems(String conversationId, String sourceFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Copies the conversation items to the specified folder.
     *
     * @param conversationId Conversation identifier.
     * @param folderId The identifier of the folder into which the conversation items must be copied.
     */
    public void copyConversationItems(String conversationId, String folderId) {
        copyConversationItems(conversationId, null, folderId);
    }

    /**
     * Copies conversation items from one folder to another.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId    Conversation identifier.
     * @param sourceFolderId    The folder identifier to copy items from.
     * @param destinationFolderId The folder identifier to copy items to.
     */
    public void copyConversationItems(String conversationId, String sourceFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Sets the read state of the conversation items.
     *
     * @param conversationId Conversation identifier.
     * @param read           Specifies whether to mark the conversation read or unread.
     */
    public void setConversationReadState(String conversationId, boolean read) {
        setConversationReadState(conversationId, null, read);
    }

    /**
     * Sets the read state of the conversation items.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId Conversation identifier.
     * @param folderId       Identifier of the folder that contains conversation items.
     * @param read           Specifies whether to mark the conversation read or unread.
     */
    public void setConversationReadState(String conversationId, String folderId, boolean read) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Copy a mail message from one folder to another on the Exchange Server.
     *
     * @param messageId ID of the message.
     * @param folderId  ID of the destination folder.
     * @return The ID of the copied message.
     */
    public String copyItem(String messageId, String folderId) {
        if (StringHelper.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        ItemIdType itemIdType = new ItemIdType();
        itemIdType.setId(messageId);

        ItemIdType[] itemIds = new ItemIdType[]{itemIdType};

        CopyItemType copyItemType = new CopyItemType();
        copyItemType.setItemIds(itemIds);

        TargetFolderIdType folderIdType = new TargetFolderIdType();
        folderIdType.setItem(resolveFolderId2(folderId));
        copyItemType.setToFolderId(folderIdType);

        CopyItemResponseType response = createRequest().copyItem(copyItemType);

        ArrayOfResponseMessagesType responses = response.getResponseMessages();
        MessageType item = null;
        for (ItemInfoResponseMessageType item1 : (List<ItemInfoResponseMessageType>) responses.getItems()) {
            if (item1.getResponseClass() != ResponseClassType.ERROR && item1.getItems() != null
                    && item1.getItems().getItems() != null && item1.getItems().getItems().length > 0) {
                Object obj = item1.getItems().getItems()[0];
                item = (MessageType) ResponseCodeFormatter.tryCast(obj, MessageType.class);
            } else {
                throw new InvalidOperationException(beg.a(new byte[]{}));
            }
        }
        if (item == null) {
            throw new InvalidOperationException(beg.a(new byte[]{}));
        }

        ItemIdType id = item.getItemId();
        return id.getId();
    }

    /**
     * Permanently deletes all items in a specified folder.
     *
     * @param folderId The identifier of the mailbox folder.
     */
    public void emptyFolder(String folderId) {
        emptyFolder(folderId, 0);
    }

    /**
     * Permanently deletes all items in a specified folder.
     * Always throws here, since the operation requires Exchange 2010 or later.
     *
     * @param folderId   The identifier of the mailbox folder.
     * @param deleteType The deletion mode.
     */
    public void emptyFolder(String folderId, int deleteType) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches Exchange attachment from the server.
     *
     * @param attachmentId Exchange attachment identifier
     * @return Exchange attachment, or null if none was returned
     */
    public Attachment fetchAttachment(String attachmentId) {
        final AttachmentCollection attachments = getAttachments2(Array.toGenericList(new String[]{attachmentId}), true);

        if (attachments.size() > 0) {
            return (Attachment) attachments.get_Item(0);
        }

        return null;
    }

    /**
     * Retrieves attachments by collection of ids.
     *
     * @param attachmentIds     Exchange attachment identifiers
     * @param ignoreContactPhoto Indicates whether to skip contact photo
     * @return Exchange attachments
     */
    public AttachmentCollection getAttachments2(Iterable attachmentIds, boolean ignoreContactPhoto) {
        if (attachmentIds == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        for (String attachmentId : (Iterable<String>) attachmentIds) {
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachmentId);
            ids.addItem(id);
        }

        final RequestAttachmentIdType[] attachmentIdsArray = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);

        if (attachmentIdsArray.length <= 0) {
            return new AttachmentCollection();
        }

        return collectAttachments(attachmentIdsArray, ignoreContactPhoto);
    }

    protected AttachmentCollection collectAttachments(RequestAttachmentIdType[] ids, boolean ignoreContactPhoto) {
        AttachmentCollection result = new AttachmentCollection();
        Dictionary map = fetchAttachmentsById(ids, ignoreContactPhoto);
        for (Object key : map) {
            final Object at = ((Attachment) ((KeyValuePair) key).getValue());
            result.addItem((Attachment) at);
        }

        return result;
    }

    private Dictionary fetchAttachmentsById(RequestAttachmentIdType[] ids, boolean ignoreContactPhoto) {
        if (ids == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        if (ids.length <= 0) {
            return new Dictionary();
        }

        GetAttachmentType attachmentType = new GetAttachmentType();
        attachmentType.setAttachmentIds(ids);
        attachmentType.setAttachmentShape(new AttachmentResponseShapeType());
        attachmentType.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType attachmentsResponse = createRequest().getAttachment(attachmentType);

        Dictionary result = new Dictionary();
        for (ResponseMessageType message : (List<ResponseMessageType>) attachmentsResponse.getResponseMessages().getItems()) {
            if (message.getResponseClass() == ResponseClassType.SUCCESS &&
                    ResponseCodeFormatter.isInstance(message, AttachmentInfoResponseMessageType.class)) {
                AttachmentInfoResponseMessageType attachmentsMessage = (AttachmentInfoResponseMessageType) message;

                for (AttachmentType currentAttachment : (List<AttachmentType>) attachmentsMessage.getAttachments().getItemAttachmentOrFileAttachment()) {
                    if (currentAttachment != null) {
                        Attachment attachment = toAttachment(currentAttachment, ignoreContactPhoto);
                        if (attachment != null) {
                            if (!result.containsKey(attachment.getIdentifier().getEWSId())) {
                                result.addItem(attachment.getIdentifier().getEWSId(), attachment);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Attachment toAttachment(AttachmentType type, boolean skipContactPhoto) {
        if (type == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        MemoryStream stream = new MemoryStream();
        ContentType ct = StringHelper.isNullOrEmpty(type.getContentType()) ? null : new ContentType(type.getContentType());

        FileAttachmentType fileAttachmentType = (FileAttachmentType) ResponseCodeFormatter.tryCast(type, FileAttachmentType.class);
        if (fileAttachmentType != null) {
            if (fileAttachmentType.isContactPhotoSpecified() && fileAttachmentType.isContactPhoto()) {
                if (skipContactPhoto) {
                    return null;
                }
            }

            if (fileAttachmentType.getContent() != null) {
                stream = new MemoryStream(fileAttachmentType.getContent());
            }
        } else if (ResponseCodeFormatter.isInstance(type, ItemAttachmentType.class)) {
            ItemAttachmentType itemAttacmentType = (ItemAttachmentType) type;
            ItemType item = itemAttacmentType.getItem();
            if (item.getMimeContent() != null) {
                stream = new MemoryStream(Base64Converter.decode(item.getMimeContent().getValue()));
            }

            if (ResponseCodeFormatter.isInstance(item, MessageType.class)) {
                ct = new ContentType(beg.a(new byte[]{}));

                if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    ct.setCharSet(item.getMimeContent().getCharacterSet());
                }

                if (!StringHelper.isNullOrEmpty(item.getSubject())) {
                    ct.setName(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trim(item.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment result = new Attachment(stream, ct, type.getName(), type.getContentLocation(), type.getContentId());
        result.getIdentifier().setEWSId(type.getAttachmentId().getId());

        return result;
    }

    /**
     * Loads photo and attachment data from the server.
     *
     * @param photos      Photos to load data for.
     * @param attachments The attachments to load data for.
     */
    public void loadAttachmentData(Iterable photos, Iterable attachments) {
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
            if (photo != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(photo.getId().getEWSId());
                ids.addItem(id);
            }
        }

        for (Attachment attachment : (Iterable<Attachment>) attachments) {
            if (attachment != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(attachment.getIdentifier().getEWSId());
                ids.addItem(id);
            }
        }

        final RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);

        if (attachmentIds.length <= 0) {
            return;
        }

        Dictionary result = fetchAttachmentsById(attachmentIds, false);

        for (KeyValuePair entry : (Dictionary) result) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringHelper.equals((String) entry.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) entry.getValue()).getStream()).toArray());
                }
            }

            for (Attachment attachment : (Iterable<Attachment>) attachments) {
                if (StringHelper.equals((String) entry.getKey(), attachment.getIdentifier().getEWSId())) {
                    attachment.setStream(((Attachment) entry.getValue()).getStream());
                }
            }
        }
    }

    /**
     * Loads MapiAttachments data from the server.
     *
     * @param photos          Photos to load data for.
     * @param mapiAttachments The MapiAttachments to load data for.
     */
    public void loadMapiAttachmentData(Iterable photos, Iterable mapiAttachments) {
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
            if (photo != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(photo.getId().getEWSId());
                ids.addItem(id);
            }
        }

        for (MapiAttachment attachment : (Iterable<MapiAttachment>) mapiAttachments) {
            if (attachment != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(attachment.getItemId());
                ids.addItem(id);
            }
        }

        final RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);

        if (attachmentIds.length <= 0) {
            return;
        }

        Dictionary result = fetchAttachmentsById(attachmentIds, false);

        for (KeyValuePair entry : (Dictionary) result) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringHelper.equals((String) entry.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) entry.getValue()).getStream()).toArray());
                }
            }

            for (MapiAttachment attachment : (Iterable<MapiAttachment>) mapiAttachments) {
                if (StringHelper.equals((String) entry.getKey(), attachment.getItemId())) {
                    MemoryStream m = new MemoryStream();
                    final int chunkSize = 1024 * 1024;

                    byte[] buffer = new byte[chunkSize];
                    for (int bytesRead = ((Attachment) entry.getValue()).getStream().read(buffer, 0, buffer.length); bytesRead > 0; bytesRead = ((Attachment) entry.getValue()).getStream().read(buffer, 0, buffer.length)) {
                        m.write(buffer, 0, bytesRead);
                    }
                    attachment.setBinaryData(m.toArray());
                }
            }
        }
    }

    /**
     * Mail-enables a folder in a public folder mailbox.
     *
     * @param ewsId The identifier of the folder.
     */
    public void mailEnablePublicFolder(String ewsId) {
        setPublicFolderMailEnabled(ewsId, true);
    }

    /**
     * Mail-disables a folder in a public folder mailbox.
     *
     * @param ewsId The identifier of the folder.
     */
    public void mailDisablePublicFolder(String ewsId) {
        setPublicFolderMailEnabled(ewsId, false);
    }

    private void setPublicFolderMailEnabled(String ewsId, boolean enabled) {
        if (StringHelper.isNullOrEmpty(ewsId)) {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        PathToExtendedFieldType folderFieldUri = new PathToExtendedFieldType();
        folderFieldUri.setPropertyTag(beg.a(new byte[]{}));
        folderFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType property = new ExtendedPropertyType();
        property.setExtendedFieldURI(folderFieldUri);
        property.setItem(enabled ? "1" : "0");

        FolderType oldFolder = new FolderType();
        oldFolder.setExtendedProperty(new ExtendedPropertyType[]{property});

        SetFolderFieldType sf = new SetFolderFieldType();
        sf.setItem(folderFieldUri);
        sf.setItem1(oldFolder);

        folderFieldUri = new PathToExtendedFieldType();
        folderFieldUri.setPropertyTag(beg.a(new byte[]{}));
        folderFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        property = new ExtendedPropertyType();
        property.setExtendedFieldURI(folderFieldUri);
        property.setItem(enabled ? "1" : "0");

        oldFolder = new FolderType();
        oldFolder.setExtendedProperty(new ExtendedPropertyType[]{property});

        SetFolderFieldType setFieldUid = new SetFolderFieldType();
        setFieldUid.setItem(folderFieldUri);
        setFieldUid.setItem1(oldFolder);

        FolderChangeType changedFolder = new FolderChangeType();
        changedFolder.setItem(resolveFolderId2(ewsId));
        changedFolder.setUpdates(new FolderChangeDescriptionType[]{setFieldUid, sf});

        UpdateFolderType updateType = new UpdateFolderType();

        updateType.setFolderChanges(new FolderChangeType[]{changedFolder});
        UpdateFolderResponseType updateResponseType = createRequest().updateFolder(updateType);

        if (((ResponseMessageType) updateResponseType.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}),
                    new Object[]{ResponseCodeFormatter.format(((ResponseMessageType) updateResponseType.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) updateResponseType.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }
}
