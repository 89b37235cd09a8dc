/*
 * Converts between library mail objects and web-service item types, and adds folder deletion,
 * folder and mailbox sizes, server version reporting and a reconnect limit to the client.
 * ToItemType turns a MailMessage into a reply, reply-all, plain or forward item. That item carries
 * the message as base64 MIME plus optional recipients and extended properties. toMessageInfo goes
 * the other way, building a MessageFlagInfo from a fetched item, its headers, addresses, flags,
 * extended properties and attachments. Every folder-delete overload funnels into
 * deleteFolders(StringCollection, boolean), which sends one DeleteFolder request and throws on the
 * first non-success response. Folder sizes are summed recursively over subfolders.
 */
package com.aspose.email;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

abstract class ExchangeClientBase2 extends EWSClient
{

	/**
	 * Static, so a single descriptor-to-handler map is shared by every client instance rather than
	 * held per connection.
	 */
	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();

	/**
	 * Builds an outgoing item whose kind comes from messageProcessingAction: 0 reply, 1 reply-all,
	 * 2 plain message, 3 forward, anything else throws. The whole message travels as base64 EML in
	 * MimeContent. From, Sender and the To, CC and BCC lists are filled only when addRecipients is
	 * true and the item is a MessageType. Headers and custom properties are always attached as
	 * extended properties when present.
	 */
	private ItemType ToItemType(MailMessage message, boolean addRecipients, int messageProcessingAction)
	{
		ItemType outitem = null;
		switch (messageProcessingAction)
		{
			case 0:
				outitem = new ReplyToItemType();
				break;
			case 1:
				outitem = new ReplyAllToItemType();
				break;
			case 2:
				outitem = new MessageType();
				break;
			case 3:
				outitem = new ForwardItemType();
				break;
			default:
				// The rejected action value is passed into the exception, so a caller sending 4 or
				// -1 sees that number reported.
				throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), messageProcessingAction, null);
		}
		// The message is serialized to EML in memory; the finally block disposes the stream even
		// when saveAsEml throws, so no buffer is left open on failure.
		MemoryStream memStream = new MemoryStream();
		try
		{
			message.saveAsEml(memStream);
			outitem.setMimeContent(new MimeContentType());
			outitem.getMimeContent().setValue(ByteArrayHelper.toBase64String(memStream.toArray()));
		}
		finally
		{
			if (memStream != null)memStream.dispose();
		}

		// Only the message class is taken from this MAPI form. A message with exactly one
		// attachment whose media type and name both equal the decoded constants is read as TNEF
		// and its embedded MAPI message is used; any other message, including one with two
		// attachments, is converted directly.
		MapiMessage tmpMessage =  message.attachments.size() == 1
				&& StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getContentType().getMediaType())
				&& StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getName()) ?
				(new TnefMessage(message.attachments.get_Item(0).getStream())).toMapiMessage() :
						MapiMessage.fromMailMessage(message);
		outitem.setItemClass(tmpMessage.getMessageClass());
		// The as call yields null for item types that are not a MessageType, which skips the whole
		// sender and recipient block.
		MessageType tmitem = com.aspose.email.internal.hu.ResponseCodeFormatter.as(outitem, MessageType.class);
		if (tmitem != null)
		{
			if (message.getFrom() != null && addRecipients)
			{
				tmitem.setFrom(new SingleRecipientType());
				tmitem.getFrom().setItem(new EmailAddressType());
				tmitem.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				// Sender is filled only while still unset, so on a new item it copies the From
				// address; a Sender already present is kept.
				if (tmitem.getSender() == null)
				{
					tmitem.setSender(new SingleRecipientType());
					tmitem.getSender().setItem(new EmailAddressType());
					tmitem.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}

			// Each To entry without an EWS id is sent as a plain address with the decoded routing
			// type; an entry with an EWS id is sent as a private distribution list referenced by
			// item id. Example: two recipients where only the second has an id give index 0 an
			// address and index 1 an ItemId.
			if (message.getTo() != null && message.getTo().size() > 0 && addRecipients)
			{
				tmitem.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int i = 0; i < message.getTo().size(); i++)
				{
					tmitem.getToRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId()))
					{
						tmitem.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
						tmitem.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						tmitem.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemid = new ItemIdType();
						itemid.setId(message.getTo().get_Item(i).getId().getEWSId());
						tmitem.getToRecipients(i).setItemId(itemid);
					}
				}
			}

			// CC recipients follow the same address-or-distribution-list rule as the To list,
			// keyed on whether each entry has an EWS id.
			if (message.getCC() != null && message.getCC().size() > 0 && addRecipients)
			{
				tmitem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int i = 0; i < message.getCC().size(); i++)
				{
					tmitem.getCcRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId()))
					{
						tmitem.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
						tmitem.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						tmitem.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemid = new ItemIdType();
						itemid.setId(message.getCC().get_Item(i).getId().getEWSId());
						tmitem.getCcRecipients(i).setItemId(itemid);
					}
				}
			}

			// BCC recipients use the same rule; the list is added only when it holds at least one
			// entry and addRecipients is true.
			if (message.getBcc() != null && message.getBcc().size() > 0 && addRecipients)
			{
				tmitem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int i = 0; i < message.getBcc().size(); i++)
				{
					tmitem.getBccRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId()))
					{
						tmitem.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
						tmitem.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						tmitem.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemid = new ItemIdType();
						itemid.setId(message.getBcc().get_Item(i).getId().getEWSId());
						tmitem.getBccRecipients(i).setItemId(itemid);
					}
				}
			}
		}

 		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		// Each header whose value is a non-empty string becomes a string extended property in the
		// internet-headers property set, named after the header; null, empty or non-string values
		// are dropped.
		for (String headerName : message.getHeaders().getAllKeys())
		{
			Object property = message.getHeaders().getHeaderValue(headerName);
			String headerValue = com.aspose.email.internal.hu.ResponseCodeFormatter.as(property, String.class);
			if (StringHelper.isNullOrEmpty(headerValue) == false)
			{
				PathToExtendedFieldType type = new PathToExtendedFieldType();
				type.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				type.setPropertyName(headerName);
				type.setPropertyType(MapiPropertyTypeType.STRING);

				ExtendedPropertyType item = new ExtendedPropertyType();
				item.setExtendedFieldURI(type);
				item.setItem(headerValue);

				extendedProperties.addItem(item);

			}
		}

		// Keys that are not PropertyDescriptor instances are skipped; the rest are converted
		// through toExtendedProperty with their stored value.
		for (Object property2 : message.getProperties().getKeys())
		{
			PropertyDescriptor descriptor = com.aspose.email.internal.hu.ResponseCodeFormatter.as(property2, PropertyDescriptor.class);
			if (descriptor != null)
			{
				extendedProperties.addItem(toExtendedProperty(descriptor, message.getProperties().get_Item(descriptor)));
			}
		}
		// The extended property array is set only when at least one property was collected, so an
		// item with none leaves the field absent rather than empty.
		if (extendedProperties.size() > 0)
		{
			outitem.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
		}
		return outitem;
	}

	/**
	 * Deletes folder with the specified URI.
	 *
	 * @param folderUri URI of the folder.
	 */
	public void deleteFolder(String folderUri) {
		// Defaults to moving the folder to deleted items instead of removing it permanently.
		deleteFolder(folderUri, false);
	}

	/**
	 * Deletes folder with the specified URI.
	 *
	 * @param folderUri URI of the folder.
	 * @param deletePermanently Specifies whether folder should be moved to deleted items folder or deleted irrevocably.
	 */
	public void deleteFolder(String folderUri, boolean deletePermanently) {
		// A null URI and a URI that is blank after trimming are rejected before any request; a
		// valid one is wrapped in a one-element collection so the batch path does the work.
		if (folderUri == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		StringCollection folderUriCollection = new StringCollection();
		folderUriCollection.addItem(folderUri);
		deleteFolders(folderUriCollection, deletePermanently);
	}

	/**
	 * Deletes folders provided in collection.
	 *
	 * @param folders Collection of folders.
	 */
	public void deleteFolders(ExchangeFolderInfoCollection folders) {
		// A null collection throws, while an empty one returns quietly without contacting the
		// server.
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folders.size() == 0)
			return;
		deleteFolders(folders, false);
	}

	/**
	 * Deletes folders provided in collection.
	 *
	 * @param folders Collection of folders.
	 * @param deletePermanently Specifies whether folders should be moved to deleted items folder or deleted irrevocably.
	 */
	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folders.size() == 0)
			return;
		StringCollection folderUriCollection = new StringCollection();
		// URIs are collected in the collection's iteration order, so the request lists folders in
		// that order.
		for (ExchangeFolderInfo folderInfo : folders)
			folderUriCollection.addItem(folderInfo.getUri());
		deleteFolders(folderUriCollection, deletePermanently);
	}

	/**
	 * Deletes collection of folders with the specified URIs.
	 *
	 * @param folderUris Collection of folder URIs.
	 */
	public void deleteFolders(StringCollection folderUris) {
		// Same null and empty handling as the folder-info overload, then non-permanent deletion.
		if (folderUris == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folderUris.size() == 0)
			return;
		deleteFolders(folderUris, false);
	}

	/**
	 * Deletes collection of folders with the specified URIs.
	 *
	 * @param folderUris Collection of folder URIs.
	 * @param deletePermanently Specifies whether folders should be moved to deleted items folder or deleted irrevocably.
	 */
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
		// Null throws; an empty collection returns without sending a request.
		if (folderUris == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (folderUris.size() == 0)
			return;
		DeleteFolderType request = new DeleteFolderType();
		// true maps to a hard delete, false to a move into deleted items.
		request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		request.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		// Each URI is turned into a folder id by parseFolderId; the array holds exactly one id per
		// URI.
		for (int i = 0; i < folderUris.size(); i++)
			request.getFolderIds().add(parseFolderId(folderUris.get_Item(i)));

		// Responses are checked in order and the first one that is not SUCCESS throws an
		// ExchangeException carrying its response code and message text; responses after it are
		// not examined.
		for (ResponseMessageType responseMsg : createServiceContext().invokeDeleteFolder(request).getResponseMessages().getItems()) {
			if (responseMsg.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{ResponseCodeFormatter.box(responseMsg.getResponseCode()), responseMsg.getMessageText()}));
		}
	}

	/**
	 * Fills the decoded format string with three values: the id's length, the id itself and its
	 * change key.
	 */
	private static String formatFolderId2(FolderIdType id)
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(id.getId().length()), id.getId(), id.getChangeKey()});
	}

	/**
	 * Returns size of the mailbox.
	 *
	 * @param mailbox Specifies mailbox address for which to obtain mailbox size.
	 * @return Mailbox size.
	 */
	@Deprecated
	public long getMailboxSize(String mailbox) {
		// Out parameters are emulated with one-element arrays: loadDistinguishedFolders writes the
		// size into refVar_size1[0], which is returned; the starting 0 is what comes back if
		// nothing is written.
		long size = 0;
		MailboxFolderUris[] folderUris = { null };
		long[] refVar_size1 = new long[] { size };
		loadDistinguishedFolders(mailbox, folderUris, refVar_size1);
		MailboxFolderUris loadedFolderUris = folderUris[0];
		return refVar_size1[0];
	}


	/**
	 * Returns size of the folder with the specified URI, including its subfolders.
     *
     * @param folderUri URI of the folder.
     * @return Folder size.
	 */
	public long getMailboxSizeEx(String folderUri)
	{
		// Despite the name, the result is the recursive size of the given folder and all its
		// subfolders, not of the whole mailbox unless the root is passed.
		return getFolderSize(folderUri);
	}

    /**
     * Returns size of the current mailbox.
     *
     * @return Mailbox size.
     */
    public long getMailboxSize()
    {
        // Starts the recursive sum at the mailbox root URI.
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    /**
     * A null URI means the mailbox root. The result is the folder's own size plus, recursively,
     * that of every subfolder. Example: root 100 with children 20 and 30, where the 20 child has a
     * subfolder of 5, gives 155. Each folder costs one getFolderInfo and one listSubFolders call.
     */
    public long getFolderSize(String folderUri)
    {
        if (folderUri == null)
        {
            folderUri = getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo folder = getFolderInfo(folderUri);
        long folderSize = folder.getSize();

        for (ExchangeFolderInfo subfolder : listSubFolders(folder.getUri()))
        {
            folderSize += getFolderSize(subfolder.getUri());
        }
        return folderSize;
    }

	/**
	 * A null address becomes a null array, so toMailAddressCollection falls back to the display
	 * name.
	 */
	private static MailAddressCollection toMailAddresses(EmailAddressType email, String displayName)
	{
		return toMailAddressCollection(email != null ? new EmailAddressType[] { email } : null, displayName);
	}


    /**
     * With no addresses, the result is one entry with an empty email and the display name, or an
     * empty collection when displayName is null. With addresses, each element becomes one entry
     * using its own address and name, and displayName is ignored.
     */
    private static MailAddressCollection toMailAddressCollection(EmailAddressType[] address, String displayName)
	{
		MailAddressCollection collection = new MailAddressCollection();
		if (address == null || address.length == 0)
		{
			if (displayName != null)
				collection.addMailAddress(new MailAddress("", displayName, true));
		}
		else
		{
			for (int i = 0; i < address.length; i++)
			{
				collection.addMailAddress(new MailAddress(address[i].getEmailAddress(), address[i].getName(), true));
			}
		}
		return collection;
	}

	/**
	 * Builds summary info from a fetched item. Type codes are checked in order: task 3, calendar
	 * 2, message 1, post 4, contact 5, otherwise 0. The first matching check wins. Message items
	 * get addresses, dates and flags; post items get their From address, display strings and
	 * flags.
	 */
	private MessageFlagInfo toMessageInfo(ItemType item)
	{
		MessageFlagInfo info = new MessageFlagInfo();
		if (item.getInternetMessageHeaders() != null)
			for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
				info.getHeaders().add(header.getHeaderName(), header.getValue());

		// Headers are copied first, so the item's subject is used only when the subject is still
		// empty after them.
		if (StringHelper.isNullOrEmpty(info.message.getSubject()))
			info.message.setSubject(item.getSubject());

		MessageType msgItem = com.aspose.email.internal.hu.ResponseCodeFormatter.as(item, MessageType.class);
		PostItemType postItem = com.aspose.email.internal.hu.ResponseCodeFormatter.as(item, PostItemType.class);

		// Task ids pass through formatItemId, while every other type uses the raw id string.
		info.setItemId( ResponseCodeFormatter.is(item, TaskType.class) ?
				formatItemId(item.getItemId()) :
			item.getItemId().getId());

		info.setChangeKey(item.getItemId().getChangeKey());
		// Unspecified fields fall back to defaults: no attachments, size 0 and DateTime.MinValue.
		info.setHasAttachments( item.hasAttachmentsSpecified() && item.hasAttachments());
		info.setSize( item.getSizeSpecified() ? item.getSize().intValue() : 0L);
		info.setDate(item.getLastModifiedTimeSpecified() ?
				DateConverter.toDateTime(item.getLastModifiedTime()) :
				DateTime.MinValue.Clone());
			
		// Set message type 
		if (ResponseCodeFormatter.is(item, TaskType.class))
			info.setMessageType(3);
		else if (ResponseCodeFormatter.is(item, CalendarItemType.class))
			info.setMessageType(2);
		else if (ResponseCodeFormatter.is(item, MessageType.class))
			info.setMessageType(1);
		else if (ResponseCodeFormatter.is(item, PostItemType.class))
			info.setMessageType(4);
		else if (ResponseCodeFormatter.is(item, ContactItemType.class))
			info.setMessageType(5);
		else
			info.setMessageType(0);
			
		// Message and post items are handled separately because only the message branch has
		// recipient address arrays; the post branch builds To and CC from display strings alone.
		if (msgItem != null) {
			// Set sender address
			if (msgItem.getFrom() != null)
				info.message.setFrom(new MailAddress(msgItem.getFrom().getItem().getEmailAddress(), msgItem.getFrom().getItem().getName(), true));
				
			// Set CC addresses
			info.message.setCC(toMailAddressCollection(msgItem.getCcRecipientsArray(), msgItem.getDisplayCc()));

			// Set BCC addresses
			info.message.setBcc(toMailAddressCollection(msgItem.getBccRecipientsArray(), null));
				
			// Set To addresses
			info.message.setTo(toMailAddressCollection(msgItem.getToRecipientsArray(), msgItem.getDisplayTo()));
		
			// Set sender
			if (msgItem.getSender() != null && msgItem.getSender().getItem() != null)
				info.message.setSender(MailAddress.to_MailAddress(toMailAddresses(msgItem.getSender().getItem(), null)));
				
			// Sent and received dates fall back to DateTime.MinValue when the server did not
			// specify them.
			info.message.setSentDate(msgItem.getDateTimeSentSpecified() ?
					DateConverter.toDateTime(msgItem.getDateTimeSent()) :
					DateTime.MinValue.Clone());
			info.setReceivedDate(msgItem.getDateTimeReceivedSpecified() ?
					DateConverter.toDateTime(msgItem.getDateTimeReceived()) :
					DateTime.MinValue.Clone());
			info.message.setMessageId(msgItem.getInternetMessageId());

			info.setRead(msgItem.isRead());
			info.setSubmitted(msgItem.isSubmitted());
			info.setDraft(msgItem.isDraft());
			info.setFromMe(msgItem.isFromMe());
			info.setResend(msgItem.isResend());
			info.setUnmodified(msgItem.isUnmodified());
		}
		else if (postItem != null) {
			// Set sender address
			if (postItem.getFrom() != null && postItem.getFrom().getItem() != null)
				info.message.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));

			// Set CC addresses
			info.message.setCC(toMailAddressCollection(null, postItem.getDisplayCc()));

			// Set To addresses
			info.message.setTo(toMailAddressCollection(null, postItem.getDisplayTo()));

			// Unlike the message branch, the post sent date is converted without checking whether
			// it was specified.
			info.message.setSentDate(DateConverter.toDateTime(postItem.getDateTimeSent()));

			info.message.setMessageId(postItem.getInternetMessageId());

			info.setRead(postItem.isRead());
			info.setSubmitted(postItem.isSubmitted());
			info.setDraft(postItem.isDraft());
			info.setFromMe(postItem.isFromMe());
			info.setResend(postItem.isResend());
			info.setUnmodified(postItem.isUnmodified());
		}

		// set extended properties
		if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extended : item.getExtendedProperty())
			{
				// Each property's field URI becomes a descriptor, and its raw value is converted
				// with the mailbox address as context before being stored under that descriptor.
				PropertyDescriptor pd = toPropertyDescriptor(extended.getExtendedFieldURI());
				Object value = convertValue(pd, extended.getItem(), mailboxAddress);
				info.getProperties().addItem(pd, value);
			}
		}

		// set attachments
		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				// tryGetAttachmentInfo returns its result through a one-element array; attachments
				// for which it reports failure are left out of the list.
				ExchangeAttachmentInfo attachmentInfo[] = { null };
				boolean success = tryGetAttachmentInfo(attachment, attachmentInfo);
				ExchangeAttachmentInfo resultInfo = attachmentInfo[0];
				if (success)
					info.getAttachments().addItem(resultInfo);
			}
		}

		return info;
	}

	/**
	 * A null attachment yields false and a null result. Otherwise the info gets the attachment id
	 * and name, and a size only when the server specified one.
	 */
	private static boolean tryGetAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] attachmentInfo)
	{
		if (attachment == null)
		{
			attachmentInfo[0] = null;
			return false;
		}

		// create attachment info
		attachmentInfo[0] = new ExchangeAttachmentInfo();

		// attachment ID
		attachmentInfo[0].attachmentUri = attachment.getAttachmentId().getId();

		// attachment name
		attachmentInfo[0].name = attachment.getName();

		if (attachment.getSizeSpecified())
			attachmentInfo[0].size = attachment.getSize();
		return true;
	}

    /**
     * Obtains version of the Microsoft Exchange Server.
     *
     * @return Server version.
     */
	public int getExchangeType()
	{
		// Maps the request version to a small code: 2007 is 0, 2007 SP1 1, 2010 2, 2010 SP1 3,
		// 2010 SP2 4, 2013 5. Example: 2010 SP1 returns 3, and any version outside this list
		// throws.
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
		default:
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

    /**
     * Obtains version of the Microsoft Exchange Server.
     *
     * @return Server version.
     */
    public int getServerVersion()
    {
        // Same code as getExchangeType, including the exception for unlisted versions.
        return getExchangeType();
    }

    /**
     * Returns detailed information about the server version.
     *
     * @return Detailed version information.
     */
    public String getVersionInfo()
    {
        // When no server version is held yet, getMailboxInfo is called first, before the version
        // is formatted.
        if (getServerVersion2() == null)
            getMailboxInfo();
        return formatServerVersion(getServerVersion2());
    }

	/**
	 * Starts at 1, and the setter never lets it fall below 1.
	 */
	private int maxRetries = 1;
	/**
	 * Gets maximum number of reconnect attempts.
	 *
	 * @return The number of maximum reconnect attempts.
	 */
	public int getReconnectCount()
	{
		return this.maxRetries;
	}

	/**
	 * Sets maximum number of reconnect attempts; values below 1 are raised to 1.
	 *
	 * @param value The number of maximum reconnect attempts.
	 */
	public void setReconnectCount(int value)
	{
		// Values below 1 are raised to 1: setReconnectCount(0) and setReconnectCount(-5) both
		// store 1, while 3 stores 3.
		maxRetries = MathHelper.max(1, value);
	}

    protected String serviceUrl;
    protected boolean useSsl;
    private ExchangeImpersonationType impersonation;
    /**
     * Passed as context to convertValue when extended properties are read back in toMessageInfo.
     */
    String mailboxAddress;
    TimeZoneDefinitionType timeZone;
	protected ExchangeContext serverInfo;
}
