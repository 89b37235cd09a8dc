/*
 * Converts the library's inbox-rule, mail-tip and user-configuration objects to and from the
 * Exchange Web Services schema types, and sends mail-tip and user-configuration requests through
 * the service that getService() returns. Outgoing data flows through toDateRangeType,
 * toRuleActionsType and toUserConfigurationType, and the last of these feeds both the create and
 * the update request builders. Incoming mail tips take the opposite path: getMailTips sends one
 * request, then maps each response message through toMailTips, which in turn uses
 * toOutOfOfficeMailTip and mailTipValue. A server response that is not successful becomes an
 * ExchangeException that carries the response code and text, and formatRuleErrors turns the rule
 * errors of an inbox-rule update into readable text.
 */
package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.types.TypeCast;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;

class EwsClient extends ExchangeClientImpl implements IEWSClient 
{

	/**
	 * A bound is copied only when it differs from DateTime.MinValue, so MinValue means that side
	 * of the range is open; a range with both ends at MinValue yields a predicate with neither
	 * start nor end set.
	 */
	RulePredicateDateRangeType toDateRangeType(DateRange range)
	{
		RulePredicateDateRangeType rangeType = new RulePredicateDateRangeType();
		
		if(DateTime.op_Inequality(range.startDateTime(), DateTime.MinValue))
		{
			rangeType.setStartDateTime(DateConverter.fromDateTime(range.startDateTime().Clone()));
		}

		if (DateTime.op_Inequality(range.endDateTime(), DateTime.MinValue))
		{
			rangeType.setEndDateTime(DateConverter.fromDateTime(range.endDateTime().Clone()));
		}

		return rangeType;
	}

	/**
	 * Each list or string action is written only when it is non-null and non-empty, so unused
	 * actions leave their schema property null instead of sending an empty element. The Delete,
	 * MarkAsRead, PermanentDelete and StopProcessingRules flags are copied on every call.
	 */
	RuleActionsType toRuleActionsType(RuleActions actions)
	{
		RuleActionsType ruleActions = new RuleActionsType();
		
		if(actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0)
		{
			ruleActions.setAssignCategories(new ArrayOfStringsType());
			
			for(String s : (Iterable<String>) actions.getAssignCategories())
			{
				ruleActions.getAssignCategories().getString().add(s);
			}
		}

		if(!StringUtils.isNullOrEmpty(actions.getCopyToFolder()))
		{
			ruleActions.setCopyToFolder(new TargetFolderIdType());
			
			// The folder string is resolved to either a regular or a distinguished folder id, and
			// the two instanceof checks pick the matching property. If the result is neither type,
			// or is null, CopyToFolder is left as an empty target.
			BaseFolderIdType folder = this.toBaseFolderId(actions.getCopyToFolder());
			
			if(folder instanceof FolderIdType)
			{
				ruleActions.getCopyToFolder().setFolderId((FolderIdType)folder);
			}
			if(folder instanceof DistinguishedFolderIdType)
			{
				ruleActions.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
			}
		}
		
		ruleActions.setDelete(actions.getDelete());
		
		if(actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0)
		{
			ruleActions.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
			
			for(int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++)
			{
				// Each recipient is cast to MailAddress, so any list element of another type
				// throws ClassCastException.
				ruleActions.getForwardAsAttachmentToRecipients().getAddress().add(this.toEmailAddress(
					(MailAddress)actions.getForwardAsAttachmentToRecipients().get_Item(i)));
			}
		}
		
		if(actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0)
		{
			ruleActions.setForwardToRecipients(new ArrayOfEmailAddressesType());
			
			for(int i = 0; i < actions.getForwardToRecipients().size(); i++)
			{
				ruleActions.getForwardToRecipients().getAddress().add(this.toEmailAddress(
					(MailAddress)actions.getForwardToRecipients().get_Item(i)));
			}
		}
		
		ruleActions.setMarkAsRead(actions.getMarkAsRead());
		
		// A value of -1 means no importance is set, and a value that is not defined in
		// ImportanceChoices is skipped without an error, which leaves MarkImportance null in both
		// cases.
		if(actions.getMarkImportance() != -1)
		{
			if(com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(actions.getMarkImportance())))
			{
				ruleActions.setMarkImportance(this.toImportanceChoices(actions.getMarkImportance()));
			}
		}
		
		if(!StringUtils.isNullOrEmpty(actions.getMoveToFolder()))
		{
			ruleActions.setMoveToFolder(new TargetFolderIdType());
			
			// Resolution works the same way as for CopyToFolder above, so a result of another type
			// leaves an empty move target.
			BaseFolderIdType folder = this.toBaseFolderId(actions.getMoveToFolder());
			
			if(folder instanceof FolderIdType)
			{
				ruleActions.getMoveToFolder().setFolderId((FolderIdType)folder);
			}
			if(folder instanceof DistinguishedFolderIdType)
			{
				ruleActions.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
			}
		}
		
		ruleActions.setPermanentDelete(actions.getPermanentDelete());
		
		if(actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0)
		{
			ruleActions.setRedirectToRecipients(new ArrayOfEmailAddressesType());
			
			for(int i = 0; i < actions.getRedirectToRecipients().size(); i++)
			{
				ruleActions.getRedirectToRecipients().getAddress().add(this.toEmailAddress(
					(MailAddress)actions.getRedirectToRecipients().get_Item(i)));
			}
		}
		
		if(actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0)
		{
			ruleActions.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
			
			for(int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++)
			{
				ruleActions.getSendSMSAlertToRecipients().getAddress().add(this.toEmailAddress(
					(MailAddress)actions.getSendSMSAlertToRecipients().get_Item(i)));
			}
		}
		
		if(!StringUtils.isNullOrEmpty(actions.getServerReplyWithMessage()))
		{
			// The reply is referenced by item id, so the string must be the id of an existing item
			// and not message text.
			ruleActions.setServerReplyWithMessage(new ItemIdType());
			ruleActions.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
		}
		
		ruleActions.setStopProcessingRules(actions.getStopProcessingRules());

		return ruleActions;
}

	// Describes the rule operation errors of the response, or returns null when there are none.
	String formatRuleErrors(UpdateInboxRulesResponseType response)
	{
		// For each operation error the builder appends its operation index. When that error has
		// validation errors, it then appends the field URI, the field value if non-empty, the
		// error code and the message if non-empty, with a line break after each validation error.
		// An operation error without validation errors adds only its index and no line break.
		// Returning null instead of text lets callers test for whether any errors exist.
		if(response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0)
		{
			MessageBuilder b = new MessageBuilder();
			
			for(RuleOperationErrorType error : (java.util.List<RuleOperationErrorType>) response.getRuleOperationErrors().getRuleOperationError())
			{				
				b.appendFormat(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(error.getOperationIndex())});
				
				if(error.getValidationErrors() != null && error.getValidationErrors().size() > 0)
				{
					b.appendFormat(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(error.getOperationIndex())});
					
					for(RuleValidationErrorType validationError : (java.util.List<RuleValidationErrorType>) error.getValidationErrors().getError())
					{
						b.appendFormat(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(validationError.getFieldURI())});
						
						if(!StringUtils.isNullOrEmpty(validationError.getFieldValue()))
						{
							b.appendFormat(XorStringDecoder.decode(new byte []{}), new Object[]{validationError.getFieldValue()});
						}

						b.appendFormat(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(validationError.getErrorCode())});
						
						if(!StringUtils.isNullOrEmpty(validationError.getErrorMessage()))
						{
							b.appendFormat(XorStringDecoder.decode(new byte []{}), new Object[]{validationError.getErrorMessage()});
						}

						b.appendLine();
					}
				}
			}
			
			return b.toString();
		}
		else
		{
			return null;
		}
	}

	@Override
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		// A null options object is rejected before any request is built.
		if(options == null)
			{ throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte []{})); }

		// The request names exactly one mail tip kind. It is converted from its numeric enum value
		// into the constant name through mailTipName.
		GetMailTipsType request = new GetMailTipsType();
		
		(request.getMailTipsRequested()).add(this.mailTipName(options.getMailTipsRequested()));
		
		request.setSendingAs(this.toEmailAddress(options.getSendingAs()));
		request.setRecipients(new ArrayOfRecipientsType());
		
		// Recipients are read by index and each is cast to MailAddress, so the recipient
		// collection must be non-null and must hold only MailAddress items.
		for(int i = 0; i < options.getRecipients().size(); i++)
		{
			(request.getRecipients().getMailbox()).add(this.toEmailAddress((MailAddress)options.getRecipients().get_Item(i)));
		}
		
		GetMailTipsResponseMessageType response = this.getService().getMailTips(request);
		
		// Any response class other than SUCCESS, warnings included, is treated as a failure and
		// raises ExchangeException with the response code and message text.
		if(response.getResponseClass() != ResponseClassType.SUCCESS)
			{ throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(response.getResponseCode()), response.getMessageText()})); }

		ArrayList tips = new ArrayList();
		
		// A response with no message list yields an empty array instead of an exception.
		if (response.getResponseMessages() != null)
		{
			
			for (MailTipsResponseMessageType message : (java.util.List<MailTipsResponseMessageType>) response.getResponseMessages().getMailTipsResponseMessageType())
			{
				// toMailTips throws when a message has no MailTips element, so one such message
				// aborts the whole call and none of the collected tips are returned.
				tips.addItem(this.toMailTips(message.getMailTips()));
			}
		}

		return (MailTips[])TypeCast.cast(tips.toArray(TypeCast.typeOf(MailTips.class)), MailTips[].class);
	}

	/**
	 * Returns the name of the MailTipsType constant that has the given numeric value. This is the
	 * string form the schema uses for requested tips.
	 */
	String mailTipName(int tips)
	{
		return com.aspose.email.system.Enum.getName(MailTipsType.class, tips);
	}

	/**
	 * Does the reverse of mailTipName, turning a constant name back into its numeric value. It is
	 * used for the pending tips that the server reports.
	 */
	long mailTipValue(String tips)
	{
		return com.aspose.email.system.Enum.getValue(MailTipsType.class, tips);
	}

	MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips)
	{
		// A null schema object is rejected outright instead of producing empty tips.
		if(mailTips == null)
			{ throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte []{})); }

		MailTips tips = new MailTips();
		
		// Each flag is stored together with whether the server sent it at all.
		tips.setCustomMailTip(mailTips.getCustomMailTip());
		tips.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
		tips.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
		tips.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
		tips.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
		tips.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
		tips.setModeratedSpecified(mailTips.isIsModerated() != null);
		tips.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
		tips.setMailboxFullSpecified(mailTips.isMailboxFull() != null);
		
		// These counts and sizes are nullable in the schema. They are copied only when present, so
		// otherwise the MailTips object keeps its own defaults.
		if (mailTips.getExternalMemberCount() != null)
		{
			tips.setExternalMemberCount(mailTips.getExternalMemberCount());
		}
		
		if (mailTips.getMaxMessageSize() != null)
		{
			tips.setMaxMessageSize(mailTips.getMaxMessageSize());
		}
		
		if (mailTips.getOutOfOffice() != null)
		{
			tips.setOutOfOffice(this.toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
		}
		
		// Only the first pending tip name is converted to its numeric value, and any further
		// entries in the list are ignored.
		if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0)
		{
			tips.setPendingMailTips((int)this.mailTipValue((String)mailTips.getPendingMailTips().get(0)));
		}
		
		if (mailTips.getRecipientAddress() != null)
		{
			// The recipient is rebuilt as a MailAddress from the address and display name that the
			// server returned.
			tips.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
		}
		
		if (mailTips.getTotalMemberCount() != null)
		{
			tips.setTotalMemberCount(mailTips.getTotalMemberCount());
		}

		return tips;
	}

	/**
	 * Converts the out-of-office part of a mail tip. The reply body and the duration stay null
	 * when the server omits them, and each end of the duration is converted separately.
	 */
	OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip tips)
	{
		if(tips == null)
			{ throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte []{})); }

		ReplyBody message = null;
		DateRange duration = null;
		
		if (tips.getReplyBody() != null)
		{
			message = new ReplyBody(tips.getReplyBody().getMessage(), "");
		}
		
		if (tips.getDuration() != null)
		{
			duration = new DateRange(DateConverter.toDateTime(tips.getDuration().getStartTime()), DateConverter.toDateTime(tips.getDuration().getEndTime()));
		}

		return new OutOfOfficeMailTip(message, duration);
	}

	@Override
	public void createUserConfiguration(UserConfiguration configuration)
	{
		// A null configuration is rejected before any request is sent.
		if(configuration == null)
			{ throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte []{})); }

		CreateUserConfigurationResponseType response = this.getService().createUserConfiguration(this.buildCreateUserConfigurationType(configuration));
		
		// Only the first response message is checked. A class other than SUCCESS raises
		// ExchangeException with that message's code and text.
		if(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{ throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()})); }
	}

	/**
	 * Wraps the shared conversion in a create request, so the create and update paths send
	 * identical configuration content and differ only in the request type.
	 */
	CreateUserConfigurationType buildCreateUserConfigurationType(UserConfiguration configuration)
	{
		CreateUserConfigurationType request = new CreateUserConfigurationType();
		request.setUserConfiguration(this.toUserConfigurationType(configuration));
		return request;
	}

	@Override
	public void updateUserConfiguration(UserConfiguration configuration)
	{
		if(configuration == null)
			{ throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte []{})); }

		// The update path mirrors createUserConfiguration and checks only the first response
		// message in the same way.
		UpdateUserConfigurationResponseType response = this.getService().updateUserConfiguration(this.buildUpdateUserConfigurationType(configuration));
		
		if(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{ throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte []{}), new Object[]{TypeCast.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()})); }
	}

	/**
	 * The update request carries the same converted configuration that the create request would.
	 */
	UpdateUserConfigurationType buildUpdateUserConfigurationType(UserConfiguration configuration)
	{
		UpdateUserConfigurationType request = new UpdateUserConfigurationType();
		request.setUserConfiguration(this.toUserConfigurationType(configuration));
		return request;
	}

	/**
	 * Binary and XML data are copied only when non-null, and the configuration name is converted
	 * on every call. An item id is attached only when the configuration has a non-empty id.
	 */
	UserConfigurationType toUserConfigurationType(UserConfiguration configuration)
	{
		UserConfigurationType userConfig = new UserConfigurationType();
		
		if(configuration.getBinaryData() != null)
			{ userConfig.setBinaryData(configuration.getBinaryData()); }
		if(configuration.getXmlData() != null)
		 { userConfig.setXmlData(configuration.getXmlData()); }

		userConfig.setUserConfigurationName(this.toUserConfigurationNameType(
			configuration.getUserConfigurationName()));
		
		if(!StringUtils.isNullOrEmpty(configuration.getId()))
		{
			userConfig.setItemId(new ItemIdType());
			userConfig.getItemId().setId(configuration.getId());
		}
		
		// Entries are collected in a temporary list first, so that the dictionary element is
		// created only when there is something to put in it.
		if(configuration.getDictionaryEntries() != null && configuration.getDictionaryEntries().size() > 0)
		{
			ArrayList types = new ArrayList();
			
			// Entries whose key or value cannot be converted are skipped.
			for(DictionaryEntry entry : (Iterable<DictionaryEntry>) configuration.getDictionaryEntries())
			{
				UserConfigurationDictionaryEntryType ucde = new UserConfigurationDictionaryEntryType();
				ucde.setDictionaryKey(this.toDictionaryObjectType(entry.getKey()));
				// The value is converted only after the key converts, so an entry with an
				// unconvertible key never has its value converted.
				if(ucde.getDictionaryKey() != null)
				{
					ucde.setDictionaryValue(this.toDictionaryObjectType(entry.getValue()));

					if(ucde.getDictionaryValue() != null)
					{
						types.addItem(ucde);
					}
				}
			}
			
			// If every entry was skipped, no dictionary element is sent at all, not even an empty
			// one.
			if(types.size() > 0)
			{
				userConfig.setDictionary(new UserConfigurationDictionaryType());
				userConfig.getDictionary().getDictionaryEntry().addAll(types);
			}
		}

		return userConfig;
	}

	
}
