package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.internal.lang.IntegerExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient {
	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();

	abstract static class PropertyHandler {
		abstract int lookup(String propertyId);
	}

	protected String serviceUrl;

	protected boolean useSsl;

	protected String impersonatedUser;

	private ExchangeImpersonationType impersonation;

	/**
	 * Formats the server version information as a string.
	 *
	 * @param version The server version information.
	 * @return The formatted version string.
	 */
	private String formatServerVersion(ServerVersionInfo version) {
		String result = StringExtensions.Empty;

		if (version.getMajorVersionSpecified()) {
			if (!version.getMinorVersionSpecified()) {
				result = IntegerExtensions.format(version.getMajorVersion().intValue(),
						CultureSettings.getFormatProvider());
			} else {
				result = (!version.getMajorBuildNumberSpecified())
						? StringExtensions.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ResponseCodeFormatter.format(version.getMajorVersion()),
								ResponseCodeFormatter.format(version.getMinorVersion())})
						: ((!version.getMinorBuildNumberSpecified())
								? StringExtensions.format(StringDecoder.decode(new byte[]{}),
										new Object[]{ResponseCodeFormatter.format(version.getMajorVersion()),
										ResponseCodeFormatter.format(version.getMinorVersion()),
										ResponseCodeFormatter.format(version.getMajorBuildNumber())})
								: StringExtensions.format(StringDecoder.decode(new byte[]{}),
										new Object[]{ResponseCodeFormatter.format(version.getMajorVersion()),
										ResponseCodeFormatter.format(version.getMinorVersion()),
										ResponseCodeFormatter.format(version.getMajorBuildNumber()),
										ResponseCodeFormatter.format(version.getMinorBuildNumber())}));
			}
		}
		return result;
	}

	/**
	 * Saves a message from a URI to a stream.
	 *
	 * @param messageUri The message URI.
	 * @param stream     The stream to save to.
	 */
	public void saveMessage(String messageUri, OutputStream stream) {
		StreamSaver.save(new StreamCallback(stream) {
			@Override
			public void accept(Stream bufferstream) {
				saveMessageInternal(messageUri, bufferstream);
			}
		});
	}

	/**
	 * Internal method to save a message from a URI to a stream.
	 *
	 * @param messageUri The message URI.
	 * @param stream     The stream to save to.
	 */
	public void saveMessageInternal(String messageUri, Stream stream) {
		if (StringExtensions.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MailMessage msg = fetchMessage(messageUri);
		if (msg != null) {
			msg.writeTo(stream);
		}
	}

	/**
	 * Saves a message from a URI to a file.
	 *
	 * @param messageUri The message URI.
	 * @param path       The file path to save to.
	 */
	public void saveMessage(String messageUri, String path) {
		if (StringExtensions.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(path)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream fstream = new FileStream(path, 2, 2);
		try {
			saveMessageInternal(messageUri, fstream);
			Metered.reportStreamUsage(fstream);
		} finally {
			if (fstream != null) {
				fstream.dispose();
			}
		}
	}

	/**
	 * Retrieves items by their IDs.
	 *
	 * @param items The item IDs.
	 * @return An array of item objects.
	 */
	private ItemType[] getItemsById(Iterable<ItemIdType> items) {
		return getItems2(items, DefaultShapeNamesType.ID_ONLY);
	}

	/**
	 * Retrieves items by their IDs with a specified shape.
	 *
	 * @param items     The item IDs.
	 * @param baseShape The base shape of the response.
	 * @return An array of item objects.
	 */
	private ItemType[] getItems2(Iterable<ItemIdType> items, DefaultShapeNamesType baseShape) {
		if (items == null) {
			return new ItemType[0];
		}

		com.aspose.email.system.collections.generic.List<BaseItemIdType> newitems = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
		for (ItemIdType id : items) {
			id.setChangeKey(null);
			newitems.addItem(id);
		}

		if (newitems.size() == 0) {
			return new ItemType[0];
		}

		GetItemType req = new GetItemType();
		req.setItemIds((BaseItemIdType[]) newitems.toArray(new BaseItemIdType[0]));
		req.setItemShape(new ItemResponseShapeType());
		req.getItemShape().setBaseShape(baseShape);

		GetItemResponseType resp = createServiceContext().getItem(req);
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();

		for (ItemInfoResponseMessageType itemResponse : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages()
				.getItems()) {
			if (itemResponse.getResponseClass() == ResponseClassType.ERROR) {
				if (sb.getLength() > 0) {
					sb.appendLine();
				}

				sb.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[]{ResponseCodeFormatter.format(itemResponse.getResponseCode()), itemResponse.getMessageText()});
				continue;
			}

			result.addItem(itemResponse.getItems().getItems()[0]);
		}

		if (sb.getLength() > 0) {
			throw new ExchangeException(sb.toString());
		}

		return (ItemType[]) result.toArray(new ItemType[0]);
	}

	/**
	 * Marks a message as read.
	 *
	 * @param messageUri The message URI.
	 */
	public void setReadFlag(String messageUri) {
		setReadFlag(messageUri, true);
	}

	/**
	 * Sets the read/unread flag of a message.
	 *
	 * @param messageUri The message URI.
	 * @param isRead     Whether the message is read.
	 */
	public void setReadFlag(String messageUri, boolean isRead) {
		if (StringExtensions.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		ItemIdType itemId = getItemsById(Array.toGenericList(new ItemIdType[]{toItemId(messageUri)}))[0].getItemId();

		SetItemFieldType setFlag = new SetItemFieldType();
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		MessageType content = new MessageType();
		content.setRead(isRead);
		setFlag.setItem1(content);
		path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		setFlag.setItem(path);

		ItemChangeType[] changes = new ItemChangeType[1];
		changes[0] = new ItemChangeType();
		changes[0].setUpdates(new ItemChangeDescriptionType[1]);
		changes[0].getUpdates().add(setFlag);
		changes[0].setItem(new ItemIdType());
		changes[0].getItem().setId(itemId.getId());
		changes[0].getItem().setChangeKey(itemId.getChangeKey());

		UpdateItemType req = new UpdateItemType();
		req.setItemChanges(changes);
		req.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		req.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		UpdateItemResponseType resp = createServiceContext().updateItem(req);

		if (((ResponseMessageType) resp.getResponseMessages().getItems().get(0)).getResponseClass()
				!= ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
					new Object[]{ResponseCodeFormatter.format(((ResponseMessageType) resp.getResponseMessages()
					.getItems().get(0)).getResponseCode()),
					((ResponseMessageType) resp.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param options The search options.
	 */
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param options The report options.
	 */
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param options The mail tips options.
	 */
	public MailTips[] getMailTips(GetMailTipsOptions options) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param userConfiguration The user configuration to create.
	 */
	public void createUserConfiguration(UserConfiguration userConfiguration) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param userConfiguration The user configuration to update.
	 */
	public void updateUserConfiguration(UserConfiguration userConfiguration) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param userConfigurationName The name of the user configuration to get.
	 */
	public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param userConfigurationName The name of the user configuration to delete.
	 */
	public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Creates an inbox rule.
	 *
	 * @param rule The inbox rule to create.
	 */
	public void createInboxRule(InboxRule rule) {
		createInboxRule(rule, null);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param rule    The inbox rule to create.
	 * @param mailbox The mailbox.
	 */
	public void createInboxRule(InboxRule rule, String mailbox) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Updates an inbox rule.
	 *
	 * @param rule The inbox rule to update.
	 */
	public void updateInboxRule(InboxRule rule) {
		updateInboxRule(rule, null);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param rule    The inbox rule to update.
	 * @param mailbox The mailbox.
	 */
	public void updateInboxRule(InboxRule rule, String mailbox) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Converts a MailAddress to an EmailAddressType.
	 *
	 * @param address The mail address to convert.
	 * @return The converted EmailAddressType.
	 */
	protected EmailAddressType toEmailAddressType(MailAddress address) {
		EmailAddressType eat = new EmailAddressType();
		if (StringExtensions.isNullOrEmpty(address.getId().getEWSId())) {
			eat.setEmailAddress(address.getAddress());
			eat.setName(address.getDisplayName());
		} else {
			eat.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(address.getId().getEWSId());
			eat.setItemId(itemId);
		}
		return eat;
	}

	/**
	 * Deletes an inbox rule by its ID.
	 *
	 * @param ruleId The ID of the rule to delete.
	 */
	public void deleteInboxRule(String ruleId) {
		deleteInboxRule(ruleId, null);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param ruleId  The ID of the rule to delete.
	 * @param mailbox The mailbox.
	 */
	public void deleteInboxRule(String ruleId, String mailbox) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Gets all inbox rules.
	 *
	 * @return An array of inbox rules.
	 */
	public InboxRule[] getInboxRules() {
		return getInboxRules(null);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param mailbox The mailbox.
	 */
	public InboxRule[] getInboxRules(String mailbox) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param itemIds The IDs of the items to export.
	 */
	public ExchangeStreamedItem[] exportItems(String... itemIds) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param items           The items to update.
	 * @param parentFolderUri The parent folder URI.
	 */
	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param items           The items to create.
	 * @param parentFolderUri The parent folder URI.
	 */
	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param folderId The folder ID.
	 */
	public ExchangeConversation[] findConversations(String folderId) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Deletes conversation items.
	 *
	 * @param conversationId The conversation ID.
	 */
	public void deleteConversationItems(String conversationId) {
		deleteConversationItems(conversationId, null);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param conversationId  The conversation ID.
	 * @param contextFolderId The context folder ID.
	 */
	public void deleteConversationItems(String conversationId, String contextFolderId) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Moves conversation items.
	 *
	 * @param conversationId      The conversation ID.
	 * @param destinationFolderId The destination folder ID.
	 */
	public void moveConversationItems(String conversationId, String destinationFolderId) {
		moveConversationItems(conversationId, null, destinationFolderId);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param conversationId      The conversation ID.
	 * @param contextFolderId     The context folder ID.
	 * @param destinationFolderId The destination folder ID.
	 */
	public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Copies conversation items.
	 *
	 * @param conversationId      The conversation ID.
	 * @param destinationFolderId The destination folder ID.
	 */
	public void copyConversationItems(String conversationId, String destinationFolderId) {
		copyConversationItems(conversationId, null, destinationFolderId);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param conversationId      The conversation ID.
	 * @param contextFolderId     The context folder ID.
	 * @param destinationFolderId The destination folder ID.
	 */
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Sets the read state of conversation items.
	 *
	 * @param conversationId The conversation ID.
	 * @param isRead         Whether the items are read.
	 */
	public void setConversationReadState(String conversationId, boolean isRead) {
		setConversationReadState(conversationId, null, isRead);
	}

	/**
	 * Not available before Exchange 2010 SP1; always throws ExchangeException.
	 *
	 * @param conversationId  The conversation ID.
	 * @param contextFolderId The context folder ID.
	 * @param isRead          Whether the items are read.
	 */
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Copies an item to a destination folder.
	 *
	 * @param itemUri               The URI of the item to copy.
	 * @param destinationFolderUri  The destination folder URI.
	 * @return The ID of the copied item.
	 */
	public String copyItem(String itemUri, String destinationFolderUri) {
		if (StringExtensions.isNullOrEmpty(itemUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(destinationFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		ItemIdType[] sourceIds = new ItemIdType[] {
				new ItemIdType() };
		sourceIds[0].setId(itemUri);

		CopyItemType request = new CopyItemType();
		request.setItemIds(sourceIds);
		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(parseFolderId(destinationFolderUri));
		List items = createServiceContext().copyItem(request).getResponseMessages().getItems();

		MessageType messageType = null;
		for (ItemInfoResponseMessageType itemResponse : (List<ItemInfoResponseMessageType>) items) {
			if (itemResponse.getResponseClass() == ResponseClassType.ERROR
					|| itemResponse.getItems() == null
					|| itemResponse.getItems().getItems() == null
					|| itemResponse.getItems().getItems().length < 1) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			messageType = ResponseCodeFormatter.castAs(itemResponse.getItems().getItems()[0], MessageType.class);
		}
		if (messageType == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		} else {
			return messageType.getItemId().getId();
		}
	}

	/**
	 * Empties a mailbox folder.
	 *
	 * @param folderUri The folder URI.
	 */
	public void emptyFolder(String folderUri) {
		emptyFolder(folderUri, 0);
	}

	/**
	 * Not available before Exchange 2010; always throws ExchangeException.
	 *
	 * @param folderUri The folder URI.
	 * @param options   The deletion options.
	 */
	public void emptyFolder(String folderUri, int options) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{getVersionInfo()}));
	}

	/**
	 * Fetches an attachment by its URI.
	 *
	 * @param attachmentUri The attachment URI.
	 * @return The attachment, or null if none was returned.
	 */
	public Attachment fetchAttachment(String attachmentUri) {
		AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
		return attachments.size() > 0 ? attachments.get_Item(0) : null;
	}

	/**
	 * Fetches multiple attachments by their URIs.
	 *
	 * @param attachmentUris The attachment URIs.
	 * @param fetchContent   Whether to fetch the attachment content.
	 * @return The fetched attachments.
	 */
	public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean fetchContent) {
		if (attachmentUris == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> tmpIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		for (String id : attachmentUris) {
			RequestAttachmentIdType attchId = new RequestAttachmentIdType();
			attchId.setId(id);
			tmpIds.addItem(attchId);
		}

		RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) tmpIds.toArray(new RequestAttachmentIdType[0]);
		if (ids.length < 1) {
			return new AttachmentCollection();
		}

		return fetchAttachmentCollection(ids, fetchContent);
	}

	/**
	 * Fetches an attachment collection by its IDs.
	 *
	 * @param ids          The attachment IDs.
	 * @param fetchContent Whether to fetch the attachment content.
	 * @return The fetched attachments.
	 */
	protected AttachmentCollection fetchAttachmentCollection(RequestAttachmentIdType[] ids, boolean fetchContent) {
		AttachmentCollection attachments = new AttachmentCollection();

		Dictionary<String, Attachment> attachmentDict = fetchAttachmentsById(ids, fetchContent);
		for (KeyValuePair<String, Attachment> attchDict : attachmentDict) {
			attachments.addItem(attchDict.getValue());
		}

		return attachments;
	}
}
