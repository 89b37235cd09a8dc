package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class EwsClient extends ExchangeWebClient implements IEWSClient
{
	public EwsClient(String url, ICredentials credentials, WebProxy proxy,
			boolean trustAllCerts, String impersonatedUrl,
			ServerVersionInfo versionInfo)
	{
		super(url, credentials, proxy, trustAllCerts, impersonatedUrl,
				versionInfo);

	}

	/*
	 * Deletes attachments from the store.
	 * 
	 * @param attachmentIds The set of attachments to delete.
	 */
	@Override
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
	{
		DeleteAttachmentType request = new DeleteAttachmentType();

		//AttachmentIds
		request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

		for (RequestAttachmentIdType i : attachmentIds)
		{
			request.getAttachmentIds().getAttachmentId().add(i);
		}

		if (request.getAttachmentIds() == null
				|| request.getAttachmentIds().getAttachmentId().size() == 0)
		{
			//no senseless request
			return;
		}

		DeleteAttachmentResponseType response = getService().deleteAttachment(request);

		if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(

					StringHelper
							.format(ResourceStringDecoder
									.decode(new byte[] {}),
									new Object[] {
											com.aspose.email.internal.propertyaccess.TypeConverter
													.responseCodeToString(DateTimeConverter2.getResponseMessage(
															response, 0)
															.getResponseCode()),
											DateTimeConverter2.getResponseMessage(response, 0)
													.getMessageText() }));

	}

	/**
	 * Creates attachments for Contact object
	 */
	@Override
	protected void createContactAttachments(ItemIdType itemId, Contact contact)
	{
		if ((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact
				.getPhoto().getData().length > 0)
				|| (contact.getAttachments() != null && contact.getAttachments()
						.size() > 0))
		{
			List<AttachmentType> attachmentList = new List<AttachmentType>();

			//contact photo
			if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				String photoName = ResourceStringDecoder.decode(new byte[] {});

				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 1:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 2:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 3:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 4:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
				}

				FileAttachmentType photoAttachment = new FileAttachmentType();

				//photo attributes
				photoAttachment.setIsContactPhoto(true);//photo
				photoAttachment.setContent(contact.getPhoto().getData());//data
				photoAttachment.setContentType(MapiContactPhoto
						.toMimeType(contact.getPhoto().getPhotoImageFormat()));
				photoAttachment.setName(photoName);

				attachmentList.addItem(photoAttachment);
			}

			//other attachments
			if (contact.getAttachments() != null
					&& contact.getAttachments().size() > 0)
			{
				for (Attachment a : contact.getAttachments())
				{
					FileAttachmentType fileAttachment = new FileAttachmentType();

					fileAttachment.setContent(((MemoryStream) a.getStream()).toArray());
					fileAttachment.setName(a.getName());
					fileAttachment.setContentType(a.getContentType().getMediaType());

					attachmentList.addItem(fileAttachment);
				}
			}

			AttachmentType[] attachments = new AttachmentType[attachmentList
					.size()];
			attachmentList.copyTo(attachments);

			//create attachment request
			CreateAttachmentType request = new CreateAttachmentType();

			//set attachments
			request.setAttachments(attachments);

			//object id
			request.setParentItemId(itemId);

			//create attachment response
			CreateAttachmentResponseType createResponse = getService().createAttachment(request);

			if (((ResponseMessageType) createResponse.getResponseMessages()
					.getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringHelper
								.format(ResourceStringDecoder.decode(new byte[] {}),
										new Object[] {
												com.aspose.email.internal.propertyaccess.TypeConverter
														.responseCodeToString(((ResponseMessageType) createResponse
																.getResponseMessages()
																.getItems()
																.get(0))
																.getResponseCode()),
												((ResponseMessageType) createResponse
														.getResponseMessages()
														.getItems().get(0))
														.getMessageText() }));
			}
		}
	}

	/**
	 * Empties folder.
	 * 
	 * @param folderUri
	 *            key or URI of the folder.
	 * @param options
	 *            Specifies what action will be performed in server while
	 *            emptying the folder.
	 */
	@Override
	public void emptyFolder(String folderUri, int options)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(

					"Parameter '{0}' is not specified",
					ResourceStringDecoder.decode(new byte[] {}));
		if (getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersionSpecified()
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(

					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		EmptyFolderType request = new EmptyFolderType();

		//folder to empty
		request.setFolderIds(new BaseFolderIdType[1]);
		request.getFolderIds().add(getFolderId(folderUri));

		// bit 1: delete subfolders
		if ((options & 1) > 0)
			request.setDeleteSubFolders(true);

		// bit 2: hard delete
		request.setDeleteType((options & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

		//send request
		EmptyFolderResponseType response = getService().emptyFolder(request);

		if (response.getResponseMessages() != null
				&& response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0)
		{
			if (((ResponseMessageType) response.getResponseMessages()
					.getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringHelper
								.format(ResourceStringDecoder.decode(new byte[] {}),
										new Object[] {
												com.aspose.email.internal.propertyaccess.TypeConverter
														.responseCodeToString(((ResponseMessageType) response
																.getResponseMessages()
																.getItems()
																.get(0))
																.getResponseCode()),
												((ResponseMessageType) response
														.getResponseMessages()
														.getItems().get(0))
														.getMessageText() }));
			}
		}
	}

	/**
	 * Deletes the specified inbox rule.
	 * 
	 * @param ruleId
	 *            Inbox rule identifier (see {@link InboxRule#getRuleId()}).
	 * @param mailbox
	 *            Mailbox SMTP address.
	 */
	@Override
	public void deleteInboxRule(String ruleId, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(ruleId))
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersionSpecified()
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(

					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));

		UpdateInboxRulesRequestType req = new UpdateInboxRulesRequestType();
		req.setRemoveOutlookRuleBlob(true);

		if (!StringHelper.isNullOrEmpty(mailbox))
			req.setMailboxSmtpAddress(mailbox);

		req.setOperations(new RuleOperationType[1]);
		req.getOperations().add(new DeleteRuleOperationType());
		((DeleteRuleOperationType) req.getOperations().get(0)).setRuleId(ruleId);

		UpdateInboxRulesResponseType resp = getService().updateInboxRules(req);

		String errors = formatRuleErrors(resp);
		if (!StringHelper.isNullOrEmpty(errors))
			throw new ExchangeException(errors);
	}

	/**
	 * Gets an inbox rules of specified mailbox.
	 * 
	 * @param mailbox
	 *            Mailbox SMTP address.
	 * @return An array of {@link InboxRule} objects.
	 */
	@Override
	public InboxRule[] getInboxRules(String mailbox)
	{
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersionSpecified()
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(

					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		GetInboxRulesRequestType req = new GetInboxRulesRequestType();
		if (!StringHelper.isNullOrEmpty(mailbox))
			req.setMailboxSmtpAddress(mailbox);

		GetInboxRulesResponseType resp = getService().getInboxRules(req);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(

					StringHelper
							.format(ResourceStringDecoder
									.decode(new byte[] {}),
									new Object[] {
											com.aspose.email.internal.propertyaccess.TypeConverter
													.responseCodeToString(resp
													.getResponseCode()),
											resp.getMessageText() }));

		if (resp.getInboxRules() == null)
			return new InboxRule[0];

		InboxRule[] retVal = new InboxRule[resp.getInboxRules().size()];
		for (int i = 0; i < retVal.length; i++)
			retVal[i] = toInboxRule(resp.getInboxRules().get(i));

		return retVal;
	}

	/**
	 * Converts inbox rule from service types world.
	 * 
	 * @param ruleType
	 *            Service inbox rule object.
	 * @return {@link InboxRule} object.
	 */
	InboxRule toInboxRule(RuleType ruleType)
	{
		if (ruleType == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		InboxRule retVal = new InboxRule();
		if (ruleType.getActions() != null)
			retVal.setActions(parseRuleActions(ruleType.getActions()));
		if (ruleType.getConditions() != null)
			retVal.setConditions(toRulePredicates(ruleType.getConditions()));

		retVal.setDisplayName(ruleType.getDisplayName());

		if (ruleType.getExceptions() != null)
			retVal.setExceptions(toRulePredicates(ruleType.getExceptions()));

		retVal.setEnabled(ruleType.isIsEnabled());
		retVal.setInError(ruleType.isInErrorSpecified()
				&& ruleType.isIsInError());
		retVal.setNotSupported(ruleType.isNotSupportedSpecified()
				&& ruleType.isIsNotSupported());
		retVal.setPriority(ruleType.getPriority());
		retVal.setRuleId(ruleType.getRuleId());

		return retVal;
	}

	/**
	 * Converts rule predicates from service types world.
	 * 
	 * @param predicatesType
	 *            Service rule predicates object.
	 * @return {@link RulePredicates} object.
	 */
	RulePredicates toRulePredicates(RulePredicatesType predicatesType)
	{
		if (predicatesType == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		RulePredicates predicates = new RulePredicates();
		if (predicatesType.getCategories() != null)
			predicates.getCategories().addRange(predicatesType.getCategoriesA());
		if (predicatesType.getContainsBodyStrings() != null)
			predicates.containsBodyStrings().addRange(predicatesType.getContainsBodyStringsA());
		if (predicatesType.getContainsHeaderStrings() != null)
			predicates.containsHeaderStrings().addRange(predicatesType.getContainsHeaderStringsA());
		if (predicatesType.getContainsRecipientStrings() != null)
			predicates.containsRecipientStrings().addRange(predicatesType.getContainsRecipientStringsA());
		if (predicatesType.getContainsSenderStrings() != null)
			predicates.containsSenderStrings().addRange(predicatesType.getContainsSenderStringsA());
		if (predicatesType.getContainsSubjectOrBodyStrings() != null)
			predicates.containsSubjectOrBodyStrings().addRange(predicatesType.getContainsSubjectOrBodyStringsA());
		if (predicatesType.getContainsSubjectStrings() != null)
			predicates.containsSubjectStrings().addRange(predicatesType.getContainsSubjectStringsA());
		if (predicatesType.getFromConnectedAccounts() != null)
			predicates.getFromConnectedAccounts().addRange(predicatesType.getFromConnectedAccountsA());
		if (predicatesType.getItemClasses() != null)
			predicates.getItemClasses().addRange(predicatesType.getItemClassesA());
		if (predicatesType.getMessageClassifications() != null)
			predicates.getMessageClassifications().addRange(predicatesType.getMessageClassificationsA());

		// -1 means not set
		predicates.setFlaggedForAction(predicatesType.getFlaggedForAction() != null ? 
				toFlaggedForActionFlag(predicatesType.getFlaggedForAction()) : -1);

		if (predicatesType.getFromAddresses() != null)
		{
			for (EmailAddressType addr : predicatesType.getFromAddresses()
					.getAddress())
				predicates.getFromAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
		}

		if (predicatesType.getSentToAddresses() != null)
		{
			for (EmailAddressType addr : predicatesType.getSentToAddresses()
					.getAddress())
				predicates.getSentToAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
		}

		predicates.setImportance(predicatesType.getImportance() != null ?
			toImportanceValue(predicatesType.getImportance()) : -1);

		predicates.setSensitivity(predicatesType.getSensitivity() != null ? 
			toSensitivityValue(predicatesType.getSensitivity()) : -1);

		if (predicatesType.getWithinDateRange() != null)
			predicates.setWithinDateRange(parseDateRange(predicatesType
					.getWithinDateRange()));

		if (predicatesType.getWithinSizeRange() != null)
			predicates.setWithinSizeRange(parseSizeRange(predicatesType
					.getWithinSizeRange()));

		// each specified predicate sets one flag of a pair: the first when true, the second when false
		if (predicatesType.isApprovalRequestSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsApprovalRequest() ? 1
							: 2));
		if (predicatesType.isAutomaticForwardSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsAutomaticForward() ? 4
							: 8));
		if (predicatesType.isAutomaticReplySpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsAutomaticReply() ? 16
							: 32));
		if (predicatesType.isEncryptedSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsEncrypted() ? 64
							: 128));
		if (predicatesType.hasAttachmentsSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isHasAttachments() ? 65536
							: 131072));
		if (predicatesType.isMeetingRequestSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsMeetingRequest() ? 256
							: 512));
		if (predicatesType.isMeetingResponseSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsMeetingResponse() ? 1024
							: 2048));
		if (predicatesType.isNDRSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsNDR() ? 4096
							: 8192));
		if (predicatesType.getNotSentToMeSpecified()
				&& predicatesType.isNotSentToMe())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags() | 0x2000000);
		if (predicatesType.isPermissionControlledSpecified())
			predicates
					.setRulePredicateFlags(predicates
							.getRulePredicateFlags()
							| (predicatesType.isIsPermissionControlled() ? 16384
									: 32768));
		if (predicatesType.isReadReceiptSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsReadReceipt() ? 262144
							: 524288));
		if (predicatesType.getSentCcMeSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isSentCcMe() ? 67108864
							: 134217728));
		if (predicatesType.getSentOnlyToMeSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isSentOnlyToMe() ? 268435456
							: 536870912));
		if (predicatesType.getSentToMeSpecified()
				&& predicatesType.isSentToMe())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags() | 0x1000000);
		if (predicatesType.getSentToOrCcMeSpecified()
				&& predicatesType.isSentToOrCcMe())
			predicates
					.setRulePredicateFlags(predicates
							.getRulePredicateFlags()
							| 0x40000000);
		if (predicatesType.isSignedSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsSigned() ? 1048576
							: 2097152));
		if (predicatesType.isVoicemailSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsVoicemail() ? 4194304
							: 8388608));

		return predicates;
	}

	/**
	 * Converts FlaggedForAction from service types world.
	 * 
	 * @return Integer representation of flagged for action.
	 */
	int toFlaggedForActionFlag(FlaggedForActionType flaggedForAction)
	{
		switch (flaggedForAction)
		{
			case ANY:
				return 0;
			case CALL:
				return 1;
			case DO_NOT_FORWARD:
				return 2;
			case FOLLOW_UP:
				return 3;
			case FORWARD:
				return 5;
			case FYI:
				return 4;
			case NO_RESPONSE_NECESSARY:
				return 6;
			case READ:
				return 7;
			case REPLY:
				return 8;
			case REPLY_TO_ALL:
				return 9;
			case REVIEW:
				return 10;
		}

		throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
	}

	/*
	 * Parses ImportanceChoicesType into integer representation.
	 * 
	 * @param importance ExchangeService ImportanceChoicesType value.
	 * 
	 * @return Integer representation of importance.
	 */
	int toImportanceValue(ImportanceChoicesType importance)
	{
		switch (importance)
		{
			case HIGH:
				return 2;
			case LOW:
				return 0;
			case NORMAL:
				return 1;
		}

		throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
	}

	/*
	 * Parses SensitivityChoicesType into integer representation.
	 * 
	 * @param sensitivity ExchangeService SensitivityChoicesType value.
	 * 
	 * @return Integer representation of sensitivity.
	 */
	int toSensitivityValue(SensitivityChoicesType sensitivity)
	{
		switch (sensitivity)
		{
			case CONFIDENTIAL:
				return 3;
			case NORMAL:
				return 0;
			case PERSONAL:
				return 1;
			case PRIVATE:
				return 2;
		}

		throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
	}

}
