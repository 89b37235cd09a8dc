package com.aspose.email;
import com.aspose.email.internal.common.Alignment;
import com.aspose.email.internal.common.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

abstract class EWSMailClientBase extends EWSClient {

    /**
     * EWS server url
     */
    protected String serverUrl;

    /**
     * true to use impersonation
     */
    protected boolean useImpersonation;

    /**
     * Mailbox name
     */
    String mailbox;

    TimeZoneDefinitionType timeZone;

    private int reconnectCount = 1;

    protected AsyncTask connection;

    static ItemType toItemType(MailMessage mailMessage, boolean cloneFrom, String itemClass, int type) {
        ItemType item = null;
        switch (type) {
            case 0:
                item = new ReplyToItemType();
                break;
            case 1:
                item = new ReplyAllToItemType();
                break;
            case 2:
                item = new MessageType();
                break;
            case 3:
                item = new ForwardItemType();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(MessageItemKind.class, type));
        }

        MemoryStream mms = new MemoryStream();
        try {
            mailMessage.writeEml(mms);

            item.setMimeContent(new MimeContentType());
            item.getMimeContent().setValue(HexParser.encode(mms.toArray()));
        } finally {
            if (mms != null) {
                mms.dispose();
            }
        }

        if (itemClass == null) {
            MapiMessage message = null;
            if (mailMessage.attachments.size() == 1 && StringDecoder.decodeString(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getContentType().getMediaType()) && StringDecoder.decodeString(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getName()))
            {
                TnefDocument tnefDocument = new TnefDocument(mailMessage.attachments.get_Item(0).getStream());
                message = tnefDocument.toMapiMessage();
            } else {
                message = MapiMessage.fromMailMessage(mailMessage, new MapiConversionOptions());
            }
            itemClass = message.getMessageClass();
        }
        item.setItemClass(itemClass);

        MessageType messageType = TypeHelper.asType(item, MessageType.class);
        if (messageType != null) {
            if (mailMessage.getFrom() != null && cloneFrom) {
                messageType.setFrom(new SingleRecipientType());
                messageType.getFrom().setItem(new EmailAddressType());
                messageType.getFrom().getItem().setEmailAddress(mailMessage.getFrom().getAddress());

                if (messageType.getSender() == null) {
                    messageType.setSender(new SingleRecipientType());
                    messageType.getSender().setItem(new EmailAddressType());
                    messageType.getSender().getItem().setEmailAddress(mailMessage.getFrom().getAddress());
                }
            }

            if (mailMessage.getTo() != null && mailMessage.getTo().size() > 0 && cloneFrom) {
                messageType.setToRecipients(new EmailAddressType[mailMessage.getTo().size()]);
                for (int i = 0; i < mailMessage.getTo().size(); i++) {
                    messageType.getToRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(mailMessage.getTo().get_Item(i).getId().getEWSId())) {
                        // user
                        messageType.getToRecipients(i).setEmailAddress(mailMessage.getTo().get_Item(i).getAddress());
                        messageType.getToRecipients(i).setRoutingType(StringDecoder.decodeString(new byte[]{}));
                    } else {
                        // distribution list
                        messageType.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemIdType = new ItemIdType();
                        itemIdType.setId(mailMessage.getTo().get_Item(i).getId().getEWSId());
                        messageType.getToRecipients(i).setItemId(itemIdType);
                    }
                }
            }

            if (mailMessage.getCC() != null && mailMessage.getCC().size() > 0 && cloneFrom) {
                messageType.setCcRecipients(new EmailAddressType[mailMessage.getCC().size()]);
                for (int i = 0; i < mailMessage.getCC().size(); i++) {
                    messageType.getCcRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(mailMessage.getCC().get_Item(i).getId().getEWSId())) {
                        // user
                        messageType.getCcRecipients(i).setEmailAddress(mailMessage.getCC().get_Item(i).getAddress());
                        messageType.getCcRecipients(i).setRoutingType(StringDecoder.decodeString(new byte[]{}));
                    } else {
                        // distribution list
                        messageType.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemIdType = new ItemIdType();
                        itemIdType.setId(mailMessage.getCC().get_Item(i).getId().getEWSId());
                        messageType.getCcRecipients(i).setItemId(itemIdType);
                    }
                }
            }

            if (mailMessage.getBcc() != null && mailMessage.getBcc().size() > 0 && cloneFrom) {
                messageType.setBccRecipients(new EmailAddressType[mailMessage.getBcc().size()]);
                for (int i = 0; i < mailMessage.getBcc().size(); i++) {
                    messageType.getBccRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(mailMessage.getBcc().get_Item(i).getId().getEWSId())) {
                        // user
                        messageType.getBccRecipients(i).setEmailAddress(mailMessage.getBcc().get_Item(i).getAddress());
                        messageType.getBccRecipients(i).setRoutingType(StringDecoder.decodeString(new byte[]{}));
                    } else {
                        // distribution list
                        messageType.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemIdType = new ItemIdType();
                        itemIdType.setId(mailMessage.getBcc().get_Item(i).getId().getEWSId());
                        messageType.getBccRecipients(i).setItemId(itemIdType);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        for (String key : mailMessage.getHeaders().getAllKeys()) {
            String value = TypeHelper.asType(mailMessage.getHeaders().getRaw(key), String.class);
            if (!StringHelper.isNullOrEmpty(value)) {
                PathToExtendedFieldType pathToExtendedFieldType = new PathToExtendedFieldType();
                pathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                pathToExtendedFieldType.setPropertyName(key);
                pathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);
                ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
                extendedProperty.setExtendedFieldURI(pathToExtendedFieldType);
                extendedProperty.setItem(value);
                extendedProperties.addItem(extendedProperty);
            }
        }

        for (Object propertyDescriptor : mailMessage.getPropertyValues().getKeys()) {
            PropertyDescriptor pd = TypeHelper.asType(propertyDescriptor, PropertyDescriptor.class);
            if (pd != null) {
                ExtendedPropertyType extendedProperty = toExtendedProperty(pd, mailMessage.getPropertyValues().get_Item(pd));
                extendedProperties.addItem(extendedProperty);
            }
        }

        if (extendedProperties.size() > 0) {
            item.setExtendedProperty(((ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0])));
        }
        return item;
    }

    /// <summary>
    /// Deletes a mail folder with its content
    /// </summary>
    /// <param name="folderUri">Folder URI</param>
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /// <summary>
    /// Deletes a mail folder with its content
    /// </summary>
    /// <param name="folderUri">Folder URI</param>
    /// <param name="deletePermanently">True - Deletes the mail folders permanently, false move the mail folders to deleted items</param>
    public void deleteFolder(String folderUri, boolean deletePermanently) {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );

        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{})
            );
        }
        StringCollection deleteEntries = new StringCollection();
        deleteEntries.addItem(folderUri);

        deleteFolders(deleteEntries, deletePermanently);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folders">Lists of folders</param>
    public void deleteFolders(ExchangeFolderInfoCollection folders) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );
        }

        if (folders.size() == 0) {
            return;
        }

        deleteFolders(folders, false);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folders">Lists of folders</param>
    /// <param name="deletePermanently">True - Deletes the mail folders permanently, false move the mail folders to deleted items</param>
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );
        }
        if (folders.size() == 0) {
            return;
        }

        StringCollection notes = new StringCollection();
        for (ExchangeFolderInfo folder : folders) {
            notes.addItem(folder.getUri());
        }
        deleteFolders(notes, deletePermanently);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folderUris">List of Folder URIs to be deleted</param>
    public void deleteFolders(StringCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folderUris">List of Folder URIs to be deleted</param>
    /// <param name="deletePermanently">True - Deletes the mail folders permanently, false move the mail folders to deleted items</param>
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
                    , StringDecoder.decodeString(new byte[]{})
            );
        }
        if (folderUris.size() == 0) {
            return;
        }

        DeleteFolderType deleteFolder = new DeleteFolderType();
        deleteFolder.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        deleteFolder.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++) {
            BaseFolderIdType id = toFolderId(folderUris.get_Item(i));
            deleteFolder.getFolderIds().add(id);
        }
        for (ResponseMessageType response : createServiceBinding().deleteFolder(deleteFolder).getResponseMessages().getItems()) {
            if (response.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.toObject(response.getResponseCode()), response.getMessageText()}));
            }
        }
    }

    private static String describeFolderId(FolderIdType folderIdType) {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.boxInt(folderIdType.getId().length()), folderIdType.getId(), folderIdType.getChangeKey()});
    }

    /// <summary>
    /// Gets the size of the mailbox.
    /// </summary>
    @Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return getFolderSize(folderUri);
    }

    /// <summary>
    /// Gets the size of the mailbox.
    /// </summary>
    public long getMailboxSize(String mailbox) {
        long size = 0;
        MutableMailboxInfo[] mailboxHolder = {null};
        long[] sizeHolder = {0L};
        fetchFolderUris(mailbox, mailboxHolder, sizeHolder);
        MutableMailboxInfo mailboxInfo = mailboxHolder[0];

        return sizeHolder[0];
    }

    public long getMailboxSize() {
        ExchangeMailboxInfo mailbox = getMailboxInfo();
        return getFolderSize(mailbox.getRootUri());
    }

    long getFolderSize(String url) {
        String mailUrl = url;
        if (url == null) {
            ExchangeMailboxInfo mailbox = getMailboxInfo();
            mailUrl = mailbox.getRootUri();
        }

        ExchangeFolderInfo folder = getFolderInfo(mailUrl);
        long size = folder.getSize();

        ExchangeFolderInfoCollection folders = listSubFolders(folder.getUri());
        for (ExchangeFolderInfo subfolder : folders) {
            size += getFolderSize(subfolder.getUri());
        }

        return size;
    }

    private static MailAddressCollection toSingleMailAddressCollection(EmailAddressType email, String nameIfEmpty) {
        return toMailAddressCollection(email != null ? new EmailAddressType[]{email} : null, nameIfEmpty);
    }

    private static MailAddressCollection toMailAddressCollection(EmailAddressType[] emails, String nameIfEmpty) {
        MailAddressCollection result = new MailAddressCollection();
        if (emails == null || emails.length == 0) {
            if (nameIfEmpty != null) {
                result.addMailAddress(new MailAddress("", nameIfEmpty, true));
            }
        } else {
            for (int i = 0; i < emails.length; i++) {
                result.addMailAddress(new MailAddress(emails[i].getEmailAddress(), emails[i].getName(), true));
            }
        }
        return result;
    }

    private MessageInfoData toItemInfo(ItemType item) {
        MessageInfoData info = new MessageInfoData();

        if (item.getInternetMessageHeaders() != null) {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                info.headers.add(header.getHeaderName(), header.getValue());
            }
        }

        if (StringHelper.isNullOrEmpty(info.getSubject())) {
            info.setSubject(item.getSubject());
        }

        MessageType message = TypeHelper.asType(item, MessageType.class);
        PostItemType postItem = TypeHelper.asType(item, PostItemType.class);

        info.setItemId(TypeHelper.isType(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        info.setChangeKey(item.getItemId().getChangeKey());
        info.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        info.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        info.setDate(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());

        if (TypeHelper.isType(item, TaskType.class)) {
            info.setItemType(3);
        } else if (TypeHelper.isType(item, CalendarItemType.class)) {
            info.setItemType(2);
        } else if (TypeHelper.isType(item, MessageType.class)) {
            info.setItemType(1);
        } else if (TypeHelper.isType(item, PostItemType.class)) {
            info.setItemType(4);
        } else if (TypeHelper.isType(item, ContactItemType.class)) {
            info.setItemType(5);
        } else {
            info.setItemType(0);
        }

        info.setItemClass(item.getItemClass());

        if (message != null) {
            if (message.getFrom() != null) {
                info.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
            }

            info.setCc(toMailAddressCollection(message.getCcRecipientsArray(), message.getDisplayCc()));
            info.setBcc(toMailAddressCollection(message.getBccRecipientsArray(), (String) null));
            info.setTo(toMailAddressCollection(message.getToRecipientsArray(), message.getDisplayTo()));

            if (message.getSender() != null) {
                if (message.getSender().getItem() != null) {
                    info.setSender(MailAddress.to_MailAddress(toSingleMailAddressCollection(message.getSender().getItem(), (String) null)));
                }
            }

            info.setSentDate(message.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
            info.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());

            info.setInternetMessageId(message.getInternetMessageId());

            info.setRead(message.isRead());
            info.setSubmitted(message.isSubmitted());
            info.setDraft(message.isDraft());
            info.setFromMe(message.isFromMe());
            info.setResend(message.isResend());
            info.setUnmodified(message.isUnmodified());
        } else if (postItem != null) {
            if (postItem.getFrom() != null && postItem.getFrom().getItem() != null) {
                info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
            }

            info.setCc(toMailAddressCollection(TypeHelper.castTo(null, EmailAddressType[].class), postItem.getDisplayCc()));
            info.setTo(toMailAddressCollection(TypeHelper.castTo(null, EmailAddressType[].class), postItem.getDisplayTo()));

            info.setSentDate(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));

            info.setInternetMessageId(postItem.getInternetMessageId());

            info.setRead(postItem.isRead());
            info.setSubmitted(postItem.isSubmitted());
            info.setDraft(postItem.isDraft());
            info.setFromMe(postItem.isFromMe());
            info.setResend(postItem.isResend());
            info.setUnmodified(postItem.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0) {
            for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object value = toPropertyValue(descriptor, extendedProperty.getItem(), mailbox);
                info.getProperties2().addItem(descriptor, value);
                info.getProperties().setProperty(descriptor, value);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                ExchangeAttachmentInfo attachmentInfo = null;
                ExchangeAttachmentInfo[] attachmentInfo_out = new ExchangeAttachmentInfo[1];
                boolean result = fillAttachmentInfo(attachment, attachmentInfo_out);
                attachmentInfo = attachmentInfo_out[0];

                if (result) {
                    info.getAttachments().addItem(attachmentInfo);
                }
            }
        }

        return info;
    }

    private static boolean fillAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] attachmentInfoHolder) {
        if (attachment == null) {
            attachmentInfoHolder[0] = null;
            return false;
        }

        attachmentInfoHolder[0] = new ExchangeAttachmentInfo();
        attachmentInfoHolder[0].attachmentUri = attachment.getAttachmentId().getId();
        attachmentInfoHolder[0].name = attachment.getName();
        if (attachment.getSizeSpecified()) {
            attachmentInfoHolder[0].size = attachment.getSize();
        }

        return true;
    }

    public int getExchangeType() {
        switch (toRequestServerVersion(getServerVersionInfo()).getVersion()) {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
            default:
                throw new AsposeException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    public int getServerVersion() {
        return getExchangeType();
    }

    public String getVersionInfo() {
        if (getServerVersionInfo() == null) {
            getMailboxInfo();
        }
        return buildVersionString(getServerVersionInfo());
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public void setReconnectCount(int value) {
        reconnectCount = Alignment.max(1, value);
    }
}
