package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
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

/**
 * Exchange Web Service client.
 */
class EwsClient extends ExchangeWebClient implements IEWSClient{
/**
 *  Converts inbox rule actions into their EWS representation.
 *  @param actions  The rule actions to convert.
 *  @return The EWS rule actions.
 */    
    RuleActionsType createRuleActions(RuleActions actions) 
    {

        RuleActionsType actionsType = new RuleActionsType();
            
        if ((actions.getAssignCategories() != null))            
        {
            if (actions.getAssignCategories().size() > 0)
            {
                actionsType.setAssignCategories(new ArrayOfStringsType());
                Iterator iterator = actions.getAssignCategories().iterator();
                while (iterator.hasNext())
                {
                    String category = (String) iterator.next();
                    actionsType.getAssignCategories().getString().add(category);
                }
            }
        }

        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder()))
        {
            actionsType.setCopyToFolder(new TargetFolderIdType());
                
            BaseFolderIdType folder = toBaseFolderIdType(actions.getCopyToFolder());

            if (folder instanceof FolderIdType)
                actionsType.getCopyToFolder().setFolderId((FolderIdType)folder);
            if (folder instanceof DistinguishedFolderIdType)
                actionsType.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
        }

        actionsType.setDelete(actions.getDelete());
                
        if (actions.getForwardAsAttachmentToRecipients() != null)
            if (actions.getForwardAsAttachmentToRecipients().size() > 0)
            {
                actionsType.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());

                for (int i = 0; i< actions.getForwardAsAttachmentToRecipients().size(); i++)
                    actionsType.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(
                        actions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }

        if (actions.getForwardToRecipients() != null)
            if (actions.getForwardToRecipients().size() > 0)
            {
                actionsType.setForwardToRecipients(new ArrayOfEmailAddressesType());

                for (int i = 0; i< actions.getForwardToRecipients().size(); i++)
                    actionsType.getForwardToRecipients().getAddress().add(toEmailAddressType(actions.getForwardToRecipients().get_Item(i)));
            }
            
        actionsType.setMarkAsRead(actions.getMarkAsRead());

        // -1 means no importance is set
        if (actions.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(ImportanceChoices.class), TypeConverter.box(actions.getMarkImportance())))
            actionsType.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
        
        if (!StringHelper.isNullOrEmpty(actions.getMoveToFolder()))
        {
            actionsType.setMoveToFolder(new TargetFolderIdType());
                
            BaseFolderIdType folder = toBaseFolderIdType(actions.getMoveToFolder());

            if (folder instanceof FolderIdType)
                actionsType.getMoveToFolder().setFolderId((FolderIdType)folder);
            if (folder instanceof DistinguishedFolderIdType)
                actionsType.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
        }

        actionsType.setPermanentDelete(actions.getPermanentDelete());
                
        if (actions.getRedirectToRecipients() != null)
            if (actions.getRedirectToRecipients().size() > 0)
            {
                actionsType.setRedirectToRecipients(new ArrayOfEmailAddressesType());

                for (int i = 0; i< actions.getRedirectToRecipients().size(); i++)
                    actionsType.getRedirectToRecipients().getAddress().add(toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
            }

        if (actions.getSendSMSAlertToRecipients() != null)
            if (actions.getSendSMSAlertToRecipients().size() > 0)
            {
                actionsType.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());

                for (int i = 0; i< actions.getSendSMSAlertToRecipients().size(); i++)
                    actionsType.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(actions.getSendSMSAlertToRecipients().get_Item(i)));
            }

        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage()))
        {
            actionsType.setServerReplyWithMessage(new ItemIdType());
            actionsType.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }
                    
        actionsType.setStopProcessingRules(actions.getStopProcessingRules());

        return actionsType;
    }
                
    /**
     *  This routine constructs a primitive rule error description for diagnostic support
     *  based on the result errors block of the rule update operation.
     *  @param result  The operation result object used to access the error details.
     *  @return The formatted error description block.
     */
        
    String formatRuleErrors(UpdateInboxRulesResponseType result) 
    {

        if ((result.getRuleOperationErrors() != null))
            
            if (result.getRuleOperationErrors().size() > 0)
            {
                    
                TextBuffer diagnostic = new TextBuffer();
                        
                for(RuleOperationErrorType ruleOperationErrorType : result.getRuleOperationErrors().getRuleOperationError())
                {
                    diagnostic.appendFormat(EncodedStrings.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(ruleOperationErrorType.getOperationIndex())});
                            
                    if ((ruleOperationErrorType.getValidationErrors() != null))
                                
                        if (ruleOperationErrorType.getValidationErrors().size() > 0)
                        {

                            diagnostic.appendFormat(EncodedStrings.decode(new byte[]{}),
                                new Object[]{TypeConverter.box(ruleOperationErrorType.getOperationIndex())});
                                    
                            
                            for(RuleValidationErrorType ruleErrorType : ruleOperationErrorType.getValidationErrors().getError())
                            { 
                                diagnostic.appendFormat(EncodedStrings.decode(new byte[]{}),
                                    new Object[]{TypeConverter.enumToString(ruleErrorType.getFieldURI())});
                                
                                if (!StringHelper.isNullOrEmpty(ruleErrorType.getFieldValue()))
                                    diagnostic.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{ruleErrorType.getFieldValue()});

                                diagnostic.appendFormat(EncodedStrings.decode(new byte[]{}),
                                    new Object[]{TypeConverter.enumToString(ruleErrorType.getErrorCode())});
                                        
                                if (!StringHelper.isNullOrEmpty(ruleErrorType.getErrorMessage()))
                                    diagnostic.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{ruleErrorType.getErrorMessage()});
                                        
                                diagnostic.appendLine();
                            }
                        }
                }
                        
                return diagnostic.toString();
            }
            
        return null;
    }
    /**
   * GetMailTips gets MailTips information for one or more recipients.
   * @param options Contains the send and destination information to build the MailTips.
   * @return Collection with MailTips for the recipients specified in the options.
   */
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) 
    {
        if (options == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        
        
        GetMailTipsType request = new GetMailTipsType();
        
        request.getMailTipsRequested().add(getMailTipsName(options.getMailTipsRequested()));
        request.setSendingAs(toEmailAddressType(options.getSendingAs()));

        // Prepare recipients
        request.setRecipients(new ArrayOfRecipientsType());
        for(int i=0;i<options.getRecipients().size(); i++)  
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));

        // Send request
        GetMailTipsResponseMessageType response = getServiceProxy().getMailTips(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));

        // Parse response
        ArrayList results = new ArrayList();
        if ((response.getResponseMessages() != null))
            for (MailTipsResponseMessageType msg : response.getResponseMessages().getMailTipsResponseMessageType())
            {
                results.addItem(convertMailTips(msg.getMailTips()));
            }
        
        return TypeConverter.castArray(results.toArray(TypeConverter.typeOf(MailTips.class)), MailTips[].class);
    }        

    /* Wrapper for MailTipsType GetName */
    String getMailTipsName(int mailTipsType)
    {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }
        
    /* Wrapper for MailTipsType GetValue */
    long getMailTipsValue(String mailTipsType)
    {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }        

    /* Convert  MailTips */
    MailTips convertMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips)
    {
        if (mailTips == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        MailTips mt = new MailTips();

        mt.setCustomMailTip(mailTips.getCustomMailTip());
        mt.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted().booleanValue());
        mt.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        mt.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient().booleanValue());
        mt.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        mt.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated().booleanValue());
        mt.setModeratedSpecified(mailTips.isIsModerated() != null);
        mt.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull().booleanValue());
        mt.setMailboxFullSpecified(mailTips.isMailboxFull() != null);

        if (mailTips.getExternalMemberCount() != null)
        {
            mt.setExternalMemberCount(mailTips.getExternalMemberCount().intValue());
        }
        
        if (mailTips.getMaxMessageSize() != null)
        {
            mt.setMaxMessageSize(mailTips.getMaxMessageSize().intValue());
        }

        if ((mailTips.getOutOfOffice() != null))        
            mt.setOutOfOffice(convertOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        
        
        if ((mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0))
        {
            mt.setPendingMailTips((int) getMailTipsValue((String)mailTips.getPendingMailTips().get(0)));        
        }
        
        if ((mailTips.getRecipientAddress() != null))
            mt.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(),
                mailTips.getRecipientAddress().getName()));
        
        if (mailTips.getTotalMemberCount() != null)
        {
            mt.setTotalMemberCount(mailTips.getTotalMemberCount().intValue());
        }

        return mt;
    }
    
    /*Convert OutOfOfficeMailTip*/
    OutOfOfficeMailTip convertOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip  outOfOfficeMailTip)
    {
        if (outOfOfficeMailTip == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        ReplyBody replyBody = null;
        DateRange dateRange = null;
        
        if ((outOfOfficeMailTip.getReplyBody() != null))            
            replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
        
        if ((outOfOfficeMailTip.getDuration() != null))
            dateRange = new DateRange(
                DateTimeConverter2.toDateTime(outOfOfficeMailTip.getDuration().getStartTime()),
                DateTimeConverter2.toDateTime(outOfOfficeMailTip.getDuration().getEndTime()));            
       
        return new OutOfOfficeMailTip(replyBody, dateRange);

    }
         
    /**
     * Create a UserConfiguration on the server.
     * 
     * @param userConfiguration The properties for the UserConfiguration to be created.
     *   
     * @exception ExchangeException 
     */        
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration)
    {
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
                                
        CreateUserConfigurationResponseType s =  
            this.getServiceProxy().createUserConfiguration(createUserConfigurationRequest(userConfiguration));  
                
        if (((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getResponseClass() != 
            ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), 
                new Object[]{TypeConverter.enumToString(((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getMessageText()}));
    }
                        
    CreateUserConfigurationType createUserConfigurationRequest(UserConfiguration userConfiguration)
    {
        CreateUserConfigurationType request = 
            new CreateUserConfigurationType();
                        
        request.setUserConfiguration(convertUserConfiguration(userConfiguration));

        return request;
    }
        
    /**
     * Update a UserConfiguration on the server.
     *
     * @param userConfiguration The properties to update.
     * @exception ExchangeException 
     */        
    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration)
    {
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
                
        UpdateUserConfigurationResponseType s =  
            this.getServiceProxy().updateUserConfiguration(updateUserConfigurationRequest(userConfiguration)); 
                
        if (((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getResponseClass() != 
            ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), 
                new Object[]{TypeConverter.enumToString(((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getMessageText()}));
    }
                        
    UpdateUserConfigurationType updateUserConfigurationRequest(UserConfiguration userConfiguration)
    {
        UpdateUserConfigurationType request =
            new UpdateUserConfigurationType();
                        
        request.setUserConfiguration(convertUserConfiguration(userConfiguration));
                
        return request;
    }
        
    UserConfigurationType convertUserConfiguration(UserConfiguration userConfiguration)
    {
        UserConfigurationType ucType = new UserConfigurationType();
                
        if (userConfiguration.getBinaryData() != null)
            ucType.setBinaryData(userConfiguration.getBinaryData());
                
        if (userConfiguration.getXmlData() != null)
            ucType.setXmlData(userConfiguration.getXmlData());
                               
        ucType.setUserConfigurationName(toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));
                
        if (!StringHelper.isNullOrEmpty(userConfiguration.getId()))
        {
            ucType.setItemId(new ItemIdType());
            ucType.getItemId().setId(userConfiguration.getId());
        }
                                
        if (userConfiguration.getDictionaryEntries() != null)
            if (userConfiguration.getDictionaryEntries().size() > 0)
            {
                ArrayList entries = new ArrayList();

                for(DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getDictionaryEntries())
                {
                    UserConfigurationDictionaryEntryType entryType = new UserConfigurationDictionaryEntryType();
                    
                    entryType.setDictionaryKey(convertDictionaryObject(entry.getKey()));
                    if (entryType.getDictionaryKey() == null)
                        continue;
                    entryType.setDictionaryValue(convertDictionaryObject(entry.getValue()));
                    if (entryType.getDictionaryValue() == null)
                        continue;                        
                                                
                    entries.addItem(entryType);
                }
                        
                if (entries.size() > 0)
                {
                    ucType.setDictionary(new UserConfigurationDictionaryType());
                    ucType.getDictionary().getDictionaryEntry().addAll(entries);
                }
            }
                        
        return ucType;
    }
            
        
    static UserConfigurationDictionaryObjectType convertDictionaryObject(Object obj)
    {
        UserConfigurationDictionaryObjectType dictObject = new UserConfigurationDictionaryObjectType();
                
        if (TypeConverter.isInstanceOf(obj, DateTime.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            dictObject.getValue().add(TypeConverter.castTo(obj, DateTime.class).toUniversalTime().toString(""));
        }
        else if (TypeConverter.isInstanceOf(obj, Boolean.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            dictObject.getValue().add(StringHelper.toLower(obj.toString()));
        }
        else if (TypeConverter.isInstanceOf(obj, Byte.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            dictObject.getValue().add(obj.toString());
        }
        else if (TypeConverter.isInstanceOf(obj, String.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            dictObject.getValue().add((String)obj);
        }
        else if (TypeConverter.isInstanceOf(obj, Integer.class) ||
            TypeConverter.isInstanceOf(obj, Short.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            dictObject.getValue().add(obj.toString());
        }
        else if (TypeConverter.isInstanceOf(obj, Long.class) ||
            TypeConverter.isInstanceOf(obj, Integer.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            dictObject.getValue().add(obj.toString());
        }
        else if (TypeConverter.isInstanceOf(obj, Long.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            dictObject.getValue().add(obj.toString());
        }
        else if (TypeConverter.isInstanceOf(obj, String[].class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for(String s : (String[])obj)
                dictObject.getValue().add(s);
        }
        else if (TypeConverter.isInstanceOf(obj, byte[].class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (obj != null)
                for (int s = 0; s < ((byte[]) obj).length; s++)
                    dictObject.getValue().add(com.aspose.email.internal.common.ByteParser.toText(((byte[]) obj)[s]));
        }
        else
            return null;
                                        
        return dictObject;
    }            
    
}
