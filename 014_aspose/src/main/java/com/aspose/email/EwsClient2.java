package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class EwsClient2 extends EwsItemClient implements IEWSClient
{
	public EwsClient2(String serverUrl, com.aspose.email.system.ICredentials credential, com.aspose.email.system.WebProxy proxy,
	                  boolean useThumbprint, String thumbprint, ServerVersionInfo versionInfo)
	{
		super(serverUrl, credential, proxy, useThumbprint, thumbprint, versionInfo);
	}

	@Override
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
	{
		// prepare soap message
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType();

		request.setAttachmentIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType());

		for(RequestAttachmentIdType itemId : attachmentIds) 
		{
			request.getAttachmentIds()
				.getAttachmentId().add(itemId);
		}
		
		if (request.getAttachmentIds() == null 
				|| request.getAttachmentIds().getAttachmentId().size() == 0)
		{
			return;
		}

		DeleteAttachmentResponseType response = getServiceBinding().deleteAttachment(request);
		if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), 
						DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	@Override
	protected void addContactAttachments(ItemIdType id, Contact contact)
	{
		if (!(contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			&& !(contact.getAttachments() != null && contact.getAttachments().size() > 0))
		{
			return;
		}

		List<AttachmentType> attachments = new List<AttachmentType>();

		if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
		{
			String name = ResourceStringReader.decode(new byte[] {});
			// append the file extension matching the photo format
			switch(contact.getPhoto().getPhotoImageFormat())
			{
			case 0:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 1:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 2:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 3:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 4:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 5:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			}
			FileAttachmentType fileAttachment = new FileAttachmentType();
			fileAttachment.setIsContactPhoto(true);
			fileAttachment.setContent(contact.getPhoto().getData());
			fileAttachment.setContentType(MapiContactPhoto.formatToMimeType(contact.getPhoto().getPhotoImageFormat()));
			fileAttachment.setName(name);

			attachments.addItem(fileAttachment);
		}

		if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
		{
			for(Attachment tempVar : contact.getAttachments())
			{
				FileAttachmentType fileAttachment = new FileAttachmentType();
				fileAttachment.setContent(((MemoryStream)tempVar.getDataStream()).toArray());
				fileAttachment.setName(tempVar.getName());
				fileAttachment.setContentType(tempVar.getContentType().getMediaType());

				attachments.addItem(fileAttachment);
			}

		}

		AttachmentType[] temp0 = new AttachmentType[attachments.size()];
		attachments.copyTo(temp0);
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType();
		request.setAttachments(temp0);
		request.setParentItemId(id);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType response = 
			getServiceBinding().createAttachment(request);

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), 
						((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

	}

	@Override
	public void emptyFolder(String folderUri, int emptyFolderOptions)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", 
					ResourceStringReader.decode(new byte[] {}));
		}
		if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
			&& getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[] {getVersionInfo()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType();
		request.setFolderIds(new BaseFolderIdType[1]);
		request.getFolderIds().add(toFolderId(folderUri));

		if ((emptyFolderOptions & 1) > 0)
		{
			request.setDeleteSubFolders(true);
		}

		request.setDeleteType((emptyFolderOptions & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType response = 
			getServiceBinding().emptyFolder(request);

		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages()
			.getItems()
			.size() > 0 && ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), 
						((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

	}

	@Override
	public void deleteInboxRule(String ruleId, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(ruleId))
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}
		if (getServerVersion() != null &&
			getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
			&& getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[] {getVersionInfo()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType();

		request.setRemoveOutlookRuleBlob(true);
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailboxSmtpAddress(mailbox);
		}

		request.setOperations(new RuleOperationType[1]);
		request.getOperations().add(new DeleteRuleOperationType());
		DeleteRuleOperationType _deleteOperation = (DeleteRuleOperationType)request.getOperations().get(0);
		_deleteOperation.setRuleId(ruleId);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType response = 
			getServiceBinding().updateInboxRules(request);
		String error = getUpdateInboxRulesError(response);

		if (!StringHelper.isNullOrEmpty(error))
		{
			throw new ExchangeException(error);
		}

	}

	@Override
	public InboxRule[] getInboxRules(String mailbox)
	{
		if (getServerVersion() != null &&
			getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
			&& getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[] {getVersionInfo()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailboxSmtpAddress(mailbox);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType response = 
			getServiceBinding().getInboxRules(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(response.getResponseCode()), response.getMessageText()}));
		}

		if (response.getInboxRules() == null)
		{
			return new InboxRule[0];
		}

		InboxRule[] retVal = new InboxRule[response.getInboxRules().size()];
		for(int i = 0; i < retVal.length; i++)
		{
			retVal[i] = toInboxRule(response.getInboxRules().get(i));
		}

		return retVal;
	}

	InboxRule toInboxRule(RuleType ruleBlob)
	{
		if (ruleBlob == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		InboxRule rule = new InboxRule();
		if (ruleBlob.getActions() != null)
		{
			rule.setActions(readRuleActions(ruleBlob.getActions()));
		}

		if (ruleBlob.getConditions() != null)
		{
			rule.setConditions(toRulePredicates(ruleBlob.getConditions()));
		}

		rule.setDisplayName(ruleBlob.getDisplayName());
		if (ruleBlob.getExceptions() != null)
		{
			rule.setExceptions(toRulePredicates(ruleBlob.getExceptions()));
		}

		rule.setEnabled(ruleBlob.isIsEnabled());
		rule.setInError(ruleBlob.isInErrorSpecified() && ruleBlob.isIsInError());
		rule.setNotSupported(ruleBlob.isNotSupportedSpecified() && ruleBlob.isIsNotSupported());
		rule.setPriority(ruleBlob.getPriority());
		rule.setRuleId(ruleBlob.getRuleId());

		return rule;
	}
	RulePredicates toRulePredicates(RulePredicatesType predicatesBlob)
	{
		if (predicatesBlob == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		RulePredicates predicates = new RulePredicates();

		if (predicatesBlob.getCategories() != null)
		{
			predicates.getCategories().addRange(predicatesBlob.getCategoriesA());
		}
		if (predicatesBlob.getContainsBodyStrings() != null)
		{
			predicates.containsBodyStrings().addRange(predicatesBlob.getContainsBodyStringsA());
		}
		if (predicatesBlob.getContainsHeaderStrings() != null)
		{
			predicates.containsHeaderStrings().addRange(predicatesBlob.getContainsHeaderStringsA());
		}
		if (predicatesBlob.getContainsRecipientStrings() != null)
		{
			predicates.containsRecipientStrings().addRange(predicatesBlob.getContainsRecipientStringsA());
		}
		if (predicatesBlob.getContainsSenderStrings() != null)
		{
			predicates.containsSenderStrings().addRange(predicatesBlob.getContainsSenderStringsA());
		}
		if (predicatesBlob.getContainsSubjectOrBodyStrings() != null)
		{
			predicates.containsSubjectOrBodyStrings().addRange(predicatesBlob.getContainsSubjectOrBodyStringsA());
		}
		if (predicatesBlob.getContainsSubjectStrings() != null)
		{
			predicates.containsSubjectStrings().addRange(predicatesBlob.getContainsSubjectStringsA());
		}
		if (predicatesBlob.getFromConnectedAccounts() != null)
		{
			predicates.getFromConnectedAccounts().addRange(predicatesBlob.getFromConnectedAccountsA());
		}
		if (predicatesBlob.getItemClasses() != null)
		{
			predicates.getItemClasses().addRange(predicatesBlob.getItemClassesA());
		}
		if (predicatesBlob.getMessageClassifications() != null)
		{
			predicates.getMessageClassifications().addRange(predicatesBlob.getMessageClassificationsA());
		}

		predicates.setFlaggedForAction(predicatesBlob.getFlaggedForAction() != null ? 
					getFlaggedForActionValue(predicatesBlob.getFlaggedForAction()) : -1);

		if (predicatesBlob.getFromAddresses() != null)
		{
			for (EmailAddressType address : predicatesBlob.getFromAddresses().getAddress())
			{
				predicates.getFromAddresses().addMailAddress(
					new MailAddress(address.getEmailAddress(), address.getName(), true));
			}
		}

		if (predicatesBlob.getSentToAddresses() != null)
		{
			for (EmailAddressType address : predicatesBlob.getSentToAddresses().getAddress())
			{
				predicates.getSentToAddresses().addMailAddress(
					new MailAddress(address.getEmailAddress(), address.getName(), true));
			}
		}

		predicates.setImportance(predicatesBlob.getImportance() != null ? getImportanceValue(predicatesBlob.getImportance()) : -1);
		predicates.setSensitivity(predicatesBlob.getSensitivity() != null ? getSensitivityValue(predicatesBlob.getSensitivity()) : -1);

		if (predicatesBlob.getWithinDateRange() != null)
		{
			predicates.setWithinDateRange(readDateRange(predicatesBlob.getWithinDateRange()));
		}
		if (predicatesBlob.getWithinSizeRange() != null)
		{
			predicates.setWithinSizeRange(readSizeRange(predicatesBlob.getWithinSizeRange()));
		}

		if (predicatesBlob.isApprovalRequestSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsApprovalRequest().booleanValue() ? 1 : 2));
		}
		if (predicatesBlob.isAutomaticForwardSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsAutomaticForward().booleanValue() ? 4 : 8));
		}
		if (predicatesBlob.isAutomaticReplySpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsAutomaticReply().booleanValue() ? 16 : 32));
		}
		if (predicatesBlob.isEncryptedSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsEncrypted().booleanValue() ? 64 : 128));
		}
		if (predicatesBlob.hasAttachmentsSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isHasAttachments().booleanValue() ? 65536 : 131072));
		}
		if (predicatesBlob.isMeetingRequestSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsMeetingRequest().booleanValue() ? 256 : 512));
		}
		if (predicatesBlob.isMeetingResponseSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsMeetingResponse().booleanValue() ? 1024 : 2048));
		}
		if (predicatesBlob.isNDRSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsNDR().booleanValue() ? 4096 : 8192));
		}
		if (predicatesBlob.getNotSentToMeSpecified() && predicatesBlob.isNotSentToMe())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 33554432);
		}
		if (predicatesBlob.isPermissionControlledSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsPermissionControlled().booleanValue() ? 16384 : 32768));
		}
		if (predicatesBlob.isReadReceiptSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsReadReceipt().booleanValue() ? 262144 : 524288));
		}
		if (predicatesBlob.getSentCcMeSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isSentCcMe().booleanValue() ? 67108864 : 134217728));
		}
		if (predicatesBlob.getSentOnlyToMeSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isSentOnlyToMe().booleanValue() ? 268435456 : 536870912));
		}
		if (predicatesBlob.getSentToMeSpecified() && predicatesBlob.isSentToMe())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 16777216);
		}
		if (predicatesBlob.getSentToOrCcMeSpecified() && predicatesBlob.isSentToOrCcMe())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1073741824);
		}
		if (predicatesBlob.isSignedSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsSigned().booleanValue() ? 1048576 : 2097152));
		}
		if (predicatesBlob.isVoicemailSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsVoicemail().booleanValue() ? 4194304 : 8388608));
		}

		return predicates;
	}

	int getFlaggedForActionValue(FlaggedForActionType flaggedForAction)
	{
		switch(flaggedForAction)
		{
		case ANY:
			return 0;
		case CALL:
			return 1;
		case DO_NOT_FORWARD:
			return 2;
		case FOLLOW_UP:
			return 3;
		case FYI:
			return 4;
		case FORWARD:
			return 5;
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
		default:
			throw new IllegalArgumentException(ResourceStringReader.decode(new byte[] {}));
		}

	}

	int getImportanceValue(ImportanceChoicesType importance)
	{
		switch(importance)
		{
		case LOW:
			return 0;
		case NORMAL:
			return 1;
		case HIGH:
			return 2;
		default:
			throw new IllegalArgumentException(ResourceStringReader.decode(new byte[] {}));
		}

	}

	int getSensitivityValue(SensitivityChoicesType sensitivity)
	{
		switch(sensitivity)
		{
		case NORMAL:
			return 0;
		case PERSONAL:
			return 1;
		case PRIVATE:
			return 2;
		case CONFIDENTIAL:
			return 3;
		default:
			throw new IllegalArgumentException(ResourceStringReader.decode(new byte[] {}));
		}

	}
}
