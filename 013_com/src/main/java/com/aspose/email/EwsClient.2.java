package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;

class EwsClient extends ExchangeWebClient implements IEWSClient {
	/** Parses the inbox rule predicate size range type. */
	SizeRange parseSizeRange(RulePredicateSizeRangeType rulePredicateSizeRange) {
			if (rulePredicateSizeRange == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			SizeRange sizeRange = new SizeRange();
			if (rulePredicateSizeRange.getMaximumSizeSpecified()) {
				sizeRange.setMaximumSize(rulePredicateSizeRange.getMaximumSize());
			}
			if (rulePredicateSizeRange.getMinimumSizeSpecified()) {
				sizeRange.setMinimumSize(rulePredicateSizeRange.getMinimumSize());
			}
			return sizeRange;
	}
	
	/** Parses the inbox rule predicate date range type. */
	DateRange parseDateRange(RulePredicateDateRangeType rulePredicateDateRange) {
			if (rulePredicateDateRange == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			DateRange dateTimeRange = new DateRange();
			if (rulePredicateDateRange.getStartDateTimeSpecified()) {
				dateTimeRange.setStart(DateTimeConverter2.toDateTime(rulePredicateDateRange.getStartDateTime()));
			}
			if (rulePredicateDateRange.getEndDateTimeSpecified()) {
				dateTimeRange.setEnd(DateTimeConverter2.toDateTime(rulePredicateDateRange.getEndDateTime()));
			}
			return dateTimeRange;
	}
	
	/** Parses the inbox rule actions. */
	RuleActions parseRuleActions(RuleActionsType ruleActions) {
			if (ruleActions == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			RuleActions actions = new RuleActions();
			if (ruleActions.getAssignCategories() != null) {
				actions.getAssignCategories().addRange(ruleActions.getAssignCategoriesA());
			}
			if (ruleActions.getCopyToFolder() != null) {
				if (ruleActions.getCopyToFolder().getFolderId() != null) {
					actions.setCopyToFolder(toFolderIdString(ruleActions.getCopyToFolder().getFolderId()));
				}
	
				if (ruleActions.getCopyToFolder().getDistinguishedFolderId() != null) {
					actions.setCopyToFolder(ruleActions.getCopyToFolder().getDistinguishedFolderId().getId().value());
				}
			}
	
			actions.setDelete(ruleActions.getDeleteSpecified() && ruleActions.isDelete());
	
			if (ruleActions.getForwardAsAttachmentToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getForwardAsAttachmentToRecipients().getAddress()) {
					actions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			if (ruleActions.getForwardToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getForwardToRecipients().getAddress()) {
					actions.getForwardToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			if (ruleActions.getRedirectToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getRedirectToRecipients().getAddress()) {
					actions.getRedirectToRecipients().addMailAddress( new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			if (ruleActions.getSendSMSAlertToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getSendSMSAlertToRecipients().getAddress()) {
					actions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			actions.setMarkAsRead(ruleActions.getMarkAsReadSpecified() && ruleActions.isMarkAsRead());
			actions.setMarkImportance(ruleActions.getMarkImportance() != null ? toImportanceValue(ruleActions.getMarkImportance()) : -1);
	
			if (ruleActions.getMoveToFolder() != null) {
				if (ruleActions.getMoveToFolder().getFolderId() != null) {
					actions.setMoveToFolder(toFolderIdString(ruleActions.getMoveToFolder().getFolderId()));
				}
	
				if (ruleActions.getMoveToFolder().getDistinguishedFolderId() != null) {
					actions.setMoveToFolder(ruleActions.getMoveToFolder().getDistinguishedFolderId().getId().value());
				}
			}
	
			actions.setPermanentDelete(ruleActions.getPermanentDeleteSpecified() && ruleActions.isPermanentDelete());
			if (ruleActions.getServerReplyWithMessage() != null) {
				actions.setServerReplyWithMessage(ruleActions.getServerReplyWithMessage().getId());
			}
	
			actions.setStopProcessingRules(ruleActions.getStopProcessingRulesSpecified() && ruleActions.isStopProcessingRules());
			return actions;
	}
	
	/** Creates a new inbox rule.
	 @param inboxRule The inbox rule to be created.
	 @param mailbox The mailbox where the rule is to be created. */
	@Override
	public void createInboxRule(InboxRule inboxRule, String mailbox) {
			if (inboxRule == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			/*
			  CreateInboxRule was introduced in Exchange 2010 SP1
			 */
			if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1) {
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",new Object[]{getVersionInfo()}));
			}
	
			String errors = formatRuleErrors(getServiceBinding().updateInboxRules(buildCreateRuleRequest(mailbox, inboxRule)));
			if (!StringHelper.isNullOrEmpty(errors)) {
				throw new ExchangeException(errors);
			}
	}
	
	/** Creates an UpdateInboxRules object to be used in create rule request. */
	UpdateInboxRulesRequestType buildCreateRuleRequest(String mailbox, InboxRule inboxRule) {
			UpdateInboxRulesRequestType updateInboxRules = new UpdateInboxRulesRequestType();
			updateInboxRules.setRemoveOutlookRuleBlob(true);
			if (!StringHelper.isNullOrEmpty( mailbox)) {
				updateInboxRules.setMailboxSmtpAddress(mailbox);
			}
			updateInboxRules.setOperations(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType[1]);
			updateInboxRules.getOperations().add(new CreateRuleOperationType());
			((CreateRuleOperationType)updateInboxRules.getOperations().get(0)).setRule(toRuleType(inboxRule));
			return updateInboxRules;
	}
	
	/** Updates an existing inbox rule.
	 @param inboxRule The new inboxRule.
	 @param mailbox The mailbox where the rule is located. */
	@Override
	public void updateInboxRule(InboxRule inboxRule, String mailbox) {
			if (inboxRule == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			/*
			  UpdateInboxRules was introduced in Exchange 2010 SP1
			 */
			if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1) {
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",new Object[]{getVersionInfo()}));
			}
	
			String errors = formatRuleErrors(getServiceBinding().updateInboxRules(buildUpdateRuleRequest(mailbox, inboxRule)));
			if (!StringHelper.isNullOrEmpty(errors)) {
				throw new ExchangeException(errors);
			}
	
	}
	
	/** Creates an UpdateInboxRules object to be used in update rule request. */
	UpdateInboxRulesRequestType buildUpdateRuleRequest(String mailbox, InboxRule inboxRule) {
			UpdateInboxRulesRequestType updateInboxRules = new UpdateInboxRulesRequestType();
			updateInboxRules.setRemoveOutlookRuleBlob(true);
			if (!StringHelper.isNullOrEmpty( mailbox)) {
				updateInboxRules.setMailboxSmtpAddress(mailbox);
			}
			updateInboxRules.setOperations(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType[1]);
			updateInboxRules.getOperations().add(new SetRuleOperationType());
			((SetRuleOperationType)updateInboxRules.getOperations().get(0)).setRule(toRuleType(inboxRule));
			return updateInboxRules;
	}
	
	/** Converts inbox rule to RuleType. */
	RuleType toRuleType(InboxRule inboxRule) {
			RuleType ruleType = new RuleType();
			if (inboxRule.getActions() != null) {
				ruleType.setActions(createRuleActions(inboxRule.getActions()));
			}
			if (inboxRule.getConditions() != null) {
				ruleType.setConditions(toRulePredicatesType(inboxRule.getConditions()));
			}
			if (!StringHelper.isNullOrEmpty( inboxRule.getDisplayName())) {
				ruleType.setDisplayName(inboxRule.getDisplayName());
			}
			if (inboxRule.getExceptions() != null) {
				ruleType.setExceptions(toRulePredicatesType(inboxRule.getExceptions()));
			}
	
			ruleType.setIsEnabled(inboxRule.isEnabled());
			ruleType.setPriority(inboxRule.getPriority());
			ruleType.setRuleId(inboxRule.getRuleId());
	
			return ruleType;
	
	}
	
	/** Converts RulePredicates to RulePredicatesType. */
	RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates) {
			RulePredicatesType rulePredicatesType = new RulePredicatesType();
			if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0) {
				rulePredicatesType.setCategories(new ArrayOfStringsType());
				for (String category : rulePredicates.getCategories()) {
					
					rulePredicatesType.getCategories().getString().add(category);
				}
			}
	
			if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0) {
				rulePredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsBodyStrings()) {
					
					rulePredicatesType.getContainsBodyStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0) {
				rulePredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsHeaderStrings()) {
					
					rulePredicatesType.getContainsHeaderStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0) {
				rulePredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsRecipientStrings()) {
					
					rulePredicatesType.getContainsRecipientStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0) {
				rulePredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsSenderStrings()) {
					
					rulePredicatesType.getContainsSenderStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0) {
				rulePredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsSubjectOrBodyStrings()) {
					
					rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0) {
				rulePredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsSubjectStrings()) {
					
					rulePredicatesType.getContainsSubjectStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(FlaggedForAction.class), TypeConverter.box(rulePredicates.getFlaggedForAction()))) {
				rulePredicatesType.setFlaggedForAction(toFlaggedForActionType(rulePredicates.getFlaggedForAction()));
			}
	
			if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
				rulePredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
				for (int i = 0; i < rulePredicates.getFromAddresses().size(); i++) {
					
					rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(i)));
				}
			}
	
			if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0) {
				rulePredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
				for (String val : rulePredicates.getFromConnectedAccounts()) {
					
					rulePredicatesType.getFromConnectedAccounts().getString().add(val);
				}
			}
	
			if (rulePredicates.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(ImportanceChoices.class), TypeConverter.box(rulePredicates.getImportance()))) {
				rulePredicatesType.setImportance(toImportanceChoicesType(rulePredicates.getImportance()));
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 196608) > 0) { // has attachments
				rulePredicatesType.setHasAttachments((rulePredicates.getRulePredicateFlags() & 65536) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x3) > 0) { // is approval request
				rulePredicatesType.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 0x1) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC) > 0) { // is auto forward
				rulePredicatesType.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 0x4) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x30) > 0) { // is auto reply
				rulePredicatesType.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC0) > 0) { // is encrypted
				rulePredicatesType.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x300) > 0) { // is meeting request
				rulePredicatesType.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC00) > 0) { // is meeting response
				rulePredicatesType.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x3000) > 0) { // is NDR
				rulePredicatesType.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC000) > 0) { // is permission controlled
				rulePredicatesType.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC0000) > 0) { // is read receipt
				rulePredicatesType.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x300000) > 0) { // is signed
				rulePredicatesType.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC00000) > 0) { // is voicemail
				rulePredicatesType.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC000000) > 0) { // sent Cc me
				rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0) { // sent only to me
				rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0) { // sent To me
				if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0) {
					rulePredicatesType.setSentToMe(true);
				} else {
					rulePredicatesType.setNotSentToMe(true);
				}
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x40000000) > 0) { // sent To or Cc me
				rulePredicatesType.setSentToOrCcMe(true);
			}
	
			if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0) {
				rulePredicatesType.setItemClasses(new ArrayOfStringsType());
				for (String val : rulePredicates.getItemClasses()) {
					
					rulePredicatesType.getItemClasses().getString().add(val);
				}
			}
	
			if (rulePredicates.getMessageClassifications() != null && rulePredicates.getMessageClassifications().size() > 0) {
				rulePredicatesType.setMessageClassifications(new ArrayOfStringsType());
				for (String val : rulePredicates.getMessageClassifications()) {
					
					rulePredicatesType.getMessageClassifications().getString().add(val);
				}
			}
	
			if (rulePredicates.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(SensitivityChoices.class), TypeConverter.box(rulePredicates.getSensitivity()))) {
				rulePredicatesType.setSensitivity(toSensitivityChoicesType(rulePredicates.getSensitivity()));
			}
	
			if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
				rulePredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
				for (int i = 0; i < rulePredicates.getSentToAddresses().size(); i++) {
					
					rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(i)));
				}
			}
	
			if (rulePredicates.getWithinDateRange() != null) {
				rulePredicatesType.setWithinDateRange(toDateRangeType(rulePredicates.getWithinDateRange()));
			}
	
			if (rulePredicates.getWithinSizeRange() != null) {
				rulePredicatesType.setWithinSizeRange(toSizeRangeType(rulePredicates.getWithinSizeRange()));
			}
	
			return rulePredicatesType;
	}
	
	/** Converts int value to FlaggedForActionType. */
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
				default:
					throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
	}
	
	/** Converts int value to ImportanceChoicesType. */
	ImportanceChoicesType toImportanceChoicesType(int importance) {
			switch (importance) {
				case 0:
					return ImportanceChoicesType.LOW;
				case 1:
					return ImportanceChoicesType.NORMAL;
				case 2:
					return ImportanceChoicesType.HIGH;
				default:
					throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
	}
	
	/** Converts int value to SensitivityChoicesType. */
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
					throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
	}
	
	/** Converts SizeRange to RulePredicateSizeRangeType. */
	RulePredicateSizeRangeType toSizeRangeType(SizeRange sizeRange) {
			RulePredicateSizeRangeType rulePredicateSizeRangeType = new RulePredicateSizeRangeType();
			if (sizeRange.getMaximumSize() > 0) {
				rulePredicateSizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
			}
			if (sizeRange.getMinimumSize() > 0) {
				rulePredicateSizeRangeType.setMinimumSize(sizeRange.getMinimumSize());
			}
			return rulePredicateSizeRangeType;
	}
	
	/** Converts DateRange to RulePredicateDateRangeType. */
	RulePredicateDateRangeType toDateRangeType(DateRange dateRange) {
			RulePredicateDateRangeType rulePredicateDateRangeType = new RulePredicateDateRangeType();

			if (DateTime.op_Inequality(dateRange.getStart(), DateTime.MinValue)) {
				rulePredicateDateRangeType.setStartDateTime(DateTimeConverter2.fromDateTime(dateRange.getStart().Clone()));
			}

			if (DateTime.op_Inequality(dateRange.getEnd(), DateTime.MinValue)) {
				rulePredicateDateRangeType.setEndDateTime(DateTimeConverter2.fromDateTime(dateRange.getEnd().Clone()));
			}
			return rulePredicateDateRangeType;
	}
	
}
