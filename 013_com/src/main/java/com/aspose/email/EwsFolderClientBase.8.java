package com.aspose.email;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

abstract class EwsFolderClientBase extends EWSClient {
    protected String serverUrl;
    protected boolean useSsl;
    protected String userName;
    protected String password;
    /**
     Information about server version.
     */
    protected ServerVersionInfo serverVersion;
    
    private ExchangeImpersonationType impersonation;
    
    String folderName;
    String calendarFolderUri;
    
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    
    protected Dictionary<String, Integer> propertyIndexes;

    protected BaseFolderIdType resolveFolderId(String uri)
    {
        if (!StringHelper.isNullOrEmpty(uri))
        {
            return toFolderId(uri);
        }
        else if (!StringHelper.isNullOrEmpty(calendarFolderUri))
        {
            return toFolderId(calendarFolderUri);
        }
        else
        {
            DistinguishedFolderIdType itemIdType = new DistinguishedFolderIdType();
            itemIdType.setId(DistinguishedFolderIdNameType.CALENDAR);
            return itemIdType;
        }
    }

    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }

    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {

        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public boolean folderExists(String parentFolderUri, String folderName) {
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{ null });
    }

    public void deleteItem(String itemUri, DeletionOptions options) {

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        deleteItems(Array.toGenericList(new String[]{itemUri}), options);
    }

    public void deleteItems(Iterable<String> itemUris, DeletionOptions options) {
        if (itemUris == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> id = new List<ItemIdType>();
        for (java.lang.Object obj : (Iterable) itemUris) {
            id.addItem(parseItemId((String) obj));
        }

        if (id.size() == 0) {
            return;
        }

        if (options == null) {
            options = DeletionOptions.getDefault();
        }
        // Create EWS-API Deletion Properties
        DeleteItemResponseType response;

        SoapMessageProcessor binding = createServiceBinding();
        DeleteItemType request = new DeleteItemType();
        switch (options.getType()) {
            case 1:
                request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
                break;
            case 0:
            case 2:
                request.setDeleteType(DisposalType.HARD_DELETE);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(options.getType()));
        }

        request.setItemIds(id.toArray(new ItemIdType[]{}));
        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        if (options instanceof CalendarDeletionOptions) {
            CalendarDeletionOptions calDeletionProperties = (CalendarDeletionOptions) options;

            switch (calDeletionProperties.getNotyficationType()) {
                case 0:
                    break;
                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(calDeletionProperties.getNotyficationType()));
            }
        }

        response = binding.deleteItem(request);

        for (int i = 0; i < response.getResponseMessages().getItems().size(); i++) {
            ResponseMessageType resMsg = (ResponseMessageType) response.getResponseMessages().getItems().get(i);

            if (resMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(com.aspose.ms.System.StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{TypeCaster.box(resMsg.getResponseCode()), resMsg.getMessageText()}));
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////// 
    //    public methods for EwsClient -- appendMessage etc
    ///////////////////////////////////////////////////////////////////////////////////

    public String appendMessage(MailMessage message) {
        return appendMessage(getMailboxInfo().getInboxUri(), message);
    }

    public String appendMessage(String folderUri, MailMessage message) {
        return appendMessages(folderUri, message)[0];
    }

    @Deprecated
    public String appendMessage(String folderUri, MailMessage message, boolean markAsSent) {
        message.isDraft(!markAsSent);
        return appendMessages(folderUri, message)[0];
    }

    private static class MessageItemPair {
        private MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        
        private ItemType item;

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public MessageItemPair(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }
    }
    
    public String[] appendMessages(MailMessage... messages) {
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    public String[] appendMessages(Iterable<MailMessage> messages) {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    public String[] appendMessages(String folderUri, MailMessage... messages) {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    /**
     * Appends the list of messages to the server
     * @param folderUri the uri of the folder the messages are appended to
     * @param messages the list of messages to be appended
     * @return the list of unique ids assigned to the appended messages
     * */
    public String[] appendMessages(String folderUri, Iterable<MailMessage> messages) {
        // Make sure that the folder and the messages are specified
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemType> items = new List<ItemType>();
        List<MailMessage> partition = new List<MailMessage>();
        List<MailMessage> mailMessages = new List<MailMessage>();
        for (java.lang.Object obj : (Iterable) messages) {
            mailMessages.add(((MailMessage) obj));
        }

        List<String> uids = new List<String>();
        int batchSize = 500;
        for (int i = 0; i < mailMessages.size(); i++) {
            partition.addItem(mailMessages.get_Item(i));
            if (partition.size() < batchSize && i + 1 < mailMessages.size()) {
                continue;
            }

            CreateItemType request = buildCreateItemRequest(folderUri);

            for (MailMessage message : partition) {
                // Get first items to save
                ItemType item = toItemType(message, false);
                // write our custom properties!
                java.util.List<ExtendedPropertyType> extendedProperty = item.getExtendedProperty();
                if (extendedProperty == null) {
                    extendedProperty = new java.util.ArrayList<ExtendedPropertyType>();
                }
                
                List<ExtendedPropertyType> extendedProps = new List<ExtendedPropertyType>();
                extendedProps.addAll(extendedProperty);

                // message flags: 8 for a draft, 4 otherwise
                long flags = message.isDraft() ? 8L : 4L;
                extendedProps.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.toString(flags)));

                String messageDate = (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow()).toUniversalTime().toString(NuGenResourceStringDecoder.decode(new byte[]{}));
                extendedProps.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDate));

                // write our custom properties!
                for (PropertyDescriptor descriptor : message.getPropertyValues().getKeys()) {
                    if (isReservedProperty(descriptor) || descriptor == null) {
                        continue;
                    }
                    extendedProps.addItem(toExtendedProperty(descriptor, message.getPropertyValues().get_Item(descriptor)));
                }
                item.setExtendedProperty(extendedProps.toArray(new ExtendedPropertyType[]{}));
                items.addItem(item);
                request.getItems().setItems(items.toArray(new ItemType[]{}));
            }

            CreateItemResponseType response = createServiceBinding().createItem(request);

            MessageBuilder sb = new MessageBuilder();
            for (ItemInfoResponseMessageType resMsg : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                if (resMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                    sb.appendFormat(StringHelper.concat(new String[]{"Operation failed. Response code: {0}, Message text: {1}", NuGenResourceStringDecoder.decode(new byte[]{})}), new Object[]{TypeCaster.box(resMsg.getResponseCode()), resMsg.getMessageText()});
                } else {
                    uids.addItem(resMsg.getItems().getItems()[0].getItemId().getId());
                }
            }

            if (sb.getLength() > 0) {
                throw new ExchangeException(com.aspose.ms.System.StringHelper.trim(sb.toString()));
            }

            partition.clear();
            items.clear();
        }

        return uids.toArray(new String[]{});
    }

    public String appendMessage(MapiMessage mapiMessage) {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
    }

    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent) {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
    }

    public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent) {
        // Make sure that the folder and the message are specified
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (mapiMessage == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        // IMPORTANT: ITERATE THROUGH MAPI PROPS AND CREATE CORRESPONDING EXTENDED PROPS BY HAND!
        MailMessage msg = mapiMessage.toMailMessage(new MailConversionOptions());
        MailMessage copyMsg;
        if (!msg.isDraft() != markAsSent) {
            copyMsg = msg.deepClone();
            copyMsg.isDraft(!markAsSent);
        } else {
            copyMsg = msg;
        }

        // Get first items to save
            ItemType item = toItemType(copyMsg, false);

        MapiItemPropertyMapper.mapProperties(mapiMessage,
            null, item, new MapiMessagePropertyFilter() {
                @Override
                public boolean matches(PropertyDescriptor property) {
                    return isReservedProperty(property);
                }

                @Override
                public String getDelegateId() {
                    return NuGenResourceStringDecoder.decode(new byte[]{});
                }
            });
            	
       long flags = (markAsSent) ? 4L : 8L;
       toExtendedPropertyWithFormat(KnownPropertyList.MESSAGE_FLAGS, LongParser.toString(flags), folderName);
       String messageDate = (DateTime.op_Inequality(copyMsg.getDateTime(), DateTime.MinValue) ? copyMsg.getDateTime() : DateTime.getNow()).toUniversalTime().toString(NuGenResourceStringDecoder.decode(new byte[]{}));
                
       toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDate);

            // Create request
            CreateItemType request = buildCreateItemRequest(folderUri);
            request.getItems().setItems(new ItemType[]{item});
            // Send request to the server
            CreateItemResponseType response = createServiceBinding().createItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.ms.System.StringHelper.format(NuGenResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
        return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    protected final boolean isReservedProperty(PropertyDescriptor property) {
        return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY_HTML);
    }



    private CreateItemType buildCreateItemRequest(String folderUri) {
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folderUri));

        request.setItems(new NonEmptyArrayOfAllItemsType());

        return request;
    }

    private boolean tryResolveFolderId(String uri, BaseFolderIdType[] baseFolderId) {
        try {
            baseFolderId[0] = toFolderId(uri);
            return true;
        } catch (AsposeArgumentException e) {
            baseFolderId[0] = null;
            return false;
        }
    }

    protected BaseFolderIdType toFolderId(String uriString) {
        return parseFolderId((String) null, uriString);
    }

    protected BaseFolderIdType parseFolderId(String mailboxName, String uriString) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(uriString)) {
            throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        // removal of white spaces
        String uri = com.aspose.ms.System.StringHelper.replace(uriString, " ", "");

        if (com.aspose.ms.System.StringHelper.equals(com.aspose.ms.System.StringHelper.toLowerInvariant(uri), NuGenResourceStringDecoder.decode(new byte[]{}))) {
            DistinguishedFolderIdType itemIdType = new DistinguishedFolderIdType();
            itemIdType.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

            if (com.aspose.ms.System.StringHelper.trim((mailboxName == null) ? "" : mailboxName).length() > 0) {
                itemIdType.setMailbox(new EmailAddressType());
                itemIdType.getMailbox().setEmailAddress(mailboxName);
            }

            return itemIdType;
        }else if (DistinguishedFolderIdNameType.isDefined(com.aspose.ms.System.StringHelper.toLowerInvariant(uri))) {
            DistinguishedFolderIdType itemIdType = new DistinguishedFolderIdType();
            itemIdType.setId(DistinguishedFolderIdNameType.fromValue(uri.toLowerCase()));

            if (com.aspose.ms.System.StringHelper.trim((mailboxName == null) ? "" : mailboxName).length() > 0) {
                itemIdType.setMailbox(new EmailAddressType());
                itemIdType.getMailbox().setEmailAddress(mailboxName);
            }

            return itemIdType;
        }else {
            FolderIdType folderId = new FolderIdType();

            // the uri holds "<id length>:<id><change key>"
            int separatorIndex = com.aspose.ms.System.StringHelper.indexOf(uri, ':');
            if (separatorIndex < 0) {
                throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
            }

            int[] l = {0};
            boolean isError = !IntHolder.tryParse(com.aspose.ms.System.StringHelper.substring(uri, 0, separatorIndex), l);
            int length = l[0];

            if (isError) {
                throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
            }
            folderId.setId(com.aspose.ms.System.StringHelper.substring(uri, separatorIndex + 1, length));
            folderId.setChangeKey(com.aspose.ms.System.StringHelper.substring(uri, separatorIndex + 1 + length));

            return folderId;
        }

    }
    
    protected String folderIdToString(FolderIdType folderId) {
        return folderId != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(folderId.getId()) ? com.aspose.ms.System.StringHelper.format(NuGenResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()}) : null;
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnder(parentFolderId, name, permissions, null);
    }

    
    
    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnder(parentFolderId, name, permissions, folderTypeToFolderClass(folderType));
    }




}
