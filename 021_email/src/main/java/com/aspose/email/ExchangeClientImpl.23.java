package com.aspose.email;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import java.util.List;

import javax.xml.bind.JAXBElement;

/*package*/ class ExchangeClientImpl extends EWSClient implements IEWSClient {
	protected String serviceUrl;
	protected Object lock = new Object();
	protected String domain;
	
	/**
	 * Builds the reply or forward from the given message, saves it, attaches the message's
	 * attachments and then sends it, keeping a copy in Sent Items. exceptionMessage receives the
	 * response code as {0} and the message text as {1}.
	 */
	protected void sendSmartResponse(SmartResponseType messageBase, MailMessage message, ExchangeMessageInfo referencedMessageProperties, String exceptionMessage) {
		message.isDraft(false);
		ExchangeSoapClient exchangeSoapClient = createRequestContext();
		// The referenced message must be a MessageInfoImpl, because its unique URI and change key
		// identify the item being answered.
		MessageInfoImpl messageInfo = com.aspose.email.internal.types.Operators.as(referencedMessageProperties, MessageInfoImpl.class);
					
		messageBase.setReferenceItemId(new ItemIdType());
		messageBase.getReferenceItemId().setId(messageInfo.getUniqueUri());
		messageBase.getReferenceItemId().setChangeKey(messageInfo.getChangeKey());
		messageBase.setNewBodyContent(new BodyType());
		messageBase.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		messageBase.getNewBodyContent().setValue(message.getBody());
		
        // When this option equals 1, read and delivery receipts are both requested.
        if (message.getDeliveryNotificationOptions() == 1)
        {
        	messageBase.setIsReadReceiptRequested(true);
            messageBase.setIsDeliveryReceiptRequested(true);
        }
        
        ArrayList extendedProperties = new ArrayList();
        
        for (String key : message.getHeaders().getAllKeys())
        {
        	Object value = message.getHeaders().getObject(key);
        	// Only headers with String values become extended properties in the internet headers
        	// set, keyed by header name. Other values are skipped.
        	if (com.aspose.email.internal.types.Operators.is(value, String.class))
        	{
        		PathToExtendedFieldType path = new PathToExtendedFieldType();
           		path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
           		path.setPropertyName(key);
           		path.setPropertyType(MapiPropertyTypeType.STRING);
            	
            	ExtendedPropertyType prop = new ExtendedPropertyType();
            	prop.setExtendedFieldURI(path);
            	prop.setValue((String)value);
            	extendedProperties.addItem(prop);
        	}
        }
        
        // Header properties are only passed on for forwards, not for replies
        if (extendedProperties.size() > 0 &&
            		!com.aspose.email.internal.types.Operators.is(messageBase, ReplyToItemType.class) &&
            		!com.aspose.email.internal.types.Operators.is(messageBase, ReplyAllToItemType.class))
        {
        	((List)messageBase.getExtendedProperty()).addAll(extendedProperties);
        }

		CreateItemType item = new CreateItemType();
		// SAVE_ONLY creates the response as a saved item without sending it, so attachments can be
		// added before SendItem sends it.
		item.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		item.setItems(new NonEmptyArrayOfAllItemsType());
		item.getItems().getItemOrMessageOrCalendarItem().add(messageBase);
		
		// Exactly one item was submitted, so only the first response message is read.
		JAXBElement itemResp = (JAXBElement)exchangeSoapClient.createItem(item).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		ItemInfoResponseMessageType respMsg = (ItemInfoResponseMessageType)itemResp.getValue();
		
        // A failed create throws before anything is attached or sent.
        if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
        {
       		throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] {com.aspose.email.internal.types.Operators.enumToString(respMsg.getResponseCode()), respMsg.getMessageText()}));
        }
        
        ItemIdType originalItemId = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size() > 0)
        {
        	ArrayList fileAttachments = new ArrayList();
        	
        	for (Attachment attach : message.getAttachments())
            {
                FileAttachmentType att = new FileAttachmentType();
                // Each attachment's content is buffered fully in memory. The stream is disposed
                // even if writing the content fails.
                MemoryStream fs = new MemoryStream();
                
                try
                {
                	attach.writeContentTo(fs);
                	att.setContent(fs.toArray());
                }
                finally
                {
                	if (fs != null)
                	{
                		fs.dispose();
                	}
                }
                att.setName(attach.getName());
                att.setContentType(attach.getContentType().getMediaType());
                fileAttachments.addItem(att);
            }
            
            CreateAttachmentType attachmentType = new CreateAttachmentType();
            attachmentType.setAttachments(new NonEmptyArrayOfAttachmentsType());
            ((List)attachmentType.getAttachments().getItemAttachmentOrFileAttachment()).addAll(fileAttachments);
            // Attachments are added to the item just created, identified by the id from the
            // CreateItem response.
            attachmentType.setParentItemId(((ItemType)respMsg.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId());

            CreateAttachmentResponseType createResult = exchangeSoapClient.createAttachment(attachmentType);
            // Every attachment response must succeed. The first failure throws before SendItem
            // runs, and the saved item created above is left on the server.
            for (Object response : createResult.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
            	AttachmentInfoResponseMessageType attachmentResponse = (AttachmentInfoResponseMessageType)((JAXBElement)response).getValue();
                 
                if (attachmentResponse.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] {com.aspose.email.internal.types.Operators.enumToString(attachmentResponse.getResponseCode()), attachmentResponse.getMessageText()}));
            }

            List createResp = createResult.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            
            // The last attachment response carries the item id and change key after all attachments were added
            AttachmentInfoResponseMessageType info = (AttachmentInfoResponseMessageType)((JAXBElement)createResp.get(createResp.size() - 1)).getValue();
            AttachmentType attach = (AttachmentType)info.getAttachments().getItemAttachmentOrFileAttachment().get(info.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
            // Adding attachments changes the saved item, so the change key returned by CreateItem
            // no longer matches. Sending with that stale key would be rejected, which is why the
            // root item id and change key are taken from the attachment response.
            originalItemId.setChangeKey(attach.getAttachmentId().getRootItemChangeKey());
            originalItemId.setId(attach.getAttachmentId().getRootItemId());
        }
        else
        {
            // Without attachments the item has not changed since CreateItem, so the id and change
            // key from that response are still current.
            originalItemId = ((ItemType)respMsg.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId();
        }

        DistinguishedFolderIdType distFolderId = new DistinguishedFolderIdType();
        distFolderId.setId(DistinguishedFolderIdNameType.SENTITEMS);

        SendItemType sendItem = new SendItemType();
        sendItem.setSavedItemFolderId(new TargetFolderIdType());
        sendItem.getSavedItemFolderId().setDistinguishedFolderId(distFolderId);
        // The sent copy is stored in the Sent Items distinguished folder.
        sendItem.setSaveItemToFolder(true);

        sendItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        sendItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(originalItemId);

        ResponseMessageType responseMessageMsg = (ResponseMessageType)((JAXBElement)exchangeSoapClient.sendItem(sendItem).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (responseMessageMsg.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { com.aspose.email.internal.types.Operators.enumToString(responseMessageMsg.getResponseCode()), responseMessageMsg.getMessageText() }));
	}
	
	@Override
	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {		
        // The format string must keep the {0} and {1} placeholders that sendSmartResponse fills
        // with the response code and text.
        this.sendSmartResponse(new ReplyToItemType(), message, referencedMessage, "Error arisen while Reply is executed: \r\n[{0}] {1}");
	}
	
	@Override
	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {		
        this.sendSmartResponse(new ReplyAllToItemType(), message, referencedMessage, "Error arisen while ReplyAll is executed: \r\n[{0}] {1}");
	}
	
	@Override
	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
		ForwardItemType forwardItemMsg = new ForwardItemType();
	    // Subject, recipients and sender are copied only for forwards. Replies take their
	    // addressing from the referenced item.
	    forwardItemMsg.setSubject(message.getSubject());

	    // A recipient array is always set, even when the message has no To, CC or Bcc addresses,
	    // and is then left empty.
	    forwardItemMsg.setToRecipients(new ArrayOfRecipientsType());
	    for (MailAddress addr : message.getTo())
	    {
	    	forwardItemMsg.getToRecipients().getMailbox().add(toEmailAddressType(addr));
	    }

	    forwardItemMsg.setCcRecipients(new ArrayOfRecipientsType());
	    for (MailAddress ccAddr : message.getCC())
	    {
	    	forwardItemMsg.getCcRecipients().getMailbox().add(toEmailAddressType(ccAddr));
	    }

	    forwardItemMsg.setBccRecipients(new ArrayOfRecipientsType());
	    for (MailAddress bccAddr : message.getBcc())
	    {
	    	forwardItemMsg.getBccRecipients().getMailbox().add(toEmailAddressType(bccAddr));
	    }

	    forwardItemMsg.setFrom(new SingleRecipientType());
	    forwardItemMsg.getFrom().setMailbox(toEmailAddressType(message.getFrom()));
	    this.sendSmartResponse(forwardItemMsg, message, referencedMessage, "Error arisen while Forward is executed: \r\n[{0}] {1}");
	}
}
