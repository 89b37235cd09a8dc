/*
 * Converts inbox rules between the library's rule model and the generated EWS schema types, and
 * sends rule create and update requests to the server. createInboxRule and updateInboxRule check
 * the rule and the server version, build an UpdateInboxRulesRequestType with one operation whose
 * rule comes from toRuleType, and send it through the service binding. Any error message pulled
 * from the response is rethrown as ExchangeException. toRuleType delegates to toRuleActionsType
 * and toRulePredicatesType, which use the enum, size-range and date-range converters further down.
 * toSizeRange, toDateRange and toRuleActions go the other way, reading schema types back into
 * model objects.
 */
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

/**
 * Adds the inbox-rule operations and their converters on top of EwsClient, which supplies the
 * service binding, server version, folder-id and error-message helpers used here.
 */
class EwsClient2 extends EwsClient implements IEWSClient {


    /**
     * Copies only the bounds whose Specified flag is set, so a bound missing from the response
     * keeps whatever default SizeRange starts with.
     */
    SizeRange toSizeRange( RulePredicateSizeRangeType type ) {

        // A null schema object is rejected up front rather than failing later on a getter call.
        if (type == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(
                    new byte[]{}));
        }

        SizeRange sizeRange = new SizeRange();
        if (type.getMaximumSizeSpecified()) {
            sizeRange.setMaximumSize(type.getMaximumSize());
        }
        if (type.getMinimumSizeSpecified()) {
            sizeRange.setMinimumSize(type.getMinimumSize());
        }
        return sizeRange;
    }

    /**
     * Reads a schema date range into a DateRange, parsing each EWS date-time string only when its
     * Specified flag is set.
     */
    DateRange toDateRange( RulePredicateDateRangeType type ) {

        if (type == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(
                    new byte[]{}));
        }

        DateRange dateRange = new DateRange();
        // Start and end are handled independently, so a range open at one end yields a DateRange
        // with only the other date set.
        if (type.getStartDateTimeSpecified()) {
            dateRange.setStartDate(EwsDateTimeConverter.parseDateTime(type.getStartDateTime()));
        }
        if (type.getEndDateTimeSpecified()) {
            dateRange.setEndDate(EwsDateTimeConverter.parseDateTime(type.getEndDateTime()));
        }

        return dateRange;
    }

    /**
     * Builds a RuleActions from the schema actions object, copying each part only when present.
     * Boolean actions become false when not specified, and importance becomes -1 when absent.
     */
    RuleActions toRuleActions( RuleActionsType type ) {

        if (type == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(
                    new byte[]{}));
        }

        RuleActions ruleActions = new RuleActions();

        // Categories are appended to the list RuleActions already holds rather than replacing it.
        if (type.getAssignCategories() != null) {
            ruleActions.getAssignCategories().addRange(type.getAssignCategoriesA());
        }

        // Both the ordinary folder id and the distinguished folder id are checked in turn. If a
        // response carries both, the distinguished id's name is set second and wins.
        if (type.getCopyToFolder() != null) {
            if (type.getCopyToFolder().getFolderId() != null) {
                ruleActions.setCopyToFolder(toFolderIdString(
                        type.getCopyToFolder().getFolderId()));
            }
            if (type.getCopyToFolder().getDistinguishedFolderId() != null) {
                ruleActions.setCopyToFolder(type.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        // Requires both the Specified flag and the value, so an omitted Delete element reads as
        // false rather than as an unset state.
        ruleActions.setDelete(type.getDeleteSpecified() && type.isDelete());

        if (type.getForwardAsAttachmentToRecipients() != null) {
            // Each schema address becomes a MailAddress built from its address and display name.
            // The same pattern repeats for the forward, redirect and SMS recipient lists below.
            for (EmailAddressType address : type.getForwardAsAttachmentToRecipients().getAddress()) {
                ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        if (type.getForwardToRecipients() != null) {
            for (EmailAddressType address : type.getForwardToRecipients().getAddress()) {
                ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        if (type.getRedirectToRecipients() != null) {
            for (EmailAddressType address : type.getRedirectToRecipients().getAddress()) {
                ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        if (type.getSendSMSAlertToRecipients() != null) {
            for (EmailAddressType address : type.getSendSMSAlertToRecipients().getAddress()) {
                ruleActions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        ruleActions.setMarkAsRead(type.getMarkAsReadSpecified() && type.isMarkAsRead());

        // -1 marks "no importance action", the same sentinel toRulePredicatesType checks before
        // writing importance on the outbound side.
        ruleActions.setMarkImportance(type.getMarkImportance() != null ?
                getImportanceValue(type.getMarkImportance()) :
                -1);

        // Resolved the same way as the copy target: the distinguished folder id, when present,
        // overwrites a plain folder id.
        if (type.getMoveToFolder() != null) {
            if (type.getMoveToFolder().getFolderId() != null) {
                ruleActions.setMoveToFolder(toFolderIdString(
                        type.getMoveToFolder().getFolderId()));
            }
            if (type.getMoveToFolder().getDistinguishedFolderId() != null) {
                ruleActions.setMoveToFolder(type.getMoveToFolder().getDistinguishedFolderId().getId().value());
            }

        }

        ruleActions.setPermanentDelete(type.getPermanentDeleteSpecified() && type.isPermanentDelete());

        if (type.getServerReplyWithMessage() != null) {
            // Only the id of the reply message is kept, not the message itself.
            ruleActions.setServerReplyWithMessage(type.getServerReplyWithMessage().getId());
        }

        ruleActions.setStopProcessingRules(type.getStopProcessingRulesSpecified() && type.isStopProcessingRules());

        return ruleActions;
    }


    /**
     * Creates a specified rule in a mailbox.
     *
     * @param mailbox The target mailbox.
     * @param rule    The rule to create
     */
    @Override
    public void createInboxRule( InboxRule rule, String mailbox ) {
        // Validation happens before any version check or network call, so a null rule fails
        // without contacting the server.
        if (rule == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(
                    new byte[]{}));
        }

        // Rejects the call only when the server reports both parts of its version with major at
        // most 14 and minor below 1; for example 14.0 is refused and 14.1 goes through. A null or
        // unspecified version skips the check and the request is sent.
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The call itself does not throw on a rule-level failure. getErrorMessage turns the
        // response into text, and an empty or null result means success.
        String text = getErrorMessage(
                getServiceBinding().updateInboxRules(buildCreateRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(text)) {
            throw new ExchangeException(text);
        }
    }

    /**
     * Wraps the rule in a single CreateRuleOperationType. RemoveOutlookRuleBlob is always set to
     * true, and the mailbox SMTP address is set only when a non-empty mailbox was passed.
     */
    UpdateInboxRulesRequestType buildCreateRuleRequest(String mailbox, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailboxSmtpAddress(mailbox);
        }
        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType) request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    /**
     * Updates a specified rule in a mailbox.
     *
     * @param mailbox The target mailbox.
     * @param rule    The rule to update
     */
    @Override
    public void updateInboxRule( InboxRule rule, String mailbox ) {
        // Same guard as createInboxRule; the two methods differ only in which request builder they
        // call.
        if (rule == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(
                    new byte[]{}));
        }

        // Same version rule as createInboxRule: refused for a reported version such as 14.0,
        // allowed for 14.1 or when no version is known.
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String text = getErrorMessage(
                getServiceBinding().updateInboxRules(buildSetRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(text)) {
            throw new ExchangeException(text);
        }
    }

    /**
     * Mirrors buildCreateRuleRequest but wraps the rule in a SetRuleOperationType, so the server
     * replaces an existing rule. That rule is identified by the RuleId that toRuleType copies.
     */
    UpdateInboxRulesRequestType buildSetRuleRequest(String mailbox, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailboxSmtpAddress(mailbox);
        }
        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType) request.getOperations().get(0)).setRule(toRuleType(rule));

        return request;
    }


    /**
     * Has no null check of its own; both callers validate the rule first. Null actions, conditions
     * and exceptions, and an empty display name, are left out of the schema object. Enabled state,
     * priority and rule id are always copied.
     */
    RuleType toRuleType( InboxRule rule ) {

        RuleType xmlType = new RuleType();

        if (rule.getActions() != null) {
            xmlType.setActions(toRuleActionsType(rule.getActions()));
        }

        if (rule.getConditions() != null) {
            // Conditions and exceptions go through the same predicate converter, so they accept
            // exactly the same set of tests.
            xmlType.setConditions(toRulePredicatesType(rule.getConditions()));
        }

        if (!StringHelper.isNullOrEmpty(rule.getDisplayName())) {
            xmlType.setDisplayName(rule.getDisplayName());
        }

        if (rule.getExceptions() != null) {
            xmlType.setExceptions(toRulePredicatesType(rule.getExceptions()));
        }

        xmlType.setIsEnabled(rule.isEnabled());
        xmlType.setPriority(rule.getPriority());
        xmlType.setRuleId(rule.getRuleId());

        return xmlType;

    }

    /**
     * Fills only the predicates that carry a value. Null or empty string and address lists are
     * skipped so no empty array element is written. Enum-valued fields are skipped at -1 or when
     * undefined. Boolean tests come from pairs of bits in getRulePredicateFlags.
     */
    RulePredicatesType toRulePredicatesType( RulePredicates predicates ) {

        RulePredicatesType xmlPredicatesType = new RulePredicatesType();

        // The size() > 0 test keeps an empty category list from producing an empty Categories
        // element. The same guard is used for every list below.
        if (predicates.getCategories() != null && predicates.getCategories().size() > 0) {
            xmlPredicatesType.setCategories(new ArrayOfStringsType());
            for (String category : predicates.getCategories()) {
                xmlPredicatesType.getCategories().getString().add(category);
            }
        }

        if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0) {
            xmlPredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
            for (String bodyString : predicates.containsBodyStrings()) {
                xmlPredicatesType.getContainsBodyStrings().getString().add(bodyString);
            }
        }

        if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0) {
            xmlPredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String headerString : predicates.containsHeaderStrings()) {
                xmlPredicatesType.getContainsHeaderStrings().getString().add(headerString);
            }
        }

        if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0) {
            xmlPredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String recipientString : predicates.containsRecipientStrings()) {
                xmlPredicatesType.getContainsRecipientStrings().getString().add(recipientString);
            }
        }

        if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0) {
            xmlPredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
            for (String senderString : predicates.containsSenderStrings()) {
                xmlPredicatesType.getContainsSenderStrings().getString().add(senderString);
            }
        }

        if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0) {
            xmlPredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String subjectOrBodyString : predicates.containsSubjectOrBodyStrings()) {
                xmlPredicatesType.getContainsSubjectOrBodyStrings().getString().add(subjectOrBodyString);
            }
        }

        if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0) {
            xmlPredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String subjectString : predicates.containsSubjectStrings()) {
                xmlPredicatesType.getContainsSubjectStrings().getString().add(subjectString);
            }
        }

        // Checking isDefined first means an out-of-range value is silently dropped here instead of
        // reaching the default branch of toFlaggedForActionType, which would throw.
        if (predicates.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.toEnumType(FlaggedForAction.class), TypeHelper.box(predicates.getFlaggedForAction()))) {
                xmlPredicatesType.setFlaggedForAction(toFlaggedForActionType(predicates.getFlaggedForAction()));
        }

        if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0) {
            xmlPredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
            // Addresses are read by index with get_Item because the collection is walked by
            // position, not with a for-each loop.
            for (int i = 0; i < predicates.getFromAddresses().size(); i++) {

                xmlPredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(predicates.getFromAddresses().get_Item(i)));
            }
        }

        if (predicates.getFromConnectedAccounts() != null && predicates.getFromConnectedAccounts().size() > 0) {
            xmlPredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String account : predicates.getFromConnectedAccounts()) {
                xmlPredicatesType.getFromConnectedAccounts().getString().add(account);
            }
        }

        if (predicates.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.toEnumType(ImportanceChoices.class), TypeHelper.box(predicates.getImportance()))) {
                xmlPredicatesType.setImportance(toImportanceChoicesType(predicates.getImportance()));
        }

        // Each boolean test uses two bits: the lower bit means true and the upper bit means an
        // explicit false; if neither is set the element is omitted. For example, flags 0x20000
        // pass the 0x30000 mask, but 0x10000 is clear, so HasAttachments is written as false.
        if ((predicates.getRulePredicateFlags() & 0x30000) > 0) {
            xmlPredicatesType.setHasAttachments((predicates.getRulePredicateFlags() & 0x10000) > 0);
        }
        // Same pairing for approval requests: bit 1 is true, bit 2 is an explicit false. With
        // value 3 both bits are set and the lower bit wins, giving true.
        if ((predicates.getRulePredicateFlags() & 3) > 0) {
            xmlPredicatesType.setIsApprovalRequest((predicates.getRulePredicateFlags() & 1) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0xC) > 0) {
            xmlPredicatesType.setIsAutomaticForward((predicates.getRulePredicateFlags() & 4) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x30) > 0) {
            xmlPredicatesType.setIsAutomaticReply((predicates.getRulePredicateFlags() & 0x10) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0xC0) > 0) {
            xmlPredicatesType.setIsEncrypted((predicates.getRulePredicateFlags() & 0x40) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x300) > 0) {
            xmlPredicatesType.setIsMeetingRequest((predicates.getRulePredicateFlags() & 0x100) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0xC00) > 0) {
            xmlPredicatesType.setIsMeetingResponse((predicates.getRulePredicateFlags() & 0x400) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x3000) > 0) {
            xmlPredicatesType.setIsNDR((predicates.getRulePredicateFlags() & 0x1000) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0xC000) > 0) {
            xmlPredicatesType.setIsPermissionControlled((predicates.getRulePredicateFlags() & 0x4000) > 0);
        }
        // Read-receipt uses the pair 0x40000 and 0x80000. This pair sits just above the attachment
        // pair, which is why the masks do not follow one fixed step through the list.
        if ( (predicates.getRulePredicateFlags() & 0xC0000) > 0) {
            xmlPredicatesType.setIsReadReceipt((predicates.getRulePredicateFlags() & 0x40000) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x300000) > 0) {
            xmlPredicatesType.setIsSigned((predicates.getRulePredicateFlags() & 0x100000) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0xC00000) > 0) {
            xmlPredicatesType.setIsVoicemail((predicates.getRulePredicateFlags() & 0x400000) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0xC000000) > 0) {
            xmlPredicatesType.setSentCcMe((predicates.getRulePredicateFlags() & 0x4000000) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x30000000) > 0) {
            xmlPredicatesType.setSentOnlyToMe((predicates.getRulePredicateFlags() & 0x10000000) > 0);
        }
        // This pair does not map to one boolean. The lower bit 0x1000000 sets SentToMe, and the
        // upper bit alone, e.g. flags 0x2000000, sets NotSentToMe, so at most one of the two
        // elements is written.
        if ((predicates.getRulePredicateFlags() & 0x3000000) > 0) {
            if ((predicates.getRulePredicateFlags() & 0x1000000) > 0) {
                xmlPredicatesType.setSentToMe(true);
            } else {
                xmlPredicatesType.setNotSentToMe(true);
            }
        }
        // A single bit with no false partner: SentToOrCcMe is either set true or left out.
        if ((predicates.getRulePredicateFlags() & 0x40000000) > 0) {
            xmlPredicatesType.setSentToOrCcMe(true);
        }

        if (predicates.getItemClasses() != null && predicates.getItemClasses().size() > 0) {
            xmlPredicatesType.setItemClasses(new ArrayOfStringsType());
            for (String itemClass : predicates.getItemClasses()) {
                xmlPredicatesType.getItemClasses().getString().add(itemClass);
            }
        }

        if (predicates.getMessageClassifications() != null && predicates.getMessageClassifications().size() > 0) {
            xmlPredicatesType.setMessageClassifications(new ArrayOfStringsType());
            for (String classification : predicates.getMessageClassifications()) {
                xmlPredicatesType.getMessageClassifications().getString().add(classification);
            }
        }

        // Sensitivity follows the same -1 and isDefined guard as flag and importance, so only
        // values 0 to 3 reach the converter.
        if (predicates.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.toEnumType(SensitivityChoices.class), TypeHelper.box(predicates.getSensitivity()))) {
                xmlPredicatesType.setSensitivity(toSensitivityChoicesType(predicates.getSensitivity()));
        }

        if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0) {
            xmlPredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < predicates.getSentToAddresses().size(); i++) {
                xmlPredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(predicates.getSentToAddresses().get_Item(i)));
            }
        }

        // Date and size ranges are sub-objects; each is written only when the model has one, and
        // even then only its set bounds are copied.
        if (predicates.getWithinDateRange() != null) {
            xmlPredicatesType.setWithinDateRange(toRulePredicateDateRangeType(predicates.getWithinDateRange()));
        }

        if (predicates.getWithinSizeRange() != null) {
            xmlPredicatesType.setWithinSizeRange(toRulePredicateSizeRangeType(predicates.getWithinSizeRange()));
        }

        return xmlPredicatesType;
    }

    /**
     * Maps the model's numeric flag value to the schema enum by position, e.g. 3 gives FOLLOW_UP
     * and 10 gives REVIEW. Any value outside 0 to 10 throws, which toRulePredicatesType avoids by
     * checking isDefined first.
     */
    FlaggedForActionType toFlaggedForActionType( int flaggedForAction ) {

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
                throw new IllegalArgumentException(XorStringDecoder.decode(
                        new byte[]{}));
        }
    }

    /**
     * Maps 0, 1 and 2 to LOW, NORMAL and HIGH; any other value throws.
     */
    ImportanceChoicesType toImportanceChoicesType( int importance ) {

        switch (importance) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(XorStringDecoder.decode(
                        new byte[]{}));
        }
    }

    /**
     * Maps 0 to 3 to NORMAL, PERSONAL, PRIVATE and CONFIDENTIAL; any other value throws.
     */
    SensitivityChoicesType toSensitivityChoicesType( int sensitivity ) {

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
                throw new IllegalArgumentException(XorStringDecoder.decode(
                        new byte[]{}));
        }
    }

    /**
     * Zero or negative sizes count as "no bound" and are not written. For example, a SizeRange
     * with maximum 0 and minimum 1024 yields only a MinimumSize element.
     */
    RulePredicateSizeRangeType toRulePredicateSizeRangeType( SizeRange sizeRange ) {
        RulePredicateSizeRangeType xmlType = new RulePredicateSizeRangeType();

        if (sizeRange.getMaximumSize() > 0) {
            xmlType.setMaximumSize(sizeRange.getMaximumSize());
        }
        if (sizeRange.getMinimumSize() > 0) {
            xmlType.setMinimumSize(sizeRange.getMinimumSize());
        }
        return xmlType;
    }

    /**
     * DateTime.MinValue counts as "no date". Each real date is cloned before formatting so the
     * formatter works on its own copy of the DateRange's value.
     */
    RulePredicateDateRangeType toRulePredicateDateRangeType( DateRange dateRange ) {
        RulePredicateDateRangeType xmlType = new RulePredicateDateRangeType();


        if (DateTime.op_Inequality(dateRange.getStartDate(), DateTime.MinValue)) {
            xmlType.setStartDateTime(EwsDateTimeConverter.formatDateTime(dateRange.getStartDate().Clone()));
        }
        // The end bound is tested separately from the start, so a range with only an end date
        // produces just EndDateTime.
        if (DateTime.op_Inequality(dateRange.getEndDate(), DateTime.MinValue)) {
            xmlType.setEndDateTime(EwsDateTimeConverter.formatDateTime(dateRange.getEndDate().Clone()));
        }
        return xmlType;
    }

}
