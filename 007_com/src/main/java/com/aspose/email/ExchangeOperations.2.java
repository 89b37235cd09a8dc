package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.internal.core.ConvertHelper;
import com.aspose.email.internal.core.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeOperations extends EWSClient {
    static final Dictionary cache = new Dictionary();
    private ExchangeImpersonationType impersonation;

    public String moveItem(String itemId, String folderId) {
        if ( StringHelper.isNullOrEmpty( itemId)) {
            throw new AsposeArgumentNullException( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})); 
        }
        
        if(StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException( StringDecoder.decode(new byte[] {}));
        } 
  
        ItemIdType itemId_Type = new ItemIdType();
        itemId_Type.setId( itemId);

        MoveItemType moveItemType = new MoveItemType();
        moveItemType.setItemIds( new ItemIdType[] { itemId_Type } );
        moveItemType.setToFolderId( new TargetFolderIdType());
        moveItemType.getToFolderId().setItem( resolveFolderId2( folderId));

        ExchangeSoapClient client = createRequest();
        MoveItemResponseType response = client.moveItem(moveItemType);

        Iterator iter = response.getResponseMessages().getItems().iterator();
        if ( iter.hasNext()) {
            ItemInfoResponseMessageType curResponse = (ItemInfoResponseMessageType)iter.next();
            if (curResponse.getResponseClass() == ResponseClassType.ERROR) {
                throw new AsposeInvalidOperationException( StringHelper.concat( new String[] {}));
            } 

            if (curResponse.getResponseCodeSpecified()) {
                if (curResponse.getResponseCode() != ResponseCodeType.NO_ERROR) {
                    throw new AsposeInvalidOperationException( StringHelper.concat( new String[] {}));
                } 
            } 

            if ( curResponse.getItems() == null) {
                return null; 
            }

            if ( curResponse.getItems().getItems() == null) {
                return null; 
            }

            if ( curResponse.getItems().getItems().length > 0) {
                return curResponse.getItems().getItems()[0].getItemId().getId(); 
            }

            return null;
        } 

        throw new AsposeInvalidOperationException( StringDecoder.decode(new byte[] {}));
    }

    /**
     *  Builds a list of extended properties that set up the follow up properties.
     * 
     *  @param options  The follow up options defining the follow up.
     *  @return A list of extended properties representing the follow up options.
     */
    private com.aspose.email.system.collections.generic.List buildFollowUpProperties( FollowUpOptions options) {
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();

        long flags = 0L;
        
        // Determine if the flag should be set
        if (options.getFlagRequest() != null) {
            flags = ResponseCodeFormatter.convertLong( ResponseCodeFormatter.convertLong( flags, 10) | 1L, 10);
        }
            
        // Determine if a recipients flag should be set
        if (options.getRecipientsFlagRequest() != null) {
            flags = ResponseCodeFormatter.convertLong( ResponseCodeFormatter.convertLong( flags, 10) | 8L, 10);
        }
            
        // Determine if any flags are set
        if (ResponseCodeFormatter.convertBoxed( Long.valueOf(flags),10) != 0L) {
            // Set the Todo item flag request
            if (options.getFlagRequest() != null) {
                list.addItem( toExtendedProperty( KnownPropertyList.SWAPPED_TO_DO_DATA, ConvertHelper.toBase64String( options.buildToDoData( flags))));
            }

            // Set recipients's flag request
            if (options.getRecipientsFlagRequest() != null) {
                list.addItem( toExtendedProperty( KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
            }
                
            list.addItem( toExtendedProperty( KnownPropertyList.FLAG_STRING, "0"));
            list.addItem( toExtendedProperty( KnownPropertyList.TO_DO_ITEM_FLAGS, LongHelper.format( flags, "")));
            list.addItem( toExtendedProperty( KnownPropertyList.FLAG_STATUS, "2"));
                
            if (DateTime.op_Inequality( options.reminderDate(), DateTime.MinValue)) {                
                list.addItem( toExtendedProperty( KnownPropertyList.REMINDER_SET, "1"));
                list.addItem( toExtendedProperty( KnownPropertyList.REMINDER_TIME, options.formatDate( options.reminderDate().Clone())));
                list.addItem( toExtendedProperty( KnownPropertyList.REPLY_TIME, options.formatDate( options.reminderDate().Clone())));
            } else {
                list.addItem( toExtendedProperty( KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            list.addItem( toExtendedProperty( KnownPropertyList.VERB_STREAM, ConvertHelper.toBase64String( options.buildVerbStream())));
        }

        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            list.addItem( toExtendedProperty( KnownPropertyList.KEYWORDS, options.getCategories()));
        }

        return list;
    }
    private ItemType createItem( MailMessage source, boolean includeNonModifiable) {
        return createItemOfKind( source, includeNonModifiable, 2);
    }

    private ItemType createItemOfKind( MailMessage source, boolean includeNonModifiable, int kind) {
        ItemType item = null;
        switch (kind) {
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
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), kind, (String)null);
        }
        MemoryStream stream = new MemoryStream();
        try {
            source.writeEml(stream);
            item.setMimeContent(new MimeContentType());
            item.getMimeContent().setValue(ConvertHelper.toBase64String( stream.toArray()));
        } finally {
            stream.dispose();
        }
        item.setItemClass(((source.attachments.size() == 1) && (StringDecoder.decode(new byte[] {}).equals(((Attachment) source.attachments.get_Item(0)).getContentType().getMediaType())) && (StringDecoder.decode(new byte[] {}).equals(((Attachment) source.attachments.get_Item(0)).getName())) ? MapiMessage.readMessage(((Attachment) source.attachments.get_Item(0)).getStream()) : MapiMessage.fromMailMessage(source)).getMessageClass());
        MessageType msgType = (MessageType)ResponseCodeFormatter.asType(item, MessageType.class);
        if ( msgType != null) {
            if ((source.getFrom() != null) && includeNonModifiable) {
                msgType.setFrom(new SingleRecipientType());
                msgType.getFrom().setItem(new EmailAddressType());
                msgType.getFrom().getItem().setEmailAddress(source.getFrom().getAddress());
                if (msgType.getSender() == null) {
                    msgType.setSender(new SingleRecipientType());
                    msgType.getSender().setItem(new EmailAddressType());
                    msgType.getSender().getItem().setEmailAddress(source.getFrom().getAddress());
                }
            }
            if (((source.getTo() != null) && (source.getTo().size() > 0)) && includeNonModifiable) {
                msgType.setToRecipients(new EmailAddressType[source.getTo().size()]);
                for (int n = 0; n < source.getTo().size(); n++) {
                    msgType.getToRecipients().add(new EmailAddressType());
                    if ( StringHelper.isNullOrEmpty(source.getTo().get_Item(n).getId().getEWSId())) {
                        msgType.getToRecipients(n).setEmailAddress(source.getTo().get_Item(n).getAddress());
                        msgType.getToRecipients(n).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        msgType.getToRecipients(n).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType recipientItemIdType = new ItemIdType();
                        recipientItemIdType.setId(source.getTo().get_Item(n).getId().getEWSId());
                        msgType.getToRecipients(n).setItemId(recipientItemIdType);
                    }
                }
            }
            if (((source.getCC() != null) && (source.getCC().size() > 0)) && includeNonModifiable) {
                msgType.setCcRecipients(new EmailAddressType[source.getCC().size()]);
                for (int n = 0; n < source.getCC().size(); n++) {
                    msgType.getCcRecipients().add(new EmailAddressType());
                    if ( StringHelper.isNullOrEmpty(source.getCC().get_Item(n).getId().getEWSId())) {
                        msgType.getCcRecipients(n).setEmailAddress(source.getCC().get_Item(n).getAddress());
                        msgType.getCcRecipients(n).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        msgType.getCcRecipients(n).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType recipientItemIdType = new ItemIdType();
                        recipientItemIdType.setId(source.getCC().get_Item(n).getId().getEWSId());
                        msgType.getCcRecipients(n).setItemId(recipientItemIdType);
                    }
                }
            }
            if (((source.getBcc() != null) && (source.getBcc().size() > 0)) && includeNonModifiable) {
                msgType.setBccRecipients(new EmailAddressType[source.getBcc().size()]);
                for (int n = 0; n < source.getBcc().size(); n++) {
                    msgType.getBccRecipients().add(new EmailAddressType());
                    if ( StringHelper.isNullOrEmpty(source.getBcc().get_Item(n).getId().getEWSId())) {
                        msgType.getBccRecipients(n).setEmailAddress(source.getBcc().get_Item(n).getAddress());
                        msgType.getBccRecipients(n).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        msgType.getBccRecipients(n).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType recipientItemIdType = new ItemIdType();
                        recipientItemIdType.setId(source.getBcc().get_Item(n).getId().getEWSId());
                        msgType.getBccRecipients(n).setItemId(recipientItemIdType);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List lstProps = new com.aspose.email.system.collections.generic.List();
        for (String md : source.getHeaders().getAllKeys()) {
            String val = (String)ResponseCodeFormatter.asType(source.getHeaders().getRaw(md), String.class);
            if (!StringHelper.isNullOrEmpty(val)) {
                PathToExtendedFieldType rawName = new PathToExtendedFieldType();
                rawName.setDistinguishedPropertySetId( DistinguishedPropertySetType.INTERNET_HEADERS);
                rawName.setPropertyName(md);
                rawName.setPropertyType( MapiPropertyTypeType.STRING);
                ExtendedPropertyType ep = new ExtendedPropertyType();
                ep.setExtendedFieldURI(rawName);
                ep.setItem(val);
                lstProps.addItem(ep);
            }
        }

        for (Object m : source.getProperties().getKeys()) {
            PropertyDescriptor descriptior = (PropertyDescriptor)ResponseCodeFormatter.asType( m, PropertyDescriptor.class);
            if (descriptior != null) {
                lstProps.addItem(toExtendedProperty(descriptior, source.getProperties().get_Item(descriptior)));
            }
        }

        if (lstProps.size() > 0) {
            item.setExtendedProperty((ExtendedPropertyType[]) lstProps.toArray(new ExtendedPropertyType[0]));
        }

        return item;
    }

    /**
     * Deletes a folder from the Exchange folder hierarchy.
     * @param folderUri The URI of the folder to delete.
     * @throws AsposeArgumentNullException {@code folderUri}
     * @throws AsposeArgumentException {@code folderUri} cannot be empty.
     */
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /**
     * Deletes a folder from the Exchange folder hierarchy.
     * @param folderUri The URI of the folder to delete.
     * @param hardDelete Indicates whether the folder should be hard-deleted, meaning bypassing the recycle bin.
     * @throws AsposeArgumentNullException {@code folderUri}
     * @throws AsposeArgumentException {@code folderUri} cannot be empty.
     */
    public void deleteFolder(String folderUri, boolean hardDelete) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        StringCollection folderIds = new StringCollection();
        folderIds.addItem(folderUri);
        deleteFolders(folderIds, hardDelete);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders structure with URI list to delete.
     * @throws AsposeArgumentNullException {@code folderUris}
     */
    public void deleteFolders(ExchangeFolderInfoCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders structure with URI list to delete.
     * @param hardDelete Indicates whether the folder should be hard-deleted, meaning bypassing the recycle bin.
     * @throws AsposeArgumentNullException {@code folderUris}
     */
    public void deleteFolders(ExchangeFolderInfoCollection folderUris, boolean hardDelete) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        StringCollection folderIds = new StringCollection();
        for( ExchangeFolderInfo info : folderUris) {
            folderIds.addItem(info.getUri());
        }

        deleteFolders(folderIds, hardDelete);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders URI list to delete.
     * @throws AsposeArgumentNullException {@code folderUris}
     */
    public void deleteFolders(StringCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders URI list to delete.
     * @param hardDelete Indicates whether the folder should be hard-deleted, meaning bypassing the recycle bin.
     * @throws AsposeArgumentNullException {@code folderUris}
     * @throws ExchangeException Exchange request failed.
     */
    public void deleteFolders(StringCollection folderUris, boolean hardDelete) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        DeleteFolderType request = new DeleteFolderType();
        request.setDeleteType( hardDelete ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        request.setFolderIds( new BaseFolderIdType[ folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++) {
            request.getFolderIds().add(resolveFolderId2(folderUris.get_Item(i)));
        }

        ExchangeSoapClient service = createRequest();
        DeleteFolderResponseType response = service.deleteFolder(request);

        for( ResponseMessageType m_response : (List<ResponseMessageType>) response.getResponseMessages().getItems()) {
            ResponseMessageType curResponse = (ResponseMessageType)m_response;
            if ( curResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box( curResponse.getResponseCode()), curResponse.getMessageText()}));
            }
        }
    }
    private static String describeFolderId( FolderIdType id) {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box( id.getId().length()), id.getId(), id.getChangeKey()});
    }
    public long getMailboxSize( String folderUri) {
        MailboxInfoBuilder[] builder = {null};
        long[] size = {0L};
        loadDistinguishedFolders(folderUri, builder, size);
        return size[0];
    }
    public long getMailboxSizeEx( String folderUri) {
        return sumFolderSizes(folderUri);
    }
    public long getMailboxSize() {
        return sumFolderSizes(getMailboxInfo().getRootUri());
    }
    /**
     * Sums the size of the folder and, recursively, of all its subfolders.
     */
    public long sumFolderSizes( String folderUri) {
        if ( folderUri == null) {
	        folderUri = getMailboxInfo().getRootUri();
        }

        ExchangeFolderInfo info = getFolderInfo(folderUri);
        long size = info.getSize();

        Iterator iter = ( listSubFolders(info.getUri())).iterator();
        while(iter.hasNext()) {
            ExchangeFolderInfo folderinfo =(ExchangeFolderInfo) iter.next();
            size += sumFolderSizes(folderinfo.getUri());
        }

        return size;
    }
    private static MailAddressCollection toMailAddresses( EmailAddressType emailAddressType, String nameForAddressIfUnknown) {
        return toMailAddresses( emailAddressType != null ? new EmailAddressType[] { emailAddressType } : null, nameForAddressIfUnknown);
    }

    private static MailAddressCollection toMailAddresses( EmailAddressType[] emailAddresses, String nameForAddressIfUnknown) {
        MailAddressCollection addresses = new MailAddressCollection();
        if ((emailAddresses == null) || (emailAddresses.length == 0)) {
            if (nameForAddressIfUnknown != null) {
                addresses.addMailAddress(new MailAddress("", nameForAddressIfUnknown, true));
            } 

            return addresses;
        } 

        for (int i = 0; i < emailAddresses.length; i++) {
            addresses.addMailAddress(new MailAddress(emailAddresses[i].getEmailAddress(), emailAddresses[i].getName(), true));
        }

        return addresses;
    }
}
