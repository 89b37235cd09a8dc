package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteHelper;
import com.aspose.email.internal.text.TextBuilder;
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

class EwsClient2 extends EwsClient implements IEWSClient {
	
	RuleActionsType toRuleActionsType(RuleActions actions) {
        RuleActionsType result = new RuleActionsType();
        if ((actions.getAssignCategories() != null) && (actions.getAssignCategories().size() > 0)) {
            result.setAssignCategories((new ArrayOfStringsType()));
            for (String category : actions.getAssignCategories()) {
                result.getAssignCategories().getString().add(category);
            }
        }
        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder())) {
            result.setCopyToFolder((new TargetFolderIdType()));
            BaseFolderIdType baseFolderId = toBaseFolderIdType(actions.getCopyToFolder());
            if (baseFolderId instanceof FolderIdType) {
                result.getCopyToFolder().setFolderId(((FolderIdType) (baseFolderId)));
            }
            if (baseFolderId instanceof DistinguishedFolderIdType) {
                result.getCopyToFolder().setDistinguishedFolderId(((DistinguishedFolderIdType) (baseFolderId)));
            }
        }
        result.setDelete(actions.getDelete());
        if ((actions.getForwardAsAttachmentToRecipients() != null) &&
                (actions.getForwardAsAttachmentToRecipients().size() > 0)) {
            result.setForwardAsAttachmentToRecipients((new ArrayOfEmailAddressesType()));
            for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
                result.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(
                        actions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }
        if ((actions.getForwardToRecipients() != null) && (actions.getForwardToRecipients().size() > 0)) {
            result.setForwardToRecipients((new ArrayOfEmailAddressesType()));
            for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
                result.getForwardToRecipients().getAddress().add(toEmailAddressType(
                        actions.getForwardToRecipients().get_Item(i)));
            }
        }
        result.setMarkAsRead(actions.getMarkAsRead());
        if ((actions.getMarkImportance() != (-1)) && 
        		com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.interop.TypeHelper.typeOf(ImportanceChoices.class), com.aspose.email.internal.interop.TypeHelper.box(actions.getMarkImportance())))
        {
            result.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
        }
        if (!StringHelper.isNullOrEmpty(actions.getMoveToFolder())) {
            result.setMoveToFolder((new TargetFolderIdType()));
            BaseFolderIdType baseFolderId = toBaseFolderIdType(actions.getMoveToFolder());
            if (baseFolderId instanceof FolderIdType) {
                result.getMoveToFolder().setFolderId(((FolderIdType) (baseFolderId)));
            }
            if (baseFolderId instanceof DistinguishedFolderIdType) {
                result.getMoveToFolder().setDistinguishedFolderId(((DistinguishedFolderIdType) (baseFolderId)));
            }
        }
        result.setPermanentDelete(actions.getPermanentDelete());
        if ((actions.getRedirectToRecipients() != null) && (actions.getRedirectToRecipients().size() > 0))
        {
            result.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getRedirectToRecipients().size(); i++)
            {
                result.getRedirectToRecipients().getAddress().add(toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
            }
        }
        if ((actions.getSendSMSAlertToRecipients() != null) && (actions.getSendSMSAlertToRecipients().size() > 0))
        {
            result.setSendSMSAlertToRecipients((new ArrayOfEmailAddressesType()));
            for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++) {
                result.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(
                        actions.getSendSMSAlertToRecipients().get_Item(i)));
            }
        }
        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage()))
        {
            result.setServerReplyWithMessage((new ItemIdType()));
            result.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }
        result.setStopProcessingRules(actions.getStopProcessingRules());
        return result;
    }

    String buildRuleErrorsMessage(UpdateInboxRulesResponseType updateInboxRulesResponseType) {
        if ((updateInboxRulesResponseType.getRuleOperationErrors() != null) &&
                (updateInboxRulesResponseType.getRuleOperationErrors().size() > 0))
        {
            TextBuilder message = new TextBuilder();
            for (RuleOperationErrorType ruleOperationError : updateInboxRulesResponseType.getRuleOperationErrors().getRuleOperationError())
            {
                message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(ruleOperationError.getOperationIndex())});
                if ((ruleOperationError.getValidationErrors() != null) && (ruleOperationError.getValidationErrors().size() > 0))
                {
                    message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(ruleOperationError.getOperationIndex())});
                    for (RuleValidationErrorType validationError : ruleOperationError.getValidationErrors().getError())
                    {
                        message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(validationError.getFieldURI())});
                        if (!StringHelper.isNullOrEmpty(validationError.getFieldValue()))
                        {
                            message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{validationError.getFieldValue()});
                        }
                        message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(validationError.getErrorCode())});
                        if (!StringHelper.isNullOrEmpty(validationError.getErrorMessage()))
                        {
                            message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{validationError.getErrorMessage()});
                        }
                        message.appendLine();
                    }
                }
            }
            return message.toString();
        }
        else
        {
            return null;
        }
    }

    @Override
	public MailTips[] getMailTips(GetMailTipsOptions options) {
    	if (options == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetMailTipsType request = new GetMailTipsType();
        request.getMailTipsRequested().add(getMailTipTypeName(options.getMailTipsRequested()));
        request.setSendingAs(toEmailAddressType(options.getSendingAs()));
        request.setRecipients((new ArrayOfRecipientsType()));
        for (int i = 0; i < options.getRecipients().size(); i++) {
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
        }
        GetMailTipsResponseMessageType response = getService().getMailTips(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(response.getResponseCode()), response.getMessageText()}));
        }
        ArrayList mailTips = new ArrayList();
        if (response.getResponseMessages() != null)
        {
            for (MailTipsResponseMessageType message : response.getResponseMessages().getMailTipsResponseMessageType())
            {
                mailTips.addItem(toMailTips(message.getMailTips()));
            }
        }
        return com.aspose.email.internal.interop.TypeHelper.castTo(mailTips.toArray(com.aspose.email.internal.interop.TypeHelper.typeOf(MailTips.class)), MailTips[].class);
    }

    String getMailTipTypeName(int mailTipsType) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }

    long getMailTipTypeValue(String mailTipsType) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }

    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
        if (mailTips == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailTips result = new MailTips();
        result.setCustomMailTip(mailTips.getCustomMailTip());
        result.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
        result.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        result.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
        result.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        result.setIsModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
        result.setIsModeratedSpecified(mailTips.isIsModerated() != null);
        result.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
        result.setMailboxFullSpecified(mailTips.isMailboxFull() != null);
        if (mailTips.getExternalMemberCount() != null) {
            result.setExternalMemberCount(mailTips.getExternalMemberCount());
        }
        if (mailTips.getMaxMessageSize() != null) {
            result.setMaxMessageSize(mailTips.getMaxMessageSize());
        }
        if (mailTips.getOutOfOffice() != null) {
            result.setOutOfOffice(toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }
        if ((mailTips.getPendingMailTips() != null) && (mailTips.getPendingMailTips().size() > 0)) {
            result.setPendingMailTips((int)getMailTipTypeValue((String) mailTips.getPendingMailTips().get(0)));
        }
        if (mailTips.getRecipientAddress() != null) {
            result.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }
        if (mailTips.getTotalMemberCount() != null) {
            result.setTotalMemberCount(mailTips.getTotalMemberCount());
        }
        return result;
    }

    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTip) {
        if (outOfOfficeMailTip == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ReplyBody replyBody = null;
        DateRange duration = null;
        if (outOfOfficeMailTip.getReplyBody() != null) {
            replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
        }
        if (outOfOfficeMailTip.getDuration() != null) {
            duration = new DateRange(DateTimeConverter.toDateTime(outOfOfficeMailTip.getDuration().getStartTime()), DateTimeConverter.toDateTime(outOfOfficeMailTip.getDuration().getEndTime()));
        }
        return new OutOfOfficeMailTip(replyBody, duration);
    }

    @Override
	public void createUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        CreateUserConfigurationResponseType response = getService().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
        CreateUserConfigurationType request = new CreateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    @Override
	public void updateUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        UpdateUserConfigurationResponseType response = getService().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType request = new UpdateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
        UserConfigurationType result = new UserConfigurationType();
        if (userConfiguration.getBinaryData() != null)
        {
            result.setBinaryData(userConfiguration.getBinaryData());
        }
        if (userConfiguration.getXmlData() != null)
        {
            result.setXmlData(userConfiguration.getXmlData());
        }
        result.setUserConfigurationName(toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));
        if (!StringHelper.isNullOrEmpty(userConfiguration.getId()))
        {
            result.setItemId((new ItemIdType()));
            result.getItemId().setId(userConfiguration.getId());
        }
        if (userConfiguration.getDictionaryTable() != null && userConfiguration.getDictionaryTable().size() > 0)
        {
            ArrayList entryCollection = new ArrayList();
            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getDictionaryTable()) {
                UserConfigurationDictionaryEntryType dictionaryEntry = new UserConfigurationDictionaryEntryType();
                dictionaryEntry.setDictionaryKey(toDictionaryObjectType(entry.getKey()));
                if (dictionaryEntry.getDictionaryKey() == null)
                {
                    continue;
                }
                dictionaryEntry.setDictionaryValue(toDictionaryObjectType(entry.getValue()));
                if (dictionaryEntry.getDictionaryValue() == null)
                {
                    continue;
                }
                entryCollection.addItem(dictionaryEntry);
            }
            if (entryCollection.size() > 0)
            {
                result.setDictionary((new UserConfigurationDictionaryType()));
                result.getDictionary().getDictionaryEntry().addAll(entryCollection);
            }
        }
        return result;
    }

    // Returns null for values of unsupported types.
    static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object obj) {
        UserConfigurationDictionaryObjectType result = new UserConfigurationDictionaryObjectType();
        if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, DateTime.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            result.getValue().add(com.aspose.email.internal.interop.TypeHelper.unboxTo(obj, DateTime.class).toUniversalTime().toString(""));
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Boolean.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            result.getValue().add(StringHelper.toLower(obj.toString()));
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Byte.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            result.getValue().add(obj.toString());
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, String.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            result.getValue().add((String) obj);
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Integer.class) || com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Short.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            result.getValue().add(obj.toString());
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Long.class) || com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Integer.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            result.getValue().add(obj.toString());
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Long.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            result.getValue().add(obj.toString());
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, String[].class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for (String value : (String[])obj) {
                result.getValue().add(value);
            }
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, byte[].class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (obj != null) {
                byte[] value =  (byte[])obj;
                for (int i = 0; i < value.length; i++) {
                    result.getValue().add(ByteHelper.format(value[i]));
                }
            }
        } else {
            return null;
        }

        return result;
    }
}
