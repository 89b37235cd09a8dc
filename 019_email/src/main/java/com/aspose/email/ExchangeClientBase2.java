/*
 * Converts between mail messages and Exchange Web Services items for the EWS client it extends,
 * and adds folder deletion, size and version queries. createItem picks a reply, reply-all, plain
 * message or forward item from a format code. It embeds the message's MIME content as Base64, sets
 * the item class, copies sender and recipients, and adds internet headers and custom properties as
 * extended properties. Every deleteFolder/deleteFolders overload ends in one method that sends a
 * single DeleteFolder request and throws on the first response that is not a success. toItemInfo
 * maps an item returned by the server into an ExchangeMessageState, with its attachments and
 * extended properties. The folder tree size is summed recursively.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.b.Base64Util;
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

/**
 * Base class for Exchange Client.
*/
abstract class ExchangeClientBase2 extends EWSClient
{
    protected String address;
    protected boolean initialized;
    /**
     * Charset passed to toPropertyValue when toItemInfo converts the values of extended properties
     * returned by the server.
     */
    String charsetName;
    TimeZoneDefinitionType timeZone;
    protected ExchangeServiceContext serviceContext;
    
    /**
     * Builds the request item for sending, replying or forwarding. format chooses the item type,
     * and reevaluateRecipients decides whether sender and recipients are copied from the message
     * onto a MessageType result. itemKind, when given, becomes the item class as is. When it is
     * null, the class comes from a MAPI conversion of the message.
     */
    static ItemType createItem(MailMessage message,
                               boolean reevaluateRecipients,
                               String itemKind,
                               int format)
    {
        ItemType msg;
        
        // Format codes: 0 reply, 1 reply-all, 2 plain message, 3 forward. For example, format 3
        // yields a ForwardItemType that still carries the full MIME content below.
        switch (format)
        {
            case 0:
                msg = new ReplyToItemType();
                break;
            
            case 1:
                msg = new ReplyAllToItemType();
                break;
            
            case 2:
                msg = new MessageType();
                break;
            
            case 3:
                msg = new ForwardItemType();
                break;
            
            default:
                // Any other code is rejected, and the exception carries the ContentEncodingEnum
                // name of the value.
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        EnumExtensions.toString(ContentEncodingEnum.class, format));
        }
        
        // The whole message is serialized to MIME in memory and stored Base64-encoded as the
        // item's MimeContent, so the server receives the body and attachments in that form.
        MemoryStream msgStream = new MemoryStream();
        try
        {
            message.writeMimeContent(msgStream);
        msg.setMimeContent(new MimeContentType());
        msg.getMimeContent().setValue(Base64Util.encode(msgStream.toArray()));
        }
        finally
        {
            // The finally block disposes the buffer even when writeMimeContent throws, in which
            // case no MimeContent is set.
            if (msgStream != null)
            {
                msgStream.dispose();
            }
        }
        
        String eval = itemKind;
        
        // No item kind was supplied, so the message class is derived by converting the message to
        // a MapiMessage and reading its class.
        if (eval == null)
        {
            MapiMessage mapiMessage;
            // A message whose only attachment matches both a fixed media type and a fixed name is
            // read as a TNEF stream, so the class comes from that payload. Every other message is
            // converted directly with default conversion options.
            if (message.attachmentItems.size() == 1 &&
                StringDecoder.decode(new byte[]{}).equals(message.attachmentItems.get_Item(0).getContentType().getMediaType()) &&
                StringDecoder.decode(new byte[]{}).equals(message.attachmentItems.get_Item(0).getName()))
            {
                mapiMessage = new TnefMessage(message.attachmentItems.get_Item(0).getStream()).toMapiMessage();
            }
            else
            {
                mapiMessage = MapiMessage.fromMailMessage(message, new MapiConversionOptions());
            }
            
            eval = mapiMessage.getMessageClass();
        }
        
        msg.setItemClass(eval);
        
        // Sender and recipient fields are filled only when the built item is a MessageType
        // according to asType. If that check yields null, all recipient copying is skipped.
        MessageType msgTypem = TypeHelper.asType(msg, MessageType.class);
        if (msgTypem != null)
        {
            // From is copied only when reevaluateRecipients is set. Sender is filled from the same
            // address only if the item has no sender yet.
            if (message.getFrom() != null && reevaluateRecipients)
            {
                msgTypem.setFrom(new SingleRecipientType());
                msgTypem.getFrom().setItem(new EmailAddressType());
                msgTypem.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
                if (msgTypem.getSender() == null)
                {
                    msgTypem.setSender(new SingleRecipientType());
                    msgTypem.getSender().setItem(new EmailAddressType());
                    msgTypem.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }
            
            // Each To entry with an empty EWS id is sent as a plain address with a fixed routing
            // type. An entry with an EWS id is sent as a private distribution list referenced by
            // item id. For example, To = [a plain address, a contact group with an EWS id]
            // produces one address entry and one PRIVATE_DL entry.
            if (message.getTo() != null && message.getTo().size() > 0 && reevaluateRecipients)
            {
                msgTypem.setToRecipients(new EmailAddressType[message.getTo().size()]);
                for (int i = 0; i < message.getTo().size(); i++)
                {
                    msgTypem.getToRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId()))
                    {
                        msgTypem.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
                        msgTypem.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        msgTypem.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType dlId = new ItemIdType();
                        dlId.setId(message.getTo().get_Item(i).getId().getEWSId());
                        msgTypem.getToRecipients(i).setItemId(dlId);
                    }
                }
            }
            
            // CC recipients follow the same plain-address or private-distribution-list rule as To.
            if (message.getCC() != null && message.getCC().size() > 0 && reevaluateRecipients)
            {
                msgTypem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
                for (int i = 0; i < message.getCC().size(); i++)
                {
                    msgTypem.getCcRecipients().add(new EmailAddressType());
                    
                    if (StringHelper.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId()))
                    {
                        msgTypem.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
                        msgTypem.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        msgTypem.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType dlId = new ItemIdType();
                        dlId.setId(message.getCC().get_Item(i).getId().getEWSId());
                        msgTypem.getCcRecipients(i).setItemId(dlId);
                    }
                }
            }
            
            // BCC recipients follow the same rule again. The loop is skipped when the list is null
            // or empty, or when reevaluateRecipients is false.
            if (message.getBcc() != null && message.getBcc().size() > 0 && reevaluateRecipients)
            {
                msgTypem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
                for (int i = 0; i < message.getBcc().size(); i++)
                {
                    msgTypem.getBccRecipients().add(new EmailAddressType());
                    
                    if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId()))
                    {
                        msgTypem.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
                        msgTypem.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        msgTypem.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType dlId = new ItemIdType();
                        dlId.setId(message.getBcc().get_Item(i).getId().getEWSId());
                        msgTypem.getBccRecipients(i).setItemId(dlId);
                    }
                }
            }
        }
        
        // Collects extended properties from two sources: the message headers and the custom
        // properties keyed by PropertyDescriptor.
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        
        for (String headerKey : message.getHeaders().getAllKeys())
        {
            // A header whose raw value is not a String yields null from asType and is skipped,
            // like an empty value. For example, a header with value "x" becomes one
            // INTERNET_HEADERS string property named after the header key.
            String headerValue = TypeHelper.asType(message.getHeaders().getRawValue(headerKey), String.class);
            if (StringHelper.isNullOrEmpty(headerValue))
            {
                continue;
            }
            
            PathToExtendedFieldType internetHeaderPath = new PathToExtendedFieldType();
            internetHeaderPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
            internetHeaderPath.setPropertyName(headerKey);
            internetHeaderPath.setPropertyType(MapiPropertyTypeType.STRING);
            
            ExtendedPropertyType internetMessageHeader = new ExtendedPropertyType();
            internetMessageHeader.setExtendedFieldURI(internetHeaderPath);
            internetMessageHeader.setItem(headerValue);
            extProps.addItem(internetMessageHeader);
        }
        
        for (Object key : message.getCustomProperties().getKeys())
        {
            // Custom property keys that are not PropertyDescriptor instances are ignored. The rest
            // are converted through toExtendedProperty together with their stored value.
            PropertyDescriptor propertyDescriptor = TypeHelper.asType(key, PropertyDescriptor.class);
            if (propertyDescriptor != null)
            {
                extProps.addItem(toExtendedProperty(propertyDescriptor, message.getCustomProperties().get_Item(propertyDescriptor)));
            }
        }
        
        // The extended property array is assigned only when at least one property was collected,
        // so an item with no usable headers or custom properties leaves the field unset.
        if (extProps.size() > 0)
        {
            msg.setExtendedProperty(extProps.toArray(new ExtendedPropertyType[0]));
        }
        
        return msg;
    }
    
    /**
     * Deletes an email folder in a user's mailbox.<br>
     * @param folderUri The unique identifier of the folder to be deleted.
    */
    public void deleteFolder(String folderUri)
    {
        // Uses the non-permanent path, so the folder is moved to Deleted Items.
        deleteFolder(folderUri, false);
    }
    
    /**
     * Deletes an email folder in a user's mailbox.
     * @param folderUri The unique identifier of the folder to be deleted.
     * @param deletePermanently If <c>true</c> the folder is deleted permanently, otherwise it is moved to the Deleted Items folder.
    */
    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        // validate parameter
        if (folderUri == null)
        {
            // A null URI is rejected before any request is built.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // A URI that is empty or only whitespace after trimming is rejected with an argument
        // exception rather than being sent to the server.
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        // The single URI is wrapped in a collection so that deletion shares the batch request
        // code.
        StringCollection folderIds = new StringCollection();
        folderIds.addItem(folderUri);
        
        deleteFolders(folderIds, deletePermanently);
    }
    
    /**
     * Deletes one or more email folders in a user's mailbox.
     * @param folders The collection of folders to be deleted.
    */
    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        // A null collection throws. An empty one returns without contacting the server.
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (folders.size() == 0)
        {
            // nothing to do
            return;
        }
        
        deleteFolders(folders, false);
    }
    
    /**
     * Deletes one or more email folders in a user's mailbox.
     * @param folders  The collection of folders to be deleted.
     * @param deletePermanently  If <c>true</c> the folders are deleted permanently, otherwise they are moved to the Deleted Items folder.
    */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        // validate parameter
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (folders.size() == 0)
        {
            // nothing to do
            return;
        }
        
        StringCollection folderIds = new StringCollection();
        // URIs are gathered in iteration order, and the batch overload then sends them as one
        // request.
        for (ExchangeFolderInfo folder : folders)
        {
            folderIds.addItem(folder.getUri());
        }
        deleteFolders(folderIds, deletePermanently);
    }
    
    /**
     * Deletes one or more email folders in a user's mailbox.
     * @param folderUris The collection of uris of folders to be deleted. 
    */
    public void deleteFolders(StringCollection folderUris)
    {
        // Same null and empty handling as the other overloads, and the folders are moved to
        // Deleted Items instead of being hard-deleted.
        if (folderUris == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (folderUris.size() == 0)
        {
            // nothing to do
            return;
        }
        
        deleteFolders(folderUris, false);
    }
    
    /**
     * Deletes one or more email folders in a user's mailbox.
     * @param folderUris The collection of uris of folders to be deleted.
     * @param deletePermanently If <c>true</c> the folders are deleted permanently, otherwise they are moved to the Deleted Items folder.
    */
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        // validate parameter
        if (folderUris == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }
        
        if (folderUris.size() == 0)
        {
            // nothing to do
            return;
        }
        
        DeleteFolderType request = new DeleteFolderType();
        // Permanent deletion maps to HARD_DELETE. Otherwise MOVE_TO_DELETED_ITEMS is used, and it
        // applies to every folder in the request.
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        
        request.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        
        for (int i = 0; i < folderUris.size(); i++)
        {
            // Each URI is turned into a folder id by parseFolderId, in the collection's order.
            request.getFolderIds().add(parseFolderId(folderUris.get_Item(i)));
        }
        
        // A new service binding is created for each call and used for the one DeleteFolder
        // request.
        SoapMessageProcessor client = createServiceBinding();
        
        // Responses are checked in order, and the first one that is not SUCCESS throws an
        // ExchangeException with its response code and message text. Responses after it are not
        // examined.
        for (ResponseMessageType message : client.executeDeleteFolder(request).getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeHelper.box(message.getResponseCode()), message.getMessageText()}));
            }
        }
    }
    
    /**
     * Formats a folder id as its length, the id text and the change key, for use in messages.
     */
    private static String describeFolderId(FolderIdType folderId)
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}),
            new Object[]{TypeHelper.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()}
        );
    }
    
    /**
     * Retieves the total size of emails inside a folder, including the folder's subfolders in a user's mailbox.
     * @param folderUri The unique identifier of the folder.
     * @return The total size of emails in the folder and it's subfolders, in bytes.
    */
    @Deprecated
    public long getMailboxSizeEx(String folderUri)
    {
        // Kept for compatibility. It gives the same recursive total as getFolderTreeSize for the
        // given folder.
        return getFolderTreeSize(folderUri);
    }
    
    /**
     * Gets the size of Distinguished folders on someone else's mailbox.
     * @param mailbox The mailbox address or account name.
     * @return Result is in bytes
    */
    public long getMailboxSize(String mailbox)
    {
        // Single-element arrays act as out parameters that fetchDistinguishedFolders fills. Only
        // the size slot decides the result.
        long[] folderSize = {0};
        MailboxFolderUriStore[] folderNames = {null};
        
        fetchDistinguishedFolders(mailbox, folderNames, folderSize);
        MailboxFolderUriStore foldersNames = folderNames[0];
        
        return folderSize[0];
    }
    
    /**
     * Gets the total size of all folders in the mailbox
     * @return Result is in bytes
    */
    public long getMailboxSize()
    {
        // Total for the whole mailbox, starting the recursive walk at the root folder URI.
        return getFolderTreeSize(getMailboxInfo().getRootUri());
    }
    
    /**
     * Recursively adds a folder's own size to the tree sizes of its subfolders, and a null URI
     * means the mailbox root. For example, a root of 100 bytes with subfolders of 20 and 30, where
     * the 30-byte one has a 5-byte child, totals 155. Each folder costs one getFolderInfo and one
     * listSubFolders round trip, and the recursion is as deep as the folder tree.
     */
    long getFolderTreeSize(String rootUri)
    {
        String rootId = rootUri;
        if (rootId == null)
        {
            rootId = getMailboxInfo().getRootUri();
        }
        
        ExchangeFolderInfo root = getFolderInfo(rootId);
        long totalSize = root.getSize();
        
        ExchangeFolderInfoCollection subFolders = listSubFolders(root.getUri());
        for (ExchangeFolderInfo sub : subFolders)
        {
            totalSize += getFolderTreeSize(sub.getUri());
        }
        
        return totalSize;
    }
    
    private static MailAddressCollection toMailAddresses(EmailAddressType mailbox, String fallback)
    {
        // Wraps one mailbox in an array so the array overload applies. A null mailbox becomes a
        // null array, which falls back to the fallback string.
        return toMailAddresses(mailbox != null ? new EmailAddressType[] {mailbox} : null, fallback);
    }
    
    /**
     * When there are no mailboxes, a non-null fallback becomes a single address with an empty
     * address part and the fallback as display name, and a null fallback gives an empty
     * collection. Otherwise each mailbox becomes one address built from its email address and
     * name.
     */
    private static MailAddressCollection toMailAddresses(EmailAddressType[] mailboxes, String fallback)
    {
        MailAddressCollection addresses = new MailAddressCollection();
        if (mailboxes == null || mailboxes.length == 0)
        {
            if (fallback != null)
            {
                addresses.addMailAddress(new MailAddress("", fallback, true)); //$NON-NLS-1$
            }
        }
        else
        {
            for (int i = 0; i < mailboxes.length; i++)
            {
                addresses.addMailAddress(new MailAddress(mailboxes[i].getEmailAddress(), mailboxes[i].getName(), true));
            }
        }
        
        return addresses;
    }
    
    /**
     * Maps an item returned by the server into an ExchangeMessageState. It fills headers, subject,
     * id, flags, kind, message or post fields, extended properties and attachments, in that order.
     */
    private ExchangeMessageState toItemInfo(ItemType headers)
    {
        ExchangeMessageState info = new ExchangeMessageState();
    
        // headers
        if (headers.getInternetMessageHeaders() != null)
        {
            for (InternetHeaderType header : headers.getInternetMessageHeaders().getInternetMessageHeader())
            {
                // Internet headers are copied first, so the subject check below sees whatever they
                // supplied.
                info.headerList.add(header.getHeaderName(), header.getValue());
            }
        }
    
        // subject
        if (StringHelper.isNullOrEmpty(info.getSubject()))
        {
            // The item's own subject is used only when info has no subject after the headers were
            // added.
            info.setSubject(headers.getSubject());
        }
    
        MessageType message = TypeHelper.asType(headers, MessageType.class);
        PostItemType postItem = TypeHelper.asType(headers, PostItemType.class);
    
        // item id; tasks use the full formatted item id
        info.setUniqueUri(TypeHelper.isInstance(headers, TaskType.class)
                            ? formatItemId(headers.getItemId())
                            : headers.getItemId().getId());
        // The change key is stored with the id, so later updates can refer to this exact version
        // of the item.
        info.setChangeKey(headers.getItemId().getChangeKey());
    
        // item properties
        info.setHasAttachments(headers.hasAttachmentsSpecified() && headers.hasAttachments());
        info.setSize(headers.getSizeSpecified() ? headers.getSize().intValue() : 0L);
        info.setLastModifiedTime(headers.getLastModifiedTimeSpecified()
                            ? DateTimeConverter.toDateTime(headers.getLastModifiedTime())
                            : DateTime.MinValue.Clone());
    
        // item kind: 1 message, 2 calendar, 3 task, 4 post, 5 contact, 0 other
        if (TypeHelper.isInstance(headers, TaskType.class))
        {
            // Item kind codes are checked from the top, and the first matching type wins. Task is
            // tested first, then calendar, message, post and contact, with 0 for anything else.
            info.setItemKind(3);
        }
        else if (TypeHelper.isInstance(headers, CalendarItemType.class))
        {
            info.setItemKind(2);
        }
        else if (TypeHelper.isInstance(headers, MessageType.class))
        {
            info.setItemKind(1);
        }
        else if (TypeHelper.isInstance(headers, PostItemType.class))
        {
            info.setItemKind(4);
        }
        else if (TypeHelper.isInstance(headers, ContactItemType.class))
        {
            info.setItemKind(5);
        }
        else
        {
            info.setItemKind(0);
        }
    
        info.setMessageClass(headers.getItemClass());
    
        // item properties specific to a message
        if (message != null)
        {
            if (message.getFrom() != null)
            {
                // The sender address and display name come from the From mailbox.
                info.setFrom(new MailAddress(
                                    message.getFrom().getItem().getEmailAddress(),
                                    message.getFrom().getItem().getName(),
        		true));
            }
        
            // CC and To fall back to the server's display strings when no recipient array is
            // present. BCC has no display fallback, so it stays empty in that case.
            info.setCC(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
            info.setBcc(toMailAddresses(message.getBccRecipientsArray(), (String) null));
            info.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));
            if (message.getSender() != null && message.getSender().getItem() != null)
            {
                // The sender mailbox goes through the collection helper and is then converted to a
                // single MailAddress.
                info.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), (String) null)));
            }
        
            // Sent and received dates become DateTime.MinValue when the server did not specify
            // them.
            info.setDate(message.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
            info.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
        
            info.setMessageId(message.getInternetMessageId());
            info.setRead(message.isRead());
            info.setSubmitted(message.isSubmitted());
            info.setDraft(message.isDraft());
            info.setFromMe(message.isFromMe());
            info.setResend(message.isResend());
            info.setUnmodified(message.isUnmodified());
        }
        else if (postItem != null)
        {
            // Post items are only tested when the item is not a MessageType. Their From is copied
            // only when both the recipient and its mailbox are present.
            if (postItem.getFrom() != null && postItem.getFrom().getItem() != null)
            {
                info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
            }
        
            // A post item has no recipient arrays here, so a null array is passed and CC and To
            // come only from the display strings through the fallback path.
            info.setCC(toMailAddresses(TypeHelper.castTo(null, EmailAddressType[].class), postItem.getDisplayCc()));
            info.setTo(toMailAddresses(TypeHelper.castTo(null, EmailAddressType[].class), postItem.getDisplayTo()));
            info.setDate(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
        
            info.setMessageId(postItem.getInternetMessageId());
            info.setRead(postItem.isRead());
        
            info.setSubmitted(postItem.isSubmitted());
            info.setDraft(postItem.isDraft());
            info.setFromMe(postItem.isFromMe());
            info.setResend(postItem.isResend());
            info.setUnmodified(postItem.isUnmodified());
        }
    
        // extended properties
        if (headers.getExtendedProperty() != null && headers.getExtendedProperty().size() > 0)
        {
            // Each extended property is decoded through its path and converted with charsetName.
            // The value is recorded twice: in the property values list and in the properties set
            // under the same descriptor.
            for (ExtendedPropertyType exprop : headers.getExtendedProperty())
            {
                PropertyDescriptor propDescriptor = propertyDescriptorFromPath(exprop.getExtendedFieldURI());
                Object propValue = toPropertyValue(propDescriptor, exprop.getItem(), charsetName);
                info.getPropertyValues().addItem(propDescriptor, propValue);
                
                info.getProperties().setProperty(propDescriptor, propValue);
            }
        }
    
        // attachments
        if (headers.getAttachments() != null && headers.getAttachments().size() > 0)
        {
            for (AttachmentType tag : headers.getAttachments().getItemAttachmentOrFileAttachment())
            {
                // A one-element array serves as the out parameter for fillAttachmentInfo.
                // Attachments it rejects are not added.
                ExchangeAttachmentInfo[] attachmentInfo = new ExchangeAttachmentInfo[] { null };
                boolean ok = fillAttachmentInfo(tag, attachmentInfo);
                ExchangeAttachmentInfo attachment = attachmentInfo[0];
                
                if (ok)
                {
                    info.getAttachments().addItem(attachment);
                }
            }
        }
    
        return info;
    }
    
    /**
     * Fills info[0] from an attachment and returns true, or sets info[0] to null and returns false
     * when the tag is null. The size is copied only when the server specified it, otherwise the
     * field keeps its default.
     */
    private static boolean fillAttachmentInfo(AttachmentType tag, ExchangeAttachmentInfo[] info)
    {
        if (tag == null)
        {
            info[0] = null;
            return false;
        }
    
        info[0] = new ExchangeAttachmentInfo();
        info[0].attachmentUri = tag.getAttachmentId().getId();
        info[0].name = tag.getName();
        if (tag.getSizeSpecified())
        {
            info[0].size = tag.getSize();
        }
    
        return true;
    }
    
    /**
     * Gets exchange version.
     * @return 0 = Exchange 2007; 1 = Exchange 2007 SP1; 2 = Exchange 2010; 3 = Exchange 2010 SP1; 4 = Exchange 2010 SP2; 5 = Exchange 2013
    */
    public int getExchangeType()
    {
        // Maps the request server version to the numeric codes listed above. For example,
        // EXCHANGE_2010_SP_1 gives 3, and a version with no case throws AsposeException.
        switch (createRequestServerVersion(getServerVersion2()).getVersion())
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
    
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * Gets exchange version.
     * @return 0 = Exchange 2007; 1 = Exchange 2007 SP1; 2 = Exchange 2010; 3 = Exchange 2010 SP1; 4 = Exchange 2010 SP2; 5 = Exchange 2013
    */
    public int getServerVersion()
    {
        // Same value as getExchangeType, including its exception for unmapped versions.
        return getExchangeType();
    }
    
    public String getVersionInfo()
    {
        // connect first so that the server version is known
        if (getServerVersion2() == null)
        {
            getMailboxInfo();
        }
        
        // formatVersion receives the server version known after the connection step above.
        return formatVersion(getServerVersion2());
    }
    
    /**
     * Number of reconnect attempts.
    */
    private int reconnectCount = 1;
    
    /**
     * Obtains number of retries
    */
    public int getReconnectCount()
    {
        return this.reconnectCount;
    }
    
    /**
     * Sets number of retries; values below 1 are raised to 1.
    */
    public void setReconnectCount(int value)
    {
        // The value is clamped from below, so 0 or -5 becomes 1 while 3 stays 3.
        this.reconnectCount = IntRange.max(1, value);
    }
}
