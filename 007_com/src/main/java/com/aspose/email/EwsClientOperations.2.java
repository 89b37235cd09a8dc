package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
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

class EwsClientOperations extends EwsClient implements IEWSClient {

    int toFlaggedForActionValue(FlaggedForActionType item) {
        switch (item) {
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
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    int toImportanceValue(ImportanceChoicesType item) {
        switch (item) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    int toSensitivityValue(SensitivityChoicesType item) {
        switch (item) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    SizeRange toSizeRange(RulePredicateSizeRangeType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SizeRange res = new SizeRange();
        if (item.getMaximumSizeSpecified())
            res.setMaximumSize(item.getMaximumSize());

        if (item.getMinimumSizeSpecified())
            res.setMinimumSize(item.getMinimumSize());

        return res;
    }

    DateRange toDateRange(RulePredicateDateRangeType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DateRange res = new DateRange();
        if (item.getStartDateTimeSpecified())
            res.setStartDateTime(DateConverter.toDateTime(item.getStartDateTime()));

        if (item.getEndDateTimeSpecified())
            res.setEndDateTime(DateConverter.toDateTime(item.getEndDateTime()));

        return res;
    }

    RuleActions toRuleActions(RuleActionsType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RuleActions ires = new RuleActions();
        if (item.getAssignCategories() != null) {
            ires.getAssignCategories().addRange(item.getAssignCategoriesA());
        }

        if (item.getCopyToFolder() != null) {
            if (item.getCopyToFolder().getFolderId() != null) {
                ires.setCopyToFolder(toFolderId(item.getCopyToFolder().getFolderId()));
            }

            if (item.getCopyToFolder().getDistinguishedFolderId() != null) {
                ires.setCopyToFolder(item.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        ires.setDelete(item.getDeleteSpecified() && item.isDelete());
        if (item.getForwardAsAttachmentToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getForwardAsAttachmentToRecipients().getAddress()) {
                ires.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        if (item.getForwardToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getForwardToRecipients().getAddress()) {
                ires.getForwardToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        if (item.getRedirectToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getRedirectToRecipients().getAddress()) {
                ires.getRedirectToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        if (item.getSendSMSAlertToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getSendSMSAlertToRecipients().getAddress()) {
                ires.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        ires.setMarkAsRead(item.getMarkAsReadSpecified() && item.isMarkAsRead());
        ires.setMarkImportance((item.getMarkImportance() != null) ? (toImportanceValue(item.getMarkImportance())) : -1);
        if (item.getMoveToFolder() != null) {
            if (item.getMoveToFolder().getFolderId() != null) {
                ires.setMoveToFolder(toFolderId(item.getMoveToFolder().getFolderId()));
            }

            if (item.getMoveToFolder().getDistinguishedFolderId() != null) {
                ires.setMoveToFolder(item.getMoveToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        ires.setPermanentDelete(item.getPermanentDeleteSpecified() && item.isPermanentDelete());
        if (item.getServerReplyWithMessage() != null) {
            ires.setServerReplyWithMessage(item.getServerReplyWithMessage().getId());
        }

        ires.setStopProcessingRules(item.getStopProcessingRulesSpecified() && item.isStopProcessingRules());
        return ires;
    }

    @Override
    public void createInboxRule(InboxRule inboxRule, String mailboxSmtpAddress) {
        if (inboxRule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion().intValue() <= 0)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String error;
        if (!StringHelper.isNullOrEmpty(error = getErrorMessage(getBinding().updateInboxRules(buildCreateRuleRequest(mailboxSmtpAddress, inboxRule))))) {
            throw new ExchangeException(error);
        }
    }

    UpdateInboxRulesRequestType buildCreateRuleRequest(String mailboxSmtpAddress, InboxRule inboxRule) {
        UpdateInboxRulesRequestType uirr;
        uirr = new UpdateInboxRulesRequestType();
        uirr.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress)) {
            uirr.setMailboxSmtpAddress(mailboxSmtpAddress);
        }

        uirr.setOperations(new RuleOperationType[1]);
        uirr.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType) uirr.getOperations().get(0)).setRule(toRuleType(inboxRule));
        return uirr;
    }

    @Override
    public void updateInboxRule(InboxRule inboxRule, String mailboxSmtpAddress) {
        if (inboxRule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion().intValue() <= 0)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String error;
        if (!StringHelper.isNullOrEmpty(error = getErrorMessage(getBinding().updateInboxRules(buildSetRuleRequest(mailboxSmtpAddress, inboxRule))))) {
            throw new ExchangeException(error);
        }
    }

    UpdateInboxRulesRequestType buildSetRuleRequest(String mailboxSmtpAddress, InboxRule inboxRule) {
        UpdateInboxRulesRequestType uirr;
        uirr = new UpdateInboxRulesRequestType();
        uirr.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress)) {
            uirr.setMailboxSmtpAddress(mailboxSmtpAddress);
        }

        uirr.setOperations(new RuleOperationType[1]);
        uirr.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType) uirr.getOperations().get(0)).setRule(toRuleType(inboxRule));
        return uirr;
    }

    RuleType toRuleType(InboxRule item) {
        RuleType res = new RuleType();
        if (item.getActions() != null) {
            res.setActions(toRuleActionsType(item.getActions()));
        }

        if (item.getConditions() != null) {
            res.setConditions(toRulePredicatesType(item.getConditions()));
        }

        if (!StringHelper.isNullOrEmpty(item.getDisplayName())) {
            res.setDisplayName(item.getDisplayName());
        }

        if (item.getExceptions() != null) {
            res.setExceptions(toRulePredicatesType(item.getExceptions()));
        }

        res.setIsEnabled(item.isEnabled());
        res.setPriority(item.getPriority());
        res.setRuleId(item.getRuleId());
        return res;
    }

    RulePredicatesType toRulePredicatesType(RulePredicates item) {
        RulePredicatesType res = new RulePredicatesType();
        if (item.getCategories() != null && item.getCategories().size() > 0) {
            res.setCategories(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getCategories()) {
                res.getCategories().getString().add(str);
            }
        }

        if (item.containsBodyStrings() != null && item.containsBodyStrings().size() > 0) {
            res.setContainsBodyStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsBodyStrings()) {
                res.getContainsBodyStrings().getString().add(str);
            }
        }

        if (item.containsHeaderStrings() != null && item.containsHeaderStrings().size() > 0) {
            res.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsHeaderStrings()) {
                res.getContainsHeaderStrings().getString().add(str);
            }
        }

        if (item.containsRecipientStrings() != null && item.containsRecipientStrings().size() > 0) {
            res.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsRecipientStrings()) {
                res.getContainsRecipientStrings().getString().add(str);
            }
        }

        if (item.containsSenderStrings() != null && item.containsSenderStrings().size() > 0) {
            res.setContainsSenderStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsSenderStrings()) {
                res.getContainsSenderStrings().getString().add(str);
            }
        }

        if (item.containsSubjectOrBodyStrings() != null && item.containsSubjectOrBodyStrings().size() > 0) {
            res.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsSubjectOrBodyStrings()) {
                res.getContainsSubjectOrBodyStrings().getString().add(str);
            }
        }

        if (item.containsSubjectStrings() != null && item.containsSubjectStrings().size() > 0) {
            res.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsSubjectStrings()) {
                res.getContainsSubjectStrings().getString().add(str);
            }
        }

        if (item.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(FlaggedForAction.class), ResponseCodeFormatter.box(item.getFlaggedForAction()))) {
            res.setFlaggedForAction(toFlaggedForActionType(item.getFlaggedForAction()));
        }

        if (item.getFromAddresses() != null && item.getFromAddresses().size() > 0) {
            res.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < item.getFromAddresses().size(); i++) {
                res.getFromAddresses().getAddress().add(toEmailAddressType((MailAddress) item.getFromAddresses().get_Item(i)));
            }
        }

        if (item.getFromConnectedAccounts() != null && item.getFromConnectedAccounts().size() > 0) {
            res.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getFromConnectedAccounts()) {
                res.getFromConnectedAccounts().getString().add(str);
            }

        }

        if (item.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(ImportanceChoices.class), ResponseCodeFormatter.box(item.getImportance()))) {
            res.setImportance(toImportanceChoicesType(item.getImportance()));
        }

        // Each flag is a pair of bits: the lower one means "true", the upper one "false".
        if ((item.getRulePredicateFlags() & 0x00030000) > 0) {
            res.setHasAttachments(((item.getRulePredicateFlags() & 0x00010000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000003) > 0) {
            res.setIsApprovalRequest(((item.getRulePredicateFlags() & 0x00000001) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x0000000C) > 0) {
            res.setIsAutomaticForward(((item.getRulePredicateFlags() & 0x00000004) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000030) > 0) {
            res.setIsAutomaticReply(((item.getRulePredicateFlags() & 0x00000010) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x000000C0) > 0) {
            res.setIsEncrypted(((item.getRulePredicateFlags() & 0x00000040) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000300) > 0) {
            res.setIsMeetingRequest(((item.getRulePredicateFlags() & 0x00000100) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000C00) > 0) {
            res.setIsMeetingResponse(((item.getRulePredicateFlags() & 0x00000400) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00003000) > 0) {
            res.setIsNDR(((item.getRulePredicateFlags() & 0x00001000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x0000C000) > 0) {
            res.setIsPermissionControlled(((item.getRulePredicateFlags() & 0x00004000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x000C0000) > 0) {
            res.setIsReadReceipt(((item.getRulePredicateFlags() & 0x00040000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00300000) > 0) {
            res.setIsSigned(((item.getRulePredicateFlags() & 0x00100000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00C00000) > 0) {
            res.setIsVoicemail(((item.getRulePredicateFlags() & 0x00400000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x0C000000) > 0) {
            res.setSentCcMe(((item.getRulePredicateFlags() & 0x04000000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x30000000) > 0) {
            res.setSentOnlyToMe(((item.getRulePredicateFlags() & 0x10000000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x03000000) > 0) {
            if ((item.getRulePredicateFlags() & 0x1000000) > 0) {
                res.setSentToMe(true);
            } else {
                res.setNotSentToMe(true);
            }
        }

        if ((item.getRulePredicateFlags() & 0x40000000) > 0) {
            res.setSentToOrCcMe(true);
        }

        if (item.getItemClasses() != null && item.getItemClasses().size() > 0) {
            res.setItemClasses(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getItemClasses()) {
                res.getItemClasses().getString().add(str);
            }
        }

        if (item.getMessageClassifications() != null && item.getMessageClassifications().size() > 0) {
            res.setMessageClassifications(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getMessageClassifications()) {
                res.getMessageClassifications().getString().add(str);
            }
        }

        if (item.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(SensitivityChoices.class), ResponseCodeFormatter.box(item.getSensitivity()))) {
            res.setSensitivity(toSensitivityChoicesType(item.getSensitivity()));
        }

        if (item.getSentToAddresses() != null && item.getSentToAddresses().size() > 0) {
            res.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < item.getSentToAddresses().size(); i++) {
                res.getSentToAddresses().getAddress().add(toEmailAddressType((MailAddress) item.getSentToAddresses().get_Item(i)));
            }
        }

        if (item.getWithinDateRange() != null) {
            res.setWithinDateRange(toRulePredicateDateRangeType(item.getWithinDateRange()));
        }

        if (item.getWithinSizeRange() != null) {
            res.setWithinSizeRange(toRulePredicateSizeRangeType(item.getWithinSizeRange()));
        }

        return res;
    }

    FlaggedForActionType toFlaggedForActionType(int value) {
        switch (value) {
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
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    ImportanceChoicesType toImportanceChoicesType(int value) {
        switch (value) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    SensitivityChoicesType toSensitivityChoicesType(int value) {
        switch (value) {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));

        }
    }

    RulePredicateSizeRangeType toRulePredicateSizeRangeType(SizeRange item) {
        RulePredicateSizeRangeType res = new RulePredicateSizeRangeType();
        if (item.getMaximumSize() > 0) {
            res.setMaximumSize(item.getMaximumSize());
        }

        if (item.getMinimumSize() > 0) {
            res.setMinimumSize(item.getMinimumSize());
        }

        return res;
    }

    RulePredicateDateRangeType toRulePredicateDateRangeType(DateRange item) {
        RulePredicateDateRangeType res = new RulePredicateDateRangeType();
        if (DateTime.op_Inequality(item.getStartDateTime(), DateTime.MinValue)) {
            res.setStartDateTime(DateConverter.fromDateTime(item.getStartDateTime().Clone()));
        }

        if (DateTime.op_Inequality(item.getEndDateTime(), DateTime.MinValue)) {
            res.setEndDateTime(DateConverter.fromDateTime(item.getEndDateTime().Clone()));
        }

        return res;
    }
}
