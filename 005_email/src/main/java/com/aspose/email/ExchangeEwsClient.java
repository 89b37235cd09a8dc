/*
 * Carries out mail-server operations over an EWS SOAP binding: removing and adding item
 * attachments, emptying folders, and reading, creating, updating and deleting inbox rules. Each
 * public operation builds one request object and sends it through the service binding inherited
 * from EwsClient. It then reads the response class, usually from the first response message, and
 * raises ExchangeException with the response code and server text when that class is not SUCCESS.
 * The rule operations first refuse servers that report a major version of at most 14 with a minor
 * version below 1. Rules are converted in both directions: convertRule, convertRulePredicates and
 * toRuleActions turn server RuleType data into InboxRule, and toRuleType and toRulePredicatesType
 * turn it back, sharing one int coding for enum choices and a two-bits-per-condition flags word.
 */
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
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;

/**
 * Adds no fields, so every call works only on the connection, binding and server-version data held
 * by EwsClient; the rule-conversion helpers are package-private and keep no state between calls.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {
    /**
     * Passes every argument unchanged to EwsClient; the proxy, keep-alive flag, user agent and
     * server version info are all kept by the base class.
     */
    public ExchangeEwsClient(String serverUrl, ICredentials credentials, WebProxy proxy, boolean keepAlive, String userAgent, ServerVersionInfo serverVersionInfo, SettingsHolder settings) {
        super(serverUrl, credentials, proxy, keepAlive, userAgent, serverVersionInfo, settings);
    }

    /**
     * Sends every id in one DeleteAttachment request, so a single round trip covers any number of
     * attachments, and only the response message at index 0 decides success or failure.
     */
    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> ids) {
        DeleteAttachmentType r = new DeleteAttachmentType();
        // The id container must exist before the loop, because the loop appends to it through the
        // getter rather than building its own list.
        r.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
        for (RequestAttachmentIdType id : ids) {
            r.getAttachmentIds().getAttachmentId().add(id);
        }

        // The check runs after the loop, so an ids iterable that yields no elements ends the
        // method without any server call.
        if (r.getAttachmentIds() == null || r.getAttachmentIds().getAttachmentId().size() == 0) {
            return;
        }

        DeleteAttachmentResponseType response = getServiceBinding().deleteAttachment(r);

        // The error text is built from a fixed format with two arguments: the display string of
        // the response code and the server's message text, both read from response message 0.
        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Uploads a contact's photo and its file attachments to an item that already exists on the
     * server under itemId, all in a single CreateAttachment call; nothing is sent when there is
     * neither photo data nor an attachment.
     */
    @Override
    protected void addContactAttachments(ItemIdType itemId, Contact contactItem) {
        // The guard joins with OR the same two tests that the inner blocks repeat, so a contact
        // with an empty photo byte array and no attachments costs no request; a photo object whose
        // data is null counts as no photo.
        if (((contactItem.getPhoto() != null) && (contactItem.getPhoto().getData() != null) && (contactItem.getPhoto().getData().length > 0)) || ((contactItem.getAttachments() != null) && (contactItem.getAttachments().size() > 0))) {
            // The photo, when present, is added first, then the attachments in their collection
            // order, and the array sent to the server keeps that order.
            List<AttachmentType> attachmentTypes = new List<AttachmentType>();
            // contact photo
            if ((contactItem.getPhoto() != null) && (contactItem.getPhoto().getData() != null) && (contactItem.getPhoto().getData().length > 0)) {
                // The name starts from a fixed base and gets a suffix chosen by the photo's image
                // format code; codes 0 to 4 each add their own suffix.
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
                    // A format code outside 0 to 4 keeps the base name with no suffix, while the
                    // content type below is still taken from MapiContactPhoto.getMimeType for that
                    // same code.
                    default:
                        break;
                }

                FileAttachmentType photoAttachment = new FileAttachmentType();
                // The contact-photo flag is what sets this attachment apart from the ordinary file
                // attachments that go into the same request.
                photoAttachment.setIsContactPhoto(true);
                photoAttachment.setContent(contactItem.getPhoto().getData());
                photoAttachment.setContentType(MapiContactPhoto.getMimeType(contactItem.getPhoto().getPhotoImageFormat()));
                photoAttachment.setName(photoName);
                attachmentTypes.addItem(photoAttachment);
            }

            // contact attachments
            if ((contactItem.getAttachments() != null) && (contactItem.getAttachments().size() > 0)) {
                // Each attachment's stream is cast to MemoryStream and its contents copied out
                // with toArray; a stream of any other class makes the cast throw
                // ClassCastException and no request is sent.
                for (Attachment attachment : contactItem.getAttachments()) {
                    FileAttachmentType fileAttachment = new FileAttachmentType();
                    fileAttachment.setContent(((MemoryStream) attachment.getStream()).toArray());
                    fileAttachment.setName(attachment.getName());
                    // Only the media type part of the attachment's content type is sent.
                    fileAttachment.setContentType(attachment.getContentType().getMediaType());
                    attachmentTypes.addItem(fileAttachment);
                }
            }

            // The request takes an array, so the list is copied into one of exactly its size; for
            // example a photo plus two files gives an array of length 3 with the photo at index 0.
            AttachmentType[] attArray = new AttachmentType[attachmentTypes.size()];
            attachmentTypes.copyTo(attArray);

            CreateAttachmentType createRequest = new CreateAttachmentType();
            createRequest.setAttachments(attArray);
            // The parent item id ties the new attachments to the contact item passed in; the item
            // must already exist.
            createRequest.setParentItemId(itemId);

            CreateAttachmentResponseType response = getServiceBinding().createAttachment(createRequest);
            // Only response message 0 is checked; on failure its response code and text go into
            // the exception in the same format used by the other calls.
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    /**
     * Empties the folder named by folderUri. emptyOptions is a bit set: value 1 also deletes
     * subfolders, and value 2 hard-deletes instead of moving items to Deleted Items. Example: 3
     * does both, while 0 moves the items and leaves DeleteSubFolders unset.
     */
    @Override
    public void emptyFolder(String folderUri, int emptyOptions) {
        // A null or empty uri is rejected before the version check and before any server call.
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        // The call is refused only when both version parts are specified, the major version is at
        // most 14 and the minor is below 1. Example: 14.0 is refused, while 14.1 and 15.0 go on;
        // 13.2 also goes on because its minor is not below 1. If either part is unspecified, the
        // request is sent.
        if (getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && (getServerVersion().getMinorVersionSpecified()) && (getServerVersion().getMinorVersion().intValue() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType emptyFolder = new EmptyFolderType();

        emptyFolder.setFolderIds(new BaseFolderIdType[1]);
        // getFolderId resolves the uri into the server's folder id before it is placed in the
        // request.
        emptyFolder.getFolderIds().add(getFolderId(folderUri));

        // A result above zero works as the bit test here because both masks are small positive
        // values.
        if ((emptyOptions & 1) > 0) {
            emptyFolder.setDeleteSubFolders(true);
        }

        // The disposal type is always set: HARD_DELETE when bit 2 is on, otherwise
        // MOVE_TO_DELETED_ITEMS.
        emptyFolder.setDeleteType((emptyOptions & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType response = getServiceBinding().emptyFolder(emptyFolder);

        // A response with no message list, or an empty one, is treated as success and the method
        // returns without error.
        if ((response.getResponseMessages() == null) || (response.getResponseMessages().getItems() == null) || (response.getResponseMessages().getItems().size() <= 0)) {
            return;
        }
        // As with the attachment calls, only the first response message is checked.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Deletes one rule by id through an UpdateInboxRules request that holds a single delete
     * operation; when mailBox is null or empty the request carries no mailbox address.
     */
    @Override
    public void deleteInboxRule(String ruleId, String mailBox) {
        // A missing rule id fails with an argument exception before the version check and before
        // any server call.
        if (StringHelper.isNullOrEmpty(ruleId)) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The same version gate as emptyFolder, with one more guard: when no server version is
        // known at all, the request is sent.
        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && (getServerVersion().getMinorVersionSpecified()) && (getServerVersion().getMinorVersion().intValue() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType updateRules = new UpdateInboxRulesRequestType();
        // Every rule update request built in this class sets RemoveOutlookRuleBlob to true:
        // delete, create and set.
        updateRules.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailBox)) {
            updateRules.setMailboxSmtpAddress(mailBox);
        }
        updateRules.setOperations(new RuleOperationType[1]);
        // The operation is added first, then fetched back from index 0 and cast so that the rule
        // id can be set on it.
        updateRules.getOperations().add(new DeleteRuleOperationType());
        ((DeleteRuleOperationType) updateRules.getOperations().get(0)).setRuleId(ruleId);

        // The response goes through formatRuleErrors, and only a non-empty result is treated as
        // failure; a null or empty string means the update succeeded.
        String errorMessage = formatRuleErrors(getServiceBinding().updateInboxRules(updateRules));
        if (!StringHelper.isNullOrEmpty(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

    /**
     * Reads the rules of mailBox, or sends no mailbox address when it is null or empty, checks the
     * response class and converts each returned RuleType through convertRule.
     */
    @Override
    public InboxRule[] getInboxRules(String mailBox) {
        // The same version gate as the other rule calls: a server reporting major at most 14 with
        // minor below 1 is refused before the request is built.
        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && (getServerVersion().getMinorVersionSpecified()) && (getServerVersion().getMinorVersion().intValue() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType requestType = new GetInboxRulesRequestType();

        if (!StringHelper.isNullOrEmpty(mailBox)) {
            requestType.setMailboxSmtpAddress(mailBox);
        }

        GetInboxRulesResponseType response = getServiceBinding().getInboxRules(requestType);

        // This response carries its class, code and text on the response itself rather than in a
        // list of response messages.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toDisplayString(response.getResponseCode()), response.getMessageText()}));
        }

        // A missing rule list gives an empty array, never null, so callers can loop over the
        // result without a null test.
        if (response.getInboxRules() == null) {
            return new InboxRule[0];
        }

        // The array is sized to the server list and filled index by index, so rule order is kept;
        // a null entry in the list makes convertRule throw.
        InboxRule[] rules = new InboxRule[response.getInboxRules().size()];

        for (int i = 0; i < rules.length; i++) {
            rules[i] = convertRule(response.getInboxRules().get(i));
        }

        return rules;
    }

    /**
     * Copies one server rule into a new InboxRule. Actions, conditions and exceptions are
     * converted only when present; otherwise InboxRule keeps its own defaults for them.
     */
    InboxRule convertRule(RuleType rule) {
        // A null rule throws an argument exception, so a null entry in a server list aborts the
        // whole conversion.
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

        // The enabled value is copied as it is, with no specified-check, unlike the two flags
        // below.
        inboxRule.setEnabled(rule.isIsEnabled());
        // InError and NotSupported are true only when the server both specified the field and set
        // it; an unspecified field reads as false.
        inboxRule.setInError((rule.isInErrorSpecified()) && (rule.isIsInError()));
        inboxRule.setNotSupported((rule.isNotSupportedSpecified()) && (rule.isIsNotSupported()));
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());

        return inboxRule;
    }

    /**
     * Turns server predicates into RulePredicates. String lists are appended to the collections
     * that RulePredicates exposes, enum choices become ints with -1 for absent, and each yes/no
     * condition is folded into one int of flags.
     */
    RulePredicates convertRulePredicates(RulePredicatesType predicates) {
        if (predicates == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        RulePredicates rp = new RulePredicates();

        // Each string list is copied only when the server sent it; addRange appends to the
        // collection returned by the getter.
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

        // -1 marks that no flag-for-action predicate was sent, and toRulePredicatesType skips -1
        // on the way back, so an absent value stays absent.
        rp.setFlaggedForAction(predicates.getFlaggedForAction() != null ? flaggedForActionToInt(predicates.getFlaggedForAction()) : -1);

        if (predicates.getFromAddresses() != null) {
            // Each server address becomes a MailAddress built from its address and name, keeping
            // the server's order.
            for (EmailAddressType email : predicates.getFromAddresses().getAddress()) {
                rp.getFromAddresses().addMailAddress(new MailAddress(email.getEmailAddress(), email.getName(), true));
            }
        }

        if (predicates.getSentToAddresses() != null) {
            for (EmailAddressType email : predicates.getSentToAddresses().getAddress()) {
                rp.getSentToAddresses().addMailAddress(new MailAddress(email.getEmailAddress(), email.getName(), true));
            }
        }

        // Importance and sensitivity use the same -1-for-absent rule as the flagged-for-action
        // value.
        rp.setImportance(predicates.getImportance() != null ? importanceToInt(predicates.getImportance()) : -1);

        rp.setSensitivity(predicates.getSensitivity() != null ? sensitivityToInt(predicates.getSensitivity()) : -1);

        // A date range is converted only when present; toDateRange copies only the bounds the
        // server marked as specified.
        if (predicates.getWithinDateRange() != null) {
            rp.setWithinDateRange(toDateRange(predicates.getWithinDateRange()));
        }

        if (predicates.getWithinSizeRange() != null) {
            rp.setWithinSizeRange(toSizeRange(predicates.getWithinSizeRange()));
        }

        // each specified yes/no predicate sets one bit of its pair of flags
        if (predicates.isApprovalRequestSpecified()) {
            // Example: IsApprovalRequest sent as false adds 2, sent as true adds 1, and not sent
            // adds nothing, so the pair stays 0 and toRulePredicatesType later leaves the field
            // out.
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

        // HasAttachments uses the pair 65536 and 131072 (0x10000 and 0x20000), which matches the
        // 0x30000 mask read by toRulePredicatesType even though it sits out of bit order in this
        // list.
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

        // NotSentToMe and SentToMe share the pair 0x2000000 and 0x1000000, and only a true value
        // sets a bit; a value sent as false adds nothing to the flags.
        if (predicates.getNotSentToMeSpecified() && predicates.isNotSentToMe()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | 0x2000000);
        }

        if (predicates.isPermissionControlledSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsPermissionControlled()) ? 16384 : 32768));
        }

        if (predicates.isReadReceiptSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isIsReadReceipt()) ? 262144 : 524288));
        }

        // SentCcMe and SentOnlyToMe do record false values, through the bits 134217728 (0x8000000)
        // and 536870912 (0x20000000).
        if (predicates.getSentCcMeSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isSentCcMe()) ? 67108864 : 134217728));
        }

        if (predicates.getSentOnlyToMeSpecified()) {
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | ((predicates.isSentOnlyToMe()) ? 268435456 : 536870912));
        }

        if (predicates.getSentToMeSpecified() && predicates.isSentToMe()) {
            // If the server sends both SentToMe and NotSentToMe as true, both bits end up set;
            // toRulePredicatesType then tests 0x1000000 first and sends back only SentToMe.
            rp.setRulePredicateFlags(rp.getRulePredicateFlags() | 0x1000000);
        }

        // SentToOrCcMe has a single bit, 0x40000000, so only a true value is recorded, and a false
        // value cannot be told apart from an absent one.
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

    /**
     * FORWARD maps to 5 and FYI to 4, which matches cases 4 and 5 of toFlaggedForActionType, so a
     * value survives the trip to int and back.
     */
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
                // An enum constant with no case here throws IllegalArgumentException rather than
                // returning a default.
                throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * LOW 0, NORMAL 1, HIGH 2; the exact inverse of toImportanceChoicesType, and it is also used
     * for the mark-importance rule action.
     */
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

    /**
     * NORMAL 0, PERSONAL 1, PRIVATE 2, CONFIDENTIAL 3; the exact inverse of
     * toSensitivityChoicesType.
     */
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

    /**
     * Copies only the bounds the server marked as specified, so an unspecified bound keeps
     * SizeRange's default; fromSizeRange sends a bound back only when it is above 0.
     */
    SizeRange toSizeRange(RulePredicateSizeRangeType predicateSize) {
        if (predicateSize == null)
            throw (new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})));
        SizeRange sizeRange = new SizeRange();
        if (predicateSize.getMaximumSizeSpecified())
            sizeRange.setMaximumSize(predicateSize.getMaximumSize());
        if (predicateSize.getMinimumSizeSpecified())
            sizeRange.setMinimumSize(predicateSize.getMinimumSize());
        return sizeRange;
    }

    /**
     * Copies only the specified start and end, converted through DateTimeConverter.toDateTime;
     * fromDateRange leaves out any bound equal to DateTime.MinValue on the way back.
     */
    DateRange toDateRange(RulePredicateDateRangeType predicateDate) {
        if (predicateDate == null)
            throw (new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})));
        DateRange dateRange = new DateRange();
        if (predicateDate.getStartDateTimeSpecified())
            dateRange.setStart(DateTimeConverter.toDateTime(predicateDate.getStartDateTime()));
        if (predicateDate.getEndDateTimeSpecified())
            dateRange.setEnd(DateTimeConverter.toDateTime(predicateDate.getEndDateTime()));
        return dateRange;
    }

    /**
     * Converts server rule actions: booleans become true only when both specified and true,
     * mark-importance becomes -1 when absent, folder targets become strings and recipient lists
     * become MailAddress collections.
     */
    RuleActions toRuleActions(RuleActionsType action) {
        if (action == null)
            throw (new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})));
        RuleActions ruleAction = new RuleActions();
        if (action.getAssignCategories() != null) {
            ruleAction.getAssignCategories().addRange(action.getAssignCategoriesA());
        }
        // When both a folder id and a distinguished folder id are present, the distinguished id's
        // value is assigned second and is the one kept.
        if (action.getCopyToFolder() != null) {
            if (action.getCopyToFolder().getFolderId() != null)
                ruleAction.setCopyToFolder(toFolderIdString(action.getCopyToFolder().getFolderId()));
            if (action.getCopyToFolder().getDistinguishedFolderId() != null)
                ruleAction.setCopyToFolder(
                        action.getCopyToFolder().getDistinguishedFolderId().getId().value());
        }
        // Delete, mark-as-read, permanent-delete and stop-processing all read false when the
        // server left them unspecified.
        ruleAction.setDelete(action.getDeleteSpecified() && action.isDelete());
        if (action.getForwardAsAttachmentToRecipients() != null) {
            // Each recipient list is appended in server order, with each address built from its
            // address and display name.
            for (EmailAddressType addr : action.getForwardAsAttachmentToRecipients()
                    .getAddress())
                ruleAction.getForwardAsAttachmentToRecipients()
                        .addMailAddress(new MailAddress(addr.getEmailAddress(),
                                addr.getName(), true));
        }
        if (action.getForwardToRecipients() != null) {
            for (EmailAddressType addr : action.getForwardToRecipients().getAddress())
                ruleAction.getForwardToRecipients().addMailAddress(
                        new MailAddress(addr.getEmailAddress(), addr.getName(), true));
        }
        if (action.getRedirectToRecipients() != null) {
            for (EmailAddressType addr : action.getRedirectToRecipients().getAddress())
                ruleAction.getRedirectToRecipients().addMailAddress(
                        new MailAddress(addr.getEmailAddress(), addr.getName(), true));
        }
        if (action.getSendSMSAlertToRecipients() != null) {
            for (EmailAddressType addr : action.getSendSMSAlertToRecipients().getAddress())
                ruleAction.getSendSMSAlertToRecipients().addMailAddress(
                        new MailAddress(addr.getEmailAddress(), addr.getName(), true));
        }
        ruleAction
                .setMarkAsRead(action.getMarkAsReadSpecified() && action.isMarkAsRead());
        ruleAction.setMarkImportance(action.getMarkImportance() != null
                ? importanceToInt(action.getMarkImportance())
                : -1);
        // Move-to-folder follows the same rule as copy-to-folder: a distinguished folder id
        // overrides a plain folder id.
        if (action.getMoveToFolder() != null) {
            if (action.getMoveToFolder().getFolderId() != null)
                ruleAction.setMoveToFolder(toFolderIdString(action.getMoveToFolder().getFolderId()));
            if (action.getMoveToFolder().getDistinguishedFolderId() != null)
                ruleAction.setMoveToFolder(
                        action.getMoveToFolder().getDistinguishedFolderId().getId().value());
        }
        ruleAction.setPermanentDelete(
                action.getPermanentDeleteSpecified() && action.isPermanentDelete());
        // Only the id of the server reply message is kept, not the message itself.
        if (action.getServerReplyWithMessage() != null)
            ruleAction.setServerReplyWithMessage(
                    action.getServerReplyWithMessage().getId());
        ruleAction.setStopProcessingRules(
                action.getStopProcessingRulesSpecified() && action.isStopProcessingRules());
        return ruleAction;
    }

    /**
     * Create an Inbox rule on the server for the specified mailbox
     * 
     * @param rule The new Inbox rule
     * @param mailbox The mailbox to create the inbox rule on
     */
    @Override
    public void createInboxRule(InboxRule rule, String mailbox) {
        // A null rule is rejected before the version check and before any request is built.
        if (rule == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        // The same version gate as the other rule calls, here read through getServerVersionInfo; a
        // null version info lets the request go through.
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified()
                && getServerVersionInfo().getMajorVersion().intValue() <= 14
                && getServerVersionInfo().getMinorVersionSpecified()
                && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }
        // The create request is built by createRuleRequest and sent through getBinding; a
        // non-empty result from formatRuleErrors becomes the exception message.
        String result = formatRuleErrors(
                getBinding().updateInboxRules(createRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(result))
            throw new ExchangeException(result);
    }

    /**
     * Builds an UpdateInboxRulesRequest with one create operation whose rule comes from
     * toRuleType; the mailbox address is set only when address is non-empty.
     */
    UpdateInboxRulesRequestType createRuleRequest(String address, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(address))
            request.setMailboxSmtpAddress(address);
        request.setOperations(new RuleOperationType[1]);
        // The operation is added first, then fetched back from index 0 and cast so that the
        // converted rule can be attached to it.
        request.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType)request.getOperations().get(0))
                .setRule(toRuleType(rule));
        
        return request;
    }

    /**
     * Update an existing Inbox rule on the server for the specified mailbox
     * 
     * @param rule The InboxRule to update
     * @param mailbox The mailbox to modify
     */
    @Override
    public void updateInboxRule(InboxRule rule, String mailbox) {
        // A null rule is rejected before any server call, the same as in createInboxRule.
        if (rule == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        // The same version gate as createInboxRule.
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified()
                && getServerVersionInfo().getMajorVersion().intValue() <= 14
                && getServerVersionInfo().getMinorVersionSpecified()
                && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }
        // The same send-and-check path as createInboxRule, except that the request holds a set
        // operation built by buildSetRuleRequest.
        String result = formatRuleErrors(
                getBinding().updateInboxRules(buildSetRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(result))
            throw new ExchangeException(result);
    }

    /**
     * Same shape as createRuleRequest, but with a set operation; the rule id copied by toRuleType
     * travels inside the rule.
     */
    UpdateInboxRulesRequestType buildSetRuleRequest(String address, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(address))
            request.setMailboxSmtpAddress(address);
        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));

        return request;
    }

    /**
     * The reverse of convertRule. InError and NotSupported are not sent, an empty display name is
     * left unset, and actions, conditions and exceptions are converted only when present.
     */
    RuleType toRuleType(InboxRule rule) {
        RuleType newRule = new RuleType();
        if (rule.getActions() != null)
            newRule.setActions(toRuleActionsType(rule.getActions()));
        if (rule.getConditions() != null)
            newRule.setConditions(toRulePredicatesType(rule.getConditions()));
        if (!StringHelper.isNullOrEmpty(rule.getDisplayName()))
            newRule.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null)
            newRule.setExceptions(toRulePredicatesType(rule.getExceptions()));
        // Enabled, priority and rule id are always copied, so a rule id that is null on the
        // InboxRule is sent as null.
        newRule.setIsEnabled(rule.isEnabled());
        newRule.setPriority(rule.getPriority());
        newRule.setRuleId(rule.getRuleId());

        return newRule;
    }

    /**
     * The reverse of convertRulePredicates. Each string or address list is sent only when it is
     * non-null and non-empty, so an empty collection leaves the field out rather than sending an
     * empty array.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates predicates) {
        RulePredicatesType predicatesType = new RulePredicatesType();
        if (predicates.getCategories() != null && predicates.getCategories().size() > 0) {
            predicatesType.setCategories(new ArrayOfStringsType());
            for (String category : predicates.getCategories())
                predicatesType.getCategories().getString().add(category);
        }
        if (predicates.containsBodyStrings() != null
                && predicates.containsBodyStrings().size() > 0) {
            predicatesType.setContainsBodyStrings(new ArrayOfStringsType());
            for (String str : predicates.containsBodyStrings())
                predicatesType.getContainsBodyStrings().getString().add(str);
        }
        if (predicates.containsHeaderStrings() != null
                && predicates.containsHeaderStrings().size() > 0) {
            predicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String str : predicates.containsHeaderStrings())
                predicatesType.getContainsHeaderStrings().getString().add(str);
        }
        if (predicates.containsRecipientStrings() != null
                && predicates.containsRecipientStrings().size() > 0) {
            predicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String str : predicates.containsRecipientStrings())
                predicatesType.getContainsRecipientStrings().getString().add(str);
        }
        if (predicates.containsSenderStrings() != null
                && predicates.containsSenderStrings().size() > 0) {
            predicatesType.setContainsSenderStrings(new ArrayOfStringsType());
            for (String str : predicates.containsSenderStrings())
                predicatesType.getContainsSenderStrings().getString().add(str);
        }
        if (predicates.containsSubjectOrBodyStrings() != null
                && predicates.containsSubjectOrBodyStrings().size() > 0) {
            predicatesType
                    .setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String str : predicates.containsSubjectOrBodyStrings())
                predicatesType.getContainsSubjectOrBodyStrings().getString()
                        .add(str);
        }
        if (predicates.containsSubjectStrings() != null
                && predicates.containsSubjectStrings().size() > 0) {
            predicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String str : predicates.containsSubjectStrings())
                predicatesType.getContainsSubjectStrings().getString().add(str);
        }
        // Both -1 and values not defined in FlaggedForAction are skipped; a defined value is
        // mapped by toFlaggedForActionType, so for example 5 becomes FORWARD.
        if (predicates.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(
                TypeCast.typeOf(FlaggedForAction.class), TypeCast.box(predicates.getFlaggedForAction())))
            predicatesType.setFlaggedForAction(
                    toFlaggedForActionType(predicates.getFlaggedForAction()));
        if (predicates.getFromAddresses() != null
                && predicates.getFromAddresses().size() > 0) {
            predicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
            // An indexed loop with get_Item keeps the address order of the collection.
            for (int i = 0; i < predicates.getFromAddresses().size(); i++)
                predicatesType.getFromAddresses().getAddress()
                        .add(toEmailAddressType(
                                predicates.getFromAddresses().get_Item(i)));
        }
        if (predicates.getFromConnectedAccounts() != null
                && predicates.getFromConnectedAccounts().size() > 0) {
            predicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String str : predicates.getFromConnectedAccounts()) {
                predicatesType.getFromConnectedAccounts().getString().add(str);
            }
        }
        // Importance is sent only when it is not -1 and is defined in ImportanceChoices, for
        // example 2 becomes HIGH.
        if (predicates.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(
                TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(predicates.getImportance())))
            predicatesType.setImportance(
                    toImportanceChoicesType(predicates.getImportance()));
        // Each condition uses two bits: the pair marks the condition as set, the lower bit gives its value
        if ((predicates.getRulePredicateFlags() & 0x30000) > 0) {
            predicatesType.setHasAttachments((predicates.getRulePredicateFlags()
                    & 0x10000) > 0);
        }
        // Mask 3 covers the approval pair, 1 for true and 2 for false, as written by
        // convertRulePredicates.
        if ((predicates.getRulePredicateFlags()
                & 3) > 0) {
            predicatesType.setIsApprovalRequest((predicates.getRulePredicateFlags()
                    & 1) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0xc) > 0) {
            predicatesType.setIsAutomaticForward((predicates.getRulePredicateFlags()
                    & 4) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0x30) > 0) {
            predicatesType.setIsAutomaticReply((predicates.getRulePredicateFlags()
                    & 0x10) > 0);
        }
        // The remaining pairs follow the same pattern, each mask being the pair of bits that
        // convertRulePredicates sets for that condition.
        if ((predicates.getRulePredicateFlags() & 0xc0) > 0) {
            predicatesType.setIsEncrypted((predicates.getRulePredicateFlags()
                    & 0x40) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0x300) > 0) {
            predicatesType.setIsMeetingRequest((predicates.getRulePredicateFlags()
                    & 0x100) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0xc00) > 0) {
            predicatesType.setIsMeetingResponse((predicates.getRulePredicateFlags()
                    & 0x400) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x3000) > 0) {
            predicatesType.setIsNDR((predicates.getRulePredicateFlags()
                    & 0x1000) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0xc000) > 0) {
            predicatesType.setIsPermissionControlled((predicates.getRulePredicateFlags()
                    & 0x4000) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0xc0000) > 0) {
            predicatesType.setIsReadReceipt((predicates.getRulePredicateFlags()
                    & 0x40000) > 0);
        }
        if ((predicates.getRulePredicateFlags() & 0x300000) > 0) {
            predicatesType.setIsSigned((predicates.getRulePredicateFlags()
                    & 0x100000) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0xc00000) > 0) {
            predicatesType.setIsVoicemail((predicates.getRulePredicateFlags()
                    & 0x400000) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0xc000000) > 0) {
            predicatesType.setSentCcMe((predicates.getRulePredicateFlags()
                    & 0x4000000) > 0);
        }
        if ((predicates.getRulePredicateFlags()
                & 0x30000000) > 0) {
            predicatesType.setSentOnlyToMe((predicates.getRulePredicateFlags()
                    & 0x10000000) > 0);
        }
        // SentToMe and NotSentToMe share the pair 0x3000000: bit 0x1000000 sends SentToMe as true,
        // otherwise NotSentToMe is sent as true, so only one of them is ever sent and never as
        // false.
        if ((predicates.getRulePredicateFlags()
                & 0x3000000) > 0) {
            if ((predicates.getRulePredicateFlags()
                    & 0x1000000) > 0)
                predicatesType.setSentToMe(true);
            else
                predicatesType.setNotSentToMe(true);
        }
        // The single SentToOrCcMe bit can only turn the condition on; it is never sent as false.
        if ((predicates.getRulePredicateFlags()
                & 0x40000000) > 0) {
            predicatesType.setSentToOrCcMe(true);
        }
        if (predicates.getItemClasses() != null
                && predicates.getItemClasses().size() > 0) {
            predicatesType.setItemClasses(new ArrayOfStringsType());
            for (String cls : predicates.getItemClasses()) {
                predicatesType.getItemClasses().getString().add(cls);
            }
        }
        if (predicates.getMessageClassifications() != null
                && predicates.getMessageClassifications().size() > 0) {
            predicatesType.setMessageClassifications(new ArrayOfStringsType());
            for (String cls : predicates.getMessageClassifications()) {
                predicatesType.getMessageClassifications().getString().add(cls);
            }
        }
        // Sensitivity is sent only when it is not -1 and is defined in SensitivityChoices.
        if (predicates.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(
                TypeCast.typeOf(SensitivityChoices.class), TypeCast.box(predicates.getSensitivity())))
            predicatesType
                    .setSensitivity(toSensitivityChoicesType(predicates.getSensitivity()));
        if (predicates.getSentToAddresses() != null
                && predicates.getSentToAddresses().size() > 0) {
            predicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int j = 0; j < predicates.getSentToAddresses().size(); j++)
                predicatesType.getSentToAddresses().getAddress()
                        .add(toEmailAddressType(
                                predicates.getSentToAddresses().get_Item(j)));
        }
        // Date and size ranges are converted only when present; fromDateRange and fromSizeRange
        // then drop any bound that is unset.
        if (predicates.getWithinDateRange() != null)
            predicatesType
                    .setWithinDateRange(fromDateRange(predicates.getWithinDateRange()));
        if (predicates.getWithinSizeRange() != null)
            predicatesType
                    .setWithinSizeRange(fromSizeRange(predicates.getWithinSizeRange()));

        return predicatesType;
    }

    /**
     * The inverse of flaggedForActionToInt; any value outside 0 to 10 throws
     * IllegalArgumentException.
     */
    FlaggedForActionType toFlaggedForActionType(
            int flaggedFor) {
        switch (flaggedFor) {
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
        throw new java.lang.IllegalArgumentException(EncodedStrings.decode(new byte[]{}));
    }

    /**
     * The inverse of importanceToInt; values other than 0, 1 and 2 throw.
     */
    ImportanceChoicesType toImportanceChoicesType(int importance) {
        switch (importance) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
        }
        throw new java.lang.IllegalArgumentException(EncodedStrings.decode(new byte[]{}));
    }

    /**
     * The inverse of sensitivityToInt; values other than 0 to 3 throw.
     */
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
        }
        throw new java.lang.IllegalArgumentException(EncodedStrings.decode(new byte[]{}));
    }

    /**
     * Only bounds above 0 are sent, so 0 or a negative value means no bound. Example: minimum 0
     * and maximum 1048576 send only the maximum.
     */
    RulePredicateSizeRangeType fromSizeRange(SizeRange sizeRange) {
        RulePredicateSizeRangeType predicateSize = new RulePredicateSizeRangeType();
        if (sizeRange.getMaximumSize() > 0)
            predicateSize.setMaximumSize(sizeRange.getMaximumSize());
        if (sizeRange.getMinimumSize() > 0)
            predicateSize.setMinimumSize(sizeRange.getMinimumSize());

        return predicateSize;
    }

    /**
     * A bound equal to DateTime.MinValue is treated as absent and left unset; any other bound is
     * turned into the XML date-time form by DateTimeConverter.toXmlDateTime.
     */
    RulePredicateDateRangeType fromDateRange(DateRange dateRange) {
        RulePredicateDateRangeType predicateDate = new RulePredicateDateRangeType();

        if (DateTime.op_Inequality(dateRange.getStart(), DateTime.MinValue))
            predicateDate
                    .setStartDateTime(DateTimeConverter.toXmlDateTime(dateRange.getStart().Clone()));
        if (DateTime.op_Inequality(dateRange.getEnd(), DateTime.MinValue))
            predicateDate.setEndDateTime(
                    DateTimeConverter.toXmlDateTime(dateRange.getEnd().Clone()));

        return predicateDate;
    }

}
