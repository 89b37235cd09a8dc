package com.aspose.email;
import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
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
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

abstract class EwsFolderClientBase extends EWSClient
{
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    protected String serverUrl;
    protected boolean trackingEnabled;
    protected String userName;
    private ExchangeImpersonationType impersonation;
    String folderName;

    private int connectionAttempts = 1;

    protected Object syncLock = new Object();

    // Summary:
    // Converts Mail message to Exchange Item type
    // Parameters:
    // message - MailMessage to convert
    // kind - type to convert in to: reply, reply-all, message or forward item.
    // Returns:
    // static function will return ItemType
    
    static ItemType toItemType(MailMessage message, boolean includeRecipients, int kind)
    {
        ItemType result = null;

        switch (kind)
        {
            case 0:
                result = new ReplyToItemType();
                break;
            case 1:
                result = new ReplyAllToItemType();
                break;
            case 2:
                result = new MessageType();
                break;
            case 3:
                result = new ForwardItemType();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(EncodingMode.class, kind));
        }
        MemoryStream ms = new MemoryStream();
        try
        {
            message.writeDefault(ms);
            result.setMimeContent(new MimeContentType());
            result.getMimeContent().setValue(ByteEncoder.encode(ms.toArray()));
        }
        finally
        {
            if (ms != null) ms.dispose();
        }

        MapiMessage msg;

        if (message.attachments.size() == 1 && ResourceStringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getContentType().getMediaType()) && ResourceStringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getName()))
        {
            msg = new TnefMessage(message.attachments.get_Item(0).getStreamChecked()).toMapiMessage();

        }
        else
        {
            MapiConversionOptions o = new MapiConversionOptions();
            o.setPreserveSignature(true);

            msg = MapiMessage.fromMailMessage(message, o);
        }

        result.setItemClass(msg.getMessageClass());
        MessageType messageItm = TypeCaster.tryCast(result, MessageType.class);
        if (messageItm != null)
        {
            if (message.getFrom() != null && includeRecipients)
            {
                messageItm.setFrom(new SingleRecipientType());
                messageItm.getFrom().setItem(new EmailAddressType());
                messageItm.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
                if (messageItm.getSender() == null)
                {
                    messageItm.setSender(new SingleRecipientType());
                    messageItm.getSender().setItem(new EmailAddressType());
                    messageItm.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }

            if (message.getTo() != null && message.getTo().size() > 0 && includeRecipients)
            {
                messageItm.setToRecipients(new EmailAddressType[message.getTo().size()]);

                int index;

                for (index = 0; index < message.getTo().size(); index++)
                {
                    messageItm.getToRecipients().add(new EmailAddressType());

                    if (StringHelper.isNullOrEmpty(message.getTo().get_Item(index).getId().getEWSId()))
                    {
                        messageItm.getToRecipients(index).setEmailAddress(message.getTo().get_Item(index).getAddress());
                        messageItm.getToRecipients(index).setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItm.getToRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);

                        ItemIdType id = new ItemIdType();
                        id.setId(message.getTo().get_Item(index).getId().getEWSId());
                        messageItm.getToRecipients(index).setItemId(id);
                    }
                }
            }

            if (message.getCC() != null && message.getCC().size() > 0 && includeRecipients)
            {
                messageItm.setCcRecipients(new EmailAddressType[message.getCC().size()]);

                int index;

                for (index = 0; index < message.getCC().size(); index++)
                {
                    messageItm.getCcRecipients().add(new EmailAddressType());

                    if (StringHelper.isNullOrEmpty(message.getCC().get_Item(index).getId().getEWSId()))
                    {
                        messageItm.getCcRecipients(index).setEmailAddress(message.getCC().get_Item(index).getAddress());
                        messageItm.getCcRecipients(index).setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItm.getCcRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);

                        ItemIdType id = new ItemIdType();
                        id.setId(message.getCC().get_Item(index).getId().getEWSId());
                        messageItm.getCcRecipients(index).setItemId(id);
                    }
                }
            }

            if (message.getBcc() != null && message.getBcc().size() > 0 && includeRecipients)
            {
                messageItm.setBccRecipients(new EmailAddressType[message.getBcc().size()]);

                int index;

                for (index = 0; index < message.getBcc().size(); index++)
                {
                    messageItm.getBccRecipients().add(new EmailAddressType());

                    if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(index).getId().getEWSId()))
                    {
                        messageItm.getBccRecipients(index).setEmailAddress(message.getBcc().get_Item(index).getAddress());
                        messageItm.getBccRecipients(index).setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItm.getBccRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);

                        ItemIdType id = new ItemIdType();
                        id.setId(message.getBcc().get_Item(index).getId().getEWSId());
                        messageItm.getBccRecipients(index).setItemId(id);
                    }
                }
            }
        }
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> pl = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        // Non-empty headers are sent as extended properties of the internet headers set.
        for (String key : message.getHeaders().getAllKeys())
        {
            String val = TypeCaster.tryCast(message.getHeaders().getRawValue(key), String.class);
            if (!StringHelper.isNullOrEmpty(val))
            {
                PathToExtendedFieldType pe = new PathToExtendedFieldType();
                pe.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                pe.setPropertyName(key);
                pe.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType p = new ExtendedPropertyType();
                p.setExtendedFieldURI(pe);
                p.setItem(val);

                pl.addItem(p);
            }
        }

        for (Object propDes2 : message.getPropertyValues().getKeys())
        {
            PropertyDescriptor propDes = TypeCaster.tryCast(propDes2, PropertyDescriptor.class);
            if (propDes != null)
            {
                pl.addItem(toExtendedProperty(propDes, message.getPropertyValues().get_Item(propDes)));
            }
        }

        if (pl.size() > 0) result.setExtendedProperty(pl.toArray(new ExtendedPropertyType[0]));

        return result;
    }


    // Summary:
    // Deletes a folder (by URI)
    // Parameters:
    // folderUri:
    // The address of the folder to remove.
    public void deleteFolder(String folderUri)
    {
        deleteFolder(folderUri, false);
    }

    // Summary:
    // Deletes a folder (by URI)
    // Parameters:
    // folderUri:
    // The address of the folder to remove.
    // deletePermanently
    // Remove folder permanently from Exchange Server.
    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.empty))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);

        deleteFolders(folderUris, deletePermanently);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folders:
    // Collection of folders, that unique defines the folder on the server
    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (folders.size() == 0)
        {
            return;
        }

        deleteFolders(folders, false);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folders:
    // Collection of folders, that unique defines the folder on the server
    // deletePermanently:
    // Remove folder permanently from Exchange Server.
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (folders.size() == 0)
        {
            return;
        }

        StringCollection uris = new StringCollection();

        for (ExchangeFolderInfo f : folders)
        {
            uris.addItem(f.getUri());
        }

        deleteFolders(uris, deletePermanently);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folderUris:
    // Collection of the folder addresses, that unique defines the folder on the
    // server
    public void deleteFolders(StringCollection folderUris)
    {
        if (folderUris == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (folderUris.size() == 0)
        {
            return;
        }

        deleteFolders(folderUris, false);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folderUris:
    // Collection of the folder addresses, that unique defines the folder on the
    // server
    // deletePermanently:
    // Remove folder permanently from Exchange Server.
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        if (folderUris == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folderUris.size() == 0)
        {
            return;
        }

        DeleteFolderType df = new DeleteFolderType();
        df.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        df.setFolderIds(new BaseFolderIdType[folderUris.size()]);

        for (int i = 0; i < folderUris.size(); i++)
        {
            df.getFolderIds().add(toFolderId(folderUris.get_Item(i)));
        }

        // check for the execution status of the folder deletion operation.
        // if the operation is not succeeded then throw an exception from here.
        for (ResponseMessageType rt : createServiceBinding().deleteFolder(df).getResponseMessages().getItems())
        {
            if (rt.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(rt.getResponseCode()), rt.getMessageText()}));
            }
        }
    }

    private static String describeFolderId(FolderIdType id)
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(id.getId().length()), id.getId(), id.getChangeKey()});
    }

    @Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return getFolderSize(folderUri);
    }

    public long getMailboxSize(String mailbox) {

        long r = 0L;
        ExtendedPropertyRequest[] tp2 = { null };
        long[] rct = { r };
        fetchFolderUris(mailbox, tp2, rct);
        ExtendedPropertyRequest tp = tp2[0];
        r = rct[0];

        return r;
    }

    // Summary:
    // Gets the mailbox size.
    public long getMailboxSize()
    {
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    // Sums the size of the folder and all of its subfolders, recursively.
    long getFolderSize(String uri)
    {
        if (uri == null)
            uri = getMailboxInfo().getRootUri();

        ExchangeFolderInfo f = getFolderInfo(uri);

        long result = f.getSize();

        for (ExchangeFolderInfo sf : listSubFolders(f.getUri()))
            result += getFolderSize(sf.getUri());

        return result;
    }


    private static MailAddressCollection toMailAddresses(EmailAddressType email, String displayName)
    {
        return toMailAddresses(email != null ? new EmailAddressType[] { email } : null, displayName);
    }
    private static MailAddressCollection toMailAddresses(EmailAddressType[] emails, String displayName)
    {
        MailAddressCollection result = new MailAddressCollection();

        if (emails == null || emails.length == 0)
        {
            if (displayName != null)
                result.addMailAddress(new MailAddress("", displayName, true));
            return result;
        }

        for (int i = 0; i < emails.length; i++)
        {
            result.addMailAddress(new MailAddress(emails[i].getEmailAddress(), emails[i].getName(), true));
        }

        return result;
    }
    private EwsMessageInfo createItemInfo(ItemType item)
    {
        EwsMessageInfo result = new EwsMessageInfo();

        if (item.getInternetMessageHeaders() != null)
            for (InternetHeaderType h : item.getInternetMessageHeaders().getInternetMessageHeader())
                result.headers.add(h.getHeaderName(), h.getValue());

        if (StringHelper.isNullOrEmpty(result.getSubject()))
            result.setSubject(item.getSubject());

        MessageType iMsg;
        PostItemType iPost;
        iMsg = TypeCaster.tryCast(item, MessageType.class);
        iPost = TypeCaster.tryCast(item, PostItemType.class);

        //if the item is Task then we require the complete ItemId(Id+ChangeKey) in order to make updations on the task item.
        //so here a check for TaskType to send the complete ItemId if the item is the Task.
        result.setItemId((TypeCaster.isInstanceOf(item, TaskType.class)) ? this.formatItemId(item.getItemId()) : item.getItemId().getId());
        result.setChangeKey(item.getItemId().getChangeKey());
        result.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        result.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        result.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateConverter2.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());
        //Item type
        if (TypeCaster.isInstanceOf(item, TaskType.class))
            result.setItemKind(3);
        else if (TypeCaster.isInstanceOf(item, CalendarItemType.class))
            result.setItemKind(2);
        else if (TypeCaster.isInstanceOf(item, MessageType.class))
            result.setItemKind(1);
        else if (TypeCaster.isInstanceOf(item, PostItemType.class))
            result.setItemKind(4);
        else if (TypeCaster.isInstanceOf(item, ContactItemType.class))
            result.setItemKind(5);
        else
            result.setItemKind(0);


        if (iMsg != null)
        {
            if (iMsg.getFrom() != null)
                result.setFrom(new MailAddress(iMsg.getFrom().getItem().getEmailAddress(), iMsg.getFrom().getItem().getName(), true));

            result.setCc(toMailAddresses(iMsg.getCcRecipientsArray(), iMsg.getDisplayCc()));
            result.setBcc(toMailAddresses(iMsg.getBccRecipientsArray(), (String)null));
            result.setTo(toMailAddresses(iMsg.getToRecipientsArray(), iMsg.getDisplayTo()));

            if (iMsg.getSender() != null && iMsg.getSender().getItem() != null)
                result.setSender(MailAddress.to_MailAddress(toMailAddresses(iMsg.getSender().getItem(), (String)null)));


            result.setDateSent(iMsg.getDateTimeSentSpecified() ? DateConverter2.toDateTime(iMsg.getDateTimeSent()) : DateTime.MinValue.Clone());
            result.setDateReceived(iMsg.getDateTimeReceivedSpecified() ? DateConverter2.toDateTime(iMsg.getDateTimeReceived()) : DateTime.MinValue.Clone());
            result.setInternetMessageId(iMsg.getInternetMessageId());
            result.setRead(iMsg.isRead());
            result.setSubmitted(iMsg.isSubmitted());
            result.setDraft(iMsg.isDraft());
            result.setFromMe(iMsg.isFromMe());
            result.setResend(iMsg.isResend());
            result.setUnmodified(iMsg.isUnmodified());

        }
        else if (iPost != null)
        {
            if (iPost.getFrom() != null && iPost.getFrom().getItem() != null)
                result.setFrom(new MailAddress(iPost.getFrom().getItem().getEmailAddress(), iPost.getFrom().getItem().getName(), true));

            result.setCc(toMailAddresses(TypeCaster.cast(null, EmailAddressType[].class), iPost.getDisplayCc()));
            result.setTo(toMailAddresses(TypeCaster.cast(null, EmailAddressType[].class), iPost.getDisplayTo()));

            result.setDateSent(DateConverter2.toDateTime(iPost.getDateTimeSent()));
            result.setInternetMessageId(iPost.getInternetMessageId());
            result.setRead(iPost.isRead());
            result.setSubmitted(iPost.isSubmitted());
            result.setDraft(iPost.isDraft());
            result.setFromMe(iPost.isFromMe());
            result.setResend(iPost.isResend());
            result.setUnmodified(iPost.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
        {
            for (ExtendedPropertyType pr : item.getExtendedProperty())
            {
                PropertyDescriptor descr = toPropertyDescriptor(pr.getExtendedFieldURI());
                result.getProperties().addItem(descr, convertPropertyValue(descr, pr.getItem(), this.folderName));
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            for (AttachmentType at : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                ExchangeAttachmentInfo[] att = { null };
                boolean res = fillAttachmentInfo(at, att);
                ExchangeAttachmentInfo info = att[0];
                if (res) 
                    result.getAttachments().addItem(info);
            }
        }

        return result;
    }

    private static boolean fillAttachmentInfo(AttachmentType type, ExchangeAttachmentInfo[] info)
    {
        if (type == null)
        {
            info[0]= null;
            return false;
        }
        info[0] = new ExchangeAttachmentInfo();
        info[0].attachmentUri = type.getAttachmentId().getId();
        info[0].name = type.getName();
        if (type.getSizeSpecified()) info[0].size = type.getSize();
        return true;
    }

    // Summary:
    // Gets EWS version depending upon the Exchange Type
    // Returns:
    // Returns an Integer defining the version for EWS
    public int getExchangeType()
    {

        switch (buildRequestServerVersion(getServerVersion2()).getVersion())
        {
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

        }

        throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
    }

    public int getServerVersion()
    {
        return getExchangeType();
    }
    // Summary:
    // Gets Version information
    // Returns:
    // Returns a String
    public String getVersionInfo()
    {
        if (getServerVersion2() == null)
            getMailboxInfo();

        return formatServerVersion(getServerVersion2());
    }

    public int getReconnectCount()
    {
        return this.connectionAttempts;
    }
    public void setReconnectCount(int value)
    {
        this.connectionAttempts = MathUtils.max(1, value);
    }
}
