/*
 * Talks to an Exchange server over EWS to remove attachments, upload contact attachments, empty
 * folders, and list, create, update and delete inbox rules. Each public operation builds a request
 * object, sends it through getBinding() or getService() from ExchangeWebServiceClient, and turns a
 * non-success answer into an ExchangeException. The rule operations first refuse servers that
 * report version 14.0. They then convert rules between the wire types (RuleType,
 * RulePredicatesType, RuleActionsType) and the library types (InboxRule, RulePredicates,
 * RuleActions). Predicate booleans travel in one int of paired bit flags, and importance,
 * sensitivity and flag-for-action travel as ints, with -1 meaning unset.
 */
package com.aspose.email;
import com.aspose.email.internal.converters.EnumConverter;
import com.aspose.email.internal.convert.StringUtil;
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
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;

/// <summary>
/// An implementation of <see cref="IEWSClient"/> using the Exchange Web Services.
/// </summary>
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient {
    /**
     Initializes a new instance of the <see cref="ExchangeEwsClient"/> class. 
    
     @param server The Exchange server.
     @param credentials The credentials used for authentication.
     @param proxy The web proxy used for creating connection.
     @param enableSSL Whether SSL is enabled.
     @param domain The domain name to authenticate against.
     @param serverInfo Information about the Exchange server version (used for detecting advanced features).
    */
	public ExchangeEwsClient(String server, ICredentials credentials, 
            WebProxy proxy, boolean enableSSL, String domain,
			ServerVersionInfo serverInfo)
	{
		// Every setting goes straight to the base class, and this class keeps no fields of its
		// own, so all connection state and the server version info come from the base class.
		super(server, credentials,proxy,enableSSL,domain,serverInfo);
	}

    /*
     * Deletes a set of attachments from the server.
     */
    /// <param name="attachmentIds">The IDs of the attachments to delete.</param>
	@Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
	{
		// All ids from the iterable are gathered into one DeleteAttachment request, so every
		// attachment is removed in a single server call.
		DeleteAttachmentType request = new DeleteAttachmentType();
		request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
		for (RequestAttachmentIdType id : attachmentIds)
		{
			request.getAttachmentIds().getAttachmentId().add(id);
		}
		// An empty iterable leaves the id list empty, and the method then returns without
		// contacting the server.
		if (
				request.getAttachmentIds() == null ||
				request.getAttachmentIds().getAttachmentId().size() == 0)
		{
			return;
		}
		// Only the first response message decides success; its response code name and message text
		// are formatted into the exception text.
		DeleteAttachmentResponseType response = getBinding().deleteAttachment(request);
		if (ResponseHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
					new Object[]{EnumConverter.getName(ResponseHelper.getResponseMessage(response, 0).getResponseCode()),
					ResponseHelper.getResponseMessage(response, 0).getMessageText()}));
		}
	}

    /*
     * Creates attachments for the contact.
     */
    /// <param name="id">The ID of the contact.</param>
    /// <param name="contact">The contact.</param>
	@Override
    protected void createContactAttachments(ItemIdType id, Contact contact)
	{
		/*
		 * Rules:
		 * -if the contact has a photo or other attachments, create and fill the collection of the files
		 * -if the contact photo is not empty, add it to the collection
		 * -add the other attachments to the same collection
		 * -call the only one create attachment method, what will attach all files to the server in one step
		 */
		if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0 ||
				contact.getAttachments() != null && contact.getAttachments().size() > 0)
		{
			// Reached when the photo has at least one byte of data or there is at least one
			// attachment. With neither, no request is built and nothing is sent.
			List<AttachmentType> attachmentArray = new List<AttachmentType>();
			// add the MapiContactPhoto, if not empty
			if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				// The photo file name starts from a fixed base, and a piece chosen by the photo
				// image format code is appended to it. Codes 0 to 4 each append their own piece;
				// any other code keeps the base name alone.
				String name = StringDecoder.decode(new byte[]{});
				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						name = StringUtil.concat(name, StringDecoder.decode(new byte[]{}));
						break;
					case 1:
						name = StringUtil.concat(name, StringDecoder.decode(new byte[]{}));
						break;
					case 2:
						name = StringUtil.concat(name, StringDecoder.decode(new byte[]{}));
						break;
					case 3:
						name = StringUtil.concat(name, StringDecoder.decode(new byte[]{}));
						break;
					case 4:
						name = StringUtil.concat(name, StringDecoder.decode(new byte[]{}));
						break;
					default:
						break;
				}
				// The photo is added first and flagged as the contact photo. Its MIME type comes
				// from the same format code that chose the file name, so the name and the type
				// stay in step.
				FileAttachmentType ptnd = new FileAttachmentType();
				ptnd.setIsContactPhoto(true);
				ptnd.setContent(contact.getPhoto().getData());
				ptnd.setContentType(MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat()));
				ptnd.setName(name);
				attachmentArray.addItem(ptnd);
			}
			// add the other attachments, if any
			if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
			{
				// Attachments follow the photo in collection order. Each one becomes a file
				// attachment with its name, its media type and its full byte content.
				for (Attachment a : contact.getAttachments())
				{
					FileAttachmentType fat = new FileAttachmentType();
					// The stream is cast to MemoryStream before its bytes are copied, so every
					// contact attachment must be backed by a MemoryStream or the cast throws.
					fat.setContent(((MemoryStream)a.getStream()).toArray());
					fat.setName(a.getName());
					fat.setContentType(a.getContentType().getMediaType());
					attachmentArray.addItem(fat);
				}
			}
			// convert the attachments list to an array and create the request container
			AttachmentType[] attachments = new AttachmentType[attachmentArray.size()];
			// The array is sized to the list, so the request carries exactly the photo plus the
			// other attachments, all in one createAttachment call.
			attachmentArray.copyTo(attachments);
			CreateAttachmentType request = new CreateAttachmentType();
			request.setAttachments(attachments);
			// The parent item id attaches every file to the contact identified by id, which must
			// already exist on the server.
			request.setParentItemId(id);
			CreateAttachmentResponseType response = getBinding().createAttachment(request);
			// As with deletion, only the first response message is inspected; a non-success class
			// raises an ExchangeException with its code name and text.
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() !=
					ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
						new Object[]{EnumConverter.getName(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
						((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
	}

	/// <summary>
	/// Empties the specified folder.
	/// </summary>
	/// <param name="folderUri">The URI of the folder.</param>
	/// <param name="options">Flags: 1 also deletes subfolders, 2 deletes hard instead of moving to Deleted Items.</param>
	@Override
	public void emptyFolder(String folderUri, int options)
	{
		// A null or empty folder URI is rejected before the version check or any server call.
		if (StringUtil.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					StringDecoder.decode(new byte[]{}));
		}
		// Throws only when both version parts are specified, the major version is at most 14 and
		// the minor version is below 1. For example, 14.0 is refused while 14.1 and 15.0 pass. If
		// either part is unspecified, the check is skipped.
		if (getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14
				&& getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
					new Object[]{getVersionInfo()}));
		}
		EmptyFolderType request = new EmptyFolderType();
		// The folder list holds the single folder id that toFolderId resolves from the URI.
		request.setFolderIds(new BaseFolderIdType[1]);
		request.getFolderIds().add(toFolderId(folderUri));
		// Bit 1 of options asks for subfolders to be deleted too, and bit 2 picks hard delete. For
		// example, options 3 does both, while options 0 keeps subfolders and moves the items to
		// Deleted Items. Other bits are ignored.
		if ((options & 1) > 0)
		{
			request.setDeleteSubFolders(true);
		}
		request.setDeleteType((options & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		EmptyFolderResponseType response = getBinding().emptyFolder(request);
		// A response with no message list, or an empty one, counts as success. Otherwise the first
		// message decides, as in the other methods.
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0)
		{
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
					!= ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
						new Object[]{EnumConverter.getName(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
						((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
	}

/// <summary>
/// Converts the importance choices to integer value.
/// </summary>
/// <param name="value">The importance choices value.</param>
/// <returns>The integer value.</returns>
	int importanceToInt(ImportanceChoicesType value) {
		// Maps LOW to 0, NORMAL to 1 and HIGH to 2, the inverse of toImportanceChoicesType. A null
		// value makes the enum switch throw NullPointerException, so callers test for null first
		// and store -1 instead.
		switch (value)
		{
			case HIGH: return 2;
			case LOW: return 0;
			case NORMAL: return 1;
			default: throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

    /// <summary>
    /// Converts the sensitivity choices to integer value.
    /// </summary>
    /// <param name="value">The sensitivity choices value.</param>
    /// <returns>The integer value.</returns>
    int sensitivityToInt(SensitivityChoicesType value) {
        // Maps NORMAL to 0, PERSONAL to 1, PRIVATE to 2 and CONFIDENTIAL to 3. This must match
        // toSensitivityChoicesType, or rules would change sensitivity on a read-then-write round
        // trip.
        switch (value)
        {
            case CONFIDENTIAL: return 3;
            case NORMAL: return 0;
            case PERSONAL: return 1;
            case PRIVATE: return 2;
            default: throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Converts the flagged for action to integer value.
    /// </summary>
    /// <param name="value">The flagged for action.</param>
    /// <returns>The integer value.</returns>
    int flaggedForActionToInt(FlaggedForActionType value) {
        // The numbers are not in alphabetical order: FYI is 4 and FORWARD is 5. The table must
        // stay identical to toFlaggedForActionType so that a value read from the server is written
        // back unchanged.
        switch (value)
        {
            case ANY: return 0;
            case CALL: return 1;
            case DO_NOT_FORWARD: return 2;
            case FOLLOW_UP: return 3;
            case FORWARD: return 5;
            case FYI: return 4;
            case NO_RESPONSE_NECESSARY: return 6;
            case READ: return 7;
            case REPLY: return 8;
            case REPLY_TO_ALL: return 9;
            case REVIEW: return 10;
            default: throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
	/// Deletes the specified rule.
	/// </summary>
	/// <param name="ruleId">The rule ID.</param>
	/// <param name="mailbox">The secondary mailbox owner's SMTP address, or <see langword="null"/> to operate on the principal's rules.</param>
	/// <exception cref="System.ArgumentNullException"><paramref name="ruleId"/> is <see langword="null"/> or empty.</exception>
	/// <exception cref="ExchangeException">The version of the server does not support the operation.</exception>
	/// <exception cref="ExchangeException">An error occured at the server.</exception>
		@Override
		public void deleteInboxRule(String ruleId, String mailbox)
		{
			// The rule id is required because the delete operation names the rule by id alone.
			if (StringUtil.isNullOrEmpty(ruleId))
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			// This is the same 14.1 threshold as the other rule operations, except that a null
			// version info skips the check.
			if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() &&
					getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersionSpecified() &&
					getServerVersionInfo().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
						new Object[]{getVersionInfo()}));
			}
			UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
			// Like the create and update builders, this sets the request flag asking the server to
			// drop the Outlook rule blob alongside the change.
			request.setRemoveOutlookRuleBlob(true);
			// A null or empty mailbox leaves the SMTP address unset, so the operation acts on the
			// authenticated principal's own rules.
			if (!StringUtil.isNullOrEmpty(mailbox))
			{
				request.setMailboxSmtpAddress(mailbox);
			}
			// The request carries exactly one operation, a delete operation whose rule id is
			// filled in right after it is added.
			request.setOperations(new RuleOperationType[1]);
			request.getOperations().add(new DeleteRuleOperationType());
			((DeleteRuleOperationType)(request.getOperations().get(0))).setRuleId(ruleId);
			UpdateInboxRulesResponseType response = getBinding().updateInboxRules(request);
			// The rule update response is checked through formatRuleErrors; any non-empty text it
			// returns becomes the ExchangeException message, and empty text means success.
			String errors = formatRuleErrors(response);
			if (!StringUtil.isNullOrEmpty(errors))
			{
				throw new ExchangeException(errors);
			}
		}

	/// <summary>
	/// Converts <see cref="RulePredicatesType"/> to <see cref="RulePredicates"/>.
	/// </summary>
	/// <param name="rulePredicatesType">The <see cref="RulePredicatesType"/> instance.</param>
	/// <returns>The <see cref="RulePredicates"/> instance.</returns>
		RulePredicates convertPredicates(RulePredicatesType rulePredicatesType)
		{
			// Null input throws, so callers must test for a missing conditions or exceptions
			// element before converting it.
			if (rulePredicatesType == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			RulePredicates predicates = new RulePredicates();
			if (rulePredicatesType.getCategories() != null)
			{
				// Each string list is copied only when the wire element is present; an absent
				// element leaves the library list as RulePredicates created it.
				predicates.getCategories().addRange(rulePredicatesType.getCategoriesA());
			}
			if (rulePredicatesType.getContainsBodyStrings() != null)
			{
				predicates.containsBodyStrings().addRange(rulePredicatesType.getContainsBodyStringsA());
			}
			if (rulePredicatesType.getContainsHeaderStrings() != null)
			{
				predicates.containsHeaderStrings().addRange(rulePredicatesType.getContainsHeaderStringsA());
			}
			if (rulePredicatesType.getContainsRecipientStrings() != null)
			{
				predicates.containsRecipientStrings().addRange(rulePredicatesType.getContainsRecipientStringsA());
			}
			if (rulePredicatesType.getContainsSenderStrings() != null)
			{
				predicates.containsSenderStrings().addRange(rulePredicatesType.getContainsSenderStringsA());
			}
			if (rulePredicatesType.getContainsSubjectOrBodyStrings() != null)
			{
				predicates.containsSubjectOrBodyStrings().addRange(rulePredicatesType.getContainsSubjectOrBodyStringsA());
			}
			if (rulePredicatesType.getContainsSubjectStrings() != null)
			{
				predicates.containsSubjectStrings().addRange(rulePredicatesType.getContainsSubjectStringsA());
			}
			if (rulePredicatesType.getFromConnectedAccounts() != null)
			{
				predicates.getFromConnectedAccounts().addRange(rulePredicatesType.getFromConnectedAccountsA());
			}
			if (rulePredicatesType.getItemClasses() != null)
			{
				predicates.getItemClasses().addRange(rulePredicatesType.getItemClassesA());
			}
			if (rulePredicatesType.getMessageClassifications() != null)
			{
				predicates.getMessageClassifications().addRange(rulePredicatesType.getMessageClassificationsA());
			}
			// An absent flag-for-action is stored as -1, which toRulePredicatesType treats as
			// unset and does not write back.
			predicates.setFlaggedForAction((rulePredicatesType.getFlaggedForAction() != null) ? flaggedForActionToInt(rulePredicatesType.getFlaggedForAction()) : -1);
			if (rulePredicatesType.getFromAddresses() != null)
			{
				// Each sender address keeps its email address and display name when turned into a
				// MailAddress.
				for (EmailAddressType address : rulePredicatesType.getFromAddresses().getAddress())
				{
					predicates.getFromAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
				}
			}
			if (rulePredicatesType.getSentToAddresses() != null)
			{
				for (EmailAddressType address : rulePredicatesType.getSentToAddresses().getAddress())
				{
					predicates.getSentToAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
				}
			}
			// Importance and sensitivity follow the same -1 convention for an absent value as
			// flag-for-action.
			predicates.setImportance((rulePredicatesType.getImportance() != null) ? importanceToInt(rulePredicatesType.getImportance()) : -1);
			predicates.setSensitivity((rulePredicatesType.getSensitivity() != null) ? sensitivityToInt(rulePredicatesType.getSensitivity()) : -1);
			// Date and size ranges are converted and stored only when the wire element is present;
			// otherwise RulePredicates keeps its defaults.
			if (rulePredicatesType.getWithinDateRange() != null)
			{
				predicates.setWithinDateRange(toDateRange(rulePredicatesType.getWithinDateRange()));
			}
			if (rulePredicatesType.getWithinSizeRange() != null)
			{
				predicates.setWithinSizeRange(toSizeRange(rulePredicatesType.getWithinSizeRange()));
			}
			// Each tri-state boolean that is marked specified sets one of two bits: the lower bit
			// for true, the higher bit for false. Unspecified leaves both bits clear. For example,
			// approval request false adds 2, and encrypted true adds 64. A predicate with
			// has-attachments true and encrypted false therefore ends with flags 65536 | 128 =
			// 65664.
			if (rulePredicatesType.isApprovalRequestSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsApprovalRequest()) ? 1 : 2));
			}
			if (rulePredicatesType.isAutomaticForwardSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsAutomaticForward()) ? 4 : 8));
			}
			if (rulePredicatesType.isAutomaticReplySpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsAutomaticReply()) ? 16 : 32));
			}
			if (rulePredicatesType.isEncryptedSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsEncrypted()) ? 64 : 128));
			}
			if (rulePredicatesType.hasAttachmentsSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isHasAttachments()) ? 65536 : 131072));
			}
			if (rulePredicatesType.isMeetingRequestSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsMeetingRequest()) ? 256 : 512));
			}
			if (rulePredicatesType.isMeetingResponseSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsMeetingResponse()) ? 1024 : 2048));
			}
			if (rulePredicatesType.isNDRSpecified())
			{
				// The test is written negated, but the result matches the other pairs: NDR true
				// sets 4096 and NDR false sets 8192.
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((!rulePredicatesType.isIsNDR()) ? 8192 : 4096));
			}
			// Only a true NotSentToMe sets a bit, 33554432; a specified false adds nothing.
			// SentToMe true uses the neighbouring bit, 16777216, so the two share one bit pair.
			if (rulePredicatesType.getNotSentToMeSpecified() && rulePredicatesType.isNotSentToMe())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 33554432);
			}
			if (rulePredicatesType.isPermissionControlledSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsPermissionControlled()) ? 16384 : 32768));
			}
			if (rulePredicatesType.isReadReceiptSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsReadReceipt()) ? 262144 : 524288));
			}
			if (rulePredicatesType.getSentCcMeSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isSentCcMe()) ? 67108864 : 134217728));
			}
			if (rulePredicatesType.getSentOnlyToMeSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isSentOnlyToMe()) ? 268435456 : 536870912));
			}
			if (rulePredicatesType.getSentToMeSpecified() && rulePredicatesType.isSentToMe())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 16777216);
			}
			// SentToOrCcMe has a single bit, 1073741824, set only when it is specified and true;
			// there is no bit for false.
			if (rulePredicatesType.getSentToOrCcMeSpecified() && rulePredicatesType.isSentToOrCcMe())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1073741824);
			}
			if (rulePredicatesType.isSignedSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsSigned()) ? 1048576 : 2097152));
			}
			if (rulePredicatesType.isVoicemailSpecified())
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
						((rulePredicatesType.isIsVoicemail()) ? 4194304 : 8388608));
			}
			return predicates;
		}

	/// <summary>
	/// Converts <see cref="RuleType"/> to <see cref="InboxRule"/>.
	/// </summary>
	/// <param name="ruleType">The <see cref="RuleType"/> instance.</param>
	/// <returns>The <see cref="InboxRule"/> instance.</returns>
		InboxRule convertRule(RuleType ruleType)
		{
			// A null rule throws rather than producing an empty InboxRule.
			if (ruleType == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			InboxRule rule = new InboxRule();
			// Actions, conditions and exceptions are converted only when present, so an absent
			// element leaves the matching InboxRule property at its default.
			if (ruleType.getActions() != null)
			{
				rule.setActions(convertActions(ruleType.getActions()));
			}
			if (ruleType.getConditions() != null)
			{
				rule.setConditions(convertPredicates(ruleType.getConditions()));
			}
			rule.setDisplayName(ruleType.getDisplayName());
			if (ruleType.getExceptions() != null)
			{
				rule.setExceptions(convertPredicates(ruleType.getExceptions()));
			}
			// The enabled flag is copied as is, while in-error and not-supported become true only
			// when the server both specified them and set them true.
			rule.setEnabled(ruleType.isIsEnabled());
			rule.setInError(ruleType.isInErrorSpecified() && ruleType.isIsInError());
			rule.setNotSupported(ruleType.isNotSupportedSpecified() && ruleType.isIsNotSupported());
			// Priority and rule id are copied unchanged; the id is what deleteInboxRule later
			// needs to remove this rule.
			rule.setPriority(ruleType.getPriority());
			rule.setRuleId(ruleType.getRuleId());
			return rule;
		}

    /**
     Returns a list of inbox rules from the server.
	 
     @param mailbox The secondary mailbox owner's SMTP, or <see langword="null"/> to operate on the principal's 
     mailbox.
     @return An array of <see cref="InboxRule"/>.
     @throws ExchangeException The server does not support the operation.
     @throws ExchangeException An error occured at the server.
    */
	@Override
	public InboxRule[] getInboxRules(String mailbox)
	{
		// Rejects 14.0-style versions the same way as the other rule operations; a null version
		// info skips the check.
		if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion() < 1)
		{
			throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[]{getVersionInfo()}));
		}
		GetInboxRulesRequestType request = new GetInboxRulesRequestType();
		// A null or empty mailbox reads the principal's own rules; otherwise the secondary
		// mailbox's address is sent.
		if (!StringUtil.isNullOrEmpty(mailbox))
		{
			request.setMailboxSmtpAddress(mailbox);
		}
		GetInboxRulesResponseType response = getBinding().getInboxRules(request);
		// Here the response class is on the response object itself rather than in a message list,
		// so it is checked directly.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), 
					new Object[]{EnumConverter.getName(response.getResponseCode()), response.getMessageText()}));
		}
		// A missing rule list yields an empty array rather than null, so callers can always
		// iterate the result.
		if (response.getInboxRules() == null)
		{
			return new InboxRule[0];
		}
		else
		{
			// The rules keep the server's order, converted one by one through convertRule.
			InboxRule[] rules = new InboxRule[response.getInboxRules().size()];
			for (int i = 0; i < rules.length; i++)
			{
				rules[i] = convertRule(response.getInboxRules().get(i));
			}
			return rules;
		}
	}
	
	/**
	 * Copies only the bounds the server marked as specified; an unspecified bound keeps the
	 * SizeRange default. Null input throws.
	 */
	SizeRange fromSizeRange(RulePredicateSizeRangeType value) {
		if (value == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		SizeRange result = new SizeRange();
		if (value.getMaximumSizeSpecified()) {
			result.setMaximumSize(value.getMaximumSize());
		}
		if (value.getMinimumSizeSpecified()) {
			result.setMinimumSize(value.getMinimumSize());
		}
		return result;
	}
	/**
	 * Each specified end of the range is converted from the XML date form with DateConverter; an
	 * unspecified end keeps the DateRange default.
	 */
	DateRange fromDateRange(RulePredicateDateRangeType value) {
		if (value == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		DateRange result = new DateRange();
		if (value.getStartDateTimeSpecified()) {
			result.setRangeStart(DateConverter.toDateTime(value.getStartDateTime()));
		}
		if (value.getEndDateTimeSpecified()) {
			result.setRangeEnd(DateConverter.toDateTime(value.getEndDateTime()));
		}
		return result;
	}
	/**
	 * Turns wire rule actions into RuleActions. Booleans become true only when they are both
	 * specified and true.
	 */
	RuleActions toRuleActions(RuleActionsType value) {
		if (value == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		RuleActions result = new RuleActions();
		if (value.getAssignCategories() != null) {
			result.getAssignCategories().addRange(value.getAssignCategoriesA());
		}
		// If both a folder id and a distinguished folder id are present, the distinguished one
		// wins because it is written second. The folder id is stored as the URI from toFolderUri,
		// while the distinguished id is stored by its enum value string.
		if (value.getCopyToFolder() != null) {
			if (value.getCopyToFolder().getFolderId() != null) {
				result.setCopyToFolder(toFolderUri(value.getCopyToFolder().getFolderId()));
			}
			if (value.getCopyToFolder().getDistinguishedFolderId() != null) {
				result.setCopyToFolder(value.getCopyToFolder().getDistinguishedFolderId().getId().value());
			}
		}
		result.setDelete(value.getDeleteSpecified() && value.isDelete());
		if (value.getForwardAsAttachmentToRecipients() != null) {
			// Each recipient list is copied address by address into a MailAddress with its email
			// address and display name. An absent list leaves the RuleActions list as created.
			for (EmailAddressType recipient : value.getForwardAsAttachmentToRecipients().getAddress()) {
				result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		if (value.getForwardToRecipients() != null) {
			for (EmailAddressType recipient : value.getForwardToRecipients().getAddress()) {
				result.getForwardToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		if (value.getRedirectToRecipients() != null) {
			for (EmailAddressType recipient : value.getRedirectToRecipients().getAddress()) {
				result.getRedirectToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		if (value.getSendSMSAlertToRecipients() != null) {
			for (EmailAddressType recipient : value.getSendSMSAlertToRecipients().getAddress()) {
				result.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName(), true));
			}
		}
		result.setMarkAsRead(value.getMarkAsReadSpecified() && value.isMarkAsRead());
		// An absent importance mark is stored as -1, the same unset marker used for predicates.
		result.setMarkImportance(value.getMarkImportance() != null ? importanceToInt(value.getMarkImportance()) : -1);
		if (value.getMoveToFolder() != null) {
			if (value.getMoveToFolder().getFolderId() != null) {
				result.setMoveToFolder(toFolderUri(value.getMoveToFolder().getFolderId()));
			}
			if (value.getMoveToFolder().getDistinguishedFolderId() != null) {
				result.setMoveToFolder(value.getMoveToFolder().getDistinguishedFolderId().getId().value());
			}
		}
		result.setPermanentDelete(value.getPermanentDeleteSpecified() && value.isPermanentDelete());
		if (value.getServerReplyWithMessage() != null) {
			// Only the id of the reply message is kept, not the message itself.
			result.setServerReplyWithMessage(value.getServerReplyWithMessage().getId());
		}
		result.setStopProcessingRules(value.getStopProcessingRulesSpecified() && value.isStopProcessingRules());
		return result;
	}
	@Override
	public void createInboxRule(InboxRule rule, String mailboxAddress) 	{
		// A null rule is rejected before the version check or any request is built.
		if (rule == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
        // Same 14.1 version gate as the other rule operations, with a null version info skipping
        // the check.
        if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersionSpecified()) && (getServerVersionInfo().getMajorVersion() <= 14) 
        	&& (getServerVersionInfo().getMinorVersionSpecified()) && (getServerVersionInfo().getMinorVersion() < 1))
        {
            throw new ExchangeException(StringUtil.format(
            	"This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
            		new Object[]{getVersionInfo()}));
        }
        // Builds a single create operation, sends it through getService(), and throws with the
        // text from formatRuleErrors when that text is non-empty.
        String errorText = formatRuleErrors(getService().updateInboxRules(buildCreateRuleRequest(mailboxAddress, rule)));
        if (!StringUtil.isNullOrEmpty(errorText)) {
        	throw new ExchangeException(errorText);
        }
	}
	/**
	 * The address argument becomes the mailbox SMTP address when it is non-empty; otherwise the
	 * principal's mailbox is used. The request holds one create operation whose rule comes from
	 * toRuleType.
	 */
	UpdateInboxRulesRequestType buildCreateRuleRequest(String senderAddress, InboxRule rule) {
		UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
		request.setRemoveOutlookRuleBlob(true);
		if (!StringUtil.isNullOrEmpty(senderAddress)) {
			request.setMailboxSmtpAddress(senderAddress);
		}
		request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new CreateRuleOperationType());
		((CreateRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
		return request;
	}
	@Override
	public void updateInboxRule(InboxRule rule, String mailboxAddress) 	{
		// Mirrors createInboxRule, but the request carries a set operation that replaces an
		// existing rule.
		if (rule == null) { throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{})); }
		if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersionSpecified()) && (getServerVersionInfo().getMajorVersion() <= 14) && (getServerVersionInfo().getMinorVersionSpecified()) && (getServerVersionInfo().getMinorVersion() < 1))
        {
            throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }
        // Any non-empty error text from formatRuleErrors becomes an ExchangeException; empty text
        // means the update succeeded.
        String errorText = formatRuleErrors(getService().updateInboxRules(buildSetRuleRequest(mailboxAddress, rule)));
        if (!StringUtil.isNullOrEmpty(errorText)) {
        	throw new ExchangeException(errorText);
        }
	}
	/**
	 * Built the same way as buildCreateRuleRequest, but with one SetRuleOperationType carrying the
	 * converted rule.
	 */
	UpdateInboxRulesRequestType buildSetRuleRequest(String senderAddress, InboxRule rule) {
		UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
		request.setRemoveOutlookRuleBlob(true);
		if (!StringUtil.isNullOrEmpty(senderAddress)) {
			request.setMailboxSmtpAddress(senderAddress);
		}
		request.setOperations(new RuleOperationType[1]);
		request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
		return request;
	}
	/**
	 * Actions, conditions and exceptions are written only when the InboxRule has them, so absent
	 * parts stay absent on the wire.
	 */
	RuleType toRuleType(InboxRule rule) {
		RuleType result = new RuleType();
		if (rule.getActions() != null) {
			result.setActions(toRuleActionsType(rule.getActions()));
		}
		if (rule.getConditions() != null) {
			result.setConditions(toRulePredicatesType(rule.getConditions()));
		}
		// An empty display name is left unset rather than sent as an empty string.
		if (!StringUtil.isNullOrEmpty(rule.getDisplayName())) {
			result.setDisplayName(rule.getDisplayName());
		}
		if (rule.getExceptions() != null) {
			result.setExceptions(toRulePredicatesType(rule.getExceptions()));
		}
		// Enabled, priority and rule id are always written, whatever their values.
		result.setIsEnabled(rule.isEnabled());
		result.setPriority(rule.getPriority());
		result.setRuleId(rule.getRuleId());
		return result;
	}
	/**
	 * The inverse of convertPredicates. Null or empty lists are skipped entirely, so an empty list
	 * and a missing list produce the same request.
	 */
	RulePredicatesType toRulePredicatesType(RulePredicates predicates) {
		RulePredicatesType result = new RulePredicatesType();
		if (predicates.getCategories() != null && predicates.getCategories().size() > 0) {
			result.setCategories(new ArrayOfStringsType());
			for (String item : predicates.getCategories()) {
				result.getCategories().getString().add(item);
			}
		}
		if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0) {
			result.setContainsBodyStrings(new ArrayOfStringsType());
			for (String item : predicates.containsBodyStrings()) {
				result.getContainsBodyStrings().getString().add(item);
			}
		}
		if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0) {
			result.setContainsHeaderStrings(new ArrayOfStringsType());
			for (String item : predicates.containsHeaderStrings()) {
				result.getContainsHeaderStrings().getString().add(item);
			}
		}
		if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0) {
			result.setContainsRecipientStrings(new ArrayOfStringsType());
			for (String item : predicates.containsRecipientStrings()) {
				result.getContainsRecipientStrings().getString().add(item);
			}
		}
		if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0) {
			result.setContainsSenderStrings(new ArrayOfStringsType());
			for (String item : predicates.containsSenderStrings()) {
				result.getContainsSenderStrings().getString().add(item);
			}
		}
		if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0) {
			result.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
			for (String item : predicates.containsSubjectOrBodyStrings()) {
				result.getContainsSubjectOrBodyStrings().getString().add(item);
			}
		}
		if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0) {
			result.setContainsSubjectStrings(new ArrayOfStringsType());
			for (String item : predicates.containsSubjectStrings()) {
				result.getContainsSubjectStrings().getString().add(item);
			}
		}
		// A flag-for-action is written only when it is not -1 and is a defined FlaggedForAction
		// value; an undefined number is dropped silently instead of reaching the throwing switch.
		if (predicates.getFlaggedForAction() != -1 && Enum.isDefined(TypeCaster.typeOf(FlaggedForAction.class), TypeCaster.box(predicates.getFlaggedForAction()))) {
			result.setFlaggedForAction(toFlaggedForActionType(predicates.getFlaggedForAction()));
		}
		if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0) {
			result.setFromAddresses(new ArrayOfEmailAddressesType());
			for (int i = 0; i < predicates.getFromAddresses().size(); i++) {
				MailAddress address = predicates.getFromAddresses().get_Item(i);
				// Each address is converted by toEmailAddressType, keeping the order of the source
				// collection.
				result.getFromAddresses().getAddress().add(toEmailAddressType(address));
			}
		}
		if (predicates.getFromConnectedAccounts() != null && predicates.getFromConnectedAccounts().size() > 0) {
			result.setFromConnectedAccounts(new ArrayOfStringsType());
			for (String item : predicates.getFromConnectedAccounts()) {
				result.getFromConnectedAccounts().getString().add(item);
			}
		}
		// Importance goes through the same guard: -1 or an undefined ImportanceChoices value
		// leaves the element unset.
		if (predicates.getImportance() != -1 && Enum.isDefined(TypeCaster.typeOf(ImportanceChoices.class), TypeCaster.box(predicates.getImportance()))) {
			result.setImportance(toImportanceChoicesType(predicates.getImportance()));
		}
		// Each predicate uses two bits: the lower one means true, the higher one means false.
		if ((predicates.getRulePredicateFlags() & 0x30000) > 0) {
			// Using the earlier 65664 example: 65664 & 0x30000 is 65536, so the element is
			// written, and 65664 & 0x10000 is nonzero, so it is true. For encrypted, 65664 & 0xc0
			// is 128, so it is written, and 128 & 0x40 is 0, so it is false.
			result.setHasAttachments((predicates.getRulePredicateFlags() & 0x10000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x3) > 0) {
			result.setIsApprovalRequest((predicates.getRulePredicateFlags() & 0x1) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc) > 0) {
			result.setIsAutomaticForward((predicates.getRulePredicateFlags() & 0x4) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x30) > 0) {
			result.setIsAutomaticReply((predicates.getRulePredicateFlags() & 0x10) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc0) > 0) {
			result.setIsEncrypted((predicates.getRulePredicateFlags() & 0x40) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x300) > 0) {
			result.setIsMeetingRequest((predicates.getRulePredicateFlags() & 0x100) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc00) > 0) {
			result.setIsMeetingResponse((predicates.getRulePredicateFlags() & 0x400) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x3000) > 0) {
			// NDR reads 0x1000 (4096) as true, matching the value convertPredicates stores for NDR
			// true.
			result.setIsNDR((predicates.getRulePredicateFlags() & 0x1000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc000) > 0) {
			result.setIsPermissionControlled((predicates.getRulePredicateFlags() & 0x4000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc0000) > 0) {
			result.setIsReadReceipt((predicates.getRulePredicateFlags() & 0x40000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x300000) > 0) {
			result.setIsSigned((predicates.getRulePredicateFlags() & 0x100000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc00000) > 0) {
			result.setIsVoicemail((predicates.getRulePredicateFlags() & 0x400000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0xc000000) > 0) {
			result.setSentCcMe((predicates.getRulePredicateFlags() & 0x4000000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x30000000) > 0) {
			result.setSentOnlyToMe((predicates.getRulePredicateFlags() & 0x10000000) > 0);
		}
		if ((predicates.getRulePredicateFlags() & 0x3000000) > 0) {
			// SentToMe and NotSentToMe share one bit pair: the lower bit sends SentToMe true, and
			// the higher bit alone sends NotSentToMe true. When neither bit is set, neither
			// element is written.
			if ((predicates.getRulePredicateFlags() & 0x1000000) > 0) {
				result.setSentToMe(true);
			} else {
				result.setNotSentToMe(true);
			}
		}
		// SentToOrCcMe has no false bit, so it is either sent as true or left out.
		if ((predicates.getRulePredicateFlags() & 0x40000000) > 0) {
			result.setSentToOrCcMe(true);
		}
		if (predicates.getItemClasses() != null && predicates.getItemClasses().size() > 0) {
			result.setItemClasses(new ArrayOfStringsType());
			for (String item : predicates.getItemClasses()) {
				result.getItemClasses().getString().add(item);
			}
		}
		if (predicates.getMessageClassifications() != null && predicates.getMessageClassifications().size() > 0) {
			result.setMessageClassifications(new ArrayOfStringsType());
			for (String item : predicates.getMessageClassifications()) {
				result.getMessageClassifications().getString().add(item);
			}
		}
		// Sensitivity is written only when it is not -1 and is a defined SensitivityChoices value.
		if (predicates.getSensitivity() != -1 && Enum.isDefined(TypeCaster.typeOf(SensitivityChoices.class), TypeCaster.box(predicates.getSensitivity()))) {
			result.setSensitivity(toSensitivityChoicesType(predicates.getSensitivity()));
		}
		if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0) {
			result.setSentToAddresses(new ArrayOfEmailAddressesType());
			for (int i = 0; i < predicates.getSentToAddresses().size(); i++) {
				MailAddress address = predicates.getSentToAddresses().get_Item(i);
				result.getSentToAddresses().getAddress().add(toEmailAddressType(address));
			}
		}
		// Ranges are converted only when present; toDateRange and toSizeRange then drop any end
		// that is at its unset value.
		if (predicates.getWithinDateRange() != null) {
			result.setWithinDateRange(toDateRange(predicates.getWithinDateRange()));
		}
		if (predicates.getWithinSizeRange() != null) {
			result.setWithinSizeRange(toSizeRange(predicates.getWithinSizeRange()));
		}
		return result;
	}
	FlaggedForActionType toFlaggedForActionType(int flaggedForAction) {
		// The inverse of flaggedForActionToInt; 4 is FYI and 5 is FORWARD, matching that table.
		switch (flaggedForAction) {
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
		// Numbers outside 0 to 10 fall through the switch and throw IllegalArgumentException.
		throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));

	}
	/**
	 * 0 is LOW, 1 is NORMAL and 2 is HIGH; any other number throws.
	 */
	ImportanceChoicesType toImportanceChoicesType(int importance) {
		switch (importance) {
		case 0:
			return ImportanceChoicesType.LOW;
		case 1:
			return ImportanceChoicesType.NORMAL;
		case 2:
			return ImportanceChoicesType.HIGH;
		default:
			throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));

		}
	}
	/**
	 * 0 is NORMAL, 1 is PERSONAL, 2 is PRIVATE and 3 is CONFIDENTIAL; any other number throws.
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
			default:
				throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));

		}
	}
	/**
	 * Zero or negative sizes count as unset and are not written. For example, a minimum of 0 and a
	 * maximum of 1024 sends only the maximum.
	 */
	RulePredicateSizeRangeType toSizeRange(SizeRange rangeValue) {
		RulePredicateSizeRangeType sizeRangeType = new RulePredicateSizeRangeType();
		if (rangeValue.getMaximumSize() > 0) {
			sizeRangeType.setMaximumSize(rangeValue.getMaximumSize());
		}
		if (rangeValue.getMinimumSize() > 0) {
			sizeRangeType.setMinimumSize(rangeValue.getMinimumSize());
		}
		return sizeRangeType;
	}
	RulePredicateDateRangeType toDateRange(DateRange rangeValue) {
		RulePredicateDateRangeType dateRangeType = new RulePredicateDateRangeType();
		// DateTime.MinValue marks an open end of the range and is not written. Set ends are cloned
		// before conversion to the XML date form.
		if (DateTime.op_Inequality(rangeValue.getRangeStart(), DateTime.MinValue)) {
			dateRangeType.setStartDateTime(DateConverter.toXmlDateTime(rangeValue.getRangeStart().Clone()));
		}
		if (DateTime.op_Inequality(rangeValue.getRangeEnd(), DateTime.MinValue)) {
			dateRangeType.setEndDateTime(DateConverter.toXmlDateTime(rangeValue.getRangeEnd().Clone()));
		}
		return dateRangeType;
	}
}
