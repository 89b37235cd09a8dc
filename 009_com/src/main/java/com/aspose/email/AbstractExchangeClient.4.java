package com.aspose.email;

import com.belvovio.parser.internal.bundled.mail.core.helpers.text.Convert;
import com.belvovio.parser.internal.bundled.mail.core.helpers.text.TextHelper;
import com.belvovio.parser.internal.bundled.mail.core.helpers.types.TypeHelper;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.AddDelegateRequest;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.messages.AddDelegateResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.messages.UpdateFolderRequest;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateFolderResponse;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.AttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.AttachmentType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.BaseShapeType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ConnectingSid;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.DelegateUserType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.EmailAddressType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ExtendedPropertyKind;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.FieldUri;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.FolderType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ItemIdType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ItemType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.SetFolderField;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.bundled.mail.core.system.ArrayUtils;
import com.belvovio.parser.internal.bundled.mail.core.system.collections.generic.Dictionary;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.bundled.mail.core.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.bundled.mail.core.system.exceptions.OperationFailedException;
import com.belvovio.parser.internal.bundled.mail.core.system.io.MemoryStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractExchangeClient extends EWSClient {
    protected boolean connected;
    private ExchangeMailboxInfo mailboxInfo;
    String currentCalendarFolderUri;
    private int batchSize = 1;
    private static final PathToUnindexedField CC_RECIPIENTS_PROPERTY = createPropertyPath(FieldUri.MESSAGE_CC_RECIPIENTS);
    private static final PathToUnindexedField INTERNET_HEADERS_PROPERTY = createPropertyPath(FieldUri.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final PathToUnindexedField senderProperty = createPropertyPath(FieldUri.MESSAGE_SENDER);
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    public String copyItem(String itemUri, String destinationFolderUri) {
        if (TextHelper.isNullOrEmpty(itemUri)) throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        if (TextHelper.isNullOrEmpty(destinationFolderUri)) throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));

        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        ItemIdType[] itemIds = new ItemIdType[]{itemId};

        CopyItemRequest copyItemRequest = new CopyItemRequest();
        copyItemRequest.setItemIds(itemIds);
        copyItemRequest.setToFolderId(new TargetFolderIdType());

        copyItemRequest.getToFolderId().setBaseFolderId(resolveFolderId(destinationFolderUri));

        List response = createServiceBinding().copyItem(copyItemRequest).getResponseMessages().getItems();

        MessageType responseItem = null;

        for (ItemInfoResponseMessage responseMessage : (List<ItemInfoResponseMessage>) response) {
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR || responseMessage.getItemContainer() == null || responseMessage.getItemContainer().getItemArray() == null || responseMessage.getItemContainer().getItemArray().length < 1)
                throw new OperationFailedException(EncodedStrings.decode(new byte[]{}));

            responseItem = TypeHelper.castOrNull(responseMessage.getItemContainer().getItemArray()[0], MessageType.class);
        }

        if (responseItem == null)
            throw new OperationFailedException(EncodedStrings.decode(new byte[]{}));

        return responseItem.getItemId().getId();
    }

    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(TextHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection attachments = loadAttachments(ArrayUtils.toIterable(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection loadAttachments(Iterable<String> attachmentIds, boolean loadStreams) {
        if (attachmentIds == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        GenericList<AttachmentIdType> attachmentRequestIds = new GenericList<AttachmentIdType>();

        for (String id : attachmentIds) {
            AttachmentIdType attachmentId = new AttachmentIdType();
            attachmentId.setId(id);
            attachmentRequestIds.addItem(attachmentId);
        }

        AttachmentIdType[] attachmentIdArray = attachmentRequestIds.toArray(new AttachmentIdType[0]);

        if (attachmentIdArray.length < 1)
            return new AttachmentCollection();

        return collectAttachments(attachmentIdArray, loadStreams);
    }

    protected AttachmentCollection collectAttachments(AttachmentIdType[] requestIds, boolean loadStreams) {
        AttachmentCollection attachments = new AttachmentCollection();

        for (KeyValuePair<String, Attachment> attachment : fetchAttachmentsById(requestIds, loadStreams)) {
            attachments.addItem(attachment.getValue());
        }

        return attachments;
    }

    private Dictionary<String, Attachment> fetchAttachmentsById(AttachmentIdType[] attachmentIds, boolean loadStreams) {
        if (attachmentIds == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        if (attachmentIds.length < 1)
            return new Dictionary<String, Attachment>();

        GetAttachmentRequest getAttachmentRequest = new GetAttachmentRequest();
        getAttachmentRequest.setAttachmentIds(attachmentIds);

        getAttachmentRequest.setAttachmentShape(new AttachmentShape());

        getAttachmentRequest.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponse response = createServiceBinding().getAttachment(getAttachmentRequest);

        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();

        for (ResponseMessage responseMessage : response.getResponseMessages().getItems()) {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) continue;

            if (!TypeHelper.isInstance(responseMessage, AttachmentInfoResponseMessage.class)) continue;

            for (AttachmentType attachment : ((AttachmentInfoResponseMessage) responseMessage).getAttachmentContainer().getAttachments()) {
                if (attachment == null) continue;

                Attachment am = createAttachment(attachment, loadStreams);

                if (am != null && !attachments.containsKey(am.getAttachmentId().getEWSId()))
                    attachments.addItem(am.getAttachmentId().getEWSId(), am);
            }
        }

        return attachments;
    }

    private static Attachment createAttachment(AttachmentType attachment, boolean validateContentId) {
        if (attachment == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        MemoryStream attachmentContent = new MemoryStream();
        ContentType cType = TextHelper.isNullOrEmpty(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());

        FileAttachmentType fileAttachment = TypeHelper.castOrNull(attachment, FileAttachmentType.class);

        if (fileAttachment != null) {
            if (fileAttachment.isContactPhoto() && fileAttachment.isContactPhotoSpecified() && validateContentId) return null;

            if (fileAttachment.getContent() != null) {
                attachmentContent = new MemoryStream(fileAttachment.getContent());
            }
        } else if (TypeHelper.isInstance(attachment, ItemAttachmentType.class)) {
            ItemType mailItem = ((ItemAttachmentType) attachment).getItem();

            if (mailItem.getMimeContent() != null)
                attachmentContent = new MemoryStream(Convert.toByteArray(mailItem.getMimeContent().getValue()));

            if (TypeHelper.isInstance(mailItem, MessageType.class)) {
                cType = new ContentType(EncodedStrings.decode(new byte[]{}));

                if (mailItem.getMimeContent() != null && !TextHelper.isNullOrEmpty(mailItem.getMimeContent().getCharacterSet())) {
                    cType.setCharSet(mailItem.getMimeContent().getCharacterSet());
                }

                if (!TextHelper.isNullOrEmpty(mailItem.getSubject())) {
                    cType.setName(TextHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TextHelper.trim(mailItem.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment am = new Attachment(attachmentContent, cType, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
        am.getAttachmentId().setEWSId(attachment.getAttachmentId().getId());

        return am;
    }

    public void loadContactPhotos(Iterable<ContactPhoto> contactPhotos, Iterable<Attachment> contactPictures) {
        GenericList<AttachmentIdType> attachmentRequestIds = new GenericList<AttachmentIdType>();

        for (ContactPhoto photo : contactPhotos) {
            if (photo == null) continue;

            AttachmentIdType attachmentId = new AttachmentIdType();
            attachmentId.setId(photo.getId().getEWSId());
            attachmentRequestIds.addItem(attachmentId);
        }

        for (Attachment picture : contactPictures) {
            if (picture == null) continue;

            AttachmentIdType attachmentId = new AttachmentIdType();
            attachmentId.setId(picture.getAttachmentId().getEWSId());
            attachmentRequestIds.addItem(attachmentId);
        }

        AttachmentIdType[] attachmentIdArray = attachmentRequestIds.toArray(new AttachmentIdType[0]);

        if (attachmentIdArray.length < 1)
            return;

        for (KeyValuePair<String, Attachment> attachment : fetchAttachmentsById(attachmentIdArray, false)) {
            for (ContactPhoto cp : contactPhotos) {
                if (cp != null && TextHelper.areEqual(attachment.getKey(), cp.getId().getEWSId())) {
                    cp.setPhotoData(((MemoryStream) attachment.getValue().getContentStream()).toArray());
                }
            }

            for (Attachment cp : contactPictures) {
                if (cp != null && TextHelper.areEqual(attachment.getKey(), cp.getAttachmentId().getEWSId())) {
                    cp.setContentStream(attachment.getValue().getContentStream());
                }
            }
        }
    }

    public void loadMapiContactPhotos(Iterable<ContactPhoto> contactPhotos, Iterable<MapiAttachment> contactPictures) {
        GenericList<AttachmentIdType> attachmentRequestIds = new GenericList<AttachmentIdType>();

        for (ContactPhoto photo : contactPhotos) {
            if (photo == null) continue;

            AttachmentIdType attachmentId = new AttachmentIdType();
            attachmentId.setId(photo.getId().getEWSId());
            attachmentRequestIds.addItem(attachmentId);
        }

        for (MapiAttachment picture : contactPictures) {
            if (picture == null) continue;

            AttachmentIdType attachmentId = new AttachmentIdType();
            attachmentId.setId(picture.getItemId());
            attachmentRequestIds.addItem(attachmentId);
        }

        AttachmentIdType[] attachmentIdArray = attachmentRequestIds.toArray(new AttachmentIdType[0]);

        if (attachmentIdArray.length < 1)
            return;

        for (KeyValuePair<String, Attachment> attachment : fetchAttachmentsById(attachmentIdArray, false)) {
            for (ContactPhoto cp : contactPhotos) {
                if (cp != null && TextHelper.areEqual(attachment.getKey(), cp.getId().getEWSId())) {
                    cp.setPhotoData(((MemoryStream) attachment.getValue().getContentStream()).toArray());
                }
            }

            for (MapiAttachment cp : contactPictures) {
                if (cp != null && TextHelper.areEqual(attachment.getKey(), cp.getItemId())) {
                    // copy the attachment content through a pooled 1 MB buffer
                    byte[] attachmentBuffer = getByteArrayPool().rent(1048576);

                    try {
                        int bytesCount = 0;

                        MemoryStream stream = new MemoryStream();

                        while ((bytesCount = attachment.getValue().getContentStream().read(attachmentBuffer, 0, attachmentBuffer.length)) > 0) {
                            stream.write(attachmentBuffer, 0, bytesCount);
                        }

                        cp.setBinaryData(stream.toArray());
                    } finally {
                        getByteArrayPool().return_(attachmentBuffer);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri) {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri) {
        setPublicFolderMailEnabled(folderUri, false);
    }

    // Sets both boolean extended properties of the public folder in one update request.
    private void setPublicFolderMailEnabled(String folderUri, boolean mailEnabled) {
        if (TextHelper.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

        ExtendedFieldUri folderMailEnabledProperty = new ExtendedFieldUri();
        folderMailEnabledProperty.setPropertyTag(EncodedStrings.decode(new byte[]{}));
        folderMailEnabledProperty.setPropertyType(ExtendedPropertyKind.BOOLEAN);

        ExtendedProperty folderMailEnabledPropertyWithValue = new ExtendedProperty();
        folderMailEnabledPropertyWithValue.setExtendedFieldUri(folderMailEnabledProperty);
        folderMailEnabledPropertyWithValue.setValue(mailEnabled ? "1" : "0");

        FolderType folderMailEnabledExtendedProperties = new FolderType();
        folderMailEnabledExtendedProperties.setExtendedProperties(new ExtendedProperty[]{folderMailEnabledPropertyWithValue});

        SetFolderField folderMailEnabledPropertySetter = new SetFolderField();
        folderMailEnabledPropertySetter.setPath(folderMailEnabledProperty);
        folderMailEnabledPropertySetter.setFolder(folderMailEnabledExtendedProperties);

        ExtendedFieldUri folderMailEnabledForInternetProperty = new ExtendedFieldUri();
        folderMailEnabledForInternetProperty.setPropertyTag(EncodedStrings.decode(new byte[]{}));
        folderMailEnabledForInternetProperty.setPropertyType(ExtendedPropertyKind.BOOLEAN);

        ExtendedProperty folderMailEnabledForInternetPropertyWithValue = new ExtendedProperty();
        folderMailEnabledForInternetPropertyWithValue.setExtendedFieldUri(folderMailEnabledForInternetProperty);
        folderMailEnabledForInternetPropertyWithValue.setValue(mailEnabled ? "1" : "0");

        FolderType folderMailEnabledForInternetExtendedProperties = new FolderType();
        folderMailEnabledForInternetExtendedProperties.setExtendedProperties(new ExtendedProperty[]{folderMailEnabledForInternetPropertyWithValue});

        SetFolderField folderMailEnabledForInternetPropertySetter = new SetFolderField();
        folderMailEnabledForInternetPropertySetter.setPath(folderMailEnabledForInternetProperty);
        folderMailEnabledForInternetPropertySetter.setFolder(folderMailEnabledForInternetExtendedProperties);

        FolderChange folderChange = new FolderChange();
        folderChange.setFolderId(resolveFolderId(folderUri));
        folderChange.setUpdates(new FolderChangeDescription[]{folderMailEnabledForInternetPropertySetter, folderMailEnabledPropertySetter});

        UpdateFolderRequest folderUpdate = new UpdateFolderRequest();
        folderUpdate.setFolderChanges(new FolderChange[]{folderChange});

        UpdateFolderResponse folderUpdateResponse = createServiceBinding().updateFolder(folderUpdate);

        if (folderUpdateResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(TextHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.describe(folderUpdateResponse.getResponseMessages().getItems().get(0).getResponseCode()), folderUpdateResponse.getResponseMessages().getItems().get(0).getMessageText()}));
    }

    public ExchangeFolderInfo getFolderInfo(String folder) {
        if (TextHelper.isNullOrEmpty(folder)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

        GetFolderRequest request = new GetFolderRequest();

        BaseFolderIdType[] folderIds = new BaseFolderIdType[]{null};

        if (!tryResolveFolderId(folder, folderIds)) {
            ExchangeFolderInfoCollection folders = listSubFoldersInMailbox(getMailboxInfo().getRootUri(), folder);

            if (folders.size() == 0) {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }

            return folders.get_Item(0);
        }

        request.setFolderIds(folderIds);

        request.setFolderShape(new FolderResponseShape());

        request.getFolderShape().setBaseShape(BaseShapeType.ALL_PROPERTIES);
        request.getFolderShape().setAdditionalProperties(new BasePathToElement[0]);
        request.getFolderShape().getAdditionalProperties().addPath(toPropertyDefinition(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponse response = createServiceBinding().getFolder(request);

        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(TextHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.describe(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));

        return toFolderInfo(((FolderInfoResponseMessage) response.getResponseMessages().getItems().get(0)).getFolders()[0]);
    }

    public void impersonateUser(int valueType, String value) {
        ExchangeImpersonationType state = new ExchangeImpersonationType();
        state.setConnectingSid(new ConnectingSid());

        switch (valueType) {
            case 0:
                state.getConnectingSid().setPrimarySmtpAddress(value);
                break;
            case 1:
                state.getConnectingSid().setPrincipalName(value);
                break;
            case 2:
                state.getConnectingSid().setSid(value);
                break;
            case 3:
                state.getConnectingSid().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException(EncodedStrings.decode(new byte[]{}));
        }
        setBindingState(state);
    }

    public void resetImpersonation() {
        setBindingState(null);
    }

    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (TextHelper.isNullOrEmpty(delegateSmtpAddress)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();
        collection.addItem(delegateUser);
        delegateAccess(collection, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        if (TextHelper.isNullOrEmpty(mailbox)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        if (delegateUsers.size() == 0) return;

        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(EncodedStrings.decode(new byte[]{}));

        AddDelegateRequest addRequest = new AddDelegateRequest();

        if (!TextHelper.isNullOrEmpty(mailbox)) {
            addRequest.setMailbox(new EmailAddressType());
            addRequest.getMailbox().setEmailAddress(mailbox);
        }

        addRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);

        for (int i = 0; i < delegateUsers.size(); i++) {
            addRequest.getDelegateUserList().add(toDelegateUser(delegateUsers.get_Item(i)));
        }

        AddDelegateResponse addDelegateResponse = createServiceBinding().addDelegate(addRequest);

        if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(TextHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.describe(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));

        checkDelegateResults(addDelegateResponse.getDelegateUserResponses(), addRequest.getDelegateUsers());
    }

}
