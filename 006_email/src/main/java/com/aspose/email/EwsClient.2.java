/*
 * Carries out attachment, folder-emptying and inbox-rule operations against an Exchange Web
 * Services endpoint through the service object returned by getService(). Each method builds one
 * request object, sends it and turns a failed reply into an ExchangeException. Most methods put
 * the response code name and server text into that exception, while deleteInboxRule relies on
 * getErrorMessage instead. The three folder and rule operations first compare getServerVersion()
 * against a minimum build and refuse to run on older servers. getInboxRules passes each returned
 * RuleType to convertRule, which uses convertRulePredicates to turn conditions and exceptions into
 * RulePredicates, including a packed bit-flag field.
 */
package com.aspose.email;

import com.aspose.email.internal.ews.ResponseCodeNames;
import com.aspose.email.internal.b.StringExtensions;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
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

/**
 * Holds no fields of its own. The service proxy, server version, folder lookup and error-text
 * helpers used below all come from ServiceBase or its supertypes.
 */
class EwsClient extends ServiceBase implements IEWSClient
{

    /**
     * Passes every argument straight to ServiceBase and adds no state.
     */
    public EwsClient(String url, ICredentials credentials, WebProxy proxy, boolean enableAutoAuth,
            String impersonationEmailAddress, ServerVersionInfo exchangeVersion, ValueHolder valueHolder)
    {
        super(url, credentials, proxy, enableAutoAuth, impersonationEmailAddress, exchangeVersion, valueHolder);
    }

    /**
     * Deletes attachments by id in one DeleteAttachment call. attachmentIds must yield
     * RequestAttachmentIdType elements, because each element is cast to that type as it is copied
     * into the request.
     */
    @Override
    protected void deleteAttachments(Iterable attachmentIds)
    {
        DeleteAttachmentType request = new DeleteAttachmentType();
        request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
        for (RequestAttachmentIdType id : (Iterable<RequestAttachmentIdType>) attachmentIds)
        {
            request.getAttachmentIds().getAttachmentId().add(id);
        }

        // An empty id sequence ends the method here without contacting the server, so passing no
        // ids does nothing.
        if (request.getAttachmentIds() == null || request.getAttachmentIds().getAttachmentId().size() == 0)
            return;

        DeleteAttachmentResponseType response = getService().deleteAttachment(request);
        // Only the first response message decides success, and its response code name and message
        // text fill the exception.
        if (DateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringExtensions.format(MessageDateTimeFormat.decode(new byte[]{}),
                    new Object[]{ResponseCodeNames.getName(DateConverter.getResponseMessage(response, 0).getResponseCode()),
                    DateConverter.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Uploads a contact's photo and file attachments to the existing contact item named by
     * contactId, in a single CreateAttachment request. When a photo is present it is placed first
     * in the list, ahead of the ordinary attachments.
     */
    @Override
    protected void createContactAttachments(ItemIdType contactId, Contact contact)
    {
        // Returns without a server call unless the photo has at least one byte of data or the
        // attachment collection is non-empty.
        if (!((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
                || (contact.getAttachments() != null && contact.getAttachments().size() > 0)))
            return;

        List<AttachmentType> attachments = new List<AttachmentType>();

        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
        {
            // the photo file name gets an extension matching its image format
            String fileName = MessageDateTimeFormat.decode(new byte[]{});
            // Format codes 0 through 4 each append their own suffix. Any other code leaves the
            // base name unchanged, with no extension.
            switch (contact.getPhoto().getPhotoImageFormat())
            {
                case 0:
                    fileName = StringExtensions.concat(fileName, MessageDateTimeFormat.decode(new byte[]{}));
                    break;
                case 1:
                    fileName = StringExtensions.concat(fileName, MessageDateTimeFormat.decode(new byte[]{}));
                    break;
                case 2:
                    fileName = StringExtensions.concat(fileName, MessageDateTimeFormat.decode(new byte[]{}));
                    break;
                case 3:
                    fileName = StringExtensions.concat(fileName, MessageDateTimeFormat.decode(new byte[]{}));
                    break;
                case 4:
                    fileName = StringExtensions.concat(fileName, MessageDateTimeFormat.decode(new byte[]{}));
                    break;
            }

            FileAttachmentType attachment = new FileAttachmentType();

            // The IsContactPhoto flag makes the server treat this file as the contact's picture
            // rather than a plain attachment. Its MIME type comes from
            // MapiContactPhoto.mimeTypeOf, using the same format code that chose the file
            // extension.
            attachment.setIsContactPhoto(true);

            attachment.setContent(contact.getPhoto().getData());

            attachment.setContentType(MapiContactPhoto.mimeTypeOf(contact.getPhoto().getPhotoImageFormat()));
            attachment.setName(fileName);

            attachments.addItem(attachment);
        }

        if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
        {
            for (Attachment attach : (Iterable<Attachment>) contact.getAttachments())
            {
                FileAttachmentType fileInfo = new FileAttachmentType();
                // Each attachment's stream must be a MemoryStream, because its bytes are read with
                // toArray after a cast. The whole content is sent inline in the request.
                fileInfo.setContent(((MemoryStream) attach.getStream()).toArray());
                fileInfo.setName(attach.getName());
                fileInfo.setContentType(attach.getContentType().getMediaType());
                attachments.addItem(fileInfo);
            }
        }

        // The generic list is copied into a plain array of exactly its size, because
        // setAttachments takes an array.
        AttachmentType[] attArry = new AttachmentType[attachments.size()];
        attachments.copyTo(attArry);

        CreateAttachmentType request = new CreateAttachmentType();
        request.setAttachments(attArry);
        request.setParentItemId(contactId);

        CreateAttachmentResponseType response = getService().createAttachment(request);

        // Success is judged from the first response message only. A failure there becomes an
        // ExchangeException with the code name and server text.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(
                    StringExtensions.format(MessageDateTimeFormat.decode(new byte[]{}),
                            new Object[]{ResponseCodeNames.getName(((ResponseMessageType) response.getResponseMessages()
                                    .getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Empties the folder that getFolderId resolves from the string folder. options is a bit mask:
     * bit value 1 also removes subfolders, and bit value 2 deletes permanently instead of moving
     * items to Deleted Items. A null or empty folder throws an argument exception before anything
     * else runs.
     */
    @Override
    public void emptyFolder(String folder, int options)
    {

        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException(MessageDateTimeFormat.decode(new byte[]{}),
                    MessageDateTimeFormat.decode(new byte[]{}));
        // Servers that specify both version parts with major at most 14 and minor at most 0 are
        // refused before any request is sent. For example, 14.0 throws, 14.1 and 15.0 pass, and a
        // server that leaves either part unspecified is allowed through.
        if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
        {
            throw new ExchangeException(StringExtensions.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }
        EmptyFolderType request = new EmptyFolderType();
        request.setFolderIds(new BaseFolderIdType[1]);
        request.getFolderIds().add(getFolderId(folder));
        // Example: options 3 sets DeleteSubFolders and HARD_DELETE. Options 0 leaves
        // DeleteSubFolders unset and uses MOVE_TO_DELETED_ITEMS.
        if ((options & 1) > 0)
            request.setDeleteSubFolders(true);
        request.setDeleteType(
                (options & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType response = getService().emptyFolder(request);

        // A reply with no response messages is treated as success, and the method returns quietly.
        if (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null
                || response.getResponseMessages().getItems().size() <= 0)
        {
            return;
        }
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                != ResponseClassType.SUCCESS)
            throw new ExchangeException(
                    StringExtensions.format(MessageDateTimeFormat.decode(new byte[]{}),
                            new Object[]{ResponseCodeNames.getName(((ResponseMessageType) response.getResponseMessages()
                                    .getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
    }

    /**
     * Removes one inbox rule by id through UpdateInboxRules, optionally in the mailbox given by
     * mailboxSmtpAddress. A null or empty ruleId throws an argument-null exception before the
     * version check runs.
     */
    @Override
    public void deleteInboxRule(String ruleId, String mailboxSmtpAddress)
    {
        if (StringExtensions.isNullOrEmpty(ruleId))
            throw new AsposeArgumentNullException(MessageDateTimeFormat.decode(new byte[]{}));
        // Applies the same minimum-version gate as emptyFolder, but a null server version also
        // lets the call proceed.
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified()
                && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
        {
            throw new ExchangeException(StringExtensions.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        // Every delete request asks the server to remove any Outlook rule blob, so that the update
        // is not rejected when one exists in the mailbox.
        request.setRemoveOutlookRuleBlob(true);

        // A null or empty address leaves the mailbox field unset on the request.
        if (!StringExtensions.isNullOrEmpty(mailboxSmtpAddress))
            request.setMailboxSmtpAddress(mailboxSmtpAddress);

        request.setOperations(new RuleOperationType[1]);

        // The delete operation is added to the request first and is then given the rule id.
        DeleteRuleOperationType ro = new DeleteRuleOperationType();
        request.getOperations().add(ro);
        ((DeleteRuleOperationType) request.getOperations().get(0)).setRuleId(ruleId);

        UpdateInboxRulesResponseType response = getService().updateInboxRules(request);

        // Failure is detected through getErrorMessage: any non-empty text it returns is thrown
        // unchanged as an ExchangeException.
        String errCode = getErrorMessage(response);
        if (!StringExtensions.isNullOrEmpty(errCode))
        {
            throw new ExchangeException(errCode);
        }
    }

    /**
     * Fetches the inbox rules of the current or named mailbox and converts each one to an
     * InboxRule, keeping the order in which the server returned them.
     */
    @Override
    public InboxRule[] getInboxRules(String mailboxSmtpAddress)
    {
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified()
                && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
        {
            throw new ExchangeException(StringExtensions.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType request = new GetInboxRulesRequestType();
        if (!StringExtensions.isNullOrEmpty(mailboxSmtpAddress))
            request.setMailboxSmtpAddress(mailboxSmtpAddress);

        GetInboxRulesResponseType response = getService().getInboxRules(request);
        // Unlike the other calls in this class, this response carries its class, code and text
        // directly rather than in a list of response messages.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(
                    StringExtensions.format(MessageDateTimeFormat.decode(new byte[]{}),
                            new Object[]{ResponseCodeNames.getName(response.getResponseCode()),
                            response.getMessageText()}));
        // A reply without a rule list yields an empty array, so callers never receive null.
        if (response.getInboxRules() == null)
            return new InboxRule[0];
        InboxRule[] rules = new InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < rules.length; i++)
            rules[i] = convertRule(response.getInboxRules().get(i));
        return rules;
    }

    /**
     * Maps one server RuleType onto an InboxRule, and a null rule throws. Actions, conditions and
     * exceptions are converted only when present, so absent parts keep the defaults of a new
     * InboxRule.
     */
    InboxRule convertRule(RuleType rule)
    {
        if (rule == null)
            throw new AsposeArgumentNullException(MessageDateTimeFormat.decode(new byte[]{}));
        InboxRule inboxRule = new InboxRule();
        if (rule.getActions() != null)
            inboxRule.setActions(toRuleActions(rule.getActions()));
        if (rule.getConditions() != null)
            inboxRule.setConditions(convertRulePredicates(rule.getConditions()));
        inboxRule.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null)
            inboxRule.setExceptions(convertRulePredicates(rule.getExceptions()));
        inboxRule.setEnabled(rule.isIsEnabled());
        // InError and NotSupported are true only when the server both specified the flag and set
        // it, so an unspecified flag reads as false.
        inboxRule.setInError(rule.isInErrorSpecified() && rule.isIsInError());
        inboxRule.setNotSupported(rule.isNotSupportedSpecified() && rule.isIsNotSupported());
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());
        return inboxRule;
    }

    /**
     * Builds RulePredicates from a server predicate set. String and address collections are
     * appended, enumerated values are converted, and two-state conditions are OR-ed into one flag
     * field. A null argument throws.
     */
    RulePredicates convertRulePredicates(RulePredicatesType rulePredicatesType)
    {
        if (rulePredicatesType == null)
            throw new AsposeArgumentNullException(MessageDateTimeFormat.decode(new byte[]{}));
        RulePredicates predicates = new RulePredicates();
        // Each string collection is appended only when the server sent it, and the A-suffixed
        // getter supplies the items that addRange consumes.
        if (rulePredicatesType.getCategories() != null)
            predicates.getCategories().addRange(rulePredicatesType.getCategoriesA());
        if (rulePredicatesType.getContainsBodyStrings() != null)
            predicates.containsBodyStrings().addRange(rulePredicatesType.getContainsBodyStringsA());
        if (rulePredicatesType.getContainsHeaderStrings() != null
                )
            predicates.containsHeaderStrings().addRange(rulePredicatesType.getContainsHeaderStringsA());
        if (rulePredicatesType.getContainsRecipientStrings() != null)
            predicates.containsRecipientStrings().addRange(rulePredicatesType.getContainsRecipientStringsA());
        if (rulePredicatesType.getContainsSenderStrings() != null)
            predicates.containsSenderStrings().addRange(rulePredicatesType.getContainsSenderStringsA());
        if (rulePredicatesType.getContainsSubjectOrBodyStrings() != null
                )
            predicates.containsSubjectOrBodyStrings()
                    .addRange(rulePredicatesType.getContainsSubjectOrBodyStringsA());
        if (rulePredicatesType.getContainsSubjectStrings() != null)
            predicates.containsSubjectStrings().addRange(rulePredicatesType.getContainsSubjectStringsA());
        if (rulePredicatesType.getFromConnectedAccounts() != null)
            predicates.getFromConnectedAccounts().addRange(rulePredicatesType.getFromConnectedAccountsA());
        if (rulePredicatesType.getItemClasses() != null)
            predicates.getItemClasses().addRange(rulePredicatesType.getItemClassesA());
        if (rulePredicatesType.getMessageClassifications() != null)
            predicates.getMessageClassifications().addRange(rulePredicatesType.getMessageClassificationsA());
        // FlaggedForAction, importance and sensitivity become -1 when the server omitted them, so
        // -1 marks an absent condition rather than a real value.
        predicates.setFlaggedForAction(
                rulePredicatesType.getFlaggedForAction() != null
                        ? flaggedForActionToValue(rulePredicatesType.getFlaggedForAction()) : -1
        );
        // Each sender and recipient address is rebuilt as a MailAddress from its email address and
        // display name.
        if (rulePredicatesType.getFromAddresses() != null)
            for (EmailAddressType address : (java.util.List<EmailAddressType>) rulePredicatesType.getFromAddresses().getAddress())
                predicates.getFromAddresses()
                        .addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
        if (rulePredicatesType.getSentToAddresses() != null)
            for (EmailAddressType address : (java.util.List<EmailAddressType>) rulePredicatesType.getSentToAddresses().getAddress())
                predicates.getSentToAddresses()
                        .addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
        predicates.setImportance(
                rulePredicatesType.getImportance() != null
                        ? importanceToValue(rulePredicatesType.getImportance()) : -1
        );
        predicates.setSensitivity(
                rulePredicatesType.getSensitivity() != null
                        ? sensitivityToValue(rulePredicatesType.getSensitivity()) : -1
        );
        // Date and size ranges are converted only when present; otherwise the predicates keep
        // their own defaults.
        if (rulePredicatesType.getWithinDateRange() != null)
            predicates.setWithinDateRange(toDateRange(rulePredicatesType.getWithinDateRange()));
        if (rulePredicatesType.getWithinSizeRange() != null)
            predicates.setWithinSizeRange(toSizeRange(rulePredicatesType.getWithinSizeRange()));


        // Each two-state condition owns a pair of bits. The lower bit is OR-ed in when the server
        // value is true, the next bit up when it is false, and neither when the condition is
        // unspecified. For ApprovalRequest, true adds 1 and false adds 2.
        if (rulePredicatesType.isApprovalRequestSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsApprovalRequest().booleanValue() ? 1
                            : 2));
        }

        if (rulePredicatesType.isAutomaticForwardSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsAutomaticForward().booleanValue() ? 4
                            : 8));
        }

        if (rulePredicatesType.isAutomaticReplySpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsAutomaticReply().booleanValue() ? 16
                            : 32));
        }

        if (rulePredicatesType.isEncryptedSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsEncrypted().booleanValue() ? 64
                            : 128));
        }

        // HasAttachments uses bits 65536 and 131072. Example: an encrypted, signed message with
        // attachments ORs in 64, 1048576 and 65536, which together add 1114176 to the field.
        if (rulePredicatesType.hasAttachmentsSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isHasAttachments().booleanValue() ? 65536
                            : 131072));
        }

        if (rulePredicatesType.isMeetingRequestSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsMeetingRequest().booleanValue() ? 256
                            : 512));
        }

        if (rulePredicatesType.isMeetingResponseSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsMeetingResponse().booleanValue() ? 1024
                            : 2048));
        }

        if (rulePredicatesType.isNDRSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsNDR().booleanValue() ? 4096
                            : 8192));
        }

        // NotSentToMe, SentToMe and SentToOrCcMe each have a single bit. That bit is set only when
        // the condition is both specified and true, so a false value sets nothing.
        if (rulePredicatesType.getNotSentToMeSpecified() && rulePredicatesType
                .isNotSentToMe())
        {
            predicates
                    .setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x2000000);
        }

        if (rulePredicatesType.isPermissionControlledSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsPermissionControlled().booleanValue() ? 16384
                            : 32768));
        }

        if (rulePredicatesType.isReadReceiptSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsReadReceipt().booleanValue() ? 262144
                            : 524288));
        }

        // SentCcMe and SentOnlyToMe keep the paired scheme with higher bits: 67108864 or
        // 134217728, and 268435456 or 536870912.
        if (rulePredicatesType.getSentCcMeSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isSentCcMe().booleanValue() ? 67108864
                            : 134217728));

        }

        if (rulePredicatesType.getSentOnlyToMeSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isSentOnlyToMe().booleanValue() ? 268435456
                            : 536870912));
        }

        if (rulePredicatesType.getSentToMeSpecified() && rulePredicatesType
                .isSentToMe())
        {
            predicates
                    .setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x1000000);
        }

        // 0x40000000 (1073741824) is the highest flag bit used in this method.
        if (rulePredicatesType.getSentToOrCcMeSpecified() && rulePredicatesType
                .isSentToOrCcMe())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | 0x40000000);
        }

        if (rulePredicatesType.isSignedSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsSigned().booleanValue() ? 1048576
                            : 2097152));
        }

        if (rulePredicatesType.isVoicemailSpecified())
        {
            predicates.setRulePredicateFlags(
                    predicates.getRulePredicateFlags() | (rulePredicatesType
                            .isIsVoicemail().booleanValue() ? 4194304
                            : 8388608));
        }

        return predicates;
    }

}
