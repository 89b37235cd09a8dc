package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.SendItem;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.BaseShape;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.DistinguishedFolderName;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.FolderId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.ItemId;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.KnownPropertySet;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MailboxType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.PropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.UnindexedFieldUri;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.core.api.email.system.NetworkCredential;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.api.email.system.collections.ObjectArrayList;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.core.api.email.system.collections.generic.NameValuePair;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.core.api.email.util.runtime.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ValueConverter;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractExchangeClient extends EWSClient
{
    protected boolean connected;
    String currentCalendarFolderUri;
    private boolean dirty;
    
    /** @hide */
    protected ObjectDictionary<String, String> customHeaders = new ObjectDictionary<String, String>();
    
    private int batchSize = 1;

    private static final PathToUnindexedField isUnmodifiedProperty = createPropertyPath(UnindexedFieldUri.ITEM_IS_UNMODIFIED);
    private static final PathToUnindexedField isSubmittedProperty = createPropertyPath(UnindexedFieldUri.ITEM_IS_SUBMITTED);
    private static final PathToUnindexedField displayCc = createPropertyPath(UnindexedFieldUri.ITEM_DISPLAY_CC);
    private static final PathToUnindexedField messageToRecipientsProperty = createPropertyPath(UnindexedFieldUri.MESSAGE_TO_RECIPIENTS);
    private static final PathToUnindexedField senderProperty = createPropertyPath(UnindexedFieldUri.MESSAGE_SENDER);

    private final AtomicBoolean stateFlag = new AtomicBoolean(false);

    /**
     * A convenience method that submits an SmartResponse to EWS.
     *
     * @param response The SmartResponse to submit to EWS.
     * @param message  The MailMessage thats to be added along with the SmartResponse.
     * @param errorMsg The error message on failure.
     * @hide
     */
    private void submitMessage(SmartResponse response, MailMessage message, String errorMsg)
    {
        // need to set IsDraft to false before sending a draft
        message.isDraft(false);

        ExchangeServiceBinding serviceBinding = createServiceBinding();

        // copy the body of the mail message to the network body object
        response.setNewBodyContent(new Body());
        response.getNewBodyContent().setBodyType(message.isBodyHtml()
            ? BodyType.HTML
            : BodyType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1)
        {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }

        GenericList<ExtendedProperty> extendedProperties = new GenericList<ExtendedProperty>();

        for (String key : message.getHeaders().getAllKeys())
        {
            Object o = message.getHeaders().getValue(key);
            if (NumericConverter.isOfType(o, String.class))
            {
                ExtendedFieldUri fieldUri = new ExtendedFieldUri();
                fieldUri.setPropertySetId(KnownPropertySet.INTERNET_HEADERS);
                fieldUri.setPropertyName(key);
                fieldUri.setPropertyType(PropertyType.STRING);

                ExtendedProperty exProp = new ExtendedProperty();
                exProp.setExtendedFieldUri(fieldUri);
                exProp.setValue((String) o);
                extendedProperties.addItem(exProp);
            }
        }

        if (extendedProperties.size() > 0 &&
            !(NumericConverter.isOfType(response, ForwardItem.class))
            && !(NumericConverter.isOfType(response, ReplyToItem.class))
            && !(NumericConverter.isOfType(response, ReplyAllToItem.class))
        )
            response.setExtendedProperties(extendedProperties.<ExtendedProperty>toArray(new ExtendedProperty[]{}));

        CreateItemRequest createItemRequest = new CreateItemRequest();
        createItemRequest.setMessageDisposition(MessageDisposition.SAVE_ONLY);
        createItemRequest.setItems(new NonEmptyArrayOfAllItems());
        createItemRequest.getItems().addItems(new Item[]{response});

        ItemInfoResponseMessage itemInfoResponseMessage
            = (ItemInfoResponseMessage) serviceBinding.execute(createItemRequest).getResponseMessages().getItems().get(0);

        if (itemInfoResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(InternalStrings.format(errorMsg, new Object[]{NumericConverter.toText(itemInfoResponseMessage.getResponseCode()), itemInfoResponseMessage.getMessageText()}));

        ItemId savedItemId = new ItemId();

        if (message.getAttachments() != null && message.getAttachments().size() > 0)
        {
            ObjectArrayList attachments = new ObjectArrayList();
            for (Attachment a : message.getAttachments())
            {
                FileAttachment networkAttachment = new FileAttachment();
                MemoryObjectStream ms = new MemoryObjectStream();
                try
                {
                    a.writeContentTo(ms);
                    networkAttachment.setContent(ms.toArray());
                }
                finally
                {
                    if (ms != null)
                        ms.dispose();
                }

                networkAttachment.setName(a.getName());
                networkAttachment.setContentType(a.getContentType().getMediaType());

                attachments.addItem(networkAttachment);

            }

            CreateAttachmentRequest request = new CreateAttachmentRequest();
            request.setAttachments(new NonEmptyArrayOfAttachments());
            request.getAttachments().getAttachments().addAll(attachments);
            request.setParentItemId(itemInfoResponseMessage.getItems().getItemArray()[0].getItemId());

            CreateAttachmentResponse response2 = serviceBinding.execute(request);

            for (AttachmentInfoResponseMessage a : (List<AttachmentInfoResponseMessage>) (List) response2.getResponseMessages().getItems())
            {
                if (a.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(InternalStrings.format(errorMsg, new Object[]{NumericConverter.toText(a.getResponseCode()), a.getMessageText()}));
            }

            List items = response2.getResponseMessages().getItems();
            AttachmentInfoResponseMessage lastResponse = (AttachmentInfoResponseMessage) items.get(items.size() - 1);
            List lastAttachments = lastResponse.getAttachments().getAttachments();
            AttachmentType lastAttachment = (AttachmentType) lastAttachments.get(lastAttachments.size() - 1);
            savedItemId.setChangeKey(lastAttachment.getAttachmentId().getChangeKey());
            savedItemId.setId(lastAttachment.getAttachmentId().getId());

        }
        else
        {
            savedItemId = itemInfoResponseMessage.getItems().getItemArray()[0].getItemId();
        }

        DistinguishedFolderId folderId = new DistinguishedFolderId();
        folderId.setDistinguishedId(DistinguishedFolderName.SENTITEMS);

        // send the saved item and keep a copy in the Sent Items folder
        SendItem sendItemRequest = new SendItem();
        sendItemRequest.setSavedItemFolderId(new TargetFolderId());
        sendItemRequest.getSavedItemFolderId().setFolder((BaseFolderId) folderId);
        sendItemRequest.setSaveItemToSentItems(true);
        sendItemRequest.setItemIds(new BaseItemId[1]);
        sendItemRequest.getItemIdArray().setFirstItemId(savedItemId);

        ResponseMessage responseMessage = (ResponseMessage) serviceBinding.execute(sendItemRequest).getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(InternalStrings.format(errorMsg, new Object[]{NumericConverter.toText(responseMessage.getResponseCode()), responseMessage.getMessageText()}));

    }

    /**
     * A convenience method that submits a ReplyToItem to EWS.
     *
     * @param message     The MailMessage thats is be added along with the SmartResponse.
     * @param referenceId The id of the item to reply.
     * @hide
     */
    private void replyToItem(MailMessage message, ItemId referenceId)
    {
        ReplyToItem replyToItem = new ReplyToItem();
        replyToItem.setReferenceItemId(referenceId);

        replyToItem.setCcRecipients(new RecipientList());
        for (MailAddress cc : message.getCC())
            replyToItem.getCcRecipients().addRecipient(toEmailAddress(cc));

        replyToItem.setBccRecipients(new RecipientList());
        for (MailAddress bcc : message.getBcc())
            replyToItem.getBccRecipients().addRecipient(toEmailAddress(bcc));

        submitMessage(replyToItem, message, StringDecoder.decode(new byte[]{}));
    }

    /**
     * A convenience method that converts an ExchangeMessageInfo instance to an ItemId as expected by EWS.
     *
     * @param messageInfo The instance to convert.
     * @return The ItemId.
     * @hide
     */
    private ItemId toItemId(ExchangeMessageInfo messageInfo)
    {
        ItemId itemId = new ItemId();
        ExchangeMessageReference reference = NumericConverter.castTo(messageInfo, ExchangeMessageReference.class);
        itemId.setId(reference.getUniqueUri());
        itemId.setChangeKey(reference.getChangeKey());
        return itemId;
    }

    /**
     * Replies to an existing email message.
     *
     * @param message           The MailMessage thats to be added along with the ReplyToItem.
     * @param referencedMessage The identifier of the item to reply.
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ItemId replyId = toItemId(referencedMessage);
        replyToItem(message, replyId);
    }

    /**
     * Replies to an existing email message.
     *
     * @param message       The MailMessage thats to be added along with the ReplyToItem.
     * @param referencedUri The uri of the item to reply.
     */
    public void reply(MailMessage message, String referencedUri)
    {
        ItemId replyId = parseItemId(referencedUri);
        replyToItem(message, replyId);
    }

    /**
     * Replies to all receipients to an existing email message.
     *
     * @param message           The MailMessage thats to be added along with the ReplyAllToItem.
     * @param referencedMessage The identifier of the item to reply.
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ReplyAllToItem replyAllToItem = new ReplyAllToItem();
        replyAllToItem.setReferenceItemId(toItemId(referencedMessage));

        replyAllToItem.setCcRecipients(new RecipientList());
        for (MailAddress cc : message.getCC())
            replyAllToItem.getCcRecipients().addRecipient(toEmailAddress(cc));

        replyAllToItem.setBccRecipients(new RecipientList());
        for (MailAddress bcc : message.getBcc())
            replyAllToItem.getBccRecipients().addRecipient(toEmailAddress(bcc));

        submitMessage(replyAllToItem, message, StringDecoder.decode(new byte[]{}));
    }

    /**
     * A convenience method that forwards and existing message to EWS.
     *
     * @param message     The MailMessage thats to be added along with the ForwardItem.
     * @param referenceId The id of the item to forward.
     * @hide
     */
    private void forwardToItem(MailMessage message, ItemId referenceId)
    {
        ForwardItem forwardItem = new ForwardItem();
        forwardItem.setReferenceItemId(referenceId);

        forwardItem.setSubject(message.getSubject());

        int i = 0;
        forwardItem.setToRecipients(new EmailAddress[message.getTo().size()]);
        for (MailAddress to : message.getTo())
            forwardItem.getToRecipients().addRecipient(toEmailAddress(to));

        i = 0;
        forwardItem.setCcRecipientsArray(new EmailAddress[message.getCC().size()]);
        for (MailAddress cc : message.getCC())
            forwardItem.getCcRecipients().addRecipient(toEmailAddress(cc));

        i = 0;
        forwardItem.setBccRecipientsArray(new EmailAddress[message.getBcc().size()]);
        for (MailAddress bcc : message.getBcc())
            forwardItem.getBccRecipients().addRecipient(toEmailAddress(bcc));

        forwardItem.setFrom(new SingleRecipient());
        forwardItem.getFrom().setMailbox(toEmailAddress(message.getFrom()));

        submitMessage(forwardItem, message, StringDecoder.decode(new byte[]{}));

    }

    /**
     * Forwards an existing email message to the specified recipients.
     *
     * @param message           The MailMessage thats to be added along with the ForwardItem.
     * @param referencedMessage The identifier of the item to forward.
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ItemId forwardId = toItemId(referencedMessage);
        forwardToItem(message, forwardId);
    }

    /**
     * Forwards an existing email message to the specified recipients.
     *
     * @param message       The MailMessage thats to be added along with the ForwardItem.
     * @param referencedUri The uri of the item to forward.
     */
    public void forward(MailMessage message, String referencedUri)
    {
        ItemId forwardId = parseItemId(referencedUri);
        forwardToItem(message, forwardId);
    }

    /**
    Gets the custom headers
     @return  The custom headers
     */
    public GenericList<NameValuePair<String, String>> getHeaders()
    {
        synchronized (customHeaders)
        {
            GenericList<NameValuePair<String, String>> results = new GenericList<NameValuePair<String, String>>();
            for (NameValuePair<String, String> item : customHeaders)
                results.addItem(item.copy());

            return results;
        }
    }

    /**
     Adds a custom headers
     @param name Name
     @param value  value
     */
    public void addHeader(String name, String value)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(name))
                customHeaders.removeItemByKey(name);

            customHeaders.addItem(name, value);
        }
    }

    /**
     Remove a custom headers
     @param name Name
     */
    public void removeHeader(String name)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(name))
                customHeaders.removeItemByKey(name);
        }
    }

    /**
     Creates a new distribution list. Not available for this server version; always throws {@link ExchangeException}.

     @param distributionList
     The {@link ExchangeDistributionList} containing the details of the
     distribution list to be created.
     @param addresses
     A {@link MailAddressCollection} containing the addresses to be
     added to the distribution list.
     @return Never returns normally.
     */
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection addresses)
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Adds addresses to an existing distribution list. Not available for this server version; always throws {@link ExchangeException}.
     @param distributionList The {@link ExchangeDistributionList} to which addresses to be added.
     @param addresses        A {@link MailAddressCollection} containing the addresses to be added to @distributionList.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection addresses)
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Deletes addresses from distribution list. Not available for this server version; always throws {@link ExchangeException}.

     @param distributionList
     The {@link ExchangeDistributionList} from which addresses to be deleted.
     @param addresses A {@link MailAddressCollection} containing the addresses to be removed from @distributionList.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection addresses)
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Deletes an existing distribution list. Not available for this server version; always throws {@link ExchangeException}.

     @param distributionList
     The distribution list to be deleted.
     @param deletePermanently
     True to delete the distribution list permanently.
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Lists all the distribution lists in the store. Not available for this server version; always throws {@link ExchangeException}.
     @return Never returns normally.
     */
    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Fetches all (direct) addresses in a distribution list. Not available for this server version; always throws {@link ExchangeException}.

     @param distributionList
     The {@link ExchangeDistributionList} to be fetched.
     @return Never returns normally.
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Fully expands a distribution list. Not available for this server version; always throws {@link ExchangeException}.

     @param mailAddress
     The distribution list (as a {@link MailAddress}) to be expanded.
     @return Never returns normally.
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(InternalStrings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     Creates and returns a {@link MapiMessage} that shares the calendar of the current mailbox with @recipient.

     @param recipient
     An email address that should receive the request to access the
     calendar.
     @return The invitation message.
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        CalendarSharingInvitationBuilder builder = new CalendarSharingInvitationBuilder();
        FolderId calendarId = (FolderId) resolveFolderId(getMailboxInfo().getCalendarUri());
        EmailAddress mailbox = getCurrentMailbox();

        builder.setRecipient(recipient);
        builder.setOrganizer(new MailAddress(mailbox.getEmailAddress(), mailbox.getName(), true));
        builder.setInboxEntryId(getInboxFolderId());
        builder.setCalendarEntryId(convertToHexEntryId(calendarId.getId(), mailbox.getEmailAddress()));

        return builder.build();
    }

    /* <summary>
     ResolveName for the current mailbox, so that we can retrieve details of the current mailbox.
     */

    private EmailAddress getCurrentMailbox() {
        ResolveNames request = new ResolveNames();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        ExchangeServiceBinding serviceBinding = createServiceBinding();
        ResolveNamesResponseMessage response = (ResolveNamesResponseMessage) serviceBinding.execute(request).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() == ResponseClassType.ERROR)
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.toText(response.getResponseCode()), response.getMessageText()}));

        if (response.getResolutionSet() == null || response.getResolutionSet().getResolutions() == null || response.getResolutionSet().getResolutions().size() < 1)
            throw new ExchangeException("Empty response was received");

        for (Resolution resolution : response.getResolutionSet().getResolutions())
        {
            if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxType.MAILBOX)
                return resolution.getMailbox();
        }
        throw new ExchangeException("Empty response was received");
    }

    /* <summary>
     Get the inbox folder ID for the current mailbox.
     */

    private String getInboxFolderId()
    {
        GetFolderRequest folderRequest = new GetFolderRequest();
        DistinguishedFolderId distinguishedFolderId = new DistinguishedFolderId();
        distinguishedFolderId.setDistinguishedId(DistinguishedFolderName.INBOX);
        folderRequest.setFolderIds(new BaseFolderId[] { distinguishedFolderId });
        folderRequest.setFolderShape(new FolderResponseShape());
        folderRequest.getFolderShape().setBaseShape(BaseShape.ID_ONLY);

        ExtendedFieldUri extendedFieldUri = new ExtendedFieldUri();
        extendedFieldUri.setPropertyTag(StringDecoder.decode(new byte[]{}));
        extendedFieldUri.setPropertyType(PropertyType.BINARY);

        folderRequest.getFolderShape().setAdditionalPropertyPaths(new BasePathToElement[] {extendedFieldUri});
        ExchangeServiceBinding serviceBinding = createServiceBinding();

        FolderInfoResponseMessage folderInfoResponseMessage = (FolderInfoResponseMessage) serviceBinding.execute(folderRequest).getResponseMessages().getItems().get(0);
        if (folderInfoResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.toText(folderInfoResponseMessage.getResponseCode()), folderInfoResponseMessage.getMessageText()}));

        byte[] passedEntryID = ValueConverter.decodeBase64(((ExtendedProperty) folderInfoResponseMessage.getFolders().getFolderAt(0).getExtendedProperties().get(0)).getItem().toString());
        return InternalStrings.replaceText(BytesConverter.toString(passedEntryID), "-", "");

    }

    /* <summary>
     Convert an EWS id to a hexadecimal entry id.
     */

    private String convertToHexEntryId(String id, String mailbox)
    {
        ConvertIdRequest request = new ConvertIdRequest();
        request.setSourceIds(new AlternateIdBase[1]);

        AlternateId sourceId = new AlternateId();
        sourceId.setFormat(AlternateIdFormat.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(mailbox);
        request.getSourceIds().add(sourceId);

        request.setDestinationFormat(AlternateIdFormat.HEX_ENTRY_ID);
        ExchangeServiceBinding serviceBinding = createServiceBinding();

        ConvertIdResponseMessage convertIdResponseMessage = (ConvertIdResponseMessage) serviceBinding.execute(request).getResponseMessages().getItems().get(0);
        if (convertIdResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.toText(convertIdResponseMessage.getResponseCode()), convertIdResponseMessage.getMessageText()}));

        return ((AlternateId) convertIdResponseMessage.getAlternateId()).getId();

    }

    /**
     Resolves the given folder to a {@link BaseFolderId}. When no folder is given, the current
     calendar folder is used, and failing that the default calendar folder.
     @param folder The folder name or display path.
     @return The {@link BaseFolderId} for the folder.
     */
    protected BaseFolderId resolveFolder(String folder)
    {
        if (!InternalStrings.isNullOrEmpty(folder))
            return resolveFolderId(folder);

        String path = null;
        if (!InternalStrings.isNullOrEmpty(currentCalendarFolderUri))
            path = currentCalendarFolderUri;

        if (!InternalStrings.isNullOrEmpty(path))
            return resolveFolderId(path);

        // If folder is not given or null then Default calendar folder id will be retrieved using Distinguished folder id of calendar

        DistinguishedFolderId distinguishedFolderId = new DistinguishedFolderId();
        distinguishedFolderId.setDistinguishedId(DistinguishedFolderName.CALENDAR);

        return distinguishedFolderId;
    }

    /**
     List all folders located under the parent folder.
     @param parentFolder parent folder.
     @return An array of direct sub folders.
     */
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
    {
        return listSubFolders(parentFolder.getUri());
    }


    /**
     List the messages in a folder.
     @param folderInfo Folder id
     @param maxItemCount Maximum number of items to be returned.
     @return Collection of messages in the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folderInfo, int maxItemCount)
    {
        return listMessagesByOption(folderInfo, maxItemCount, 0);
    }

    /**
     List the messages in a folder.
     @param folderInfo Folder id
     @param maxItemCount Maximum number of items to be returned.
    @return Collection of messages in the folder
     */
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderInfo, int maxItemCount)
    {
        return listMessagesByOption(folderInfo, maxItemCount, 0);
    }

    /**
     Gets a value indicating whether the specified folders exists.
     @param parentFolderUri The parent of the folder to be checked
     @param relativeFolderName The display path of the folder name to be checked.
     @return true if the specified @relativeFolderName exists in the parent folder, otherwise false
     */
    public boolean folderExists(String parentFolderUri, String relativeFolderName)
    {
        ExchangeFolderInfo[] folderInfo = { null };

        return folderExists(parentFolderUri, relativeFolderName, folderInfo);
    }


    /**
     Deletes an item.
     @param itemUri The item id.
     @param deletionOptions The deletion options.
     */
    public void deleteItem(String itemUri, DeletionOptions deletionOptions)
    {
        if (InternalStrings.isNullOrEmpty(itemUri))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        deleteItems(SystemArray.asList(new String[]{itemUri}), deletionOptions);
    }

}
