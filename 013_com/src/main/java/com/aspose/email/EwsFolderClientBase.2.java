package com.aspose.email;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.core.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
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

abstract class EwsFolderClientBase extends EWSClient {

	private static class MessageItemPair {
		private MailMessage message;
		private ItemType item;
		public final MailMessage getMessage() {
			return message;
		}
		private void setMessage(MailMessage value) {
			message = value;
		}
		public final ItemType getItem2() {
			return item;
		}
		private void setItem2(ItemType value) {
			item = value;
		}
		public MessageItemPair(MailMessage message, ItemType item) {
			setMessage(message);
			setItem2(item);
		}
	}

	protected String userName;
	protected boolean useDefaultCredentials;
	protected String password;
	protected String domain;
	private ExchangeImpersonationType impersonation;

	
	private String formatServerVersion(ServerVersionInfo version) {
		String retVal = StringHelper.EMPTY;
		if (version.getMajorVersionSpecified()) {
			if (!version.getMinorVersionSpecified()) {
				retVal = IntHolder.formatInt(version.getMajorVersion().intValue(), CultureInfo.getInvariantCulture());
			} else {
				if (!version.getMajorBuildNumberSpecified()) {
					retVal = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(version.getMajorVersion()), TypeCaster.box(version.getMinorVersion()) });
				} else if (!version.getMinorBuildNumberSpecified()) {
					retVal = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(version.getMajorVersion()), TypeCaster.box(version.getMinorVersion()), TypeCaster.box(version.getMajorBuildNumber()) });
				} else {
					retVal = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(version.getMajorVersion()), TypeCaster.box(version.getMinorVersion()), TypeCaster.box(version.getMajorBuildNumber()),
							TypeCaster.box(version.getMinorBuildNumber()) });
				}
			}
		}

		return retVal;
	}

	/**
	 * Saves message by the messageUri to the provided stream.
	 *
	 * @param messageUri The unique message uri.
	 * @param outputStream The output stream.
	 */
	public void saveMessage(String messageUri, OutputStream outputStream) {
		final String tempVar = messageUri;
		SaveDispatcher.dispatch(new SaveAction(outputStream) {
			@Override
			public void execute(Stream dStream) {
				saveMessageInternal(tempVar, dStream);
			}
		});
	}

	public void saveMessageInternal(String messageUri, Stream dstStream) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (dstStream == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MailMessage msg = null;

		msg = fetchMessage(messageUri);

		if (msg != null) {
			msg.saveInternal(dstStream);
		}

	}

	public void saveMessage(String messageUri, String destinationEmlPath) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(destinationEmlPath)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream dstStream = new FileStream(destinationEmlPath, 2, 2);
		try {
			saveMessageInternal(messageUri, dstStream);
			if (LicenseState.isLicensed()) {
				Metered.recordStream(dstStream);
			}

		} finally {
			if (dstStream != null) {
				dstStream.dispose();
			}
		}
	}

	private ItemType[] fetchItemsIdOnly(Iterable<ItemIdType> ids) {
		return fetchItems(ids, DefaultShapeNamesType.ID_ONLY);
	}

	private ItemType[] fetchItems(Iterable<ItemIdType> ids, DefaultShapeNamesType shapeType) {
		if (ids == null) {
			return new ItemType[0];
		}

		com.aspose.email.system.collections.generic.List<ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (ItemIdType id : ids) {
			id.setChangeKey(null);
			itemIds.addItem(id);
		}

		if (itemIds.size() == 0) {
			return new ItemType[0];
		}

		GetItemType request = new GetItemType();
		request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(shapeType);

		GetItemResponseType response = createServiceBinding().getItem(request);
		com.aspose.email.system.collections.generic.List<ItemType> retvalItems = new com.aspose.email.system.collections.generic.List<ItemType>();
		MessageBuilder sb = new MessageBuilder();
		for (ItemInfoResponseMessageType resp : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
			if (resp.getResponseClass() == ResponseClassType.ERROR) {
				if (sb.count() > 0) {
					sb.clear();
				}
				sb.append("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[] { TypeCaster.box(resp.getResponseCode()), resp.getMessageText() });
			} else {
				retvalItems.addItem(resp.getItems().getItems()[0]);
			}
		}

		if (sb.count() > 0) {
			throw new ExchangeException(sb.toString());
		}

		return retvalItems.toArray(new ItemType[0]);

	}

	/**
	 * Sets read flag for message by url.
	 *
	 * @param messageUri Unique Message Uri.
	 */
	public void setReadFlag(String messageUri) {
		setReadFlag(messageUri, true);
	}

	/**
	 * Sets or unsets read flag for message by url.
	 *
	 * @param value The value of the flag.
	 * @param messageUri Unique Message Uri.
	 */
	public void setReadFlag(String messageUri, boolean value) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		ItemIdType itemId = fetchItemsIdOnly(Array.toGenericList(new ItemIdType[] { parseItemId(messageUri) }))[0].getItemId();

		SetItemFieldType updateField = new SetItemFieldType();
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		MessageType msg = new MessageType();
		msg.setRead(value);
		updateField.setItem1(msg);
		fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		updateField.setItem(fieldPath);
		ItemChangeType[] changes = { new ItemChangeType() };
		changes[0].setUpdates(new ItemChangeDescriptionType[1]);
		changes[0].getUpdates().add(updateField);
		changes[0].setItem(new ItemIdType());
		changes[0].getItem().setId(itemId.getId());
		changes[0].getItem().setChangeKey(itemId.getChangeKey());

		UpdateItemType request = new UpdateItemType();
		request.setItemChanges(changes);
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		UpdateItemResponseType response = createServiceBinding().updateItem(request);

		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}
	}

	/**
	 * Finds the message tracking reports using the specified options.
	 *
	 * @return Return array of MessageTrackingReportInfo.
	 */
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Gets the message tracking report using the specified options
	 *
	 * @return Return one MessageTrackingReport. 
	 */
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Gets the mail tips using the specified options
	 *
	 * @param options Options of getting the mail tips.
	 * @return Return array of MailTips.
	 */
	public MailTips[] getMailTips(GetMailTipsOptions options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));

	}

	/**
	 * Creates user configuration on Exchange server.
	 *
	 * @param configuration The user configuration to create.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void createUserConfiguration(UserConfiguration configuration) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Updates user configuration on Exchange server.
	 *
	 * @param configuration The user configuration to update.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void updateUserConfiguration(UserConfiguration configuration) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Gets user configuration from Exchange server.
	 *
	 * @param configurationName The name of the user configuration.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public UserConfiguration getUserConfiguration(UserConfigurationName configurationName) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Deletes user configuration from Exchange server.
	 *
	 * @param configurationName The name of the user configuration.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void deleteUserConfiguration(UserConfigurationName configurationName) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Creates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be created.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void createInboxRule(InboxRule rule) {
		createInboxRule(rule, null);
	}

	/**
	 * Creates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be created.
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void createInboxRule(InboxRule rule, String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Updates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be updated.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void updateInboxRule(InboxRule rule) {
		updateInboxRule(rule, null);
	}

	/**
	 * Updates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be updated.
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 */
	public void updateInboxRule(InboxRule rule, String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	protected EmailAddressType toEmailAddressType(MailAddress mail){
		EmailAddressType mailbox = new EmailAddressType();
        if (!StringHelper.isNullOrEmpty(mail.getId().getEWSId()))
        {
            EmailAddressType mailAddr = mailbox;
            mailAddr.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType ewsId = new ItemIdType();
            ewsId.setId(mail.getId().getEWSId());
            mailAddr.setItemId(ewsId);
        }
        else
        {
            EmailAddressType mailAddr = mailbox;
			mailAddr.setEmailAddress(mail.getAddress());
			mailAddr.setName(mail.getDisplayName());
		}
        return mailbox;
	}

	/**
	 * Deletes inbox rule from Exchange server by id.
	 *
	 * @param ruleId Id of inbox rule to be deleted.
	 */
	public void deleteInboxRule(String ruleId) {
		deleteInboxRule(ruleId, null);
	}

	/**
	 * Deletes inbox rule from Exchange server by id.
	 *
	 * @param ruleId Id of inbox rule to be deleted.
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 */
	public void deleteInboxRule(String ruleId, String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Gets inbox rules sorted in the order they are applied on the Exchange server.
	 *
	 * @return Return array of InboxRule.
	 */
	public InboxRule[] getInboxRules() {
		return getInboxRules(null);
	}

	/**
	 * Gets inbox rules on Exchange server sorted in the order they are applied.
	 *
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 * @return Return array of InboxRule.
	 */
	public InboxRule[] getInboxRules(String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public ExchangeStreamedItem[] exportItems(String... inputExchangeUris) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] exchangeStreamedItems, String destinationFolder) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] exchangeStreamedItems, String destinationFolder) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public ExchangeConversation[] findConversations(String folderUri) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void deleteConversationItems(String conversationId) {
		deleteConversationItems(conversationId, null);
	}

	public void deleteConversationItems(String conversationId, String folderId) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public MailMessageCollection fetchConversationMessages(String conversationId) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void moveConversationItems(String conversationId, String targetFolderUri) {
		moveConversationItems(conversationId, null, targetFolderUri);
	}

	public void moveConversationItems(String conversationId, String folderId, String targetFolderUri) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void copyConversationItems(String conversationId, String targetFolderUri) {
		copyConversationItems(conversationId, null, targetFolderUri);
	}

	public void copyConversationItems(String conversationId, String folderId, String targetFolderUri) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void setConversationReadState(String conversationId, boolean isRead) {
		setConversationReadState(conversationId, null, isRead);
	}

	public void setConversationReadState(String conversationId, String folderId, boolean isRead) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public String copyItem(String itemUri, String targetFolderUri) {
		if (StringHelper.isNullOrEmpty(itemUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(targetFolderUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		ItemIdType reqItemId = new ItemIdType();
		reqItemId.setId(itemUri);

		ItemIdType[] itemIds = { reqItemId };

		CopyItemType copyItem = new CopyItemType();
		copyItem.setItemIds(itemIds);
		copyItem.setToFolderId(new TargetFolderIdType());
		copyItem.getToFolderId().setItem(toFolderId(targetFolderUri));

		CopyItemResponseType response = createServiceBinding().copyItem(copyItem);
		List<ItemInfoResponseMessageType> messages = (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems();

		MessageType newMessage = null;
		for (ItemInfoResponseMessageType message : messages) {
			if (message.getResponseClass() == ResponseClassType.ERROR || message.getItems() == null || message.getItems().getItems() == null
					|| message.getItems().getItems().length < 1) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			newMessage = TypeCaster.cast(message.getItems().getItems()[0], MessageType.class);
		}

		if (newMessage == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		return newMessage.getItemId().getId();
	}

	/**
	 * Empties a folder's contents.
	 *
	 * @param folderUri The uri of the folder to empty.
	 */
	public void emptyFolder(String folderUri) {
		emptyFolder(folderUri, 0);
	}

	/**
	 * Empties a folder's contents.
	 *
	 * @param folderUri The uri of the folder to empty.
	 * @param options Options of emptying the folder.
	 */
	public void emptyFolder(String folderUri, int options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Fetches the given attachment.
	 *
	 * @param attachmentUri The attachment uri retrieved from the message.
	 * @return Return Attachment.
	 */
	public Attachment fetchAttachment(String attachmentUri) {
		AttachmentCollection attachmentList = fetchAttachments(Array.toGenericList(new String[] { attachmentUri }), true);
		return attachmentList.size() > 0 ? attachmentList.get_Item(0) : null;
	}

	/**
	 * Fetches the given attachments.
	 *
	 * @param attachmentUriList The list of attachment uris retrieved from the message.
	 * @param includeContent If set to true, the content is included.
	 * @return Return list of attachments.
	 */
	public AttachmentCollection fetchAttachments(Iterable<String> attachmentUriList, boolean includeContent) {
		if (attachmentUriList == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		for (String id : attachmentUriList) {
			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(id);
			list.addItem(attachmentId);
		}

		RequestAttachmentIdType[] attachmentIds = list.toArray(new RequestAttachmentIdType[0]);

		// if attachment uri list is empty then no attachments to fetch
		if (attachmentIds.length < 1) {
			return new AttachmentCollection();
		}

		return fetchAttachments(attachmentIds, includeContent);
	}

	protected AttachmentCollection fetchAttachments(RequestAttachmentIdType[] attachments, boolean includeContent) {
		AttachmentCollection attachmentCollection = new AttachmentCollection();

		Dictionary<String, Attachment> attachmentDictionary = fetchAttachmentsById(attachments, includeContent);
		for (KeyValuePair<String, Attachment> att : attachmentDictionary) {
			attachmentCollection.addItem(att.getValue());
		}
		return attachmentCollection;
	}

}
