/*
 * Converts inbox rules between the library's own types and Exchange Web Services (EWS) types, and
 * sends create and update requests to the server. createInboxRule and updateInboxRule reject a
 * null rule and check the server version. They then build an UpdateInboxRules request with one
 * create or set operation and throw an ExchangeException when the response yields a non-empty
 * error message. The rule body comes from toRuleType, which hands conditions and exceptions to
 * toRulePredicatesType and its enum and size-range helpers. The other converters go the other way,
 * mapping EWS enums, ranges and actions to int codes and library objects. Each int mapping is the
 * exact inverse of its counterpart, so a code survives a round trip.
 */
package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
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

/**
 * The rule methods here reach the server only through getServiceProxy().updateInboxRules. They
 * judge success only by whether getErrorMessage returns a null or empty string for the response.
 */
class EwsClient extends ServiceBase implements IEWSClient
{
    /// <summary>
    /// Creates an inbox rule in specified mailbox.
    /// </summary>
    /// <param name="rule">The inbox rule.</param>
    /// <param name="mailboxName">Mailbox name</param>
    @Override
    public void createInboxRule(InboxRule rule, String mailboxName) { if (rule == null) { throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));}
    
    // Inbox rule operations require Exchange 2010 SP1 (14.1) or later
    if(getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
    {
    // The guard throws only when a server version is known, both its major and minor parts are
    // marked as specified, the major is at most 14 and the minor is at most 0. So 14.0 throws,
    // while 14.1 and 15.0 pass. A null version, or one with either part unspecified, lets the call
    // go ahead.
    throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    // Builds, sends and checks the request in one statement. A non-empty error message from the
    // response becomes an ExchangeException, and a null or empty one lets the method return
    // normally.
    String errorMessage1; if (!StringUtils.isNullOrEmpty(errorMessage1 = this.getErrorMessage(this.getServiceProxy().updateInboxRules(buildCreateRuleRequest(mailboxName, rule))))) { throw new ExchangeException(errorMessage1); } }
    
    /**
     * Wraps the converted rule in a CreateRuleOperation inside an UpdateInboxRules request. The
     * rule must be non-null because toRuleType reads from it at once; the public caller checks
     * this before building.
     */
    UpdateInboxRulesRequestType buildCreateRuleRequest(String mailboxName, InboxRule rule){
    	UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
    	request.setRemoveOutlookRuleBlob(Boolean.TRUE);
    	// A null or empty mailbox name leaves MailboxSmtpAddress unset rather than setting an
    	// empty address.
    	if (!StringUtils.isNullOrEmpty(mailboxName)) request.setMailboxSmtpAddress(mailboxName);
    	request.setOperations(new RuleOperationType[1]);
    	request.getOperations().add(new CreateRuleOperationType());
    	((CreateRuleOperationType) request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }
    
    /// <summary>
    /// Updates an inbox rule in specified mailbox.
    /// </summary>
    /// <param name="rule">The inbox rule.</param>
    /// <param name="mailboxName">Mailbox name</param>
    @Override
    public void updateInboxRule(InboxRule rule, String mailboxName) { if (rule == null) { throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));}
    
    // Inbox rule operations require Exchange 2010 SP1 (14.1) or later
    if(getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
    {
        // Same version guard as in createInboxRule: 14.0 throws, 14.1 passes, and an unknown or
        // partly unspecified version is not checked.
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

       // As for creation, only a non-empty error message from the response causes an
       // ExchangeException.
       String errorMessage2; if (!StringUtils.isNullOrEmpty(errorMessage2 = this.getErrorMessage(this.getServiceProxy().updateInboxRules(buildUpdateRuleRequest(mailboxName, rule))))) { throw new ExchangeException(errorMessage2); } }
    
    /**
     * Same shape as buildCreateRuleRequest, but it uses a SetRuleOperation. The converted rule
     * carries the RuleId copied from the InboxRule by toRuleType.
     */
    UpdateInboxRulesRequestType buildUpdateRuleRequest(String mailboxName, InboxRule rule){
    	UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
    	request.setRemoveOutlookRuleBlob(Boolean.TRUE);
    	if (!StringUtils.isNullOrEmpty(mailboxName)) request.setMailboxSmtpAddress(mailboxName);
    	request.setOperations(new RuleOperationType[1]);
    	request.getOperations().add(new SetRuleOperationType());
    	((SetRuleOperationType) request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }
    
    
    /// <summary>
    /// Converts an EWS value to its Aspose.Email value.
    /// </summary>
    /// <param name="format">EWS value.</param>
    /// <returns>Aspose.Email value</returns>
    
    int flaggedForActionToValue(FlaggedForActionType format)
    {
        // FYI maps to 4 and FORWARD to 5, the reverse of their order in the switch. This matches
        // toFlaggedForAction, so the two methods are exact inverses. A null argument fails with a
        // NullPointerException from the switch itself and never reaches the default branch.
        switch (format)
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
            // Reached only by an enum constant not listed above.
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    int importanceToValue(ImportanceChoicesType format)
    {
        // LOW, NORMAL and HIGH become 0, 1 and 2, the inverse of toImportanceChoices.
        // toRuleActions calls this only with a non-null value, because a switch on null throws.
        switch (format)
        {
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

    int sensitivityToValue(SensitivityChoicesType format)
    {
        // NORMAL, PERSONAL, PRIVATE and CONFIDENTIAL become 0 to 3, the inverse of
        // toSensitivityChoices. A null argument throws a NullPointerException from the switch.
        switch (format)
        {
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
    
    /**
     * Copies only the bounds that are flagged as specified, so an EWS range with only MinimumSize
     * specified gives a SizeRange with only its minimum set. toSizeRangeType copies back only
     * positive bounds, so a specified bound of 0 is not sent again.
     */
    SizeRange toSizeRange(RulePredicateSizeRangeType t)
    {
        if (t == null) { throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{})); }

        SizeRange result = new SizeRange();

        if (t.getMaximumSizeSpecified())
            result.setMaximumSize(t.getMaximumSize());
        if (t.getMinimumSizeSpecified())
            result.setMinimumSize(t.getMinimumSize());

        return result;
    }

    /**
     * Each end of the range is converted through DateTimeConverter only when it is marked as
     * specified. An open-ended range leaves that end of the DateRange as constructed.
     */
    DateRange toDateRange(RulePredicateDateRangeType t)
    {
        if (t == null) { throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{})); }

        DateRange result = new DateRange();

        if (t.getStartDateTimeSpecified())
            result.setStart(DateTimeConverter.convert(t.getStartDateTime()));
        if (t.getEndDateTimeSpecified())
            result.setEnd(DateTimeConverter.convert(t.getEndDateTime()));

        return result;
    }
    
    /**
     * Throws for a null input. Each boolean action becomes true only when the EWS value is both
     * specified and true, so an unspecified flag reads as false.
     */
    RuleActions toRuleActions(RuleActionsType t)
    {
        if (t == null) { throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{})); }

        RuleActions result = new RuleActions();

        if (t.getAssignCategories() != null)
            result.getAssignCategories().addRange(t.getAssignCategoriesA());
        
        if (t.getCopyToFolder() != null)
        {
            if (t.getCopyToFolder().getFolderId() != null)
                result.setCopyToFolder(folderIdToString(t.getCopyToFolder().getFolderId()));
            // This check runs second, so when both a FolderId and a DistinguishedFolderId are
            // present, the distinguished folder's id value overwrites the one set above.
            if (t.getCopyToFolder().getDistinguishedFolderId() != null) 
            	result.setCopyToFolder(t.getCopyToFolder().getDistinguishedFolderId().getId().value());
        }
        
        result.setDelete(t.getDeleteSpecified() && t.isDelete());
        // The four recipient lists are converted the same way, each address and name copied in
        // list order. An absent list adds nothing to the matching collection.
        if (t.getForwardAsAttachmentToRecipients() != null)
            for (EmailAddressType e : (java.util.List<EmailAddressType>) t.getForwardAsAttachmentToRecipients().getAddress())
                result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(e.getEmailAddress(), e.getName(), true));
        if (t.getForwardToRecipients() != null)
            for (EmailAddressType e : (java.util.List<EmailAddressType>) t.getForwardToRecipients().getAddress())
                result.getForwardToRecipients().addMailAddress(new MailAddress(e.getEmailAddress(), e.getName(), true));
        if (t.getRedirectToRecipients() != null)
            for (EmailAddressType e : (java.util.List<EmailAddressType>) t.getRedirectToRecipients().getAddress())
                result.getRedirectToRecipients().addMailAddress(new MailAddress(e.getEmailAddress(), e.getName(), true));
        if (t.getSendSMSAlertToRecipients() != null)
            for (EmailAddressType e : (java.util.List<EmailAddressType>) t.getSendSMSAlertToRecipients().getAddress())
                result.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(e.getEmailAddress(), e.getName(), true));

        result.setMarkAsRead(t.getMarkAsReadSpecified() && t.isMarkAsRead());
        // A missing importance becomes -1, the same value toRulePredicatesType treats as unset.
        result.setMarkImportance(t.getMarkImportance() != null ? importanceToValue(t.getMarkImportance()) : -1);
        
        if (t.getMoveToFolder() != null)
        {
            // Same precedence as CopyToFolder: a DistinguishedFolderId, when present, overwrites
            // the FolderId result.
            if (t.getMoveToFolder().getFolderId() != null)
            	result.setMoveToFolder(folderIdToString(t.getMoveToFolder().getFolderId()));
            if (t.getMoveToFolder().getDistinguishedFolderId() != null)
            	result.setMoveToFolder(t.getMoveToFolder().getDistinguishedFolderId().getId().value());        
        }

        result.setPermanentDelete(t.getPermanentDeleteSpecified() && t.isPermanentDelete());

        // Only the reply message's Id is kept, not the rest of its item identifier.
        if (t.getServerReplyWithMessage() != null)
        	result.setServerReplyWithMessage(t.getServerReplyWithMessage().getId());

        result.setStopProcessingRules(t.getStopProcessingRulesSpecified() && t.isStopProcessingRules());

        return result;
    }
    
    /**
     * The rule must be non-null. Conditions and exceptions use the same predicate conversion, and
     * each is set only when present. IsEnabled, Priority and RuleId are always copied as they are,
     * whatever their values.
     */
    RuleType toRuleType(InboxRule rule) 
    {
        RuleType t = new RuleType();

        if (rule.getActions() != null)
            t.setActions(toRuleActionsType(rule.getActions()));
        if (rule.getConditions() != null)
            t.setConditions(toRulePredicatesType(rule.getConditions()));
        // An empty display name is left out rather than sent as an empty string.
        if (!StringUtils.isNullOrEmpty(rule.getDisplayName()))
            t.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null)
            t.setExceptions(toRulePredicatesType(rule.getExceptions()));
        t.setIsEnabled(rule.isEnabled());
        t.setPriority(rule.getPriority());
        t.setRuleId(rule.getRuleId());

        return t;
    }

    /**
     * A string list is copied only when it is non-null and has at least one entry, so an empty
     * list produces no EWS element. An enum code of -1, or one that Enum.isDefined rejects, is
     * skipped, so the to... helpers' default branches are not reached from here.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates predicates)
    {
    	RulePredicatesType t = new RulePredicatesType();

        if (predicates.getCategories() != null && predicates.getCategories().size() > 0)
        {
            t.setCategories(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.getCategories()) t.getCategories().getString().add(s);
        }
        if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0)
        {
            t.setContainsBodyStrings(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.containsBodyStrings()) t.getContainsBodyStrings().getString().add(s);
        }
        if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0)
        {
            t.setContainsHeaderStrings(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.containsHeaderStrings()) t.getContainsHeaderStrings().getString().add(s);
        }
        if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0)
        {
            t.setContainsRecipientStrings(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.containsRecipientStrings()) t.getContainsRecipientStrings().getString().add(s);
        }
        if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0)
        {
            t.setContainsSenderStrings(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.containsSenderStrings()) t.getContainsSenderStrings().getString().add(s);
        }
        if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0)
        {
            t.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.containsSubjectOrBodyStrings()) t.getContainsSubjectOrBodyStrings().getString().add(s);
        }
        if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0)
        {
            t.setContainsSubjectStrings(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.containsSubjectStrings()) t.getContainsSubjectStrings().getString().add(s);
        }
        // For example, a code of 3 passes both checks and becomes FOLLOW_UP. A code of -1 leaves
        // FlaggedForAction unset.
        if (predicates.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(FlaggedForAction.class), TypeCast.box(predicates.getFlaggedForAction())))
            t.setFlaggedForAction(toFlaggedForAction(predicates.getFlaggedForAction()));
        if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0)
        {
            t.setFromAddresses(new ArrayOfEmailAddressesType());
            // Addresses are read by index through get_Item and converted one at a time by
            // toEmailAddressType, keeping their order.
            for(int i = 0; i < predicates.getFromAddresses().size(); i++) t.getFromAddresses().getAddress().add(toEmailAddressType((MailAddress) predicates.getFromAddresses().get_Item(i)));
        }
        if (predicates.getFromConnectedAccounts() != null && predicates.getFromConnectedAccounts().size() > 0)
        {
            t.setFromConnectedAccounts(new ArrayOfStringsType());
            for(String s : (Iterable<String>) predicates.getFromConnectedAccounts()) t.getFromConnectedAccounts().getString().add(s);
        }
        if (predicates.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(predicates.getImportance())))
            t.setImportance(toImportanceChoices(predicates.getImportance()));
        // Each flag pair: the first bit means "true", the second bit means "false"
        if ((predicates.getRulePredicateFlags() & 196608) > 0) t.setHasAttachments( (predicates.getRulePredicateFlags() & 65536) > 0); ;
        // Each mask covers two adjacent bits. For 3, bit 0 (value 1) means IsApprovalRequest is
        // true and bit 1 (value 2) means false, and with neither bit set the property stays unset.
        // For flags = 2: 2 & 3 = 2 > 0, and 2 & 1 = 0, so false is sent. When both bits are set,
        // the true bit wins. The HasAttachments line above uses bits 16 and 17 (65536 and 131072).
        if ((predicates.getRulePredicateFlags() & 3) > 0) t.setIsApprovalRequest( (predicates.getRulePredicateFlags() & 1) > 0); ;
        // The pairs continue two bits at a time in this order: 2-3, 4-5, 6-7, 8-9, 10-11, 12-13
        // and 14-15.
        if ((predicates.getRulePredicateFlags() & 12) > 0) t.setIsAutomaticForward( (predicates.getRulePredicateFlags() & 4) > 0); ;
        if ((predicates.getRulePredicateFlags() & 48) > 0) t.setIsAutomaticReply( (predicates.getRulePredicateFlags() & 16) > 0); ;
        if ((predicates.getRulePredicateFlags() & 192) > 0) t.setIsEncrypted( (predicates.getRulePredicateFlags() & 64) > 0); ;
        if ((predicates.getRulePredicateFlags() & 768) > 0) t.setIsMeetingRequest( (predicates.getRulePredicateFlags() & 256) > 0); ;
        if ((predicates.getRulePredicateFlags() & 3072) > 0) t.setIsMeetingResponse( (predicates.getRulePredicateFlags() & 1024) > 0); ;
        if ((predicates.getRulePredicateFlags() & 12288) > 0) t.setIsNDR( (predicates.getRulePredicateFlags() & 4096) > 0); ;
        if ((predicates.getRulePredicateFlags() & 49152) > 0) t.setIsPermissionControlled( (predicates.getRulePredicateFlags() & 16384) > 0); ;
        // Bits 16-17 are used by HasAttachments above, so this pair moves on to bits 18-19. Bits
        // 20-21 and 22-23 follow, and then 26-27 and 28-29 on the next lines.
        if ((predicates.getRulePredicateFlags() & 786432) > 0) t.setIsReadReceipt( (predicates.getRulePredicateFlags() & 262144) > 0); ;
        if ((predicates.getRulePredicateFlags() & 3145728) > 0) t.setIsSigned( (predicates.getRulePredicateFlags() & 1048576) > 0); ;
        if ((predicates.getRulePredicateFlags() & 12582912) > 0) t.setIsVoicemail( (predicates.getRulePredicateFlags() & 4194304) > 0); ;
        // 201326592 is 67108864 + 134217728, bits 26 and 27. Likewise 805306368 covers bits 28 and
        // 29 on the next line.
        if ((predicates.getRulePredicateFlags() & 201326592) > 0) t.setSentCcMe( (predicates.getRulePredicateFlags() & 67108864) > 0); ;
        if ((predicates.getRulePredicateFlags() & 805306368) > 0) t.setSentOnlyToMe( (predicates.getRulePredicateFlags() & 268435456) > 0); ;
        
        // Bits 24 and 25 (16777216 and 33554432) set two separate EWS properties. Bit 24 sets
        // SentToMe to true; otherwise bit 25 alone sets NotSentToMe to true. Neither property is
        // ever sent as false.
        if ((predicates.getRulePredicateFlags() & 50331648) > 0) 
        {
            if ((predicates.getRulePredicateFlags() & 16777216) > 0) t.setSentToMe(Boolean.TRUE);
            else t.setNotSentToMe(Boolean.TRUE);
        }
        // Bit 30 is a single bit, not a pair. It can only turn SentToOrCcMe on, and when it is
        // clear the property stays unset.
        if ((predicates.getRulePredicateFlags() & 1073741824) > 0) t.setSentToOrCcMe(Boolean.TRUE);

        if (predicates.getItemClasses() != null && predicates.getItemClasses().size() > 0)
        {
        	 t.setItemClasses(new ArrayOfStringsType());
             for(String s : (Iterable<String>) predicates.getItemClasses()) t.getItemClasses().getString().add(s);
        }
        if (predicates.getMessageClassifications() != null && predicates.getMessageClassifications().size() > 0)
        {
        	 t.setMessageClassifications(new ArrayOfStringsType());
             for(String s : (Iterable<String>) predicates.getMessageClassifications()) t.getMessageClassifications().getString().add(s);
        }
        // Same rule as for importance: -1 or an undefined code leaves Sensitivity unset instead of
        // throwing.
        if (predicates.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(SensitivityChoices.class), TypeCast.box(predicates.getSensitivity())))
        	t.setSensitivity(toSensitivityChoices(predicates.getSensitivity()));
        if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0)
        {
            t.setSentToAddresses(new ArrayOfEmailAddressesType());
            for(int i = 0; i < predicates.getSentToAddresses().size(); i++) t.getSentToAddresses().getAddress().add(toEmailAddressType((MailAddress) predicates.getSentToAddresses().get_Item(i)));
        }
        // Date and size ranges are converted only when present. A null range leaves the condition
        // out of the predicate.
        if (predicates.getWithinDateRange() != null)
            t.setWithinDateRange(toDateRangeType(predicates.getWithinDateRange()));
        if (predicates.getWithinSizeRange() != null)
            t.setWithinSizeRange(toSizeRangeType(predicates.getWithinSizeRange()));

        return t;
    }

    FlaggedForActionType toFlaggedForAction(int format) 
    {
        // The inverse of flaggedForActionToValue, so 4 gives FYI and 5 gives FORWARD. Any code
        // outside 0 to 10 throws IllegalArgumentException.
        switch (format)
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
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    ImportanceChoicesType toImportanceChoices(int format)
    {
        // The inverse of importanceToValue. Codes other than 0, 1 and 2 throw.
        switch (format)
        {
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

    SensitivityChoicesType toSensitivityChoices(int format) 
    {
        // The inverse of sensitivityToValue. Codes other than 0 to 3 throw.
        switch (format)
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
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * The range must be non-null; toRulePredicatesType checks this before calling. Only strictly
     * positive bounds are copied, so a maximum of 1024 with a minimum of 0 sets only MaximumSize,
     * and a range with both bounds at 0 or below gives an empty size range.
     */
    RulePredicateSizeRangeType toSizeRangeType(SizeRange range)
    {
    	RulePredicateSizeRangeType t = new RulePredicateSizeRangeType();

        if (range.getMaximumSize() > 0)
            t.setMaximumSize(range.getMaximumSize());

        if (range.getMinimumSize() > 0) 
        	t.setMinimumSize(range.getMinimumSize()); ;

        return t;
    }

}
