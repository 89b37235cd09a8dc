/*
 * Converts the client's rule, mail-tip and user-configuration objects to and from EWS schema
 * types, and sends mail-tip, create-configuration and update-configuration requests.
 * toRuleActionsType maps a RuleActions onto a RuleActionsType, and formatRuleErrors turns the rule
 * operation errors of an UpdateInboxRulesResponseType into text. getMailTips builds a
 * GetMailTipsType, sends it through getService() and maps each returned message through toMailTips
 * and toOutOfOfficeMailTip. createUserConfiguration and updateUserConfiguration wrap the same
 * toUserConfigurationType body, whose dictionary entries pass one by one through
 * toDictionaryObjectType. The public request methods reject a null argument before building
 * anything, and turn a response class other than SUCCESS into an ExchangeException.
 */
package com.aspose.email;
import com.aspose.email.internal.common.ColorComponentParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.text.HtmlStringBuilder;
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
 * Implements IEWSClient on top of EwsClient; the methods here use getService() to send requests,
 * and toEmailAddressType and toBaseFolderIdType to map addresses and folder names.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient 
{
	/**
	 Converts rule actions to RuleActionsType.
	 */
	RuleActionsType toRuleActionsType(RuleActions rules)
	{
		// Each optional list or string in rules is copied only when it is non-null and non-empty,
		// so the schema object leaves that element unset instead of holding an empty array. The
		// Delete, MarkAsRead, PermanentDelete and StopProcessingRules values are copied as they
		// are, with no check. rules itself must not be null.
		RuleActionsType actions = new RuleActionsType();

		if (rules.getAssignCategories() != null && rules.getAssignCategories().size() > 0)
		{
			actions.setAssignCategories(new ArrayOfStringsType());

			for (String cat : rules.getAssignCategories())
			{
				actions.getAssignCategories().getString().add(cat);
			}
		}

		if (!StringHelper.isNullOrEmpty(rules.getCopyToFolder()))
		{
			actions.setCopyToFolder(new TargetFolderIdType());

			// toBaseFolderIdType yields either a FolderIdType or a DistinguishedFolderIdType; the
			// two instanceof tests put it into the matching slot of the target. If it is neither,
			// the TargetFolderIdType is still set but holds no folder.
			final com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType folder = toBaseFolderIdType(rules.getCopyToFolder());

			if (folder instanceof FolderIdType)
			{
				actions.getCopyToFolder().setFolderId((FolderIdType)folder);
			}
			if (folder instanceof DistinguishedFolderIdType)
			{
				actions.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
			}
		}

		actions.setDelete(rules.getDelete());

		if (rules.getForwardAsAttachmentToRecipients() != null && rules.getForwardAsAttachmentToRecipients().size() > 0)
		{
			actions.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());

			// Recipients are read by index through get_Item and converted one by one by
			// toEmailAddressType, so their order is kept in the request.
			for (int i = 0; i < rules.getForwardAsAttachmentToRecipients().size(); i++)
			{
				actions.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(rules.getForwardAsAttachmentToRecipients().get_Item(i)));
			}
		}

		if (rules.getForwardToRecipients() != null && rules.getForwardToRecipients().size() > 0)
		{
			actions.setForwardToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < rules.getForwardToRecipients().size(); i++)
			{
				actions.getForwardToRecipients().getAddress().add(toEmailAddressType(rules.getForwardToRecipients().get_Item(i)));
			}
		}

		actions.setMarkAsRead(rules.getMarkAsRead());

		// -1 marks that no importance was chosen; any other value is sent only when Enum.isDefined
		// finds it among the ImportanceChoices constants, so an undefined number leaves
		// MarkImportance unset.
		if (rules.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(rules.getMarkImportance())))
		{
			actions.setMarkImportance(toImportanceChoicesType(rules.getMarkImportance()));
		}

		if (!StringHelper.isNullOrEmpty(rules.getMoveToFolder()))
		{
			actions.setMoveToFolder(new TargetFolderIdType());

			// Same folder mapping as the copy target above, applied to the move target.
			final com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType folder = toBaseFolderIdType(rules.getMoveToFolder());

			if (folder instanceof FolderIdType)
			{
				actions.getMoveToFolder().setFolderId((FolderIdType)folder);
			}
			if (folder instanceof DistinguishedFolderIdType)
			{
				actions.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
			}
		}

		actions.setPermanentDelete(rules.getPermanentDelete());

		if (rules.getRedirectToRecipients() != null && rules.getRedirectToRecipients().size() > 0)
		{
			actions.setRedirectToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < rules.getRedirectToRecipients().size(); i++)
			{
				actions.getRedirectToRecipients().getAddress().add(toEmailAddressType(rules.getRedirectToRecipients().get_Item(i)));
			}
		}

		if (rules.getSendSMSAlertToRecipients() != null && rules.getSendSMSAlertToRecipients().size() > 0)
		{
			actions.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < rules.getSendSMSAlertToRecipients().size(); i++)
			{
				actions.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(rules.getSendSMSAlertToRecipients().get_Item(i)));
			}
		}

		if (!StringHelper.isNullOrEmpty(rules.getServerReplyWithMessage()))
		{
			// The reply message is referenced by its item id alone; no change key is set on the
			// ItemIdType.
			actions.setServerReplyWithMessage(new ItemIdType());
			actions.getServerReplyWithMessage().setId(rules.getServerReplyWithMessage());
		}

		actions.setStopProcessingRules(rules.getStopProcessingRules());

		return actions;
	}

	/**
	 Builds a text describing the rule operation errors of the response, or null if there are none.
	 */
	String formatRuleErrors(UpdateInboxRulesResponseType response)
	{
		// Returns null rather than an empty string when there are no operation errors, so a caller
		// can test the result for null to see whether the update succeeded.
		if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0)
		{
			HtmlStringBuilder builder = new HtmlStringBuilder();

			// For each failed rule operation the builder gets text formed from its operation
			// index, then, per validation error, the field URI, the field value if present, the
			// error code and the error message if present. The format patterns come from
			// ResourceStringDecoder.
			for (RuleOperationErrorType ruleOperationError : response.getRuleOperationErrors().getRuleOperationError())
			{
				builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(ruleOperationError.getOperationIndex())});

				if (ruleOperationError.getValidationErrors() != null && ruleOperationError.getValidationErrors().size() > 0)
				{
					builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(ruleOperationError.getOperationIndex())});

					for (RuleValidationErrorType validationError : ruleOperationError.getValidationErrors().getError())
					{
						builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(validationError.getFieldURI())});

						if (!StringHelper.isNullOrEmpty(validationError.getFieldValue()))
						{
							builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{validationError.getFieldValue()});
						}

						builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(validationError.getErrorCode())});

						if (!StringHelper.isNullOrEmpty(validationError.getErrorMessage()))
						{
							builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{validationError.getErrorMessage()});
						}

						// Ends the entry for one validation error, so each validation error gets
						// its own line.
						builder.appendLine();
					}
				}
			}

			return builder.toString();
		}
		else
		{
			return null;
		}
	}

	/**
	 Retrieves the mail tips of the specified mailbox.
	 
	 @param options The mail tips options.
	 @return An instance of <see cref="MailTips"/>.
	 */
	@Override
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		// options must not be null; options.getRecipients() must also be non-null, since the loop
		// below reads it without a check.
		if (options == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		GetMailTipsType request = new GetMailTipsType();
		// Only the single MailTipsRequested value of options is sent, turned into its MailTipsType
		// constant name by mailTipsTypeName.
		request.getMailTipsRequested().add(mailTipsTypeName(options.getMailTipsRequested()));
		request.setSendingAs(toEmailAddressType(options.getSendingAs()));
		request.setRecipients(new ArrayOfRecipientsType());

		// Each recipient becomes one mailbox entry of the request; an empty recipient list sends a
		// Recipients element with no mailboxes.
		for (int i = 0; i < options.getRecipients().size(); i++)
		{
			request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
		}

		GetMailTipsResponseMessageType response = getService().getMailTips(request);

		// Any response class other than SUCCESS, warning as well as error, becomes an
		// ExchangeException carrying the response code and message text.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(response.getResponseCode()), response.getMessageText()}));
		}

		ArrayList tips = new ArrayList();

		// A successful response with no response messages yields an empty array, not null.
		if (response.getResponseMessages() != null)
		{
			for (MailTipsResponseMessageType message : response.getResponseMessages().getMailTipsResponseMessageType())
			{
				// Each message must carry MailTips, because toMailTips throws on null and that
				// exception ends the whole call with no partial result.
				tips.addItem(toMailTips(message.getMailTips()));
			}
		}

		// The untyped ArrayList is turned into a MailTips array in the order the server returned
		// the messages.
		return TypeCast.cast(tips.toArray(TypeCast.typeOf(MailTips.class)), MailTips[].class);
	}

	/**
	 Converts MailTipsType to name.
	 
	 @param value The value of MailTipsType.
	 @return The name of MailTipsType.
	 */
	String mailTipsTypeName(int value)
	{
		// Maps a numeric MailTipsType value to its constant name through Enum.getName, the text
		// form the request's MailTipsRequested list takes.
		return com.aspose.email.system.Enum.getName(MailTipsType.class, value);
	}

	/**
	 Converts MailTipsType name to value.
	 
	 @param value The name of MailTipsType.
	 @return The value of MailTipsType.
	 */
	long mailTipsTypeValue(String value)
	{
		// Inverse of mailTipsTypeName: maps a constant name back to its MailTipsType value,
		// returned as long, so callers such as toMailTips narrow it to int.
		return com.aspose.email.system.Enum.getValue(MailTipsType.class, value);
	}

	/**
	 Converts <c>MailTips</c> to <see cref="MailTips"/> object.
	 
	 @param mailTips The <c>MailTips</c> object.
	 @return The instance of <see cref="MailTips"/>.
	 */
	MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips)
	{
		// Throws on null rather than returning an empty MailTips, so getMailTips fails as a whole
		// on a message without tips.
		if (mailTips == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MailTips tips = new MailTips();
		tips.setCustomMailTip(mailTips.getCustomMailTip());
		// Each nullable Boolean is split into a value that defaults to false and a Specified flag,
		// so a caller can tell a missing element from an explicit false. For example a null
		// isMailboxFull gives MailboxFull false with MailboxFullSpecified false, while
		// Boolean.FALSE gives false with the flag true.
		tips.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted().booleanValue());
		tips.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
		tips.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient().booleanValue());
		tips.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
		tips.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated().booleanValue());
		tips.setModeratedSpecified(mailTips.isIsModerated() != null);
		tips.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull().booleanValue());
		tips.setMailboxFullSpecified(mailTips.isMailboxFull() != null);

		// Counts and the size limit are copied only when present; otherwise the defaults of
		// MailTips remain, and there is no Specified flag to mark them as missing.
		if (mailTips.getExternalMemberCount() != null)
		{
			tips.setExternalMemberCount(mailTips.getExternalMemberCount().intValue());
		}

		if (mailTips.getMaxMessageSize() != null)
		{
			tips.setMaxMessageSize(mailTips.getMaxMessageSize().intValue());
		}

		if (mailTips.getOutOfOffice() != null)
		{
			tips.setOutOfOffice(toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
		}

		if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0)
		{
			// Only the first pending mail-tip name is kept, converted back to its MailTipsType
			// value through mailTipsTypeValue; later entries in the list are not read.
			tips.setPendingMailTips((int)mailTipsTypeValue((String)mailTips.getPendingMailTips().get(0)));
		}

		if (mailTips.getRecipientAddress() != null)
		{
			// The recipient is rebuilt as a MailAddress from its email address and display name.
			tips.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
		}

		if (mailTips.getTotalMemberCount() != null)
		{
			tips.setTotalMemberCount(mailTips.getTotalMemberCount().intValue());
		}

		return tips;
	}

	/**
	 Converts <c>OutOfOfficeMailTip</c> object to <see cref="OutOfOfficeMailTip"/> object.
	 
	 @param outOfOfficeMailTip <c>OutOfOfficeMailTip</c> object.
	 @return The instance of <see cref="OutOfOfficeMailTip"/>.
	 */
	OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTip)
	{
		// Throws on null; toMailTips only calls it when the out-of-office element is present.
		if (outOfOfficeMailTip == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// Both parts stay null when the matching element is missing, and the OutOfOfficeMailTip is
		// built from whichever parts were present.
		ReplyBody replyBody = null;
		DateRange duration = null;

		if (outOfOfficeMailTip.getReplyBody() != null)
		{
			// Only the reply message text is taken from the schema object.
			replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
		}

		if (outOfOfficeMailTip.getDuration() != null)
		{
			// Start and end times go through DateTimeConverter.toDateTime to become the library's
			// DateTime values for the DateRange.
			duration = new DateRange(DateTimeConverter.toDateTime(outOfOfficeMailTip.getDuration().getStartTime()), DateTimeConverter.toDateTime(outOfOfficeMailTip.getDuration().getEndTime()));
		}

		return new OutOfOfficeMailTip(replyBody, duration);
	}

	/**
	 Creates a user configuration object.
	 
	 @param userConfiguration The user configuration.
	 */
	@Override
	public void createUserConfiguration(UserConfiguration userConfiguration)
	{
		if (userConfiguration == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// The configuration is converted and wrapped in a create request, then sent in one call.
		CreateUserConfigurationResponseType response = getService().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));

		// Only the first response message is inspected, so the response must hold at least one
		// message; its response code and text go into the ExchangeException on failure.
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	/**
	 Converts user configuration to CreateUserConfigurationType.
	 
	 @param userConfiguration The user configuration.
	 @return An instance of <see cref="CreateUserConfigurationType"/>.
	 */
	CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration)
	{
		// Create and update share toUserConfigurationType, so both requests send the same
		// configuration body.
		CreateUserConfigurationType type = new CreateUserConfigurationType();
		type.setUserConfiguration(toUserConfigurationType(userConfiguration));

		return type;
	}

	/**
	 Updates user configuration.
	 
	 @param userConfiguration The user configuration.
	 */
	@Override
	public void updateUserConfiguration(UserConfiguration userConfiguration)
	{
		if (userConfiguration == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// Same flow as createUserConfiguration, but with an update request and its response type.
		UpdateUserConfigurationResponseType response = getService().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	/**
	 Converts user configuration to UpdateUserConfigurationType.
	 
	 @param userConfiguration The user configuration.
	 @return An instance of <see cref="UpdateUserConfigurationType"/>.
	 */
	UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration)
	{
		UpdateUserConfigurationType type = new UpdateUserConfigurationType();
		type.setUserConfiguration(toUserConfigurationType(userConfiguration));

		return type;
	}

	/**
	 Converts user configuration to UserConfigurationType.
	 
	 @param userConfiguration The user configuration.
	 @return An instance of <see cref="UserConfigurationType"/>.
	 */
	UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration)
	{
		// userConfiguration must be non-null; the public callers check this before calling. Binary
		// and XML data are copied only when present.
		UserConfigurationType type = new UserConfigurationType();

		if (userConfiguration.getBinaryData() != null)
		{
			type.setBinaryData(userConfiguration.getBinaryData());
		}
		if (userConfiguration.getXmlData() != null)
		{
			type.setXmlData(userConfiguration.getXmlData());
		}

		// The configuration name is always converted, whatever the other fields hold.
		type.setUserConfigurationName(toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));

		// An item id is attached only when the configuration has a non-empty id.
		if (!StringHelper.isNullOrEmpty(userConfiguration.getId()))
		{
			type.setItemId(new ItemIdType());
			type.getItemId().setId(userConfiguration.getId());
		}

		if (userConfiguration.getHashtable() != null && userConfiguration.getHashtable().size() > 0)
		{
			ArrayList userDictionary = new ArrayList();

			// Entries whose key or value has a type toDictionaryObjectType cannot map are skipped
			// instead of failing the request. For example, a table holding Count mapped to Integer
			// 5 and Tags mapped to a List sends only the Count entry, as Integer32.
			for (DictionaryEntry entry : (Iterable<DictionaryEntry>)userConfiguration.getHashtable())
			{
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

				userDictionary.addItem(dictionaryEntry);
			}

			// If every entry was skipped, the Dictionary element is left unset rather than sent
			// empty.
			if (userDictionary.size() > 0)
			{
				type.setDictionary(new UserConfigurationDictionaryType());
				type.getDictionary().getDictionaryEntry().addAll(userDictionary);
			}
		}

		return type;
	}

	/**
	 Converts an object to UserConfigurationDictionaryObjectType.
	 
	 @param value The value of the object.
	 @return An instance of <see cref="UserConfigurationDictionaryObjectType"/>, or null if the type of the value is not supported.
	 */
	static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object value)
	{
		// The tests run in order and the first match wins, so the order decides the EWS type:
		// Integer and Short become Integer32, a Long from 0 to 0xFFFFFFFF becomes
		// UnsignedInteger32, and any other Long becomes Integer64. For example, 5L is sent as
		// UnsignedInteger32, while -5L and 5000000000L are sent as Integer64.
		UserConfigurationDictionaryObjectType type = new UserConfigurationDictionaryObjectType();

		if (TypeCast.is(value, DateTime.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
			// DateTime values are converted to universal time before being written as text.
			type.getValue().add(TypeCast.unbox(value, DateTime.class).toUniversalTime().toString(""));
		}
		else if (TypeCast.is(value, Boolean.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
			// Boolean text is lower-cased, giving true or false.
			type.getValue().add(StringHelper.toLower(value.toString()));
		}
		else if (TypeCast.is(value, Byte.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
			type.getValue().add(value.toString());
		}
		else if (TypeCast.is(value, String.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.STRING);
			type.getValue().add((String)value);
		}
		else if (TypeCast.is(value, Integer.class) || TypeCast.is(value, Short.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
			type.getValue().add(value.toString());
		}
		else if ((TypeCast.is(value, Long.class) && (Long) value >= 0 && (Long) value <= 0xFFFFFFFFL) || TypeCast.is(value, Integer.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
			type.getValue().add(value.toString());
		}
		else if (TypeCast.is(value, Long.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
			type.getValue().add(value.toString());
		}
		else if (TypeCast.is(value, Long.class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_64);
			type.getValue().add(value.toString());
		}
		else if (TypeCast.is(value, String[].class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);

			// Each array element becomes its own Value entry, in array order; an empty array
			// yields the StringArray type with no values.
			for (String item : (String[])value)
			{
				type.getValue().add(item);
			}
		}
		else if (TypeCast.is(value, byte[].class))
		{
			type.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
			// Each byte is written as its own value through ColorComponentParser.byteToString, so
			// a three-byte array yields three Value entries.
			if (value != null)
			{
				byte [] bytes = (byte[])value;

				for (int i = 0; i < bytes.length; i++)
				{
					type.getValue().add(ColorComponentParser.byteToString(bytes[i]));
				}
			}
		}
		else
		{
			// Unsupported types return null, which toUserConfigurationType takes as the signal to
			// skip the dictionary entry.
			return null;
		}

		return type;
	}
}
