package com.aspose.email;

import com.belvovio.parser.internal.core.api.mail.internals.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.mail.internals.text.TiffEmptyFrame;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.DistinguishedPropertySet;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.DeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.FolderId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.ItemId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.PropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.specialized.StringList;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.core.api.mail.system.EnumHelper;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for Exchange Web Services clients.
 */
abstract class AbstractExchangeClient extends EWSClient {
    
    protected boolean connected;
    private final AtomicBoolean disposed = new AtomicBoolean(false);
    
    /**
     * Moves an item to a new folder.
     * 
     * @param itemUri The email message to move URI.
     * @param destinationFolderUri The destination folder URI, full path to the
     *            folder to move the message to.
     * 
     * @return returns the ID of the newly created item after move completed,
     *         or null if the server returned no item
     */
    public String moveItem(String itemUri, String destinationFolderUri) {
        if (InternalStrings.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        if (InternalStrings.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        ItemId id = new ItemId();
        id.setId(itemUri);

        MoveItem move = new MoveItem();
        move.setItemIds(new ItemId[] { id });
        move.setToFolderId(new TargetFolderId());
        move.getToFolderId().setFolder(resolveFolder2(destinationFolderUri));

        // only the first response message is evaluated
        for (ItemInfoResponseMessage rm : this.createServiceBinding().execute(move).getResponseMessages().getItems()) {

            if (rm.getResponseClass() == ResponseClassType.ERROR
                    || (rm.hasResponseCode() && rm.getResponseCode() != ResponseCodeType.NO_ERROR))
                throw new AsposeInvalidOperationException(InternalStrings
                        .concatAll(new String[] {}));

            if (rm.getItems() != null && rm.getItems().getItemArray() != null && rm.getItems().getItemArray().length >= 1)
                return rm.getItems().getItemArray()[0].getItemId().getId();
            else
                return null;
        }

        throw new AsposeInvalidOperationException(
                StringDecoder.decode(new byte[] {}));

    }

    /**
     * Create flag properties
     * 
     * @param opts The follow up options to transfer
     * 
     * @return A list of properties that defines the follow-up flags
     */
    private GenericList<ExtendedProperty> buildFollowUpProperties(FollowUpOptions opts) {
        // get the flag props
        GenericList mapiProps = new GenericList<>();
        long flags = 0;

        // determine which props are to be serialized
        if (opts.getFlagRequest() != null)
            flags = NumericConverter.shiftBits(
                    NumericConverter.shiftBits(flags, 10) | 1L, 10);
        if (opts.getRecipientsFlagRequest() != null)
            flags = NumericConverter.shiftBits(NumericConverter.shiftBits(flags, 10) | 8L, 10);
        if (NumericConverter.shiftBits(Long.valueOf(flags), 10) != 0L) {
            // now, map the props
            if (opts.getFlagRequest() != null)
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.SWAPPED_TO_DO_DATA,
                        ValueConverter.encodeBase64(opts.getSwappedToDoData(flags))));
            if (opts.getRecipientsFlagRequest() != null)
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.FLAG_REQUEST, opts.getRecipientsFlagRequest()));
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.FLAG_STRING, "0"));
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.TO_DO_ITEM_FLAGS, TiffEmptyFrame.toStringValue(flags, "")));
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.FLAG_STATUS, "2"));

            // set the expiration props
            if (DateTimeValue.isEqual(opts.getFlagDate(), DateTimeValue.NONE)) {
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REMINDER_SET, "1"));
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REMINDER_TIME,
                        opts.formatDate(opts.getFlagDate().getTimestamp())));
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REPLY_TIME,
                        opts.formatDate(opts.getFlagDate().getTimestamp())));
            } else {
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        // process custom voting buttons
        if (!InternalStrings.isNullOrEmpty(opts.getVotingButtons()))
            mapiProps
                    .addItem(buildPropertyValue(KnownPropertyList.VERB_STREAM, ValueConverter.encodeBase64(opts.getVotingButtonsBytes())));

        // process category
        if (!InternalStrings.isNullOrEmpty(opts.getCategories()))
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.KEYWORDS, opts.getCategories()));

        return mapiProps;
    }

    /**
     * Creates an EWS message item from the given message.
     * 
     * @param source The source message to serialize
     * @param includeRecipients Defines whether the sender and the recipients
     *            are set on the item.
     */
    static Item createItem4(MailMessage source, boolean includeRecipients) {
        return createItem2(source, includeRecipients, 2);
    }

    /**
     * Creates an EWS item from the given message.
     * 
     * @param source The source message to serialize
     * @param includeRecipients Defines whether the sender and the recipients
     *            are set on the item.
     * @param itemType The type of the item to create
     */
    static Item createItem2(MailMessage source, boolean includeRecipients, int itemType) {
        return createItem3(source, includeRecipients, null, itemType);
    }

    /**
     * Creates an EWS item from the given message.
     * 
     * @param source The source message to serialize
     * @param includeRecipients Defines whether the sender and the recipients
     *            are set on the item.
     * @param writeAsType The target item class (leave null to auto-detect)
     * @param itemType The type of the item to be serialized
     */
    static Item createItem3(MailMessage source, boolean includeRecipients, String writeAsType, int itemType) {
        // create the target item
        Item targetItem = null;
        switch (itemType) {
        case 0:
            targetItem = new ForwardItem();
            break;
        case 1:
            targetItem = new ReplyAllToItem();
            break;
        case 2:
            targetItem = new Message();
            break;
        case 3:
            targetItem = new ReplyToItem();
            break;
        default:
            throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                    EnumHelper.toString(EwsItemType.class, itemType));
        }

        // set the message content
        MemoryObjectStream stream = new MemoryObjectStream();
        try {
            source.save(stream);
            targetItem.setMimeContent(new MimeContent());
            targetItem.getBody().setValue(ValueConverter.encodeBase64(stream.toArray()));
        } finally {
            if (stream != null)
                stream.dispose();
        }

        // sets the item class. By default, we check if the source of RFC2822
        // has an embedded MAPI message
        if (writeAsType == null) {
            MapiMessage sourceMapi = null;
            if (source.attachments.size() == 1
                    && StringDecoder.decode(new byte[] {})
                            .equals(source.attachments.get_Item(0).getContentType().getMediaType())
                    && StringDecoder.decode(new byte[] {})
                            .equals(source.attachments.get_Item(0).getName()))
                sourceMapi = new MapiMessageConverter(source.attachments.get_Item(0).getContent()).toMapiMessage();
            else {
                MapiConversionOptions options = new MapiConversionOptions();
                options.setPreserveSignature(true);
                sourceMapi = MapiMessage.fromMailMessage(source, options);
            }
            writeAsType = sourceMapi.getMessageClass();
        }
        targetItem.setItemClass(writeAsType);
        
        Message messageType = NumericConverter.castTo(targetItem, Message.class);
        if (messageType != null) {
            // setup the from and sender
            if (source.getFrom() != null && includeRecipients) {
                messageType.setFrom(new SingleRecipient());
                messageType.getFrom().setMailbox(new EmailAddress());
                messageType.getFrom().getMailbox().setEmailAddress(source.getFrom().getAddress());

                if (messageType.getSender() == null) {
                    messageType.setSender(new SingleRecipient());
                    messageType.getSender().setMailbox(new EmailAddress());
                    messageType.getSender().getMailbox().setEmailAddress(source.getFrom().getAddress());
                }
            }

            int i;
            // setup the to recipients
            if (source.getTo() != null && source.getTo().size() > 0 && includeRecipients) {
                messageType.setToRecipients(new EmailAddress[source.getTo().size()]);
                for (i = 0; i < source.getTo().size(); i++) {
                    messageType.getToRecipients().add(new EmailAddress());

                    // recipients without an EWS id are plain addresses, the others private distribution lists
                    if (InternalStrings.isNullOrEmpty(source.getTo().get_Item(i).getId().getEWSId())) {
                        messageType.getToRecipient(i).setEmailAddress(source.getTo().get_Item(i).getAddress());
                        messageType.getToRecipient(i).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        messageType.getToRecipient(i).setMailboxType(MailboxType.PRIVATE_DL);
                        ItemId id = new ItemId();
                        id.setId(source.getTo().get_Item(i).getId().getEWSId());
                        messageType.getToRecipient(i).setItemId(id);
                    }
                }
            }

            // setup the cc recipients
            if (source.getCC() != null && source.getCC().size() > 0 && includeRecipients) {
                messageType.setCcRecipientsArray(new EmailAddress[source.getCC().size()]);
                for (i = 0; i < source.getCC().size(); i++) {
                    messageType.getCcRecipients().add(new EmailAddress());

                    // recipients without an EWS id are plain addresses, the others private distribution lists
                    if (InternalStrings.isNullOrEmpty(source.getCC().get_Item(i).getId().getEWSId())) {
                        messageType.getCcRecipient(i).setEmailAddress(source.getCC().get_Item(i).getAddress());
                        messageType.getCcRecipient(i).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        messageType.getCcRecipient(i).setMailboxType(MailboxType.PRIVATE_DL);
                        ItemId id = new ItemId();
                        id.setId(source.getCC().get_Item(i).getId().getEWSId());
                        messageType.getCcRecipient(i).setItemId(id);
                    }
                }
            }

            // setup the bcc recipients
            if (source.getBcc() != null && source.getBcc().size() > 0 && includeRecipients) {
                messageType.setBccRecipientsArray(new EmailAddress[source.getBcc().size()]);
                for (i = 0; i < source.getBcc().size(); i++) {
                    messageType.getBccRecipients().add(new EmailAddress());

                    // recipients without an EWS id are plain addresses, the others private distribution lists
                    if (InternalStrings.isNullOrEmpty(source.getBcc().get_Item(i).getId().getEWSId())) {
                        messageType.getBccRecipient(i).setEmailAddress(source.getBcc().get_Item(i).getAddress());
                        messageType.getBccRecipient(i).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        messageType.getBccRecipient(i).setMailboxType(MailboxType.PRIVATE_DL);
                        ItemId id = new ItemId();
                        id.setId(source.getBcc().get_Item(i).getId().getEWSId());
                        messageType.getBccRecipient(i).setItemId(id);
                    }
                }
            }

        }
        
        GenericList extendedProps = new GenericList<>();

        for(String headerName: source.getHeaders().getAllKeys()) {
        	String headerValue = NumericConverter.castTo(source.getHeaders().get(headerName), String.class);
        
            // sanity check
            if (InternalStrings.isNullOrEmpty(headerValue))
                continue;

            ExtendedFieldUri field = new ExtendedFieldUri();
            field.setDistinguishedPropertySetId(DistinguishedPropertySet.INTERNET_HEADERS);
            field.setPropertyName(headerName);
            field.setPropertyType(PropertyType.STRING);

            ExtendedProperty prop = new ExtendedProperty();
            prop.setExtendedFieldUri(field);
            prop.setRawValue(headerValue);

            extendedProps.addItem(prop);
        }

        for(Object propNameObj: source.getCustomProperties().getKeys())
        {
    	    PropertyDescriptor propName = NumericConverter.castTo(propNameObj, PropertyDescriptor.class);

            // some sanity checks
            if (propName == null)
                continue;

            extendedProps.addItem(buildPropertyValue(propName, source.getCustomProperties().get_Item(propName)));
        }

        // write down the extended properties
        if (extendedProps.size() > 0)
            targetItem.setExtendedProperties((ExtendedProperty[]) extendedProps.toArray(new ExtendedProperty[0]));

        return targetItem;
    }

    /**
     * Deletes existing folder by moving it to the Deleted Items folder.
     * 
     * @param folderUri Full path to the folder to delete.
     * 
     */
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /**
     * Deletes existing folder.
     * 
     * @param folderUri Full path to the folder to delete.
     * @param deletePermanently True if the folder must be deleted
     *            <b>permanently</b>, false if you want to move the folder to
     *            the Deleted Items folder only.
     * 
     */
    public void deleteFolder(String folderUri, boolean deletePermanently) {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (InternalStrings.equalsNullSafe(InternalStrings.trim(folderUri), InternalStrings.Empty))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        StringList collection = new StringList();
        collection.addItem(folderUri);

        deleteFolders(collection, deletePermanently);
    }

    /**
     * Deletes specified folders by moving them to the Deleted Items folder.
     * 
     * @param folders Folders to delete.
     * 
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0) {
            return;
        }

        deleteFolders(folders, false);
    }

    /**
     * Deletes specified folders.
     * 
     * @param folders Folders to delete.
     * @param deletePermanently True if the folder must be deleted
     *            <b>permanently</b>, false if you want to move the folder to
     *            the Deleted Items folder only.
     * 
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0) {
            return;
        }

        StringList collection = new StringList();
        for (ExchangeFolderInfo folderInfo : folders)
            collection.addItem(folderInfo.getUri());

        deleteFolders(collection, deletePermanently);
    }

    /**
     * Deletes specified folders by moving them to the Deleted Items folder.
     * 
     * @param folderUris URI values of folders to delete.
     * 
     */
    public void deleteFolders(StringList folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /**
     * Deletes specified folders.
     * 
     * @param folderUris URI values of folders to delete.
     * @param deletePermanently True if the folder must be deleted
     *            <b>permanently</b>, false if you want to move the folder to
     *            the Deleted Items folder only.
     * 
     */
    public void deleteFolders(StringList folderUris, boolean deletePermanently) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder
                    .decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        DeleteFolderRequest sfDeleteFolder = new DeleteFolderRequest();
        sfDeleteFolder.setDeleteType(deletePermanently ? DeleteType.HARD_DELETE : DeleteType.MOVE_TO_DELETED_ITEMS);
        sfDeleteFolder.setFolderIds(new BaseFolderId[folderUris.size()]);

        for (int i = 0; i < folderUris.size(); i++)
            sfDeleteFolder.getFolderIds().add(resolveFolder2(folderUris.get_Item(i)));

        for (ResponseMessage resp : this.createServiceBinding().execute(sfDeleteFolder).getResponseMessages().getItems()) {
            if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { NumericConverter.toText(resp.getResponseCode()), resp.getMessageText() }));
            }
        }

    }

    private static String describeItem(FolderId item) {
        return InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {
                NumericConverter.boxInt(item.getId().length()), item.getId(), item.getChangeKey() });
    }

    /**
     * Returns the size of the specified folder and all its subfolders.
     * 
     * @param folderUri Full URI of the folder, or null for the mailbox root
     * @return Total size of folder and all its subfolders in bytes
     */
    @Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return calculateFolderSize(folderUri);
    }

    /**
     * Returns the size of the whole Exchange mailbox (including all subfolders).
     * 
     * @param mailbox Mailbox name
     * 
     * @return Total size of mailbox + subfolders in bytes (without auxiliary
     *         MAPI-related data).
     */
    public long getMailboxSize(String mailbox) {
        long retval = 0;
        MailboxFolderUris mfuTemp = null;

        MailboxFolderUris[] mfuTempOut = new MailboxFolderUris[] { mfuTemp };
        long[] lTempOut = new long[] { retval };

        fetchMailboxFolders(mailbox, mfuTempOut, lTempOut);

        mfuTemp = mfuTempOut[0];
        retval = lTempOut[0];

        return retval;
    }

    /**
     * Returns the size of the whole Exchange mailbox (including all subfolders).
     * 
     * @return Total size of mailbox + subfolders in bytes (without auxiliary
     *         MAPI-related data).
     */
    public long getMailboxSize() {
        String mailbox = this.getMailboxInfo().getRootUri();
        return calculateFolderSize(mailbox);
    }

    /**
     * Returns the size of the specified folder and all its subfolders.
     * 
     * @param folderUri Full URI of the folder
     * 
     * @return Total size of folder and all its subfolders in bytes (without
     *         auxiliary MAPI-related data).
     */
    long calculateFolderSize(String folderUri) {
        long ret = 0;
        if (folderUri == null) {
            folderUri = this.getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo fi = this.getFolderInfo(folderUri);
        long size = fi.getSize();
        ret += size;
        ExchangeFolderInfoCollection subFolders = this.listSubFolders(fi.getUri());
        for (ExchangeFolderInfo subFolder : subFolders) {
            ret += calculateFolderSize(subFolder.getUri());
        }
        return ret;
    }

    private static MailAddressCollection toMailAddresses(EmailAddress address, String fallbackRecipient) {
        return toMailAddresses(address != null ? new EmailAddress[] { address } : null, fallbackRecipient);
    }

    private static MailAddressCollection toMailAddresses(EmailAddress[] addressEx, String fallbackRecipient) {
        MailAddressCollection outAddresses = new MailAddressCollection();

        if (addressEx == null || addressEx.length == 0) {
            if (fallbackRecipient != null)
                outAddresses.addMailAddress(new MailAddress("", fallbackRecipient, true));
            return outAddresses;
        }

        int i;
        for (i = 0; i < addressEx.length; i++)
            outAddresses.addMailAddress(new MailAddress(addressEx[i].getEmailAddress(), addressEx[i].getName(), true));

        return outAddresses;
    }

}
