package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.common.HexConverter;
import com.aspose.email.internal.text.TextBuilder;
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
import com.aspose.email.internal.primitives.BoolFormat;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.primitives.UInt64Parser;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;

class EwsClient2 extends EwsItemClient implements IEWSClient
{
	/**
	 * Passes every connection setting unchanged to the base client. This class declares no fields
	 * of its own, so all connection state, the version information and the time zone lock live in
	 * the base.
	 */
	public EwsClient2(String serverUrl, com.aspose.email.system.ICredentials credential, com.aspose.email.system.WebProxy proxy,
	                  boolean useThumbprint, String thumbprint, ServerVersionInfo versionInfo)
	{
		super(serverUrl, credential, proxy, useThumbprint, thumbprint, versionInfo);
	}

	/**
	 * Deletes the given attachments with one DeleteAttachment request, so the ids are sent
	 * together rather than one call per attachment. Success is judged from the first response
	 * message alone. Its response code and message text are formatted into the ExchangeException.
	 */
	@Override
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
	{
		// prepare soap message
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType();

		// The id container is created before the loop so the ids can be appended to its list. An
		// empty Iterable leaves the list empty, and the check below then skips the request.
		request.setAttachmentIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType());

		for(RequestAttachmentIdType itemId : attachmentIds) 
		{
			request.getAttachmentIds()
				.getAttachmentId().add(itemId);
		}
		
		// When no ids were collected the method returns without contacting the server. An empty
		// input is therefore a quiet no-op rather than a request the server would reject.
		if (request.getAttachmentIds() == null 
				|| request.getAttachmentIds().getAttachmentId().size() == 0)
		{
			return;
		}

		DeleteAttachmentResponseType response = getServiceBinding().deleteAttachment(request);
		// DateTimeConverter.getResponseMessage(response, 0) returns the first response message.
		// The same message is read again to get the code and text that go into the exception.
		if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), 
						DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/**
	 * Uploads a contact's photo and its file attachments to the item with the given id in one
	 * CreateAttachment request. Callers pass the id of an item that already exists, because the
	 * attachments are created under it as their parent.
	 */
	@Override
	protected void addContactAttachments(ItemIdType id, Contact contact)
	{
		// Returns early when there is no photo with at least one byte of data and no non-empty
		// attachment list. This prevents a CreateAttachment request with an empty attachment array
		// from being sent.
		if (!(contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			&& !(contact.getAttachments() != null && contact.getAttachments().size() > 0))
		{
			return;
		}

		// The photo is added first and the ordinary attachments after it. When a photo exists it
		// is therefore at index 0 of the request, followed by the attachments in collection order.
		List<AttachmentType> attachments = new List<AttachmentType>();

		if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
		{
			// The photo file name starts from a base name. A format-specific extension is appended
			// for format codes 0 to 5, and any other code keeps the base name unchanged.
			String name = ResourceStringReader.decode(new byte[] {});
			// append the file extension matching the photo format
			switch(contact.getPhoto().getPhotoImageFormat())
			{
			case 0:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 1:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 2:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 3:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 4:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			case 5:
				name = StringHelper.concat(name, ResourceStringReader.decode(new byte[] {}));
				break;
			}
			FileAttachmentType fileAttachment = new FileAttachmentType();
			// IsContactPhoto marks this attachment as the contact picture rather than an ordinary
			// file. The MIME type comes from MapiContactPhoto.formatToMimeType with the same
			// format code that chose the extension, so the name and the type stay consistent.
			fileAttachment.setIsContactPhoto(true);
			fileAttachment.setContent(contact.getPhoto().getData());
			fileAttachment.setContentType(MapiContactPhoto.formatToMimeType(contact.getPhoto().getPhotoImageFormat()));
			fileAttachment.setName(name);

			attachments.addItem(fileAttachment);
		}

		if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
		{
			for(Attachment tempVar : contact.getAttachments())
			{
				FileAttachmentType fileAttachment = new FileAttachmentType();
				// Precondition: each attachment stream must be a MemoryStream, because it is cast
				// to one to take its bytes with toArray. Any other stream type raises a
				// ClassCastException before the request is sent.
				fileAttachment.setContent(((MemoryStream)tempVar.getStream()).toArray());
				fileAttachment.setName(tempVar.getName());
				// Only the media type part of the content type is sent; any other content type
				// parameters are not copied.
				fileAttachment.setContentType(tempVar.getContentType().getMediaType());

				attachments.addItem(fileAttachment);
			}

		}

		// The generic list is copied into a plain array of the same size, because the request's
		// attachments setter takes an array.
		AttachmentType[] temp0 = new AttachmentType[attachments.size()];
		attachments.copyTo(temp0);
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType();
		request.setAttachments(temp0);
		request.setParentItemId(id);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType response = 
			getServiceBinding().createAttachment(request);

		// Only the first response message is checked. Its class, response code and message text
		// are read from the same element through three separate casts.
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), 
						((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

	}

	/**
	 * Empties a folder. emptyFolderOptions is a bit set: bit 1 also deletes subfolders, and bit 2
	 * deletes permanently instead of moving the contents to Deleted Items.
	 */
	@Override
	public void emptyFolder(String folderUri, int emptyFolderOptions)
	{
		// A null or empty folder URI is rejected with an argument exception before the version
		// check and before any request.
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", 
					ResourceStringReader.decode(new byte[] {}));
		}
		// Rejects a server whose major version is 14 or lower and whose minor version is below 1,
		// when both parts are marked specified. For example 14.0 is rejected (14 <= 14 and 0 < 1),
		// 14.1 passes because its minor is 1, and 15.0 passes because 15 exceeds 14.
		if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
			&& getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[] {getVersionInfo()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType();
		// The folder id array is set first, and the id converted by toFolderId is then added
		// through getFolderIds().add. That id is the only entry the request carries.
		request.setFolderIds(new BaseFolderIdType[1]);
		request.getFolderIds().add(toFolderId(folderUri));

		// Worked example: options 3 sets both bits, so subfolders are deleted and the delete is
		// hard. Options 2 keeps subfolders and hard deletes. Options 1 deletes subfolders but
		// moves the items to Deleted Items, and 0 only moves the contents.
		if ((emptyFolderOptions & 1) > 0)
		{
			request.setDeleteSubFolders(true);
		}

		// DeleteSubFolders keeps its default unless bit 1 is set, but DeleteType is written in
		// every case, choosing between the two disposal values by bit 2.
		request.setDeleteType((emptyFolderOptions & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType response = 
			getServiceBinding().emptyFolder(request);

		// An exception is raised only when the response holds at least one message and the first
		// one is not a success. A response with no messages at all is treated as success.
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages()
			.getItems()
			.size() > 0 && ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), 
						((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

	}

	/**
	 * Deletes one inbox rule by id with an UpdateInboxRules request. The rule can be in another
	 * mailbox, named by its SMTP address.
	 */
	@Override
	public void deleteInboxRule(String ruleId, String mailbox)
	{
		// A null or empty rule id throws before the version check, so no request is built for it.
		if (StringHelper.isNullOrEmpty(ruleId))
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}
		// This version gate also requires a non-null server version. When the version is unknown
		// the check is skipped and the request is attempted.
		if (getServerVersion() != null &&
			getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
			&& getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[] {getVersionInfo()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType();

		// All three rule write paths in this class, delete, create and set, set
		// RemoveOutlookRuleBlob to true on their request.
		request.setRemoveOutlookRuleBlob(true);
		// The mailbox element is sent only for a non-empty address. A null or empty mailbox leaves
		// it out of the request.
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailboxSmtpAddress(mailbox);
		}

		// The operations array is set, then one DeleteRuleOperationType is appended and read back
		// at index 0 so its rule id can be filled in. The index read relies on the list holding
		// only this operation.
		request.setOperations(new RuleOperationType[1]);
		request.getOperations().add(new DeleteRuleOperationType());
		DeleteRuleOperationType _deleteOperation = (DeleteRuleOperationType)request.getOperations().get(0);
		_deleteOperation.setRuleId(ruleId);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType response = 
			getServiceBinding().updateInboxRules(request);
		// Any non-empty text from getUpdateInboxRulesError becomes the ExchangeException message.
		// Null or empty text means the deletion succeeded and the method returns normally.
		String error = getUpdateInboxRulesError(response);

		if (!StringHelper.isNullOrEmpty(error))
		{
			throw new ExchangeException(error);
		}

	}

	/**
	 * Reads the inbox rules of the given mailbox, or of no named mailbox when the address is null
	 * or empty, and converts each rule with toInboxRule.
	 */
	@Override
	public InboxRule[] getInboxRules(String mailbox)
	{
		// Same 14.1 version gate as the other rule operations. It is skipped when the server
		// version is unknown.
		if (getServerVersion() != null &&
			getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14
			&& getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", 
					new Object[] {getVersionInfo()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType request = 
			new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailboxSmtpAddress(mailbox);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType response = 
			getServiceBinding().getInboxRules(request);
		// The GetInboxRules response carries its class, code and text directly rather than inside
		// a message list, so the check reads them from the response itself.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decode(new byte[] {}), 
					new Object[] {TypeHelper.enumToString(response.getResponseCode()), response.getMessageText()}));
		}

		// A response without a rule list yields an empty array, so callers never receive null from
		// this method.
		if (response.getInboxRules() == null)
		{
			return new InboxRule[0];
		}

		// The result array has the same length and order as the server's rule list. Each entry is
		// converted separately, and a null rule in the list would make toInboxRule throw.
		InboxRule[] retVal = new InboxRule[response.getInboxRules().size()];
		for(int i = 0; i < retVal.length; i++)
		{
			retVal[i] = toInboxRule(response.getInboxRules().get(i));
		}

		return retVal;
	}

	/**
	 * Converts one server rule into an InboxRule. Actions, conditions and exceptions are converted
	 * only when present, so absent parts keep the defaults of the new InboxRule.
	 */
	InboxRule toInboxRule(RuleType ruleBlob)
	{
		// A null rule throws the null-argument exception instead of returning an empty rule.
		if (ruleBlob == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		InboxRule rule = new InboxRule();
		if (ruleBlob.getActions() != null)
		{
			rule.setActions(readRuleActions(ruleBlob.getActions()));
		}

		if (ruleBlob.getConditions() != null)
		{
			rule.setConditions(toRulePredicates(ruleBlob.getConditions()));
		}

		rule.setDisplayName(ruleBlob.getDisplayName());
		if (ruleBlob.getExceptions() != null)
		{
			rule.setExceptions(toRulePredicates(ruleBlob.getExceptions()));
		}

		// IsEnabled is copied as it is. InError and NotSupported become true only when the server
		// both marked them specified and set them true; an unspecified value reads as false.
		rule.setEnabled(ruleBlob.isIsEnabled());
		rule.setInError(ruleBlob.isInErrorSpecified() && ruleBlob.isIsInError());
		rule.setNotSupported(ruleBlob.isNotSupportedSpecified() && ruleBlob.isIsNotSupported());
		rule.setPriority(ruleBlob.getPriority());
		rule.setRuleId(ruleBlob.getRuleId());

		return rule;
	}
	/**
	 * Converts server rule predicates into RulePredicates. String lists are copied, enum choices
	 * become integer codes with -1 for absent, and each tri-state boolean becomes one of two bits
	 * in the rule predicate flags.
	 */
	RulePredicates toRulePredicates(RulePredicatesType predicatesBlob)
	{
		if (predicatesBlob == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		RulePredicates predicates = new RulePredicates();

		// Each string list is appended with addRange only when the server sent it, using the array
		// form from the matching getter with the A suffix. An absent list leaves the new
		// collection as it was created.
		if (predicatesBlob.getCategories() != null)
		{
			predicates.getCategories().addRange(predicatesBlob.getCategoriesA());
		}
		if (predicatesBlob.getContainsBodyStrings() != null)
		{
			predicates.containsBodyStrings().addRange(predicatesBlob.getContainsBodyStringsA());
		}
		if (predicatesBlob.getContainsHeaderStrings() != null)
		{
			predicates.containsHeaderStrings().addRange(predicatesBlob.getContainsHeaderStringsA());
		}
		if (predicatesBlob.getContainsRecipientStrings() != null)
		{
			predicates.containsRecipientStrings().addRange(predicatesBlob.getContainsRecipientStringsA());
		}
		if (predicatesBlob.getContainsSenderStrings() != null)
		{
			predicates.containsSenderStrings().addRange(predicatesBlob.getContainsSenderStringsA());
		}
		if (predicatesBlob.getContainsSubjectOrBodyStrings() != null)
		{
			predicates.containsSubjectOrBodyStrings().addRange(predicatesBlob.getContainsSubjectOrBodyStringsA());
		}
		if (predicatesBlob.getContainsSubjectStrings() != null)
		{
			predicates.containsSubjectStrings().addRange(predicatesBlob.getContainsSubjectStringsA());
		}
		if (predicatesBlob.getFromConnectedAccounts() != null)
		{
			predicates.getFromConnectedAccounts().addRange(predicatesBlob.getFromConnectedAccountsA());
		}
		if (predicatesBlob.getItemClasses() != null)
		{
			predicates.getItemClasses().addRange(predicatesBlob.getItemClassesA());
		}
		if (predicatesBlob.getMessageClassifications() != null)
		{
			predicates.getMessageClassifications().addRange(predicatesBlob.getMessageClassificationsA());
		}

		// -1 marks an absent flag-for-action value. A present one is mapped by
		// getFlaggedForActionValue to a code from 0 to 10.
		predicates.setFlaggedForAction(predicatesBlob.getFlaggedForAction() != null ? 
					getFlaggedForActionValue(predicatesBlob.getFlaggedForAction()) : -1);

		if (predicatesBlob.getFromAddresses() != null)
		{
			// Addresses are built with the three-argument MailAddress constructor, whose last
			// argument is true. The other rule address conversions in this class, the sent-to list
			// and every recipient list in readRuleActions, use the same form.
			for (EmailAddressType address : predicatesBlob.getFromAddresses().getAddress())
			{
				predicates.getFromAddresses().addMailAddress(
					new MailAddress(address.getEmailAddress(), address.getName(), true));
			}
		}

		if (predicatesBlob.getSentToAddresses() != null)
		{
			for (EmailAddressType address : predicatesBlob.getSentToAddresses().getAddress())
			{
				predicates.getSentToAddresses().addMailAddress(
					new MailAddress(address.getEmailAddress(), address.getName(), true));
			}
		}

		// Importance and sensitivity follow the same convention as flag-for-action: -1 when
		// absent, otherwise the code from getImportanceValue or getSensitivityValue.
		predicates.setImportance(predicatesBlob.getImportance() != null ? getImportanceValue(predicatesBlob.getImportance()) : -1);
		predicates.setSensitivity(predicatesBlob.getSensitivity() != null ? getSensitivityValue(predicatesBlob.getSensitivity()) : -1);

		if (predicatesBlob.getWithinDateRange() != null)
		{
			predicates.setWithinDateRange(readDateRange(predicatesBlob.getWithinDateRange()));
		}
		if (predicatesBlob.getWithinSizeRange() != null)
		{
			predicates.setWithinSizeRange(readSizeRange(predicatesBlob.getWithinSizeRange()));
		}

		// Each specified boolean sets one bit of a pair: true sets the lower bit and false sets
		// the higher bit. For example, a specified approval request of false ORs in 2, and a
		// specified encrypted of true ORs in 64. An unspecified value sets neither bit, so that
		// pair reads as no condition.
		if (predicatesBlob.isApprovalRequestSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsApprovalRequest().booleanValue() ? 1 : 2));
		}
		// The remaining pairs follow the same pattern. Automatic forward uses 4 and 8, automatic
		// reply 16 and 32, and encrypted 64 and 128, the true bit always being the lower one.
		if (predicatesBlob.isAutomaticForwardSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsAutomaticForward().booleanValue() ? 4 : 8));
		}
		if (predicatesBlob.isAutomaticReplySpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsAutomaticReply().booleanValue() ? 16 : 32));
		}
		if (predicatesBlob.isEncryptedSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsEncrypted().booleanValue() ? 64 : 128));
		}
		// Has-attachments uses 65536 for true and 131072 for false. These are the bits that
		// toRulePredicatesType tests with the mask 0x30000.
		if (predicatesBlob.hasAttachmentsSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isHasAttachments().booleanValue() ? 65536 : 131072));
		}
		// Meeting request uses 256 and 512, meeting response 1024 and 2048, and a non-delivery
		// report 4096 and 8192.
		if (predicatesBlob.isMeetingRequestSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsMeetingRequest().booleanValue() ? 256 : 512));
		}
		if (predicatesBlob.isMeetingResponseSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsMeetingResponse().booleanValue() ? 1024 : 2048));
		}
		if (predicatesBlob.isNDRSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsNDR().booleanValue() ? 4096 : 8192));
		}
		// Sent-to-me and not-sent-to-me are separate server booleans that share one bit pair.
		// 16777216 means sent to me and 33554432 means not sent to me. Each is set only when the
		// server marked it specified and true, so a specified false sets nothing.
		if (predicatesBlob.getNotSentToMeSpecified() && predicatesBlob.isNotSentToMe())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 33554432);
		}
		// Permission controlled uses 16384 and 32768, and read receipt 262144 and 524288.
		if (predicatesBlob.isPermissionControlledSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsPermissionControlled().booleanValue() ? 16384 : 32768));
		}
		if (predicatesBlob.isReadReceiptSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsReadReceipt().booleanValue() ? 262144 : 524288));
		}
		// Sent-Cc-me uses 67108864 for true and 134217728 for false. Sent-only-to-me below uses
		// 268435456 and 536870912.
		if (predicatesBlob.getSentCcMeSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isSentCcMe().booleanValue() ? 67108864 : 134217728));
		}
		if (predicatesBlob.getSentOnlyToMeSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isSentOnlyToMe().booleanValue() ? 268435456 : 536870912));
		}
		if (predicatesBlob.getSentToMeSpecified() && predicatesBlob.isSentToMe())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 16777216);
		}
		// Sent-to-or-Cc-me has a single bit, 1073741824, set only when specified and true. A false
		// value is not recorded, which matches the writer, because toRulePredicatesType only ever
		// sends true for it.
		if (predicatesBlob.getSentToOrCcMeSpecified() && predicatesBlob.isSentToOrCcMe())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1073741824);
		}
		// Signed uses 1048576 and 2097152, and voicemail uses 4194304 and 8388608. Together with
		// the pairs above, these bits are exactly the ones that toRulePredicatesType decodes back
		// into specified booleans.
		if (predicatesBlob.isSignedSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsSigned().booleanValue() ? 1048576 : 2097152));
		}
		if (predicatesBlob.isVoicemailSpecified())
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 
				(predicatesBlob.isIsVoicemail().booleanValue() ? 4194304 : 8388608));
		}

		return predicates;
	}

	/**
	 * Maps the server flag-for-action choice to an integer from 0 to 10. toFlaggedForActionType
	 * holds the inverse table, so the two switches must change together or rules will not
	 * round-trip.
	 */
	int getFlaggedForActionValue(FlaggedForActionType flaggedForAction)
	{
		switch(flaggedForAction)
		{
		case ANY:
			return 0;
		case CALL:
			return 1;
		case DO_NOT_FORWARD:
			return 2;
		case FOLLOW_UP:
			return 3;
		case FYI:
			return 4;
		case FORWARD:
			return 5;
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
		default:
			// Only reached for an enum constant not listed above. Such a value makes the whole
			// rule conversion fail with IllegalArgumentException.
			throw new IllegalArgumentException(ResourceStringReader.decode(new byte[] {}));
		}

	}

	/**
	 * Maps LOW, NORMAL and HIGH to 0, 1 and 2. toImportanceChoicesType is the inverse. This
	 * mapping is also used for a rule's mark-importance action and for conversation importance.
	 */
	int getImportanceValue(ImportanceChoicesType importance)
	{
		switch(importance)
		{
		case LOW:
			return 0;
		case NORMAL:
			return 1;
		case HIGH:
			return 2;
		default:
			throw new IllegalArgumentException(ResourceStringReader.decode(new byte[] {}));
		}

	}

	/**
	 * Maps NORMAL, PERSONAL, PRIVATE and CONFIDENTIAL to 0, 1, 2 and 3. toSensitivityChoicesType
	 * holds the inverse table.
	 */
	int getSensitivityValue(SensitivityChoicesType sensitivity)
	{
		switch(sensitivity)
		{
		case NORMAL:
			return 0;
		case PERSONAL:
			return 1;
		case PRIVATE:
			return 2;
		case CONFIDENTIAL:
			return 3;
		default:
			throw new IllegalArgumentException(ResourceStringReader.decode(new byte[] {}));
		}

	}


    /**
     * Copies only the size bounds that the server marked as specified, so an absent bound keeps
     * the SizeRange default. A null source throws rather than returning an empty range.
     */
    SizeRange readSizeRange(RulePredicateSizeRangeType source)
    {
        if (source == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        SizeRange target = new SizeRange();

        if (source.getMaximumSizeSpecified())
        {
            target.setMaximumSize(source.getMaximumSize());
        }

        if (source.getMinimumSizeSpecified())
        {
            target.setMinimumSize(source.getMinimumSize());
        }

        return target;
    }

    /**
     * Converts only the specified start and end times through DateTimeConverter.toDateTime, so an
     * absent end keeps the DateRange default. On the way back toDateRangeType treats
     * DateTime.MinValue as unset.
     */
    DateRange readDateRange(RulePredicateDateRangeType source)
    {
        if (source == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        DateRange target = new DateRange();

        if (source.getStartDateTimeSpecified())
        {
            target.setStartDateTime(DateTimeConverter.toDateTime(source.getStartDateTime()));
        }

        if (source.getEndDateTimeSpecified())
        {
            target.setEndDateTime(DateTimeConverter.toDateTime(source.getEndDateTime()));
        }

        return target;
    }

    /**
     * Converts server rule actions into RuleActions. Folders become id strings, recipient lists
     * become mail address collections, and each boolean is true only when the server marked it
     * specified and true.
     */
    RuleActions readRuleActions(RuleActionsType source)
    {
        if (source == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        RuleActions target = new RuleActions();

        if (source.getAssignCategories() != null)
        {
            target.getAssignCategories().addRange(source.getAssignCategoriesA());
        }

        // When both a folder id and a distinguished folder id are present, the distinguished name
        // is assigned second and overrides the id string. The move-to folder below follows the
        // same order.
        if (source.getCopyToFolder() != null)
        {
            if (source.getCopyToFolder().getFolderId() != null)
            {
                target.setCopyToFolder(toFolderIdString(source.getCopyToFolder().getFolderId()));
            }

            if (source.getCopyToFolder().getDistinguishedFolderId() != null)
            {
                target.setCopyToFolder(source.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        // Delete, mark-as-read, permanent delete and stop-processing each read false unless the
        // server marked them specified.
        target.setDelete(source.getDeleteSpecified() && source.isDelete());

        if (source.getForwardAsAttachmentToRecipients() != null)
        {
            for (EmailAddressType item : source.getForwardAsAttachmentToRecipients().getAddress())
            {
                target.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        if (source.getForwardToRecipients() != null)
        {
            for (EmailAddressType item : source.getForwardToRecipients().getAddress())
            {
                target.getForwardToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        if (source.getRedirectToRecipients() != null)
        {
            for (EmailAddressType item : source.getRedirectToRecipients().getAddress())
            {
                target.getRedirectToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        if (source.getSendSMSAlertToRecipients() != null)
        {
            for (EmailAddressType item : source.getSendSMSAlertToRecipients().getAddress())
            {
                target.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(item.getEmailAddress(), item.getName(), true));
            }
        }

        target.setMarkAsRead(source.getMarkAsReadSpecified() && source.isMarkAsRead());
        // Mark importance is -1 when absent, otherwise a code from 0 to 2 as returned by
        // getImportanceValue.
        target.setMarkImportance(source.getMarkImportance() != null ? getImportanceValue(source.getMarkImportance()) : -1);

        if (source.getMoveToFolder() != null)
        {
            if (source.getMoveToFolder().getFolderId() != null)
            {
                target.setMoveToFolder(toFolderIdString(source.getMoveToFolder().getFolderId()));
            }

            if (source.getMoveToFolder().getDistinguishedFolderId() != null)
            {
                target.setMoveToFolder(source.getMoveToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        target.setPermanentDelete(source.getPermanentDeleteSpecified() && source.isPermanentDelete());

        // Only the id of the server reply template item is kept. Its change key is not copied into
        // the RuleActions.
        if (source.getServerReplyWithMessage() != null)
        {
            target.setServerReplyWithMessage(source.getServerReplyWithMessage().getId());
        }

        target.setStopProcessingRules(source.getStopProcessingRulesSpecified() && source.isStopProcessingRules());
        return target;
    }

    /**
     * Creates an inbox rule with an UpdateInboxRules request holding one create operation. Any
     * rule operation error text returned by the server becomes an ExchangeException.
     */
    @Override
    public void createInboxRule(InboxRule rule, String mailboxSmtpAddress)
    {
        if (rule == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Version gate: with a known server version, any major of 14 or lower with minor below 1
        // is rejected. For example 14.0 throws, while 14.1 and 15.0 pass.
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // buildRuleErrorsMessage returns null when no operation failed, so only a non-empty
        // message throws. The request is sent through getBinding.
        String messsage = buildRuleErrorsMessage(getBinding().updateInboxRules(buildCreateRuleRequest(mailboxSmtpAddress, rule)));

        if (!StringHelper.isNullOrEmpty(messsage))
        {
            throw new ExchangeException(messsage);
        }
    }

    /**
     * Builds an UpdateInboxRules request holding exactly one CreateRuleOperation, whose rule is
     * produced by toRuleType.
     */
    UpdateInboxRulesRequestType buildCreateRuleRequest(String mailboxSmtpAddress, InboxRule rule)
    {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailboxSmtpAddress))
        {
            request.setMailboxSmtpAddress(mailboxSmtpAddress);
        }

        request.setOperations(new RuleOperationType[1]);
        // The operation is appended and then fetched at index 0 and cast so its rule can be set.
        // This relies on the freshly created list holding only this operation.
        request.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    /**
     * Replaces an existing rule through a single set-rule operation. toRuleType copies the
     * InboxRule's rule id into the request, so that id selects the rule to replace.
     */
    @Override
    public void updateInboxRule(InboxRule rule, String mailboxAddress)
    {
        if (rule == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // Errors are collected by the same buildRuleErrorsMessage as rule creation, so failures
        // from both paths produce text in the same format.
        String error = buildRuleErrorsMessage(getBinding().updateInboxRules(buildSetRuleRequest(mailboxAddress, rule)));

        if (!StringHelper.isNullOrEmpty(error))
        {
            throw new ExchangeException(error);
        }
    }

    /**
     * Mirrors buildCreateRuleRequest but wraps the rule in a SetRuleOperation. The two builders
     * share the mailbox and blob handling and must be kept in step.
     */
    UpdateInboxRulesRequestType buildSetRuleRequest(String mailboxAddress, InboxRule rule)
    {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            request.setMailboxSmtpAddress(mailboxAddress);
        }

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType)request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    /**
     * Converts an InboxRule into the server rule type. Absent actions, conditions and exceptions
     * are left out, and an empty display name is not sent.
     */
    RuleType toRuleType(InboxRule rule)
    {
        RuleType target = new RuleType();

        if (rule.getActions() != null)
        {
            target.setActions(toRuleActionsType(rule.getActions()));
        }

        if (rule.getConditions() != null)
        {
            target.setConditions(toRulePredicatesType(rule.getConditions()));
        }

        if (!StringHelper.isNullOrEmpty(rule.getDisplayName()))
        {
            target.setDisplayName(rule.getDisplayName());
        }

        if (rule.getExceptions() != null)
        {
            target.setExceptions(toRulePredicatesType(rule.getExceptions()));
        }

        // Enabled, priority and rule id are written unconditionally, even when priority or id hold
        // their defaults.
        target.setIsEnabled(rule.isEnabled());
        target.setPriority(rule.getPriority());
        target.setRuleId(rule.getRuleId());
        return target;
    }

    /**
     * Converts RulePredicates into server predicates. Lists are sent only when non-empty, enum
     * codes only when not -1 and defined in the matching enum, and each flag pair is decoded back
     * into a specified boolean.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates source)
    {
        RulePredicatesType target = new RulePredicatesType();

        // An ArrayOfStringsType is created only for a non-empty list. An empty collection
        // therefore sends no element, rather than an empty one.
        if (source.getCategories() != null && source.getCategories().size() > 0)
        {
            target.setCategories(new ArrayOfStringsType());
            for (String category : source.getCategories())
            {
                target.getCategories().getString().add(category);
            }
        }

        if (source.containsBodyStrings() != null && source.containsBodyStrings().size() > 0)
        {
            target.setContainsBodyStrings(new ArrayOfStringsType());
            for (String containsBodyStrings : source.containsBodyStrings())
            {
                target.getContainsBodyStrings().getString().add(containsBodyStrings);
            }
        }

        if (source.containsHeaderStrings() != null && source.containsHeaderStrings().size() > 0)
        {
            target.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String containsHeaderStrings : source.containsHeaderStrings())
            {
                target.getContainsHeaderStrings().getString().add(containsHeaderStrings);
            }
        }

        if (source.containsRecipientStrings() != null && source.containsRecipientStrings().size() > 0)
        {
            target.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String string : source.containsRecipientStrings())
            {
                target.getContainsRecipientStrings().getString().add(string);
            }
        }

        if (source.containsSenderStrings() != null && source.containsSenderStrings().size() > 0)
        {
            target.setContainsSenderStrings(new ArrayOfStringsType());
            for (String string : source.containsSenderStrings())
            {
                target.getContainsSenderStrings().getString().add(string);
            }
        }

        if (source.containsSubjectOrBodyStrings() != null && source.containsSubjectOrBodyStrings().size() > 0)
        {
            target.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String string : source.containsSubjectOrBodyStrings())
            {
                target.getContainsSubjectOrBodyStrings().getString().add(string);
            }
        }

        if (source.containsSubjectStrings() != null && source.containsSubjectStrings().size() > 0)
        {
            target.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String string : source.containsSubjectStrings())
            {
                target.getContainsSubjectStrings().getString().add(string);
            }
        }

        // The code is checked against the FlaggedForAction enum before conversion. An undefined
        // code is skipped here, so it never reaches the exception in toFlaggedForActionType.
        if (source.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.getType(FlaggedForAction.class), TypeHelper.box(source.getFlaggedForAction())))
        {
            target.setFlaggedForAction(toFlaggedForActionType(source.getFlaggedForAction()));
        }

        // Addresses are copied by index and converted with toEmailAddressType, in collection
        // order.
        if (source.getFromAddresses() != null && source.getFromAddresses().size() > 0)
        {
            target.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < source.getFromAddresses().size(); i++)
            {
                target.getFromAddresses().getAddress().add(toEmailAddressType(source.getFromAddresses().get_Item(i)));
            }
        }

        if (source.getFromConnectedAccounts() != null && source.getFromConnectedAccounts().size() > 0)
        {
            target.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String connectedAccount : source.getFromConnectedAccounts())
            {
                target.getFromConnectedAccounts().getString().add(connectedAccount);
            }
        }

        // Importance is sent only for a code that is not -1 and is defined in ImportanceChoices.
        if (source.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.getType(ImportanceChoices.class), TypeHelper.box(source.getImportance())))
        {
            target.setImportance(toImportanceChoicesType(source.getImportance()));
        }

        // Mask 0x30000 covers both has-attachments bits. When either bit is set, the value sent is
        // true only if 0x10000 is set. With flags 0x20000 the mask matches and 0x10000 is clear,
        // so HasAttachments is sent as false. With neither bit set the element is left out.
        if ((source.getRulePredicateFlags() & 0x30000) > 0)
        {
            target.setHasAttachments((source.getRulePredicateFlags() & 0x10000) > 0);
        }

        // The same pair decoding applies to each boolean that follows: mask 0x03 tests whether an
        // approval request value exists, and bit 0x01 selects true.
        if ((source.getRulePredicateFlags() & 0x03) > 0)
        {
            target.setIsApprovalRequest((source.getRulePredicateFlags() & 0x01) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00c) > 0)
        {
            target.setIsAutomaticForward((source.getRulePredicateFlags() & 0x04) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00030) > 0)
        {
            target.setIsAutomaticReply((source.getRulePredicateFlags() & 0x10) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x000c0) > 0)
        {
            target.setIsEncrypted((source.getRulePredicateFlags() & 0x40) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00300) > 0)
        {
            target.setIsMeetingRequest((source.getRulePredicateFlags() & 0x100) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x00c00) > 0)
        {
            target.setIsMeetingResponse((source.getRulePredicateFlags() & 0x400) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x03000) > 0)
        {
            target.setIsNDR((source.getRulePredicateFlags() & 0x1000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x0c000) > 0)
        {
            target.setIsPermissionControlled((source.getRulePredicateFlags() & 0x4000) > 0);
        }

        // 0x0c0000 covers 0x40000 and 0x80000, the read receipt pair, and 0x40000 selects true.
        if ((source.getRulePredicateFlags() & 0x0c0000) > 0)
        {
            target.setIsReadReceipt((source.getRulePredicateFlags() & 0x40000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x300000) > 0)
        {
            target.setIsSigned((source.getRulePredicateFlags() & 0x100000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x0c00000) > 0)
        {
            target.setIsVoicemail((source.getRulePredicateFlags() & 0x400000) > 0);
        }

        // 0x0c000000 is the sent-Cc-me pair and 0x030000000 the sent-only-to-me pair. Their lower
        // bits, 0x04000000 and 0x010000000, select true.
        if ((source.getRulePredicateFlags() & 0x0c000000) > 0)
        {
            target.setSentCcMe((source.getRulePredicateFlags() & 0x04000000) > 0);
        }

        if ((source.getRulePredicateFlags() & 0x030000000) > 0)
        {
            target.setSentOnlyToMe((source.getRulePredicateFlags() & 0x010000000) > 0);
        }

        // Sent-to-me and not-sent-to-me share the mask 0x03000000. Bit 0x01000000 sends SentToMe
        // as true; otherwise NotSentToMe is sent as true. If both bits are set, SentToMe wins and
        // NotSentToMe is not sent.
        if ((source.getRulePredicateFlags() & 0x03000000) > 0)
        {
            if ((source.getRulePredicateFlags() & 0x01000000) > 0)
            {
                target.setSentToMe(true);
            }
            else
            {
                target.setNotSentToMe(true);
            }
        }

        // Only a true value is sent for sent-to-or-Cc-me, which matches the single bit used when
        // reading.
        if ((source.getRulePredicateFlags() & 0x040000000) > 0)
        {
            target.setSentToOrCcMe(true);
        }

        if (source.getItemClasses() != null && source.getItemClasses().size() > 0)
        {
            target.setItemClasses(new ArrayOfStringsType());
            for (String classes : source.getItemClasses())
            {
                target.getItemClasses().getString().add(classes);
            }
        }

        if (source.getMessageClassifications() != null && source.getMessageClassifications().size() > 0)
        {
            target.setMessageClassifications(new ArrayOfStringsType());
            for (String classifications : source.getMessageClassifications())
            {
                target.getMessageClassifications().getString().add(classifications);
            }
        }

        // Sensitivity is sent only for a code that is not -1 and is defined in SensitivityChoices.
        if (source.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.getType(SensitivityChoices.class), TypeHelper.box(source.getSensitivity())))
        {
            target.setSensitivity(toSensitivityChoicesType(source.getSensitivity()));
        }

        if (source.getSentToAddresses() != null && source.getSentToAddresses().size() > 0)
        {
            target.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < source.getSentToAddresses().size(); i++)
            {
                target.getSentToAddresses().getAddress().add(toEmailAddressType(source.getSentToAddresses().get_Item(i)));
            }
        }

        // Date and size ranges are converted whenever the objects are present. The range element
        // is sent even when none of its bounds counts as set.
        if (source.getWithinDateRange() != null)
        {
            target.setWithinDateRange(toDateRangeType(source.getWithinDateRange()));
        }

        if (source.getWithinSizeRange() != null)
        {
            target.setWithinSizeRange(toSizeRangeType(source.getWithinSizeRange()));
        }

        return target;
    }

    /**
     * Inverse of getFlaggedForActionValue. Codes 0 to 10 map back to the same choices, and any
     * other code throws IllegalArgumentException.
     */
    FlaggedForActionType toFlaggedForActionType(int source)
    {
        switch (source)
        {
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
                throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}));
       }
    }

    /**
     * Inverse of getImportanceValue. Codes outside 0 to 2 throw.
     */
    ImportanceChoicesType toImportanceChoicesType(int source)
    {
        switch (source)
        {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}));
       }
    }

    /**
     * Inverse of getSensitivityValue. Codes outside 0 to 3 throw.
     */
    SensitivityChoicesType toSensitivityChoicesType(int source)
    {
        switch (source)
        {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}));
       }
    }

    /**
     * Sizes of zero or below count as unset. For example, a SizeRange with minimum 0 and maximum
     * 1000 sends only the maximum.
     */
    RulePredicateSizeRangeType toSizeRangeType(SizeRange source)
    {
        RulePredicateSizeRangeType target = new RulePredicateSizeRangeType();

        if (source.getMaximumSize() > 0)
        {
            target.setMaximumSize(source.getMaximumSize());
        }

        if (source.getMinimumSize() > 0)
        {
            target.setMinimumSize(source.getMinimumSize());
        }

        return target;
    }

    /**
     * DateTime.MinValue counts as unset. Set values are passed to DateTimeConverter.fromDateTime
     * as clones.
     */
    RulePredicateDateRangeType toDateRangeType(DateRange source)
    {
        RulePredicateDateRangeType target = new RulePredicateDateRangeType();

        if (DateTime.op_Inequality(source.getStartDateTime(), DateTime.MinValue))
        {
            target.setStartDateTime(DateTimeConverter.fromDateTime(source.getStartDateTime().Clone()));
        }

        if (DateTime.op_Inequality(source.getEndDateTime(), DateTime.MinValue))
        {
            target.setEndDateTime(DateTimeConverter.fromDateTime(source.getEndDateTime().Clone()));
        }

        return target;
    }

    /**
     * Converts RuleActions into server rule actions. Empty lists and empty folder strings are left
     * out, while the delete, mark-as-read, permanent delete and stop-processing flags are written
     * unconditionally.
     */
    RuleActionsType toRuleActionsType(RuleActions actions) {
        RuleActionsType actionsType = new RuleActionsType();

        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
            actionsType.setAssignCategories(new ArrayOfStringsType());

            // Categories are read through a raw iterator and cast to String, so the category
            // collection must hold only strings.
            Iterator categoryIterator = actions.getAssignCategories().iterator();
            while (categoryIterator.hasNext()) {
                String str = (String) categoryIterator.next();
                actionsType.getAssignCategories().getString().add(str);
            }
        }

        // The folder string is converted by toBaseFolderIdType. The runtime type of the result
        // decides whether it fills the folder-id slot or the distinguished-folder-id slot of the
        // target.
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

        // Mark importance is sent only for a code that is not -1 and is defined in
        // ImportanceChoices, the same rule used for predicate importance.
        if (actions.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(ImportanceChoices.class), TypeHelper.box(actions.getMarkImportance()))) {
            actionsType.setMarkImportance(this.toImportanceChoicesType(actions.getMarkImportance()));
        }

        // Move-to folder is resolved exactly like copy-to folder, by the runtime type of the
        // converted id.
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

        // The server reply template is referenced by item id only, with no change key.
        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage())) {
            actionsType.setServerReplyWithMessage(new ItemIdType());
            actionsType.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }
        actionsType.setStopProcessingRules(actions.getStopProcessingRules());

        return actionsType;
    }

    // Returns null when the response holds no rule operation errors.
    String buildRuleErrorsMessage(UpdateInboxRulesResponseType response) {
        // Each operation error appends a formatted part with its operation index. When it has
        // validation errors, a second part with the same index follows. Then, for each validation
        // error, come its field URI, its field value when non-empty, its error code, its error
        // message when non-empty, and a line break.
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

    /**
     * Requests mail tips for the recipients listed in options, as seen when sending as the
     * options' sender, and converts every returned tip.
     */
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        // Null options throw before any request is built.
        if (options == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        GetMailTipsType getMailTipsType = new GetMailTipsType();
        // Exactly one tip kind name is requested. It is the enum name of the integer MailTipsType
        // code in options, found by getMailTipsTypeName.
        getMailTipsType.getMailTipsRequested().add(this.getMailTipsTypeName(options.getMailTipsRequested()));
        getMailTipsType.setSendingAs(this.toEmailAddressType(options.getSendingAs()));
        getMailTipsType.setRecipients(new ArrayOfRecipientsType());

        // Recipients are copied by index in collection order, each converted with
        // toEmailAddressType.
        for (int i = 0; i < options.getRecipients().size(); i++) {
            getMailTipsType.getRecipients().getMailbox().add(this.toEmailAddressType(options.getRecipients().get_Item(i)));
        }

        GetMailTipsResponseMessageType responseMessage = getServiceBinding().getMailTips(getMailTipsType);
        // The response class, code and text are read directly from the response rather than from a
        // message list.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        ArrayList mailTips = new ArrayList();
        // When the server returns no per-recipient messages, the result is an empty array.
        // Otherwise each message contributes one MailTips in response order.
        if (responseMessage.getResponseMessages() != null) {
            for (MailTipsResponseMessageType message : responseMessage.getResponseMessages().getMailTipsResponseMessageType()) {
                mailTips.addItem(this.toMailTips(message.getMailTips()));
            }
        }

        return TypeHelper.castArray(mailTips.toArray(TypeHelper.typeOf(MailTips.class)), MailTips[].class);
    }

    /**
     * Converts a MailTipsType code to the enum name that the request carries. getMailTipsTypeValue
     * below is the inverse and is used for pending tips.
     */
    String getMailTipsTypeName(int mailTipsType) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }

    long getMailTipsTypeValue(String mailTipsType) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }

    /**
     * Copies server mail tips into MailTips. Each nullable boolean becomes a value plus a
     * Specified flag, so false together with Specified false means the server sent no value.
     */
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

        // Counts and the maximum message size are copied only when present, leaving the MailTips
        // defaults otherwise.
        if (mailTips.getExternalMemberCount() != null) {
            result.setExternalMemberCount(mailTips.getExternalMemberCount().intValue());
        }

        if (mailTips.getMaxMessageSize() != null) {
            result.setMaxMessageSize(mailTips.getMaxMessageSize().intValue());
        }

        if (mailTips.getOutOfOffice() != null) {
            result.setOutOfOffice(this.toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }

        // Only the first pending tip name is converted back to its MailTipsType code. Any later
        // pending names are not kept.
        if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0) {
            result.setPendingMailTips((int) this.getMailTipsTypeValue((String) mailTips.getPendingMailTips().get(0)));
        }

        if (mailTips.getRecipientAddress() != null) {
            // The recipient address uses the two-argument MailAddress constructor, unlike the rule
            // conversions above.
            result.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }

        if (mailTips.getTotalMemberCount() != null) {
            result.setTotalMemberCount(mailTips.getTotalMemberCount().intValue());
        }

        return result;
    }

    /**
     * Builds the out-of-office tip from an optional reply body and an optional duration. Either
     * part is null when the server omitted it.
     */
    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip mailTip) {
        if (mailTip == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        ReplyBody replyBody = null;
        DateRange range = null;

        if (mailTip.getReplyBody() != null) {
            // Only the reply message text is kept from the server reply body.
            replyBody = new ReplyBody(mailTip.getReplyBody().getMessage(), "");
        }

        if (mailTip.getDuration() != null) {
            // The duration's start and end times are both converted, forming one DateRange.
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
        // A null configuration throws before conversion.
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // The request comes from toCreateUserConfigurationType. It shares toUserConfigurationType
        // with the update path, so create and update send the same configuration shape. Only the
        // first response message is checked.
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

        // Same conversion as create, wrapped in an update request. Success is again judged by the
        // first response message.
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

    /**
     * Converts a UserConfiguration to the server type: binary and XML data when present, the name
     * and folder, the item id when non-empty, and the dictionary entries whose key and value can
     * both be converted.
     */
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
            // Entries whose key or value has an unsupported type are skipped rather than failing
            // the whole request. The value is not converted when the key already failed.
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
            // When every entry was skipped, no dictionary element is sent at all, rather than an
            // empty dictionary.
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
            // DateTime values are converted to universal time before formatting, so the stored
            // value does not depend on the local zone.
            dictionaryObjectType.getValue().add(TypeHelper.unbox(value, DateTime.class).toUniversalTime().toString(""));
        } else if (TypeHelper.isInstanceOf(value, Boolean.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            // Booleans are lowercased, giving true or false.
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
        } else if ((TypeHelper.isInstanceOf(value, Long.class) && (Long) value >= 0 && (Long) value <= 0xFFFFFFFFL) || TypeHelper.isInstanceOf(value, Integer.class)) {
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
            // Any other type returns null, which makes toUserConfigurationType skip the entry.
            return null;
        }

        return dictionaryObjectType;
    }

	/**
	 * Gets UserConfiguration object by the specified parameters.
	 * 
	 * @param userConfigName
	 *            An UserConfigurationName object that specifies the options to
	 *            use in fetching UserConfiguration object.
	 * @return The UserConfiguration object with the specified criteria.
	 */
	@Override
	public UserConfiguration getUserConfiguration(
			UserConfigurationName userConfigName) {
		if (userConfigName == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		// The request names the configuration and asks for one set of configuration properties,
		// built by toGetUserConfigurationRequest.
		GetUserConfigurationType request = toGetUserConfigurationRequest(userConfigName);
		GetUserConfigurationResponseType result = getService().getUserConfiguration(request);
		// Only the first response message decides success. Its code and message text go into the
		// exception.
		if (((ResponseMessageType) result.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper.format(
							zbpi.a(new byte[]{}),
							new Object[]{TypeHelper.box(((ResponseMessageType) result
									.getResponseMessages().getItems().get(0))
									.getResponseCode()),
							((ResponseMessageType) result.getResponseMessages()
									.getItems().get(0)).getMessageText()}));
		// The first response message is cast to GetUserConfigurationResponseMessageType, so on
		// success the response must hold that message type at index 0.
		return toUserConfiguration(((GetUserConfigurationResponseMessageType) result
				.getResponseMessages().getItems().get(0)).getUserConfiguration());
	}

	/**
	 * Builds a UserConfiguration from the server object. Dictionary entries whose key or value
	 * cannot be parsed by toObject are dropped rather than failing the whole read.
	 */
	UserConfiguration toUserConfiguration(UserConfigurationType userConfig)
	{
		if (userConfig == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		UserConfiguration config = new UserConfiguration(
				toUserConfigurationName(userConfig.getUserConfigurationName()));
		if (userConfig.getBinaryData() != null)
            config.setBinaryData(userConfig.getBinaryData());
        if (userConfig.getXmlData() != null)
            config.setXmlData(userConfig.getXmlData());
        // The id is set only when an item id exists and its id string is non-empty.
        if ((userConfig.getItemId() != null)
                && !StringHelper.isNullOrEmpty(userConfig.getItemId().getId()))
        	config.setId(userConfig.getItemId().getId());

		if ((userConfig.getDictionary() != null)) {
			for (UserConfigurationDictionaryEntryType userConfigDictionaryEntry : userConfig
					.getDictionary().getDictionaryEntry()) {
				Object key = toObject(userConfigDictionaryEntry
								.getDictionaryKey());
				if (key == null)
					continue;
				Object value = toObject(userConfigDictionaryEntry
								.getDictionaryValue());
				if (value == null)
					continue;
				// Entries are added to the configuration's hashtable in server order. The key and
				// value are the objects toObject produced, not their strings.
				config.getHashtable().addItem(key, value);
			}
		}
		return config;
	}

	/**
	 * Parses the first value string according to the declared dictionary type. A missing list, an
	 * empty list or a failed parse leaves the result null, and the caller then drops the entry.
	 */
	Object toObject(UserConfigurationDictionaryObjectType value)
	{
		Object result = null;
		switch (value.getType()) {
		    case BOOLEAN:
			    {
                    // One-element arrays act as out parameters for the tryParse helpers; the
                    // parsed value is boxed only when tryParse reports success.
                    boolean[] tempOut1 = new boolean[1];
				    boolean tempVar1
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && BoolFormat.tryParse(value.getValue().get(0), tempOut1);
				    if(tempVar1)
					    result = TypeHelper.box(tempOut1[0]);
			    }
			    break;
		    case BYTE:
			    {
                    byte[] tempOut2 = new byte[1];
				    boolean tempVar2
						    = value.getValue() != null
							    && value.getValue().size() > 0
								    && HexConverter.tryParse(value.getValue().get(0), tempOut2);
				    if(tempVar2)
					    result = TypeHelper.box(tempOut2[0]);
			    }
			    break;
		    case DATE_TIME:
			    {
				    // tryParse writes into the holder array. Its element is copied back into
				    // tempDate, which is boxed only when parsing succeeded.
				    DateTime tempDate = new DateTime();
				    DateTime[] tempOut3 = {tempDate};
				    boolean tempVar3
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && DateTime.tryParse(
										    value.getValue().get(0), tempOut3);
                    tempOut3[0].CloneTo(tempDate);
				    if(tempVar3)
					    result = TypeHelper.box(tempDate);
			    }
			    break;
		    case INTEGER_32:
			    {
				    // INTEGER_32 values parse into an int through Formatter.tryParse, and
				    // INTEGER_64 values into a long through Int64Parser.
				    int[] tempOut4 = new int[1];
				    boolean tempVar4
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && Formatter.tryParse(value.getValue().get(0), tempOut4);
				    if(tempVar4)
					    result = TypeHelper.boxInt(tempOut4[0]);
			    }
			    break;
		    case INTEGER_64:
			    {
				    long[] tempOut5 = new long[1];
				    boolean tempVar5
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && Int64Parser.tryParse(value.getValue().get(0), tempOut5);
				    if(tempVar5)
					    result = TypeHelper.box(tempOut5[0]);
			    }
			    break;
		    case STRING:
			    if (value.getValue() != null && value.getValue().size() > 0)
				    result = value.getValue().get(0);
			    break;
		    case UNSIGNED_INTEGER_32:
			    {
				    // UNSIGNED_INTEGER_32 is read into a long, which holds every 32-bit unsigned
				    // value. toDictionaryObjectType writes this type from a Long in the range 0 to
				    // 4294967295.
				    long[] tempOut6 = new long[1];
				    boolean tempVar6
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && UInt32Parser.tryParse(value.getValue().get(0), tempOut6);
				    if(tempVar6)
					    result = TypeHelper.box(tempOut6[0]);
			    }
			    break;
		    case UNSIGNED_INTEGER_64:
			    {
				    long[] tempOut7 = new long[1];
				    boolean tempVar7
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && UInt64Parser.tryParse(value.getValue().get(0), tempOut7);
				    if(tempVar7)
					    result = TypeHelper.box(tempOut7[0]);
			    }
			    break;
		    // A string array is returned as the server's value list object itself, not as a
		    // String[].
		    case STRING_ARRAY:
			    if (value.getValue() != null)
				    result = value.getValue();
			    break;
		    // Byte arrays come back as an ArrayList of boxed bytes. Strings that fail hex parsing
		    // are skipped, so the list can be shorter than the value list.
		    case BYTE_ARRAY:
			    if (value.getValue() != null) {
				    ArrayList arrList = new ArrayList();
				    byte tempOut8 = 0;
				    for (String s : value.getValue()) {
                        byte[] tempOut8Ref = new byte[]{tempOut8};
					    boolean tempVar8 = HexConverter.tryParse(s, tempOut8Ref);
						tempOut8 = tempOut8Ref[0];
					    if (tempVar8)
						    arrList.addItem(TypeHelper.box(tempOut8));
				    }
				    result = arrList;
			    }
			    break;
		}
		return result;
	}

	/**
	 * Resolves the folder from either a folder id or a distinguished folder name. When both are
	 * present the distinguished name wins, because it is assigned last.
	 */
	UserConfigurationName toUserConfigurationName(
			UserConfigurationNameType name)
	{
		// A null name throws instead of producing a configuration without a name.
		if (name == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
		String folderId = null;
		if (name.getFolderId() != null) {
	        folderId = getFolderIdValue(name.getFolderId());
	    }

		if (name.getDistinguishedFolderId() != null)
			folderId = name.getDistinguishedFolderId().getId().value();

		return new UserConfigurationName(name.getName(), folderId);
	}

	/**
	 * Deletes UserConfiguration object from the MS Exchange server by
	 * specified criteria.
	 * 
	 * @param userConfigName
	 *            An UserConfigurationName object that used in fetching and
	 *            deleting UserConfiguration object.
	 */
	@Override
	public void deleteUserConfiguration(UserConfigurationName userConfigName) {
		if (userConfigName == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		// Success is decided by the first response message only; on success nothing is returned.
		DeleteUserConfigurationType request = toDeleteUserConfigurationRequest(userConfigName);
		DeleteUserConfigurationResponseType result = getService().deleteUserConfiguration(request);
		if (((ResponseMessageType) result.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(zbpi.a(new byte[]{}),
									new Object[]{TypeHelper
											.box(((ResponseMessageType) result
													.getResponseMessages()
													.getItems().get(0))
													.getResponseCode()),
									((ResponseMessageType) result
											.getResponseMessages().getItems()
											.get(0)).getMessageText()}));
	}

	DeleteUserConfigurationType toDeleteUserConfigurationRequest(
			UserConfigurationName options)
	{
		DeleteUserConfigurationType deleteUserConfig = new DeleteUserConfigurationType();
		deleteUserConfig
				.setUserConfigurationName(toUserConfigurationNameType(options));
		return deleteUserConfig;
	}

	/**
	 * The folder element is set only for a non-empty folder id, converted by toFolderIdType.
	 * Otherwise only the name is sent.
	 */
	UserConfigurationNameType toUserConfigurationNameType(
			UserConfigurationName name)
	{
		UserConfigurationNameType result = new UserConfigurationNameType();
		result.setName(name.getName());
		if (!StringHelper.isNullOrEmpty(name.getFolderId())) {
			result.setItem(toFolderIdType(name.getFolderId()));
		}
		return result;
	}

	/**
	 * Builds the get request with the configuration name and one requested property entry.
	 */
	GetUserConfigurationType toGetUserConfigurationRequest(
			UserConfigurationName options)
	{
		GetUserConfigurationType getUserConfig = new GetUserConfigurationType();
		getUserConfig
				.setUserConfigurationName(toUserConfigurationNameType(options));
		getUserConfig.getUserConfigurationProperties().add(zbpi.a(new byte[]{}));
		return getUserConfig;
	}

	/**
	 * Returns a list of message tracking report summaries for the
	 * associated email message.
	 * 
	 * @param options
	 *            Search options for retrieving the tracking report.
	 * @return Returns a list of message tracking report summaries for the
	 *         associated email message.
	 */
	@Override
	public MessageTrackingReportInfo[] findMessageTrackingReport(
			FindMessageTrackingReportOptions options) {
		// Searches message tracking summaries with the given options and converts every search
		// result. An empty array is returned when the server sends none.
		if (options == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		FindMessageTrackingReportResponseMessageType result = getService()
				.findMessageTrackingReport(toFindMessageTrackingReportRequest(options));
		// The response class, code and text are read from the response itself.
		if (result.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper.format(
							zbpi.a(new byte[]{}),
							new Object[]{TypeHelper.box(result.getResponseCode()),
							result.getMessageText()}));
		ArrayList info = new ArrayList();
		if (result.getMessageTrackingSearchResults() != null) {
			for (FindMessageTrackingSearchResultType searchResult : result
					.getMessageTrackingSearchResults()
					.getMessageTrackingSearchResult()) {
				info.addItem(toMessageTrackingReportInfo(searchResult));
			}
		}
		return TypeHelper.cast(info
				.toArray(TypeHelper.typeOf(MessageTrackingReportInfo.class)),
				MessageTrackingReportInfo[].class);
	}

	/**
	 * Converts one tracking search result. Recipients and the sender use the two-argument
	 * MailAddress constructor, and the submitted time is converted unconditionally.
	 */
	MessageTrackingReportInfo toMessageTrackingReportInfo(
			FindMessageTrackingSearchResultType result)
	{
		if (result == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		MessageTrackingReportInfo info = new MessageTrackingReportInfo();
		info.setMessageTrackingReportId(result.getMessageTrackingReportId());
		info.setPreviousHopServer(result.getPreviousHopServer());

		if (result.getRecipients() != null) {
			for (EmailAddressType recipient : result.getRecipients()
					.getMailbox())
				info.getRecipients().addMailAddress(
						new MailAddress(recipient.getEmailAddress(), recipient
								.getName()));
		}
		if (result.getSender() != null)
			info.setSender(new MailAddress(result.getSender().getEmailAddress(), result
					.getSender().getName()));
		info.setSubject(result.getSubject());
		info.setSubmittedTime(DateTimeConverter.toDateTime(result.getSubmittedTime()));
		return info;
	}

	FindMessageTrackingReportRequestType toFindMessageTrackingReportRequest(
			FindMessageTrackingReportOptions options)
	{
		// A domain is required. A missing one throws ExchangeException while the request is being
		// built, before anything is sent, whereas every other filter is optional.
		if (StringHelper.isNullOrEmpty(options.getDomain()))
			throw new ExchangeException(zbpi.a(new byte[]{}));

		FindMessageTrackingReportRequestType xml = new FindMessageTrackingReportRequestType();
		xml.setDomain(options.getDomain());
		if (!StringHelper.isNullOrEmpty(options.getScope())) {
			xml.setScope(options.getScope());
		}
		if (options.getSender() != null)
			xml.setSender(toEmailAddressType(options.getSender()));
		if (options.getRecipient() != null)
			xml.setRecipient(toEmailAddressType(options.getRecipient()));
		if (options.getFederatedDeliveryMailbox() != null)
			xml.setFederatedDeliveryMailbox(toEmailAddressType(options
					.getFederatedDeliveryMailbox()));
		if (!StringHelper.isNullOrEmpty(options.getSubject())) {
			xml.setSubject(options.getSubject());
		}
		if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
			xml.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}
		if (!StringHelper.isNullOrEmpty(options.getMessageId())) {
			xml.setMessageId(options.getMessageId());
		}
		// DateTime.MinValue marks an unset start or end time, which is then left out of the
		// request. Set values are converted from clones.
		if (DateTime.op_Inequality(options.getStartDateTimeValue(),
				DateTime.MinValue)) {
			xml.setStartDateTime(DateTimeConverter.toXmlDate(options
					.getStartDateTimeValue().Clone()));
		}
		if (DateTime.op_Inequality(options.getEndDateTimeValue(),
				DateTime.MinValue)) {
			xml.setEndDateTime(DateTimeConverter.toXmlDate(options
					.getEndDateTimeValue().Clone()));
		}
		return xml;
	}

	/**
	 * Returns a message tracking report for the associated email
	 * message.
	 * 
	 * @param options
	 *            Options for retrieving the tracking report.
	 * @return Returns a message tracking report from the server.
	 */
	@Override
	public MessageTrackingReport getMessageTrackingReport(
			GetMessageTrackingReportOptions options) {
		// A null options object throws before the request is built.
		if (options == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		GetMessageTrackingReportResponseMessageType result = getService()
				.getMessageTrackingReport(toGetMessageTrackingReportRequest(options));
		if (result.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper.format(
							zbpi.a(new byte[]{}),
							new Object[]{TypeHelper.box(result.getResponseCode()),
							result.getMessageText()}));
		// Returns null when the server reports success but sends no report, so callers must handle
		// a null result.
		if (result.getMessageTrackingReport() == null)
			return null;
		return toMessageTrackingReport(result.getMessageTrackingReport());
	}

	/**
	 * Converts a full tracking report. Null entries in the original recipient list are skipped.
	 */
	MessageTrackingReport toMessageTrackingReport(
			MessageTrackingReportType report)
	{
		if (report == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		MessageTrackingReport reportInfo = new MessageTrackingReport();
		if (report.getSender() != null) {
			reportInfo.setSender(new MailAddress(
					report.getSender().getEmailAddress(), report.getSender()
							.getName()));
		}
		reportInfo.setSubject(report.getSubject());
		if (report.getSubmitTime() != null) {
			reportInfo.setSubmitTime(DateTimeConverter.toDateTime(report.getSubmitTime()));
		}
		if (report.getOriginalRecipients() != null) {
			MailAddressCollection addrList = new MailAddressCollection();
			for (int i = 0; i < report.getOriginalRecipients().getAddress()
					.size(); i++) {
				if (report.getOriginalRecipients().getAddress().get(i) != null) {
					EmailAddressType address = (EmailAddressType) report
							.getOriginalRecipients().getAddress().get(i);
					addrList.addMailAddress(new MailAddress(address
							.getEmailAddress(), address.getName()));
				}
			}
			reportInfo.setOriginalRecipients(addrList);
		}

		if (report.getRecipientTrackingEvents() != null) {
			// The event array keeps the server's length and indexes, so a null event leaves a null
			// slot at the same index instead of shrinking the array.
			RecipientTrackingEvent[] recipientTrackingEvents = new RecipientTrackingEvent[report
					.getRecipientTrackingEvents().getRecipientTrackingEvent()
					.size()];
			for (int i = 0; i < report.getRecipientTrackingEvents()
					.getRecipientTrackingEvent().size(); i++) {
				if (report.getRecipientTrackingEvents()
						.getRecipientTrackingEvent().get(i) != null) {
					recipientTrackingEvents[i] = toRecipientTrackingEvent((RecipientTrackingEventType) report
							.getRecipientTrackingEvents()
							.getRecipientTrackingEvent().get(i));
				}
			}
			reportInfo.setRecipientTrackingEvents(recipientTrackingEvents);
		}
		return reportInfo;
	}

	/**
	 * Converts one recipient tracking event. The bcc and hidden flags read as false when absent.
	 */
	RecipientTrackingEvent toRecipientTrackingEvent(
			RecipientTrackingEventType eventType)
	{
		if (eventType == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		RecipientTrackingEvent info = new RecipientTrackingEvent();
		info.setBccRecipient((eventType.isBccRecipient() != null)
				&& (eventType.isBccRecipient().booleanValue()));
		info.setDate(DateTimeConverter.toDateTime(eventType.getDate()));
		info.setDeliveryStatus(eventType.getDeliveryStatus());
		info.setEventDescription(eventType.getEventDescription());
		if (eventType.getEventData() != null) {
			// Event data strings are appended in server order through addRange.
			info.getEventData().addRange(
					eventType.getEventData().getString()
							.toArray(new String[0]));
		}
		info.setHiddenRecipient((eventType.isHiddenRecipient() != null)
				&& (eventType.isHiddenRecipient().booleanValue()));
		// The internal id is turned into text and parsed into an int. The holder starts at 0, and
		// its value after tryParse is stored whether or not the parse succeeded.
		if (eventType.getInternalId() != null) {
			int[] tempOut1 = new int[1];
			Formatter.tryParse(eventType.getInternalId().toString(), tempOut1);
			info.setInternalId(tempOut1[0]);
		}
		if (eventType.getRecipient() != null) {
			info.setRecipient(new MailAddress(eventType.getRecipient().getEmailAddress(),
					eventType.getRecipient().getName()));
		}
		info.setServer(eventType.getServer());
		info.setUniquePathId(eventType.getUniquePathId());
		return info;
	}

	/**
	 * Builds the get-report request. Only non-empty strings and a non-null recipient filter are
	 * sent, while the return-queue-events flag is written unconditionally.
	 */
	GetMessageTrackingReportRequestType toGetMessageTrackingReportRequest(
			GetMessageTrackingReportOptions options)
	{
		GetMessageTrackingReportRequestType xml = new GetMessageTrackingReportRequestType();
		if (!StringHelper.isNullOrEmpty(options.getScope())) {
			xml.setScope(options.getScope());
		}
		if (options.getRecipientFilter() != null) {
			xml.setRecipientFilter(toEmailAddressType(options.getRecipientFilter()));
		}
		if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
			xml.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}
		if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) {
			xml.setMessageTrackingReportId(options.getMessageTrackingReportId());
		}
		// Only template codes 0 and 1 are sent. A code such as -1 or 2 leaves the template out
		// instead of reaching the exception in toReportTemplateType.
		if ((options.getReportTemplate() >= 0)
				&& (options.getReportTemplate() < 2)) {
			xml.setReportTemplate(toReportTemplateType(options
					.getReportTemplate()));
		}
		xml.setReturnQueueEvents(options.getReturnQueueEvents());
		return xml;
	}

	/**
	 * Maps 0 to SUMMARY and 1 to RECIPIENT_PATH. Any other code throws IllegalArgumentException.
	 */
	MessageTrackingReportTemplateType toReportTemplateType(int format)
	{
		MessageTrackingReportTemplateType result = null;
		switch (format) {
		case 0:
			result = MessageTrackingReportTemplateType.SUMMARY;
			break;
		case 1:
			result = MessageTrackingReportTemplateType.RECIPIENT_PATH;
			break;
		default:
			throw new IllegalArgumentException(zbpi.a(new byte[]{}));
		}

		return result;
	}

    /// <summary>
    /// Marks/unmarks all items in the conversation as read or unread.
    /// </summary>
    /// <param name="conversationId">id of the conversation to be marked as read or unread.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    /// <param name="isRead">indicates whether operation should mark or unmark items in the conversation.</param>
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Same 14.1 gate as elsewhere, written with null checks on the version parts instead of
        // Specified flags. For example 14.0 throws, while 14.1 and 15.0 pass.
        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        // One ApplyConversationAction request carries a single SET_READ_STATE action naming the
        // conversation by id.
        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        actionItem.setAction(ConversationActionTypeType.SET_READ_STATE);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        // The context folder is optional. When it is given, the runtime type of its converted id
        // decides which slot of TargetFolderIdType is filled.
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        // The read state is applied to the conversation as a whole; isRead true marks it read and
        // false marks it unread.
        actionItem.setIsRead(isRead);
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        // A response with no messages is treated as success, and the method returns quietly.
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        // Otherwise the first message decides. Its response code name and text build the
        // exception.
        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }

    /// <summary>
    ///  Copies all items in the conversation to a different folder.
    /// </summary> 
    /// <param name="conversationId">id of the conversation to be copied.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    /// <param name="destinationFolderId">folderId to copy items in the conversation to.</param>
    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Both the conversation id and the destination folder are required, while the context
        // folder is optional.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        // COPY leaves the items in place and places copies in the destination folder given below.
        actionItem.setAction(ConversationActionTypeType.COPY);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        // The destination is resolved like the context folder, by the runtime type of the
        // converted id.
        actionItem.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = this.toBaseFolderId(destinationFolderId);
        if (baseFolderId instanceof FolderIdType) {
            actionItem.getDestinationFolderId().setFolderId((FolderIdType)baseFolderId);
        }

        if (baseFolderId instanceof DistinguishedFolderIdType) {
            actionItem.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
        }

        // Responses are handled as in setConversationReadState: no messages means success,
        // otherwise the first message decides.
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }

    /// <summary>
    ///  Moves all items in the conversation to a different folder.
    /// </summary>
    /// <param name="conversationId">id of the conversation to be moved.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    /// <param name="destinationFolderId">folderId to move items in the conversation to.</param>
    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        // MOVE shares the whole request shape with COPY; only the action type differs.
        actionItem.setAction(ConversationActionTypeType.MOVE);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        actionItem.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = this.toBaseFolderId(destinationFolderId);
        if (baseFolderId instanceof FolderIdType) {
            actionItem.getDestinationFolderId().setFolderId((FolderIdType)baseFolderId);
        }

        if (baseFolderId instanceof DistinguishedFolderIdType) {
            actionItem.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
        }

        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }

    /// <summary>
    ///  Deletes all items in the conversation.
    /// </summary>
    /// <param name="conversationId">id of the conversation to be deleted.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        actionItem.setAction(ConversationActionTypeType.DELETE);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        // Deletion here moves the conversation's items to Deleted Items; this method offers no
        // hard delete.
        actionItem.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }

    /// <summary>
    /// Gets collection of the conversations headers
    /// </summary>
    /// <param name="folderId">folder to list conversations for.</param>
    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        // Lists the conversations in one folder. The folder id is required, and the 14.1 version
        // gate applies.
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        // The page view starts at the beginning with offset 0.
        IndexedPageViewType pageItemView = new IndexedPageViewType();
        pageItemView.setBasePoint(IndexBasePointType.BEGINNING);
        pageItemView.setOffset(0);
        FindConversationType findConversationRequest = new FindConversationType();
        findConversationRequest.setIndexedPageItemView(pageItemView);
        findConversationRequest.setParentFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = this.toBaseFolderId(folderId);
        if (baseFolderId instanceof FolderIdType) {
            findConversationRequest.getParentFolderId().setFolderId((FolderIdType)baseFolderId);
        }

        if (baseFolderId instanceof DistinguishedFolderIdType) {
            findConversationRequest.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
        }

        FindConversationResponseMessageType findConversationResponse = this.getService().findConversation(findConversationRequest);
        // The response class is read from the find response itself. Its code name and text build
        // the exception.
        if (findConversationResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(findConversationResponse.getResponseCode()), findConversationResponse.getMessageText()}));
        }

        // A missing conversation list yields an empty array; otherwise the result keeps the
        // server's order.
        if (findConversationResponse.getConversations() == null) {
            return new ExchangeConversation[0];
        }

        ExchangeConversation[] result = new ExchangeConversation[findConversationResponse.getConversations().getConversation().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.toExchangeConversation(findConversationResponse.getConversations().getConversation().get(i));
        }

        return result;
    }

	/**
	 * Copies a server conversation into ExchangeConversation. String lists are appended when
	 * present, item ids are flattened to strings, enum values become codes with -1 for absent, and
	 * counts and times are copied only when present.
	 */
	ExchangeConversation toExchangeConversation(ConversationType type)
	{
		if (type == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeConversation conversation = new ExchangeConversation();

		if (type.getCategories() != null)
		{
			conversation.getCategories().addRange(type.getCategories().getString().toArray(new String[0]));
		}
		if (type.getGlobalCategories() != null)
		{
			conversation.getGlobalCategories().addRange(type.getGlobalCategories().getString().toArray(new String[0]));
		}
		if (type.getGlobalItemClasses() != null)
		{
			conversation.getGlobalItemClasses().addRange(type.getGlobalItemClasses().getItemClass().toArray(new String[0]));
		}
		if (type.getGlobalUniqueRecipients() != null)
		{
			conversation.getGlobalUniqueRecipients().addRange(type.getGlobalUniqueRecipients().getString().toArray(new String[0]));
		}
		if (type.getGlobalUniqueSenders() != null)
		{
			conversation.getGlobalUniqueSenders().addRange(type.getGlobalUniqueSenders().getString().toArray(new String[0]));
		}
		if (type.getGlobalUniqueUnreadSenders() != null)
		{
			conversation.getGlobalUniqueUnreadSenders().addRange(type.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
		}
		if (type.getItemClasses() != null)
		{
			conversation.getItemClasses().addRange(type.getItemClasses().getItemClass().toArray(new String[0]));
		}
		if (type.getUniqueRecipients() != null)
		{
			conversation.getUniqueRecipients().addRange(type.getUniqueRecipients().getString().toArray(new String[0]));
		}
		if (type.getUniqueSenders() != null)
		{
			conversation.getUniqueSenders().addRange(type.getUniqueSenders().getString().toArray(new String[0]));
		}
		if (type.getUniqueUnreadSenders() != null)
		{
			conversation.getUniqueUnreadSenders().addRange(type.getUniqueUnreadSenders().getString().toArray(new String[0]));
		}
		if (type.getGlobalItemIds() != null)
		{
			// Item ids arrive as a mixed list of plain, occurrence and recurring master ids. Null
			// entries are skipped, plain ids add their id string, and each of the other two kinds
			// adds one string taken from the id object.
			for (Object objId : type.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if (objId == null)
				{
					continue;
				}

				ItemIdType simpleId = TypeHelper.as(objId, ItemIdType.class);
				if (simpleId != null)
				{
					conversation.getGlobalItemIds().addItem(simpleId.getId());
					continue;
				}
				if (TypeHelper.is(objId, OccurrenceItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)objId).getRecurringMasterId());
					continue;
				}
				if (TypeHelper.is(objId, RecurringMasterItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)objId).getOccurrenceId());
				}
			}
		}
		// The per-folder item ids follow the same rules as the global ones above.
		if (type.getItemIds() != null)
		{
			for (Object objId : type.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if (objId == null)
				{
					continue;
				}

				ItemIdType simpleId = TypeHelper.as(objId, ItemIdType.class);
				if (simpleId != null)
				{
					conversation.getItemIds().addItem(simpleId.getId());
					continue;
				}

				if (TypeHelper.is(objId, OccurrenceItemIdType.class))
				{
					conversation.getItemIds().addItem(((OccurrenceItemIdType)objId).getRecurringMasterId());
					continue;
				}
				if (TypeHelper.is(objId, RecurringMasterItemIdType.class))
				{
					conversation.getItemIds().addItem(((RecurringMasterItemIdType)objId).getOccurrenceId());
				}
			}
		}
		if (type.getConversationId() != null)
		{
			conversation.setConversationId(type.getConversationId().getId());
		}
		conversation.setConversationTopic(type.getConversationTopic());

		// Flag status becomes 0, 1 or 2 through flagStatusCode, or -1 when absent, for both the
		// local and the global value.
		conversation.setFlagStatus(type.getFlagStatus() != null ? flagStatusCode(type.getFlagStatus()) : -1);
		conversation.setGlobalFlagStatus(type.getGlobalFlagStatus() != null ? flagStatusCode(type.getGlobalFlagStatus()) : -1);

		// Nullable Booleans read as false when absent.
		conversation.setHasAttachments(type.isHasAttachments() != null && type.isHasAttachments());
		conversation.setGlobalHasAttachments(type.isGlobalHasAttachments() != null && type.isGlobalHasAttachments());
		// Importance codes come from getImportanceValue, with -1 when the server sent none.
		conversation.setGlobalImportance(type.getGlobalImportance() != null ? getImportanceValue(type.getGlobalImportance()) : -1);
		if (type.getLastDeliveryTime() != null)
		{
			conversation.setLastDeliveryTime(DateTimeConverter.toDateTime(type.getLastDeliveryTime()));
		}
		if (type.getGlobalLastDeliveryTime() != null)
		{
			conversation.setGlobalLastDeliveryTime(DateTimeConverter.toDateTime(type.getGlobalLastDeliveryTime()));
		}
		if (type.getGlobalMessageCount() != null)
		{
			conversation.setGlobalMessageCount(type.getGlobalMessageCount());
		}
		if (type.getGlobalSize() != null)
		{
			conversation.setGlobalSize(type.getGlobalSize());
		}
		if (type.getGlobalUnreadCount() != null)
		{
			conversation.setGlobalUnreadCount(type.getGlobalUnreadCount());
		}
		if (type.getMessageCount() != null)
		{
			conversation.setMessageCount(type.getMessageCount());
		}
		if (type.getSize() != null)
		{
			conversation.setSize(type.getSize());
		}
		if (type.getUnreadCount() != null)
		{
			conversation.setUnreadCount(type.getUnreadCount());
		}
		conversation.setImportance(type.getImportance() != null ? getImportanceValue(type.getImportance()) : -1);

		return conversation;
	}

	/**
	 * Maps NOT_FLAGGED, FLAGGED and COMPLETE to 0, 1 and 2. Any other value throws.
	 */
	int flagStatusCode(FlagStatusType status)
	{
		switch (status)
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
	 * Uploads new items into the given folder. Under CREATE_NEW uploadItemsBatch requires every
	 * item to come without an item id.
	 */
	@Override
	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
	{
		return uploadItemsBatch(items, parentFolderUri, CreateActionType.CREATE_NEW);
	}

	/**
	 * Delegates to updateItemsBatch, which updates each item through its own item id.
	 */
	@Override
	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items,
			String parentFolderUri)
	{
		return updateItemsBatch(items);
	}

	/**
	 * Updates several items with one UpdateItem request, one change per item with updates built by
	 * ContactMapper3.toUpdates, and reports a result for each update response message.
	 */
	private ExchangeUploadItemResult[] updateItemsBatch(ExchangeStreamedItem[] items)
	{
		// A null array throws the null-argument exception, and an empty one throws the argument
		// exception.
		if (items == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (items.length <= 0)
		{
			throw	new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}		
        
        List<ItemChangeType> changes = new List<ItemChangeType>();		
        for(ExchangeStreamedItem item : items)
        {
        	ItemChangeType  i = new ItemChangeType();
        	i.setItem(toItemId(item.getItemId()));
        	i.setUpdates(ContactMapper3.toUpdates(item));
        	changes.addItem(i);
        }
		UpdateItemType request = new UpdateItemType();
		// Conflicts are resolved by overwriting, and the message disposition saves the items
		// without sending them.
		request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);    
		request.setItemChanges(new NonEmptyArrayOfItemChangesType());
		
		for (ItemChangeType change: changes)
		{
			request.getItemChanges().add(change);
		}

		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		UpdateItemResponseType response = getService().a(request);

		// Results follow the order of the update response messages, and messages of other types
		// are skipped. A failed message gives an unsuccessful result with its code and text
		// formatted into the error message; no item id is set on these results.
		ArrayList result = new ArrayList();
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
		{
			for (ResponseMessageType msg : response.getResponseMessages().getItems())
			{
				UpdateItemResponseMessageType uploadItemMsg = TypeHelper.as(msg, UpdateItemResponseMessageType.class);
				if (uploadItemMsg == null)
				{
					continue;
				}

				ExchangeUploadItemResult _result = new ExchangeUploadItemResult();
				_result.setSuccessful(msg.getResponseClass() == ResponseClassType.SUCCESS);
				if (!_result.isSuccessful())
				{
					_result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getResponseCode(), msg.getMessageText()}));
				}
				result.addItem(_result);
			}
		}

		return TypeHelper.cast(result.toArray(TypeHelper.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
	}

	/**
	 * Uploads streamed item data into a folder with one UploadItems request. It requires that each
	 * item's id presence matches the create action.
	 */
	ExchangeUploadItemResult[] uploadItemsBatch(ExchangeStreamedItem[] streamedItems, String parentFolderUri, CreateActionType action)
	{
		// Arguments are checked in order: null array, empty array, then empty folder URI, each
		// with its own exception.
		if (streamedItems == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (streamedItems.length <= 0)
		{
			throw	new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw	new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// UploadItems is not available before Exchange 2010 SP1
		if (getServerInfo() != null && getServerInfo().getMajorVersion() != null && getServerInfo().getMajorVersion() <= 14
				&& getServerInfo().getMinorVersion() != null && getServerInfo().getMinorVersion() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		UploadItemsType request = new UploadItemsType();
		request.setItems(new NonEmptyArrayOfUploadItemsType());

		for (int i = 0; i < streamedItems.length; i++)
		{
			// new items must come without an id, existing ones with it
			if (StringHelper.isNullOrEmpty(streamedItems[i].getItemId()))
			{
				// Worked example under CREATE_NEW: items 0 and 1 without ids pass, and item 2 with
				// an id throws with index 2 in the message. Nothing is sent in that case, because
				// the request goes out only after the loop.
				if (action != CreateActionType.CREATE_NEW)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxInt(i)}));
				}
			}
			else
			{
				if (action == CreateActionType.CREATE_NEW)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxInt(i)}));
				}
			}
			// Each item is turned into an upload entry by buildUploadItem with the same folder and
			// action.
			request.getItems().getItem().add(buildUploadItem(streamedItems[i], parentFolderUri, action));
		}

		UploadItemsResponseType response = getService().a(request);

		// Only UploadItems response messages produce results. They keep response order, and each
		// is converted by toUploadItemResult.
		ArrayList results = new ArrayList();

		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
		{
			for (JAXBElement<? extends ResponseMessageType> msg : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				UploadItemsResponseMessageType uploadItemMsg = TypeHelper.as((ResponseMessageType) msg.getValue(), UploadItemsResponseMessageType.class);
				if (uploadItemMsg == null)
				{
					continue;
				}
				results.addItem(toUploadItemResult(uploadItemMsg));
			}
		}
		return TypeHelper.cast(results.toArray(TypeHelper.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
	}

	/**
	 * Marks the result successful for a success class, and otherwise formats the code and text
	 * into its error message. The item id is copied whenever the server returned one, whatever the
	 * class.
	 */
	ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType size)
	{
		if (size == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeUploadItemResult result = new ExchangeUploadItemResult();

		result.setSuccessful(size.getResponseClass() == ResponseClassType.SUCCESS);
		if (!result.isSuccessful())
		{
			result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxEnum(size.getResponseCode()), size.getMessageText()}));
		}
		if (size.getItemId() != null)
		{
			result.setItemId(size.getItemId().getId());
		}
		return result;
	}

	/**
	 * Builds one upload entry with the raw data, the item id when non-empty, the parent folder and
	 * the create action. An empty folder id throws.
	 */
	UploadItemType buildUploadItem(ExchangeStreamedItem item, String folderId, CreateActionType action)
	{
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		UploadItemType itemType = new UploadItemType();
		itemType.setData(item.getData());
		if (!StringHelper.isNullOrEmpty(item.getItemId()))
		{
			itemType.setItemId(new ItemIdType());
			itemType.getItemId().setId(item.getItemId());
		}
		// The folder id from toFolderId is passed through TypeHelper.as to FolderIdType before
		// being set as the parent.
		itemType.setParentFolderId(TypeHelper.as(toFolderId(folderId), FolderIdType.class));
		itemType.setCreateAction(action);
		return itemType;
	}

	/**
	 * Exports the raw data of the given items. Null or empty ids are skipped, and a list with no
	 * usable id throws.
	 */
	@Override
	public ExchangeStreamedItem[] exportItems(String... itemIds)
	{
		if (itemIds == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (itemIds.length <= 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// ExportItems is not available before Exchange 2010 SP1
		if (getServerInfo() != null && getServerInfo().getMajorVersion()!=null && getServerInfo().getMajorVersion()<=14 
				&& getServerInfo().getMinorVersion()!=null && getServerInfo().getMinorVersion()<1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		ArrayList buffer = new ArrayList();
		for(String itemId : itemIds) 
		{
			if (!StringHelper.isNullOrEmpty(itemId))
			{
				ItemIdType type = new ItemIdType();
				type.setId(itemId);
				buffer.addItem(type);
			}
		}
		// For example, ids of an empty string and null leave the buffer empty and throw, while an
		// empty string and abc export one item.
		if (buffer.size() <= 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ExportItemsType request = new ExportItemsType();
		request.setItemIds(new NonEmptyArrayOfItemIdsType());
		request.getItemIds().getItemId().addAll(buffer);
		
		ExportItemsResponseType response = getService().a(request);
		
		ArrayList results = new ArrayList();

		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
		{
			for (JAXBElement<? extends ResponseMessageType> rmt_ : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				ResponseMessageType rmt = (ResponseMessageType) rmt_.getValue();
				// Any failed message aborts the whole export with an exception, discarding the
				// results already collected.
				if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxEnum(rmt.getResponseCode()), rmt.getMessageText()}));
				}

				ExportItemsResponseMessageType exported = TypeHelper.as(rmt, ExportItemsResponseMessageType.class);
				if (exported == null)
				{
					continue;
				}
				results.addItem(toStreamedItem(exported));
			}
		}
		return TypeHelper.cast(results.toArray(TypeHelper.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);	
	}

	/**
	 * Converts one export message. A non-success message throws here as well, so a direct caller
	 * gets the same rule.
	 */
	ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType size)
	{
		if (size == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (size.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ExchangeStreamedItem item = new ExchangeStreamedItem();
		if (size.getItemId() != null)
		{
			item.setItemId(size.getItemId().getId());
		}
		item.setData(size.getData());
		return item;
	}

	///
	/// Cuts the current phone call.
	/// 
	@Override
	public void disconnectPhoneCall(String callId) {
        // Ends the call with the given id, as returned by playOnPhone. Any non-success response
        // throws.
        final com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType phoneCallId = 
        		new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType(); 
        phoneCallId.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();  
        request.setPhoneCallId(phoneCallId);
        DisconnectPhoneCallResponseMessageType response = this.getSoapHandler().disconnectPhoneCall(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));
	}

	///
	/// Gets the current phone call information. If the call ID is not valid a <see cref="ExchangeException"/> will be thrown  
	///
	/// <param name="callId">The call identifier.</param>
	@Override    
	public CallInformation getCallInfo(String callId) {
        final com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType phoneCallId = 
        		new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType(); 
        phoneCallId.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(phoneCallId);
        GetPhoneCallInformationResponseMessageType response = this.getSoapHandler().getPhoneCallInformation(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));
        
        // The call state and failure cause become integer codes. The SIP response code is 0 when
        // the server omits it, and the SIP text is copied as sent.
        return new CallInformation(
	            mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), 
	            mapConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), 
	            (response.getPhoneCallInformation().getSIPResponseCode() != null ? 
	                	response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0), 
	            response.getPhoneCallInformation().getSIPResponseText()
        	);
	}

    /// Maps the EWS phone call state to its numeric call state value.
    protected int mapPhoneCallState(PhoneCallStateType state)  {
        // IDLE is 0, CONNECTING 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5,
        // TRANSFERRING 6 and FORWARDING 7. Any other value throws an out-of-range exception that
        // names it.
        switch (state) {
            case IDLE:
                return 0;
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
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            default:
                throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}", new Object[]{TypeHelper.boxEnum(state)});
        }
    }

    /// Maps the EWS connection failure cause to its numeric value.
    protected int mapConnectionFailureCause(ConnectionFailureCauseType cause) {
        // NONE is 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3 and OTHER 4. Any other value throws
        // an out-of-range exception.
        switch (cause) {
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
            default:
                throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}", new Object[]{TypeHelper.boxEnum(cause)});
        }
    }

	///
	/// Gets the unified messaging configuration.
	///
	@Override    
	public UnifiedMessagingConfiguration getUMConfiguration() {
        // Requests one named service configuration and returns null when the response holds no
        // unified messaging configuration.
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> configName = new java.util.ArrayList<String>();
        configName.add(ResourceStringReader.decodeString(new byte[]{}));
        // The name list is wrapped in a JAXB element by Factory2 before it is added to the
        // requested configuration.
        request.getRequestedConfiguration().getConfigurationName().add(Factory2
        		.createArrayOfServiceConfigurationTypeConfigurationName(configName));
        GetServiceConfigurationResponseMessageType response = this.getSoapHandler().getServiceConfiguration(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        UnifiedMessageServiceConfiguration ew = null; 
        if (response.getResponseMessages() != null 
        		&& response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)
        	ew = ((ServiceConfigurationResponseMessageType) response.getResponseMessages()
        			.getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
        // Only the enablement flag, the play-on-phone dial string and the play-on-phone flag are
        // carried into the result.
        return ( ew == null) 
        		? null 
        		: new UnifiedMessagingConfiguration(ew.isUmEnabled(), 
        				ew.getPlayOnPhoneDialString(), ew.isPlayOnPhoneEnabled());
	}

	///
	/// Plays the email message on the phone.
	///
	/// <param name="messageId">The message identifier.</param>
	/// <param name="dialString">The dial string.</param>
	///
	@Override    
	public String playOnPhone(String messageId, String dialString) {
        // Asks the server to play the message on the dialed phone and returns the new call id, or
        // null when none is returned. That id is what getCallInfo and disconnectPhoneCall take.
        final ItemIdType itemId = new ItemIdType(); 
        itemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemId);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = this.getSoapHandler().playOnPhone(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        return response.getPhoneCallId() != null 
        		? response.getPhoneCallId().getId()
        		: null;
	}

	///
	/// Gets the server's time zone ids.
	/// <returns>An array of time zone ids.</returns>
	///
	@Override    
	public String[] getServerTimeZoneIds()	{
		// Passing null requests every server time zone, because no Ids element is sent.
		return getServerTimeZoneIds((Iterable<String>) null);
	}

	@Override
	public String[] getServerTimeZoneIds(String...timeZoneIDs) {
		// The varargs form converts the array to a generic list and follows the same path.
		return getServerTimeZoneIds(Array.toGenericList(timeZoneIDs));
	}

	///
	///<summary>
	///The time zone in the Exchange server database to use when initiating API requests.
	///</summary>
	///
	@Override
	public String getTimezoneId() {
	    // Reads under the shared lock, so an id being changed by setTimezoneId is not seen
	    // halfway.
	    synchronized (lock) {
	        return timezoneId;
	    }
	}

	@Override
	public void setTimezoneId(String value) {
	    synchronized (lock) {
	        // Setting the current value again returns without a server call.
	        if (StringHelper.equals(timezoneId, value, TextEncodingUtils.getDefaultVersion()))
	            return;

	        SoapMessageHandler soapHandler = this.getSoapHandler();
	        GetServerTimeZonesType request = new GetServerTimeZonesType();
	        request.setIds(new NonEmptyArrayOfTimeZoneIdType());
	        request.getIds().getId().add(value);
	        request.setReturnFullTimeZoneData(true);
	        // Asks the server for the full definition of the one requested id.
	        GetServerTimeZonesResponseType response = soapHandler.getServerTimeZones(request);
	        java.util.List<JAXBElement<? extends ResponseMessageType>> messages = 
	        		(response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage());
	        GetServerTimeZonesResponseMessageType timeZoneMessage = 
	        		TypeHelper.castAs(response != null && messages != null && messages.size() > 0 ? 
	        				((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType>) (messages.get(0))).getValue()
	        				: null, GetServerTimeZonesResponseMessageType.class);
	        // The first definition is stored only when the first message reports NO_ERROR and
	        // holds at least one definition.
	        if (timeZoneMessage != null && timeZoneMessage.getResponseCode() == ResponseCodeType.NO_ERROR 
	        		&& timeZoneMessage.getTimeZoneDefinitions() != null 
	        		&& timeZoneMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null
	        		&& timeZoneMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)
	            timeZoneDefinition = timeZoneMessage.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);

	        // When no definition is held, a stub carrying only the id is created so that a
	        // definition object exists after the call.
	        if (timeZoneDefinition == null) {
	            timeZoneDefinition = new TimeZoneDefinitionType();
	            timeZoneDefinition.setId(value);
	        }
	        // The id is updated last, after the definition, with both writes inside the lock.
	        timezoneId = value;
	    }
	}

	///
	/// Gets the server's time zone ids.
	/// <returns>An array of time zone ids.</returns>
	///
	@Override    
	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIDs) {
        // A null or empty id list sends no Ids element. The result lists the id of each returned
        // definition in response order.
        GetServerTimeZonesType request = new GetServerTimeZonesType(); 
        if (timeZoneIDs != null) {
            List<String> temp = new List<String>();  
            for (String tz : timeZoneIDs ) { temp.add(tz); }
            if (temp.size() > 0) {
            	request.setIds(new NonEmptyArrayOfTimeZoneIdType()); 
            	request.getIds().getId().addAll(temp);
            }
        }
        GetServerTimeZonesResponseType responseType = getSoapHandler().getServerTimeZones(request);
        // Only the first response message is read, and its class decides success.
        GetServerTimeZonesResponseMessageType response = ((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType>) 
            	responseType.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
            		new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        // Without definitions the result is an empty array, not null.
        String[] timeZones = new String[0];
        if (response.getTimeZoneDefinitions() != null 
        		&& response.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {

            timeZones = new String[response.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType cal : response.getTimeZoneDefinitions().getTimeZoneDefinition())
                timeZones[i++] = cal.getId();
        }
        return timeZones;
	}

	///
	///Creates a contact distribution list.
	///
	///<remarks>This method allows you to create a distribution list in your mailbox at Exchange server</remarks>
	///
	///<param name="distributionList">The distribution list to create.</param>
	///<param name="members">The members of distribution list.</param>
	///
	///<returns>The item id of new distribution list.</returns>
	///
	@Override    
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        // The list must not be null and must have a display name. Both are checked before any
        // request.
        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName()))
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));

        CreateItemType request = new CreateItemType();  
        request.setItems(new NonEmptyArrayOfAllItemsType()); 
        DistributionListType distributionListType =  new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(distributionListType);
        // The disposition saves the new list without sending anything.
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        distributionListType.setDisplayName(distributionList.getDisplayName());
        // Only each member's address is sent; display names are not copied. A null members
        // collection creates a list with no members element.
        if (members != null) {
            distributionListType.setMembers(new MembersListType());
            for (MailAddress address : members) {
                MemberType member = new MemberType(); 
                distributionListType.getMembers().getMember().add(member);
                EmailAddressType email = new EmailAddressType(); 
                member.setMailbox(email);
                email.setEmailAddress(address.getAddress()); 
            }
        }
        ResponseMessageType response = ((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType>)
        		getSoapHandler().createItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // Only the first response message is checked for success.
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));
        
        // On success the first message is read as an item info response. Its first item's id and
        // change key are written back into distributionList before the id is returned.
        ItemInfoResponseMessageType itemInfoResponse = (ItemInfoResponseMessageType) response;

        String id = ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType) itemInfoResponse.getItems()
        		.getItemOrMessageOrCalendarItem().get(0)).getItemId().getId(); 
        String changeKey = ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType) itemInfoResponse.getItems()
        		.getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey(); 
        	
        distributionList.setId(id);
        distributionList.setChangeKey(changeKey);

        return id;
	}

	///
	/// Lists the contact distribution lists.
	///
	/// <returns>The array of <see cref="!:ExchangeDistributionList"/>.</returns>
	///
	@Override    
	public ExchangeDistributionList[] listDistributionLists() {
        // Finds distribution lists in the Contacts folder with a shallow search, restricted to
        // items whose item class equals a constant.
        FindItemType request = new FindItemType(); 
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType(); 
        folderId.setId(DistinguishedFolderIdNameType.CONTACTS);

        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(folderId);

        IsEqualToType isEqualTo = new IsEqualToType();
        request.setRestriction(new RestrictionType()); 
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(isEqualTo);
        
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        isEqualTo.setPath(Factory.createFieldURI(path));

        isEqualTo.setFieldURIOrConstant(new FieldURIOrConstantType());
        isEqualTo.getFieldURIOrConstant().setConstant(new ConstantValueType());
        isEqualTo.getFieldURIOrConstant().getConstant().setValue(ResourceStringReader.decodeString(new byte[]{}));

        ResponseMessageType response = ((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType>)
        		getSoapHandler().findItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
            		new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        // Every returned item is cast to DistributionListType, which relies on the item class
        // restriction.
        java.util.List items = ((FindItemResponseMessageType) response).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if (items == null)
            return new ExchangeDistributionList[0];

        // Only the display name, id and change key are filled. Members are fetched separately
        // through fetchDistributionList.
        ExchangeDistributionList[] list = new ExchangeDistributionList[items.size()];

        for (int i = 0; i < items.size(); i++) {
            DistributionListType distributionList = (DistributionListType)(items.get(i));
            list[i] = new ExchangeDistributionList(); 
            list[i].setDisplayName(distributionList.getDisplayName());
            list[i].setId(distributionList.getItemId().getId());
            list[i].setChangeKey(distributionList.getItemId().getChangeKey());
            
        }
        return list;
	}

	/// <summary>
	/// <para>Deletes a distribution group.</para>
	/// </summary>	
	/// <param name="list">The distribution group description.</param>
	/// <param name="hardDelete">True if you wish to perform hard delete, false for move to Deleted Items folder.</param>
	@Override
	public void deleteDistributionList(ExchangeDistributionList list, boolean hardDelete)
	{
		// The list must be non-null and carry an id. Its change key is sent with the id.
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		DeleteItemType deleteItemRequest = new DeleteItemType();
		// hardDelete true deletes permanently; false moves the list to Deleted Items.
		deleteItemRequest.setDeleteType(hardDelete ? DisposalType.HARD_DELETE
		: DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteItemRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		deleteItemRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		// Every response message is checked, and the first failure throws.
		for (JAXBElement resp : getService().execute(deleteItemRequest).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType message = (ResponseMessageType) resp.getValue();
			
			if (message.getResponseClass()!=ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
				TypeHelper.toStringValue(message.getResponseCode()),
				message.getMessageText() }));
			}
		}
	}

	/// <summary>
	/// <para>Fetches the distribution list members.</para>
	/// </summary>
	/// <param name="list">The distribution list.</param>
	/// <returns>A collection of mail addresses.</returns>	
	/// <exception cref="Aspose.Email.AsposeArgumentException">The distribution list has no ID.</exception>
	/// <exception cref="Aspose.Email.AsposeArgumentNullException">Distribution list has null value.</exception>
	@Override
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList list)
	{
		// The list must be non-null and carry an id before the item is requested.
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		// All properties are requested, so the members come back with the item.
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemResponse = new ItemIdType();
		getItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemResponse);
		itemResponse.setId(list.getId());
		ResponseMessageType resp = (ResponseMessageType) ((JAXBElement) getService().execute(getItem).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (resp.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(resp.getResponseCode()),
			resp.getMessageText() }));
		}
		ItemType item = (ItemType) ((ItemInfoResponseMessageType) resp).getItems().getItemOrMessageOrCalendarItem().get(0);
		// A null item or one that is not a distribution list raises an ExchangeException instead
		// of returning an empty collection.
		if (item == null)
		{
			throw new ExchangeException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (!TypeHelper.isInstance(item, DistributionListType.class))
		{
			throw new ExchangeException(StringHelper.concat(new String[] {}));
		}
		MailAddressCollection items = new MailAddressCollection();
		DistributionListType dist = (DistributionListType) item;
		// The list's change key is refreshed from the fetched item, so a later add or delete sends
		// the current key.
		list.setChangeKey(dist.getItemId().getChangeKey());
		if (dist.getMembers() != null)
		{
			for (MemberType mem : dist.getMembers().getMember())
			{
				// Each member becomes a MailAddress from its mailbox address, with the member key
				// recorded in the address id.
				MailAddress addr = new MailAddress(mem.getMailbox().getEmailAddress());
				addr.getId().setKey(mem.getKey());
				items.addItem(addr);
			}
		}
		return items;
	}

	/// <summary>
	/// <para>Adds the members of the specified collection into the distribution list.</para>
	/// </summary>	
	/// <param name="list">The distribution list.</param>
	/// <param name="addresses">The mail address collection to add to the distribution list.</param>
	@Override
	public void addToDistributionList(ExchangeDistributionList list, MailAddressCollection addresses)
	{
		// Both arguments are required, the list must have an id, and at least one address must be
		// given.
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (addresses == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (addresses.size() == 0)
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		UpdateItemType updateItem = new UpdateItemType();
		// A single item change, overwriting on conflict, appends member entries to the
		// distribution list members field.
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType change = new ItemChangeType();
		updateItem.getItemChanges().getItemChange().add(change);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		change.setItemId(itemId);
		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		AppendToItemFieldType append = new AppendToItemFieldType();
		change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(append);
		PathToUnindexedFieldType prop = new PathToUnindexedFieldType();
		prop.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
		append.setPath(Factory.createFieldURI(prop));
		DistributionListType dist = new DistributionListType();
		dist.setMembers(new MembersListType());
		append.setDistributionList(dist);
		// Only email addresses are sent for the new members.
		for (MailAddress addr : addresses)
		{
			MemberType mem = new MemberType();
			dist.getMembers().getMember().add(mem);
			EmailAddressType email = new EmailAddressType();
			mem.setMailbox(email);
			email.setEmailAddress(addr.getAddress());
		}
		ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().execute(updateItem).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (message.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(message.getResponseCode()),
			message.getMessageText() }));
		}
		ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem()
				.get(0);
		// The returned change key replaces the old one, keeping the list object usable for the
		// next update.
		list.setChangeKey(item.getItemId().getChangeKey());
	}

	/// <summary>
	/// <para>Deletes from distribution list the members.</para>
	/// </summary>	
	/// <param name="list">The distribution list.</param>
	/// <param name="addresses">The mail addresses to delete.</param>
	@Override
	public void deleteFromDistributionList(ExchangeDistributionList list, MailAddressCollection addresses)
	{
		// Removes members by their EWS member id, one delete-field update per address, all in one
		// UpdateItem request.
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (addresses.size() == 0)
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType change = new ItemChangeType();
		updateItem.getItemChanges().getItemChange().add(change);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		change.setItemId(itemId);
		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		for (MailAddress addr :addresses)
		{
			DeleteItemFieldType delete = new DeleteItemFieldType();
			change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
			PathToIndexedFieldType prop = new PathToIndexedFieldType();
			// An address without an EWS id throws while the request is being built, before it is
			// sent.
			if (StringHelper.isNullOrEmpty(addr.getId().getEWSId()))
			{
				throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
			}
			prop.setFieldIndex(addr.getId().getEWSId());
			prop.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
			delete.setPath(Factory.createIndexedFieldURI(prop));
		}
		ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().execute(updateItem).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (message.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(message.getResponseCode()),
			message.getMessageText() }));
		}
		ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem()
				.get(0);
		// As in addToDistributionList, the new change key is stored on the list.
		list.setChangeKey(item.getItemId().getChangeKey());
	}

	/// <summary>
	/// <para>Returns a new MailAddressCollection object.</para>
	/// </summary>
	/// <param name="distributionListAddress">The distribution list mail address.</param>	
	/// <returns>A collection of MailAddress objects.</returns>
	@Override
	public MailAddressCollection expandDistributionList(MailAddress distributionListAddress)
	{
		// Expands a distribution list, given by its address, through ExpandDL. A null address or
		// an empty address string throws first.
		if (distributionListAddress == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(distributionListAddress.getAddress()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		ExpandDLType expandDL = new ExpandDLType();
		EmailAddressType data = new EmailAddressType();
		data.setEmailAddress(distributionListAddress.getAddress());
		expandDL.setMailbox(data);
		ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().execute(expandDL).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (message.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(message.getResponseCode()),
			message.getMessageText() }));
		}
		// A missing mailbox list throws. Each returned mailbox becomes a MailAddress built from
		// its address alone.
		java.util.List dlist = ((ExpandDLResponseMessageType) message).getDLExpansion()
				.getMailbox();
		if (dlist == null)
		{
			throw new ExchangeException(ResourceStringReader.decodeString(new byte[]{}));
		}
		MailAddressCollection returnList = new MailAddressCollection();
		for (EmailAddressType maildata : (java.util.List<EmailAddressType>) dlist)
		{
			returnList.addItem(new MailAddress(maildata.getEmailAddress()));
		}
		return returnList;
	}
}
