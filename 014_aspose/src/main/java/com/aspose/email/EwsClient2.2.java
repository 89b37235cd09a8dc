package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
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

class EwsClient2 extends EwsItemClient implements IEWSClient
{


    SizeRange readSizeRange(RulePredicateSizeRangeType source)
    {
        if (source == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        SizeRange target = new SizeRange();

        if (source.getMaximumSizeSpecified())
        {
            target.setMaximumSize(source.getMaximumSize());
        }

        if (source.getMinimumSizeSpecified())
        {
            target.setMinimumSize(source.getMinimumSize());
        }

        return target;
    }

    DateRange readDateRange(RulePredicateDateRangeType source)
    {
        if (source == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        DateRange target = new DateRange();

        if (source.getStartDateTimeSpecified())
        {
            target.setStartDateTime(DateTimeConverter.toDateTime(source.getStartDateTime()));
        }

        if (source.getEndDateTimeSpecified())
        {
            target.setEndDateTime(DateTimeConverter.toDateTime(source.getEndDateTime()));
        }

        return target;
    }

    RuleActions readRuleActions(RuleActionsType source)
    {
        if (source == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        RuleActions target = new RuleActions();

        if (source.getAssignCategories() != null)
        {
            target.getAssignCategories().addRange(source.getAssignCategoriesA());
        }

        if (source.getCopyToFolder() != null)
        {
            if (source.getCopyToFolder().getFolderId() != null)
            {
                target.setCopyToFolder(toFolderIdString(source.getCopyToFolder().getFolderId()));
            }

            if (source.getCopyToFolder().getDistinguishedFolderId() != null)
            {
                target.setCopyToFolder(source.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        target.setDelete(source.getDeleteSpecified() && source.isDelete());

        if (source.getForwardAsAttachmentToRecipients() != null)
        {
            for (EmailAddressType item : source.getForwardAsAttachmentToRecipients().getAddress())
            {
                target.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        if (source.getForwardToRecipients() != null)
        {
            for (EmailAddressType item : source.getForwardToRecipients().getAddress())
            {
                target.getForwardToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        if (source.getRedirectToRecipients() != null)
        {
            for (EmailAddressType item : source.getRedirectToRecipients().getAddress())
            {
                target.getRedirectToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        if (source.getSendSMSAlertToRecipients() != null)
        {
            for (EmailAddressType item : source.getSendSMSAlertToRecipients().getAddress())
            {
                target.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        target.setMarkAsRead(source.getMarkAsReadSpecified() && source.isMarkAsRead());
        target.setMarkImportance(source.getMarkImportance() != null ? getImportanceValue(source.getMarkImportance()) : -1);

        if (source.getMoveToFolder() != null)
        {
            if (source.getMoveToFolder().getFolderId() != null)
            {
                target.setMoveToFolder(toFolderIdString(source.getMoveToFolder().getFolderId()));
            }

            if (source.getMoveToFolder().getDistinguishedFolderId() != null)
            {
                target.setMoveToFolder(source.getMoveToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        target.setPermanentDelete(source.getPermanentDeleteSpecified() && source.isPermanentDelete());

        if (source.getServerReplyWithMessage() != null)
        {
            target.setServerReplyWithMessage(source.getServerReplyWithMessage().getId());
        }

        target.setStopProcessingRules(source.getStopProcessingRulesSpecified() && source.isStopProcessingRules());
        return target;
    }

    @Override
    public void createInboxRule(InboxRule rule, String mailboxSmtpAddress)
    {
        if (rule == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String messsage = buildRuleErrorsMessage(getBinding().updateInboxRules(buildCreateRuleRequest(mailboxSmtpAddress, rule)));

        if (!StringHelper.isNullOrEmpty(messsage))
        {
            throw new ExchangeException(messsage);
        }
    }

    UpdateInboxRulesRequestType buildCreateRuleRequest(String mailboxSmtpAddress, InboxRule rule)
    {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress))
        {
            request.setMailboxSmtpAddress(mailboxSmtpAddress);
        }

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    @Override
    public void updateInboxRule(InboxRule rule, String mailboxAddress)
    {
        if (rule == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String error = buildRuleErrorsMessage(getBinding().updateInboxRules(buildSetRuleRequest(mailboxAddress, rule)));

        if (!StringHelper.isNullOrEmpty(error))
        {
            throw new ExchangeException(error);
        }
    }

    UpdateInboxRulesRequestType buildSetRuleRequest(String mailboxAddress, InboxRule rule)
    {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            request.setMailboxSmtpAddress(mailboxAddress);
        }

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    RuleType toRuleType(InboxRule rule)
    {
        RuleType target = new RuleType();

        if (rule.getActions() != null)
        {
            target.setActions(toRuleActionsType(rule.getActions()));
        }

        if (rule.getConditions() != null)
        {
            target.setConditions(toRulePredicatesType(rule.getConditions()));
        }

        if (!StringHelper.isNullOrEmpty(rule.getDisplayName()))
        {
            target.setDisplayName(rule.getDisplayName());
        }

        if (rule.getExceptions() != null)
        {
            target.setExceptions(toRulePredicatesType(rule.getExceptions()));
        }

        target.setIsEnabled(rule.isEnabled());
        target.setPriority(rule.getPriority());
        target.setRuleId(rule.getRuleId());
        return target;
    }

    RulePredicatesType toRulePredicatesType(RulePredicates source)
    {
        RulePredicatesType target = new RulePredicatesType();

        if (source.getCategories() != null && source.getCategories().size() > 0)
        {
            target.setCategories(new ArrayOfStringsType());
            for (String category : source.getCategories())
            {
                target.getCategories().getString().add(category);
            }
        }

        if (source.containsBodyStrings() != null && source.containsBodyStrings().size() > 0)
        {
            target.setContainsBodyStrings(new ArrayOfStringsType());
            for (String containsBodyStrings : source.containsBodyStrings())
            {
                target.getContainsBodyStrings().getString().add(containsBodyStrings);
            }
        }

        if (source.containsHeaderStrings() != null && source.containsHeaderStrings().size() > 0)
        {
            target.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String containsHeaderStrings : source.containsHeaderStrings())
            {
                target.getContainsHeaderStrings().getString().add(containsHeaderStrings);
            }
        }

        if (source.containsRecipientStrings() != null && source.containsRecipientStrings().size() > 0)
        {
            target.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String string : source.containsRecipientStrings())
            {
                target.getContainsRecipientStrings().getString().add(string);
            }
        }

        if (source.containsSenderStrings() != null && source.containsSenderStrings().size() > 0)
        {
            target.setContainsSenderStrings(new ArrayOfStringsType());
            for (String string : source.containsSenderStrings())
            {
                target.getContainsSenderStrings().getString().add(string);
            }
        }

        if (source.containsSubjectOrBodyStrings() != null && source.containsSubjectOrBodyStrings().size() > 0)
        {
            target.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String string : source.containsSubjectOrBodyStrings())
            {
                target.getContainsSubjectOrBodyStrings().getString().add(string);
            }
        }

        if (source.containsSubjectStrings() != null && source.containsSubjectStrings().size() > 0)
        {
            target.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String string : source.containsSubjectStrings())
            {
                target.getContainsSubjectStrings().getString().add(string);
            }
        }

        if (source.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.getType(FlaggedForAction.class), TypeHelper.box(source.getFlaggedForAction())))
        {
            target.setFlaggedForAction(toFlaggedForActionType(source.getFlaggedForAction()));
        }

        if (source.getFromAddresses() != null && source.getFromAddresses().size() > 0)
        {
            target.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < source.getFromAddresses().size(); i++)
            {
                target.getFromAddresses().getAddress().add(toEmailAddressType(source.getFromAddresses().get_Item(i)));
            }
        }

        if (source.getFromConnectedAccounts() != null && source.getFromConnectedAccounts().size() > 0)
        {
            target.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String connectedAccount : source.getFromConnectedAccounts())
            {
                target.getFromConnectedAccounts().getString().add(connectedAccount);
            }
        }

        if (source.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.getType(ImportanceChoices.class), TypeHelper.box(source.getImportance())))
        {
            target.setImportance(toImportanceChoicesType(source.getImportance()));
        }

        if ((source.getRulePredicateFlags() & 0x30000) > 0)
        {
            target.setHasAttachments((source.getRulePredicateFlags() & 0x10000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x03) > 0)
        {
            target.setIsApprovalRequest((source.getRulePredicateFlags() & 0x01) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00c) > 0)
        {
            target.setIsAutomaticForward((source.getRulePredicateFlags() & 0x04) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00030) > 0)
        {
            target.setIsAutomaticReply((source.getRulePredicateFlags() & 0x10) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x000c0) > 0)
        {
            target.setIsEncrypted((source.getRulePredicateFlags() & 0x40) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00300) > 0)
        {
            target.setIsMeetingRequest((source.getRulePredicateFlags() & 0x100) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00c00) > 0)
        {
            target.setIsMeetingResponse((source.getRulePredicateFlags() & 0x400) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x03000) > 0)
        {
            target.setIsNDR((source.getRulePredicateFlags() & 0x1000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x0c000) > 0)
        {
            target.setIsPermissionControlled((source.getRulePredicateFlags() & 0x4000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x0c0000) > 0)
        {
            target.setIsReadReceipt((source.getRulePredicateFlags() & 0x40000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x300000) > 0)
        {
            target.setIsSigned((source.getRulePredicateFlags() & 0x100000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x0c00000) > 0)
        {
            target.setIsVoicemail((source.getRulePredicateFlags() & 0x400000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x0c000000) > 0)
        {
            target.setSentCcMe((source.getRulePredicateFlags() & 0x04000000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x030000000) > 0)
        {
            target.setSentOnlyToMe((source.getRulePredicateFlags() & 0x010000000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x03000000) > 0)
        {
            if ((source.getRulePredicateFlags() & 0x01000000) > 0)
            {
                target.setSentToMe(true);
            }
            else
            {
                target.setNotSentToMe(true);
            }
        }

        if ((source.getRulePredicateFlags() & 0x040000000) > 0)
        {
            target.setSentToOrCcMe(true);
        }

        if (source.getItemClasses() != null && source.getItemClasses().size() > 0)
        {
            target.setItemClasses(new ArrayOfStringsType());
            for (String classes : source.getItemClasses())
            {
                target.getItemClasses().getString().add(classes);
            }
        }

        if (source.getMessageClassifications() != null && source.getMessageClassifications().size() > 0)
        {
            target.setMessageClassifications(new ArrayOfStringsType());
            for (String classifications : source.getMessageClassifications())
            {
                target.getMessageClassifications().getString().add(classifications);
            }
        }

        if (source.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.getType(SensitivityChoices.class), TypeHelper.box(source.getSensitivity())))
        {
            target.setSensitivity(toSensitivityChoicesType(source.getSensitivity()));
        }

        if (source.getSentToAddresses() != null && source.getSentToAddresses().size() > 0)
        {
            target.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < source.getSentToAddresses().size(); i++)
            {
                target.getSentToAddresses().getAddress().add(toEmailAddressType(source.getSentToAddresses().get_Item(i)));
            }
        }

        if (source.getWithinDateRange() != null)
        {
            target.setWithinDateRange(toDateRangeType(source.getWithinDateRange()));
        }

        if (source.getWithinSizeRange() != null)
        {
            target.setWithinSizeRange(toSizeRangeType(source.getWithinSizeRange()));
        }

        return target;
    }

    FlaggedForActionType toFlaggedForActionType(int source)
    {
        switch (source)
        {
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
                throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}));
       }
    }

    ImportanceChoicesType toImportanceChoicesType(int source)
    {
        switch (source)
        {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}));
       }
    }

    SensitivityChoicesType toSensitivityChoicesType(int source)
    {
        switch (source)
        {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}));
       }
    }


    RulePredicateSizeRangeType toSizeRangeType(SizeRange source)
    {
        RulePredicateSizeRangeType target = new RulePredicateSizeRangeType();

        if (source.getMaximumSize() > 0)
        {
            target.setMaximumSize(source.getMaximumSize());
        }

        if (source.getMinimumSize() > 0)
        {
            target.setMinimumSize(source.getMinimumSize());
        }

        return target;
    }

    RulePredicateDateRangeType toDateRangeType(DateRange source)
    {
        RulePredicateDateRangeType target = new RulePredicateDateRangeType();

        if (DateTime.op_Inequality(source.getStartDateTime(), DateTime.MinValue))
        {
            target.setStartDateTime(DateTimeConverter.fromDateTime(source.getStartDateTime().Clone()));
        }

        if (DateTime.op_Inequality(source.getEndDateTime(), DateTime.MinValue))
        {
            target.setEndDateTime(DateTimeConverter.fromDateTime(source.getEndDateTime().Clone()));
        }

        return target;
    }


}
