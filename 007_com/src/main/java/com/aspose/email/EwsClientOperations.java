/*
 * Implements the Exchange Web Services operations of the client on top of EwsClient. These cover
 * inbox rules, mail tips, user configurations, message tracking, conversation actions, item upload
 * and export, Unified Messaging calls, server time zones, distribution lists and contact
 * attachments. Most public methods follow one path: validate the arguments, reject servers
 * reporting major version at most 14 with minor version 0 where the operation needs 14.1, build a
 * request from the library's model types, send it through an inherited service accessor, throw
 * ExchangeException when the response class is not success, and convert the schema types back.
 * Package-private helpers do the two-way conversions, with -1, DateTime.MinValue, zero or null
 * meaning "not set". The time zone methods share the lock and cached time zone fields, and
 * distribution list updates depend on the change key kept on the ExchangeDistributionList.
 */
package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.core.ByteHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import java.util.Iterator;
import com.aspose.email.internal.primitives.BooleanConverter;
import com.aspose.email.internal.primitives.ByteConverter;
import com.aspose.email.internal.primitives.IntConverter;
import com.aspose.email.internal.primitives.LongConverter;
import com.aspose.email.internal.primitives.UIntConverter;
import com.aspose.email.internal.primitives.ULongConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.internal.lang.StringExtension;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;

/**
 * Adds the operation implementations to EwsClient and exposes them through IEWSClient. Requests go
 * out through the inherited accessors getService, getBinding, getServiceBinding and
 * getServiceInvoker. The version checks read the inherited server version, and the time zone
 * methods use the lock, timezoneId and timeZoneDefinition fields.
 */
class EwsClientOperations extends EwsClient implements IEWSClient
{


	/** 
	 Initializes a new instance of the [see cref="EwsClientOperations"] class.
	
	 @param serviceUrl URL of the Exchange Web Services.
	 @param credentials Authentication credentials.
	 @param proxy A proxy to be used for HTTP-requests.
	*/
	public EwsClientOperations(String serviceUrl, ICredentials credentials, WebProxy proxy, boolean secureConnectionOnly, String userAgent, ServerVersionInfo serverVersionInfo, CookieJar cookieJar) {
		// Every setting is handed unchanged to the EwsClient constructor; nothing is validated or
		// stored here.
		super(serviceUrl, credentials, proxy, secureConnectionOnly, userAgent, serverVersionInfo, cookieJar);
	}

	/** 
	 Deletes existing attachments.
	
	 @param excessAttachments Identificators of the attachments to delete.
	*/
	@Override
	protected void deleteAttachments(Iterable excessAttachments)
	{
		// Collects every id from excessAttachments into one DeleteAttachment request, so any
		// number of attachments costs a single server round trip.
		DeleteAttachmentType request = new DeleteAttachmentType();
		request.setAttachmentIds (new NonEmptyArrayOfRequestAttachmentIdsType());

		// The cast is unchecked, so every element must really be a RequestAttachmentIdType; any
		// other element type fails with ClassCastException when it is read here.
		for (RequestAttachmentIdType i : (Iterable<RequestAttachmentIdType>) excessAttachments)
		{
		   request.getAttachmentIds().getAttachmentId().add(i);
		}

		// An empty iterable sends nothing and returns silently. Callers can therefore pass the
		// result of a comparison that found nothing to remove.
		if (request.getAttachmentIds() == null || request.getAttachmentIds().getAttachmentId().size() == 0)
		{
		   return;
		}

		DeleteAttachmentResponseType response = getService().deleteAttachment(request);

		// Success is judged from the first response message. Its response code, formatted by
		// ResponseCodeFormatter, and its message text are placed into the exception message.
		if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
		   throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/** 
	 Creates new attachments and modifies contact picture.
	
	 @param contactId Identificator of the contact Attachments refer to.
	 @param contact Contact to be modified.
	*/
	@Override
	protected void createAttachments(ItemIdType contactId, Contact contact)
	{
		// Nothing is sent unless there is a photo with at least one byte of data or at least one
		// attachment. The photo condition is tested again below because either source may be
		// present without the other.
		if ((contact.getPhoto() != null) && (contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0) || (contact.getAttachments() != null) && (contact.getAttachments().size() > 0))
		{
			// The list holds the photo first, when there is one, followed by the ordinary
			// attachments in collection order.
			List attachments = new List();

			if ((contact.getPhoto() != null) && (contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0))
			{
				// The photo's file name starts from a decoded base name and gets an extension
				// picked by the photo image format code. A code outside 0 to 4 falls through the
				// switch and keeps the bare base name.
				String filename = EncodedStrings.decode(new byte[]{});

				// file extension depends on the photo image format
				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 1:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 2:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 3:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
					case 4:
						filename = StringHelper.concat(filename, EncodedStrings.decode(new byte[]{}));
						break;
				}

				FileAttachmentType contactPhoto = new FileAttachmentType();
				// Marking the file as the contact photo lets the server treat it as the contact's
				// picture rather than as an ordinary file attachment.
				contactPhoto.setIsContactPhoto(true);
				contactPhoto.setContent (contact.getPhoto().getData());
				// The media type is derived from the same image format code that chose the
				// extension, so the name and the content type describe the same format.
				contactPhoto.setContentType (MapiContactPhoto.toMediaType(contact.getPhoto().getPhotoImageFormat()));
				contactPhoto.setName (filename);
				attachments.addItem(contactPhoto);
			}

			if ((contact.getAttachments() != null) && (contact.getAttachments().size() > 0))
			{
				for (Attachment attachment : (Iterable<Attachment>) contact.getAttachments())
				{
					FileAttachmentType fileAttachment = new FileAttachmentType();
					// The attachment stream must be a MemoryStream, or this cast throws. toArray
					// sends the whole buffer as the attachment content, whatever the stream's
					// current position.
					fileAttachment.setContent ( ((MemoryStream) attachment.getStream()).toArray());
					fileAttachment.setName (attachment.getName());
					fileAttachment.setContentType (attachment.getContentType().getMediaType());
					attachments.addItem(fileAttachment);
				}
			}

			// All collected attachments, photo included, go in one CreateAttachment request whose
			// parent is the contact item given by contactId.
			AttachmentType[] items = new AttachmentType[attachments.size()];
			attachments.copyTo(items);
			CreateAttachmentType request = new CreateAttachmentType();
			request.setAttachments (items);
			request.setParentItemId (contactId);
			CreateAttachmentResponseType response = getService().createAttachment(request);

			// Only the first response message is examined. Its code and text are formatted into
			// the ExchangeException in the same way as in deleteAttachments.
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
	}

	/** 
	 Deletes all items from a folder.
	
	 @param folderId Identificator of the folder.
	 @param flags Delete flags.
	*/
	@Override
	public void emptyFolder(String folderId, int flags)
	{
		// A null or empty folder id is rejected before the version check and before any request is
		// built.
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		// Rejects servers that report both a major version of at most 14 and a minor version of 0.
		// For example 14.0 and 12.0 are refused, 14.1 and 15.0 pass, and the check is skipped when
		// either part is not specified.
		if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {this.getVersionInfo()}));
		}

		EmptyFolderType request = new EmptyFolderType();
		request.setFolderIds(new BaseFolderIdType[1]);
		// The single folder id comes from toFolderId, which turns the caller's string into the
		// schema folder id type.
		request.getFolderIds().add(toFolderId(folderId));

		// Bit 1 of flags also deletes subfolders. For flags = 1 or 3 DeleteSubFolders is set, and
		// for flags = 0 or 2 subfolders are kept.
		if ((flags & 1) > 0)
		{
			request.setDeleteSubFolders(true);
		}

		// Bit 2 of flags selects hard delete, otherwise items move to Deleted Items. For flags = 2
		// items are purged, and for flags = 1 they are moved.
		request.setDeleteType((flags & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		EmptyFolderResponseType response = getService().emptyFolder(request);

		// A response without any messages is taken as success. Otherwise the first message decides
		// whether an ExchangeException is thrown.
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
		{
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
	}

	/**
	 * Deletes one inbox rule by id through UpdateInboxRules, optionally in another mailbox. Rule
	 * operation errors returned by the server are turned into a single ExchangeException.
	 */
	@Override
	public void deleteInboxRule(String ruleId, String mailboxSmtpAddress)
	{
		// The rule id is the only required value; the mailbox address may be null or empty.
		if (StringHelper.isNullOrEmpty(ruleId))
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Same version gate as emptyFolder, plus a null test, so a client without server version
		// information sends the request anyway.
		if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {this.getVersionInfo()}));
		}

		UpdateInboxRulesRequestType modifyRule = new UpdateInboxRulesRequestType();
		// RemoveOutlookRuleBlob is set on every UpdateInboxRules request built in this class:
		// delete, create and set.
		modifyRule.setRemoveOutlookRuleBlob(true);

		// Without an address the request goes to the mailbox of the connected account.
		if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress))
		{
			modifyRule.setMailboxSmtpAddress(mailboxSmtpAddress);
		}

		// The operations list holds exactly one DeleteRuleOperationType. The id is set on it
		// afterwards by reading it back at index 0, so the add must come before that line.
		modifyRule.setOperations(new RuleOperationType[1]);
		modifyRule.getOperations().add(new DeleteRuleOperationType());
		((DeleteRuleOperationType) modifyRule.getOperations().get(0)).setRuleId(ruleId);
		// formatRuleOperationErrors returns null when the response lists no rule operation errors,
		// so both null and an empty string mean success.
		String errorsMessage = formatRuleOperationErrors(getService().updateInboxRules(modifyRule));

		if (!StringHelper.isNullOrEmpty(errorsMessage))
		{
			throw new ExchangeException(errorsMessage);
		}
	}

	/**
	 * Reads every inbox rule of the connected or given mailbox and converts each RuleType with
	 * convertRule, keeping the server's order.
	 */
	@Override
	public InboxRule[] getInboxRules(String mailboxSmtpAddress)
	{
		// The version gate runs before any request, so unsupported servers fail without network
		// traffic.
		if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() <= 0)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {this.getVersionInfo()}));
		}

		GetInboxRulesRequestType getRules = new GetInboxRulesRequestType();

		// An empty address leaves MailboxSmtpAddress out, so the connected account's own rules are
		// read.
		if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress))
		{
			getRules.setMailboxSmtpAddress(mailboxSmtpAddress);
		}

		GetInboxRulesResponseType response = getService().getInboxRules(getRules);

		// For GetInboxRules the response object itself carries the class, code and text instead of
		// a list of response messages.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText()}));
		}

		// A response without an InboxRules element yields an empty array, never null.
		if (response.getInboxRules() == null)
		{
			return new InboxRule[0];
		}

		InboxRule[] inboxRules = new InboxRule[response.getInboxRules().size()];

		for (int i = 0; i < inboxRules.length; i++)
		{
			// Each rule is converted by index. A null entry would make convertRule throw its
			// argument-null exception.
			inboxRules[i] = convertRule(response.getInboxRules().get(i));
		}

		return inboxRules;
	}

	/**
	 * Builds an InboxRule from a server RuleType. Actions, conditions and exceptions are converted
	 * only when present, so absent parts keep the InboxRule defaults.
	 */
	InboxRule convertRule(RuleType rule)
	{
		// A null rule is refused; getInboxRules relies on this to surface malformed responses.
		if (rule == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		InboxRule result = new InboxRule();

		if (rule.getActions() != null)
		{
			result.setActions(toRuleActions(rule.getActions()));
		}

		if (rule.getConditions() != null)
		{
			// Conditions and exceptions share convertRulePredicates because both use the same
			// predicate schema type.
			result.setConditions(convertRulePredicates(rule.getConditions()));
		}

		result.setDisplayName(rule.getDisplayName());

		if (rule.getExceptions() != null)
		{
			result.setExceptions(convertRulePredicates(rule.getExceptions()));
		}

		// The enabled flag is copied directly, while the next two flags read as false unless the
		// server sent them.
		result.setEnabled(rule.isIsEnabled());
		// InError becomes true only when the element was sent and is true. An absent element and
		// an explicit false both give false.
		result.setInError(rule.isInErrorSpecified() && rule.isIsInError());
		result.setNotSupported(rule.isNotSupportedSpecified() && rule.isIsNotSupported());
		// Priority and rule id are copied unchanged, so toRuleType can send the same rule id back
		// for an update.
		result.setPriority(rule.getPriority());
		result.setRuleId(rule.getRuleId());
		return result;
	}

	/**
	 * Converts RulePredicatesType to RulePredicates. String lists are appended, enum choices
	 * become codes with -1 for absent, and address lists become MailAddress entries. Each boolean
	 * condition is folded into the rulePredicateFlags bit mask that toRulePredicatesType decodes
	 * again.
	 */
	RulePredicates convertRulePredicates(RulePredicatesType predicates)
	{
		if (predicates == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		RulePredicates result = new RulePredicates();

		// Each list is appended only when its element exists. The A-suffixed getters supply the
		// values given to addRange.
		if (predicates.getCategories() != null)
		{
			result.getCategories().addRange(predicates.getCategoriesA());
		}

		if (predicates.getContainsBodyStrings() != null)
		{
			result.containsBodyStrings().addRange(predicates.getContainsBodyStringsA());
		}

		if (predicates.getContainsHeaderStrings() != null)
		{
			result.containsHeaderStrings().addRange(predicates.getContainsHeaderStringsA());
		}

		if (predicates.getContainsRecipientStrings() != null)
		{
			result.containsRecipientStrings().addRange(predicates.getContainsRecipientStringsA());
		}

		if (predicates.getContainsSenderStrings() != null)
		{
			result.containsSenderStrings().addRange(predicates.getContainsSenderStringsA());
		}

		if (predicates.getContainsSubjectOrBodyStrings() != null)
		{
			result.containsSubjectOrBodyStrings().addRange(predicates.getContainsSubjectOrBodyStringsA());
		}

		if (predicates.getContainsSubjectStrings() != null)
		{
			result.containsSubjectStrings().addRange(predicates.getContainsSubjectStringsA());
		}

		if (predicates.getFromConnectedAccounts() != null)
		{
			result.getFromConnectedAccounts().addRange(predicates.getFromConnectedAccountsA());
		}

		if (predicates.getItemClasses() != null)
		{
			result.getItemClasses().addRange(predicates.getItemClassesA());
		}

		if (predicates.getMessageClassifications() != null)
		{
			result.getMessageClassifications().addRange(predicates.getMessageClassificationsA());
		}

		// An absent flag-for-action reads as -1, the same "not set" value toRulePredicatesType
		// tests before converting back.
		result.setFlaggedForAction(predicates.getFlaggedForAction() != null ? toFlaggedForActionValue(predicates.getFlaggedForAction()) : -1);

		if (predicates.getFromAddresses() != null)
		{
			// Each sender address keeps the display name the server sent next to the address
			// itself.
			for (EmailAddressType i : (java.util.List<EmailAddressType>) predicates.getFromAddresses().getAddress())
			{
				result.getFromAddresses().addMailAddress(new MailAddress(i.getEmailAddress(), i.getName(), true));
			}
		}

		if (predicates.getSentToAddresses() != null)
		{
			for (EmailAddressType i : (java.util.List<EmailAddressType>) predicates.getSentToAddresses().getAddress())
			{
				result.getSentToAddresses().addMailAddress(new MailAddress(i.getEmailAddress(), i.getName(), true));
			}
		}

		// Importance and sensitivity use -1 for absent, matching the guards in
		// toRulePredicatesType.
		result.setImportance(predicates.getImportance() != null ? toImportanceValue(predicates.getImportance()) : -1);
		result.setSensitivity(predicates.getSensitivity() != null ? toSensitivityValue(predicates.getSensitivity()) : -1);

		// Date and size ranges are converted only when present and otherwise stay at
		// RulePredicates' defaults.
		if (predicates.getWithinDateRange() != null)
		{
			result.setWithinDateRange(toDateRange(predicates.getWithinDateRange()));
		}

		if (predicates.getWithinSizeRange() != null)
		{
			result.setWithinSizeRange(toSizeRange(predicates.getWithinSizeRange()));
		}

		// Each specified boolean sets one bit of a pair, the lower bit for true and the higher for
		// false. For example, IsApprovalRequest = true adds 0x1 and false adds 0x2, while an
		// unspecified element adds neither bit.
		if (predicates.isApprovalRequestSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsApprovalRequest() ? 0x1 : 0x2));
		}

		if (predicates.isAutomaticForwardSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsAutomaticForward() ? 0x4 : 0x8));
		}

		if (predicates.isAutomaticReplySpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsAutomaticReply() ? 0x10 : 0x20));
		}

		if (predicates.isEncryptedSpecified())
		{
			// For example, IsEncrypted = false adds 0x80, so a rule with only that condition has
			// flags 0x80 and toRulePredicatesType sends IsEncrypted = false back.
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsEncrypted() ? 0x40 : 0x80));
		}

		if (predicates.hasAttachmentsSpecified())
		{
			// HasAttachments uses the pair 0x10000/0x20000, above the 0x4000/0x8000 pair of
			// IsPermissionControlled, so no two conditions share a bit.
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isHasAttachments() ? 0x10000 : 0x20000));
		}

		if (predicates.isMeetingRequestSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsMeetingRequest() ? 0x100 : 0x200));
		}

		if (predicates.isMeetingResponseSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsMeetingResponse() ? 0x400 : 0x800));
		}

		if (predicates.isNDRSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsNDR() ? 0x1000 : 0x2000));
		}

		// NotSentToMe is stored only when true. 33554432 is 0x2000000, the upper bit of the pair
		// whose lower bit 0x1000000 stands for SentToMe.
		if (predicates.getNotSentToMeSpecified() && predicates.isNotSentToMe())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | 33554432);
		}

		if (predicates.isPermissionControlledSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsPermissionControlled() ? 0x4000 : 0x8000));
		}

		if (predicates.isReadReceiptSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsReadReceipt() ? 0x40000 : 0x80000));
		}

		if (predicates.getSentCcMeSpecified())
		{
			// SentCcMe uses 0x4000000 for true and 0x8000000 for false.
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isSentCcMe() ? 0x4000000 : 0x8000000));
		}

		if (predicates.getSentOnlyToMeSpecified())
		{
			// SentOnlyToMe uses 0x10000000 for true and 0x20000000 for false.
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isSentOnlyToMe() ? 0x10000000 : 0x20000000));
		}

		if (predicates.getSentToMeSpecified() && predicates.isSentToMe())
		{
			// SentToMe is stored only when true, as 16777216 = 0x1000000. Because NotSentToMe uses
			// the neighbouring bit, toRulePredicatesType can tell the two apart.
			result.setRulePredicateFlags(result.getRulePredicateFlags() | 16777216);
		}

		if (predicates.getSentToOrCcMeSpecified() && predicates.isSentToOrCcMe())
		{
			// SentToOrCcMe is a single bit, 1073741824 = 0x40000000, set only when true; false and
			// absent look the same.
			result.setRulePredicateFlags(result.getRulePredicateFlags() | 1073741824);
		}

		if (predicates.isSignedSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsSigned() ? 0x100000 : 0x200000));
		}

		if (predicates.isVoicemailSpecified())
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() | (predicates.isIsVoicemail() ? 0x400000 : 0x800000));
		}

		return result;
	}


    /**
     * Maps a schema flag action to the numeric code kept in RulePredicates. The codes match
     * toFlaggedForActionType in both directions, for example FORWARD is 5 and FYI is 4, so a round
     * trip returns the same constant.
     */
    int toFlaggedForActionValue(FlaggedForActionType item) {
        switch (item) {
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
            // Any constant not listed throws. A null item throws NullPointerException at the
            // switch, as with any Java enum switch.
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * LOW, NORMAL and HIGH become 0, 1 and 2, the inverse of toImportanceChoicesType. The same
     * codes serve rule predicates, rule actions and conversation importance.
     */
    int toImportanceValue(ImportanceChoicesType item) {
        switch (item) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * NORMAL, PERSONAL, PRIVATE and CONFIDENTIAL become 0 to 3, the inverse of
     * toSensitivityChoicesType.
     */
    int toSensitivityValue(SensitivityChoicesType item) {
        switch (item) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Copies only the bounds the server marked as specified; the others keep SizeRange's defaults.
     */
    SizeRange toSizeRange(RulePredicateSizeRangeType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SizeRange res = new SizeRange();
        if (item.getMaximumSizeSpecified())
            res.setMaximumSize(item.getMaximumSize());

        if (item.getMinimumSizeSpecified())
            res.setMinimumSize(item.getMinimumSize());

        return res;
    }

    /**
     * Each end is converted with DateConverter only when specified; an unspecified end keeps
     * DateRange's default.
     */
    DateRange toDateRange(RulePredicateDateRangeType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DateRange res = new DateRange();
        if (item.getStartDateTimeSpecified())
            res.setStartDateTime(DateConverter.toDateTime(item.getStartDateTime()));

        if (item.getEndDateTimeSpecified())
            res.setEndDateTime(DateConverter.toDateTime(item.getEndDateTime()));

        return res;
    }

    /**
     * Copies server rule actions into RuleActions. Categories, folder targets, recipient lists and
     * the reply template are taken when present, and booleans are true only when specified and
     * set.
     */
    RuleActions toRuleActions(RuleActionsType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RuleActions ires = new RuleActions();
        if (item.getAssignCategories() != null) {
            ires.getAssignCategories().addRange(item.getAssignCategoriesA());
        }

        // When a target carries both a folder id and a distinguished folder id, the distinguished
        // one is assigned second and is the one kept.
        if (item.getCopyToFolder() != null) {
            if (item.getCopyToFolder().getFolderId() != null) {
                ires.setCopyToFolder(toFolderId(item.getCopyToFolder().getFolderId()));
            }

            if (item.getCopyToFolder().getDistinguishedFolderId() != null) {
                // A distinguished folder is kept as its schema name string from value(), not as an
                // id.
                ires.setCopyToFolder(item.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        // Delete, like the other boolean actions, is true only when the element was sent and set,
        // so absent and false give the same result.
        ires.setDelete(item.getDeleteSpecified() && item.isDelete());
        if (item.getForwardAsAttachmentToRecipients() != null) {
            // Each forwarding list turns every address element into a MailAddress with its display
            // name; an absent list leaves the target collection empty.
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getForwardAsAttachmentToRecipients().getAddress()) {
                ires.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        if (item.getForwardToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getForwardToRecipients().getAddress()) {
                ires.getForwardToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        if (item.getRedirectToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getRedirectToRecipients().getAddress()) {
                ires.getRedirectToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        if (item.getSendSMSAlertToRecipients() != null) {
            for (EmailAddressType addr : (java.util.List<EmailAddressType>) item.getSendSMSAlertToRecipients().getAddress()) {
                ires.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            }
        }

        ires.setMarkAsRead(item.getMarkAsReadSpecified() && item.isMarkAsRead());
        // An absent MarkImportance becomes -1, which toRuleActionsType skips on the way back.
        ires.setMarkImportance((item.getMarkImportance() != null) ? (toImportanceValue(item.getMarkImportance())) : -1);
        if (item.getMoveToFolder() != null) {
            if (item.getMoveToFolder().getFolderId() != null) {
                ires.setMoveToFolder(toFolderId(item.getMoveToFolder().getFolderId()));
            }

            if (item.getMoveToFolder().getDistinguishedFolderId() != null) {
                ires.setMoveToFolder(item.getMoveToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        ires.setPermanentDelete(item.getPermanentDeleteSpecified() && item.isPermanentDelete());
        if (item.getServerReplyWithMessage() != null) {
            // Only the id of the reply template item is kept; its change key is not copied.
            ires.setServerReplyWithMessage(item.getServerReplyWithMessage().getId());
        }

        ires.setStopProcessingRules(item.getStopProcessingRulesSpecified() && item.isStopProcessingRules());
        return ires;
    }

    /**
     * Creates a rule in the connected or given mailbox through getBinding. A non-empty error text
     * from getErrorMessage becomes an ExchangeException.
     */
    @Override
    public void createInboxRule(InboxRule inboxRule, String mailboxSmtpAddress) {
        if (inboxRule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Same version gate as the other rule methods, checked before the request is built.
        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion().intValue() <= 0)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String error;
        // Builds the request, sends it and extracts the error text in one expression. The
        // assignment keeps the text so it can be used as the exception message.
        if (!StringHelper.isNullOrEmpty(error = getErrorMessage(getBinding().updateInboxRules(buildCreateRuleRequest(mailboxSmtpAddress, inboxRule))))) {
            throw new ExchangeException(error);
        }
    }

    /**
     * Builds an UpdateInboxRules request with one CreateRuleOperation wrapping the converted rule.
     * The mailbox address is set only when non-empty.
     */
    UpdateInboxRulesRequestType buildCreateRuleRequest(String mailboxSmtpAddress, InboxRule inboxRule) {
        UpdateInboxRulesRequestType uirr;
        uirr = new UpdateInboxRulesRequestType();
        uirr.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress)) {
            uirr.setMailboxSmtpAddress(mailboxSmtpAddress);
        }

        uirr.setOperations(new RuleOperationType[1]);
        // The operation is added first and then read back at index 0 to attach the rule, the same
        // order deleteInboxRule uses.
        uirr.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType) uirr.getOperations().get(0)).setRule(toRuleType(inboxRule));
        return uirr;
    }

    /**
     * Replaces an existing rule with a SetRuleOperation. toRuleType copies the rule id from
     * inboxRule, and that id selects the rule to overwrite.
     */
    @Override
    public void updateInboxRule(InboxRule inboxRule, String mailboxSmtpAddress) {
        if (inboxRule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion().intValue() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion().intValue() <= 0)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String error;
        if (!StringHelper.isNullOrEmpty(error = getErrorMessage(getBinding().updateInboxRules(buildSetRuleRequest(mailboxSmtpAddress, inboxRule))))) {
            throw new ExchangeException(error);
        }
    }

    /**
     * Same shape as buildCreateRuleRequest but with a SetRuleOperation, so both paths share
     * toRuleType and the blob flag.
     */
    UpdateInboxRulesRequestType buildSetRuleRequest(String mailboxSmtpAddress, InboxRule inboxRule) {
        UpdateInboxRulesRequestType uirr;
        uirr = new UpdateInboxRulesRequestType();
        uirr.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress)) {
            uirr.setMailboxSmtpAddress(mailboxSmtpAddress);
        }

        uirr.setOperations(new RuleOperationType[1]);
        uirr.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType) uirr.getOperations().get(0)).setRule(toRuleType(inboxRule));
        return uirr;
    }

    /**
     * Converts InboxRule into RuleType for the create and set operations. Enabled flag, priority
     * and rule id are always copied, the display name only when non-empty.
     */
    RuleType toRuleType(InboxRule item) {
        RuleType res = new RuleType();
        if (item.getActions() != null) {
            res.setActions(toRuleActionsType(item.getActions()));
        }

        if (item.getConditions() != null) {
            // Conditions and exceptions both go through toRulePredicatesType, mirroring
            // convertRulePredicates.
            res.setConditions(toRulePredicatesType(item.getConditions()));
        }

        if (!StringHelper.isNullOrEmpty(item.getDisplayName())) {
            res.setDisplayName(item.getDisplayName());
        }

        if (item.getExceptions() != null) {
            res.setExceptions(toRulePredicatesType(item.getExceptions()));
        }

        res.setIsEnabled(item.isEnabled());
        res.setPriority(item.getPriority());
        res.setRuleId(item.getRuleId());
        return res;
    }

    /**
     * Reverse of convertRulePredicates. Empty lists are left out instead of being sent as empty
     * elements, -1 or undefined codes are skipped, and the bit pairs of rulePredicateFlags become
     * booleans again.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates item) {
        RulePredicatesType res = new RulePredicatesType();
        // A category list with two strings becomes an ArrayOfStringsType with two entries, while
        // an empty list leaves Categories null so the element is not sent.
        if (item.getCategories() != null && item.getCategories().size() > 0) {
            res.setCategories(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getCategories()) {
                res.getCategories().getString().add(str);
            }
        }

        if (item.containsBodyStrings() != null && item.containsBodyStrings().size() > 0) {
            res.setContainsBodyStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsBodyStrings()) {
                res.getContainsBodyStrings().getString().add(str);
            }
        }

        if (item.containsHeaderStrings() != null && item.containsHeaderStrings().size() > 0) {
            res.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsHeaderStrings()) {
                res.getContainsHeaderStrings().getString().add(str);
            }
        }

        if (item.containsRecipientStrings() != null && item.containsRecipientStrings().size() > 0) {
            res.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsRecipientStrings()) {
                res.getContainsRecipientStrings().getString().add(str);
            }
        }

        if (item.containsSenderStrings() != null && item.containsSenderStrings().size() > 0) {
            res.setContainsSenderStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsSenderStrings()) {
                res.getContainsSenderStrings().getString().add(str);
            }
        }

        if (item.containsSubjectOrBodyStrings() != null && item.containsSubjectOrBodyStrings().size() > 0) {
            res.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsSubjectOrBodyStrings()) {
                res.getContainsSubjectOrBodyStrings().getString().add(str);
            }
        }

        if (item.containsSubjectStrings() != null && item.containsSubjectStrings().size() > 0) {
            res.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.containsSubjectStrings()) {
                res.getContainsSubjectStrings().getString().add(str);
            }
        }

        // A code is sent only when it is not -1 and Enum.isDefined accepts it for
        // FlaggedForAction. A code such as 42 is omitted here instead of reaching the exception in
        // toFlaggedForActionType.
        if (item.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(FlaggedForAction.class), ResponseCodeFormatter.box(item.getFlaggedForAction()))) {
            res.setFlaggedForAction(toFlaggedForActionType(item.getFlaggedForAction()));
        }

        // From addresses must be MailAddress instances; toEmailAddressType converts each one in
        // collection order.
        if (item.getFromAddresses() != null && item.getFromAddresses().size() > 0) {
            res.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < item.getFromAddresses().size(); i++) {
                res.getFromAddresses().getAddress().add(toEmailAddressType((MailAddress) item.getFromAddresses().get_Item(i)));
            }
        }

        if (item.getFromConnectedAccounts() != null && item.getFromConnectedAccounts().size() > 0) {
            res.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getFromConnectedAccounts()) {
                res.getFromConnectedAccounts().getString().add(str);
            }

        }

        // Importance is filtered the same way: only -1 and codes that Enum.isDefined rejects for
        // ImportanceChoices are left out.
        if (item.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(ImportanceChoices.class), ResponseCodeFormatter.box(item.getImportance()))) {
            res.setImportance(toImportanceChoicesType(item.getImportance()));
        }

        // Each flag is a pair of bits: the lower one means "true", the upper one "false".
        if ((item.getRulePredicateFlags() & 0x00030000) > 0) {
            // For example, flags 0x20000 alone give HasAttachments = false, 0x10000 gives true,
            // and neither bit leaves HasAttachments unset. If both bits were set, the true bit
            // would win.
            res.setHasAttachments(((item.getRulePredicateFlags() & 0x00010000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000003) > 0) {
            // 0x3 masks the approval-request pair; 0x1 means true.
            res.setIsApprovalRequest(((item.getRulePredicateFlags() & 0x00000001) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x0000000C) > 0) {
            res.setIsAutomaticForward(((item.getRulePredicateFlags() & 0x00000004) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000030) > 0) {
            res.setIsAutomaticReply(((item.getRulePredicateFlags() & 0x00000010) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x000000C0) > 0) {
            res.setIsEncrypted(((item.getRulePredicateFlags() & 0x00000040) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000300) > 0) {
            res.setIsMeetingRequest(((item.getRulePredicateFlags() & 0x00000100) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00000C00) > 0) {
            res.setIsMeetingResponse(((item.getRulePredicateFlags() & 0x00000400) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00003000) > 0) {
            // 0x3000 masks the non-delivery report pair; 0x1000 means true.
            res.setIsNDR(((item.getRulePredicateFlags() & 0x00001000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x0000C000) > 0) {
            res.setIsPermissionControlled(((item.getRulePredicateFlags() & 0x00004000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x000C0000) > 0) {
            res.setIsReadReceipt(((item.getRulePredicateFlags() & 0x00040000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00300000) > 0) {
            res.setIsSigned(((item.getRulePredicateFlags() & 0x00100000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x00C00000) > 0) {
            res.setIsVoicemail(((item.getRulePredicateFlags() & 0x00400000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x0C000000) > 0) {
            res.setSentCcMe(((item.getRulePredicateFlags() & 0x04000000) > 0));
        }

        if ((item.getRulePredicateFlags() & 0x30000000) > 0) {
            res.setSentOnlyToMe(((item.getRulePredicateFlags() & 0x10000000) > 0));
        }

        // SentToMe and NotSentToMe share the pair 0x03000000. Bit 0x1000000 gives SentToMe = true,
        // otherwise bit 0x2000000 gives NotSentToMe = true, so neither is ever sent as false.
        if ((item.getRulePredicateFlags() & 0x03000000) > 0) {
            if ((item.getRulePredicateFlags() & 0x1000000) > 0) {
                res.setSentToMe(true);
            } else {
                res.setNotSentToMe(true);
            }
        }

        // SentToOrCcMe is the single bit 0x40000000 and is only ever sent as true.
        if ((item.getRulePredicateFlags() & 0x40000000) > 0) {
            res.setSentToOrCcMe(true);
        }

        if (item.getItemClasses() != null && item.getItemClasses().size() > 0) {
            res.setItemClasses(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getItemClasses()) {
                res.getItemClasses().getString().add(str);
            }
        }

        if (item.getMessageClassifications() != null && item.getMessageClassifications().size() > 0) {
            res.setMessageClassifications(new ArrayOfStringsType());
            for (String str : (Iterable<String>) item.getMessageClassifications()) {
                res.getMessageClassifications().getString().add(str);
            }
        }

        // Sensitivity follows the same -1 and isDefined filter as importance and flag-for-action.
        if (item.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(SensitivityChoices.class), ResponseCodeFormatter.box(item.getSensitivity()))) {
            res.setSensitivity(toSensitivityChoicesType(item.getSensitivity()));
        }

        if (item.getSentToAddresses() != null && item.getSentToAddresses().size() > 0) {
            res.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < item.getSentToAddresses().size(); i++) {
                res.getSentToAddresses().getAddress().add(toEmailAddressType((MailAddress) item.getSentToAddresses().get_Item(i)));
            }
        }

        // Ranges are converted by helpers that drop unset bounds, so a DateRange with no bounds
        // becomes an empty element.
        if (item.getWithinDateRange() != null) {
            res.setWithinDateRange(toRulePredicateDateRangeType(item.getWithinDateRange()));
        }

        if (item.getWithinSizeRange() != null) {
            res.setWithinSizeRange(toRulePredicateSizeRangeType(item.getWithinSizeRange()));
        }

        return res;
    }

    /**
     * Inverse of toFlaggedForActionValue. For example, 5 gives FORWARD and 4 gives FYI; callers
     * filter with Enum.isDefined first, so the default branch is a last guard.
     */
    FlaggedForActionType toFlaggedForActionType(int value) {
        switch (value) {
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
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * 0, 1 and 2 give LOW, NORMAL and HIGH; any other code throws.
     */
    ImportanceChoicesType toImportanceChoicesType(int value) {
        switch (value) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * 0 to 3 give NORMAL, PERSONAL, PRIVATE and CONFIDENTIAL; any other code throws.
     */
    SensitivityChoicesType toSensitivityChoicesType(int value) {
        switch (value) {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));

        }
    }

    /**
     * Zero or negative sizes count as unset and are omitted. A SizeRange with maximum 0 and
     * minimum 1024 sends only MinimumSize = 1024.
     */
    RulePredicateSizeRangeType toRulePredicateSizeRangeType(SizeRange item) {
        RulePredicateSizeRangeType res = new RulePredicateSizeRangeType();
        if (item.getMaximumSize() > 0) {
            res.setMaximumSize(item.getMaximumSize());
        }

        if (item.getMinimumSize() > 0) {
            res.setMinimumSize(item.getMinimumSize());
        }

        return res;
    }

    /**
     * DateTime.MinValue marks an unset end, so only real bounds are sent. Clone hands
     * DateConverter a copy of the value.
     */
    RulePredicateDateRangeType toRulePredicateDateRangeType(DateRange item) {
        RulePredicateDateRangeType res = new RulePredicateDateRangeType();
        if (DateTime.op_Inequality(item.getStartDateTime(), DateTime.MinValue)) {
            res.setStartDateTime(DateConverter.fromDateTime(item.getStartDateTime().Clone()));
        }

        if (DateTime.op_Inequality(item.getEndDateTime(), DateTime.MinValue)) {
            res.setEndDateTime(DateConverter.fromDateTime(item.getEndDateTime().Clone()));
        }

        return res;
    }

	/**
	 * Reverse of toRuleActions. Categories and recipient lists are sent only when non-empty,
	 * folder strings are resolved by toBaseFolderIdType, and the boolean actions are copied as
	 * they are.
	 */
	RuleActionsType toRuleActionsType(RuleActions actions) {
		RuleActionsType rat = new RuleActionsType();
		if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
			rat.setAssignCategories(new ArrayOfStringsType());

			// The raw iterator casts each category to String, so the collection must hold strings
			// only.
			for (Iterator it = ((Iterable<String>) actions.getAssignCategories()).iterator(); it.hasNext(); ) {
				String c;
				c = (String) it.next();

				rat.getAssignCategories().getString().add(c);
			}
		}

		// An empty or null folder string means no copy action, and CopyToFolder stays unset.
		if (!(StringHelper.isNullOrEmpty(actions.getCopyToFolder()))) {
			rat.setCopyToFolder(new TargetFolderIdType());
			BaseFolderIdType bfid;

			// The subtype returned by toBaseFolderIdType decides which slot of the target is
			// filled. Any other subtype leaves the new TargetFolderIdType empty.
			if ((((bfid = toBaseFolderIdType(actions.getCopyToFolder())) instanceof FolderIdType))) {
				rat.getCopyToFolder().setFolderId((FolderIdType) bfid);
			}

			if ((bfid instanceof DistinguishedFolderIdType)) {
				rat.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) bfid);
			}
		}

		// Delete is always sent, even when false, unlike the list actions.
		rat.setDelete(actions.getDelete());
		if (actions.getForwardAsAttachmentToRecipients() != null
				&& actions.getForwardAsAttachmentToRecipients().size() > 0) {
			rat.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());

			// Forward-as-attachment recipients must be MailAddress instances, converted by index
			// in collection order.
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
		// MarkImportance is skipped at -1 and when Enum.isDefined rejects the code for
		// ImportanceChoices, so toImportanceChoicesType never sees an out-of-range value.
		if (actions.getMarkImportance() != -1
				&& com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(ImportanceChoices.class), ResponseCodeFormatter.boxInt(actions.getMarkImportance()))) {
			rat.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
		}

		// Move targets resolve exactly like copy targets, including the empty target for an
		// unexpected subtype.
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

		// PermanentDelete, like Delete, is always sent with its current value.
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

		// The reply template is referenced by item id only; no change key is sent with it.
		if (!(StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage()))) {
			rat.setServerReplyWithMessage(new ItemIdType());
			rat.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
		}

		// StopProcessingRules is always sent, so a false value here is explicit in the request.
		rat.setStopProcessingRules(actions.getStopProcessingRules());
		return rat;
	}

	/**
	 * Builds a report from rule operation errors. Each failed operation adds a line with its
	 * index; when it has validation errors, the index is written again, then one line per
	 * validation error with field URI, optional value, code and optional message. Returns null
	 * when there are no errors.
	 */
	String formatRuleOperationErrors(UpdateInboxRulesResponseType response) {
		if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0) {
			ItemTarget sb = new ItemTarget();
			for (Iterator it = response.getRuleOperationErrors().getRuleOperationError().iterator(); it.hasNext(); ) {
				RuleOperationErrorType r;
				r = (RuleOperationErrorType) it.next();

				// The operation index tells the caller which operation in the request failed. Here
				// it is always 0, because each request carries one operation.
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

						// Field value and error message are appended only when non-empty, so
						// absent parts do not leave gaps.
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

						// Each validation error ends its own line, so several errors on one
						// operation read one per line.
						sb.appendLine();
					}

				}

			}

			return sb.toString();
		}
		// Null, not an empty string, signals "no errors"; callers test with isNullOrEmpty, which
		// accepts both.
		return null;
	}

	/**
	 * Requests mail tips for each recipient in options, sending as options.getSendingAs(), and
	 * converts each returned tip with convertMailTips in response order.
	 */
	@Override
	public MailTips[] getMailTips(GetMailTipsOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		GetMailTipsType gmtt = new GetMailTipsType();
		// The requested tip kind is an int turned into its MailTipsType enum name. One name is
		// added per call.
		gmtt.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));
		gmtt.setSendingAs(toEmailAddressType(options.getSendingAs()));
		gmtt.setRecipients(new ArrayOfRecipientsType());
		// Recipients must be MailAddress instances; each one becomes one mailbox entry of the
		// request.
		for (int i = 0; i < options.getRecipients().size(); i++) {
			gmtt.getRecipients().getMailbox().add(toEmailAddressType((MailAddress) options.getRecipients().get_Item(i)));
		}
		GetMailTipsResponseMessageType response = getBinding().getMailTips(gmtt);
		// GetMailTips reports its class, code and text on the response itself; a failure stops
		// before any tip is converted.
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[] { ResponseCodeFormatter.boxEnum(response.getResponseCode()), response.getMessageText() }));
		}
		ArrayList mtips = new ArrayList();
		// A response without messages yields an empty array.
		if (response.getResponseMessages() != null) {
			for (Iterator it = response.getResponseMessages().getMailTipsResponseMessageType().iterator(); it
					.hasNext(); ) {
				MailTipsResponseMessageType mtrmt;
				mtrmt = (MailTipsResponseMessageType) it.next();

				// Each message's MailTips element must be present, since convertMailTips rejects
				// null.
				mtips.addItem(convertMailTips(mtrmt.getMailTips()));
			}

		}

		// castArray turns the untyped ArrayList into a MailTips array of the same length and
		// order.
		return (MailTips[]) ResponseCodeFormatter.castArray(mtips.toArray(ResponseCodeFormatter.typeOf(MailTips.class)), MailTips[].class);
	}

	/**
	 * Uses the names of the MailTipsType enum for int values; getMailTipsTypeValue below is the
	 * inverse, used for pending tips.
	 */
	String getMailTipsTypeName(int value) {
		return com.aspose.email.system.Enum.getName(MailTipsType.class, value);
	}

	long getMailTipsTypeValue(String name) {
		return com.aspose.email.system.Enum.getValue(MailTipsType.class, name);
	}

	/**
	 * Converts server mail tips. Each optional Boolean becomes a value plus a Specified flag, so
	 * an absent element reads as false with Specified false rather than as an explicit false.
	 */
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
		// Counts and the size limit are copied only when present, leaving MailTips' defaults
		// otherwise.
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
			// Only the first pending tip name is converted back to its MailTipsType value; any
			// further names are not read.
			tips.setPendingMailTips((int) getMailTipsTypeValue((String) mailTips.getPendingMailTips().get(0)));
		}
		if (mailTips.getRecipientAddress() != null) {
			// The recipient keeps its display name next to the address.
			tips.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress()
					.getName()));
		}

		if (mailTips.getTotalMemberCount() != null) {
			tips.setTotalMemberCount(mailTips.getTotalMemberCount().intValue());
		}

		return tips;
	}

	/**
	 * Converts the out-of-office tip. A missing reply body or duration stays null, and the reply
	 * body keeps only the message text with an empty second argument.
	 */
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
			// Start and end of the out-of-office window are converted with DateConverter.toDate
			// into one DateRange.
			duration = new DateRange(DateConverter.toDate(oofmt.getDuration().getStartTime()), DateConverter.toDate(oofmt
					.getDuration().getEndTime()));
		}

		return new OutOfOfficeMailTip(replyBody, duration);
	}

	/**
	 * Creates a user configuration object on the server. The request is built by
	 * toUserConfigurationType, and the first response message decides success.
	 */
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

	/**
	 * Wraps the shared conversion in a create request; toUpdateUserConfigurationType does the same
	 * for updates.
	 */
	CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
		CreateUserConfigurationType cuc = new CreateUserConfigurationType();

		cuc.setUserConfiguration(toUserConfigurationType(userConfiguration));

		return cuc;
	}

	/**
	 * Updates an existing user configuration from the same conversion as create; the first
	 * response message decides success.
	 */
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

	/**
	 * Shared by create and update. Binary and XML data are copied when present, the name comes
	 * from buildUserConfigurationNameType, the item id is set only when non-empty, and dictionary
	 * entries are converted pair by pair.
	 */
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

		// A null or empty dictionary leaves the Dictionary element out of the request.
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
			// If every entry was skipped, no Dictionary element is sent at all rather than an
			// empty one.
			if (entries.size() > 0) {
				uct.setDictionary(new UserConfigurationDictionaryType());
				uct.getDictionary().getDictionaryEntry().addAll(entries);
			}
		}

		return uct;
	}

	/**
	 * Converts a dictionary key or value to the typed string form the server stores. The first
	 * matching branch wins, and null is returned for types not handled so the caller drops that
	 * entry.
	 */
	static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object obj) {
		UserConfigurationDictionaryObjectType udot = new UserConfigurationDictionaryObjectType();
		if (ResponseCodeFormatter.isInstance(obj, DateTime.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
			// Dates are converted to universal time before formatting, so the stored text uses one
			// fixed offset; toDictionaryValue parses it back with DateTime.tryParse.
			udot.getValue().add(((DateTime) ResponseCodeFormatter.cast(obj, DateTime.class))
					.toUniversalTime()
					.toString(""));
		} else if (ResponseCodeFormatter.isInstance(obj, Boolean.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
			// Lower-casing keeps boolean text in the "true"/"false" form, which
			// BooleanConverter.tryParse reads back in toDictionaryValue.
			udot.getValue().add(StringHelper.toLower(obj.toString()));
		} else if (ResponseCodeFormatter.isInstance(obj, Byte.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
			udot.getValue().add(obj.toString());
		} else if (ResponseCodeFormatter.isInstance(obj, String.class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.STRING);
			// A string value is stored as it is, as one value element.
			udot.getValue().add((String) obj);
		} else if (ResponseCodeFormatter.isInstance(obj, Integer.class)
				|| ResponseCodeFormatter.isInstance(obj, Short.class)) {
			// Integer and Short values are both written as INTEGER_32 in decimal text; a Short
			// read back arrives as an int.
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
			// Each string of the array becomes its own value element, so an array of three strings
			// yields three entries and order is kept.
			for (String s : (String[]) obj) {
				udot.getValue().add(s);
			}
		} else if (ResponseCodeFormatter.isInstance(obj, byte[].class)) {
			udot.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
			if (obj != null) {
				// Each byte becomes its own value string through ByteHelper.format, so a
				// three-byte array yields three entries that the BYTE_ARRAY case parses one by
				// one.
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

        /**
         Gets a user configuration from server.
         
         @param userConfigurationName Name of the user configuration to get.
         @return User configuration.
        */
		@Override
		public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
		{
			// A null name is refused before any request is built.
			if (userConfigurationName == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			// buildGetUserConfigurationRequest names the configuration and one requested property.
			// The first response message must succeed and is then cast to
			// GetUserConfigurationResponseMessageType.
			GetUserConfigurationResponseType getUserConfigResponse = this.getServiceBinding().getUserConfiguration(buildGetUserConfigurationRequest(userConfigurationName));
			if (((ResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
			// The configuration from the first message is converted; a message without one makes
			// toUserConfiguration throw.
			return toUserConfiguration(((GetUserConfigurationResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getUserConfiguration());

		}

		/**
		 * Rebuilds a UserConfiguration. The name comes first because the constructor needs it;
		 * data and id are copied when present, and dictionary entries that toDictionaryValue
		 * cannot convert are dropped.
		 */
		UserConfiguration toUserConfiguration(UserConfigurationType userConfiguration)
		{
			if (userConfiguration == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			UserConfiguration ret = new UserConfiguration(toUserConfigurationName(userConfiguration.getUserConfigurationName()));
			if (userConfiguration.getBinaryData() != null)
			{
				ret.setBinaryData(userConfiguration.getBinaryData());
			}
			if (userConfiguration.getXmlData() != null)
			{
				ret.setXmlData(userConfiguration.getXmlData());
			}
			if (userConfiguration.getItemId() != null && !StringHelper.isNullOrEmpty(userConfiguration.getItemId().getId()))
			{
				ret.setId(userConfiguration.getItemId().getId());
			}
			if (userConfiguration.getDictionary() != null)
			{
				for (UserConfigurationDictionaryEntryType dictionaryEntry : (java.util.List<UserConfigurationDictionaryEntryType>)userConfiguration.getDictionary().getDictionaryEntry())
				{
					Object key;
					Object value;
					// the value is only converted when the key converted successfully
					if ((key = toDictionaryValue(dictionaryEntry.getDictionaryKey())) != null && (value = toDictionaryValue(dictionaryEntry.getDictionaryValue())) != null)
					{
						// Entries go into the internal dictionary in server order.
						ret.getDictionaryInternal().addItem(key, value);
					}
				}
			}
			return ret;

		}

		/**
		 * Parses the first value string according to the declared type and returns a boxed value,
		 * or null when there is no value or it does not parse. Byte arrays become an ArrayList of
		 * boxed bytes, and string arrays return the value list itself.
		 */
		Object toDictionaryValue(UserConfigurationDictionaryObjectType dictionaryItem)
		{
			switch (dictionaryItem.getType())
			{
				case BOOLEAN:
				{
					// tryParse writes through a one-element array, an out-parameter pattern. The
					// same form repeats in every numeric case, and a failed parse returns null.
					boolean[] parsedBoolean = {false};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& BooleanConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedBoolean);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedBoolean[0]);
					}
					return null;
				}
				case BYTE:
				{
					byte[] parsedByte = {0};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& ByteConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedByte);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedByte[0]);
					}
					return null;
				}
				case INTEGER_32:
				{
					int[] parsedInt = {0};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& IntConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedInt);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedInt[0]);
					}
					return null;
				}
				case INTEGER_64:
				{
					long[] parsedLong = {0L};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& LongConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedLong);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedLong[0]);
					}
					return null;
				}
				case UNSIGNED_INTEGER_32:
				{
					// Unsigned 32-bit values are parsed into a long, so a value such as
					// 4000000000, above Integer.MAX_VALUE, still fits.
					long[] parsedUInt = {0L};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& UIntConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedUInt);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedUInt[0]);
					}
					return null;
				}
				case UNSIGNED_INTEGER_64:
				{
					long[] parsedULong = {0L};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& ULongConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedULong);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedULong[0]);
					}
					return null;
				}
				case DATE_TIME:
				{
					DateTime parsedDate = new DateTime();
					DateTime[] parsedDateRef = {parsedDate};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& DateTime.tryParse((String)dictionaryItem.getValue().get(0), parsedDateRef);
					// CloneTo copies the parsed date into parsedDate, and that copy is what gets
					// boxed.
					parsedDateRef[0].CloneTo(parsedDate);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedDate);
					}
					return null;
				}
				case STRING:
					if (dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0)
					{
						// Only the first string is returned; any further value elements are not
						// read.
						return dictionaryItem.getValue().get(0);
					}
					return null;
				case BYTE_ARRAY:
					if (dictionaryItem.getValue() != null)
					{
						ArrayList tmpArray = new ArrayList();
						byte parsedByte = 0;
						// Unparseable elements are skipped rather than failing the entry. For
						// example "12", "x", "7" yields a list of two bytes, 12 and 7.
						for (String dataToDecode : (java.util.List<String>)dictionaryItem.getValue())
						{
							byte[] parsedByteRef = {parsedByte};
							boolean parsed = ByteConverter.tryParse(dataToDecode, parsedByteRef);
							parsedByte = parsedByteRef[0];
							if (parsed)
							{
								tmpArray.addItem(ResponseCodeFormatter.box(parsedByte));
							}
						}
						return tmpArray;
					}
					return null;
				case STRING_ARRAY:
					if (dictionaryItem.getValue() != null)
					{
						// The server's value list is returned itself, not copied into an array.
						return dictionaryItem.getValue();
					}
					return null;
				default:
					return null;
			}

		}

		/**
		 * When both a folder id and a distinguished folder id are present, the distinguished name
		 * wins because it is assigned second; with neither, the folder id is null.
		 */
		UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationName)
		{
			if (userConfigurationName == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			String name = userConfigurationName.getName();
			String folderId = null;
			if (userConfigurationName.getFolderId() != null)
			{
				folderId = toFolderIdString(userConfigurationName.getFolderId());
			}
			if (userConfigurationName.getDistinguishedFolderId() != null)
			{
				folderId = userConfigurationName.getDistinguishedFolderId().getId().value();
			}
			return new UserConfigurationName(name, folderId);

		}

        /**
         Deletes a user configuration from server.
         
         @param userConfigurationName Name of the user configuration to delete.
        */
		@Override
		public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
		{
			// A null name is refused before the request is built.
			if (userConfigurationName == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			// The first response message decides success; nothing is returned on success.
			DeleteUserConfigurationResponseType deleteUserConfigResponse = this.getServiceBinding().deleteUserConfiguration(buildDeleteUserConfigurationRequest(userConfigurationName));
			if (((ResponseMessageType)deleteUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)deleteUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)deleteUserConfigResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}

		/**
		 * Deletion needs only the configuration name, built the same way as for get, create and
		 * update.
		 */
		DeleteUserConfigurationType buildDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
		{
			DeleteUserConfigurationType deleteRequest = new DeleteUserConfigurationType();
			deleteRequest.setUserConfigurationName(buildUserConfigurationNameType(userConfigurationName));
			return deleteRequest;

		}

		/**
		 * The folder is attached only when the name has a non-empty folder id; createFolderId's
		 * result is set as the name's item.
		 */
		UserConfigurationNameType buildUserConfigurationNameType(UserConfigurationName userConfigurationName)
		{
			UserConfigurationNameType userConfigNameType = new UserConfigurationNameType();
			userConfigNameType.setName(userConfigurationName.getName());
			if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId()))
			{
				userConfigNameType.setItem(createFolderId(userConfigurationName.getFolderId()));
			}
			return userConfigNameType;

		}

		GetUserConfigurationType buildGetUserConfigurationRequest(UserConfigurationName userConfigurationName)
		{
			GetUserConfigurationType getRequest = new GetUserConfigurationType();
			getRequest.setUserConfigurationName(buildUserConfigurationNameType(userConfigurationName));
			// A single requested property name is added to the get request.
			getRequest.getUserConfigurationProperties().add(StringExtensions.decode(new byte[]{}));
			return getRequest;

		}

        /**
         Method designed to perform search of message tracking reports on server by using specified search options.
         
         @param searchOptions The search options.
         @return Summary info list of found reports.
        */
		@Override
		public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions searchOptions)
		{
			// Searches tracking reports with the request from
			// buildFindMessageTrackingReportRequest and converts each search result. A response
			// without results gives an empty array.
			if (searchOptions == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			FindMessageTrackingReportResponseMessageType findTrackingReportResponse = this.getServiceBinding().findMessageTrackingReport(buildFindMessageTrackingReportRequest(searchOptions));
			if (findTrackingReportResponse.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(findTrackingReportResponse.getResponseCode()), findTrackingReportResponse.getMessageText()}));
			}
			ArrayList ret = new ArrayList();
			if (findTrackingReportResponse.getMessageTrackingSearchResults() != null)
			{
				for (FindMessageTrackingSearchResultType result : (java.util.List<FindMessageTrackingSearchResultType>)findTrackingReportResponse.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
				{
					ret.addItem(toMessageTrackingReportInfo(result));
				}
			}
			// The ArrayList is cast into a MessageTrackingReportInfo array in result order.
			return (MessageTrackingReportInfo[])ResponseCodeFormatter.cast(ret.toArray(ResponseCodeFormatter.typeOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
		}

		/**
		 * Copies one search result. Recipients and sender are copied only when present; their
		 * display names are kept.
		 */
		MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType source)
		{
			if (source == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			MessageTrackingReportInfo returnValue = new MessageTrackingReportInfo();
			returnValue.setMessageTrackingReportId(source.getMessageTrackingReportId());
			returnValue.setPreviousHopServer(source.getPreviousHopServer());
			if (source.getRecipients() != null)
			{
				for (EmailAddressType emailType : (java.util.List<EmailAddressType>)source.getRecipients().getMailbox())
				{
					returnValue.getRecipients().addMailAddress(new MailAddress(emailType.getEmailAddress(), emailType.getName()));
				}
			}
			if (source.getSender() != null)
			{
				returnValue.setSender(new MailAddress(source.getSender().getEmailAddress(), source.getSender().getName()));
			}
			returnValue.setSubject(source.getSubject());
			returnValue.setSubmittedTime(DateConverter.toDateTime(source.getSubmittedTime()));
			return returnValue;

		}

		FindMessageTrackingReportRequestType buildFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options)
		{
			// Domain is mandatory, and its absence is reported as ExchangeException rather than as
			// an argument exception, before anything is sent.
			if (StringHelper.isNullOrEmpty(options.getDomain()))
			{
				throw new ExchangeException(StringExtensions.decode(new byte[]{}));
			}
			FindMessageTrackingReportRequestType findRequest = new FindMessageTrackingReportRequestType();
			findRequest.setDomain(options.getDomain());
			// All other options are sent only when set: non-empty strings and non-null addresses.
			if (!StringHelper.isNullOrEmpty(options.getScope()))
			{
				findRequest.setScope(options.getScope());
			}
			if (options.getSender() != null)
			{
				findRequest.setSender(toEmailAddressType(options.getSender()));
			}
			if (options.getRecipient() != null)
			{
				findRequest.setRecipient(toEmailAddressType(options.getRecipient()));
			}
			if (options.getFederatedDeliveryMailbox() != null)
			{
				findRequest.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
			}
			if (!StringHelper.isNullOrEmpty(options.getSubject()))
			{
				findRequest.setSubject(options.getSubject());
			}
			if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel()))
			{
				findRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
			}
			if (!StringHelper.isNullOrEmpty(options.getMessageId()))
			{
				findRequest.setMessageId(options.getMessageId());
			}
			// DateTime.MinValue means no bound, so the start and end times are each optional.
			// Clone passes a copy to DateConverter.toXmlDate.
			if (DateTime.op_Inequality(options.getStartDateTimeInternal(), DateTime.MinValue))
			{
				findRequest.setStartDateTime(DateConverter.toXmlDate(options.getStartDateTimeInternal().Clone()));
			}
			if (DateTime.op_Inequality(options.getEndDateTimeInternal(), DateTime.MinValue))
			{
				findRequest.setEndDateTime(DateConverter.toXmlDate(options.getEndDateTimeInternal().Clone()));
			}
			return findRequest;

		}

        /**
         Return specified report.
         
         @param reportOptions The report options.
         @return Specified report.
        */
		@Override
		public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions reportOptions)
		{
			// Fetches one tracking report. A successful response without a report returns null
			// rather than throwing.
			if (reportOptions == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			GetMessageTrackingReportResponseMessageType findReportResponse = this.getServiceBinding().getMessageTrackingReport(buildGetMessageTrackingReportRequest(reportOptions));
			if (findReportResponse.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(findReportResponse.getResponseCode()), findReportResponse.getMessageText()}));
			}
			if (findReportResponse.getMessageTrackingReport() == null)
			{
				return null;
			}
			return toMessageTrackingReport(findReportResponse.getMessageTrackingReport());
		}

		/**
		 * Builds the report. Original recipients skip null entries, while the events array keeps
		 * the server's length and leaves a null slot for each null event, so indexes match the
		 * response.
		 */
		MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType source)
		{
			if (source == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			MessageTrackingReport messageTrackingReport = new MessageTrackingReport();
			if (source.getSender() != null)
			{
				messageTrackingReport.setSender(new MailAddress(source.getSender().getEmailAddress(), source.getSender().getName()));
			}
			messageTrackingReport.setSubject(source.getSubject());
			if (source.getSubmitTime() != null)
			{
				messageTrackingReport.setSubmitTime(DateConverter.toDateTime(source.getSubmitTime()));
			}
			if (source.getOriginalRecipients() != null)
			{
				MailAddressCollection originalRecipients = new MailAddressCollection();
				for (int i = 0; i < source.getOriginalRecipients().getAddress().size(); i++)
				{
					if (source.getOriginalRecipients().getAddress().get(i) != null)
					{
						EmailAddressType emailType = (EmailAddressType)source.getOriginalRecipients().getAddress().get(i);
						originalRecipients.addMailAddress(new MailAddress(emailType.getEmailAddress(), emailType.getName()));
					}
				}
				messageTrackingReport.setOriginalRecipients(originalRecipients);
			}
			if (source.getRecipientTrackingEvents() != null)
			{
				// The array is sized from the server list before conversion, so its length equals
				// the number of events sent.
				RecipientTrackingEvent[] recipientTrackingEvents = new RecipientTrackingEvent[source.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
				for (int i = 0; i < source.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
				{
					if (source.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null)
					{
						recipientTrackingEvents[i] = toRecipientTrackingEvent((RecipientTrackingEventType)source.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
					}
				}
				messageTrackingReport.setRecipientTrackingEvents(recipientTrackingEvents);
			}
			return messageTrackingReport;

		}

		/**
		 * Converts one recipient event. Absent Bcc and hidden flags read as false.
		 */
		RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType source)
		{
			if (source == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			RecipientTrackingEvent recipientTrackingEvent = new RecipientTrackingEvent();
			recipientTrackingEvent.setBccRecipient(source.isBccRecipient() != null && source.isBccRecipient().booleanValue());
			recipientTrackingEvent.setDate(DateConverter.toDateTime(source.getDate()));
			recipientTrackingEvent.setDeliveryStatus(source.getDeliveryStatus());
			recipientTrackingEvent.setEventDescription(source.getEventDescription());
			if (source.getEventData() != null)
			{
				recipientTrackingEvent.getEventData().addRange((String[])source.getEventData().getString().toArray(new String[0]));
			}
			recipientTrackingEvent.setHiddenRecipient(source.isHiddenRecipient() != null && source.isHiddenRecipient().booleanValue());
			if (source.getInternalId() != null)
			{
				// InternalId is parsed from its string form into an int. The target array starts
				// at 0, and the value left there after tryParse is stored.
				int[] internalId = {0};
				IntConverter.tryParse(source.getInternalId().toString(), internalId);
				recipientTrackingEvent.setInternalId(internalId[0]);
			}
			if (source.getRecipient() != null)
			{
				recipientTrackingEvent.setRecipient(new MailAddress(source.getRecipient().getEmailAddress(), source.getRecipient().getName()));
			}
			recipientTrackingEvent.setServer(source.getServer());
			recipientTrackingEvent.setUniquePathId(source.getUniquePathId());
			return recipientTrackingEvent;

		}

		/**
		 * Builds the get-report request. Strings and the recipient filter are sent only when set,
		 * and the report template only for codes 0 and 1.
		 */
		GetMessageTrackingReportRequestType buildGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options)
		{
			GetMessageTrackingReportRequestType getRequest = new GetMessageTrackingReportRequestType();
			if (!StringHelper.isNullOrEmpty(options.getScope()))
			{
				getRequest.setScope(options.getScope());
			}
			if (options.getRecipientFilter() != null)
			{
				getRequest.setRecipientFilter(toEmailAddressType(options.getRecipientFilter()));
			}
			if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel()))
			{
				getRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
			}
			if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId()))
			{
				getRequest.setMessageTrackingReportId(options.getMessageTrackingReportId());
			}
			// only the two known templates (summary and recipient path) are sent
			if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
			{
				getRequest.setReportTemplate(toReportTemplateType(options.getReportTemplate()));
			}
			// ReturnQueueEvents is always sent with the caller's value.
			getRequest.setReturnQueueEvents(options.getReturnQueueEvents());
			return getRequest;

		}

		/**
		 * Code 0 is the summary template and 1 the recipient path; the builder above filters out
		 * every other code before calling this.
		 */
		MessageTrackingReportTemplateType toReportTemplateType(int source)
		{
			switch (source)
			{
				case 0:
					return MessageTrackingReportTemplateType.SUMMARY;
				case 1:
					return MessageTrackingReportTemplateType.RECIPIENT_PATH;
				default:
					throw new IllegalArgumentException(StringExtensions.decode(new byte[]{}));
			}

		}

    //<summary>
    //This method is used to mark a conversation as read or unread.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation to be set as read.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    //<param name="isRead">Mark the conversation to be read.</param>
    @Override
    public void setConversationReadState(String conversationId, String conversationFolderId, boolean isRead)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            // Only the conversation id is required; the context folder may be null or empty.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // This gate tests the Integer version parts for null rather than the Specified flags. A
        // null server version or a missing part lets the request go.
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        // The request carries exactly one conversation action inside the non-empty array type.
        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        // The action is added before it is configured. Because the list holds the same object, the
        // setters below still reach the request.
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.SET_READ_STATE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        // Without a context folder the action is not limited to one folder.
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            // resolveFolderId yields one of two subtypes, and the instanceof tests put it into the
            // matching slot of the target folder.
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }
        // IsRead carries the requested state, so the same method marks a conversation as read or
        // unread.
        conversationAction.setIsRead(isRead);

        // Mark the conversation as read/unread.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        // An empty response list is taken as success; otherwise the first message decides.
        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to copy items in one or more conversations to a specified folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    //<param name="destinationFolderIdValue">The destination folder id.</param>
    @Override
    public void copyConversationItems(String conversationId, String conversationFolderId, String destinationFolderIdValue)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            // Conversation id and destination folder are both required; the context folder is
            // optional.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (StringExtension.isNullOrEmpty(destinationFolderIdValue))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Same null-based version gate as setConversationReadState.
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.COPY);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        // The context folder, when given, limits the copy to the conversation's items in that
        // folder.
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }

        // The destination folder is always set and resolved like the context folder; an unexpected
        // subtype would leave the target empty.
        conversationAction.setDestinationFolderId(new TargetFolderIdType());

        // Retrieve folder id.
        BaseFolderIdType destinationFolderId = resolveFolderId(destinationFolderIdValue);
        if (destinationFolderId instanceof FolderIdType)
        {
            conversationAction.getDestinationFolderId().setFolderId((FolderIdType)destinationFolderId);
        }
        if (destinationFolderId instanceof DistinguishedFolderIdType)
        {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)destinationFolderId);
        }

        // Apply the conversation action.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        // Only a non-empty response is checked, and then only its first message.
        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to move items in one or more conversations to a specified folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    //<param name="destinationFolderIdValue">The destination folder id.</param>
    @Override
    public void moveConversationItems(String conversationId, String conversationFolderId, String destinationFolderIdValue)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            // Same preconditions as copy: conversation id and destination are required.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (StringExtension.isNullOrEmpty(destinationFolderIdValue))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.MOVE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }
        conversationAction.setDestinationFolderId(new TargetFolderIdType());

        //Retrive folder id
        BaseFolderIdType destinationFolderId = resolveFolderId(destinationFolderIdValue);

        if (destinationFolderId instanceof FolderIdType)
        {
            conversationAction.getDestinationFolderId().setFolderId((FolderIdType)destinationFolderId);
        }
        if (destinationFolderId instanceof DistinguishedFolderIdType)
        {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)destinationFolderId);
        }

        // Apply the conversation action.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        // An empty response list counts as success; a failed first message throws with its
        // formatted code and text.
        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to move items in one or more conversations to the Deleted Items folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    @Override
    public void deleteConversationItems(String conversationId, String conversationFolderId)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            // Only the conversation id is required for deletion.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.DELETE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        // The items always move to Deleted Items; this method offers no hard delete.
        conversationAction.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
        // With a context folder only the conversation's items in that folder are deleted.
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }

        // Apply the conversation action.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to find conversations in a folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="parentFolderId">The ID of the Folder to search.</param>
    //<returns>Collection of the ExchangeConversation Items for the current folder. </returns>
    @Override
    public ExchangeConversation[] findConversations(String parentFolderId)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(parentFolderId))
        {
            // A parent folder is required because the search is scoped to it.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the paging.
        IndexedPageViewType page;
        // Paging starts at offset 0 from the beginning of the folder, and no further pages are
        // requested, so the result is what the server returns for this first view.
        page = new IndexedPageViewType();
        page.setBasePoint(IndexBasePointType.BEGINNING);
        page.setOffset(0);

        // Response of the request
        FindConversationResponseMessageType result;

        // Create the search request.
        FindConversationType findConversationRequest;
        findConversationRequest = new FindConversationType();
        findConversationRequest.setIndexedPageItemView(page);
        findConversationRequest.setParentFolderId(new TargetFolderIdType());


        // Retrieve folder id.
        BaseFolderIdType folderId = resolveFolderId(parentFolderId);
        if (folderId instanceof FolderIdType)
        {
            findConversationRequest.getParentFolderId().setFolderId((FolderIdType)folderId);
        }
        if (folderId instanceof DistinguishedFolderIdType)
        {
            findConversationRequest.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
        }

        // Send the search request.
        result = getServiceBinding().findConversation(findConversationRequest);

        // Verify the result.
        if (result.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(result.getResponseCode()), result.getMessageText() }));
        }

        // No Conversations element yields an empty array, never null.
        if (result.getConversations() == null)
        {
            return new ExchangeConversation[0];
        }

        // Convert the result.
        ExchangeConversation[] conversations;
        conversations = new ExchangeConversation[result.getConversations().getConversation().size()];

        for (int i = 0; i < conversations.length; i++)
        {
            // Each conversation is converted by index in server order.
            conversations[i] = convertConversation(result.getConversations().getConversation().get(i));
        }

        return conversations;
    }

    /**
     * Copies a ConversationType into ExchangeConversation. String collections are appended when
     * present, counts and sizes copied when present, and flag status and importance become codes
     * with -1 for absent.
     */
    ExchangeConversation convertConversation(ConversationType conversationType)
    {
        if (conversationType == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeConversation exchangeConversation = new ExchangeConversation();

        if (conversationType.getCategories() != null)
        {
            exchangeConversation.getCategories().addRange(conversationType.getCategories().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalCategories() != null)
        {
            exchangeConversation.getGlobalCategories().addRange(conversationType.getGlobalCategories().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemClasses() != null)
        {
            exchangeConversation.getGlobalItemClasses().addRange(conversationType.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueRecipients() != null)
        {
            exchangeConversation.getGlobalUniqueRecipients().addRange(conversationType.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueSenders() != null)
        {
            exchangeConversation.getGlobalUniqueSenders().addRange(conversationType.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueUnreadSenders() != null)
        {
            exchangeConversation.getGlobalUniqueUnreadSenders().addRange(conversationType.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getItemClasses() != null)
        {
            exchangeConversation.getItemClasses().addRange(conversationType.getItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getUniqueRecipients() != null)
        {
            exchangeConversation.getUniqueRecipients().addRange(conversationType.getUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getUniqueSenders() != null)
        {
            exchangeConversation.getUniqueSenders().addRange(conversationType.getUniqueSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getUniqueUnreadSenders() != null)
        {
            exchangeConversation.getUniqueUnreadSenders().addRange(conversationType.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemIds() != null)
        {
            // Null ids are skipped. A plain ItemIdType adds its id, the occurrence and
            // recurring-master kinds add the string their getter below returns, and any other kind
            // is dropped.
            for (Object itemIdBase : conversationType.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
            {
                if (itemIdBase == null)
                {
                    continue;
                }

                // asType yields null when the entry is not an ItemIdType, which sends it on to the
                // type checks below.
                ItemIdType itemIdType = (ItemIdType) ResponseCodeFormatter.asType(itemIdBase, ItemIdType.class);

                if (itemIdType != null)
                {
                    exchangeConversation.getGlobalItemIds().addItem(itemIdType.getId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, OccurrenceItemIdType.class))
                {
                    exchangeConversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)itemIdBase).getRecurringMasterId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, RecurringMasterItemIdType.class))
                {
                    exchangeConversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)itemIdBase).getOccurrenceId());
                }
            }
        }

        if (conversationType.getItemIds() != null)
        {
            // Local item ids follow the same rules as the global ones above.
            for (Object itemIdBase : conversationType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
            {
                if (itemIdBase == null)
                {
                    continue;
                }

                ItemIdType itemIdType = (ItemIdType) ResponseCodeFormatter.asType(itemIdBase, ItemIdType.class);

                if (itemIdType != null)
                {
                    exchangeConversation.getItemIds().addItem(itemIdType.getId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, OccurrenceItemIdType.class))
                {
                    exchangeConversation.getItemIds().addItem(((OccurrenceItemIdType)itemIdBase).getRecurringMasterId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, RecurringMasterItemIdType.class))
                {
                    exchangeConversation.getItemIds().addItem(((RecurringMasterItemIdType)itemIdBase).getOccurrenceId());
                }
            }
        }

        if (conversationType.getConversationId() != null)
        {
            exchangeConversation.setConversationId(conversationType.getConversationId().getId());
        }

        exchangeConversation.setConversationTopic(conversationType.getConversationTopic());
        // Flag status uses flagStatusToCode, and -1 means the server sent none.
        exchangeConversation.setFlagStatus(conversationType.getFlagStatus() != null ? flagStatusToCode(conversationType.getFlagStatus()) : -1);
        exchangeConversation.setGlobalFlagStatus(conversationType.getGlobalFlagStatus() != null ? flagStatusToCode(conversationType.getGlobalFlagStatus()) : -1);
        // A missing HasAttachments reads as false; the global value below follows the same rule.
        exchangeConversation.setHasAttachments(conversationType.isHasAttachments() != null ? (boolean)conversationType.isHasAttachments() : false);

        exchangeConversation.setGlobalHasAttachments(conversationType.isGlobalHasAttachments() != null
            ? conversationType.isGlobalHasAttachments()
            : false);

        // Importance codes come from toImportanceValue, the same 0 to 2 scale the rule code uses.
        exchangeConversation.setGlobalImportance(conversationType.getGlobalImportance() != null ? toImportanceValue(conversationType.getGlobalImportance()) : -1);

        if (conversationType.getLastDeliveryTime() != null)
        {
            exchangeConversation.setLastDeliveryTime(DateConverter.toDateTime(conversationType.getLastDeliveryTime()));
        }

        if (conversationType.getGlobalLastDeliveryTime() != null)
        {
            exchangeConversation.setGlobalLastDeliveryTime(DateConverter.toDateTime(conversationType.getGlobalLastDeliveryTime()));
        }

        // Each count and size is copied only when present and otherwise keeps
        // ExchangeConversation's default.
        if (conversationType.getGlobalMessageCount() != null)
        {
            exchangeConversation.setGlobalMessageCount(conversationType.getGlobalMessageCount());
        }

        if (conversationType.getGlobalSize() != null)
        {
            exchangeConversation.setGlobalSize(conversationType.getGlobalSize());
        }

        if (conversationType.getGlobalUnreadCount() != null)
        {
            exchangeConversation.setGlobalUnreadCount(conversationType.getGlobalUnreadCount());
        }

        if (conversationType.getMessageCount() != null)
        {
            exchangeConversation.setMessageCount(conversationType.getMessageCount());
        }

        if (conversationType.getSize() != null)
        {
            exchangeConversation.setSize(conversationType.getSize());
        }

        if (conversationType.getUnreadCount() != null)
        {
            exchangeConversation.setUnreadCount(conversationType.getUnreadCount());
        }

        exchangeConversation.setImportance(conversationType.getImportance() != null ? toImportanceValue(conversationType.getImportance()) : -1);
        return exchangeConversation;
    }

    /**
     * NOT_FLAGGED, FLAGGED and COMPLETE become 0, 1 and 2; any other constant throws.
     */
    int flagStatusToCode(FlagStatusType flagStatus)
    {
        switch (flagStatus)
        {
            case COMPLETE:
                return 2;

            case FLAGGED:
                return 1;

            case NOT_FLAGGED:
                return 0;

            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Both entry points share uploadItems and differ only in the create action: CREATE_NEW for new
     * items, UPDATE for items that already have ids.
     */
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] streamedItems, String destinationFolderName)
    {
        return uploadItems(streamedItems, destinationFolderName, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] streamedItems, String destinationFolderName)
    {
        return uploadItems(streamedItems, destinationFolderName, CreateActionType.UPDATE);
    }

    /**
     * Uploads streamed item data into one destination folder. Arguments and the pairing of ids
     * with the create action are checked up front, then one request carries every item and each
     * response becomes a result entry.
     */
    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] streamedItems, String destinationFolderName, CreateActionType createAction)
    {
        if (streamedItems == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // An empty array is refused, since the request needs at least one item.
        if (streamedItems.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // UploadItems needs a server newer than Exchange 2010 RTM
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion() <= 14 &&
                serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringHelper.format
                    ("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());

        // Each item is checked against the action. Without an id it must be CREATE_NEW, and with
        // an id it must not be. The index i goes into the error text, so a bad second item reports
        // 1 and nothing is sent.
        for (int i = 0; i < streamedItems.length; i++)
        {
            if (StringHelper.isNullOrEmpty(streamedItems[i].getItemId()))
            {
                if (createAction != CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format
                            (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxInt(i)}));
                }
            }
            else
            {
                if (createAction == CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format
                            (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxInt(i)}));
                }
            }

            // Items are added in array order, and the results below follow the response order.
            request.getItems().getItem().add(toUploadItemType(streamedItems[i], destinationFolderName, createAction));
        }

        UploadItemsResponseType response = getServiceBinding().uploadItems(request);
        ArrayList list = new ArrayList();

        // Messages that are not UploadItemsResponseMessageType are skipped. Failed uploads do not
        // throw; each becomes a result with Successful false and its error text.
        if (response.getResponseMessages() != null &&
                response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for (JAXBElement<?> jaxbObj : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                JAXBElement<?> element = jaxbObj;
                ResponseMessageType responseMessage = (ResponseMessageType) element.getValue();
                UploadItemsResponseMessageType uploadResponse = (UploadItemsResponseMessageType) ResponseCodeFormatter.asType(responseMessage, UploadItemsResponseMessageType.class);

                if (uploadResponse != null)
                {
                    list.addItem(toUploadItemResult(uploadResponse));
                }
            }
        }

        // The untyped list becomes an ExchangeUploadItemResult array.
        return (ExchangeUploadItemResult[]) ResponseCodeFormatter.castTo(list.toArray(ResponseCodeFormatter.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    /**
     * Success mirrors the response class, and the error text is filled only for failures. A
     * returned item id is kept either way.
     */
    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType responseMessage)
    {
        if (responseMessage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(responseMessage.getResponseClass() == ResponseClassType.SUCCESS);
        if (result.isSuccessful() == false)
        {
            result.setErrorMessage(StringHelper.format
                    (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        if (responseMessage.getItemId() != null)
        {
            result.setItemId(responseMessage.getItemId().getId());
        }

        return result;
    }

    /**
     * The destination is checked again because this helper may be called on its own. getFolderId
     * resolves the name, and asType narrows the result to FolderIdType.
     */
    UploadItemType toUploadItemType(ExchangeStreamedItem streamedItem, String destinationFolderName, CreateActionType createAction)
    {
        if (StringHelper.isNullOrEmpty(destinationFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UploadItemType uploadItem = new UploadItemType();
        // The item data is passed through as it is.
        uploadItem.setData(streamedItem.getData());

        // An id is attached only when present, which for UPDATE the checks in uploadItems
        // guarantee.
        if (!StringHelper.isNullOrEmpty(streamedItem.getItemId()))
        {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(streamedItem.getItemId());
        }

        uploadItem.setParentFolderId((FolderIdType) ResponseCodeFormatter.asType(getFolderId(destinationFolderName), FolderIdType.class));
        uploadItem.setCreateAction(createAction);
        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds)
    {
        // Null and empty id arrays are refused before the version check.
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (itemIds.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // ExportItems needs a server newer than Exchange 2010 RTM
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion() <= 14 &&
                serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringHelper.format
                    ("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ArrayList list = new ArrayList();

        // Null or empty ids are dropped. If nothing remains, the call fails before any request is
        // sent.
        for (String itemId : itemIds)
        {
            if (StringHelper.isNullOrEmpty(itemId) == false)
            {
                ItemIdType itemIdType = new ItemIdType();
                itemIdType.setId(itemId);
                list.addItem(itemIdType);
            }
        }

        if (list.size() <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        // All remaining ids go into one ExportItems request.
        request.getItemIds().getItemId().addAll(list);

        ExportItemsResponseType response = getServiceBinding().exportItems(request);
        ArrayList result = new ArrayList();

        if (response.getResponseMessages() != null &&
                response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for (JAXBElement<?> jaxbObj : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                JAXBElement<?> element = jaxbObj;
                ResponseMessageType responseMessage = (ResponseMessageType) element.getValue();

                // Unlike uploadItems, any failed response message aborts the whole export with an
                // exception, and items already converted are not returned.
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringHelper.format
                            (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }

                // Messages of another type are skipped, so the result can be shorter than the id
                // list.
                ExportItemsResponseMessageType exportResponse = (ExportItemsResponseMessageType) ResponseCodeFormatter.asType(responseMessage, ExportItemsResponseMessageType.class);

                if (exportResponse != null)
                {
                    result.addItem(toStreamedItem(exportResponse));
                }
            }
        }

        return (ExchangeStreamedItem[]) ResponseCodeFormatter.castTo(result.toArray(ResponseCodeFormatter.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    /**
     * Converts one export message. Non-success messages are refused here too, and the item id is
     * copied only when present.
     */
    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType responseMessage)
    {
        if (responseMessage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem result = new ExchangeStreamedItem();

        if (responseMessage.getItemId() != null)
        {
            result.setItemId(responseMessage.getItemId().getId());
        }

        result.setData(responseMessage.getData());
        return result;
    }

    /**
     * Ends a Unified Messaging call by the id that playOnPhone returned. The id is not validated
     * before sending.
     */
    @Override
    public void disconnectPhoneCall(String phoneCallId)
    {
        PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
        phoneCallIdType.setId(phoneCallId);

        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(phoneCallIdType);

        DisconnectPhoneCallResponseMessageType response = getServiceBinding().disconnectPhoneCall(request);

        // The response itself carries class, code and text; a failure becomes an
        // ExchangeException.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format
                    (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxEnum(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Queries the state of a Unified Messaging call and converts it to CallInformation, with
     * numeric codes from phoneCallStateToCode and connectionFailureToCode.
     */
    @Override
    
    /// <summary>
    /// Gets information about specified phone call.
    /// </summary>
    /// <param name="callId">Identifies the phone call on Microsoft Exchange Server.</param>
    /// <returns>The information about phone call.</returns>
    public CallInformation getCallInfo(String callId) {
        // Prepare the parameters of PhoneCallId type
        PhoneCallIdType phoneCallId;
        (phoneCallId = new PhoneCallIdType()).setId(callId);
        
        // Prepare request of GetPhoneCallInformation type
        GetPhoneCallInformationType request;
        (request = new GetPhoneCallInformationType()).setPhoneCallId(phoneCallId);
        
        // Call GetPhoneCallInformation method
        GetPhoneCallInformationResponseMessageType response;
        // The request is sent through getServiceInvoker, and a non-success class throws before any
        // information is read.
        if ((response = getServiceInvoker().getPhoneCallInformation(request)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(response.getResponseCode()),            
                        response.getMessageText()}));            
        }
        
        // A missing SIP response code becomes 0, while the SIP text is passed as it is, possibly
        // null.
        return new CallInformation(phoneCallStateToCode(response.getPhoneCallInformation().getPhoneCallState()),            
        connectionFailureToCode(response.getPhoneCallInformation().getConnectionFailureCause()),            
        (response.getPhoneCallInformation().getSIPResponseCode() != null) ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0,
        response.getPhoneCallInformation().getSIPResponseText())
        ;
    }

    /**
     * IDLE 0, CONNECTING 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5, TRANSFERRING 6,
     * FORWARDING 7. Each case returns, so only unlisted constants reach the throw.
     */
    protected int phoneCallStateToCode(PhoneCallStateType state) {
        switch (state) {
            
        case ALERTED:
            return 2;
            
        case CONNECTED:
            return 3;
            
        case CONNECTING:
            return 1;
            
        case DISCONNECTED:
            return 4;
            
        case FORWARDING:
            return 7;
            
        case IDLE:
            return 0;
            
        case INCOMING:
            return 5;
            
        case TRANSFERRING:
            return 6;
            
        }
        
        // Reached only for a constant the switch does not list; a null state already throws
        // NullPointerException at the switch.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(state));            
    }

    /**
     * NONE 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3, OTHER 4; unlisted constants throw below.
     */
    protected int connectionFailureToCode(ConnectionFailureCauseType type) {
        switch (type) {
            
        case NO_ANSWER:
            return 2;
            
        case NONE:
            return 0;
            
        case OTHER:
            return 4;
            
        case UNAVAILABLE:
            return 3;
            
        case USER_BUSY:
            return 1;
            
        }
        
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(type));            
    }

    /// <summary>
    /// Returns the Unified Messaging Configuration of the CAS server that provide services for the user that is logged on.
    /// </summary>
    /// <returns>The UnifiedMessagingConfiguration object.</returns>
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // Requests a single service configuration by name. Factory2 wraps the one-element name
        // list into the element type the request list holds.
        GetServiceConfigurationType request = new GetServiceConfigurationType();        
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        
        java.util.ArrayList configurationName = new java.util.ArrayList();        
        configurationName.add(StringExtensions.strStep(new byte[]{}));                
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(configurationName));
        
        GetServiceConfigurationResponseMessageType response;
        if ((response = getServiceInvoker().getServiceConfiguration(request)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(response.getResponseCode()),            
                        response.getMessageText()}));            
        }
        
        // Null is returned when the response has no configuration message or the first message has
        // no Unified Messaging configuration.
        UnifiedMessageServiceConfiguration config = (response.getResponseMessages() != null &&            
        response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0) ?            
        ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null                
        ;
        // Only the enabled flag, the play-on-phone dial string and the play-on-phone flag are
        // copied.
        return (config == null) ? null : new UnifiedMessagingConfiguration(config.isUmEnabled(),            
        config.getPlayOnPhoneDialString(),            
        config.isPlayOnPhoneEnabled())                
        ;
    }

    /// <summary>
    /// Sends a request to Exchange Server to play a text item through the Microsoft Exchange Unified Messaging service and output the audio to the caller's telephone.
    /// </summary>
    /// <param name="itemId">The identifier of item.</param>
    /// <param name="dialString">A string that specifies the telephone to which the message will be sent.</param>
    /// <returns>The identifier of the phone call.</returns>
    @Override
    public String playOnPhone(String itemId, String dialString) {
        // Starts playback of an item on the given phone. The returned call id is what
        // disconnectPhoneCall and getCallInfo accept, and it is null if the server sends none.
        ItemIdType item;
        (item = new ItemIdType()).setId(itemId);
        
        PlayOnPhoneType request;
        (request = new PlayOnPhoneType()).setItemId(item);
        request.setDialString(dialString);
        
        PlayOnPhoneResponseMessageType response;
        if ((response = getServiceInvoker().playOnPhone(request)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(response.getResponseCode()),            
                        response.getMessageText()}));            
        }
        
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    /// <summary>
    /// Returns a set of time zone identifiers supported on a server.
    /// </summary>
    /// <returns>The set of time zone identifiers.</returns>
    @Override
    public String[] getServerTimeZoneIds() {
        // The cast picks the Iterable overload rather than the varargs one. Null there sends no
        // Ids element, so the server returns every definition it supports.
        String[] serverTimeZoneIds = getServerTimeZoneIds((Iterable) null);
        return serverTimeZoneIds;
    }

    /// <summary>
    /// Returns a set of time zone identifiers supported on a server.
    /// </summary>
    /// <param name="timeZoneIds">The set of time zone identifiers for which definitions are required. If this parameter specified, only specified time zones definitions are returned. If it is null or empty - all time zone definitions supported by server returned.</param>
    @Override
    public String[] getServerTimeZoneIds(String ... timeZoneIds) {
        // The varargs become a list for the Iterable overload. An empty argument list also yields
        // all zones, because that overload omits an empty id list.
        String[] serverTimeZoneIds = getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
        return serverTimeZoneIds;
    }

    @Override
    public String getTimezoneId() {
        // Read under the same lock that setTimezoneId holds, so a read never overlaps an update of
        // timezoneId and timeZoneDefinition.
        synchronized (lock) {
            String timezoneId = this.timezoneId;
            return timezoneId;
        }
    }

/**
 * Checks the id against the server by fetching its full definition and caches that definition with
 * the id. The whole update runs under lock.
 */
@Override
    public void setTimezoneId(String value) {
        synchronized (lock)
        {
            // Setting the current value again returns early and skips the server call. The
            // comparison uses EncodingHelper.defaultComparison().
            if (StringHelper.areEqual(this.timezoneId, value, EncodingHelper.defaultComparison())) {
                return;
            }
            ServiceInvoker invoker = getServiceInvoker();        
            
            // get time zone definition
            GetServerTimeZonesType request = new GetServerTimeZonesType();        
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());        
            
            request.getIds().getId().add(value);        
            // Full time zone data is requested, so the cached definition holds the complete rules,
            // not just the id.
            request.setReturnFullTimeZoneData(Boolean.TRUE);        
            
            GetServerTimeZonesResponseType response = invoker.getServerTimeZones(request);        
            java.util.List responseItems = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();            
            // castOrNull yields null unless the first message is a
            // GetServerTimeZonesResponseMessageType.
            GetServerTimeZonesResponseMessageType responseMessage = (GetServerTimeZonesResponseMessageType) ResponseCodeFormatter.castOrNull(response != null &&            
            responseItems != null &&            
            responseItems.size() > 0 ? (ResponseMessageType) ((JAXBElement) responseItems.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class)                
            ;
            
            // Only a NO_ERROR response with at least one definition replaces the cached
            // definition, and the first definition is used.
            if (responseMessage != null &&            
            responseMessage.getResponseCode() == ResponseCodeType.NO_ERROR &&            
            responseMessage.getTimeZoneDefinitions() != null &&            
            responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null &&            
            responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
            this.timeZoneDefinition = (TimeZoneDefinitionType) responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);                
        }
        
        // When no definition is held, a bare one carrying only the id is stored, so a failed
        // lookup does not throw here.
        if (this.timeZoneDefinition == null) {
            // create empty time zone definition
            this.timeZoneDefinition = new TimeZoneDefinitionType();            
            this.timeZoneDefinition.setId(value);        
        }
        
        // The id is stored last, after the definition, however the definition was obtained.
        this.timezoneId = value;            
        }
    }

    /// <summary>
    /// Returns a set of time zone identifiers supported on a server.
    /// </summary>
    /// <param name="timeZoneIds">The set of time zone identifiers for which definitions are required. If this parameter specified, only specified time zones definitions are returned. If it is null or empty - all time zone definitions supported by server returned.</param>
    /// <returns>The set of time zone identifiers.</returns>
    @Override
    public String[] getServerTimeZoneIds(Iterable timeZoneIds) {
        // Collects the requested ids. A null or empty collection leaves Ids unset, and the server
        // then returns every supported definition.
        GetServerTimeZonesType request = new GetServerTimeZonesType();        
        if (timeZoneIds != null) {
            List req = new List();            
            for (String id : (Iterable<String>) timeZoneIds) {
                req.add(id);                
            }
            
            if (req.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());                
                request.getIds().getId().addAll(req);                
            }
        }
        
        GetServerTimeZonesResponseType response;
        GetServerTimeZonesResponseMessageType responseMessage;
        // The first response message is read and must succeed; its code and text go into the
        // exception otherwise.
        if ((responseMessage = (GetServerTimeZonesResponseMessageType) ((JAXBElement) (response = getServiceInvoker().getServerTimeZones(request)).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(responseMessage.getResponseCode()),            
                        responseMessage.getMessageText()}));            
        }
        
        // Without definitions an empty array is returned; otherwise the ids are returned in server
        // order.
        String[] definitions = new String[] {}        
        ;
        if (responseMessage.getTimeZoneDefinitions() != null &&            
        responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            definitions = new String[responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size()];            
            int i = 0;            
            for (TimeZoneDefinitionType def : (java.util.List<TimeZoneDefinitionType>) responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                definitions[i++] = def.getId();
            }
        }
        return definitions;
    }

    /// <summary>
    /// Creates new distribution list on the server.
    /// </summary>
    /// <param name="list">The <see cref="T:Aspose.Email.Clients.Exchange.ExchangeDistributionList" /> object describing distribution list information.</param>
    /// <param name="members">The collection of email addresses that will be added to distribution list as members.</param>
    @Override
    public String createDistributionList(ExchangeDistributionList list, MailAddressCollection members) {
        // -- Preconditions --
        if (list == null) {
            // A null list is refused, and a list without a display name below.
            throw new AsposeArgumentNullException(StringExtensions.strStep(new byte[]{}));                
        }
        
        if (StringHelper.isNullOrEmpty(list.getDisplayName())) {
            throw new AsposeArgumentException(StringExtensions.strStep(new byte[]{}));                
        }
        
        // -- Body --
        
        // Prepare the Create Distribution List
        CreateItemType request = new CreateItemType();        
        request.setItems(new NonEmptyArrayOfAllItemsType());        
        
        // One DistributionListType is created. SAVE_ONLY stores it in the mailbox without sending
        // anything.
        DistributionListType dl = new DistributionListType();        
        request.getItems().getItemOrMessageOrCalendarItem().add(dl);        
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);        
        
        // display name of distribution list
        dl.setDisplayName(list.getDisplayName());        
        
        // email addresses of members, if need
        if (members != null) {
            // Members are added by SMTP address alone, without display names. A null collection
            // sends no Members element, and an empty one sends an empty element.
            dl.setMembers(new MembersListType());            
            
            for (MailAddress addr : (Iterable<MailAddress>) members) {
                MemberType mem = new MemberType();                
                dl.getMembers().getMember().add(mem);                
                EmailAddressType email = new EmailAddressType();                
                mem.setMailbox(email);                
                email.setEmailAddress(addr.getAddress());                
            }
        }
        
        CreateItemResponseType response;
        ResponseMessageType responseMessage;
        // The first response message must succeed before its item is read.
        if ((responseMessage = (ResponseMessageType) ((JAXBElement) (response = getServiceInvoker().createItem(request)).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(responseMessage.getResponseCode()),            
                        responseMessage.getMessageText()}));            
        }
        
        // set id and change key
        ItemInfoResponseMessageType itemInfoResponseMessage;
        // The id and change key of the first returned item are written back to list, so later
        // calls with the same object address the new item and its current version.
        String id = ((ItemType) ((itemInfoResponseMessage = (ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem().get(0))).getItemId().getId();        
        
        String changeKey = ((ItemType) (itemInfoResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0))).getItemId().getChangeKey();        
        
        list.setId(id);        
        list.setChangeKey(changeKey);        
        
        return id;
    }

    /// <summary>
    /// Returns list of distribution lists on the server.
    /// </summary>
    /// <returns>The list of the <see cref="T:Aspose.Email.Clients.Exchange.ExchangeDistributionList" /> objects describing distribution lists.</returns>
    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        // Find all items having DistributionList item class
        FindItemType request = new FindItemType();        
        // Searches the Contacts folder shallowly, without subfolders, returning the default shape
        // of each item.
        request.setTraversal(ItemQueryTraversalType.SHALLOW);        
        request.setItemShape(new ItemResponseShapeType());        
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);        
        DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();        
        parentFolder.setId(DistinguishedFolderIdNameType.CONTACTS);        
        
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());        
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(parentFolder);        
        // A single IsEqualTo restriction compares the item class field with one constant value.
        IsEqualToType restriction = new IsEqualToType();        
        request.setRestriction(new RestrictionType());        
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(restriction);        
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();        
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);        
        
        // Factory.createFieldURI wraps the unindexed path into the element the restriction
        // expects.
        restriction.setPath(Factory.createFieldURI(path));        
        restriction.setFieldURIOrConstant(new FieldURIOrConstantType());        
        restriction.getFieldURIOrConstant().setConstant(new ConstantValueType());        
        
        restriction.getFieldURIOrConstant().getConstant().setValue(StringExtensions.strStep(new byte[]{}));        
        
        FindItemResponseType response;
        ResponseMessageType responseMessage;
        if ((responseMessage = (ResponseMessageType) ((JAXBElement) (response = getServiceInvoker().findItem(request)).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(responseMessage.getResponseCode()),            
                        responseMessage.getMessageText()}));            
        }
        
        // Every returned item is cast to DistributionListType; each list's name, id and change key
        // are copied.
        java.util.List items = ((FindItemResponseMessageType) responseMessage).getRootFolder().getItems().getItemOrMessageOrCalendarItem();        
        
        // No items yields an empty array.
        if (items == null) {
            return new ExchangeDistributionList[] {        
            };
            
        }
        
        ExchangeDistributionList[] lists = new ExchangeDistributionList[items.size()];        
        for (int i = 0; i < items.size(); i++) {
            DistributionListType dl = (DistributionListType) items.get(i)                
            ;
            lists[i] = new ExchangeDistributionList();            
            lists[i].setDisplayName(dl.getDisplayName());            
            lists[i].setId(dl.getItemId().getId());            
            lists[i].setChangeKey(dl.getItemId().getChangeKey());            
        }
        
        return lists;
    }

	/// <summary>
	/// Deletes distribution list, optionally permanently
	/// </summary>
	/// <param name="list">distribution list object</param>
	/// <param name="hardDelete">perform permanent delete</param>
	@Override
	public void deleteDistributionList(ExchangeDistributionList list, boolean hardDelete)
	{
		// Both a list object and its id are required, since the delete addresses the item by id.
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		DeleteItemType deleteRequest = new DeleteItemType();
		// hardDelete true removes the item permanently; false moves it to Deleted Items.
		deleteRequest.setDeleteType(hardDelete ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		// The change key stored on list is sent with the id.
		itemId.setChangeKey(list.getChangeKey());
		deleteRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		DeleteItemResponseType deleteResponse = getService().execute(deleteRequest);
		// Every response message is checked, not only the first, and any failure throws.
		for (JAXBElement<? extends ResponseMessageType> res : deleteResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType responseMessage = res.getValue();
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
			}
		}
	}

	/// <summary>
	/// Fetches Distribution List from mail server
	/// </summary>
	/// <param name="list">Distribution list</param>
	/// <returns>Expanded address list</returns>
	@Override
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList list)
	{
		// A list with an id is required; the id usually comes from createDistributionList or
		// listDistributionLists.
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		GetItemType getRequest = new GetItemType();
		getRequest.setItemShape(new ItemResponseShapeType());
		// All properties are requested so the response includes the member list with member keys.
		getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		getRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		itemId.setId(list.getId());
		GetItemResponseType getResponse = getService().execute(getRequest);
		// The first response message must succeed before its item is read.
		ResponseMessageType responseMessage = getResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ItemInfoResponseMessageType res = (ItemInfoResponseMessageType)responseMessage;
		ItemType item = res.getItems().getItemOrMessageOrCalendarItem().get(0);
		// A missing item and an item that is not a distribution list both throw.
		if (item == null)
			throw (new ExchangeException(beg.a(new byte[]{})));

		if (!ResponseCodeFormatter.isInstance(item, DistributionListType.class))
		{
			throw (new ExchangeException(StringHelper.join(new String[]{})));
		}

		MailAddressCollection addressList = new MailAddressCollection();
		DistributionListType dl = (DistributionListType)item;
		// The change key is refreshed from the fetched item, so a later add or delete on list uses
		// the current version.
		list.setChangeKey(dl.getItemId().getChangeKey());
		if (dl.getMembers() != null)
		{
			// Each member's key is stored as the address's EWS id. deleteFromDistributionList
			// needs that id, so members must be fetched before they can be removed.
			for (MemberType emMember : dl.getMembers().getMember())
			{
				// Only the member's email address is kept; the display name is not copied.
				MailAddress mailAddress = new MailAddress(emMember.getMailbox().getEmailAddress());
				mailAddress.getId().setEwsId(emMember.getKey());
				addressList.addItem(mailAddress);
			}
		}

		return addressList;
	}

	/// <summary>
	/// Adds users using email address to the Distribution List
	/// </summary>
	/// <param name="list">Distribution list</param>
	/// <param name="addressList">List of addresses to add to list</param>
	@Override
	public void addToDistributionList(ExchangeDistributionList list, MailAddressCollection addressList)
	{
		// List, address list and list id are all required, and an empty address list is refused.
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (addressList == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		if (addressList.size() == 0)
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		UpdateItemType updateRequest = new UpdateItemType();
		// Conflicts are resolved by overwriting; the stored change key still travels with the item
		// id.
		updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType itemChange = new ItemChangeType();
		updateRequest.getItemChanges().getItemChange().add(itemChange);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		itemChange.setItemId(itemId);
		itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		// One AppendToItemField on the members field adds every address in a single change.
		AppendToItemFieldType appendToDistList = new AppendToItemFieldType();
		itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(appendToDistList);

		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
		appendToDistList.setPath(Factory.createFieldURI(path));
		DistributionListType dl = new DistributionListType();
		dl.setMembers(new MembersListType());
		appendToDistList.setDistributionList(dl);
		// Each address contributes only its SMTP address as a new member.
		for (MailAddress mailAddress : addressList)
		{
			MemberType dlMember = new MemberType();
			dl.getMembers().getMember().add(dlMember);
			EmailAddressType address = new EmailAddressType();
			dlMember.setMailbox(address);
			address.setEmailAddress(mailAddress.getAddress());
		}

		// The first response message decides success.
		UpdateItemResponseType updateResponse = getService().execute(updateRequest);
		ResponseMessageType responseMessage = updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ItemInfoResponseMessageType res = (ItemInfoResponseMessageType)responseMessage;
		// The new change key from the first returned item replaces the stored one, so the next
		// update on list uses the current version.
		list.setChangeKey(res.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
	}

	/// <summary>
	/// Delete address from distribution list
	/// </summary>
	/// <param name="list">Distribution list</param>
	/// <param name="addressList">Address list to delete</param>
	@Override
	public void deleteFromDistributionList(ExchangeDistributionList list, MailAddressCollection addressList)
	{
		// List and list id are required, and an empty address list is refused before any request
		// is built.
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		if (addressList.size() == 0)
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		UpdateItemType updateRequest = new UpdateItemType();
		// Conflicts are resolved by overwriting, as in addToDistributionList.
		updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType itemChange = new ItemChangeType();
		updateRequest.getItemChanges().getItemChange().add(itemChange);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		itemChange.setItemId(itemId);
		itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

		// One DeleteItemField per address, indexed by the member key kept as EWS id. An address
		// without that id throws inside this loop, so no request is sent with only some of the
		// deletions.
		for (MailAddress mailAddress : addressList)
		{
			DeleteItemFieldType deleteListItem = new DeleteItemFieldType();
			itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(deleteListItem);
			PathToIndexedFieldType path = new PathToIndexedFieldType();
			if (StringHelper.isNullOrEmpty(mailAddress.getId().getEWSId()))
			{
				throw (new AsposeArgumentException(beg.a(new byte[]{})));

			}

			// The member key set by fetchDistributionList becomes the field index that picks the
			// member to remove.
			path.setFieldIndex(mailAddress.getId().getEWSId());
			path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
			deleteListItem.setPath(Factory.createIndexedFieldURI(path));
		}

		UpdateItemResponseType updateResponse = getService().execute(updateRequest);
		ResponseMessageType responseMessage = updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ItemInfoResponseMessageType res = (ItemInfoResponseMessageType)responseMessage;
		// After a successful delete the stored change key is replaced by the one from the first
		// returned item.
		list.setChangeKey(res.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
	}

	/// <summary>
	/// Expand distribution list to its members
	/// </summary>
	/// <param name="expandingAddress">Distribution list to expand</param>
	/// <returns>Mail address collections</returns>
	@Override
	public MailAddressCollection expandDistributionList(MailAddress expandingAddress)
	{
		// The distribution list is identified by its SMTP address alone, which must not be empty.
		if (expandingAddress == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(expandingAddress.getAddress()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		ExpandDLType expandDLRequest = new ExpandDLType();
		EmailAddressType emailAddress = new EmailAddressType();
		emailAddress.setEmailAddress(expandingAddress.getAddress());
		expandDLRequest.setMailbox(emailAddress);

		ExpandDLResponseType expandResponse = getService().execute(expandDLRequest);
		// The first response message decides success, and its DLExpansion supplies the members.
		ResponseMessageType responseMessage = expandResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ExpandDLResponseMessageType res = (ExpandDLResponseMessageType)responseMessage;

		java.util.List<EmailAddressType> addressList = res.getDLExpansion().getMailbox();
		// A missing mailbox list is reported as ExchangeException rather than as an empty
		// collection.
		if (addressList == null)
			throw (new ExchangeException(beg.a(new byte[]{})));

		MailAddressCollection addresses = new MailAddressCollection();
		for (EmailAddressType address : addressList)
		{
			// Only the email addresses are kept; names sent by the server are dropped.
			addresses.addItem(new MailAddress(address.getEmailAddress()));
		}

		return addresses;
	}
}
