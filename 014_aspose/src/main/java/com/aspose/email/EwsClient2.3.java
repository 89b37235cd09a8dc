package com.aspose.email;

import com.aspose.email.internal.common.HexConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;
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

import java.util.Iterator;

class EwsClient2 extends EwsItemClient implements IEWSClient {
    RuleActionsType toRuleActionsType(RuleActions actions) {
        RuleActionsType actionsType = new RuleActionsType();

        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
            actionsType.setAssignCategories(new ArrayOfStringsType());

            Iterator categoryIterator = actions.getAssignCategories().iterator();
            while (categoryIterator.hasNext()) {
                String str = (String) categoryIterator.next();
                actionsType.getAssignCategories().getString().add(str);
            }
        }

        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder())) {
            actionsType.setCopyToFolder(new TargetFolderIdType());
            BaseFolderIdType id = toBaseFolderIdType(actions.getCopyToFolder());
            if (id instanceof FolderIdType) {
                actionsType.getCopyToFolder().setFolderId((FolderIdType) id);
            }
            if (id instanceof DistinguishedFolderIdType) {
                actionsType.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) id);
            }
        }

        actionsType.setDelete(actions.getDelete());

        if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0) {
            actionsType.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());

            for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
                actionsType.getForwardAsAttachmentToRecipients().getAddress().add(this.toEmailAddressType(actions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }

        if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0) {
            actionsType.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
                actionsType.getForwardToRecipients().getAddress().add(this.toEmailAddressType(actions.getForwardToRecipients().get_Item(i)));
            }
        }

        actionsType.setMarkAsRead(actions.getMarkAsRead());

        if (actions.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(ImportanceChoices.class), TypeHelper.box(actions.getMarkImportance()))) {
            actionsType.setMarkImportance(this.toImportanceChoicesType(actions.getMarkImportance()));
        }

        if (!StringHelper.isNullOrEmpty(actions.getMoveToFolder())) {
            actionsType.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType id = toBaseFolderIdType(actions.getMoveToFolder());
            if (id instanceof FolderIdType) {
                actionsType.getMoveToFolder().setFolderId((FolderIdType) id);
            }
            if (id instanceof DistinguishedFolderIdType) {
                actionsType.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) id);
            }
        }

        actionsType.setPermanentDelete(actions.getPermanentDelete());

        if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0) {
            actionsType.setRedirectToRecipients(new ArrayOfEmailAddressesType());

            for (int i = 0; i < actions.getRedirectToRecipients().size(); i++) {
                actionsType.getRedirectToRecipients().getAddress().add(this.toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
            }
        }

        if (actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0) {
            actionsType.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());

            for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++) {
                actionsType.getSendSMSAlertToRecipients().getAddress().add(this.toEmailAddressType(actions.getSendSMSAlertToRecipients().get_Item(i)));
            }
        }

        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage())) {
            actionsType.setServerReplyWithMessage(new ItemIdType());
            actionsType.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }
        actionsType.setStopProcessingRules(actions.getStopProcessingRules());

        return actionsType;
    }


    // Returns null when the response holds no rule operation errors.
    String buildRuleErrorsMessage(UpdateInboxRulesResponseType response) {
        if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0) {
            TextBuilder builder = new TextBuilder();
            for (RuleOperationErrorType error : response.getRuleOperationErrors().getRuleOperationError()) {
                builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.box(error.getOperationIndex())});
                if (error.getValidationErrors() != null && error.getValidationErrors().size() > 0) {
                    builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.box(error.getOperationIndex())});
                    for (RuleValidationErrorType vError : error.getValidationErrors().getError()) {
                        builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.boxEnum(vError.getFieldURI())});
                        if (!StringHelper.isNullOrEmpty(vError.getFieldValue())) {
                            builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{vError.getFieldValue()});
                        }
                        builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.boxEnum(vError.getErrorCode())});
                        if (!StringHelper.isNullOrEmpty(vError.getErrorMessage())) {
                            builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{vError.getErrorMessage()});
                        }
                        builder.appendLine();
                    }
                }
            }
            return builder.toString();
        }

        return null;
    }


    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        if (options == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        GetMailTipsType getMailTipsType = new GetMailTipsType();
        getMailTipsType.getMailTipsRequested().add(this.getMailTipsTypeName(options.getMailTipsRequested()));
        getMailTipsType.setSendingAs(this.toEmailAddressType(options.getSendingAs()));
        getMailTipsType.setRecipients(new ArrayOfRecipientsType());

        for (int i = 0; i < options.getRecipients().size(); i++) {
            getMailTipsType.getRecipients().getMailbox().add(this.toEmailAddressType(options.getRecipients().get_Item(i)));
        }

        GetMailTipsResponseMessageType responseMessage = getServiceBinding().getMailTips(getMailTipsType);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        ArrayList mailTips = new ArrayList();
        if (responseMessage.getResponseMessages() != null) {
            for (MailTipsResponseMessageType message : responseMessage.getResponseMessages().getMailTipsResponseMessageType()) {
                mailTips.addItem(this.toMailTips(message.getMailTips()));
            }
        }

        return TypeHelper.castArray(mailTips.toArray(TypeHelper.typeOf(MailTips.class)), MailTips[].class);
    }


    String getMailTipsTypeName(int mailTipsType) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }

    long getMailTipsTypeValue(String mailTipsType) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }

    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
        if (mailTips == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        MailTips result = new MailTips();
        result.setCustomMailTip(mailTips.getCustomMailTip());
        result.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted().booleanValue());
        result.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        result.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient().booleanValue());
        result.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        result.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated().booleanValue());
        result.setModeratedSpecified(mailTips.isIsModerated() != null);
        result.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull().booleanValue());
        result.setMailboxFullSpecified(mailTips.isMailboxFull() != null);

        if (mailTips.getExternalMemberCount() != null) {
            result.setExternalMemberCount(mailTips.getExternalMemberCount().intValue());
        }

        if (mailTips.getMaxMessageSize() != null) {
            result.setMaxMessageSize(mailTips.getMaxMessageSize().intValue());
        }

        if (mailTips.getOutOfOffice() != null) {
            result.setOutOfOffice(this.toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }

        if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0) {
            result.setPendingMailTips((int) this.getMailTipsTypeValue((String) mailTips.getPendingMailTips().get(0)));
        }

        if (mailTips.getRecipientAddress() != null) {
            result.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }

        if (mailTips.getTotalMemberCount() != null) {
            result.setTotalMemberCount(mailTips.getTotalMemberCount().intValue());
        }

        return result;
    }

    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip mailTip) {
        if (mailTip == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        ReplyBody replyBody = null;
        DateRange range = null;

        if (mailTip.getReplyBody() != null) {
            replyBody = new ReplyBody(mailTip.getReplyBody().getMessage(), "");
        }

        if (mailTip.getDuration() != null) {
            range = new DateRange(DateTimeConverter.toDateTime(mailTip.getDuration().getStartTime()), DateTimeConverter.toDateTime(mailTip.getDuration().getEndTime()));
        }

        return new OutOfOfficeMailTip(replyBody, range);
    }

    /// <summary>
    /// Creates the given user configuration.
    /// </summary>
    /// <param name="userConfiguration">The UserConfiguration instance</param>
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        CreateUserConfigurationResponseType response = getServiceBinding().createUserConfiguration(this.toCreateUserConfigurationType(userConfiguration));
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.boxEnum(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }


    CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
        CreateUserConfigurationType configurationType = new CreateUserConfigurationType();
        configurationType.setUserConfiguration(this.toUserConfigurationType(userConfiguration));
        return configurationType;
    }

    /// <summary>
    /// Updates the given user configuration.
    /// </summary>
    /// <param name="userConfiguration">The UserConfiguration instance.</param>
    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        UpdateUserConfigurationResponseType response = getServiceBinding().updateUserConfiguration(this.toUpdateUserConfigurationType(userConfiguration));
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.boxEnum(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType configurationType = new UpdateUserConfigurationType();
        configurationType.setUserConfiguration(this.toUserConfigurationType(userConfiguration));
        return configurationType;
    }

    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
        UserConfigurationType configurationType = new UserConfigurationType();
        if (userConfiguration.getBinaryData() != null) {
            configurationType.setBinaryData(userConfiguration.getBinaryData());
        }
        if (userConfiguration.getXmlData() != null) {
            configurationType.setXmlData(userConfiguration.getXmlData());
        }
        configurationType.setUserConfigurationName(this.toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));

        if (!StringHelper.isNullOrEmpty(userConfiguration.getId())) {
            configurationType.setItemId(new ItemIdType());
            configurationType.getItemId().setId(userConfiguration.getId());
        }

        if (userConfiguration.getHashtable() != null && userConfiguration.getHashtable().size() > 0) {
            ArrayList entries = new ArrayList();
            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getHashtable()) {
                UserConfigurationDictionaryEntryType dictionaryEntryType = new UserConfigurationDictionaryEntryType();
                dictionaryEntryType.setDictionaryKey(toDictionaryObjectType(entry.getKey()));
                if (dictionaryEntryType.getDictionaryKey() == null) {
                    continue;
                }

                dictionaryEntryType.setDictionaryValue(toDictionaryObjectType(entry.getValue()));
                if (dictionaryEntryType.getDictionaryValue() == null) {
                    continue;
                }

                entries.addItem(dictionaryEntryType);
            }
            if (entries.size() > 0) {
                configurationType.setDictionary(new UserConfigurationDictionaryType());
                configurationType.getDictionary().getDictionaryEntry().addAll(entries);
            }
        }

        return configurationType;
    }

    // Returns null for value types that a user configuration dictionary cannot hold.
    static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object value) {
        UserConfigurationDictionaryObjectType dictionaryObjectType = new UserConfigurationDictionaryObjectType();
        if (TypeHelper.isInstanceOf(value, DateTime.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            dictionaryObjectType.getValue().add(TypeHelper.unbox(value, DateTime.class).toUniversalTime().toString(""));
        } else if (TypeHelper.isInstanceOf(value, Boolean.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            dictionaryObjectType.getValue().add(StringHelper.toLower(value.toString()));
        } else if (TypeHelper.isInstanceOf(value, Byte.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            dictionaryObjectType.getValue().add(value.toString());
        } else if (TypeHelper.isInstanceOf(value, String.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            dictionaryObjectType.getValue().add((String) value);
        } else if (TypeHelper.isInstanceOf(value, Integer.class) || TypeHelper.isInstanceOf(value, Short.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            dictionaryObjectType.getValue().add(value.toString());
        } else if (TypeHelper.isInstanceOf(value, Long.class) || TypeHelper.isInstanceOf(value, Integer.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            dictionaryObjectType.getValue().add(value.toString());
        } else if (TypeHelper.isInstanceOf(value, Long.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            dictionaryObjectType.getValue().add(value.toString());
        } else if (TypeHelper.isInstanceOf(value, String[].class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            String[] arr = (String[]) value;

            for (String s : arr) {
                dictionaryObjectType.getValue().add(s);
            }

        } else if (TypeHelper.isInstanceOf(value, byte[].class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);

            if (value != null) {
                byte[] arr = (byte[]) value;

                for (int i = 0; i < arr.length; i++) {
                    byte val = arr[i];
                    dictionaryObjectType.getValue().add(HexConverter.toHexString(val));
                }
            }

        } else {
            return null;
        }

        return dictionaryObjectType;
    }
}
