package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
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

/// <summary>
/// Represents the client for MS Exchange Web Service.
/// 
/// </summary>
class EwsClient2 extends EwsClient implements IEWSClient {

	/// <summary>
	/// Initializes a new instance of the class.
	/// 
	/// </summary>
	public EwsClient2(String dnsName, ICredentials credentials,
			WebProxy proxy, boolean keepAlive, String dataPath,
			ServerVersionInfo serverInfo) {
		super(dnsName, credentials, proxy, keepAlive, dataPath, serverInfo);
	}

	/**
	 * Deletes attachments
	 * 
	 * @param ids
	 *            The list of attachments to delete.
	 */
	@Override
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> ids) {
		DeleteAttachmentType request = new DeleteAttachmentType();
		request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
		for (RequestAttachmentIdType id : ids) {
			request.getAttachmentIds().getAttachmentId().add(id);
		}
		if (request.getAttachmentIds() == null
				|| request.getAttachmentIds().getAttachmentId().size() == 0) {
			return;
		}
		DeleteAttachmentResponseType response = getService()
				.invoke(request);
		if (DateTimeConverter.getResponseMessage(response, 0)
				.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper
											.toName(DateTimeConverter
													.getResponseMessage(
															response, 0)
													.getResponseCode()),
									DateTimeConverter
											.getResponseMessage(response, 0)
											.getMessageText()}));
		}
		return;
	}

	/**
	 * Adds contact photo and attachments
	 * 
	 * @param contactInfo
	 *            The contact info
	 */
	@Override
	protected void addContactAttachments(ItemIdType response,
			Contact contactInfo) {
		if (!(contactInfo.getPhoto() != null
				&& contactInfo.getPhoto().getData() != null
				&& contactInfo.getPhoto().getData().length > 0)
				&& (contactInfo.getAttachments() == null || contactInfo
						.getAttachments().size() <= 0)) {
			return;
		}

		List<AttachmentType> attachments = new List<AttachmentType>();
		if (contactInfo.getPhoto() != null
				&& contactInfo.getPhoto().getData() != null
				&& contactInfo.getPhoto().getData().length > 0) {
			// Photo attachment name, suffixed by image format
			String attachmentName = EncodedStrings.decode(new byte[]{});
			switch (contactInfo.getPhoto().getPhotoImageFormat()) {
			case 0:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 1:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 2:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 3:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 4:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			}
			FileAttachmentType att = new FileAttachmentType();
			att.setIsContactPhoto(true);
			att.setContent(contactInfo.getPhoto().getData());
			att.setContentType(MapiContactPhoto.getMimeType(contactInfo
					.getPhoto().getPhotoImageFormat()));
			att.setName(attachmentName);
			attachments.addItem(att);
		}
		if (contactInfo.getAttachments() != null
				&& contactInfo.getAttachments().size() > 0) {
			for (Attachment attachment : contactInfo.getAttachments()) {
				FileAttachmentType fileAtt = new FileAttachmentType();
				fileAtt.setContent(((MemoryStream) attachment.getStream())
						.toArray());
				fileAtt.setName(attachment.getName());
				fileAtt.setContentType(attachment.getContentType()
						.getMediaType());
				attachments.addItem(fileAtt);
			}
		}

		AttachmentType[] attArray = new AttachmentType[attachments.size()];
		attachments.copyTo(attArray);
		CreateAttachmentType request = new CreateAttachmentType();
		request.setAttachments(attArray);
		request.setParentItemId(response);
		CreateAttachmentResponseType attResponse = getService()
				.invoke(request);
		if (((ResponseMessageType) attResponse.getResponseMessages().getItems()
				.get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper
											.toName(((ResponseMessageType) attResponse
													.getResponseMessages()
													.getItems().get(0))
													.getResponseCode()),
									((ResponseMessageType) attResponse
											.getResponseMessages().getItems()
											.get(0)).getMessageText()}));
		}
	}

	/**
	 * Empties a folder.
	 *
	 * @param folderUri
	 *            Specifies an folder URI from which to empty.
	 * @param options
	 *            Specifies empty folder options.
	 */
	@Override
	public void emptyFolder(String folderUri, int options) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new com.aspose.email.AsposeArgumentException(
					"Parameter '{0}' is not specified",
					EncodedStrings.decode(new byte[]{}));
		}

		// Requires Exchange 2010 SP1 (14.1) or later
		if (getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion().intValue() <= 14
				&& (getServerVersion().getMinorVersionSpecified() && getServerVersion()
						.getMinorVersion().intValue() < 1))
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[]{getVersionInfo()}));

		EmptyFolderType request = new EmptyFolderType();
		request.setFolderIds(new BaseFolderIdType[1]);
		request.getFolderIds().add(toBaseFolderId(folderUri));

		if ((options & 1) > 0)
			request.setDeleteSubFolders(true);

		request.setDeleteType(((options & 2) > 0) ? DisposalType.HARD_DELETE
				: DisposalType.MOVE_TO_DELETED_ITEMS);

		EmptyFolderResponseType response = getService()
				.invoke(request);

		if (response.getResponseMessages() == null
				|| response.getResponseMessages().getItems() == null
				|| response.getResponseMessages().getItems().size() <= 0)
			return;

		if (((ResponseMessageType) response.getResponseMessages().getItems()
				.get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper
											.toName(((ResponseMessageType) response
													.getResponseMessages()
													.getItems().get(0))
													.getResponseCode()),
									((ResponseMessageType) response
											.getResponseMessages().getItems()
											.get(0)).getMessageText()}));
		}
	}

	/**
	 * Deletes a inbox rule.
	 *
	 * @param ruleId
	 *            Specifies the rule ID to delete.
	 * @param mailbox
	 *            Specifies user mailbox.
	 */
	@Override
	public void deleteInboxRule(String ruleId, String mailbox) {
		if (StringHelper.isNullOrEmpty(ruleId))
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// Requires Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion().intValue() <= 14
				&& (getServerVersion().getMinorVersionSpecified() && getServerVersion()
						.getMinorVersion().intValue() < 1)) {
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[]{getVersionInfo()}));
		}

		// Build request
		UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
		request.setRemoveOutlookRuleBlob(true);
		if (!StringHelper.isNullOrEmpty(mailbox))
			request.setMailboxSmtpAddress(mailbox);

		request.setOperations(new RuleOperationType[1]);
		request.getOperations().add(new DeleteRuleOperationType());
		((DeleteRuleOperationType) request.getOperations().get(0))
				.setRuleId(ruleId);

		// Send request and parse response
		String errors = buildRuleErrorsMessage(getService().invoke(request));
		if (!StringHelper.isNullOrEmpty(errors)) {
			throw new ExchangeException(errors);
		}
	}

	/**
	 * Gets inbox rules.
	 *
	 * @param mailbox
	 *            The user mailbox.
	 */
	@Override
	public InboxRule[] getInboxRules(String mailbox) {
		// Requires Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion().intValue() <= 14
				&& (getServerVersion().getMinorVersionSpecified() && getServerVersion()
						.getMinorVersion().intValue() < 1))
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[]{getVersionInfo()}));

		// Build request
		GetInboxRulesRequestType request = new GetInboxRulesRequestType();
		if (!StringHelper.isNullOrEmpty(mailbox))
			request.setMailboxSmtpAddress(mailbox);

		// Send and get response
		GetInboxRulesResponseType response = getService()
				.invoke(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper.toName(response.getResponseCode()),
									response.getMessageText()}));
		}

		// Parse response
		if (response.getInboxRules() == null)
			return new InboxRule[] {};
		InboxRule[] rules = new InboxRule[response.getInboxRules().size()];
		for (int i = 0; i < rules.length; i++)
			rules[i] = toInboxRule(response.getInboxRules().get(i));
		return rules;
	}

	/**
	 * Converts service RuleType object into client InboxRule object.
	 *
	 */
	InboxRule toInboxRule(RuleType ruleVal) {
		if (ruleVal == null) {
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		if (ruleVal.getActions() != null)
			rule.setActions(toRuleActions(ruleVal.getActions()));
		if (ruleVal.getConditions() != null)
			rule.setConditions(toRulePredicates(ruleVal.getConditions()));
		rule.setDisplayName(ruleVal.getDisplayName());
		if (ruleVal.getExceptions() != null)
			rule.setExceptions(toRulePredicates(ruleVal.getExceptions()));
		rule.setEnabled(ruleVal.isIsEnabled());
		rule.setInError(ruleVal.isInErrorSpecified() && ruleVal.isIsInError());
		rule.setNotSupported(ruleVal.isNotSupportedSpecified()
				&& ruleVal.isIsNotSupported());
		rule.setPriority(ruleVal.getPriority());
		rule.setRuleId(ruleVal.getRuleId());
		return rule;
	}

	/**
	 * Converts service RulePredicatesType object into client RulePredicates object.
	 *
	 */
	RulePredicates toRulePredicates(RulePredicatesType predicateVal) {
		if (predicateVal == null) {
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		RulePredicates pred = new RulePredicates();
		if (predicateVal.getCategories() != null)
			pred.getCategories().addRange(
					predicateVal.getCategoriesA());
		if (predicateVal.getContainsBodyStrings() != null)
			pred.containsBodyStrings().addRange(
					predicateVal.getContainsBodyStringsA());
		if (predicateVal.getContainsHeaderStrings() != null)
			pred.containsHeaderStrings().addRange(
					predicateVal.getContainsHeaderStringsA());
		if (predicateVal.getContainsRecipientStrings() != null)
			pred.containsRecipientStrings().addRange(
					predicateVal.getContainsRecipientStringsA());
		if (predicateVal.getContainsSenderStrings() != null)
			pred.containsSenderStrings().addRange(
					predicateVal.getContainsSenderStringsA());
		if (predicateVal.getContainsSubjectOrBodyStrings() != null)
			pred.containsSubjectOrBodyStrings().addRange(
					predicateVal.getContainsSubjectOrBodyStringsA());
		if (predicateVal.getContainsSubjectStrings() != null)
			pred.containsSubjectStrings().addRange(
					predicateVal.getContainsSubjectStringsA());
		if (predicateVal.getFromConnectedAccounts() != null)
			pred.getFromConnectedAccounts().addRange(
					predicateVal.getFromConnectedAccountsA());
		if (predicateVal.getItemClasses() != null)
			pred.getItemClasses().addRange(
					predicateVal.getItemClassesA());
		if (predicateVal.getMessageClassifications() != null)
			pred.getMessageClassifications().addRange(
					predicateVal.getMessageClassificationsA());
		pred.setFlaggedForAction((predicateVal.getFlaggedForAction() != null) ? getFlaggedForActionValue(predicateVal
				.getFlaggedForAction()) : -1);
		if (predicateVal.getFromAddresses() != null) {
			for (EmailAddressType addr : predicateVal.getFromAddresses()
					.getAddress()) {
				pred.getFromAddresses().addMailAddress(
						new MailAddress(addr.getEmailAddress(), addr.getName(),
								true));
			}
		}
		if (predicateVal.getSentToAddresses() != null) {
			for (EmailAddressType addr : predicateVal.getSentToAddresses()
					.getAddress()) {
				pred.getSentToAddresses().addMailAddress(
						new MailAddress(addr.getEmailAddress(), addr.getName(),
								true));
			}
		}
		pred.setImportance((predicateVal.getImportance() != null) ? getImportanceValue(predicateVal
				.getImportance()) : -1);
		pred.setSensitivity((predicateVal.getSensitivity() != null) ? getSensitivityValue(predicateVal
				.getSensitivity()) : -1);
		if (predicateVal.getWithinDateRange() != null) {
			pred.setWithinDateRange(toDateRange(predicateVal
					.getWithinDateRange()));
		}
		if (predicateVal.getWithinSizeRange() != null) {
			pred.setWithinSizeRange(toSizeRange(predicateVal
					.getWithinSizeRange()));
		}
		if (predicateVal.isApprovalRequestSpecified())
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsApprovalRequest() ? 1
							: 2));
		if (predicateVal.isAutomaticForwardSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsAutomaticForward() ? 4
							: 8));
		}
		if (predicateVal.isAutomaticReplySpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsAutomaticReply() ? 16
							: 32));
		}
		if (predicateVal.isEncryptedSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsEncrypted() ? 64
							: 128));
		}
		if (predicateVal.hasAttachmentsSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isHasAttachments() ? 65536
							: 131072));
		}
		if (predicateVal.isMeetingRequestSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsMeetingRequest() ? 256
							: 512));
		}
		if (predicateVal.isMeetingResponseSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsMeetingResponse() ? 1024
							: 2048));
		}
		if (predicateVal.isNDRSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsNDR() ? 4096
							: 8192));
		}
		if (predicateVal.getNotSentToMeSpecified()
				&& predicateVal.isNotSentToMe()) {
			pred.setRulePredicateFlags(pred.getRulePredicateFlags()
					| 0x2000000);
		}
		if (predicateVal.isPermissionControlledSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsPermissionControlled() ? 16384
							: 32768));
		}
		if (predicateVal.isReadReceiptSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsReadReceipt() ? 262144
							: 524288));
		}
		if (predicateVal.getSentCcMeSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isSentCcMe() ? 67108864
							: 134217728));
		}
		if (predicateVal.getSentOnlyToMeSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isSentOnlyToMe() ? 268435456
							: 536870912));
		}
		if (predicateVal.getSentToMeSpecified() && predicateVal.isSentToMe()) {
			pred.setRulePredicateFlags(pred.getRulePredicateFlags()
					| 0x1000000);
		}
		if (predicateVal.getSentToOrCcMeSpecified()
				&& predicateVal.isSentToOrCcMe()) {
			pred.setRulePredicateFlags(pred.getRulePredicateFlags()
					| 0x40000000);
		}

		if (predicateVal.isSignedSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsSigned() ? 1048576
							: 2097152));
		}
		if (predicateVal.isVoicemailSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsVoicemail() ? 4194304
							: 8388608));
		}
		return pred;
	}

	int getFlaggedForActionValue(FlaggedForActionType value) {
		switch (value) {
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
		throw new IllegalArgumentException(
				EncodedStrings.decode(new byte[]{}));
	}

	int getImportanceValue(ImportanceChoicesType value) {
		switch (value) {
		case HIGH:
			return 2;
		case LOW:
			return 0;
		case NORMAL:
			return 1;
		}
		throw new IllegalArgumentException(
				EncodedStrings.decode(new byte[]{}));
	}

	int getSensitivityValue(SensitivityChoicesType value) {
		switch (value) {
		case CONFIDENTIAL:
			return 3;
		case NORMAL:
			return 0;
		case PERSONAL:
			return 1;
		case PRIVATE:
			return 2;
		}
		throw new IllegalArgumentException(
				EncodedStrings.decode(new byte[]{}));
	}
}
