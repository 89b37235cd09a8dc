package com.aspose.email;
import com.aspose.email.internal.core.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

/// <summary>
/// Implements Exchange client operations.</summary>
class ExchangeClientImpl extends com.aspose.email.EWSClient implements com.aspose.email.IEWSClient
{

    protected String uri;
    protected java.lang.Object lock = new java.lang.Object();

    /// <summary>
    /// Retrieves mail tip information to assist in the composition of automated messages.</summary>
    /// <param name="options">
    /// The email address of the recipient and what MailTips to retrieve.</param>
    /// <returns>
    /// A collection containing the MailTips for the specified recipient.</returns>
    /// <exception cref=" ExchangeException">
    /// The GetMailTips operation is available starting with Exchange 2010.</exception>
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options)
    {
        // This client always throws for this operation, whatever the input. The message includes
        // the server version from getVersionInfo.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Creates a new user configuration with the specified name and properties.</summary>
    /// <param name="userConfiguration">
    /// The name and properties for this user configuration.</param>
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Updates the properties of a user configuration.</summary>
    /// <param name="userConfiguration">
    /// The updated user configuration with the new name and properties.</param>
    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Retrieves the specified user configuration.</summary>
    /// <param name="userConfigurationName">
    /// The name, folder, and properties of the user configuration to retrieve.</param>
    /// <returns>
    /// The requested user configuration.</returns>
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Deletes a user configuration.</summary>
    /// <param name="userConfigurationName">
    /// The name of the user configuration to delete.</param>
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Create inbox rule in Exchange, passing a null mailbox.</summary>
    /// <param name="rule">
    /// New inbox rule to create.</param>
    @Override
    public void createInboxRule(InboxRule rule)
    {
        this.createInboxRule(rule, null);
    }

    /// <summary>
    /// Create inbox rule in Exchange.</summary>
    /// <param name="rule">
    /// New inbox rule to create.</param>
    /// <param name="mailbox">
    /// The mailbox where the rule will be created in.</param>
    @Override
    public void createInboxRule(InboxRule rule, String mailbox)
    {
        // Always throws for this client. The overloads that pass a null mailbox end here as well,
        // so neither form creates a rule.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Updates the specified inbox rule, passing a null mailbox.</summary>
    /// <param name="rule">
    /// The inbox rule to update.</param>
    @Override
    public void updateInboxRule(InboxRule rule)
    {
        this.updateInboxRule(rule, null);
    }

    /// <summary>
    /// Updates the specified inbox rule.</summary>
    /// <param name="rule">
    /// The inbox rule to update.</param>
    /// <param name="mailbox">
    /// The mailbox where the rule will be updated in.</param>
    @Override
    public void updateInboxRule(InboxRule rule, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Copies only the address and display name into the EWS type. A null address argument causes a
     * NullPointerException from the first getter.
     */
    EmailAddressType toEmailAddressType(MailAddress address)
    {
        EmailAddressType addrType=new EmailAddressType();
        addrType.setEmailAddress(address.getAddress());
        addrType.setName(address.getDisplayName());
        return addrType;
    }

    /// <summary>
    /// Deletes an inbox rule, passing a null mailbox.</summary>
    /// <param name="ruleId">
    /// String identifier of the inbox rule to delete.</param>
    @Override
    public void deleteInboxRule(String ruleId)
    {
        this.deleteInboxRule(ruleId, null);
    }

    /// <summary>
    /// Deletes an inbox rule.</summary>
    /// <param name="ruleId">
    /// String identifier of the inbox rule to delete.</param>
    /// <param name="mailbox">
    /// The mailbox where the rule will be deleted from.</param>
    @Override
    public void deleteInboxRule(String ruleId, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Gets all inbox rules, passing a null mailbox.</summary>
    /// <returns>
    /// All inbox rules.</returns>
    @Override
    public InboxRule[] getInboxRules()
    {
        return this.getInboxRules(null);
    }

    /// <summary>
    /// Gets all inbox rules of a mailbox.</summary>
    /// <param name="mailbox">
    /// The mailbox where the rules will be fetched from.</param>
    /// <returns>
    /// All inbox rules of the mailbox.</returns>
    @Override
    public InboxRule[] getInboxRules(String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Exports items from Exchange server in EML (MIME) format.</summary>
    /// <param name="itemIds">
    /// Ids of items to be exported.</param>
    /// <returns>
    /// Array of exported items.</returns>
    @Override
    public ExchangeStreamedItem[] exportItems(String[] itemIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Updates items in Exchange server from EML (MIME) format.</summary>
    /// <param name="items">
    /// Array of streamed items to be updated.</param>
    /// <param name="parentFolderUri">
    /// Parent folder for the items.</param>
    /// <returns>
    /// Array of upload results.</returns>
    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Creates items in Exchange server from EML (MIME) format.</summary>
    /// <param name="items">
    /// Array of streamed items to be created.</param>
    /// <param name="parentFolderUri">
    /// Parent folder for the items.</param>
    /// <returns>
    /// Array of upload results.</returns>
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Finds conversations in specified folder.</summary>
    /// <param name="folderId">
    /// Id of the folder to find conversations.</param>
    /// <returns>
    /// An array of conversations found in specified folder.</returns>
    @Override
    public ExchangeConversation[] findConversations(String folderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Deletes items of a conversation.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to delete items of.</param>
    @Override
    public void deleteConversationItems(String conversationId)
    {
        this.deleteConversationItems(conversationId, null);
    }

    /// <summary>
    /// Deletes items of a conversation in a specific folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to delete items of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are deleted.</param>
    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Moves items of a conversation to a specific folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to move items of.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to move items into.</param>
    @Override
    public void moveConversationItems(String conversationId, String destinationFolderId)
    {
        this.moveConversationItems(conversationId, null, destinationFolderId);
    }

    /// <summary>
    /// Moves items of a conversation in a specific folder to another folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to move items of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are moved.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to move items into.</param>
    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Copies items of a conversation to a specific folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to copy items of.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to copy items into.</param>
    @Override
    public void copyConversationItems(String conversationId, String destinationFolderId)
    {
        this.copyConversationItems(conversationId, null, destinationFolderId);
    }

    /// <summary>
    /// Copies items of a conversation in a specific folder to another folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to copy items of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are copied.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to copy items into.</param>
    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Sets read state of conversation to specified value.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to set read state of.</param>
    /// <param name="isRead">
    /// Final read state of given conversation.</param>
    @Override
    public void setConversationReadState(String conversationId, boolean isRead)
    {
        this.setConversationReadState(conversationId, null, isRead);
    }

    /// <summary>
    /// Sets read state of conversation in specified folder to specified value.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to set read state of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are marked as read or unread.</param>
    /// <param name="isRead">
    /// Final read state of given conversation.</param>
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Copies an item from its location to the specified folder.</summary>
    /// <param name="itemUri">
    /// Uri of the item to be copied.</param>
    /// <param name="destinationFolderUri">
    /// The destination folder to copy the item to.</param>
    @Override
    public void copyItem(String itemUri, String destinationFolderUri)
    {
        // Both arguments must be non-empty; null and "" are rejected before any request is built.
        if (StringHelper.isNullOrEmpty(itemUri))
        {
            throw new ArgumentException("Uri of item cannot be null or empty", "itemUri");
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri))
        {
            throw new ArgumentException("Uri of parent folder cannot be null or empty", "destinationFolderUri");
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        CopyItemType createOp = new CopyItemType();
        createOp.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        createOp.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

        createOp.setToFolderId(new TargetFolderIdType());
        // The destination uri is converted by parseFolderIdUri before being used as the target
        // folder id.
        createOp.getToFolderId().setFolderId(parseFolderIdUri(destinationFolderUri));

        ExchangeSoapClient soapClient = this.createRequestContext();
        // Only responses whose class is ERROR fail the copy; SUCCESS and WARNING responses pass.
        // Responses are checked in order and the first error throws.
        for (javax.xml.bind.JAXBElement o : soapClient.copyItem(createOp).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            if (((ResponseMessageType) o.getValue()).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new InvalidOperationException("Item copy failed");
            }
        }
    }

    /// <summary>
    /// Empties the specified folder.</summary>
    /// <param name="folderUri">
    /// The folder uri.</param>
    /// <exception cref="ExchangeException">
    /// EmptyFolder is available starting with Exchange 2010.</exception>
    @Override
    public void emptyFolder(String folderUri)
    {
        // Zero is passed as the default options value; the two-argument overload always throws, so
        // this call always fails too.
        this.emptyFolder(folderUri, 0);
    }

    /// <summary>
    /// Empties the specified folder with options.</summary>
    /// <param name="folderUri">
    /// The folder uri.</param>
    /// <param name="options">
    /// Empty folder operation options.</param>
    /// <exception cref="ExchangeException">
    /// EmptyFolder is available starting with Exchange 2010.</exception>
    @Override
    public void emptyFolder(String folderUri, int options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Loads full data of an attachment from the server using its identifier.</summary>
    /// <param name="attachmentUri">
    /// Identifier of the attachment.</param>
    /// <returns>
    /// Returns null if no attachment was loaded.</returns>
    @Override
    public Attachment fetchAttachment(String attachmentUri)
    {
        // The contact photo flag is set to true here, so a contact photo id yields null. An id the
        // server rejects also yields null, because error responses are skipped rather than thrown.
        AttachmentCollection collection = this.getAttachmentsByIds(com.aspose.email.system.Array.toGenericList(new String[]{attachmentUri}), true);
        return collection.size() > 0 ? collection.get_Item(0) : null;
    }

    /// <summary>
    /// Loads full data of attachments from the server using its identifiers.</summary>
    /// <param name="ids">
    /// Enumerable collection of attachment identifiers.</param>
    /// <param name="skipContactPhotos">
    /// Set true to leave out attachments that are contact photos.</param>
    /// <returns>
    /// Returns a list of loaded Attachment objects.</returns>
    public AttachmentCollection getAttachmentsByIds(IGenericEnumerable<String> ids, boolean skipContactPhotos)
    {
        // A null enumerable is rejected. An empty one returns an empty collection without
        // contacting the server.
        if (ids == null)
        {
            throw new ArgumentNullException("ids");
        }

        List<RequestAttachmentIdType> resultAttachmentIdList = new List<RequestAttachmentIdType>();

        // Each id is passed through unchanged; null or empty ids are not filtered out here.
        for (String id : ids)
        {
            RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
            requestAttachmentIdType.setId(id);
            resultAttachmentIdList.addItem(requestAttachmentIdType);
        }

        RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) resultAttachmentIdList.toArray(new RequestAttachmentIdType[]{});

        if (attachmentIds.length < 1)
        {
            return new AttachmentCollection();
        }

        return getAttachmentsByRequestIds(attachmentIds, skipContactPhotos);
    }

    /**
     * The collection holds one attachment per distinct attachment id, in the dictionary's
     * enumeration order, which need not match the request order.
     */
    AttachmentCollection getAttachmentsByRequestIds(RequestAttachmentIdType[] ids, boolean skipContactPhotos)
    {
        AttachmentCollection result = new AttachmentCollection();
        Dictionary<String, Attachment> collection = getAttachmentDictionary(ids, skipContactPhotos);

        for (KeyValuePair<String, Attachment> de : collection)
        {
            result.addItem(de.getValue());
        }
        return result;
    }

    Dictionary<String, Attachment> getAttachmentDictionary(RequestAttachmentIdType[] ids, boolean skipContactPhotos)
    {
        // An empty id array returns an empty dictionary without a server request.
        if (ids == null)
        {
            throw new ArgumentNullException("ids");
        }

        if (ids.length < 1)
        {
            return new Dictionary<String, Attachment>();
        }

        GetAttachmentType requestType = new GetAttachmentType();
        requestType.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType id : ids)
        {
            requestType.getAttachmentIds().getAttachmentId().add(id);
        }

        requestType.setAttachmentShape(new AttachmentResponseShapeType());
        // Without MIME content, item attachments would come back with no body to decode in
        // toAttachment.
        requestType.getAttachmentShape().setIncludeMimeContent(true);

        ExchangeSoapClient soapClient = this.createRequestContext();
        GetAttachmentResponseType response = soapClient.getAttachment(requestType);

        Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();
        for (javax.xml.bind.JAXBElement o : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            ResponseMessageType responseMessage = (ResponseMessageType) o.getValue();

            // Responses that are not SUCCESS, or that carry no attachment info, are skipped
            // silently rather than thrown. The dictionary can therefore hold fewer entries than
            // ids requested, and callers must not assume one entry per id.
            if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS && ObjectConverter.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))
            {
                AttachmentInfoResponseMessageType attachmentInfoMessage = (AttachmentInfoResponseMessageType) responseMessage;

                for (AttachmentType attach : attachmentInfoMessage.getAttachments().getItemAttachmentOrFileAttachment())
                {
                    if (attach == null)
                    {
                        continue;
                    }

                    String[] key={null};
                    Attachment attachment = ExchangeClientImpl.toAttachment(attach, skipContactPhotos, key);
                    
                    // A null attachment means a contact photo was skipped. If the response repeats
                    // an attachment id, the first one seen is kept and later ones are dropped, so
                    // each key maps to one attachment.
                    if (attachment != null && !result.containsKey(key[0]))
                    {
                        result.addItem(key[0],attachment);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Converts one EWS attachment into an Attachment and passes its attachment id back through
     * outKey[0], since Java has no out parameters. outKey[0] is cleared first and set only after
     * the Attachment is built, so a null return (a skipped contact photo) always leaves it null.
     */
    static Attachment toAttachment(AttachmentType attach, boolean skipContactPhotos, String[] outKey)
    {
        if (attach == null)
        {
            throw new ArgumentNullException("attachment");
        }
        outKey[0] = null;
        String key = null;

        // Every attachment gets a MemoryStream, empty when the server sent no file content or no
        // MIME content. loadContactPhoto and loadContactPhotos rely on this when they cast the
        // data stream to MemoryStream.
        MemoryStream stream = new MemoryStream();
        // A missing or empty content type gives null here. Message item attachments replace it
        // below with message/rfc822.
        ContentType contentType = StringHelper.isNullOrEmpty(attach.getContentType()) ? null : new ContentType(attach.getContentType());

        if (ObjectConverter.isInstance(attach, FileAttachmentType.class))
        {
            FileAttachmentType fileAttachment = (FileAttachmentType) attach;

            // contact photos are left out when requested
            if (fileAttachment.isIsContactPhoto() != null &&
                fileAttachment.isIsContactPhoto() && skipContactPhotos)
            {
                return null;
            }
            if (fileAttachment.getContent() != null)
            {
                stream = new MemoryStream(fileAttachment.getContent());
            }
        }
        else if (ObjectConverter.isInstance(attach, ItemAttachmentType.class))
        {
            // Item attachments may carry their payload as a generic item or as a message; the
            // message is used when the item is absent.
            ItemType itemType = ((ItemAttachmentType) attach).getItem();

            if (itemType == null)
            {
                itemType = ((ItemAttachmentType) attach).getMessage();
            }
            if (itemType.getMimeContent()!=null)
                stream = new MemoryStream(Convert.fromBase64String(itemType.getMimeContent().getValue()));

            if (ObjectConverter.isInstance(itemType, MessageType.class))
            {
                contentType = new ContentType("message/rfc822");

                if (itemType.getMimeContent()!=null && !StringHelper.isNullOrEmpty(itemType.getMimeContent().getCharacterSet()))
                {
                    // The charset is copied only when the MIME content names a non-empty character
                    // set.
                    contentType.setCharSet(itemType.getMimeContent().getCharacterSet());
                }

                if (!StringHelper.isNullOrEmpty(itemType.getSubject()))
                {
                    // The file name is the subject with spaces trimmed from both ends plus ".eml",
                    // for example subject "  Weekly report " gives "Weekly report.eml". Only the
                    // space character is trimmed, not tabs or line breaks.
                    contentType.setName(StringHelper.format("{0}.eml", new Object[]{StringHelper.trim(itemType.getSubject(), new char[]{' ',})}));
                }
            }
        }

        key = attach.getAttachmentId().getId();

        Attachment resultAttachment = new Attachment(
            stream,
            contentType,
            attach.getName(),
            attach.getContentLocation(),
            attach.getContentId());
        outKey[0]=key;
        return resultAttachment;
    }

    /// <summary>
    /// Loads full photo data of a MapiContactPhoto from the server.</summary>
    /// <param name="photo">
    /// MapiContactPhoto object to load.</param>
    @Override
    public void loadContactPhoto(MapiContactPhoto photo)
    {
        // A MapiContactPhoto is handled as a ContactPhoto, so both overloads share one loading
        // path.
        this.loadContactPhoto((ContactPhoto) photo);
    }

    /// <summary>
    /// Loads full photo data of a ContactPhoto from the server.</summary>
    /// <param name="photo">
    /// ContactPhoto object to load.</param>
    @Override
    public void loadContactPhoto(ContactPhoto photo)
    {
        if (photo == null)
        {
            throw new ArgumentNullException("photo");
        }

        String uniqueId = photo.getId().getEWSId();

        // Contact photos are requested with skipping turned off, since skipping them would return
        // nothing for a photo id.
        AttachmentCollection attachments = this.getAttachmentsByIds(com.aspose.email.system.Array.toGenericList(new String[]{uniqueId}), false);

        // The first attachment returned is taken as the photo's data.
        Attachment attachment = attachments.get_Item(0);
        // toAttachment builds every attachment from a MemoryStream, which is what this cast
        // expects.
        photo.setPhotoData(((MemoryStream)attachment.getDataStream()).toArray());
    }

    /// <summary>
    /// Loads full photo data of a collection of ContactPhotos from the server.</summary>
    /// <param name="contactPhotos">
    /// Collection of ContactPhoto objects to load.</param>
    public void loadContactPhotos(ContactPhoto ... contactPhotos)
    {
        // A null array and an empty array are rejected with different exception types, so no
        // request is ever sent for zero photos.
        if (contactPhotos == null)
        {
            throw new ArgumentNullException("photos");
        }
        if (contactPhotos.length == 0)
        {
            throw new ArgumentException("photos");
        }

        List<RequestAttachmentIdType> resultAttachmentIdList = new List<RequestAttachmentIdType>();
        for (ContactPhoto it : contactPhotos)
        {
            RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
            requestAttachmentIdType.setId(it.getId().getEWSId());
            resultAttachmentIdList.addItem(requestAttachmentIdType);
        }

        RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) resultAttachmentIdList.toArray(new RequestAttachmentIdType[]{});

        if (ids.length < 1)
        {
            return;
        }

        // Skipping is turned off so that contact photos are returned.
        Dictionary<String, Attachment> attachmentDictionary = getAttachmentDictionary(ids, false);

        // A photo receives data only when an attachment came back under its EWS id. Photos sharing
        // an id all receive the same bytes, and photos whose attachment was missing or failed keep
        // their current data.
        for (KeyValuePair<String, Attachment> attachKvp : attachmentDictionary)
        {
            for (ContactPhoto contactPhoto : contactPhotos)
            {
                if (StringHelper.areEqual(attachKvp.getKey(), contactPhoto.getId().getEWSId()))
                {
                    MemoryStream stream = (MemoryStream) attachKvp.getValue().getDataStream();
                    contactPhoto.setPhotoData(stream.toArray());
                }
            }
        }
    }

    /// <summary>
    /// Gets collection of MapiAttachment objects by their identifiers.</summary>
    /// <param name="ids">
    /// Identifiers of attachments.</param>
    /// <returns>
    /// A collection of MapiAttachment objects.</returns>
    @Override
    public MapiAttachmentCollection fetchMapiAttachments(IGenericEnumerable<String> ids)
    {
        return this.getMapiAttachments(ids, true);
    }

    MapiAttachmentCollection getMapiAttachments(IGenericEnumerable<String> ids, boolean skipContactPhotos)
    {
        if (ids == null)
        {
            throw new ArgumentNullException("ids");
        }

        List<RequestAttachmentIdType> resultAttachmentIdList = new List<RequestAttachmentIdType>();

        for (String id : ids)
        {
            RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
            requestAttachmentIdType.setId(id);
            resultAttachmentIdList.addItem(requestAttachmentIdType);
        }

        RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) resultAttachmentIdList.toArray(new RequestAttachmentIdType[]{});

        // No ids means no request and an empty collection.
        if (attachmentIds.length < 1)
        {
            return new MapiAttachmentCollection();
        }

        AttachmentResponseShapeType attachmentResponseShape = new AttachmentResponseShapeType();
        attachmentResponseShape.setIncludeMimeContent(true);

        GetAttachmentType requestType = new GetAttachmentType();
        requestType.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType id : attachmentIds)
        {
            requestType.getAttachmentIds().getAttachmentId().add(id);
        }

        requestType.setAttachmentShape(attachmentResponseShape);

        ExchangeSoapClient soapClient = this.createRequestContext();
        GetAttachmentResponseType response = soapClient.getAttachment(requestType);

        MapiAttachmentCollection mapiAttachments = new MapiAttachmentCollection();
        for (javax.xml.bind.JAXBElement o : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            ResponseMessageType responseMessage = (ResponseMessageType) o.getValue();

            // Unlike getAttachmentDictionary, any non-SUCCESS response here aborts the whole call
            // with an ExchangeException carrying the response code and text. Attachments already
            // collected from earlier responses are discarded.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(
                    StringHelper.format("GetAttachment failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.enumToString(responseMessage.getResponseCode()),responseMessage.getMessageText()}));
            }

            // Responses of other message types carry no attachments and are ignored.
            if (!ObjectConverter.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))
            {
                continue;
            }

            AttachmentInfoResponseMessageType attachmentInfoMessage = (AttachmentInfoResponseMessageType) responseMessage;
            AttachmentType[] attachments = (AttachmentType[]) attachmentInfoMessage.getAttachments().getItemAttachmentOrFileAttachment().toArray(new AttachmentType[]{});

            for (AttachmentType item : attachments)
            {
                if (ObjectConverter.isInstance(item, FileAttachmentType.class))
                {
                    FileAttachmentType fileAttachmentItem = (FileAttachmentType) item;

                    // contact photos are left out when requested
                    if (fileAttachmentItem.isIsContactPhoto() != null &&
                        fileAttachmentItem.isIsContactPhoto() && skipContactPhotos)
                    {
                        continue;
                    }

                    byte[] attachmentContent = fileAttachmentItem.getContent();

                    // Missing file content becomes an empty byte array, so the MapiAttachment
                    // never receives null data.
                    if (attachmentContent == null)
                    {
                        attachmentContent = new byte[]{};
                    }

                    mapiAttachments.addMapiAttachment(
                        new MapiAttachment(
                            fileAttachmentItem.getAttachmentId() != null ? fileAttachmentItem.getAttachmentId().getId() : StringHelper.EMPTY,
                            fileAttachmentItem.getName(),
                            attachmentContent,
                            fileAttachmentItem.getContentType(),
                            attachments.length));
                }
                else if (ObjectConverter.isInstance(item, ItemAttachmentType.class))
                {
                    ItemAttachmentType itemAttachmentItem = (ItemAttachmentType) item;

                    byte[] mimeContent = new byte[]{};

                    // The content stays empty unless the item, its MIME content and the MIME value
                    // are all present. Only getItem is consulted here.
                    if (itemAttachmentItem.getItem() != null && itemAttachmentItem.getItem().getMimeContent() != null &&
                        itemAttachmentItem.getItem().getMimeContent().getValue() != null)
                    {
                        mimeContent = Convert.fromBase64String(itemAttachmentItem.getItem().getMimeContent().getValue());
                    }

                    mapiAttachments.addMapiAttachment(
                        new MapiAttachment(itemAttachmentItem.getAttachmentId() != null ? itemAttachmentItem.getAttachmentId().getId() : StringHelper.EMPTY,
                            itemAttachmentItem.getName(), mimeContent, attachments.length));
                }
                else
                {
                    // Only file and item attachments are understood; any other attachment type
                    // aborts the call.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        return mapiAttachments;
    }

    /// <summary>
    /// Mail enables a Public Folder.</summary>
    /// <param name="folderUri">
    /// Uri of the Public Folder to mail enable.</param>
    @Override
    public void mailEnablePublicFolder(String folderUri)
    {
        // Both the enable and disable methods go through setFolderMailEnabled and differ only in
        // the flag passed.
        this.setFolderMailEnabled(folderUri, true);
    }

    /// <summary>
    /// Mail disables a Public Folder.</summary>
    /// <param name="folderUri">
    /// Uri of the Public Folder to mail disable.</param>
    @Override
    public void mailDisablePublicFolder(String folderUri)
    {
        this.setFolderMailEnabled(folderUri, false);
    }

}
