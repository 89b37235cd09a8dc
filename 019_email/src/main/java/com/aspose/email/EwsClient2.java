/*
 * Adds Exchange Web Services operations to the base client: deleting and creating item
 * attachments, emptying folders, reading and deleting inbox rules, fetching mail tips, and
 * creating or updating user configuration objects. Each public operation follows the same path:
 * check its arguments, sometimes check the server version from the base class, build a request
 * object, send it through getService(), then look at the response class and throw
 * ExchangeException with the response code and message text when it is not SUCCESS. Package-level
 * helpers convert between the service's generated schema types and the client's own types, in both
 * directions. All connection and server-version state belongs to the base class.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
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
import com.aspose.email.internal.core.ByteHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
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

/// <summary>
/// Represents the client for MS Exchange Web Service.
/// 
/// </summary>
class EwsClient2 extends EwsClient implements IEWSClient {

	/// <summary>
	/// Initializes a new instance of the class.
	/// 
	/// </summary>
	public EwsClient2(String dnsName, ICredentials credentials,
			WebProxy proxy, boolean keepAlive, String dataPath,
			ServerVersionInfo serverInfo) {
		// All connection settings (host name, credentials, proxy, keep-alive, data path and server
		// version info) go straight to the base client; this subclass keeps no fields of its own.
		super(dnsName, credentials, proxy, keepAlive, dataPath, serverInfo);
	}

	/**
	 * Deletes attachments
	 * 
	 * @param ids
	 *            The list of attachments to delete.
	 */
	@Override
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> ids) {
		// Every id is collected into one DeleteAttachment request, so a single service call
		// removes all the given attachments.
		DeleteAttachmentType request = new DeleteAttachmentType();
		// The id container must exist before the loop, because the loop appends to the list it
		// holds.
		request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
		for (RequestAttachmentIdType id : ids) {
			request.getAttachmentIds().getAttachmentId().add(id);
		}
		// An empty iterable leaves the list empty, and the method then returns without calling the
		// service at all.
		if (request.getAttachmentIds() == null
				|| request.getAttachmentIds().getAttachmentId().size() == 0) {
			return;
		}
		// The base class's service proxy sends the request; the call blocks until the response is
		// parsed.
		DeleteAttachmentResponseType response = getService()
				.invoke(request);
		// Only the first response message is inspected, so success is judged by that single entry
		// even when several ids were sent.
		if (DateTimeConverter.getResponseMessage(response, 0)
				.getResponseClass() != ResponseClassType.SUCCESS) {
			// The error text is built from the response code's enum name and the server's message
			// text, in that order, as the two format arguments.
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper
											.toName(DateTimeConverter
													.getResponseMessage(
															response, 0)
													.getResponseCode()),
									DateTimeConverter
											.getResponseMessage(response, 0)
											.getMessageText()}));
		}
		return;
	}

	/**
	 * Adds contact photo and attachments
	 * 
	 * @param contactInfo
	 *            The contact info
	 */
	@Override
	protected void addContactAttachments(ItemIdType response,
			Contact contactInfo) {
		// Returns early only when both sources are empty: no photo with at least one byte of data,
		// and a null or empty attachment list. If either one has content, the method goes on and
		// sends a request.
		if (!(contactInfo.getPhoto() != null
				&& contactInfo.getPhoto().getData() != null
				&& contactInfo.getPhoto().getData().length > 0)
				&& (contactInfo.getAttachments() == null || contactInfo
						.getAttachments().size() <= 0)) {
			return;
		}

		// Collects the photo (if present) first and then the regular attachments, so the photo is
		// always the first entry in the request.
		List<AttachmentType> attachments = new List<AttachmentType>();
		if (contactInfo.getPhoto() != null
				&& contactInfo.getPhoto().getData() != null
				&& contactInfo.getPhoto().getData().length > 0) {
			// Photo attachment name, suffixed by image format
			String attachmentName = EncodedStrings.decode(new byte[]{});
			// The image format code picks a suffix for the base name for codes 0 to 4; any other
			// code leaves the base name unchanged.
			switch (contactInfo.getPhoto().getPhotoImageFormat()) {
			case 0:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 1:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 2:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 3:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			case 4:
				attachmentName = StringHelper.concat(attachmentName, EncodedStrings.decode(new byte[]{}));
				break;
			}
			// The photo is sent as a file attachment flagged as the contact photo; its MIME type
			// is taken from the same format code used for the name.
			FileAttachmentType att = new FileAttachmentType();
			att.setIsContactPhoto(true);
			att.setContent(contactInfo.getPhoto().getData());
			// The content type comes from MapiContactPhoto.getMimeType with the same format code,
			// so name suffix and MIME type follow one value.
			att.setContentType(MapiContactPhoto.getMimeType(contactInfo
					.getPhoto().getPhotoImageFormat()));
			att.setName(attachmentName);
			attachments.addItem(att);
		}
		// Regular attachments are copied one by one into file attachments, keeping their name and
		// media type.
		if (contactInfo.getAttachments() != null
				&& contactInfo.getAttachments().size() > 0) {
			for (Attachment attachment : contactInfo.getAttachments()) {
				FileAttachmentType fileAtt = new FileAttachmentType();
				// Each attachment's stream must be a MemoryStream, because the cast fails with
				// ClassCastException for any other stream type; toArray then gives the full
				// content as a byte array.
				fileAtt.setContent(((MemoryStream) attachment.getStream())
						.toArray());
				fileAtt.setName(attachment.getName());
				fileAtt.setContentType(attachment.getContentType()
						.getMediaType());
				attachments.addItem(fileAtt);
			}
		}

		// The schema type takes a plain array, so the list is copied into an array of exactly its
		// size.
		AttachmentType[] attArray = new AttachmentType[attachments.size()];
		attachments.copyTo(attArray);
		CreateAttachmentType request = new CreateAttachmentType();
		request.setAttachments(attArray);
		// The parent is the item id passed in, so the attachments are added to that existing item,
		// for example the contact that was just created.
		request.setParentItemId(response);
		CreateAttachmentResponseType attResponse = getService()
				.invoke(request);
		// As with deletion, only the first response message decides success for the whole batch of
		// attachments.
		if (((ResponseMessageType) attResponse.getResponseMessages().getItems()
				.get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper
											.toName(((ResponseMessageType) attResponse
													.getResponseMessages()
													.getItems().get(0))
													.getResponseCode()),
									((ResponseMessageType) attResponse
											.getResponseMessages().getItems()
											.get(0)).getMessageText()}));
		}
	}

	/**
	 * Empties a folder.
	 *
	 * @param folderUri
	 *            Specifies an folder URI from which to empty.
	 * @param options
	 *            Specifies empty folder options.
	 */
	@Override
	public void emptyFolder(String folderUri, int options) {
		// A null or empty folder URI is rejected with an argument exception before the server
		// version check or any network call.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new com.aspose.email.AsposeArgumentException(
					"Parameter '{0}' is not specified",
					EncodedStrings.decode(new byte[]{}));
		}

		// Requires Exchange 2010 SP1 (14.1) or later
		if (getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion().intValue() <= 14
				&& (getServerVersion().getMinorVersionSpecified() && getServerVersion()
						.getMinorVersion().intValue() < 1))
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[]{getVersionInfo()}));

		// The version check above throws only when the major version is specified and at most 14,
		// and the minor version is also specified and below 1; for example 14.0 is rejected while
		// 14.1 or 15.0 proceed.
		EmptyFolderType request = new EmptyFolderType();
		request.setFolderIds(new BaseFolderIdType[1]);
		// The URI is turned into a folder id by the base class's toBaseFolderId, which allows
		// either a folder id or a well-known folder form.
		request.getFolderIds().add(toBaseFolderId(folderUri));

		// Bit 1 of options asks the server to delete subfolders too; when it is clear the flag is
		// left at its default.
		if ((options & 1) > 0)
			request.setDeleteSubFolders(true);

		// Bit 2 chooses hard deletion, otherwise items are moved to Deleted Items; for example
		// options 3 deletes subfolders and hard-deletes, options 0 only moves items.
		request.setDeleteType(((options & 2) > 0) ? DisposalType.HARD_DELETE
				: DisposalType.MOVE_TO_DELETED_ITEMS);

		EmptyFolderResponseType response = getService()
				.invoke(request);

		// A response with no messages at all is treated as success and the method simply returns.
		if (response.getResponseMessages() == null
				|| response.getResponseMessages().getItems() == null
				|| response.getResponseMessages().getItems().size() <= 0)
			return;

		// With at least one message present, the first message's response class decides whether an
		// ExchangeException is thrown.
		if (((ResponseMessageType) response.getResponseMessages().getItems()
				.get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper
											.toName(((ResponseMessageType) response
													.getResponseMessages()
													.getItems().get(0))
													.getResponseCode()),
									((ResponseMessageType) response
											.getResponseMessages().getItems()
											.get(0)).getMessageText()}));
		}
	}

	/**
	 * Deletes a inbox rule.
	 *
	 * @param ruleId
	 *            Specifies the rule ID to delete.
	 * @param mailbox
	 *            Specifies user mailbox.
	 */
	@Override
	public void deleteInboxRule(String ruleId, String mailbox) {
		// The rule id is required; a null or empty id throws before the version check or any
		// request is built.
		if (StringHelper.isNullOrEmpty(ruleId))
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// Requires Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion().intValue() <= 14
				&& (getServerVersion().getMinorVersionSpecified() && getServerVersion()
						.getMinorVersion().intValue() < 1)) {
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[]{getVersionInfo()}));
		}

		// Build request
		UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
		// Asks the server to drop the stored client-side rule blob along with this update.
		request.setRemoveOutlookRuleBlob(true);
		// Without a mailbox address the request applies to the mailbox of the authenticated user.
		if (!StringHelper.isNullOrEmpty(mailbox))
			request.setMailboxSmtpAddress(mailbox);

		// The request carries exactly one operation, a delete operation whose rule id is set right
		// after it is added.
		request.setOperations(new RuleOperationType[1]);
		request.getOperations().add(new DeleteRuleOperationType());
		((DeleteRuleOperationType) request.getOperations().get(0))
				.setRuleId(ruleId);

		// Send request and parse response
		String errors = buildRuleErrorsMessage(getService().invoke(request));
		// A null or empty error text means the delete succeeded; any text is thrown as the
		// exception message.
		if (!StringHelper.isNullOrEmpty(errors)) {
			throw new ExchangeException(errors);
		}
	}

	/**
	 * Gets inbox rules.
	 *
	 * @param mailbox
	 *            The user mailbox.
	 */
	@Override
	public InboxRule[] getInboxRules(String mailbox) {
		// Requires Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion().intValue() <= 14
				&& (getServerVersion().getMinorVersionSpecified() && getServerVersion()
						.getMinorVersion().intValue() < 1))
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[]{getVersionInfo()}));

		// Build request
		GetInboxRulesRequestType request = new GetInboxRulesRequestType();
		// Leaving the mailbox unset reads the rules of the authenticated user's own mailbox.
		if (!StringHelper.isNullOrEmpty(mailbox))
			request.setMailboxSmtpAddress(mailbox);

		// Send and get response
		GetInboxRulesResponseType response = getService()
				.invoke(request);
		// GetInboxRules returns a single response message, so its own response class is checked
		// directly.
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper
							.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{TypeHelper.toName(response.getResponseCode()),
									response.getMessageText()}));
		}

		// Parse response
		if (response.getInboxRules() == null)
			return new InboxRule[] {};
		// Each service rule is converted in order, so the returned array keeps the server's rule
		// order; a missing rule list gives an empty array, not null.
		InboxRule[] rules = new InboxRule[response.getInboxRules().size()];
		for (int i = 0; i < rules.length; i++)
			rules[i] = toInboxRule(response.getInboxRules().get(i));
		return rules;
	}

	/**
	 * Converts service RuleType object into client InboxRule object.
	 *
	 */
	InboxRule toInboxRule(RuleType ruleVal) {
		// A null service rule throws an argument-null exception instead of giving an empty client
		// rule.
		if (ruleVal == null) {
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		// Actions, conditions and exceptions are converted only when present, so absent parts stay
		// at the client rule's defaults.
		if (ruleVal.getActions() != null)
			rule.setActions(toRuleActions(ruleVal.getActions()));
		if (ruleVal.getConditions() != null)
			rule.setConditions(toRulePredicates(ruleVal.getConditions()));
		rule.setDisplayName(ruleVal.getDisplayName());
		if (ruleVal.getExceptions() != null)
			rule.setExceptions(toRulePredicates(ruleVal.getExceptions()));
		// isIsEnabled is copied without checking a "specified" flag, unlike the error and
		// not-supported flags below.
		rule.setEnabled(ruleVal.isIsEnabled());
		// InError and NotSupported are true only when the server both sent the field and set it to
		// true; an absent field counts as false.
		rule.setInError(ruleVal.isInErrorSpecified() && ruleVal.isIsInError());
		rule.setNotSupported(ruleVal.isNotSupportedSpecified()
				&& ruleVal.isIsNotSupported());
		// Priority and rule id are copied as they are.
		rule.setPriority(ruleVal.getPriority());
		rule.setRuleId(ruleVal.getRuleId());
		return rule;
	}

	/**
	 * Converts service RulePredicatesType object into client RulePredicates object.
	 *
	 */
	RulePredicates toRulePredicates(RulePredicatesType predicateVal) {
		// A null predicate set is rejected; callers pass conditions or exceptions only after their
		// own null checks.
		if (predicateVal == null) {
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		RulePredicates pred = new RulePredicates();
		// Each string list is appended to the client's matching collection only when the service
		// list exists; the "A" getters supply the values to append.
		if (predicateVal.getCategories() != null)
			pred.getCategories().addRange(
					predicateVal.getCategoriesA());
		if (predicateVal.getContainsBodyStrings() != null)
			pred.containsBodyStrings().addRange(
					predicateVal.getContainsBodyStringsA());
		if (predicateVal.getContainsHeaderStrings() != null)
			pred.containsHeaderStrings().addRange(
					predicateVal.getContainsHeaderStringsA());
		if (predicateVal.getContainsRecipientStrings() != null)
			pred.containsRecipientStrings().addRange(
					predicateVal.getContainsRecipientStringsA());
		if (predicateVal.getContainsSenderStrings() != null)
			pred.containsSenderStrings().addRange(
					predicateVal.getContainsSenderStringsA());
		if (predicateVal.getContainsSubjectOrBodyStrings() != null)
			pred.containsSubjectOrBodyStrings().addRange(
					predicateVal.getContainsSubjectOrBodyStringsA());
		if (predicateVal.getContainsSubjectStrings() != null)
			pred.containsSubjectStrings().addRange(
					predicateVal.getContainsSubjectStringsA());
		if (predicateVal.getFromConnectedAccounts() != null)
			pred.getFromConnectedAccounts().addRange(
					predicateVal.getFromConnectedAccountsA());
		if (predicateVal.getItemClasses() != null)
			pred.getItemClasses().addRange(
					predicateVal.getItemClassesA());
		if (predicateVal.getMessageClassifications() != null)
			pred.getMessageClassifications().addRange(
					predicateVal.getMessageClassificationsA());
		// FlaggedForAction, Importance and Sensitivity use -1 to mean "not set"; otherwise the
		// enum is mapped to its client integer by the helpers below.
		pred.setFlaggedForAction((predicateVal.getFlaggedForAction() != null) ? getFlaggedForActionValue(predicateVal
				.getFlaggedForAction()) : -1);
		// Sender addresses become MailAddress objects built from the address and display name,
		// with the third constructor argument true.
		if (predicateVal.getFromAddresses() != null) {
			for (EmailAddressType addr : predicateVal.getFromAddresses()
					.getAddress()) {
				pred.getFromAddresses().addMailAddress(
						new MailAddress(addr.getEmailAddress(), addr.getName(),
								true));
			}
		}
		// Recipient addresses use the same conversion as the sender addresses above.
		if (predicateVal.getSentToAddresses() != null) {
			for (EmailAddressType addr : predicateVal.getSentToAddresses()
					.getAddress()) {
				pred.getSentToAddresses().addMailAddress(
						new MailAddress(addr.getEmailAddress(), addr.getName(),
								true));
			}
		}
		// Importance maps LOW, NORMAL and HIGH to 0, 1 and 2, and -1 marks it as absent.
		pred.setImportance((predicateVal.getImportance() != null) ? getImportanceValue(predicateVal
				.getImportance()) : -1);
		pred.setSensitivity((predicateVal.getSensitivity() != null) ? getSensitivityValue(predicateVal
				.getSensitivity()) : -1);
		// Date and size ranges are converted only when present, otherwise the client's defaults
		// stay in place.
		if (predicateVal.getWithinDateRange() != null) {
			pred.setWithinDateRange(toDateRange(predicateVal
					.getWithinDateRange()));
		}
		if (predicateVal.getWithinSizeRange() != null) {
			pred.setWithinSizeRange(toSizeRange(predicateVal
					.getWithinSizeRange()));
		}
		// Most boolean predicates are tri-state and use a pair of bits: the lower bit when the
		// value is true, the next bit when it is false, and neither when the server did not
		// specify it. For example an approval request sent as false ORs in 2, leaving bit 1 clear.
		if (predicateVal.isApprovalRequestSpecified())
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsApprovalRequest() ? 1
							: 2));
		// Pairs continue for automatic forward (4 or 8), automatic reply (16 or 32) and encrypted
		// (64 or 128).
		if (predicateVal.isAutomaticForwardSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsAutomaticForward() ? 4
							: 8));
		}
		if (predicateVal.isAutomaticReplySpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsAutomaticReply() ? 16
							: 32));
		}
		if (predicateVal.isEncryptedSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsEncrypted() ? 64
							: 128));
		}
		// Has-attachments uses the pair 65536 or 131072, placed between the permission-controlled
		// and read-receipt pairs instead of following encrypted.
		if (predicateVal.hasAttachmentsSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isHasAttachments() ? 65536
							: 131072));
		}
		if (predicateVal.isMeetingRequestSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsMeetingRequest() ? 256
							: 512));
		}
		if (predicateVal.isMeetingResponseSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsMeetingResponse() ? 1024
							: 2048));
		}
		if (predicateVal.isNDRSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsNDR() ? 4096
							: 8192));
		}
		// NotSentToMe, SentToMe and SentToOrCcMe each set one bit only when specified and true; a
		// false value sets nothing, so it looks the same as unspecified.
		if (predicateVal.getNotSentToMeSpecified()
				&& predicateVal.isNotSentToMe()) {
			pred.setRulePredicateFlags(pred.getRulePredicateFlags()
					| 0x2000000);
		}
		if (predicateVal.isPermissionControlledSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsPermissionControlled() ? 16384
							: 32768));
		}
		if (predicateVal.isReadReceiptSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsReadReceipt() ? 262144
							: 524288));
		}
		// SentCcMe and SentOnlyToMe are tri-state pairs (67108864 or 134217728, and 268435456 or
		// 536870912) even though they sit next to the one-bit recipient flags.
		if (predicateVal.getSentCcMeSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isSentCcMe() ? 67108864
							: 134217728));
		}
		if (predicateVal.getSentOnlyToMeSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isSentOnlyToMe() ? 268435456
							: 536870912));
		}
		if (predicateVal.getSentToMeSpecified() && predicateVal.isSentToMe()) {
			pred.setRulePredicateFlags(pred.getRulePredicateFlags()
					| 0x1000000);
		}
		if (predicateVal.getSentToOrCcMeSpecified()
				&& predicateVal.isSentToOrCcMe()) {
			pred.setRulePredicateFlags(pred.getRulePredicateFlags()
					| 0x40000000);
		}

		// Signed and voicemail finish the pairs with 1048576 or 2097152 and 4194304 or 8388608;
		// since every flag is ORed into the running value, the order of these blocks does not
		// change the result.
		if (predicateVal.isSignedSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsSigned() ? 1048576
							: 2097152));
		}
		if (predicateVal.isVoicemailSpecified()) {
			pred.setRulePredicateFlags(pred
					.getRulePredicateFlags()
					| (predicateVal.isIsVoicemail() ? 4194304
							: 8388608));
		}
		// The flags begin from the value a fresh RulePredicates already holds, so each block only
		// adds bits and never clears them.
		return pred;
	}

	/**
	 * Maps the service enum to client integers; FYI is 4 and FORWARD is 5, so the numbers do not
	 * follow the order of the case labels.
	 */
	int getFlaggedForActionValue(FlaggedForActionType value) {
		switch (value) {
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
		}
		// Any value not listed, including a constant added to the schema enum later, ends in
		// IllegalArgumentException instead of a default number.
		throw new IllegalArgumentException(
				EncodedStrings.decode(new byte[]{}));
	}

	/**
	 * LOW, NORMAL and HIGH become 0, 1 and 2, so higher importance gives a larger number.
	 */
	int getImportanceValue(ImportanceChoicesType value) {
		switch (value) {
		case HIGH:
			return 2;
		case LOW:
			return 0;
		case NORMAL:
			return 1;
		}
		throw new IllegalArgumentException(
				EncodedStrings.decode(new byte[]{}));
	}

	/**
	 * NORMAL is 0, PERSONAL 1, PRIVATE 2 and CONFIDENTIAL 3; anything else throws
	 * IllegalArgumentException.
	 */
	int getSensitivityValue(SensitivityChoicesType value) {
		switch (value) {
		case CONFIDENTIAL:
			return 3;
		case NORMAL:
			return 0;
		case PERSONAL:
			return 1;
		case PRIVATE:
			return 2;
		}
		throw new IllegalArgumentException(
				EncodedStrings.decode(new byte[]{}));
	}

	/**
	 * Builds the service form of rule actions; this is the reverse of toRuleActions used when
	 * reading rules. Collections and strings are sent only when non-empty, while the boolean
	 * actions are always copied.
	 */
	RuleActionsType toRuleActionsType(RuleActions actions) {
        RuleActionsType result = new RuleActionsType();
        // An empty category list is treated like a missing one, so no empty ArrayOfStrings is
        // sent.
        if ((actions.getAssignCategories() != null) && (actions.getAssignCategories().size() > 0)) {
            result.setAssignCategories((new ArrayOfStringsType()));
            for (String category : actions.getAssignCategories()) {
                result.getAssignCategories().getString().add(category);
            }
        }
        // The folder string is parsed by toBaseFolderIdType, and the result fills whichever slot
        // of the target matches its type: a plain folder id or a distinguished folder.
        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder())) {
            result.setCopyToFolder((new TargetFolderIdType()));
            // If the parsed id is neither type, the target stays empty but is still attached to
            // the result.
            BaseFolderIdType baseFolderId = toBaseFolderIdType(actions.getCopyToFolder());
            if (baseFolderId instanceof FolderIdType) {
                result.getCopyToFolder().setFolderId(((FolderIdType) (baseFolderId)));
            }
            if (baseFolderId instanceof DistinguishedFolderIdType) {
                result.getCopyToFolder().setDistinguishedFolderId(((DistinguishedFolderIdType) (baseFolderId)));
            }
        }
        // Delete, MarkAsRead, PermanentDelete and StopProcessingRules are copied every time, so a
        // false value is sent explicitly instead of being left out.
        result.setDelete(actions.getDelete());
        // Each recipient collection is converted by index with toEmailAddressType, keeping its
        // order.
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
        // -1 means no importance change; any other value is converted only if ImportanceChoices
        // defines it, so out-of-range numbers are ignored instead of throwing.
        if ((actions.getMarkImportance() != (-1)) && 
        		com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.interop.TypeHelper.typeOf(ImportanceChoices.class), com.aspose.email.internal.interop.TypeHelper.box(actions.getMarkImportance())))
        {
            result.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
        }
        // The move target uses the same folder parsing and type dispatch as the copy target above.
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
        // The reply message is given by an item id string; it is sent only when non-empty.
        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage()))
        {
            result.setServerReplyWithMessage((new ItemIdType()));
            result.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }
        result.setStopProcessingRules(actions.getStopProcessingRules());
        return result;
    }

    /**
     * Builds one text describing every failed rule operation, or returns null when the response
     * lists no operation errors; callers treat null or empty as success.
     */
    String buildRuleErrorsMessage(UpdateInboxRulesResponseType updateInboxRulesResponseType) {
        if ((updateInboxRulesResponseType.getRuleOperationErrors() != null) &&
                (updateInboxRulesResponseType.getRuleOperationErrors().size() > 0))
        {
            // The builder grows through all operation errors, so the result describes every
            // failure, not just the first.
            TextBuilder message = new TextBuilder();
            for (RuleOperationErrorType ruleOperationError : updateInboxRulesResponseType.getRuleOperationErrors().getRuleOperationError())
            {
                // Each operation error first writes its operation index, which points back to the
                // position of the operation in the request.
                message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(ruleOperationError.getOperationIndex())});
                // Validation details are added only when the server supplied at least one
                // validation error for this operation.
                if ((ruleOperationError.getValidationErrors() != null) && (ruleOperationError.getValidationErrors().size() > 0))
                {
                    message.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(ruleOperationError.getOperationIndex())});
                    for (RuleValidationErrorType validationError : ruleOperationError.getValidationErrors().getError())
                    {
                        // For each validation error the field URI and error code are always
                        // written, while field value and error message are added only when
                        // non-empty.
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
                        // Each validation error ends with its own line break, so every error
                        // appears on its own line.
                        message.appendLine();
                    }
                }
            }
            // The returned text may still be empty if the error list had a size but no entries.
            return message.toString();
        }
        else
        {
            return null;
        }
    }

    /**
     * Fetches mail tips for the given recipients; a null options object throws before any request
     * is built. Each returned response message gives one MailTips entry, in server order.
     */
    @Override
	public MailTips[] getMailTips(GetMailTipsOptions options) {
    	if (options == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetMailTipsType request = new GetMailTipsType();
        // Only one mail-tip type name is requested: the name that Enum.getName gives for the
        // options' integer in MailTipsType.
        request.getMailTipsRequested().add(getMailTipTypeName(options.getMailTipsRequested()));
        // The sender and every recipient pass through the same address conversion used for rule
        // actions.
        request.setSendingAs(toEmailAddressType(options.getSendingAs()));
        request.setRecipients((new ArrayOfRecipientsType()));
        for (int i = 0; i < options.getRecipients().size(); i++) {
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
        }
        // Uses the service proxy's dedicated getMailTips method instead of the generic invoke used
        // elsewhere in this client.
        GetMailTipsResponseMessageType response = getService().getMailTips(request);
        // The response class of the overall response is checked before any per-recipient messages
        // are read.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(response.getResponseCode()), response.getMessageText()}));
        }
        // A response without messages gives an empty array, not null.
        ArrayList mailTips = new ArrayList();
        if (response.getResponseMessages() != null)
        {
            // Each message's tips object goes through toMailTips, which throws if a message
            // carries no tips.
            for (MailTipsResponseMessageType message : response.getResponseMessages().getMailTipsResponseMessageType())
            {
                mailTips.addItem(toMailTips(message.getMailTips()));
            }
        }
        // The untyped list is turned into a typed MailTips array through the interop helper.
        return com.aspose.email.internal.interop.TypeHelper.castTo(mailTips.toArray(com.aspose.email.internal.interop.TypeHelper.typeOf(MailTips.class)), MailTips[].class);
    }

    /**
     * Turns a MailTipsType integer into its enum constant name, which is the string form the
     * request expects.
     */
    String getMailTipTypeName(int mailTipsType) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }

    /**
     * The reverse of getMailTipTypeName: looks up the numeric value for a constant name.
     */
    long getMailTipTypeValue(String mailTipsType) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }

    /**
     * Converts one service mail-tips object to the client type; a null input throws.
     */
    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
        if (mailTips == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailTips result = new MailTips();
        result.setCustomMailTip(mailTips.getCustomMailTip());
        // Each nullable boolean becomes a value plus a "specified" flag: a missing value is stored
        // as false with its flag false, so callers can tell "absent" from "false".
        result.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
        result.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        result.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
        result.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        result.setIsModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
        result.setIsModeratedSpecified(mailTips.isIsModerated() != null);
        result.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
        result.setMailboxFullSpecified(mailTips.isMailboxFull() != null);
        // Counts and the size limit are copied only when the server sent them, otherwise the
        // client's defaults stay in place.
        if (mailTips.getExternalMemberCount() != null) {
            result.setExternalMemberCount(mailTips.getExternalMemberCount());
        }
        if (mailTips.getMaxMessageSize() != null) {
            result.setMaxMessageSize(mailTips.getMaxMessageSize());
        }
        if (mailTips.getOutOfOffice() != null) {
            result.setOutOfOffice(toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }
        // Only the first pending mail-tip name is kept and turned into its MailTipsType number;
        // any further names are not read.
        if ((mailTips.getPendingMailTips() != null) && (mailTips.getPendingMailTips().size() > 0)) {
            result.setPendingMailTips((int)getMailTipTypeValue((String) mailTips.getPendingMailTips().get(0)));
        }
        if (mailTips.getRecipientAddress() != null) {
            // The recipient address keeps both the email address and the display name.
            result.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }
        if (mailTips.getTotalMemberCount() != null) {
            result.setTotalMemberCount(mailTips.getTotalMemberCount());
        }
        return result;
    }

    /**
     * A null input throws; the reply body and the duration stay null when the server left them
     * out.
     */
    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTip) {
        if (outOfOfficeMailTip == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ReplyBody replyBody = null;
        DateRange duration = null;
        if (outOfOfficeMailTip.getReplyBody() != null) {
            // Only the message text of the reply is used; the second argument is an empty string.
            replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
        }
        if (outOfOfficeMailTip.getDuration() != null) {
            // Both start and end are converted with DateTimeConverter.toDateTime before forming
            // the range.
            duration = new DateRange(DateTimeConverter.toDateTime(outOfOfficeMailTip.getDuration().getStartTime()), DateTimeConverter.toDateTime(outOfOfficeMailTip.getDuration().getEndTime()));
        }
        return new OutOfOfficeMailTip(replyBody, duration);
    }

    /**
     * Creates a user configuration object on the server; null input throws before any conversion
     * or call.
     */
    @Override
	public void createUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Conversion to the request happens before the call, so a conversion failure never reaches
        // the server.
        CreateUserConfigurationResponseType response = getService().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));
        // Only the first response message decides success, as with the other single-item
        // operations.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.interop.TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Wraps the shared conversion in a create request; create and update send the same
     * configuration body.
     */
    CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
        CreateUserConfigurationType request = new CreateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    /**
     * Same flow as createUserConfiguration, but sends an update request.
     */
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

    /**
     * Wraps the shared conversion in an update request.
     */
    UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType request = new UpdateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    /**
     * Binary and XML data are set only when non-null, so a missing part is left out of the request
     * instead of sent empty.
     */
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
        // The configuration name is always converted, whether or not the other parts are present.
        result.setUserConfigurationName(toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));
        // An item id is attached only for a non-empty id string.
        if (!StringHelper.isNullOrEmpty(userConfiguration.getId()))
        {
            result.setItemId((new ItemIdType()));
            result.getItemId().setId(userConfiguration.getId());
        }
        // Dictionary entries are converted one by one; the dictionary element is created only
        // after at least one entry has converted.
        if (userConfiguration.getDictionaryTable() != null && userConfiguration.getDictionaryTable().size() > 0)
        {
            ArrayList entryCollection = new ArrayList();
            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getDictionaryTable()) {
                UserConfigurationDictionaryEntryType dictionaryEntry = new UserConfigurationDictionaryEntryType();
                dictionaryEntry.setDictionaryKey(toDictionaryObjectType(entry.getKey()));
                // An entry whose key type has no dictionary form is skipped, and its value is then
                // never converted.
                if (dictionaryEntry.getDictionaryKey() == null)
                {
                    continue;
                }
                dictionaryEntry.setDictionaryValue(toDictionaryObjectType(entry.getValue()));
                // Likewise an unsupported value type drops the whole entry instead of sending a
                // key with no value.
                if (dictionaryEntry.getDictionaryValue() == null)
                {
                    continue;
                }
                entryCollection.addItem(dictionaryEntry);
            }
            // When every entry was skipped, no dictionary is sent at all, which differs from
            // sending an empty dictionary.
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
        // The type tests run in order and the first match wins, so a value's own type decides its
        // wire type.
        UserConfigurationDictionaryObjectType result = new UserConfigurationDictionaryObjectType();
        // Dates are converted to universal time before they are turned into text.
        if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, DateTime.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            result.getValue().add(com.aspose.email.internal.interop.TypeHelper.unboxTo(obj, DateTime.class).toUniversalTime().toString(""));
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Boolean.class)) {
            // Booleans are sent lower case, giving "true" or "false".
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
        } else if ((com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Long.class) && (Long) obj >= 0 && (Long) obj <= 0xFFFFFFFFL) || com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Integer.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            result.getValue().add(obj.toString());
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, Long.class)) {
            // Any other Long, negative or above the unsigned 32-bit range, is sent as INTEGER_64.
            result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            result.getValue().add(obj.toString());
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, String[].class)) {
            // A string array becomes one value entry per element, in array order.
            result.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for (String value : (String[])obj) {
                result.getValue().add(value);
            }
        } else if (com.aspose.email.internal.interop.TypeHelper.isInstanceOf(obj, byte[].class)) {
            // A byte array becomes one value entry per byte, each formatted by ByteHelper.format;
            // an empty array gives BYTE_ARRAY with no values.
            result.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (obj != null) {
                byte[] value =  (byte[])obj;
                for (int i = 0; i < value.length; i++) {
                    result.getValue().add(ByteHelper.format(value[i]));
                }
            }
        } else {
            // Every other type, including types not listed above, returns null, which makes the
            // caller skip the dictionary entry.
            return null;
        }

        return result;
    }
}
