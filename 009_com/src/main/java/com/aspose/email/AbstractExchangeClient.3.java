/*
 * Implements the Exchange Web Services client behaviour shared across server versions: turning
 * fetched items into message references, fetching items by id, saving messages to streams or
 * files, marking a message read or unread, and reporting the server version. Both saveMessage
 * overloads funnel into saveMessageInternal, and setReadFlag relies on fetchItemsWithShape
 * (through getItemsById) to learn an item's current change key before it sends an update. The
 * currentFolderUri field is shared state that toMessageReference passes along when it converts
 * extended property values. Many operations here throw an ExchangeException at once, and each
 * builds its message text from getVersionInfo, which may itself call getMailboxInfo.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.mail.lib.infra.globalization.CultureProvider;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.core.mail.lib.infra.lang.Maths;
import com.belvovio.parser.internal.core.mail.lib.infra.lang.StringHelper;
import com.belvovio.parser.internal.core.mail.lib.infra.runtime.TypeOps;
import com.belvovio.parser.internal.core.mail.lib.infra.streams.StreamBridge;
import com.belvovio.parser.internal.core.mail.lib.infra.streams.StreamWriteAction;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItem;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItemResponse;
import com.belvovio.parser.internal.core.mail.lib.ms.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.belvovio.parser.internal.core.mail.lib.ms.schemas.exchange.services._2006.types.BaseShape;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ContactItem;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.core.mail.lib.ms.schemas.exchange.services._2006.types.FieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.belvovio.parser.internal.core.mail.lib.ms.schemas.exchange.services._2006.types.ItemId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.belvovio.parser.internal.core.mail.lib.system.DateTime;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.system.io.FileStream;
import com.belvovio.parser.internal.core.mail.lib.system.io.Stream;
import java.io.OutputStream;
import java.util.List;

/**
 * an abstract base class to support different versions of MS Exchange servers 
 */
abstract class AbstractExchangeClient extends EWSClient
{
	protected boolean connected;

	protected String connectionUrl;

	private ExchangeMailboxInfo mailboxInfo;

	private ExchangeImpersonation bindingState;

	/**
	 * Folder context passed to convertPropertyValue for every extended property in
	 * toMessageReference, so it should point at the folder the items were read from before that
	 * method runs.
	 */
	java.lang.String currentFolderUri;
	
	/**
	 * number of reconnect attempts
	 */
	private int batchSize = 1;
	
	/**
	 * Field path for the message sender, built once when the class loads and shared by all
	 * instances.
	 */
	private static final PathToUnindexedField senderProperty = createPropertyPath(FieldUri.MESSAGE_SENDER);

	/**
	 * Builds a message reference from a fetched item. The common fields are filled first, then a
	 * block for either a Message or a PostItem (never both), then extended properties and
	 * attachments. Absent optional values fall back to 0 for size and to a copy of
	 * DateTime.MinValue for dates.
	 */
	private ExchangeMessageReference toMessageReference(Item item)
	{
		// Headers are copied first, so anything that reads them, such as getSubject below, sees
		// them before the item's own fields are applied.
		ExchangeMessageReference messageInfo = new ExchangeMessageReference();
		// store item headers
		if (item.getInternetHeaders() != null)
			for (InternetHeader header : item.getInternetHeaders().getHeaderList())
				messageInfo.headers.add(header.getHeaderName(), header.getValue());

		// The item's subject is used only when getSubject is still null or empty after the headers
		// are copied.
		if (StringHelper.isNullOrEmpty(messageInfo.getSubject()))
			messageInfo.setSubject(item.getSubject());
		// TypeOps.as yields null when the item is not of that type, and these nulls choose which
		// of the two type-specific blocks runs below.
		Message message = TypeOps.as(item, Message.class);
		PostItem postItem = TypeOps.as(item, PostItem.class);
		
		// Tasks get their id through toMailboxFolderId, while every other kind keeps the raw item
		// id string.
		messageInfo.setId(TypeOps.is(item, Task.class) ? toMailboxFolderId(item.getItemId()) : item.getItemId().getId());
		messageInfo.setChangeKey(item.getItemId().getChangeKey());
		// Reported as having attachments only when the attachment flag is set and hasAttachments
		// is true as well.
		messageInfo.setHasAttachments(item.isAttachmentFlag() && item.hasAttachments());
		// A missing size becomes 0; when present, the value is narrowed to an int before it is
		// stored.
		messageInfo.setSize(item.hasSize() ? item.getSizeValue().intValue() : 0L);
		messageInfo.setDate(item.hasDateValue() ? DateTimeConverter.toDateTime(item.getDateValue()) : DateTime.MinValue.copy());

		// Item kind codes: task 3, calendar item 2, message 1, post 4, contact 5, anything else 0.
		// The checks run in this order, so an item matching more than one type gets the code of
		// the first check it passes; for example, a task that also passed the Message check would
		// still be 3.
		if (TypeOps.is(item, Task.class)) 
		{
			messageInfo.setItemType(3);
		}
		else if (TypeOps.is(item, CalendarItem.class)) 
		{
			messageInfo.setItemType(2);
		}
		else if (TypeOps.is(item, Message.class)) {
			messageInfo.setItemType(1);
		}
		else if (TypeOps.is(item, PostItem.class)) 
		{
			messageInfo.setItemType(4);
		}
		else if (TypeOps.is(item, ContactItem.class)) 
		{
			messageInfo.setItemType(5);
		} 
		else 
		{
			// unknown type
			messageInfo.setItemType(0);
		}
			
		messageInfo.setFlagged(item.getFlagged());
		if (message != null)
		{
			// The sender is set only when From is present; the code then reads getMailbox() on it
			// without a further null check.
			if (message.getFrom() != null)
				messageInfo.setSender(new MailAddress(message.getFrom().getMailbox().getEmailAddress(), message.getFrom().getMailbox().getName(), true));
			
			messageInfo.setCc(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
			// Bcc has no display string, so only the recipient array supplies those addresses.
			messageInfo.setBcc(toMailAddresses(message.getBccRecipientsArray(), (String) null));
			messageInfo.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));
			// The reply-to address is taken from the Sender mailbox (as distinct from From above),
			// and only when both Sender and its mailbox are present.
			if (message.getSender() != null && message.getSender().getMailbox() != null)
				messageInfo.setReplyTo(MailAddress.to_MailAddress(toMailAddress(message.getSender().getMailbox(), (String) null)));

			// A sent or received date that is absent becomes a copy of DateTime.MinValue, so
			// callers never get a null date.
			messageInfo.setSentDate(message.hasDateSent() ? DateTimeConverter.toDateTime(message.getDateSent()) : DateTime.MinValue.copy());
			messageInfo.setReceivedDate(message.hasDateReceived() ? DateTimeConverter.toDateTime(message.getDateReceived()) : DateTime.MinValue.copy());
			
			messageInfo.setInternetMessageId(message.getInternetMessageId());
			messageInfo.setRead(message.isRead());
			messageInfo.setReadReceiptRequested(message.isReadReceiptRequested());
			
			messageInfo.setDraft(message.isDraft());
			messageInfo.setDeliveryReceiptRequested(message.isDeliveryReceiptRequested());
			messageInfo.setResponseRequestedFlag(message.isResponseRequested());
			
			messageInfo.setSubmitted(message.isSubmitted());
		}
		else if (postItem != null)
		{
			// Unlike the message branch, this branch checks both From and its mailbox before
			// building the sender.
			if (postItem.getFrom() != null && postItem.getFrom().getMailbox() != null)
				messageInfo.setSender(new MailAddress(postItem.getFrom().getMailbox().getEmailAddress(), postItem.getFrom().getMailbox().getName(), true));

			// Post items carry no recipient arrays here, so a null array is passed and only the
			// display strings supply Cc and To.
			messageInfo.setCc(toMailAddresses(TypeOps.cast(null, EmailAddress[].class), postItem.getDisplayCc()));
			messageInfo.setTo(toMailAddresses(TypeOps.cast(null, EmailAddress[].class), postItem.getDisplayTo()));

			// The post sent date is converted without a presence check, unlike the message branch
			// above.
			messageInfo.setSentDate(DateTimeConverter.toDateTime(postItem.getDateSent()));
			
			messageInfo.setInternetMessageId(postItem.getInternetMessageId());
			messageInfo.setRead(postItem.isRead());
			messageInfo.setReadReceiptRequested(postItem.isReadReceiptRequested());
			
			messageInfo.setDraft(postItem.isDraft());
			messageInfo.setDeliveryReceiptRequested(postItem.isDeliveryReceiptRequested());
			messageInfo.setResponseRequestedFlag(postItem.isResponseRequested());
			
			messageInfo.setSubmitted(postItem.isSubmitted());
		}

		// Extended properties
		if ((item.getExtendedProperties() != null) && (item.getExtendedProperties().size() > 0))
		{
			// Each converted value is stored twice: in the extended properties collection and in
			// the general properties under the same descriptor, so either lookup finds it.
			for (ExtendedProperty prop : item.getExtendedProperties())
			{
				com.aspose.email.PropertyDescriptor property = toPropertyDescriptor(prop.getExtendedFieldUri());
				Object value = convertPropertyValue(property, prop.getItem(), currentFolderUri);
				
				messageInfo.getExtendedProperties().addItem(property, value);
				messageInfo.getProperties().setProperty(property, value);
			}
		}

		if ((item.getAttachments() != null) && (item.getAttachments().size() > 0))
		{
			for (AttachmentType attachment : item.getAttachments().getAttachmentList())
			{
				// Single-element array used as an out parameter; populateAttachmentInfo writes the
				// result into slot 0.
				ExchangeAttachmentInfo[] tempVar2 = {null};
				boolean tempVar = populateAttachmentInfo(attachment, tempVar2);
				ExchangeAttachmentInfo attach = tempVar2[0];
				// Null attachment entries make populateAttachmentInfo return false, so they are
				// skipped rather than added as empty entries.
				if (tempVar)
					messageInfo.getAttachments().addItem(attach);
			}
		}

		return messageInfo;
	}
	
	/**
	 * Fills attach[0] from an attachment and reports whether it did. A null input stores null and
	 * returns false. Otherwise id and name are always copied, while size is copied only when the
	 * attachment reports one, so it keeps its default when absent.
	 */
	private static boolean populateAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] attach)
	{
		if (attachment == null)
		{
			attach[0] = null;
			return false;
		}
		else
		{
			attach[0] = new ExchangeAttachmentInfo();
			attach[0].id = attachment.getAttachmentId().getId();
			attach[0].name = attachment.getName();
			if (attachment.hasSize())
				attach[0].size = attachment.getSize();
		}
		return true;
	}
	
    /**
     * Gets Exchange type used in server code.
     * 
     * @return Returns Exchange format.
     */
	public int getExchangeType()
	{
		// The server version info is resolved to an ExchangeVersion first, and the switch then
		// works on its version value.
		ServerVersionInfo versionInfo = getServerVersionInfo();
		ExchangeVersion version = resolveExchangeVersion(versionInfo);
		switch (version.getVersion())
		{
			// Fixed codes from 0 to 5 for the six known versions, in release order; any other
			// version throws an exception instead of returning a code.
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
				throw new AsposeException(StringDecoder.decode(new byte[] { }));
		}
	}

    /**
     * Gets version of presently running Exchange Web Service.
     * 
     * @return Returns version of presently running Exchange Web Service.
     */
	public int getServerVersion()
	{
		// Same value as getExchangeType, so it throws for any version that method does not know.
		return getExchangeType();
	}
	
	/**
	 * text that returns version and major/minor version and build number of Exchange Server
	 */
	public String getVersionInfo()
	{
		// When no server version info is cached yet, getMailboxInfo is called for its effect, its
		// return value is ignored, and the info is read again on the next line.
		if (getServerVersionInfo() == null)
		{
			this.getMailboxInfo();
		}
		return formatVersionInfo(getServerVersionInfo());
	}

	/**
	 * Gets maximum copies of request to restore connection.
	 * 
	 * @return int.
	 */
	public int getReconnectCount()
	{
		// Kept at 1 or more by setReconnectCount; the field starts at 1.
		return batchSize;
	}

	/**
	 * Sets maximum copies of request to restore connection.
	 * 
	 * @param value int.
	 */
	public void setReconnectCount(int value)
	{
		// Values below 1 are raised to 1. For example, 0 or -3 stores 1, while 5 stores 5.
		batchSize = Maths.max(1, value);
	}

	/**
	 * Builds the version text from the parts that are set, checked in the order major, minor,
	 * major build, minor build. Formatting stops at the first part that is unset. If major is
	 * unset, the result is an empty string, even when later parts are set. For example, major 15,
	 * minor 0 and major build 847 with no minor build passes three values to the three-part
	 * format.
	 */
	private String formatVersionInfo(ServerVersionInfo serverVersionInfo)
	{
		String version = StringHelper.Empty;
		if (serverVersionInfo.isMajorVersionSet())
			if (!serverVersionInfo.isMinorVersionSet())
			{
				// With only the major version set, it is formatted as a plain integer using the
				// default culture.
				version = IntFormatter.format(serverVersionInfo.getMajorVersion().intValue(), CultureProvider.getDefault());
			}
			else if (!serverVersionInfo.isMajorBuildNumberSet())
			{
				version = StringHelper
						.format(StringDecoder.decode(new byte[] { }), new Object[] { TypeOps.box(serverVersionInfo.getMajorVersion()),
								TypeOps.box(serverVersionInfo.getMinorVersion()) });
			}
			else if (!serverVersionInfo.isMinorBuildNumberSet())
			{
				version = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { TypeOps.box(serverVersionInfo
						.getMajorVersion()), TypeOps.box(serverVersionInfo.getMinorVersion()), TypeOps
						.box(serverVersionInfo.getMajorBuildNumber()) });
			}
			else
			{
				version = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { TypeOps.box(serverVersionInfo
						.getMajorVersion()), TypeOps.box(serverVersionInfo.getMinorVersion()), TypeOps
						.box(serverVersionInfo.getMajorBuildNumber()), TypeOps.box(serverVersionInfo
						.getMinorBuildNumber()) });
			}
		return version;
	}

	/**
	 * Adapts a plain OutputStream: StreamBridge runs the write action against a Stream wrapper,
	 * and the action forwards to saveMessageInternal. messageUri is final so the anonymous class
	 * can capture it.
	 */
	public void saveMessage(final String messageUri, OutputStream stream)
	{
		StreamBridge.run(new StreamWriteAction(stream)
		{
			@Override
			public void write(Stream target)
			{
				AbstractExchangeClient.this.saveMessageInternal(messageUri, target);
			}
		});
	}

	/**
	 * Saves the message.
	 * 
	 * @param messageUri Message URI.
	 * @param stream Stream to save the message in.
	 */
	public void saveMessageInternal(String messageUri, Stream stream)
	{
		// Both arguments are checked before any server call, so invalid input fails without a
		// request being made.
		if (StringHelper.isNullOrEmpty(messageUri))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		
		if (stream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		
		MailMessage message = fetchMessage(messageUri);
		// When fetchMessage returns null, nothing is written and no exception is raised.
		if (message != null)
		{
			message.saveToStream(stream);
		}
	}

	/**
	 * Saves the message.
	 * 
	 * @param messageUri Message URI.
	 * @param path File name for the message.
	 */
	public void saveMessage(String messageUri, String path)
	{
		// The arguments are validated before the file is opened, so bad input never creates or
		// touches a file.
		if (StringHelper.isNullOrEmpty(messageUri))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		if (StringHelper.isNullOrEmpty(path))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		FileStream fileStream = new FileStream(path, 2, 2);
		try
		{
			saveMessageInternal(messageUri, fileStream);
			// Metering runs only after a successful save; if saveMessageInternal throws, tracking
			// is skipped but the stream is still disposed in the finally block.
			if (MeteredState.isEnabled())
				Metered.trackStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}
		
	/**
	 * Retrieves a collection of items by their identifiers.
	 * 
	 * @param ids item identifiers
	 * @return array of items.
	 */
	private Item[] getItemsById(Iterable<ItemId> ids)
	{
		// Requests the ID_ONLY shape, which is enough when only the current id and change key are
		// needed, as in setReadFlag.
		return fetchItemsWithShape(ids, BaseShape.ID_ONLY);
	}

	/**
	 * Sends one GetItem request for all ids with the given base shape and returns one item per
	 * successful response message. A null or empty id set returns an empty array without
	 * contacting the server. Any error responses are collected, and then a single
	 * ExchangeException is thrown carrying one line per error, so items that did succeed are
	 * dropped in that case.
	 */
	private Item[] fetchItemsWithShape(Iterable<ItemId> ids, BaseShape baseShape)
	{
		if (ids == null)
			return new Item[0];

		// collect the ids without their change keys
		GenericList itemIds = new GenericList<ItemId>();
		for (ItemId id : ids)
		{
			// The change key is cleared on the caller's own ItemId objects, so the request matches
			// on id alone and those objects lose their change key.
			id.setChangeKey(null);
			itemIds.addItem(id);
		}

		// prevent executing request with no ids
		if (itemIds.size() == 0)
			return new Item[0];

		// Identify which items to return
		GetItemRequest request = new GetItemRequest();
		request.setItemIds((BaseItemId[]) itemIds.toArray(new BaseItemId[0]));
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(baseShape);

		// Make EWS request
		GetItemResponse response = createServiceBinding().getItem(request);

		GenericList items = new GenericList<Item>();
		TextBuffer sb = new TextBuffer();
		for (ItemInfoResponseMessage rm : (List<ItemInfoResponseMessage>) (List) response.getResponseMessages().getItems())
		{
			// Error lines are joined with newlines; the check on sb.size() keeps a newline from
			// appearing before the first line.
			if (rm.getResponseClass() == ResponseClassType.ERROR)
			{
				if (sb.size() > 0)
					sb.appendNewLine();

				sb.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeOps.box(rm.getResponseCode()), rm
						.getMessageText());
			}
			else
				items.addItem(rm.getItems().getItemArray()[0]);
		}

		if (sb.size() > 0)
			throw new ExchangeException(sb.toString());

		return (Item[]) items.toArray(new Item[0]);
	}
	
	/**
	 * mark a message as read
	 */
	public void setReadFlag(String messageUri)
	{
		// Shorthand for marking as read: it passes isRead as true.
		setReadFlag(messageUri, true);
	}

	/**
	 * mark a message as read or unread depending on @isRead parameter
	 */
	public void setReadFlag(String messageUri, boolean isRead)
	{
	    if (StringHelper.isNullOrEmpty(messageUri)) {
	        throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] { }));
	    }
	    
	    // The item is fetched first so the update carries its current change key; the id parsed
	    // from messageUri has its change key cleared by fetchItemsWithShape. The code expects at
	    // least one item back and takes index 0.
	    ItemId iid = getItemsById(SystemArray.asList(new ItemId[] { parseItemId(messageUri) }))[0].getItemId();
	    
	    // A single SetItemField targets the read flag, with a Message carrying only the new value.
	    SetItemField siField = new SetItemField();
	    PathToUnindexedField pathField = new PathToUnindexedField();
	    Message msg = new Message();
	    msg.setRead(isRead);
	    siField.setMessageItem(msg);
	    pathField.setFieldUri(FieldUri.MESSAGE_IS_READ);
	    siField.setPath(pathField);
	    
	    ItemChange[] updItems = new ItemChange[1];
	    updItems[0] = new ItemChange();
	    updItems[0].setUpdatesFromDescriptions(new ItemChangeDescription[1]);
	    updItems[0].getUpdates().setUpdates(siField);
	    // The update is addressed by both id and change key taken from the fetched item.
	    updItems[0].setItemIdAlias(new ItemId());
	    updItems[0].getItemIdAlias().setId(iid.getId());
	    updItems[0].getItemIdAlias().setChangeKey(iid.getChangeKey());
	    
	    UpdateItem ui = new UpdateItem();
	    ui.setItemChanges(updItems);
	    // AUTO_RESOLVE lets the server settle a change key conflict instead of failing the update,
	    // and SAVE_ONLY stores the change without sending the message.
	    ui.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
	    ui.setMessageDisposition(MessageDisposition.SAVE_ONLY);
	
	    UpdateItemResponse uiResponse = createServiceBinding().updateItem(ui);
	
	    // Only the first response message is checked, which matches the single ItemChange sent;
	    // any class other than SUCCESS throws with its response code and message text.
	    if (((ResponseMessage)uiResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
	        throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { TypeOps.box(((ResponseMessage)uiResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessage)uiResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
	    }
	}

	/**
	 * find subject deliveries by tracking report
	 * 
	 * @param options report search options
	 * @return collection of reports
	 */
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		// Always throws here; the message includes the text from getVersionInfo, which may first
		// call getMailboxInfo.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
	}

	/**
	 * fetch tracking report for specified message
	 * 
	 * @param options report search options
	 * @return tracking report
	 */
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
	}

	/**
	 * get mailtips according to options specified
	 * 
	 * @param options requested mail tips options
	 * @return collection of requested tips
	 */
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
	}

    /**
     * Creates new user configuration.
     * 
     * @param userConfiguration configuration to create
     */
    public void createUserConfiguration(UserConfiguration userConfiguration) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Updates user configuration.
     * 
     * @param userConfiguration user configuration
     */
    public void updateUserConfiguration(UserConfiguration userConfiguration) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Gets user configuration.
     * 
     * @param userConfigurationName configuration name
     */
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Deletes user configuration.
     * 
     * @param userConfigurationName configuration to delete
     */
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));			
    }
    
    /**
     * Creates new inbox rule.
     * 
     * @param rule rule to create
     */
    public void createInboxRule(InboxRule rule) { 
        // Passes a null mailbox to the two-argument overload, which throws in this class.
        createInboxRule(rule, null);
    }
    
    /**
     * Creates new inbox rule.
     * 
     * @param rule rule to create
     */
    public void createInboxRule(InboxRule rule, String mailbox) { 
		// Always throws here, and so does each overload that delegates to it.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }
    
    /**
     * Updates existing inbox rule.
     * 
     * @param rule rule to update
     */
    public void updateInboxRule(InboxRule rule) { 
        updateInboxRule(rule, null);
    }
    
    /**
     * Updates existing inbox rule.
     * 
     * @param rule rule to update
     */
    public void updateInboxRule(InboxRule rule, String mailbox) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * When the address has no EWS id, the plain address and display name are copied. Otherwise the
     * result refers to a private distribution list by item id only, with no address or name set.
     * An empty EWS id string counts the same as a missing one.
     */
    protected EmailAddress toEmailAddress(MailAddress address) {
        EmailAddress eAddress = new EmailAddress();
        if (StringHelper.isNullOrEmpty(address.getId().getEWSId())) {
            eAddress.setEmailAddress(address.getAddress());
            eAddress.setName(address.getDisplayName());
        } else {
            // use PrivateDL mailbox type
            eAddress.setMailboxType(MailboxType.PRIVATE_DL);
            ItemId iid = new ItemId();
            iid.setId(address.getId().getEWSId());
            eAddress.setItemId(iid);
        }
        return eAddress;
    }

    /**
     * Deletes inbox rule.
     * 
     * @param ruleId ID of the rule to delete
     */
    public void deleteInboxRule(String ruleId) { 
        // Passes a null mailbox to the overload below, which throws in this class.
        deleteInboxRule(ruleId, null);
    }
    
    /**
     * Deletes inbox rule.
     * 
     * @param ruleId ID of the rule to delete
     */
    public void deleteInboxRule(String ruleId, String mailbox) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }
    
    /**
     * Gets inbox rules.
     * 
     * @return Returns inbox rules.
     */
    public InboxRule[] getInboxRules() { 
        // Passes a null mailbox to the overload below, which throws in this class.
        return getInboxRules(null);
    }
    
    /**
     * Gets inbox rules.
     * 
     * @return Returns inbox rules.
     */
    public InboxRule[] getInboxRules(String mailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }
    
    /**
     * Exports items.
     * 
     * @param itemIds IDs of items to export.
     * @return Returns items exported.
     */
    public ExchangeStreamedItem[] exportItems(String... itemIds) { 
		// Always throws here, whatever ids are passed, including none.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }
    
    /**
     * Updates imported items on target mailbox.
     * 
     * @param items Items to update.
     * @param parentFolderUri Folder to update item in.
     * @return Returns results of update operation.
     */
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }
    
    /**
     * Creates imported items on target mailbox.
     * 
     * @param items Items to create.
     * @param parentFolderUri Folder to create item in.
     * @return Returns results of create operation.
     */
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Finds conversations.
     * 
     * @param folderId Folder to search conversion in.
     * @return Returns list of conversations.
     */
    public ExchangeConversation[] findConversations(String folderId) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Deletes conversation items.
     * 
     * @param conversationId Identifier of conversation to delete.
     */
    public void deleteConversationItems(String conversationId) { 
        // Passes a null context folder to the overload below, which throws in this class.
        deleteConversationItems(conversationId, null);
    }
    
    /**
     * Deletes conversation items.
     * 
     * @param conversationId Identifier of conversation to delete.
     */
    public void deleteConversationItems(String conversationId, String contextFolderId) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Fetches conversation messages.
     * 
     * @param conversationId Conversation id.
     * @return Returns conversation messages.
     */
    public MailMessageCollection fetchConversationMessages(String conversationId) { 
		// Always throws here; the version named in the message differs from that of the other
		// conversation methods in this class.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Moves conversation items.
     * 
     * @param conversationId Conversation id.
     * @param destinationFolderId IDs of destination folder.
     */
    public void moveConversationItems(String conversationId, String destinationFolderId) { 
        // Passes a null context folder as the middle argument; the three-argument overload throws
        // in this class.
        moveConversationItems(conversationId, null, destinationFolderId);
    }
    
    /**
     * Moves conversation items.
     * 
     * @param conversationId Conversation id.
     * @param destinationFolderId IDs of destination folder.  
     */
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Copies conversation items.
     * 
     * @param conversationId Conversation id.
     * @param destinationFolderId ID of destination folder.
     */
    public void copyConversationItems(String conversationId, String destinationFolderId) { 
        // Passes a null context folder as the middle argument; the three-argument overload throws
        // in this class.
        copyConversationItems(conversationId, null, destinationFolderId);
    }
    
    /**
     * Copies conversation items.
     * 
     * @param conversationId Conversation id.
     * @param destinationFolderId ID of destination folder.  
     */
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) { 
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

    /**
     * Sets conversation items read state.
     * 
     * @param conversationId Conversation id.
     * @param isRead Whether to set 'read' state or 'unread' state.
     */
    public void setConversationReadState(String conversationId, boolean isRead) { 
        // Passes a null context folder as the middle argument; the three-argument overload throws
        // in this class.
        setConversationReadState(conversationId, null, isRead);
    }
    
    /**
     * Sets conversation items read state.
     * 
     * @param conversationId Conversation id.
     * @param isRead Whether to set 'read' state or 'unread' state.  
     */
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) { 
		// Always throws here, for both read and unread requests.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));			
    }

}
