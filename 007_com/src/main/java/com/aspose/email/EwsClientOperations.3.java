package com.aspose.email;
import com.aspose.email.internal.common.ByteHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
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

class EwsClientOperations extends EwsClient implements IEWSClient {
	RuleActionsType toRuleActionsType(RuleActions actions) {
		RuleActionsType rat = new RuleActionsType();
		if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
			rat.setAssignCategories(new ArrayOfStringsType());

			for (Iterator it = ((Iterable<String>) actions.getAssignCategories()).iterator(); it.hasNext(); ) {
				String c;
				c = (String) it.next();

				rat.getAssignCategories().getString().add(c);
			}
		}

		if (!(StringHelper.isNullOrEmpty(actions.getCopyToFolder()))) {
			rat.setCopyToFolder(new TargetFolderIdType());
			BaseFolderIdType bfid;

			if ((((bfid = toBaseFolderIdType(actions.getCopyToFolder())) instanceof FolderIdType))) {
				rat.getCopyToFolder().setFolderId((FolderIdType) bfid);
			}

			if ((bfid instanceof DistinguishedFolderIdType)) {
				rat.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) bfid);
			}
		}

		rat.setDelete(actions.getDelete());
		if (actions.getForwardAsAttachmentToRecipients() != null
				&& actions.getForwardAsAttachmentToRecipients().size() > 0) {
			rat.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
				rat.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType((MailAddress) actions.getForwardAsAttachmentToRecipients().get_Item(i)));
			}

		}

		if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0) {
			rat.setForwardToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
				rat.getForwardToRecipients().getAddress().add(toEmailAddressType((MailAddress) actions.getForwardToRecipients().get_Item(i)));
			}

		}

		rat.setMarkAsRead(actions.getMarkAsRead());
		if (actions.getMarkImportance() != -1
				&& com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(ImportanceChoices.class), ResponseCodeFormatter.boxInt(actions.getMarkImportance()))) {
			rat.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
		}

		if (!(StringHelper.isNullOrEmpty(actions.getMoveToFolder()))) {
			rat.setMoveToFolder(new TargetFolderIdType());
			BaseFolderIdType bfid;

			if ((((bfid = toBaseFolderIdType(actions.getMoveToFolder())) instanceof FolderIdType))) {
				rat.getMoveToFolder().setFolderId((FolderIdType) bfid);
			}

			if ((bfid instanceof DistinguishedFolderIdType)) {
				rat.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) bfid);
			}
		}

		rat.setPermanentDelete(actions.getPermanentDelete());
		if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0) {
			rat.setRedirectToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < actions.getRedirectToRecipients().size(); i++) {
				rat.getRedirectToRecipients().getAddress().add(toEmailAddressType((MailAddress) actions.getRedirectToRecipients().get_Item(i)));
			}

		}

		if (actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0) {
			rat.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());

			for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++) {
				rat.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType((MailAddress) actions.getSendSMSAlertToRecipients().get_Item(i)));
			}

		}

		if (!(StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage()))) {
			rat.setServerReplyWithMessage(new ItemIdType());
			rat.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
		}

		rat.setStopProcessingRules(actions.getStopProcessingRules());
		return rat;
	}

	String formatRuleOperationErrors(UpdateInboxRulesResponseType response) {
		if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0) {
			ItemTarget sb = new ItemTarget();
			for (Iterator it = response.getRuleOperationErrors().getRuleOperationError().iterator(); it.hasNext(); ) {
				RuleOperationErrorType r;
				r = (RuleOperationErrorType) it.next();

				sb.appendFormat(StringDecoder.decode(new byte[]{}),
						new Object[] { ResponseCodeFormatter.boxInt(r
								.getOperationIndex()) });

				if (r.getValidationErrors() != null && r.getValidationErrors().size() > 0) {
					sb.appendFormat(StringDecoder.decode(new byte[]{}),
							new Object[] { ResponseCodeFormatter.boxInt(r
									.getOperationIndex()) });

					for (Iterator errorIt = r.getValidationErrors().getError().iterator(); errorIt.hasNext(); ) {
						RuleValidationErrorType rvet;
						rvet = (RuleValidationErrorType) errorIt.next();

						sb.appendFormat(StringDecoder.decode(new byte[]{}),
								new Object[] { ResponseCodeFormatter.boxEnum(rvet.getFieldURI()) });

						if (!(StringHelper.isNullOrEmpty(rvet.getFieldValue()))) {
							sb.appendFormat(StringDecoder.decode(new byte[]{}),
									new Object[] { rvet.getFieldValue() });
						}

						sb.appendFormat(StringDecoder.decode(new byte[]{}),
								new Object[] { ResponseCodeFormatter.boxEnum(rvet.getErrorCode()) });

						if (!(StringHelper.isNullOrEmpty(rvet.getErrorMessage()))) {
							sb.appendFormat(StringDecoder.decode(new byte[]{}),
									new Object[] { rvet.getErrorMessage() });
						}

						sb.appendLine();
					}

				}

			}

			return sb.toString();
		}
		return null;
	}

	@Override
	public MailTips[] getMailTips(GetMailTipsOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		GetMailTipsType gmtt = new GetMailTipsType();
		gmtt.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));
		gmtt.setSendingAs(toEmailAddressType(options.getSendingAs()));
		gmtt.setRecipients(new ArrayOfRecipientsType());
		for (int i = 0; i < options.getRecipients().size(); i++) {
			gmtt.getRecipients().getMailbox().add(toEmailAddressType((MailAddress) options.getRecipients().get_Item(i)));
		}
		GetMailTipsResponseMessageType response = getBinding().getMailTips(gmtt);
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[] { ResponseCodeFormatter.boxEnum(response.getResponseCode()), response.getMessageText() }));
		}
		ArrayList mtips = new ArrayList();
		if (response.getResponseMessages() != null) {
			for (Iterator it = response.getResponseMessages().getMailTipsResponseMessageType().iterator(); it
					.hasNext(); ) {
				MailTipsResponseMessageType mtrmt;
				mtrmt = (MailTipsResponseMessageType) it.next();

				mtips.addItem(convertMailTips(mtrmt.getMailTips()));
			}

		}

		return (MailTips[]) ResponseCodeFormatter.castArray(mtips.toArray(ResponseCodeFormatter.typeOf(MailTips.class)), MailTips[].class);
	}

	String getMailTipsTypeName(int value) {
		return com.aspose.email.system.Enum.getName(MailTipsType.class, value);
	}

	long getMailTipsTypeValue(String name) {
		return com.aspose.email.system.Enum.getValue(MailTipsType.class, name);
	}

	MailTips convertMailTips(
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
		if (mailTips == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MailTips tips = new MailTips();

		tips.setCustomMailTip(mailTips.getCustomMailTip());
		tips.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted().booleanValue());
		tips.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
		tips.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient().booleanValue());
		tips.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
		tips.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated().booleanValue());
		tips.setModeratedSpecified(mailTips.isIsModerated() != null);

		tips.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull().booleanValue());
		tips.setMailboxFullSpecified(mailTips.isMailboxFull() != null);
		if (mailTips.getExternalMemberCount() != null) {
			tips.setExternalMemberCount(mailTips.getExternalMemberCount().intValue());
		}
		if (mailTips.getMaxMessageSize() != null) {
			tips.setMaxMessageSize(mailTips.getMaxMessageSize().intValue());
		}
		if (mailTips.getOutOfOffice() != null) {
			tips.setOutOfOffice(convertOutOfOfficeMailTip(mailTips.getOutOfOffice()));
		}
		if ((mailTips.getPendingMailTips() != null) && (mailTips.getPendingMailTips().size() > 0)) {
			tips.setPendingMailTips((int) getMailTipsTypeValue((String) mailTips.getPendingMailTips().get(0)));
		}
		if (mailTips.getRecipientAddress() != null) {
			tips.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress()
					.getName()));
		}

		if (mailTips.getTotalMemberCount() != null) {
			tips.setTotalMemberCount(mailTips.getTotalMemberCount().intValue());
		}

		return tips;
	}

	OutOfOfficeMailTip convertOutOfOfficeMailTip(
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip oofmt) {
		if (oofmt == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		ReplyBody replyBody = null;
		DateRange duration = null;

		if (oofmt.getReplyBody() != null) {
			replyBody = new ReplyBody(oofmt.getReplyBody().getMessage(), "");
		}

		if (oofmt.getDuration() != null) {
			duration = new DateRange(DateConverter.toDate(oofmt.getDuration().getStartTime()), DateConverter.toDate(oofmt
					.getDuration().getEndTime()));
		}

		return new OutOfOfficeMailTip(replyBody, duration);
	}

	@Override
	public void createUserConfiguration(UserConfiguration userConfiguration) {
		if (userConfiguration == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		CreateUserConfigurationType cuc = toCreateUserConfigurationType(userConfiguration);
		CreateUserConfigurationResponseType response = getBinding().createUserConfiguration(cuc);

		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[] { ResponseCodeFormatter.boxEnum(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
							((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
	}

	CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
		CreateUserConfigurationType cuc = new CreateUserConfigurationType();

		cuc.setUserConfiguration(toUserConfigurationType(userConfiguration));

		return cuc;
	}

	@Override
	public void updateUserConfiguration(UserConfiguration userConfiguration) {
		if (userConfiguration == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		UpdateUserConfigurationType cuc = toUpdateUserConfigurationType(userConfiguration);
		UpdateUserConfigurationResponseType response = getBinding().updateUserConfiguration(cuc);

		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[] { ResponseCodeFormatter.boxEnum(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
							((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
	}

	UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
		UpdateUserConfigurationType cuc = new UpdateUserConfigurationType();

		cuc.setUserConfiguration(toUserConfigurationType(userConfiguration));

		return cuc;
	}

	UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
		UserConfigurationType uct = new UserConfigurationType();

		if (userConfiguration.getBinaryData() != null) {
			uct.setBinaryData(userConfiguration.getBinaryData());
		}
		if (userConfiguration.getXmlData() != null) {
			uct.setXmlData(userConfiguration.getXmlData());
		}
		uct.setUserConfigurationName(buildUserConfigurationNameType(userConfiguration.getUserConfigurationName()));

		if (!(StringHelper.isNullOrEmpty(userConfiguration.getId()))) {
			uct.setItemId(new ItemIdType());
			uct.getItemId().setId(userConfiguration.getId());
		}

		if ((userConfiguration.getDictionary() != null) && (userConfiguration.getDictionary().size() > 0)) {
			ArrayList entries = new ArrayList();

			for (Iterator it = ((Iterable<DictionaryEntry>) userConfiguration.getDictionary()).iterator(); it.hasNext(); ) {
				DictionaryEntry de;
				de = (DictionaryEntry) it.next();

				UserConfigurationDictionaryEntryType udet = new UserConfigurationDictionaryEntryType();
				udet.setDictionaryKey(toDictionaryObjectType(de.getKey()));

				// entries whose key or value has an unsupported type are skipped
				if (udet.getDictionaryKey() != null) {
					udet.setDictionaryValue(toDictionaryObjectType(de.getValue()));

					if (udet.getDictionaryValue() != null) {
						entries.addItem(udet);
					}
				}
			}
			if (entries.size() > 0) {
				uct.setDictionary(new UserConfigurationDictionaryType());
				uct.getDictionary().getDictionaryEntry().addAll(entries);
			}
		}

		return uct;
	}

	static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object obj) {
		UserConfigurationDictionaryObjectType udot = new UserConfigurationDictionaryObjectType();
		if (ResponseCodeFormatter.isInstance(obj, DateTime.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
			udot.getValue().add(((DateTime) ResponseCodeFormatter.cast(obj, DateTime.class))
					.toUniversalTime()
					.toString(""));
		} else if (ResponseCodeFormatter.isInstance(obj, Boolean.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
			udot.getValue().add(StringHelper.toLower(obj.toString()));
		} else if (ResponseCodeFormatter.isInstance(obj, Byte.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
			udot.getValue().add(obj.toString());
		} else if (ResponseCodeFormatter.isInstance(obj, String.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.STRING);
			udot.getValue().add((String) obj);
		} else if (ResponseCodeFormatter.isInstance(obj, Integer.class)
				|| ResponseCodeFormatter.isInstance(obj, Short.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
			udot.getValue().add(obj.toString());
		} else if (ResponseCodeFormatter.isInstance(obj, Long.class)
				|| ResponseCodeFormatter.isInstance(obj, Integer.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
			udot.getValue().add(obj.toString());
		} else if (ResponseCodeFormatter.isInstance(obj, Long.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
			udot.getValue().add(obj.toString());
		} else if (ResponseCodeFormatter.isInstance(obj, Long.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_64);
			udot.getValue().add(obj.toString());
		} else if (ResponseCodeFormatter.isInstance(obj, String[].class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
			for (String s : (String[]) obj) {
				udot.getValue().add(s);
			}
		} else if (ResponseCodeFormatter.isInstance(obj, byte[].class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
			if (obj != null) {
				for (int i = 0; i < ((byte[]) obj).length; i++) {
					udot.getValue().add(ByteHelper.format(((byte[]) obj)[i]));
				}
			}
		} else {
			// unsupported value type
			return null;
		}

		return udot;
	}

}
