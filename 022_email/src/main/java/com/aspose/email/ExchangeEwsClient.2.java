package com.aspose.email;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;

class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient {    
	SizeRange fromSizeRange(RulePredicateSizeRangeType value) {
		if (value == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		SizeRange result = new SizeRange();
		if (value.getMaximumSizeSpecified()) {
			result.setMaximumSize(value.getMaximumSize());
		}
		if (value.getMinimumSizeSpecified()) {
			result.setMinimumSize(value.getMinimumSize());
		}
		return result;
	}
	DateRange fromDateRange(RulePredicateDateRangeType value) {
		if (value == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		DateRange result = new DateRange();
		if (value.getStartDateTimeSpecified()) {
			result.setRangeStart(DateConverter.toDateTime(value.getStartDateTime()));
		}
		if (value.getEndDateTimeSpecified()) {
			result.setRangeEnd(DateConverter.toDateTime(value.getEndDateTime()));
		}
		return result;
	}
	RuleActions toRuleActions(RuleActionsType value) {
		if (value == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		RuleActions result = new RuleActions();
		if (value.getAssignCategories() != null) {
			result.getAssignCategories().addRange(value.getAssignCategoriesA());
		}
		if (value.getCopyToFolder() != null) {
			if (value.getCopyToFolder().getFolderId() != null) {
				result.setCopyToFolder(toFolderUri(value.getCopyToFolder().getFolderId()));
			}
			if (value.getCopyToFolder().getDistinguishedFolderId() != null) {
				result.setCopyToFolder(value.getCopyToFolder().getDistinguishedFolderId().getId().value());
			}
		}
		result.setDelete(value.getDeleteSpecified() && value.isDelete());
		if (value.getForwardAsAttachmentToRecipients() != null) {
			for (EmailAddressType recipient : value.getForwardAsAttachmentToRecipients().getAddress()) {
				result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		if (value.getForwardToRecipients() != null) {
			for (EmailAddressType recipient : value.getForwardToRecipients().getAddress()) {
				result.getForwardToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		if (value.getRedirectToRecipients() != null) {
			for (EmailAddressType recipient : value.getRedirectToRecipients().getAddress()) {
				result.getRedirectToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		if (value.getSendSMSAlertToRecipients() != null) {
			for (EmailAddressType recipient : value.getSendSMSAlertToRecipients().getAddress()) {
				result.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		result.setMarkAsRead(value.getMarkAsReadSpecified() && value.isMarkAsRead());
		result.setMarkImportance(value.getMarkImportance() != null ? importanceToInt(value.getMarkImportance()) : -1);
		if (value.getMoveToFolder() != null) {
			if (value.getMoveToFolder().getFolderId() != null) {
				result.setMoveToFolder(toFolderUri(value.getMoveToFolder().getFolderId()));
			}
			if (value.getMoveToFolder().getDistinguishedFolderId() != null) {
				result.setMoveToFolder(value.getMoveToFolder().getDistinguishedFolderId().getId().value());
			}
		}
		result.setPermanentDelete(value.getPermanentDeleteSpecified() && value.isPermanentDelete());
		if (value.getServerReplyWithMessage() != null) {
			result.setServerReplyWithMessage(value.getServerReplyWithMessage().getId());
		}
		result.setStopProcessingRules(value.getStopProcessingRulesSpecified() && value.isStopProcessingRules());
		return result;
	}
	@Override
	public void createInboxRule(InboxRule rule, String mailboxAddress) 	{
		if (rule == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
        if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersionSpecified()) && (getServerVersionInfo().getMajorVersion() <= 14) 
        	&& (getServerVersionInfo().getMinorVersionSpecified()) && (getServerVersionInfo().getMinorVersion() < 1))
        {
            throw new ExchangeException(StringUtil.format(
            	"This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
            		new Object[]{getVersionInfo()}));
        }
        String errorText = formatRuleErrors(getService().updateInboxRules(buildCreateRuleRequest(mailboxAddress, rule)));
        if (!StringUtil.isNullOrEmpty(errorText)) {
        	throw new ExchangeException(errorText);
        }
	}
	UpdateInboxRulesRequestType buildCreateRuleRequest(String senderAddress, InboxRule rule) {
		UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
		request.setRemoveOutlookRuleBlob(true);
		if (!StringUtil.isNullOrEmpty(senderAddress)) {
			request.setMailboxSmtpAddress(senderAddress);
		}
		request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new CreateRuleOperationType());
		((CreateRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
		return request;
	}
	@Override
	public void updateInboxRule(InboxRule rule, String mailboxAddress) 	{
		if (rule == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersionSpecified()) && (getServerVersionInfo().getMajorVersion() <= 14) && (getServerVersionInfo().getMinorVersionSpecified()) && (getServerVersionInfo().getMinorVersion() < 1))
        {
            throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }
        String errorText = formatRuleErrors(getService().updateInboxRules(buildSetRuleRequest(mailboxAddress, rule)));
        if (!StringUtil.isNullOrEmpty(errorText)) {
        	throw new ExchangeException(errorText);
        }
	}
	UpdateInboxRulesRequestType buildSetRuleRequest(String senderAddress, InboxRule rule) {
		UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
		request.setRemoveOutlookRuleBlob(true);
		if (!StringUtil.isNullOrEmpty(senderAddress)) {
			request.setMailboxSmtpAddress(senderAddress);
		}
		request.setOperations(new RuleOperationType[1]);
		request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
		return request;
	}
	RuleType toRuleType(InboxRule rule) {
		RuleType result = new RuleType();
		if (rule.getActions() != null) {
			result.setActions(toRuleActionsType(rule.getActions()));
		}
		if (rule.getConditions() != null) {
			result.setConditions(toRulePredicatesType(rule.getConditions()));
		}
		if (!StringUtil.isNullOrEmpty(rule.getDisplayName())) {
			result.setDisplayName(rule.getDisplayName());
		}
		if (rule.getExceptions() != null) {
			result.setExceptions(toRulePredicatesType(rule.getExceptions()));
		}
		result.setIsEnabled(rule.isEnabled());
		result.setPriority(rule.getPriority());
		result.setRuleId(rule.getRuleId());
		return result;
	}
	RulePredicatesType toRulePredicatesType(RulePredicates predicates) {
		RulePredicatesType result = new RulePredicatesType();
		if (predicates.getCategories() != null && predicates.getCategories().size() > 0) {
			result.setCategories(new ArrayOfStringsType());
			for (String item : predicates.getCategories()) {
				result.getCategories().getString().add(item);
			}
		}
		if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0) {
			result.setContainsBodyStrings(new ArrayOfStringsType());
			for (String item : predicates.containsBodyStrings()) {
				result.getContainsBodyStrings().getString().add(item);
			}
		}
		if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0) {
			result.setContainsHeaderStrings(new ArrayOfStringsType());
			for (String item : predicates.containsHeaderStrings()) {
				result.getContainsHeaderStrings().getString().add(item);
			}
		}
		if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0) {
			result.setContainsRecipientStrings(new ArrayOfStringsType());
			for (String item : predicates.containsRecipientStrings()) {
				result.getContainsRecipientStrings().getString().add(item);
			}
		}
		if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0) {
			result.setContainsSenderStrings(new ArrayOfStringsType());
			for (String item : predicates.containsSenderStrings()) {
				result.getContainsSenderStrings().getString().add(item);
			}
		}
		if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0) {
			result.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
			for (String item : predicates.containsSubjectOrBodyStrings()) {
				result.getContainsSubjectOrBodyStrings().getString().add(item);
			}
		}
		if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0) {
			result.setContainsSubjectStrings(new ArrayOfStringsType());
			for (String item : predicates.containsSubjectStrings()) {
				result.getContainsSubjectStrings().getString().add(item);
			}
		}
		if (predicates.getFlaggedForAction() != -1 && Enum.isDefined(TypeCaster.typeOf(FlaggedForAction.class), TypeCaster.box(predicates.getFlaggedForAction()))) {
			result.setFlaggedForAction(toFlaggedForActionType(predicates.getFlaggedForAction()));
		}
		if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0) {
			result.setFromAddresses(new ArrayOfEmailAddressesType());
			for (int i = 0; i < predicates.getFromAddresses().size(); i++) {
				MailAddress address = predicates.getFromAddresses().get_Item(i);
				result.getFromAddresses().getAddress().add(toEmailAddressType(address));
			}
		}
		if (predicates.getFromConnectedAccounts() != null && predicates.getFromConnectedAccounts().size() > 0) {
			result.setFromConnectedAccounts(new ArrayOfStringsType());
			for (String item : predicates.getFromConnectedAccounts()) {
				result.getFromConnectedAccounts().getString().add(item);
			}
		}
		if (predicates.getImportance() != -1 && Enum.isDefined(TypeCaster.typeOf(ImportanceChoices.class), TypeCaster.box(predicates.getImportance()))) {
			result.setImportance(toImportanceChoicesType(predicates.getImportance()));
		}
		// Each predicate uses two bits: the lower one means true, the higher one means false.
		if ((predicates.getRulePredicateFlags() & 0x30000) > 0) {
			result.setHasAttachments((predicates.getRulePredicateFlags() & 0x10000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x3) > 0) {
			result.setIsApprovalRequest((predicates.getRulePredicateFlags() & 0x1) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc) > 0) {
			result.setIsAutomaticForward((predicates.getRulePredicateFlags() & 0x4) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x30) > 0) {
			result.setIsAutomaticReply((predicates.getRulePredicateFlags() & 0x10) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc0) > 0) {
			result.setIsEncrypted((predicates.getRulePredicateFlags() & 0x40) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x300) > 0) {
			result.setIsMeetingRequest((predicates.getRulePredicateFlags() & 0x100) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc00) > 0) {
			result.setIsMeetingResponse((predicates.getRulePredicateFlags() & 0x400) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x3000) > 0) {
			result.setIsNDR((predicates.getRulePredicateFlags() & 0x1000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc000) > 0) {
			result.setIsPermissionControlled((predicates.getRulePredicateFlags() & 0x4000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc0000) > 0) {
			result.setIsReadReceipt((predicates.getRulePredicateFlags() & 0x40000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x300000) > 0) {
			result.setIsSigned((predicates.getRulePredicateFlags() & 0x100000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc00000) > 0) {
			result.setIsVoicemail((predicates.getRulePredicateFlags() & 0x400000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc000000) > 0) {
			result.setSentCcMe((predicates.getRulePredicateFlags() & 0x4000000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x30000000) > 0) {
			result.setSentOnlyToMe((predicates.getRulePredicateFlags() & 0x10000000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x3000000) > 0) {
			if ((predicates.getRulePredicateFlags() & 0x1000000) > 0) {
				result.setSentToMe(true);
			} else {
				result.setNotSentToMe(true);
			}
		}
		if ((predicates.getRulePredicateFlags() & 0x40000000) > 0) {
			result.setSentToOrCcMe(true);
		}
		if (predicates.getItemClasses() != null && predicates.getItemClasses().size() > 0) {
			result.setItemClasses(new ArrayOfStringsType());
			for (String item : predicates.getItemClasses()) {
				result.getItemClasses().getString().add(item);
			}
		}
		if (predicates.getMessageClassifications() != null && predicates.getMessageClassifications().size() > 0) {
			result.setMessageClassifications(new ArrayOfStringsType());
			for (String item : predicates.getMessageClassifications()) {
				result.getMessageClassifications().getString().add(item);
			}
		}
		if (predicates.getSensitivity() != -1 && Enum.isDefined(TypeCaster.typeOf(SensitivityChoices.class), TypeCaster.box(predicates.getSensitivity()))) {
			result.setSensitivity(toSensitivityChoicesType(predicates.getSensitivity()));
		}
		if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0) {
			result.setSentToAddresses(new ArrayOfEmailAddressesType());
			for (int i = 0; i < predicates.getSentToAddresses().size(); i++) {
				MailAddress address = predicates.getSentToAddresses().get_Item(i);
				result.getSentToAddresses().getAddress().add(toEmailAddressType(address));
			}
		}
		if (predicates.getWithinDateRange() != null) {
			result.setWithinDateRange(toDateRange(predicates.getWithinDateRange()));
		}
		if (predicates.getWithinSizeRange() != null) {
			result.setWithinSizeRange(toSizeRange(predicates.getWithinSizeRange()));
		}
		return result;
	}
	FlaggedForActionType toFlaggedForActionType(int flaggedForAction) {
		switch (flaggedForAction) {
			case 0:
				return FlaggedForActionType.ANY;
			case 1:
				return FlaggedForActionType.CALL;
			case 2:
				return FlaggedForActionType.DO_NOT_FORWARD;
			case 3:
				return FlaggedForActionType.FOLLOW_UP;
			case 4:
				return FlaggedForActionType.FYI;
			case 5:
				return FlaggedForActionType.FORWARD;
			case 6:
				return FlaggedForActionType.NO_RESPONSE_NECESSARY;
			case 7:
				return FlaggedForActionType.READ;
			case 8:
				return FlaggedForActionType.REPLY;
			case 9:
				return FlaggedForActionType.REPLY_TO_ALL;
			case 10:
				return FlaggedForActionType.REVIEW;
		}
		throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));

	}
	ImportanceChoicesType toImportanceChoicesType(int importance) {
		switch (importance) {
		case 0:
			return ImportanceChoicesType.LOW;
		case 1:
			return ImportanceChoicesType.NORMAL;
		case 2:
			return ImportanceChoicesType.HIGH;
		default:
			throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));

		}
	}
	SensitivityChoicesType toSensitivityChoicesType(int sensitivity) {
		switch (sensitivity) {
			case 0:
				return SensitivityChoicesType.NORMAL;
			case 1:
				return SensitivityChoicesType.PERSONAL;
			case 2:
				return SensitivityChoicesType.PRIVATE;
			case 3:
				return SensitivityChoicesType.CONFIDENTIAL;
			default:
				throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));

		}
	}
	RulePredicateSizeRangeType toSizeRange(SizeRange rangeValue) {
		RulePredicateSizeRangeType sizeRangeType = new RulePredicateSizeRangeType();
		if (rangeValue.getMaximumSize() > 0) {
			sizeRangeType.setMaximumSize(rangeValue.getMaximumSize());
		}
		if (rangeValue.getMinimumSize() > 0) {
			sizeRangeType.setMinimumSize(rangeValue.getMinimumSize());
		}
		return sizeRangeType;
	}
	RulePredicateDateRangeType toDateRange(DateRange rangeValue) {
		RulePredicateDateRangeType dateRangeType = new RulePredicateDateRangeType();
		if (DateTime.op_Inequality(rangeValue.getRangeStart(), DateTime.MinValue)) {
			dateRangeType.setStartDateTime(DateConverter.toXmlDateTime(rangeValue.getRangeStart().Clone()));
		}
		if (DateTime.op_Inequality(rangeValue.getRangeEnd(), DateTime.MinValue)) {
			dateRangeType.setEndDateTime(DateConverter.toXmlDateTime(rangeValue.getRangeEnd().Clone()));
		}
		return dateRangeType;
	}
}
