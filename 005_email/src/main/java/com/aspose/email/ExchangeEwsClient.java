package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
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

class ExchangeEwsClient extends EwsClient implements IEWSClient {
    public ExchangeEwsClient(String serverUrl, ICredentials credentials, WebProxy proxy, boolean keepAlive, String userAgent, ServerVersionInfo serverVersionInfo, SettingsHolder settings) {
        super(serverUrl, credentials, proxy, keepAlive, userAgent, serverVersionInfo, settings);
    }

    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> ids) {
        DeleteAttachmentType r = new DeleteAttachmentType();
        r.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
        for (RequestAttachmentIdType id : ids) {
            r.getAttachmentIds().getAttachmentId().add(id);
        }

        if (r.getAttachmentIds() == null || r.getAttachmentIds().getAttachmentId().size() == 0) {
            return;
        }

        DeleteAttachmentResponseType response = getServiceBinding().deleteAttachment(r);

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    protected void addContactAttachments(ItemIdType itemId, Contact contactItem) {
        if (((contactItem.getPhoto() != null) && (contactItem.getPhoto().getData() != null) && (contactItem.getPhoto().getData().length > 0)) || ((contactItem.getAttachments() != null) && (contactItem.getAttachments().size() > 0))) {
            List<AttachmentType> attachmentTypes = new List<AttachmentType>();
            // contact photo
            if ((contactItem.getPhoto() != null) && (contactItem.getPhoto().getData() != null) && (contactItem.getPhoto().getData().length > 0)) {
                String photoName = ResourceStringDecoder.decode(new byte[]{});
                switch (contactItem.getPhoto().getPhotoImageFormat()) {
                    case 0:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 1:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        break;
                }

                FileAttachmentType photoAttachment = new FileAttachmentType();
                photoAttachment.setIsContactPhoto(true);
                photoAttachment.setContent(contactItem.getPhoto().getData());
                photoAttachment.setContentType(MapiContactPhoto.getMimeType(contactItem.getPhoto().getPhotoImageFormat()));
                photoAttachment.setName(photoName);
                attachmentTypes.addItem(photoAttachment);
            }

            // contact attachments
            if ((contactItem.getAttachments() != null) && (contactItem.getAttachments().size() > 0)) {
                for (Attachment attachment : contactItem.getAttachments()) {
                    FileAttachmentType fileAttachment = new FileAttachmentType();
                    fileAttachment.setContent(((MemoryStream) attachment.getStream()).toArray());
                    fileAttachment.setName(attachment.getName());
                    fileAttachment.setContentType(attachment.getContentType().getMediaType());
                    attachmentTypes.addItem(fileAttachment);
                }
            }

            AttachmentType[] attArray = new AttachmentType[attachmentTypes.size()];
            attachmentTypes.copyTo(attArray);

            CreateAttachmentType createRequest = new CreateAttachmentType();
            createRequest.setAttachments(attArray);
            createRequest.setParentItemId(itemId);

            CreateAttachmentResponseType response = getServiceBinding().createAttachment(createRequest);
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    @Override
    public void emptyFolder(String folderUri, int emptyOptions) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && (getServerVersion().getMinorVersionSpecified()) && (getServerVersion().getMinorVersion().intValue() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType emptyFolder = new EmptyFolderType();

        emptyFolder.setFolderIds(new BaseFolderIdType[1]);
        emptyFolder.getFolderIds().add(getFolderId(folderUri));

        if ((emptyOptions & 1) > 0) {
            emptyFolder.setDeleteSubFolders(true);
        }

        emptyFolder.setDeleteType((emptyOptions & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType response = getServiceBinding().emptyFolder(emptyFolder);

        if ((response.getResponseMessages() == null) || (response.getResponseMessages().getItems() == null) || (response.getResponseMessages().getItems().size() <= 0)) {
            return;
        }
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    @Override
    public void deleteInboxRule(String ruleId, String mailBox) {
        if (StringHelper.isNullOrEmpty(ruleId)) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && (getServerVersion().getMinorVersionSpecified()) && (getServerVersion().getMinorVersion().intValue() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType updateRules = new UpdateInboxRulesRequestType();
        updateRules.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailBox)) {
            updateRules.setMailboxSmtpAddress(mailBox);
        }
        updateRules.setOperations(new RuleOperationType[1]);
        updateRules.getOperations().add(new DeleteRuleOperationType());
        ((DeleteRuleOperationType) updateRules.getOperations().get(0)).setRuleId(ruleId);

        String errorMessage = formatRuleErrors(getServiceBinding().updateInboxRules(updateRules));
        if (!StringHelper.isNullOrEmpty(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

    @Override
    public InboxRule[] getInboxRules(String mailBox) {
        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && (getServerVersion().getMinorVersionSpecified()) && (getServerVersion().getMinorVersion().intValue() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType requestType = new GetInboxRulesRequestType();

        if (!StringHelper.isNullOrEmpty(mailBox)) {
            requestType.setMailboxSmtpAddress(mailBox);
        }

        GetInboxRulesResponseType response = getServiceBinding().getInboxRules(requestType);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(response.getResponseCode()), response.getMessageText()}));
        }

        if (response.getInboxRules() == null) {
            return new InboxRule[0];
        }

        InboxRule[] rules = new InboxRule[response.getInboxRules().size()];

        for (int i = 0; i < rules.length; i++) {
            rules[i] = convertRule(response.getInboxRules().get(i));
        }

        return rules;
    }

    InboxRule convertRule(RuleType rule) {
        if (rule == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        InboxRule inboxRule = new InboxRule();

        if (rule.getActions() != null) {
            inboxRule.setActions(toRuleActions(rule.getActions()));
        }

        if (rule.getConditions() != null) {
            inboxRule.setConditions(convertRulePredicates(rule.getConditions()));
        }

        inboxRule.setDisplayName(rule.getDisplayName());

        if (rule.getExceptions() != null) {
            inboxRule.setExceptions(convertRulePredicates(rule.getExceptions()));
        }

        inboxRule.setEnabled(rule.isIsEnabled());
        inboxRule.setInError((rule.isInErrorSpecified()) && (rule.isIsInError()));
        inboxRule.setNotSupported((rule.isNotSupportedSpecified()) && (rule.isIsNotSupported()));
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());

        return inboxRule;
    }

    RulePredicates convertRulePredicates(RulePredicatesType predicates) {
        if (predicates == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        RulePredicates rp = new RulePredicates();

        if (predicates.getCategories() != null) {
            rp.getCategories().addRange(predicates.getCategoriesA());
        }

        if (predicates.getContainsBodyStrings() != null) {
            rp.containsBodyStrings().addRange(predicates.getContainsBodyStringsA());
        }

        if (predicates.getContainsHeaderStrings() != null) {
            rp.containsHeaderStrings().addRange(predicates.getContainsHeaderStringsA());
        }

        if (predicates.getContainsRecipientStrings() != null) {
            rp.containsRecipientStrings().addRange(predicates.getContainsRecipientStringsA());
        }

        if (predicates.getContainsSenderStrings() != null) {
            rp.containsSenderStrings().addRange(predicates.getContainsSenderStringsA());
        }

        if (predicates.getContainsSubjectOrBodyStrings() != null) {
            rp.containsSubjectOrBodyStrings().addRange(predicates.getContainsSubjectOrBodyStringsA());
        }

        if (predicates.getContainsSubjectStrings() != null) {
            rp.containsSubjectStrings().addRange(predicates.getContainsSubjectStringsA());
        }

        if (predicates.getFromConnectedAccounts() != null) {
            rp.getFromConnectedAccounts().addRange(predicates.getFromConnectedAccountsA());
        }

        if (predicates.getItemClasses() != null) {
            rp.getItemClasses().addRange(predicates.getItemClassesA());
        }

        if (predicates.getMessageClassifications() != null) {
            rp.getMessageClassifications().addRange(predicates.getMessageClassificationsA());
        }

        rp.setFlaggedForAction(predicates.getFlaggedForAction() != null ? flaggedForActionToInt(predicates.getFlaggedForAction()) : -1);

        if (predicates.getFromAddresses() != null) {
            for (EmailAddressType email : predicates.getFromAddresses().getAddress()) {
                rp.getFromAddresses().addMailAddress(new MailAddress(email.getEmailAddress(), email.getName(), true));
            }
        }

        if (predicates.getSentToAddresses() != null) {
            for (EmailAddressType email : predicates.getSentToAddresses().getAddress()) {
                rp.getSentToAddresses().addMailAddress(new MailAddress(email.getEmailAddress(), email.getName(), true));
            }
        }

        rp.setImportance(predicates.getImportance() != null ? importanceToInt(predicates.getImportance()) : -1);

        rp.setSensitivity(predicates.getSensitivity() != null ? sensitivityToInt(predicates.getSensitivity()) : -1);

        if (predicates.getWithinDateRange() != null) {
            rp.setWithinDateRange(toDateRange(predicates.getWithinDateRange()));
        }

        if (predicates.getWithinSizeRange() != null) {
            rp.setWithinSizeRange(toSizeRange(predicates.getWithinSizeRange()));
        }

        // each specified yes/no predicate sets one bit of its pair of flags
        if (predicates.isApprovalRequestSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsApprovalRequest()) ? 1 : 2));
        }

        if (predicates.isAutomaticForwardSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsAutomaticForward()) ? 4 : 8));
        }

        if (predicates.isAutomaticReplySpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsAutomaticReply()) ? 16 : 32));
        }

        if (predicates.isEncryptedSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsEncrypted()) ? 64 : 128));
        }

        if (predicates.hasAttachmentsSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isHasAttachments()) ? 65536 : 131072));
        }

        if (predicates.isMeetingRequestSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsMeetingRequest()) ? 256 : 512));
        }

        if (predicates.isMeetingResponseSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsMeetingResponse()) ? 1024 : 2048));
        }

        if (predicates.isNDRSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsNDR()) ? 4096 : 8192));
        }

        if (predicates.getNotSentToMeSpecified() && predicates.isNotSentToMe()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | 0x2000000);
        }

        if (predicates.isPermissionControlledSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsPermissionControlled()) ? 16384 : 32768));
        }

        if (predicates.isReadReceiptSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsReadReceipt()) ? 262144 : 524288));
        }

        if (predicates.getSentCcMeSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isSentCcMe()) ? 67108864 : 134217728));
        }

        if (predicates.getSentOnlyToMeSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isSentOnlyToMe()) ? 268435456 : 536870912));
        }

        if (predicates.getSentToMeSpecified() && predicates.isSentToMe()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | 0x1000000);
        }

        if (predicates.getSentToOrCcMeSpecified() && predicates.isSentToOrCcMe()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | 0x40000000);
        }

        if (predicates.isSignedSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsSigned()) ? 1048576 : 2097152));
        }

        if (predicates.isVoicemailSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsVoicemail()) ? 4194304 : 8388608));
        }

        return rp;
    }

    int flaggedForActionToInt(FlaggedForActionType type) {
        switch (type) {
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
                throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    int importanceToInt(ImportanceChoicesType type) {
        switch (type) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    int sensitivityToInt(SensitivityChoicesType type) {
        switch (type) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }
}
