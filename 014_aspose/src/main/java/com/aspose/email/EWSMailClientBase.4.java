package com.aspose.email;
import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

abstract class EWSMailClientBase extends EWSClient
{
    protected String serverUrl;

    protected boolean useImpersonation;

    TimeZoneDefinitionType timeZone;

    private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] attachmentIds,
            boolean decodeTransportStreams)
    {
        if (attachmentIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (attachmentIds.length < 1)
        {
            return new Dictionary<String, Attachment>();
        }
        GetAttachmentType getAttachment = new GetAttachmentType();
        getAttachment.setAttachmentIds(attachmentIds);
        getAttachment.setAttachmentShape(new AttachmentResponseShapeType());
        getAttachment.getAttachmentShape().setIncludeMimeContent(true);
        GetAttachmentResponseType response = createServiceBinding().getAttachment(getAttachment);
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();
        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
            {
                continue;
            }
            if (!TypeHelper.isType(message, AttachmentInfoResponseMessageType.class))
            {
                continue;
            }
            for (AttachmentType ewsAttachment : ((AttachmentInfoResponseMessageType) message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (ewsAttachment == null)
                {
                    continue;
                }
                Attachment attachment = createAttachment(ewsAttachment, decodeTransportStreams);
                if (attachment != null)
                {
                    if (!attachments.containsKey(attachment.getUniqueId().getEWSId()))
                    {
                        attachments.addItem(attachment.getUniqueId().getEWSId(), attachment);
                    }
                }
            }
        }
        return attachments;
    }

    private static Attachment createAttachment(AttachmentType att, boolean loadContacts)
    {
        if (att == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        MemoryStream sourceStream = new MemoryStream();
        ContentType contentType = StringHelper.isNullOrEmpty(att.getContentType()) ? null : new ContentType(att.getContentType());
        FileAttachmentType fileAtt = TypeHelper.asType(att, FileAttachmentType.class);
        if (fileAtt != null)
        {
            // contact photos are skipped when requested
            if (fileAtt.isContactPhotoSpecified() && fileAtt.isContactPhoto() && loadContacts)
            {
                return null;
            }
            if (fileAtt.getContent() != null)
            {
                sourceStream = new MemoryStream(fileAtt.getContent());
            }
        }
        else if (TypeHelper.isType(att, ItemAttachmentType.class))
        {
            ItemAttachmentType itemContainer = (ItemAttachmentType) att;
            ItemType item = itemContainer.getItem();
            if (item.getMimeContent() != null)
            {
                sourceStream = new MemoryStream(HexParser.parseBytes(item.getMimeContent().getValue()));
            }
            if (TypeHelper.isType(item, MessageType.class))
            {
                MessageType msg = (MessageType) item;
                contentType = new ContentType(StringDecoder.decodeString(new byte[] {}));
                if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringHelper.isNullOrEmpty(msg.getSubject()))
                {
                    contentType.setName(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                            new Object[] { StringHelper.trimChars(msg.getSubject(), new char[0]) }));
                }
            }
        }
        Attachment attachment = new Attachment(sourceStream, contentType, att.getName(), att.getContentLocation(),
                att.getContentId());
        attachment.getUniqueId().setEWSId(att.getAttachmentId().getId());
        return attachment;
    }

    public void loadPhotoAttachments(Iterable<ContactPhoto> photoList, Iterable<Attachment> attachList)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photoObj : photoList)
        {
            if (photoObj == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAttachment = new RequestAttachmentIdType();
            requestAttachment.setId(photoObj.getId().getEWSId());
            list.addItem(requestAttachment);
        }
        for (Attachment attach : attachList)
        {
            if (attach == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAtt = new RequestAttachmentIdType();
            requestAtt.setId(attach.getUniqueId().getEWSId());
            list.addItem(requestAtt);
        }

        RequestAttachmentIdType[] requestedIds = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (requestedIds.length < 1)
        {
            return;
        }
        for (KeyValuePair<String, Attachment> pair : fetchAttachmentsById(requestedIds, false))
        {
            for (ContactPhoto phot : photoList)
            {
                if (StringHelper.isEqual(pair.getKey(), phot.getId().getEWSId()))
                {
                    phot.setData(((MemoryStream) pair.getValue().getStream()).toArray());
                }
            }
            for (Attachment att : attachList)
            {
                if (StringHelper.isEqual(pair.getKey(), att.getUniqueId().getEWSId()))
                {
                    att.setStream(pair.getValue().getStream());
                }
            }
        }
    }

    public void loadPhotoMapiAttachments(Iterable<ContactPhoto> photoList, Iterable<MapiAttachment> attachList)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photoObj : photoList)
        {
            if (photoObj == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAttachment = new RequestAttachmentIdType();
            requestAttachment.setId(photoObj.getId().getEWSId());
            list.addItem(requestAttachment);
        }
        for (MapiAttachment attach : attachList)
        {
            if (attach == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAtt = new RequestAttachmentIdType();
            requestAtt.setId(attach.getItemId());
            list.addItem(requestAtt);
        }
        RequestAttachmentIdType[] requestedIds = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (requestedIds.length < 1)
        {
            return;
        }
        for (KeyValuePair<String, Attachment> pair : fetchAttachmentsById(requestedIds, false))
        {
            for (ContactPhoto phot : photoList)
            {
                if (StringHelper.isEqual(pair.getKey(), phot.getId().getEWSId()))
                {
                    phot.setData(((MemoryStream) pair.getValue().getStream()).toArray());
                }
            }
            for (MapiAttachment att : attachList)
            {
                if (StringHelper.isEqual(pair.getKey(), att.getItemId()))
                {
                    byte[] streamData = this.getByteArrayPool().rent(1048576);
                    try
                    {
                        // copy the fetched attachment stream into the MAPI attachment's binary data
                        MemoryStream ms = new MemoryStream();
                        int count = 0;
                        int offset = 0;
                        while ((count = pair.getValue().getStream().read(streamData, offset, streamData.length)) > 0)
                        {
                            ms.write(streamData, offset, count);
                        }
                        att.setBinaryData(ms.toArray());
                    }
                    finally
                    {
                        this.getByteArrayPool().return_(streamData);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String folderUri, boolean isEnabled)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        ExtendedPropertyType camp13 = new ExtendedPropertyType();
        PathToExtendedFieldType camp14 = new PathToExtendedFieldType();
        camp14.setPropertyTag(StringDecoder.decodeString(new byte[] {}));
        camp14.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        camp13.setExtendedFieldURI(camp14);
        camp13.setItem(isEnabled ? "1" : "0");
        FolderType camp15 = new FolderType();
        camp15.setExtendedProperty(new ExtendedPropertyType[] { camp13 });

        SetFolderFieldType camp16 = new SetFolderFieldType();
        camp16.setItem(camp14);
        camp16.setItem1(camp15);

        PathToExtendedFieldType camp17 = new PathToExtendedFieldType();
        camp17.setPropertyTag(StringDecoder.decodeString(new byte[] {}));
        camp17.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType camp18 = new ExtendedPropertyType();
        camp18.setExtendedFieldURI(camp17);
        camp18.setItem(isEnabled ? "1" : "0");
        FolderType camp19 = new FolderType();
        camp19.setExtendedProperty(new ExtendedPropertyType[] { camp18 });
        SetFolderFieldType camp20 = new SetFolderFieldType();
        camp20.setItem(camp17);
        camp20.setItem1(camp19);
        FolderChangeType folderchange = new FolderChangeType();
        folderchange.setItem(toFolderId(folderUri));
        folderchange.setUpdates(new FolderChangeDescriptionType[] { camp20, camp16 });
        UpdateFolderType updateFolder = new UpdateFolderType();
        updateFolder.setFolderChanges(new FolderChangeType[] { folderchange });
        UpdateFolderResponseType response = createServiceBinding().updateFolder(updateFolder);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.toName(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

    }

    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringHelper.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        GetFolderType getFolder = new GetFolderType();
        BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
        if (!tryResolveFolderId(folder, folderIds))
        {
            ExchangeFolderInfoCollection col = fetchSubFolders(getMailboxInfo().getRootUri(), folder);
            if (col.size() == 0)
            {
                throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
            }
            return col.get_Item(0);
        }
        getFolder.setFolderIds(folderIds);
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        getFolder.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = createServiceBinding().getFolder(getFolder);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.toName(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        return toFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0))
                .getFoldersArray()[0]);
    }

    public void impersonateUser(int valueType, String value)
    {
        ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());
        switch (valueType)
        {
            case 0:
                impersonation.getConnectingSID().setPrimarySmtpAddress(value);
                break;
            case 1:
                impersonation.getConnectingSID().setPrincipalName(value);
                break;
            case 2:
                impersonation.getConnectingSID().setSID(value);
                break;
            case 3:
                impersonation.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException(StringDecoder.decodeString(new byte[] {}));
        }
        setImpersonation(impersonation);
    }

    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType) null);
    }


    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
    {
        if (StringHelper
                .isNullOrEmpty(delegateSmtpAddress))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel);
        delegateAccess(delegateUser, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        delegateAccess(delegateUsers, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (StringHelper.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }
        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
        }

        AddDelegateType addRequest = new AddDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            addRequest.setMailbox(new EmailAddressType());
            addRequest.getMailbox().setEmailAddress(mailbox);
        }
        addRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            addRequest.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = createServiceBinding().addDelegate(addRequest);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.toName(response.getResponseCode()), response.getMessageText() }));
        }
        checkDelegateUserResponses(response.getResponseMessagesArray(), addRequest.getDelegateUsersArray());

    }
}
