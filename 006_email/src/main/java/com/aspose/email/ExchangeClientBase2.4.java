package com.aspose.email;
import com.aspose.email.internal.common.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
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

abstract class ExchangeClientBase2 extends EWSClient {
    static final Dictionary cache = new Dictionary();
    protected String mailboxAddress;
    protected boolean enabled;
    private ExchangeImpersonationType impersonation;

    public void deleteInboxRule(String ruleName, String mailbox){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String folderId){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String folderId){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeConversation[] findConversations(String folderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void deleteConversationItems(String conversationId){
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String folderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void moveConversationItems(String conversationId, String destinationFolderUri){
        moveConversationItems(conversationId, null, destinationFolderUri);
    }

    public void moveConversationItems(String conversationId, String sourceFolderUri, String destinationFolderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void copyConversationItems(String conversationId, String destinationFolderUri){
        copyConversationItems(conversationId, null, destinationFolderUri);
    }

    public void copyConversationItems(String conversationId, String sourceFolderUri, String destinationFolderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void setConversationReadState(String conversationId, boolean isRead){
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String folderUri, boolean isRead){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    /**
     * Copies message to another folder.
     * 
     * @param messageUri Message ID.
     * @param folderId Folder ID.
     * @return New message ID.
     */
    public String copyItem(String messageUri, String folderId){
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(messageUri);

        ItemIdType[] ids = new ItemIdType[] {itemId};
        CopyItemType copyItem = new CopyItemType();
        copyItem.setItemIds(ids);

        copyItem.setToFolderId(new TargetFolderIdType());
        copyItem.getToFolderId().setItem(parseFolderId(folderId));

        CopyItemResponseType response = buildRequestContext().copyItem(copyItem);
        List responses = response.getResponseMessages().getItems();

        MessageType newMessage = null;
        for (ItemInfoResponseMessageType item : (Iterable<ItemInfoResponseMessageType>) responses) {
            ItemInfoResponseMessageType itemResponse = item;
            if (itemResponse.getResponseClass() != ResponseClassType.ERROR && itemResponse.getItems() != null &&
                    itemResponse.getItems().getItems() != null && itemResponse.getItems().getItems().length > 0) {
                newMessage = (MessageType) TypeCast.cast(
                        itemResponse.getItems().getItems()[0],
                        MessageType.class);
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        if (newMessage == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            return newMessage.getItemId().getId();
        }
    }

    public void emptyFolder(String folderUri){
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches a specific attachment.
     * 
     * @param uri Uri to the desired attachment.
     * @return Loaded attachment.
     */
    public Attachment fetchAttachment(String uri){
        AttachmentCollection loadedAttachments = loadAttachments(Array.toGenericList(new String[] {uri}), true);
    
        return loadedAttachments.size() > 0 ? loadedAttachments.get_Item(0) : null;
    }

    /**
     * Fetches the attachments with the given IDs.
     * 
     * @param uri Uris to attachments to load.
     * @param skipContactPhotos When set to true, contact photos are not downloaded.
     * @return Collection of loaded attachments.
     */
    public AttachmentCollection loadAttachments(Iterable uri, boolean skipContactPhotos) {
        if (uri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        for (String i : (Iterable<String>) uri) {
            RequestAttachmentIdType r = new RequestAttachmentIdType();
            r.setId(i);
            ids.addItem(r);
        }

        RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (attachmentIds.length <= 0) {
            return new AttachmentCollection();
        }

        return loadAttachments(attachmentIds, skipContactPhotos);
    }

    protected AttachmentCollection loadAttachments(RequestAttachmentIdType[] attachmentsId, boolean skipContactPhotos) {
        AttachmentCollection result = new AttachmentCollection();
        com.aspose.email.system.collections.generic.Dictionary ids = loadAttachmentMap(attachmentsId, skipContactPhotos);

        for (KeyValuePair pair : ids) {
            result.addItem(pair.getValue());
        }

        return result;
    }

    private com.aspose.email.system.collections.generic.Dictionary loadAttachmentMap(RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos) {
        if (attachmentIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (attachmentIds.length <= 0) {
            return new com.aspose.email.system.collections.generic.Dictionary();
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);

        AttachmentResponseShapeType attachmentShape = new AttachmentResponseShapeType();
        attachmentShape.setIncludeMimeContent(Boolean.TRUE);
        request.setAttachmentShape(attachmentShape);

        GetAttachmentResponseType response = buildRequestContext().getAttachment(request);
        com.aspose.email.system.collections.generic.Dictionary result = new com.aspose.email.system.collections.generic.Dictionary();

        ArrayOfResponseMessagesType responseMessages = response.getResponseMessages();
        for (ResponseMessageType item : (List<ResponseMessageType>) responseMessages.getItems()) {
            ResponseMessageType m = item;
            if (m.getResponseClass() == ResponseClassType.SUCCESS &&
                    TypeCast.isInstance(m, AttachmentInfoResponseMessageType.class)) {
                AttachmentInfoResponseMessageType innerm = (AttachmentInfoResponseMessageType) m;

                for (AttachmentType a : (List<AttachmentType>) innerm.getAttachments().getItemAttachmentOrFileAttachment()) {
                    AttachmentType attachment = a;

                    if (attachment != null) {
                        Attachment loadedAttachment = toAttachment(attachment, skipContactPhotos);
                        if (loadedAttachment != null &&
                            !result.containsKey(loadedAttachment.getObjectIdentifier().getEWSId())) {
                            result.addItem(loadedAttachment.getObjectIdentifier().getEWSId(), loadedAttachment);
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Attachment toAttachment(AttachmentType attachmentInfo, boolean skipContactPhotos) {
        if (attachmentInfo == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MemoryStream ms = new MemoryStream();
        ContentType contentType = StringUtils.isNullOrEmpty(attachmentInfo.getContentType()) ? null :
                new ContentType(attachmentInfo.getContentType());

        FileAttachmentType fileAttachment = (FileAttachmentType) TypeCast.cast(attachmentInfo, FileAttachmentType.class);
        if (fileAttachment != null) {
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto()) {
                if (skipContactPhotos) {
                    return null;
                }
            }
            if (fileAttachment.getContent() != null) {
                ms = new MemoryStream(fileAttachment.getContent());
            }
        } else if (TypeCast.isInstance(attachmentInfo, ItemAttachmentType.class)) {
            ItemAttachmentType ia = (ItemAttachmentType) attachmentInfo;
            ItemType item = ia.getItem();

            if (item.getMimeContent() != null) {
                ms = new MemoryStream(BooleanConverter.toByteArray(item.getMimeContent().getValue()));
            }

            if (TypeCast.isInstance(item, MessageType.class)) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));

                if (item.getMimeContent() != null &&
                    !StringUtils.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }

                if (!StringUtils.isNullOrEmpty(item.getSubject())) {
                    contentType.setName(StringUtils.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringUtils.trim(item.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment result = new Attachment(ms, contentType, attachmentInfo.getName(),
                attachmentInfo.getContentLocation(), attachmentInfo.getContentId());
        result.getObjectIdentifier().setEWSId(attachmentInfo.getAttachmentId().getId());

        return result;
    }

    /**
     * Loads attachments data for contact photos and attachments.
     * 
     * @param photos Contact photos collection.
     * @param attachments Attachments collection.
     */
    public void fillAttachmentData(Iterable photos, Iterable attachments) {
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto c : (Iterable<ContactPhoto>) photos) {
            ContactPhoto photo = c;
            if (photo != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(photo.getId().getEWSId());
                list.addItem(t);
            }
        }

        for (Attachment a : (Iterable<Attachment>) attachments) {
            Attachment attachment = a;
            if (attachment != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(attachment.getObjectIdentifier().getEWSId());
                list.addItem(t);
            }
        }

        RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (ids.length <= 0) {
            return;
        }

        com.aspose.email.system.collections.generic.Dictionary ad = loadAttachmentMap(ids, false);
        for (KeyValuePair keyValuePair : ad) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringUtils.equals((String) keyValuePair.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) keyValuePair.getValue()).getStream()).toArray());
                }
            }

            for (Attachment a : (Iterable<Attachment>) attachments) {
                Attachment attachment = a;
                if (StringUtils.equals((String) keyValuePair.getKey(), attachment.getObjectIdentifier().getEWSId())) {
                    attachment.setStream(((Attachment) keyValuePair.getValue()).getStream());
                }
            }
        }
    }

    /**
     * Loads attachments data for contact photos and MAPI attachments.
     * 
     * @param photos Contact photos collection.
     * @param attachments MAPI attachments collection.
     */
    public void fillMapiAttachmentData(Iterable photos, Iterable attachments) {
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto c : (Iterable<ContactPhoto>) photos) {
            ContactPhoto photo = c;
            if (photo != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(photo.getId().getEWSId());
                list.addItem(t);
            }
        }

        for (MapiAttachment a : (Iterable<MapiAttachment>) attachments) {
            MapiAttachment attachment = a;
            if (attachment != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(attachment.getItemId());
                list.addItem(t);
            }
        }

        RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (ids.length <= 0) {
            return;
        }

        com.aspose.email.system.collections.generic.Dictionary ad = loadAttachmentMap(ids, false);
        for (KeyValuePair keyValuePair : ad) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringUtils.equals((String) keyValuePair.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) keyValuePair.getValue()).getStream()).toArray());
                }
            }

            for (MapiAttachment a : (Iterable<MapiAttachment>) attachments) {
                MapiAttachment attachment = a;
                if (StringUtils.equals((String) keyValuePair.getKey(), attachment.getItemId())) {
                    MemoryStream ms = new MemoryStream();
                    byte[] buffer = new byte[1048576];

                    int count;
                    while ((count = ((Attachment) keyValuePair.getValue()).getStream().read(buffer, 0, buffer.length)) > 0) {
                        ms.write(buffer, 0, count);
                    }

                    attachment.setBinaryData(ms.toArray());
                }
            }
        }
    }

    /**
     * Mail-enables the folder.
     * 
     * @param publicFolderUri Public folder URI.
     */
    public void mailEnablePublicFolder(String publicFolderUri) {
        setMailEnabled(publicFolderUri, true);
    }

    /**
     * Mail-disables the folder.
     * 
     * @param publicFolderUri Public folder URI.
     */
    public void mailDisablePublicFolder(String publicFolderUri) {
        setMailEnabled(publicFolderUri, false);
    }

    private void setMailEnabled(String folderId, boolean enabled) {
        if (StringUtils.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        //In order to mail-enable a public folder, a folder should have 2 extended properties set.
        PathToExtendedFieldType mailEnabledPath1 = new PathToExtendedFieldType();
        mailEnabledPath1.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mailEnabledPath1.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType mailEnabledProp1 = new ExtendedPropertyType();
        mailEnabledProp1.setExtendedFieldURI(mailEnabledPath1);
        mailEnabledProp1.setItem(enabled ? "1" : "0");

        FolderType folderType1 = new FolderType();
        folderType1.setExtendedProperty(new ExtendedPropertyType[] {mailEnabledProp1});

        SetFolderFieldType setFolderProperty1 = new SetFolderFieldType();
        setFolderProperty1.setItem(mailEnabledPath1);
        setFolderProperty1.setItem1(folderType1);

        PathToExtendedFieldType mailEnabledPath2 = new PathToExtendedFieldType();
        mailEnabledPath2.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mailEnabledPath2.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType mailEnabledProp2 = new ExtendedPropertyType();
        mailEnabledProp2.setExtendedFieldURI(mailEnabledPath2);
        mailEnabledProp2.setItem(enabled ? "1" : "0");

        FolderType folderType2 = new FolderType();
        folderType2.setExtendedProperty(new ExtendedPropertyType[] {mailEnabledProp2});

        SetFolderFieldType setFolderProperty2 = new SetFolderFieldType();
        setFolderProperty2.setItem(mailEnabledPath2);
        setFolderProperty2.setItem1(folderType2);

        FolderChangeType change = new FolderChangeType();
        change.setItem(parseFolderId(folderId));
        change.setUpdates(new FolderChangeDescriptionType[] {setFolderProperty2, setFolderProperty1});

        UpdateFolderType updateRequest = new UpdateFolderType();
        updateRequest.setFolderChanges(new FolderChangeType[] {change});

        UpdateFolderResponseType eventsResponse = buildRequestContext().updateFolder(updateRequest);
        if (((ResponseMessageType) eventsResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(((ResponseMessageType) eventsResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) eventsResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }
}
