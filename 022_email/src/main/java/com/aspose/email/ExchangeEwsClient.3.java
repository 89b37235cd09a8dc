/*
 * Converts between library objects and Exchange Web Services request and response types for inbox
 * rules, mail tips and user configurations. Rule actions are mapped field by field into a
 * RuleActionsType, and rule errors from an UpdateInboxRules response are flattened into one text
 * message. getMailTips builds a GetMailTips request, sends it through getExchangeService(), and
 * converts each returned tip with toMailTips and toOutOfOfficeMailTip. createUserConfiguration and
 * updateUserConfiguration share toUserConfigurationType, which uses toDictionaryObjectType to type
 * each dictionary key and value. Failed responses are raised as ExchangeException built from the
 * response code and message text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;

/**
 * Requests in this part reach the server only through getExchangeService(); the other methods here
 * only convert objects from one model to the other.
 */
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient
{

    /**
     * Builds the EWS rule-actions element from a RuleActions object. Collection and string actions
     * are copied only when non-null and non-empty, so absent actions stay null and are left out of
     * the request. ruleActions itself must not be null, since its getters are called directly.
     */
    RuleActionsType toRuleActionsType(RuleActions ruleActions)
    {
        RuleActionsType ruleActionsType = new RuleActionsType();

        if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0)
        {
            ruleActionsType.setAssignCategories(new ArrayOfStringsType());
            for (String category : ruleActions.getAssignCategories())
            {
                ruleActionsType.getAssignCategories().getString().add(category);
            }
        }

        // The copy target is converted by toBaseFolderIdType, and the result goes into FolderId or
        // DistinguishedFolderId depending on its runtime type; if it is neither, the
        // TargetFolderIdType is left empty.
        if (!StringUtil.isNullOrEmpty(ruleActions.getCopyToFolder()))
        {
            ruleActionsType.setCopyToFolder(new TargetFolderIdType());

            BaseFolderIdType baseFolderIdType = toBaseFolderIdType(ruleActions.getCopyToFolder());

            if (baseFolderIdType instanceof FolderIdType)
            {
                ruleActionsType.getCopyToFolder().setFolderId((FolderIdType)baseFolderIdType);
            }

            if (baseFolderIdType instanceof DistinguishedFolderIdType)
            {
                ruleActionsType.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderIdType);
            }
        }

        // Delete, MarkAsRead, PermanentDelete and StopProcessingRules are copied every time,
        // whatever their value.
        ruleActionsType.setDelete(ruleActions.getDelete());

        // Each recipient list is converted element by element with toEmailAddress, keeping its
        // original order; the same pattern repeats for the redirect and SMS alert recipients
        // below.
        if (ruleActions.getForwardAsAttachmentToRecipients() != null && ruleActions.getForwardAsAttachmentToRecipients().size() > 0)
        {
            ruleActionsType.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
            for (int j = 0; j < ruleActions.getForwardAsAttachmentToRecipients().size(); j++)
            {
                ruleActionsType.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddress(ruleActions.getForwardAsAttachmentToRecipients().get_Item(j)));
            }
        }

        if (ruleActions.getForwardToRecipients() != null && ruleActions.getForwardToRecipients().size() > 0)
        {
            ruleActionsType.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < ruleActions.getForwardToRecipients().size(); i++)
            {
                ruleActionsType.getForwardToRecipients().getAddress().add(toEmailAddress(ruleActions.getForwardToRecipients().get_Item(i)));
            }
        }

        ruleActionsType.setMarkAsRead(ruleActions.getMarkAsRead());

        // A value of -1, or any number that is not a defined ImportanceChoices value, leaves
        // MarkImportance unset instead of being sent; a defined value is mapped by
        // toImportanceChoicesType.
        if (ruleActions.getMarkImportance() != -1 && (com.aspose.email.system.Enum.isDefined(TypeCaster.toType(ImportanceChoices.class), TypeCaster.box(ruleActions.getMarkImportance()))))
        {
            ruleActionsType.setMarkImportance(toImportanceChoicesType(ruleActions.getMarkImportance()));
        }

        // Uses the same folder mapping as the copy target above, applied to MoveToFolder.
        if (!StringUtil.isNullOrEmpty(ruleActions.getMoveToFolder()))
        {
            ruleActionsType.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType baseFolderIdType = toBaseFolderIdType(ruleActions.getMoveToFolder());

            if (baseFolderIdType instanceof FolderIdType)
            {
                ruleActionsType.getMoveToFolder().setFolderId((FolderIdType)baseFolderIdType);
            }

            if (baseFolderIdType instanceof DistinguishedFolderIdType)
            {
                ruleActionsType.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderIdType);
            }
        }

        ruleActionsType.setPermanentDelete(ruleActions.getPermanentDelete());

        if (ruleActions.getRedirectToRecipients() != null && ruleActions.getRedirectToRecipients().size() > 0)
        {
            ruleActionsType.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int k = 0; k < ruleActions.getRedirectToRecipients().size(); k++)
            {
                ruleActionsType.getRedirectToRecipients().getAddress().add(toEmailAddress(ruleActions.getRedirectToRecipients().get_Item(k)));
            }
        }

        if (ruleActions.getSendSMSAlertToRecipients() != null && ruleActions.getSendSMSAlertToRecipients().size() > 0)
        {
            ruleActionsType.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
            for (int l = 0; l < ruleActions.getSendSMSAlertToRecipients().size(); l++)
            {
                ruleActionsType.getSendSMSAlertToRecipients().getAddress().add(toEmailAddress(ruleActions.getSendSMSAlertToRecipients().get_Item(l)));
            }
        }

        // The reply message is referenced by item id only, and the string is passed through as the
        // ItemId unchanged.
        if (!StringUtil.isNullOrEmpty(ruleActions.getServerReplyWithMessage()))
        {
            ruleActionsType.setServerReplyWithMessage(new ItemIdType());
            ruleActionsType.getServerReplyWithMessage().setId(ruleActions.getServerReplyWithMessage());
        }

        ruleActionsType.setStopProcessingRules(ruleActions.getStopProcessingRules());

        return ruleActionsType;
    }

    /**
     * Turns the rule operation errors of an UpdateInboxRules response into one readable text; a
     * null result means the response carried no rule operation errors.
     */
    String formatRuleErrors(UpdateInboxRulesResponseType response)
    {
        if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0)
        {
            TextBuilder messageBuilder = new TextBuilder();
            for (RuleOperationErrorType ruleOperationErrorType : response.getRuleOperationErrors().getRuleOperationError())
            {
                // Each operation error starts with its operation index, which ties it to the
                // position of the failing rule operation in the request.
                messageBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {TypeCaster.box(ruleOperationErrorType.getOperationIndex())});

                if (ruleOperationErrorType.getValidationErrors() != null && ruleOperationErrorType.getValidationErrors().size() > 0)
                {
                    messageBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {TypeCaster.box(ruleOperationErrorType.getOperationIndex())});

                    // Every validation error adds its field URI, then the field value if present,
                    // its error code, then the error message if present, and ends the line. For
                    // example, an error with no field value and no message yields just the URI and
                    // the code on one line.
                    for (RuleValidationErrorType ruleValidationErrorType : ruleOperationErrorType.getValidationErrors().getError())
                    {
                        messageBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {TypeCaster.boxEnum(ruleValidationErrorType.getFieldURI())});

                        if (!StringUtil.isNullOrEmpty(ruleValidationErrorType.getFieldValue()))
                        {
                            messageBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ruleValidationErrorType.getFieldValue()});
                        }

                        messageBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {TypeCaster.boxEnum(ruleValidationErrorType.getErrorCode())});
                        if (!StringUtil.isNullOrEmpty(ruleValidationErrorType.getErrorMessage()))
                        {
                            messageBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ruleValidationErrorType.getErrorMessage()});
                        }

                        messageBuilder.appendLine();
                    }
                }
            }

            return messageBuilder.toString();
        }

        return null;
    }

    /**
     * Retrieves suggested notifications about issues for the given message addresses.
     * Returns:
     * An array of MailTips objects corresponding to an array of recipients.
     *
     * @param mailTipsOptions <code>GetMailTipsOptions</code>
     * the GetMailTips options.
     * @return <code>MailTips[]</code> - An array of MailTips objects corresponding to an array of recipients.
     */
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions mailTipsOptions)
    {
        // A null options object fails at once, before any request is built or sent.
        if (mailTipsOptions == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        GetMailTipsType request = new GetMailTipsType();

        // The requested tips arrive as one int, which getMailTipsName turns into an enum name;
        // that name is added as the only requested entry.
        request.getMailTipsRequested().add(getMailTipsName(mailTipsOptions.getMailTipsRequested()));
        request.setSendingAs(toEmailAddress(mailTipsOptions.getSendingAs()));
        request.setRecipients(new ArrayOfRecipientsType());
        // Recipients are added in their original order, and the result array is built in the order
        // of the response messages.
        for (int i = 0; i < mailTipsOptions.getRecipients().size(); i++)
        {
            request.getRecipients().getMailbox().add(toEmailAddress(mailTipsOptions.getRecipients().get_Item(i)));
        }

        GetMailTipsResponseMessageType response = getExchangeService().getMailTips(request);

        // Any response class other than SUCCESS becomes an ExchangeException carrying the response
        // code and message text, so warnings fail as well.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {TypeCaster.boxEnum(response.getResponseCode()),
                    response.getMessageText()}));
        }

        ArrayList list = new ArrayList();

        // When the response has no messages, the method returns an empty array rather than null;
        // each message present goes through toMailTips, which throws on a missing MailTips
        // element.
        if (response.getResponseMessages() != null)
        {
            for (MailTipsResponseMessageType responseMessage : response.getResponseMessages().getMailTipsResponseMessageType())
            {
                list.addItem(toMailTips(responseMessage.getMailTips()));
            }
        }

        // The collected items are cast into a typed MailTips array for the caller.
        return TypeCaster.cast(list.toArray(TypeCaster.toType(MailTips.class)), MailTips[].class);
    }

    /**
     * Maps a MailTipsType number to its enum constant name for the request; getMailTipsValue below
     * does the reverse for names received from the server.
     */
    String getMailTipsName(int intValue)
    {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, intValue);
    }

    long getMailTipsValue(String stringValue)
    {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, stringValue);
    }

    /**
     * Copies a server MailTips element into the library MailTips. Each nullable Boolean becomes a
     * plain flag plus a matching Specified flag. When the server omits DeliveryRestricted, the
     * flag is false and DeliveryRestrictedSpecified is false; a sent true gives true and true.
     * This lets callers tell false from absent.
     */
    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips)
    {
        if (mailTips == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        MailTips myMailTips = new MailTips();

        myMailTips.setCustomMailTip(mailTips.getCustomMailTip());
        myMailTips.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
        myMailTips.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        myMailTips.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
        myMailTips.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        myMailTips.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
        myMailTips.setModeratedSpecified(mailTips.isIsModerated() != null);
        myMailTips.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
        myMailTips.setMailboxFullSpecified(mailTips.isMailboxFull() != null);

        // Counts and sizes are copied only when present; otherwise the MailTips object keeps its
        // own defaults.
        if (mailTips.getExternalMemberCount() != null)
        {
            myMailTips.setExternalMemberCount(mailTips.getExternalMemberCount());
        }

        if (mailTips.getMaxMessageSize() != null)
        {
            myMailTips.setMaxMessageSize(mailTips.getMaxMessageSize());
        }

        if (mailTips.getOutOfOffice() != null)
        {
            myMailTips.setOutOfOffice(toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }

        // Only the first pending mail tip name is used, converted back to its MailTipsType number
        // by getMailTipsValue; any further names in the list are not carried over.
        if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0)
        {
            myMailTips.setPendingMailTips((int)getMailTipsValue(mailTips.getPendingMailTips().get(0)));
        }

        if (mailTips.getRecipientAddress() != null)
        {
            // The recipient's address and display name are wrapped together in a new MailAddress.
            myMailTips.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }

        if (mailTips.getTotalMemberCount() != null)
        {
            myMailTips.setTotalMemberCount(mailTips.getTotalMemberCount());
        }

        return myMailTips;
    }

    /**
     * Builds the library out-of-office tip; a missing reply body or duration stays null in the
     * result rather than causing a failure.
     */
    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTip)
    {
        if (outOfOfficeMailTip == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ReplyBody replyBody = null;
        DateRange dateRange = null;
        if (outOfOfficeMailTip.getReplyBody() != null)
        {
            // Only the server's message text is taken into the reply body.
            replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
        }

        if (outOfOfficeMailTip.getDuration() != null)
        {
            // Start and end times are converted separately by DateConverter and combined into a
            // DateRange.
            dateRange = new DateRange(DateConverter.convert(outOfOfficeMailTip.getDuration().getStartTime()), DateConverter.convert(outOfOfficeMailTip.getDuration().getEndTime()));
        }

        return new OutOfOfficeMailTip(replyBody, dateRange);
    }

    /**
     * Sends a CreateUserConfiguration request and throws ExchangeException if the first response
     * message is not SUCCESS. Only that first message is checked, and nothing is returned on
     * success.
     */
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration)
    {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        CreateUserConfigurationResponseType response = getExchangeService().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));

        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {TypeCaster.boxEnum(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Wraps the converted configuration in a create request; it differs from
     * toUpdateUserConfigurationType only in the request class used.
     */
    CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration)
    {
        CreateUserConfigurationType request = new CreateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    /**
     * Same flow and error handling as createUserConfiguration, using the update request built by
     * toUpdateUserConfigurationType.
     */
    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration)
    {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        UpdateUserConfigurationResponseType response = getExchangeService().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));

        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {TypeCaster.boxEnum(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration)
    {
        UpdateUserConfigurationType request = new UpdateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    /**
     * Converts a UserConfiguration into its EWS form. Binary and XML data are copied only when
     * non-null, and the name always goes through createUserConfigurationNameType. An item id is
     * set only for a non-empty id.
     */
    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration)
    {
        UserConfigurationType userConfigurationType = new UserConfigurationType();

        if ((userConfiguration.getBinaryData()) != null)
        {
            userConfigurationType.setBinaryData(userConfiguration.getBinaryData());
        }

        if ((userConfiguration.getXmlData()) != null)
        {
            userConfigurationType.setXmlData(userConfiguration.getXmlData());
        }

        userConfigurationType.setUserConfigurationName(createUserConfigurationNameType(userConfiguration.getUserConfigurationName()));

        if (!StringUtil.isNullOrEmpty(userConfiguration.getId()))
        {
            userConfigurationType.setItemId(new ItemIdType());
            userConfigurationType.getItemId().setId(userConfiguration.getId());
        }

        // Each dictionary entry is typed with toDictionaryObjectType. For example, a dictionary
        // holding "a" mapped to 1 and "b" mapped to a plain Object keeps only the first entry. If
        // no entry survives, the Dictionary element is not set at all.
        if (userConfiguration.getDictionary() != null && userConfiguration.getDictionary().size() > 0)
        {
            ArrayList list = new ArrayList();

            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getDictionary())
            {
                UserConfigurationDictionaryEntryType dictionaryEntry = new UserConfigurationDictionaryEntryType();
                dictionaryEntry.setDictionaryKey(toDictionaryObjectType(entry.getKey()));

                // entries whose key or value has no supported type are skipped
                if (dictionaryEntry.getDictionaryKey() == null)
                {
                    continue;
                }

                dictionaryEntry.setDictionaryValue(toDictionaryObjectType(entry.getValue()));
                if (dictionaryEntry.getDictionaryValue() == null)
                {
                    continue;
                }

                list.addItem(dictionaryEntry);
            }

            if (list.size() > 0)
            {
                userConfigurationType.setDictionary(new UserConfigurationDictionaryType());
                userConfigurationType.getDictionary().getDictionaryEntry().addAll(list);
            }
        }

        return userConfigurationType;
    }

    /**
     * Wraps a value in a typed dictionary object, choosing the type by the first matching
     * instanceof test, so the order of the tests decides the result. Any other type returns null,
     * which toUserConfigurationType treats as a reason to skip the entry.
     */
    static UserConfigurationDictionaryObjectType  toDictionaryObjectType(Object objectValue)
    {
        UserConfigurationDictionaryObjectType dictionaryObjectType = new UserConfigurationDictionaryObjectType();

        if (TypeCaster.isInstanceOf(objectValue, DateTime.class))
        {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            // Dates are converted to universal time before being written as text.
            dictionaryObjectType.getValue().add(TypeCaster.unbox(objectValue, DateTime.class).toUniversalTime().toString(""));
        }
        else if (TypeCaster.isInstanceOf(objectValue, Boolean.class))
        {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            // Booleans are written in lower case.
            dictionaryObjectType.getValue().add(StringUtil.toLower(objectValue.toString()));
        }
        else if (TypeCaster.isInstanceOf(objectValue, Byte.class))
        {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            dictionaryObjectType.getValue().add(objectValue.toString());
        }
        else if (TypeCaster.isInstanceOf(objectValue, String.class))
        {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            dictionaryObjectType.getValue().add((String)objectValue);
        }
        else if (TypeCaster.isInstanceOf(objectValue, Integer.class) || TypeCaster.isInstanceOf(objectValue, Short.class))
        {
            // Short values share the signed 32-bit type with Integer.
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            dictionaryObjectType.getValue().add(objectValue.toString());
        }
        else if ((TypeCaster.isInstanceOf(objectValue, Long.class) && (Long) objectValue >= 0 && (Long) objectValue <= 0xFFFFFFFFL) || TypeCaster.isInstanceOf(objectValue, Integer.class))
        {
            // Long values from 0 through 0xFFFFFFFF are sent as unsigned 32-bit. For example,
            // 3000000000L becomes UNSIGNED_INTEGER_32, while 5000000000L or -1L fall through to
            // INTEGER_64.
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            dictionaryObjectType.getValue().add(objectValue.toString());
        }
        else if (TypeCaster.isInstanceOf(objectValue, Long.class))
        {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            dictionaryObjectType.getValue().add(objectValue.toString());
        }
        else if (TypeCaster.isInstanceOf(objectValue, String[].class))
        {
            // String arrays add one value entry per element, in array order.
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for (String item : ((String[])objectValue))
            {
                dictionaryObjectType.getValue().add(item);
            }
        }
        else if (TypeCaster.isInstanceOf(objectValue, byte[].class))
        {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            for (byte item : (byte [])objectValue)
            {
                // Byte arrays are written as one value entry per byte, each formatted by
                // ByteParser.format, in array order.
                dictionaryObjectType.getValue().add(ByteParser.format(item));
            }
        }
        else
        {
            return null;
        }

        return dictionaryObjectType;
    }
}
