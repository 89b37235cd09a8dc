package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class EwsClientOperations extends EwsClient implements IEWSClient
{


	/** 
	 Initializes a new instance of the [see cref="EwsClientOperations"] class.
	
	 @param serviceUrl URL of the Exchange Web Services.
	 @param credentials Authentication credentials.
	 @param proxy A proxy to be used for HTTP-requests.
	*/
	public EwsClientOperations(String serviceUrl, ICredentials credentials, WebProxy proxy, boolean secureConnectionOnly, String userAgent, ServerVersionInfo serverVersionInfo, CookieJar cookieJar) {
		super(serviceUrl, credentials, proxy, secureConnectionOnly, userAgent, serverVersionInfo, cookieJar);
	}

	/** 
	 Deletes existing attachments.
	
	 @param excessAttachments Identificators of the attachments to delete.
	*/
	@Override
	protected void deleteAttachments(Iterable excessAttachments)
	{
		DeleteAttachmentType request = new DeleteAttachmentType();
		request.setAttachmentIds (new NonEmptyArrayOfRequestAttachmentIdsType());

		for (RequestAttachmentIdType i : (Iterable<RequestAttachmentIdType>) excessAttachments)
		{
		   request.getAttachmentIds().getAttachmentId().add(i);
		}

		if (request.getAttachmentIds() == null || request.getAttachmentIds().getAttachmentId().size() == 0)
		{
		   return;
		}

		DeleteAttachmentResponseType response = getService().deleteAttachment(request);

		if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
		   throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/** 
	 Creates new attachments and modifies contact picture.
	
	 @param contactId Identificator of the contact Attachments refer to.
	 @param contact Contact to be modified.
	*/
	@Override
	protected void createAttachments(ItemIdType contactId, Contact contact)
	{
		if ((contact.getPhoto() != null) && (contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0) || (contact.getAttachments() != null) && (contact.getAttachments().size() > 0))
		{
			List attachments = new List();

			if ((contact.getPhoto() != null) && (contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0))
			{
				String filename = EncodedStrings.decode(new byte[]{});

				// file extension depends on the photo image format
				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 1:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 2:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 3:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 4:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
				}

				FileAttachmentType contactPhoto = new FileAttachmentType();
				contactPhoto.setIsContactPhoto(true);
				contactPhoto.setContent (contact.getPhoto().getData());
				contactPhoto.setContentType (MapiContactPhoto.toMediaType(contact.getPhoto().getPhotoImageFormat()));
				contactPhoto.setName (filename);
				attachments.addItem(contactPhoto);
			}

			if ((contact.getAttachments() != null) && (contact.getAttachments().size() > 0))
			{
				for (Attachment attachment : (Iterable<Attachment>) contact.getAttachments())
				{
					FileAttachmentType fileAttachment = new FileAttachmentType();
					fileAttachment.setContent ( ((MemoryStream) attachment.getStream()).toArray());
					fileAttachment.setName (attachment.getName());
					fileAttachment.setContentType (attachment.getContentType().getMediaType());
					attachments.addItem(fileAttachment);
				}
			}

			AttachmentType[] items = new AttachmentType[attachments.size()];
			attachments.copyTo(items);
			CreateAttachmentType request = new CreateAttachmentType();
			request.setAttachments (items);
			request.setParentItemId (contactId);
			CreateAttachmentResponseType response = getService().createAttachment(request);

			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
	}

	/** 
	 Deletes all items from a folder.
	
	 @param folderId Identificator of the folder.
	 @param flags Delete flags.
	*/
	@Override
	public void emptyFolder(String folderId, int flags)
	{
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {this.getVersionInfo()}));
		}

		EmptyFolderType request = new EmptyFolderType();
		request.setFolderIds(new BaseFolderIdType[1]);
		request.getFolderIds().add(toFolderId(folderId));

		if ((flags & 1) > 0)
		{
			request.setDeleteSubFolders(true);
		}

		request.setDeleteType((flags & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		EmptyFolderResponseType response = getService().emptyFolder(request);

		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
		{
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
	}

	@Override
	public void deleteInboxRule(String ruleId, String mailboxSmtpAddress)
	{
		if (StringHelper.isNullOrEmpty(ruleId))
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {this.getVersionInfo()}));
		}

		UpdateInboxRulesRequestType modifyRule = new UpdateInboxRulesRequestType();
		modifyRule.setRemoveOutlookRuleBlob(true);

		if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress))
		{
			modifyRule.setMailboxSmtpAddress(mailboxSmtpAddress);
		}

		modifyRule.setOperations(new RuleOperationType[1]);
		modifyRule.getOperations().add(new DeleteRuleOperationType());
		((DeleteRuleOperationType) modifyRule.getOperations().get(0)).setRuleId(ruleId);
		String errorsMessage = formatRuleOperationErrors(getService().updateInboxRules(modifyRule));

		if (!StringHelper.isNullOrEmpty(errorsMessage))
		{
			throw new ExchangeException(errorsMessage);
		}
	}

	@Override
	public InboxRule[] getInboxRules(String mailboxSmtpAddress)
	{
		if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {this.getVersionInfo()}));
		}

		GetInboxRulesRequestType getRules = new GetInboxRulesRequestType();

		if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress))
		{
			getRules.setMailboxSmtpAddress(mailboxSmtpAddress);
		}

		GetInboxRulesResponseType response = getService().getInboxRules(getRules);

		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText()}));
		}

		if (response.getInboxRules() == null)
		{
			return new InboxRule[0];
		}

		InboxRule[] inboxRules = new InboxRule[response.getInboxRules().size()];

		for (int i = 0; i < inboxRules.length; i++)
		{
			inboxRules[i] = convertRule(response.getInboxRules().get(i));
		}

		return inboxRules;
	}

	InboxRule convertRule(RuleType rule)
	{
		if (rule == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		InboxRule result = new InboxRule();

		if (rule.getActions() != null)
		{
			result.setActions(toRuleActions(rule.getActions()));
		}

		if (rule.getConditions() != null)
		{
			result.setConditions(convertRulePredicates(rule.getConditions()));
		}

		result.setDisplayName(rule.getDisplayName());

		if (rule.getExceptions() != null)
		{
			result.setExceptions(convertRulePredicates(rule.getExceptions()));
		}

		result.setEnabled(rule.isIsEnabled());
		result.setInError(rule.isInErrorSpecified() && rule.isIsInError());
		result.setNotSupported(rule.isNotSupportedSpecified() && rule.isIsNotSupported());
		result.setPriority(rule.getPriority());
		result.setRuleId(rule.getRuleId());
		return result;
	}

	RulePredicates convertRulePredicates(RulePredicatesType predicates)
	{
		if (predicates == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		RulePredicates result = new RulePredicates();

		if (predicates.getCategories() != null)
		{
			result.getCategories().addRange(predicates.getCategoriesA());
		}

		if (predicates.getContainsBodyStrings() != null)
		{
			result.containsBodyStrings().addRange(predicates.getContainsBodyStringsA());
		}

		if (predicates.getContainsHeaderStrings() != null)
		{
			result.containsHeaderStrings().addRange(predicates.getContainsHeaderStringsA());
		}

		if (predicates.getContainsRecipientStrings() != null)
		{
			result.containsRecipientStrings().addRange(predicates.getContainsRecipientStringsA());
		}

		if (predicates.getContainsSenderStrings() != null)
		{
			result.containsSenderStrings().addRange(predicates.getContainsSenderStringsA());
		}

		if (predicates.getContainsSubjectOrBodyStrings() != null)
		{
			result.containsSubjectOrBodyStrings().addRange(predicates.getContainsSubjectOrBodyStringsA());
		}

		if (predicates.getContainsSubjectStrings() != null)
		{
			result.containsSubjectStrings().addRange(predicates.getContainsSubjectStringsA());
		}

		if (predicates.getFromConnectedAccounts() != null)
		{
			result.getFromConnectedAccounts().addRange(predicates.getFromConnectedAccountsA());
		}

		if (predicates.getItemClasses() != null)
		{
			result.getItemClasses().addRange(predicates.getItemClassesA());
		}

		if (predicates.getMessageClassifications() != null)
		{
			result.getMessageClassifications().addRange(predicates.getMessageClassificationsA());
		}

		result.setFlaggedForAction(predicates.getFlaggedForAction() != null ? toFlaggedForActionValue(predicates.getFlaggedForAction()) : -1);

		if (predicates.getFromAddresses() != null)
		{
			for (EmailAddressType i : (java.util.List<EmailAddressType>) predicates.getFromAddresses().getAddress())
			{
				result.getFromAddresses().addMailAddress(new MailAddress(i.getEmailAddress(), i.getName(), true));
			}
		}

		if (predicates.getSentToAddresses() != null)
		{
			for (EmailAddressType i : (java.util.List<EmailAddressType>) predicates.getSentToAddresses().getAddress())
			{
				result.getSentToAddresses().addMailAddress(new MailAddress(i.getEmailAddress(), i.getName(), true));
			}
		}

		result.setImportance(predicates.getImportance() != null ? toImportanceValue(predicates.getImportance()) : -1);
		result.setSensitivity(predicates.getSensitivity() != null ? toSensitivityValue(predicates.getSensitivity()) : -1);

		if (predicates.getWithinDateRange() != null)
		{
			result.setWithinDateRange(toDateRange(predicates.getWithinDateRange()));
		}

		if (predicates.getWithinSizeRange() != null)
		{
			result.setWithinSizeRange(toSizeRange(predicates.getWithinSizeRange()));
		}

		if (predicates.isApprovalRequestSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsApprovalRequest() ? 0x1 : 0x2));
		}

		if (predicates.isAutomaticForwardSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsAutomaticForward() ? 0x4 : 0x8));
		}

		if (predicates.isAutomaticReplySpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsAutomaticReply() ? 0x10 : 0x20));
		}

		if (predicates.isEncryptedSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsEncrypted() ? 0x40 : 0x80));
		}

		if (predicates.hasAttachmentsSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isHasAttachments() ? 0x10000 : 0x20000));
		}

		if (predicates.isMeetingRequestSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsMeetingRequest() ? 0x100 : 0x200));
		}

		if (predicates.isMeetingResponseSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsMeetingResponse() ? 0x400 : 0x800));
		}

		if (predicates.isNDRSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsNDR() ? 0x1000 : 0x2000));
		}

		if (predicates.getNotSentToMeSpecified() && predicates.isNotSentToMe())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | 33554432);
		}

		if (predicates.isPermissionControlledSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsPermissionControlled() ? 0x4000 : 0x8000));
		}

		if (predicates.isReadReceiptSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsReadReceipt() ? 0x40000 : 0x80000));
		}

		if (predicates.getSentCcMeSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isSentCcMe() ? 0x4000000 : 0x8000000));
		}

		if (predicates.getSentOnlyToMeSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isSentOnlyToMe() ? 0x10000000 : 0x20000000));
		}

		if (predicates.getSentToMeSpecified() && predicates.isSentToMe())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | 16777216);
		}

		if (predicates.getSentToOrCcMeSpecified() && predicates.isSentToOrCcMe())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | 1073741824);
		}

		if (predicates.isSignedSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsSigned() ? 0x100000 : 0x200000));
		}

		if (predicates.isVoicemailSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsVoicemail() ? 0x400000 : 0x800000));
		}

		return result;
	}

}
