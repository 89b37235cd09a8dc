/*
 * Translates the client's own object model into Exchange Web Services request types, sends each
 * request through the service accessors inherited from ExchangeWebClient, and maps the response
 * types back into library objects. A typical public operation validates its arguments, rejects
 * servers older than build 14.1 where the operation needs it, builds the request, sends it, and
 * then reads the response class of a response message, throwing ExchangeException with that
 * message's code and text on failure. Paired converters such as toRulePredicates and
 * toRulePredicatesType, or convertDictionaryObject and toDictionaryObject, must stay symmetric so
 * that data read from the server can be written back unchanged. The distribution-list methods
 * share state through the change key and member keys stored on the caller's objects, and the time
 * zone accessors share timezoneId and timeZoneDefinition under timeZoneLock.
 */
package com.aspose.email;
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
import com.aspose.email.internal.reflection.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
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
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.UnsignedIntParser;
import com.aspose.email.internal.b.UnsignedLongParser;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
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

/**
 * EWS client built on ExchangeWebClient. Connection details and the server version that the
 * version gates read are reached through inherited getters. Several accessors are used to reach
 * the service: getService, getServiceBinding, getServiceProxy, getBinding and getServiceClient.
 * Each method below uses whichever one it names, so a change to one accessor affects only the
 * methods that call it.
 */
class EwsClient extends ExchangeWebClient implements IEWSClient
{
	/**
	 * Hands every argument unchanged to the ExchangeWebClient constructor and does no setup of its
	 * own, so anything the methods below read from the connection comes from the base class.
	 */
	public EwsClient(String url, ICredentials credentials, WebProxy proxy,
			boolean trustAllCerts, String impersonatedUrl,
			ServerVersionInfo versionInfo)
	{
		super(url, credentials, proxy, trustAllCerts, impersonatedUrl,
				versionInfo);

	}

	/*
	 * Deletes attachments from the store.
	 * 
	 * @param attachmentIds The set of attachments to delete.
	 */
	@Override
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
	{
		// The request is built before the ids are collected, because the loop below adds ids
		// straight into its attachment id list. The check after the loop then reads that same list
		// to decide whether anything was collected.
		DeleteAttachmentType request = new DeleteAttachmentType();

		//AttachmentIds
		request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

		// Ids are added in iteration order, and duplicates are passed through as they are; nothing
		// here removes them or checks them against each other.
		for (RequestAttachmentIdType i : attachmentIds)
		{
			request.getAttachmentIds().getAttachmentId().add(i);
		}

		// If the iterable yields nothing, the method returns without contacting the server. An
		// empty input is therefore a silent no-op rather than an argument error.
		if (request.getAttachmentIds() == null
				|| request.getAttachmentIds().getAttachmentId().size() == 0)
		{
			//no senseless request
			return;
		}

		// A single DeleteAttachment call carries every collected id at once; there is no batching
		// or splitting by count.
		DeleteAttachmentResponseType response = getService().deleteAttachment(request);

		// Success is judged from the first response message only. When the class is not SUCCESS,
		// the exception text combines that message's response code, rendered as text by
		// responseCodeToString, with its message text.
		if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(

					StringHelper
							.format(ResourceStringDecoder
									.decode(new byte[] {}),
									new Object[] {
											com.aspose.email.internal.propertyaccess.TypeConverter
													.responseCodeToString(DateTimeConverter2.getResponseMessage(
															response, 0)
															.getResponseCode()),
											DateTimeConverter2.getResponseMessage(response, 0)
													.getMessageText() }));

	}

	/**
	 * Creates attachments for Contact object
	 */
	@Override
	protected void createContactAttachments(ItemIdType itemId, Contact contact)
	{
		// Nothing is sent unless the contact has a photo with at least one byte of data or at
		// least one attachment. A contact with neither makes no server call, and a photo whose
		// data is an empty array counts as no photo.
		if ((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact
				.getPhoto().getData().length > 0)
				|| (contact.getAttachments() != null && contact.getAttachments()
						.size() > 0))
		{
			// The photo, if any, is added first and the other attachments follow in the contact's
			// own order. copyTo keeps that order in the request array.
			List<AttachmentType> attachmentList = new List<AttachmentType>();

			//contact photo
			if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				// The photo's file name starts from a base name and gets an extension chosen by
				// the image format in the switch below.
				String photoName = ResourceStringDecoder.decode(new byte[] {});

				// Formats 0 through 4 each append their own suffix to the base name. Any other
				// format value keeps the bare base name, while the content type is still taken
				// from MapiContactPhoto.toMimeType for that same value.
				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 1:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 2:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 3:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
					case 4:
						photoName = StringHelper
								.concat(photoName, ResourceStringDecoder.decode(new byte[] {}));
						break;
				}

				// The attachment is marked as a contact photo, which is the only thing that sets
				// it apart from the plain file attachments built in the loop below.
				FileAttachmentType photoAttachment = new FileAttachmentType();

				//photo attributes
				photoAttachment.setIsContactPhoto(true);//photo
				// The raw photo bytes are sent as the attachment content without any re-encoding,
				// so the format reported by getPhotoImageFormat must match the bytes for the name
				// and MIME type to agree with the content.
				photoAttachment.setContent(contact.getPhoto().getData());//data
				photoAttachment.setContentType(MapiContactPhoto
						.toMimeType(contact.getPhoto().getPhotoImageFormat()));
				photoAttachment.setName(photoName);

				attachmentList.addItem(photoAttachment);
			}

			//other attachments
			if (contact.getAttachments() != null
					&& contact.getAttachments().size() > 0)
			{
				// Each contact attachment becomes one file attachment carrying its name, its
				// content type and its full content.
				for (Attachment a : contact.getAttachments())
				{
					FileAttachmentType fileAttachment = new FileAttachmentType();

					// The stream is cast to MemoryStream and its contents are taken through
					// toArray. Every attachment stream on the contact must therefore be a
					// MemoryStream, or the cast fails with ClassCastException before any request
					// is sent.
					fileAttachment.setContent(((MemoryStream) a.getStream()).toArray());
					fileAttachment.setName(a.getName());
					// Only the media type of the content type is sent; its parameters are not
					// copied into the EWS attachment.
					fileAttachment.setContentType(a.getContentType().getMediaType());

					attachmentList.addItem(fileAttachment);
				}
			}

			// The array is sized from the list before copyTo, so the request holds exactly the
			// photo plus the collected attachments, in the same order.
			AttachmentType[] attachments = new AttachmentType[attachmentList
					.size()];
			attachmentList.copyTo(attachments);

			//create attachment request
			CreateAttachmentType request = new CreateAttachmentType();

			//set attachments
			request.setAttachments(attachments);

			//object id
			request.setParentItemId(itemId);

			//create attachment response
			CreateAttachmentResponseType createResponse = getService().createAttachment(request);

			// As in deleteAttachments, only the first response message decides success, even when
			// several attachments were sent in the one request.
			if (((ResponseMessageType) createResponse.getResponseMessages()
					.getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringHelper
								.format(ResourceStringDecoder.decode(new byte[] {}),
										new Object[] {
												com.aspose.email.internal.propertyaccess.TypeConverter
														.responseCodeToString(((ResponseMessageType) createResponse
																.getResponseMessages()
																.getItems()
																.get(0))
																.getResponseCode()),
												((ResponseMessageType) createResponse
														.getResponseMessages()
														.getItems().get(0))
														.getMessageText() }));
			}
		}
	}

	/**
	 * Empties folder.
	 * 
	 * @param folderUri
	 *            key or URI of the folder.
	 * @param options
	 *            Specifies what action will be performed in server while
	 *            emptying the folder.
	 */
	@Override
	public void emptyFolder(String folderUri, int options)
	{
		// The argument check runs before the version check, so a null or empty folder URI is
		// reported as an argument error even against an old server.
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(

					"Parameter '{0}' is not specified",
					ResourceStringDecoder.decode(new byte[] {}));
		// Version gate: a server reporting major 14 and minor 0 is rejected, while 14.1 or 15.0
		// passes. If either the major or the minor part is unspecified, the check is skipped and
		// the request is sent anyway.
		if (getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersionSpecified()
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(

					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		// options is a bit set read below. For example, 3 both deletes subfolders and
		// hard-deletes, 2 hard-deletes but keeps subfolders, and 0 moves the contents to Deleted
		// Items and leaves subfolders alone.
		EmptyFolderType request = new EmptyFolderType();

		//folder to empty
		request.setFolderIds(new BaseFolderIdType[1]);
		// getFolderId resolves the key or URI to a service folder id before it is added to the
		// request.
		request.getFolderIds().add(getFolderId(folderUri));

		// bit 1: delete subfolders
		if ((options & 1) > 0)
			request.setDeleteSubFolders(true);

		// bit 2: hard delete
		request.setDeleteType((options & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

		//send request
		EmptyFolderResponseType response = getService().emptyFolder(request);

		// A response with no messages at all is treated as success. The response class is checked
		// only when a first message exists.
		if (response.getResponseMessages() != null
				&& response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0)
		{
			if (((ResponseMessageType) response.getResponseMessages()
					.getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringHelper
								.format(ResourceStringDecoder.decode(new byte[] {}),
										new Object[] {
												com.aspose.email.internal.propertyaccess.TypeConverter
														.responseCodeToString(((ResponseMessageType) response
																.getResponseMessages()
																.getItems()
																.get(0))
																.getResponseCode()),
												((ResponseMessageType) response
														.getResponseMessages()
														.getItems().get(0))
														.getMessageText() }));
			}
		}
	}

	/**
	 * Deletes the specified inbox rule.
	 * 
	 * @param ruleId
	 *            Inbox rule identifier (see {@link InboxRule#getRuleId()}).
	 * @param mailbox
	 *            Mailbox SMTP address.
	 */
	@Override
	public void deleteInboxRule(String ruleId, String mailbox)
	{
		// ruleId is required. mailbox may be null or empty, in which case no SMTP address is put
		// on the request.
		if (StringHelper.isNullOrEmpty(ruleId))
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		// Same 14.1 gate as in emptyFolder, but null-safe: when getServerVersion returns null, the
		// check is skipped rather than failing.
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersionSpecified()
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(

					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));

		UpdateInboxRulesRequestType req = new UpdateInboxRulesRequestType();
		// All three rule-changing paths in this class set this flag: delete here, create in
		// buildCreateRuleRequest and update in buildUpdateRuleRequest.
		req.setRemoveOutlookRuleBlob(true);

		if (!StringHelper.isNullOrEmpty(mailbox))
			req.setMailboxSmtpAddress(mailbox);

		// Each request carries exactly one delete operation, so any rule operation error in the
		// response refers to this one rule id.
		req.setOperations(new RuleOperationType[1]);
		req.getOperations().add(new DeleteRuleOperationType());
		((DeleteRuleOperationType) req.getOperations().get(0)).setRuleId(ruleId);

		// Failure is detected only through the rule operation errors. formatRuleErrors returns
		// null when there are none, and the response class is not consulted on this path.
		UpdateInboxRulesResponseType resp = getService().updateInboxRules(req);

		String errors = formatRuleErrors(resp);
		if (!StringHelper.isNullOrEmpty(errors))
			throw new ExchangeException(errors);
	}

	/**
	 * Gets an inbox rules of specified mailbox.
	 * 
	 * @param mailbox
	 *            Mailbox SMTP address.
	 * @return An array of {@link InboxRule} objects.
	 */
	@Override
	public InboxRule[] getInboxRules(String mailbox)
	{
		// There is no argument check before the gate because mailbox is optional. With a null or
		// empty mailbox, the request carries no SMTP address.
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersionSpecified()
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersionSpecified()
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(

					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		GetInboxRulesRequestType req = new GetInboxRulesRequestType();
		if (!StringHelper.isNullOrEmpty(mailbox))
			req.setMailboxSmtpAddress(mailbox);

		GetInboxRulesResponseType resp = getService().getInboxRules(req);
		// Unlike the rule update paths, reading rules checks the response class of the response
		// itself and formats the exception from its code and text.
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(

					StringHelper
							.format(ResourceStringDecoder
									.decode(new byte[] {}),
									new Object[] {
											com.aspose.email.internal.propertyaccess.TypeConverter
													.responseCodeToString(resp
													.getResponseCode()),
											resp.getMessageText() }));

		// When the server returns no rule list, the result is an empty array and never null, so
		// callers can iterate the result directly.
		if (resp.getInboxRules() == null)
			return new InboxRule[0];

		// The result array keeps the server's order, and each entry is converted by toInboxRule. A
		// null entry in the list would make toInboxRule throw.
		InboxRule[] retVal = new InboxRule[resp.getInboxRules().size()];
		for (int i = 0; i < retVal.length; i++)
			retVal[i] = toInboxRule(resp.getInboxRules().get(i));

		return retVal;
	}

	/**
	 * Converts inbox rule from service types world.
	 * 
	 * @param ruleType
	 *            Service inbox rule object.
	 * @return {@link InboxRule} object.
	 */
	InboxRule toInboxRule(RuleType ruleType)
	{
		// Null actions, conditions or exceptions on the service rule leave the matching InboxRule
		// property unset rather than failing the conversion.
		if (ruleType == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		InboxRule retVal = new InboxRule();
		if (ruleType.getActions() != null)
			retVal.setActions(parseRuleActions(ruleType.getActions()));
		if (ruleType.getConditions() != null)
			retVal.setConditions(toRulePredicates(ruleType.getConditions()));

		retVal.setDisplayName(ruleType.getDisplayName());

		if (ruleType.getExceptions() != null)
			retVal.setExceptions(toRulePredicates(ruleType.getExceptions()));

		// isIsEnabled is read directly. In-error and not-supported become true only when the
		// server both specified them and set them, and read false otherwise.
		retVal.setEnabled(ruleType.isIsEnabled());
		retVal.setInError(ruleType.isInErrorSpecified()
				&& ruleType.isIsInError());
		retVal.setNotSupported(ruleType.isNotSupportedSpecified()
				&& ruleType.isIsNotSupported());
		// Priority and rule id are copied as they are. toRuleType writes the same two values back,
		// so a rule read here and passed to updateInboxRule keeps its id and priority.
		retVal.setPriority(ruleType.getPriority());
		retVal.setRuleId(ruleType.getRuleId());

		return retVal;
	}

	/**
	 * Converts rule predicates from service types world.
	 * 
	 * @param predicatesType
	 *            Service rule predicates object.
	 * @return {@link RulePredicates} object.
	 */
	RulePredicates toRulePredicates(RulePredicatesType predicatesType)
	{
		// Each string collection is copied only when the service object has it. An absent
		// collection leaves the target collection empty, and the additions go into collections the
		// RulePredicates object already owns.
		if (predicatesType == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		RulePredicates predicates = new RulePredicates();
		if (predicatesType.getCategories() != null)
			predicates.getCategories().addRange(predicatesType.getCategoriesA());
		if (predicatesType.getContainsBodyStrings() != null)
			predicates.containsBodyStrings().addRange(predicatesType.getContainsBodyStringsA());
		if (predicatesType.getContainsHeaderStrings() != null)
			predicates.containsHeaderStrings().addRange(predicatesType.getContainsHeaderStringsA());
		if (predicatesType.getContainsRecipientStrings() != null)
			predicates.containsRecipientStrings().addRange(predicatesType.getContainsRecipientStringsA());
		if (predicatesType.getContainsSenderStrings() != null)
			predicates.containsSenderStrings().addRange(predicatesType.getContainsSenderStringsA());
		if (predicatesType.getContainsSubjectOrBodyStrings() != null)
			predicates.containsSubjectOrBodyStrings().addRange(predicatesType.getContainsSubjectOrBodyStringsA());
		if (predicatesType.getContainsSubjectStrings() != null)
			predicates.containsSubjectStrings().addRange(predicatesType.getContainsSubjectStringsA());
		if (predicatesType.getFromConnectedAccounts() != null)
			predicates.getFromConnectedAccounts().addRange(predicatesType.getFromConnectedAccountsA());
		if (predicatesType.getItemClasses() != null)
			predicates.getItemClasses().addRange(predicatesType.getItemClassesA());
		if (predicatesType.getMessageClassifications() != null)
			predicates.getMessageClassifications().addRange(predicatesType.getMessageClassificationsA());

		// -1 means not set
		predicates.setFlaggedForAction(predicatesType.getFlaggedForAction() != null ? 
				toFlaggedForActionFlag(predicatesType.getFlaggedForAction()) : -1);

		// From and sent-to addresses keep both the SMTP address and the display name of each EWS
		// address, in server order.
		if (predicatesType.getFromAddresses() != null)
		{
			for (EmailAddressType addr : predicatesType.getFromAddresses()
					.getAddress())
				predicates.getFromAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
		}

		if (predicatesType.getSentToAddresses() != null)
		{
			for (EmailAddressType addr : predicatesType.getSentToAddresses()
					.getAddress())
				predicates.getSentToAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
		}

		// Importance and sensitivity use -1 for a value the server did not send.
		// toRulePredicatesType tests for the same -1 and omits the element when it sees it.
		predicates.setImportance(predicatesType.getImportance() != null ?
			toImportanceValue(predicatesType.getImportance()) : -1);

		predicates.setSensitivity(predicatesType.getSensitivity() != null ? 
			toSensitivityValue(predicatesType.getSensitivity()) : -1);

		// The date and size ranges are converted only when present. The predicate's own range
		// properties are left untouched otherwise.
		if (predicatesType.getWithinDateRange() != null)
			predicates.setWithinDateRange(parseDateRange(predicatesType
					.getWithinDateRange()));

		if (predicatesType.getWithinSizeRange() != null)
			predicates.setWithinSizeRange(parseSizeRange(predicatesType
					.getWithinSizeRange()));

		// each specified predicate sets one flag of a pair: the first when true, the second when false
		if (predicatesType.isApprovalRequestSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsApprovalRequest() ? 1
							: 2));
		// Worked example: a server rule with approval request true (1), automatic forward false
		// (8) and has attachments true (65536) yields flags 1|8|65536 = 65545. A predicate left
		// unspecified sets neither bit of its pair, so toRulePredicatesType will not send it back.
		if (predicatesType.isAutomaticForwardSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsAutomaticForward() ? 4
							: 8));
		if (predicatesType.isAutomaticReplySpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsAutomaticReply() ? 16
							: 32));
		if (predicatesType.isEncryptedSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsEncrypted() ? 64
							: 128));
		// The has-attachments pair is 65536/131072 (0x10000/0x20000). It sits between
		// permission-controlled (16384/32768) and read-receipt (262144/524288), so the order of
		// these checks is not the bit order. toRulePredicatesType tests this pair with the mask
		// 196608, the sum of the two bits.
		if (predicatesType.hasAttachmentsSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isHasAttachments() ? 65536
							: 131072));
		if (predicatesType.isMeetingRequestSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsMeetingRequest() ? 256
							: 512));
		if (predicatesType.isMeetingResponseSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsMeetingResponse() ? 1024
							: 2048));
		if (predicatesType.isNDRSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsNDR() ? 4096
							: 8192));
		// NotSentToMe and SentToMe share the pair 0x1000000/0x2000000. Each one sets its bit only
		// when it is specified and true, so a false value is dropped rather than turned into the
		// other bit of the pair.
		if (predicatesType.getNotSentToMeSpecified()
				&& predicatesType.isNotSentToMe())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags() | 0x2000000);
		// Permission-controlled uses the pair 16384/32768 (0x4000/0x8000). The other side reads it
		// back with the mask 0xC000.
		if (predicatesType.isPermissionControlledSpecified())
			predicates
					.setRulePredicateFlags(predicates
							.getRulePredicateFlags()
							| (predicatesType.isIsPermissionControlled() ? 16384
									: 32768));
		// Read-receipt uses the pair 262144/524288 (0x40000/0x80000), tested on the other side
		// with the mask 0xC0000.
		if (predicatesType.isReadReceiptSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsReadReceipt() ? 262144
							: 524288));
		// SentCcMe uses the pair 0x4000000/0x8000000. For example, SentCcMe specified as false
		// adds 134217728, and toRulePredicatesType turns that back into SentCcMe false.
		if (predicatesType.getSentCcMeSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isSentCcMe() ? 67108864
							: 134217728));
		// SentOnlyToMe uses the pair 0x10000000/0x20000000. A true value adds 268435456 and a
		// false value adds 536870912.
		if (predicatesType.getSentOnlyToMeSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isSentOnlyToMe() ? 268435456
							: 536870912));
		// SentToMe only ever adds 0x1000000. If both SentToMe and NotSentToMe come back true, both
		// bits are set, and toRulePredicatesType then sends only SentToMe because it tests the
		// 0x1000000 bit first.
		if (predicatesType.getSentToMeSpecified()
				&& predicatesType.isSentToMe())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags() | 0x1000000);
		// SentToOrCcMe has the single bit 0x40000000, the highest bit used here. A false value has
		// no bit of its own and leaves nothing to record.
		if (predicatesType.getSentToOrCcMeSpecified()
				&& predicatesType.isSentToOrCcMe())
			predicates
					.setRulePredicateFlags(predicates
							.getRulePredicateFlags()
							| 0x40000000);
		// Signed uses the pair 1048576/2097152 (0x100000/0x200000), and the voicemail check below
		// uses 4194304/8388608 (0x400000/0x800000).
		if (predicatesType.isSignedSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsSigned() ? 1048576
							: 2097152));
		if (predicatesType.isVoicemailSpecified())
			predicates.setRulePredicateFlags(predicates
					.getRulePredicateFlags()
					| (predicatesType.isIsVoicemail() ? 4194304
							: 8388608));

		// The returned flags are the OR of every specified predicate. They start from whatever
		// getRulePredicateFlags held on the freshly constructed object.
		return predicates;
	}

	/**
	 * Converts FlaggedForAction from service types world.
	 * 
	 * @return Integer representation of flagged for action.
	 */
	int toFlaggedForActionFlag(FlaggedForActionType flaggedForAction)
	{
		// The numbers match toFlaggedForActionType: FYI maps to 4 and FORWARD to 5. The case order
		// here is not the numeric order, but the round trip of each constant holds.
		switch (flaggedForAction)
		{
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

		// This line is reached only for a constant not listed above. A null argument fails
		// earlier, because switching on a null enum throws NullPointerException, and the callers
		// check for null first.
		throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
	}

	/*
	 * Parses ImportanceChoicesType into integer representation.
	 * 
	 * @param importance ExchangeService ImportanceChoicesType value.
	 * 
	 * @return Integer representation of importance.
	 */
	int toImportanceValue(ImportanceChoicesType importance)
	{
		// LOW is 0, NORMAL 1 and HIGH 2, the inverse of toImportanceChoicesType. The same mapping
		// is used for a rule action's MarkImportance in parseRuleActions.
		switch (importance)
		{
			case HIGH:
				return 2;
			case LOW:
				return 0;
			case NORMAL:
				return 1;
		}

		throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
	}

	/*
	 * Parses SensitivityChoicesType into integer representation.
	 * 
	 * @param sensitivity ExchangeService SensitivityChoicesType value.
	 * 
	 * @return Integer representation of sensitivity.
	 */
	int toSensitivityValue(SensitivityChoicesType sensitivity)
	{
		// NORMAL is 0, PERSONAL 1, PRIVATE 2 and CONFIDENTIAL 3, the inverse of
		// toSensitivityChoicesType.
		switch (sensitivity)
		{
			case CONFIDENTIAL:
				return 3;
			case NORMAL:
				return 0;
			case PERSONAL:
				return 1;
			case PRIVATE:
				return 2;
		}

		throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
	}


	/** Parses the inbox rule predicate size range type. */
	SizeRange parseSizeRange(RulePredicateSizeRangeType rulePredicateSizeRange) {
			if (rulePredicateSizeRange == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			// Only the bounds the server marked as specified are copied. On the way back,
			// toSizeRangeType sends a bound only when it is greater than 0.
			SizeRange sizeRange = new SizeRange();
			if (rulePredicateSizeRange.getMaximumSizeSpecified()) {
				sizeRange.setMaximumSize(rulePredicateSizeRange.getMaximumSize());
			}
			if (rulePredicateSizeRange.getMinimumSizeSpecified()) {
				sizeRange.setMinimumSize(rulePredicateSizeRange.getMinimumSize());
			}
			return sizeRange;
	}

	/** Parses the inbox rule predicate date range type. */
	DateRange parseDateRange(RulePredicateDateRangeType rulePredicateDateRange) {
			if (rulePredicateDateRange == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			// Only the bounds the server specified are set, each converted by DateTimeConverter2.
			// On the way back, toDateRangeType sends a bound only when it differs from
			// DateTime.MinValue.
			DateRange dateTimeRange = new DateRange();
			if (rulePredicateDateRange.getStartDateTimeSpecified()) {
				dateTimeRange.setStart(DateTimeConverter2.toDateTime(rulePredicateDateRange.getStartDateTime()));
			}
			if (rulePredicateDateRange.getEndDateTimeSpecified()) {
				dateTimeRange.setEnd(DateTimeConverter2.toDateTime(rulePredicateDateRange.getEndDateTime()));
			}
			return dateTimeRange;
	}

	/** Parses the inbox rule actions. */
	RuleActions parseRuleActions(RuleActionsType ruleActions) {
			if (ruleActions == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			// Each part of the actions is optional on the server side. Absent lists stay empty,
			// and absent boolean actions read as false.
			RuleActions actions = new RuleActions();
			if (ruleActions.getAssignCategories() != null) {
				actions.getAssignCategories().addRange(ruleActions.getAssignCategoriesA());
			}
			// If the target carries both a folder id and a distinguished folder id, the
			// distinguished name is assigned second and wins.
			if (ruleActions.getCopyToFolder() != null) {
				if (ruleActions.getCopyToFolder().getFolderId() != null) {
					// A folder id is turned into the library's folder string by toFolderIdString.
					// createRuleActions sends it back through toBaseFolderIdType, which decides
					// between a real folder id and a distinguished one.
					actions.setCopyToFolder(toFolderIdString(ruleActions.getCopyToFolder().getFolderId()));
				}
	
				if (ruleActions.getCopyToFolder().getDistinguishedFolderId() != null) {
					// For a distinguished folder, the XML value of its name is stored as the
					// folder string.
					actions.setCopyToFolder(ruleActions.getCopyToFolder().getDistinguishedFolderId().getId().value());
				}
			}
	
			// Delete, mark-as-read, permanent delete and stop-processing-rules are each true only
			// when the server both specified them and set them.
			actions.setDelete(ruleActions.getDeleteSpecified() && ruleActions.isDelete());
	
			if (ruleActions.getForwardAsAttachmentToRecipients() != null) {
				// The four recipient lists are converted the same way: each address keeps its SMTP
				// address and display name, in server order.
				for (EmailAddressType address : ruleActions.getForwardAsAttachmentToRecipients().getAddress()) {
					actions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			if (ruleActions.getForwardToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getForwardToRecipients().getAddress()) {
					actions.getForwardToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			if (ruleActions.getRedirectToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getRedirectToRecipients().getAddress()) {
					actions.getRedirectToRecipients().addMailAddress( new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			if (ruleActions.getSendSMSAlertToRecipients() != null) {
				for (EmailAddressType address : ruleActions.getSendSMSAlertToRecipients().getAddress()) {
					actions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(address.getEmailAddress(),address.getName(), true));
				}
			}
	
			actions.setMarkAsRead(ruleActions.getMarkAsReadSpecified() && ruleActions.isMarkAsRead());
			// A mark-importance the server did not send becomes -1. createRuleActions tests for -1
			// and omits the element, so an unset importance survives a round trip.
			actions.setMarkImportance(ruleActions.getMarkImportance() != null ? toImportanceValue(ruleActions.getMarkImportance()) : -1);
	
			if (ruleActions.getMoveToFolder() != null) {
				if (ruleActions.getMoveToFolder().getFolderId() != null) {
					actions.setMoveToFolder(toFolderIdString(ruleActions.getMoveToFolder().getFolderId()));
				}
	
				if (ruleActions.getMoveToFolder().getDistinguishedFolderId() != null) {
					actions.setMoveToFolder(ruleActions.getMoveToFolder().getDistinguishedFolderId().getId().value());
				}
			}
	
			actions.setPermanentDelete(ruleActions.getPermanentDeleteSpecified() && ruleActions.isPermanentDelete());
			if (ruleActions.getServerReplyWithMessage() != null) {
				// Only the reply message's item id is kept; its change key is not copied.
				actions.setServerReplyWithMessage(ruleActions.getServerReplyWithMessage().getId());
			}
	
			actions.setStopProcessingRules(ruleActions.getStopProcessingRulesSpecified() && ruleActions.isStopProcessingRules());
			return actions;
	}

	/** Creates a new inbox rule.
	 @param inboxRule The inbox rule to be created.
	 @param mailbox The mailbox where the rule is to be created. */
	@Override
	public void createInboxRule(InboxRule inboxRule, String mailbox) {
			// The rule is required, and the mailbox is optional. The 14.1 version gate follows,
			// skipped when getServerVersionInfo returns null or either version part is
			// unspecified.
			if (inboxRule == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			/*
			  CreateInboxRule was introduced in Exchange 2010 SP1
			 */
			if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1) {
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",new Object[]{getVersionInfo()}));
			}
	
			// Request building lives in buildCreateRuleRequest. As with delete, failure is
			// detected only through the formatted rule operation errors, not through the response
			// class.
			String errors = formatRuleErrors(getServiceBinding().updateInboxRules(buildCreateRuleRequest(mailbox, inboxRule)));
			if (!StringHelper.isNullOrEmpty(errors)) {
				throw new ExchangeException(errors);
			}
	}

	/** Creates an UpdateInboxRules object to be used in create rule request. */
	UpdateInboxRulesRequestType buildCreateRuleRequest(String mailbox, InboxRule inboxRule) {
			// A single CreateRuleOperation wraps toRuleType(inboxRule). Whatever rule id and
			// priority the InboxRule holds are sent as they are.
			UpdateInboxRulesRequestType updateInboxRules = new UpdateInboxRulesRequestType();
			updateInboxRules.setRemoveOutlookRuleBlob(true);
			if (!StringHelper.isNullOrEmpty( mailbox)) {
				updateInboxRules.setMailboxSmtpAddress(mailbox);
			}
			updateInboxRules.setOperations(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType[1]);
			updateInboxRules.getOperations().add(new CreateRuleOperationType());
			((CreateRuleOperationType)updateInboxRules.getOperations().get(0)).setRule(toRuleType(inboxRule));
			return updateInboxRules;
	}

	/** Updates an existing inbox rule.
	 @param inboxRule The new inboxRule.
	 @param mailbox The mailbox where the rule is located. */
	@Override
	public void updateInboxRule(InboxRule inboxRule, String mailbox) {
			// Same preconditions and the same version gate as createInboxRule.
			if (inboxRule == null) {
				throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
			/*
			  UpdateInboxRules was introduced in Exchange 2010 SP1
			 */
			if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1) {
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",new Object[]{getVersionInfo()}));
			}
	
			String errors = formatRuleErrors(getServiceBinding().updateInboxRules(buildUpdateRuleRequest(mailbox, inboxRule)));
			if (!StringHelper.isNullOrEmpty(errors)) {
				throw new ExchangeException(errors);
			}
	
	}

	/** Creates an UpdateInboxRules object to be used in update rule request. */
	UpdateInboxRulesRequestType buildUpdateRuleRequest(String mailbox, InboxRule inboxRule) {
			// A SetRuleOperation replaces the rule named by the rule id that toRuleType copies.
			// inboxRule must therefore carry the id of an existing rule, such as one returned by
			// getInboxRules.
			UpdateInboxRulesRequestType updateInboxRules = new UpdateInboxRulesRequestType();
			updateInboxRules.setRemoveOutlookRuleBlob(true);
			if (!StringHelper.isNullOrEmpty( mailbox)) {
				updateInboxRules.setMailboxSmtpAddress(mailbox);
			}
			updateInboxRules.setOperations(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType[1]);
			updateInboxRules.getOperations().add(new SetRuleOperationType());
			((SetRuleOperationType)updateInboxRules.getOperations().get(0)).setRule(toRuleType(inboxRule));
			return updateInboxRules;
	}

	/** Converts inbox rule to RuleType. */
	RuleType toRuleType(InboxRule inboxRule) {
			// Actions, conditions and exceptions are sent only when present, and the display name
			// only when it is not empty. IsEnabled, Priority and RuleId are always sent. The
			// in-error and not-supported states read by toInboxRule are not written back.
			RuleType ruleType = new RuleType();
			if (inboxRule.getActions() != null) {
				ruleType.setActions(createRuleActions(inboxRule.getActions()));
			}
			if (inboxRule.getConditions() != null) {
				ruleType.setConditions(toRulePredicatesType(inboxRule.getConditions()));
			}
			if (!StringHelper.isNullOrEmpty( inboxRule.getDisplayName())) {
				ruleType.setDisplayName(inboxRule.getDisplayName());
			}
			if (inboxRule.getExceptions() != null) {
				ruleType.setExceptions(toRulePredicatesType(inboxRule.getExceptions()));
			}
	
			ruleType.setIsEnabled(inboxRule.isEnabled());
			ruleType.setPriority(inboxRule.getPriority());
			ruleType.setRuleId(inboxRule.getRuleId());
	
			return ruleType;
	
	}

	/** Converts RulePredicates to RulePredicatesType. */
	RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates) {
			// Each collection is sent only when it is non-null and non-empty, so no empty element
			// reaches the server.
			RulePredicatesType rulePredicatesType = new RulePredicatesType();
			if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0) {
				rulePredicatesType.setCategories(new ArrayOfStringsType());
				for (String category : rulePredicates.getCategories()) {
					
					rulePredicatesType.getCategories().getString().add(category);
				}
			}
	
			if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0) {
				rulePredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsBodyStrings()) {
					
					rulePredicatesType.getContainsBodyStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0) {
				rulePredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsHeaderStrings()) {
					
					rulePredicatesType.getContainsHeaderStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0) {
				rulePredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsRecipientStrings()) {
					
					rulePredicatesType.getContainsRecipientStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0) {
				rulePredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsSenderStrings()) {
					
					rulePredicatesType.getContainsSenderStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0) {
				rulePredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsSubjectOrBodyStrings()) {
					
					rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(val);
				}
			}
	
			if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0) {
				rulePredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
				for (String val : rulePredicates.containsSubjectStrings()) {
					
					rulePredicatesType.getContainsSubjectStrings().getString().add(val);
				}
			}
	
			// A flagged-for-action of -1 means unset. A value that is not defined in
			// FlaggedForAction is also omitted silently rather than rejected.
			if (rulePredicates.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(FlaggedForAction.class), TypeConverter.box(rulePredicates.getFlaggedForAction()))) {
				rulePredicatesType.setFlaggedForAction(toFlaggedForActionType(rulePredicates.getFlaggedForAction()));
			}
	
			// Addresses are converted one by one by index through toEmailAddressType, keeping
			// their order.
			if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
				rulePredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
				for (int i = 0; i < rulePredicates.getFromAddresses().size(); i++) {
					
					rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(i)));
				}
			}
	
			if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0) {
				rulePredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
				for (String val : rulePredicates.getFromConnectedAccounts()) {
					
					rulePredicatesType.getFromConnectedAccounts().getString().add(val);
				}
			}
	
			// Importance follows the same rule as flagged-for-action: -1 or an undefined value
			// leaves the element out.
			if (rulePredicates.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(ImportanceChoices.class), TypeConverter.box(rulePredicates.getImportance()))) {
				rulePredicatesType.setImportance(toImportanceChoicesType(rulePredicates.getImportance()));
			}
	
			// Each pair is sent only when at least one of its two bits is set, and the true bit
			// decides the value. For example, flags 131072 give a non-zero result under the mask
			// 196608 but leave 65536 clear, so HasAttachments is sent as false.
			if ((rulePredicates.getRulePredicateFlags() & 196608) > 0) { // has attachments
				rulePredicatesType.setHasAttachments((rulePredicates.getRulePredicateFlags() & 65536) > 0);
			}
	
			// The masks below cover both bits of each pair built in toRulePredicates. For example,
			// 0x3 is 1|2 for approval request and 0xC is 4|8 for automatic forward.
			if ((rulePredicates.getRulePredicateFlags() & 0x3) > 0) { // is approval request
				rulePredicatesType.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 0x1) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC) > 0) { // is auto forward
				rulePredicatesType.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 0x4) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x30) > 0) { // is auto reply
				rulePredicatesType.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC0) > 0) { // is encrypted
				rulePredicatesType.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x300) > 0) { // is meeting request
				rulePredicatesType.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC00) > 0) { // is meeting response
				rulePredicatesType.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x3000) > 0) { // is NDR
				rulePredicatesType.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC000) > 0) { // is permission controlled
				rulePredicatesType.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC0000) > 0) { // is read receipt
				rulePredicatesType.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x300000) > 0) { // is signed
				rulePredicatesType.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0xC00000) > 0) { // is voicemail
				rulePredicatesType.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);
			}
	
			// The mask 0xC000000 is 0x4000000|0x8000000, the SentCcMe pair. Only the 0x4000000 bit
			// makes the value true.
			if ((rulePredicates.getRulePredicateFlags() & 0xC000000) > 0) { // sent Cc me
				rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
			}
	
			if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0) { // sent only to me
				rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
			}
	
			// The shared pair turns into two separate elements. With 0x1000000 set, SentToMe true
			// is sent; with only 0x2000000 set, NotSentToMe true is sent. Neither is ever sent as
			// false.
			if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0) { // sent To me
				if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0) {
					rulePredicatesType.setSentToMe(true);
				} else {
					rulePredicatesType.setNotSentToMe(true);
				}
			}
	
			// SentToOrCcMe has no false bit, so it is sent only as true.
			if ((rulePredicates.getRulePredicateFlags() & 0x40000000) > 0) { // sent To or Cc me
				rulePredicatesType.setSentToOrCcMe(true);
			}
	
			if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0) {
				rulePredicatesType.setItemClasses(new ArrayOfStringsType());
				for (String val : rulePredicates.getItemClasses()) {
					
					rulePredicatesType.getItemClasses().getString().add(val);
				}
			}
	
			if (rulePredicates.getMessageClassifications() != null && rulePredicates.getMessageClassifications().size() > 0) {
				rulePredicatesType.setMessageClassifications(new ArrayOfStringsType());
				for (String val : rulePredicates.getMessageClassifications()) {
					
					rulePredicatesType.getMessageClassifications().getString().add(val);
				}
			}
	
			// Sensitivity follows the same rule as importance: -1 or an undefined value leaves the
			// element out.
			if (rulePredicates.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(SensitivityChoices.class), TypeConverter.box(rulePredicates.getSensitivity()))) {
				rulePredicatesType.setSensitivity(toSensitivityChoicesType(rulePredicates.getSensitivity()));
			}
	
			if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
				rulePredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
				for (int i = 0; i < rulePredicates.getSentToAddresses().size(); i++) {
					
					rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(i)));
				}
			}
	
			// The date and size ranges are converted only when set; their individual bounds are
			// filtered by toDateRangeType and toSizeRangeType.
			if (rulePredicates.getWithinDateRange() != null) {
				rulePredicatesType.setWithinDateRange(toDateRangeType(rulePredicates.getWithinDateRange()));
			}
	
			if (rulePredicates.getWithinSizeRange() != null) {
				rulePredicatesType.setWithinSizeRange(toSizeRangeType(rulePredicates.getWithinSizeRange()));
			}
	
			return rulePredicatesType;
	}

	/** Converts int value to FlaggedForActionType. */
	FlaggedForActionType toFlaggedForActionType(int flaggedForAction) {
			// This is the inverse of toFlaggedForActionFlag: 4 is FYI and 5 is FORWARD. Values
			// outside 0 to 10 throw IllegalArgumentException.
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
				default:
					throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
	}

	/** Converts int value to ImportanceChoicesType. */
	ImportanceChoicesType toImportanceChoicesType(int importance) {
			// This is the inverse of toImportanceValue. Any value other than 0, 1 or 2 throws.
			switch (importance) {
				case 0:
					return ImportanceChoicesType.LOW;
				case 1:
					return ImportanceChoicesType.NORMAL;
				case 2:
					return ImportanceChoicesType.HIGH;
				default:
					throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
	
	}

	/** Converts int value to SensitivityChoicesType. */
	SensitivityChoicesType toSensitivityChoicesType(int sensitivity) {
			// This is the inverse of toSensitivityValue. Any value other than 0 to 3 throws.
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
					throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
	}

	/** Converts SizeRange to RulePredicateSizeRangeType. */
	RulePredicateSizeRangeType toSizeRangeType(SizeRange sizeRange) {
			RulePredicateSizeRangeType rulePredicateSizeRangeType = new RulePredicateSizeRangeType();
			// A bound of 0 or less counts as unset. For example, a SizeRange with minimum 1024 and
			// maximum 0 sends only MinimumSize 1024.
			if (sizeRange.getMaximumSize() > 0) {
				rulePredicateSizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
			}
			if (sizeRange.getMinimumSize() > 0) {
				rulePredicateSizeRangeType.setMinimumSize(sizeRange.getMinimumSize());
			}
			return rulePredicateSizeRangeType;
	}

	/** Converts DateRange to RulePredicateDateRangeType. */
	RulePredicateDateRangeType toDateRangeType(DateRange dateRange) {
			RulePredicateDateRangeType rulePredicateDateRangeType = new RulePredicateDateRangeType();

			// DateTime.MinValue marks an open end. A range holding only an end date sends only
			// EndDateTime.
			if (DateTime.op_Inequality(dateRange.getStart(), DateTime.MinValue)) {
				rulePredicateDateRangeType.setStartDateTime(DateTimeConverter2.fromDateTime(dateRange.getStart().Clone()));
			}

			if (DateTime.op_Inequality(dateRange.getEnd(), DateTime.MinValue)) {
				rulePredicateDateRangeType.setEndDateTime(DateTimeConverter2.fromDateTime(dateRange.getEnd().Clone()));
			}
			return rulePredicateDateRangeType;
	}

/**
 *  Converts inbox rule actions into their EWS representation.
 *  @param actions  The rule actions to convert.
 *  @return The EWS rule actions.
 */    
    RuleActionsType createRuleActions(RuleActions actions) 
    {

        RuleActionsType actionsType = new RuleActionsType();
            
        // Categories are sent only when the list is non-null and non-empty. Each element is cast
        // to String as it is read from the iterator.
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

        // toBaseFolderIdType resolves the folder string. Its result goes into FolderId or
        // DistinguishedFolderId according to its runtime type, and any other type leaves the
        // target folder element empty.
        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder()))
        {
            actionsType.setCopyToFolder(new TargetFolderIdType());
                
            BaseFolderIdType folder = toBaseFolderIdType(actions.getCopyToFolder());

            if (folder instanceof FolderIdType)
                actionsType.getCopyToFolder().setFolderId((FolderIdType)folder);
            if (folder instanceof DistinguishedFolderIdType)
                actionsType.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
        }

        // Delete, MarkAsRead, PermanentDelete and StopProcessingRules are always sent, false
        // included, unlike the list actions, which are left out when empty.
        actionsType.setDelete(actions.getDelete());
                
        // Each recipient list is sent only when it is non-null and non-empty. Its addresses are
        // converted by index with toEmailAddressType.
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
        
        // The move target is resolved the same way as the copy target above.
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

        // Only the item id of the reply message is set; no change key is sent with it.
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

        // Returns null when the response has no error list or an empty one. The callers test with
        // isNullOrEmpty, so either null or empty text means success.
        if ((result.getRuleOperationErrors() != null))
            
            if (result.getRuleOperationErrors().size() > 0)
            {
                    
                // The text is built in a TextBuffer and returned whole, so the exception the
                // caller throws carries every reported error at once.
                TextBuffer diagnostic = new TextBuffer();
                        
                // For each failed operation, a line starts with its operation index. When
                // validation errors exist, a further header with the same index follows, and then
                // each error adds its field URI, its field value if any, its error code and its
                // message if any, ending with a line break.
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
        // options is required. Its recipient collection must also be non-null, because its size is
        // read directly.
        if (options == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        
        
        GetMailTipsType request = new GetMailTipsType();
        
        // The int in getMailTipsRequested is turned into its MailTipsType constant name by
        // Enum.getName, and that single name is the only one requested.
        request.getMailTipsRequested().add(getMailTipsName(options.getMailTipsRequested()));
        // The sending-as address is converted directly by toEmailAddressType.
        request.setSendingAs(toEmailAddressType(options.getSendingAs()));

        // Prepare recipients
        request.setRecipients(new ArrayOfRecipientsType());
        for(int i=0;i<options.getRecipients().size(); i++)  
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));

        // Send request
        GetMailTipsResponseMessageType response = getServiceProxy().getMailTips(request);

        // Only the response-level class is checked. The individual per-recipient messages are not
        // tested for success here.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));

        // Parse response
        ArrayList results = new ArrayList();
        // One MailTips is built for each response message, in server order. convertMailTips throws
        // if a message carries no MailTips.
        if ((response.getResponseMessages() != null))
            for (MailTipsResponseMessageType msg : response.getResponseMessages().getMailTipsResponseMessageType())
            {
                results.addItem(convertMailTips(msg.getMailTips()));
            }
        
        // The ArrayList is turned into a typed MailTips array. An absent message list yields an
        // empty array.
        return TypeConverter.castArray(results.toArray(TypeConverter.typeOf(MailTips.class)), MailTips[].class);
    }        

    /* Wrapper for MailTipsType GetName */
    String getMailTipsName(int mailTipsType)
    {
        // Turns a MailTipsType value into its constant name for the request.
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }

    /* Wrapper for MailTipsType GetValue */
    long getMailTipsValue(String mailTipsType)
    {
        // Turns a constant name back into its MailTipsType value. convertMailTips uses it for the
        // pending mail tips.
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }        

    /* Convert  MailTips */
    MailTips convertMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips)
    {
        if (mailTips == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        MailTips mt = new MailTips();

        mt.setCustomMailTip(mailTips.getCustomMailTip());
        // Each nullable Boolean becomes a value, false when absent, plus a Specified flag. That
        // lets callers tell a missing answer apart from a real false.
        mt.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted().booleanValue());
        mt.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        mt.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient().booleanValue());
        mt.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        mt.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated().booleanValue());
        mt.setModeratedSpecified(mailTips.isIsModerated() != null);
        mt.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull().booleanValue());
        mt.setMailboxFullSpecified(mailTips.isMailboxFull() != null);

        // The counts and the maximum size are set only when present. Otherwise MailTips keeps
        // whatever value it was constructed with.
        if (mailTips.getExternalMemberCount() != null)
        {
            mt.setExternalMemberCount(mailTips.getExternalMemberCount().intValue());
        }
        
        if (mailTips.getMaxMessageSize() != null)
        {
            mt.setMaxMessageSize(mailTips.getMaxMessageSize().intValue());
        }

        // The out-of-office tip is converted only when present; convertOutOfOfficeMailTip throws
        // on null, so this check is required.
        if ((mailTips.getOutOfOffice() != null))        
            mt.setOutOfOffice(convertOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        
        
        if ((mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0))
        {
            // Only the first pending entry is converted, by casting it to String and looking up
            // its MailTipsType value. Any further entries are ignored.
            mt.setPendingMailTips((int) getMailTipsValue((String)mailTips.getPendingMailTips().get(0)));        
        }
        
        // The recipient address keeps both its SMTP address and its display name.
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
        
        // Only the reply message text is taken from the reply body.
        if ((outOfOfficeMailTip.getReplyBody() != null))            
            replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
        
        // A duration becomes a DateRange with both ends converted. Without a duration, null is
        // passed for the range.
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
        // The configuration is required. The request is built by createUserConfigurationRequest
        // and sent through getServiceProxy.
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
                                
        CreateUserConfigurationResponseType s =  
            this.getServiceProxy().createUserConfiguration(createUserConfigurationRequest(userConfiguration));  
                
        // Only the first response message decides success; the exception formats its response code
        // with enumToString alongside its message text.
        if (((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getResponseClass() != 
            ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), 
                new Object[]{TypeConverter.enumToString(((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) s.getResponseMessages().getItems().get(0)).getMessageText()}));
    }

    /**
     * Create and update share convertUserConfiguration, so both send the same shape of
     * configuration.
     */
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
        // Same flow as createUserConfiguration, but sends an UpdateUserConfiguration request.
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
        // Binary and XML data are passed through only when non-null. The name is always converted,
        // and the item id is set only when it is not empty.
        UserConfigurationType ucType = new UserConfigurationType();
                
        if (userConfiguration.getBinaryData() != null)
            ucType.setBinaryData(userConfiguration.getBinaryData());
                
        if (userConfiguration.getXmlData() != null)
            ucType.setXmlData(userConfiguration.getXmlData());
                               
        // The configuration name must be non-null, because toUserConfigurationNameType reads its
        // getters directly.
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

                // The dictionary entries are iterated as DictionaryEntry objects. Each key and
                // value is converted separately by convertDictionaryObject.
                for(DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getDictionaryEntries())
                {
                    UserConfigurationDictionaryEntryType entryType = new UserConfigurationDictionaryEntryType();
                    
                    entryType.setDictionaryKey(convertDictionaryObject(entry.getKey()));
                    // An entry is dropped when its key or its value has no supported type. For
                    // example, a Double key gives null and the whole entry is skipped without any
                    // error.
                    if (entryType.getDictionaryKey() == null)
                        continue;
                    entryType.setDictionaryValue(convertDictionaryObject(entry.getValue()));
                    if (entryType.getDictionaryValue() == null)
                        continue;                        
                                                
                    entries.addItem(entryType);
                }
                        
                // The Dictionary element is added only when at least one entry survived, so a
                // dictionary whose entries were all unsupported sends no dictionary at all.
                if (entries.size() > 0)
                {
                    ucType.setDictionary(new UserConfigurationDictionaryType());
                    ucType.getDictionary().getDictionaryEntry().addAll(entries);
                }
            }
                        
        return ucType;
    }

    /**
     * The type tests run in order and the first match wins. DateTime, Boolean, Byte and String
     * come first, then Integer and Short, then Long split by range, then String[] and byte[].
     * Anything else returns null, and the caller drops the entry.
     */
    static UserConfigurationDictionaryObjectType convertDictionaryObject(Object obj)
    {
        UserConfigurationDictionaryObjectType dictObject = new UserConfigurationDictionaryObjectType();
                
        if (TypeConverter.isInstanceOf(obj, DateTime.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            // A DateTime is converted to universal time before it is formatted. toDictionaryObject
            // reads it back with DateTime.tryParse.
            dictObject.getValue().add(TypeConverter.castTo(obj, DateTime.class).toUniversalTime().toString(""));
        }
        else if (TypeConverter.isInstanceOf(obj, Boolean.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            // A Boolean is written as lower-case text, for example "true", which
            // BooleanParser.tryParse reads back.
            dictObject.getValue().add(StringHelper.toLower(obj.toString()));
        }
        else if (TypeConverter.isInstanceOf(obj, Byte.class))
        {
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            // Java's Byte is signed, so toString yields decimal text from -128 to 127.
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
            // Integer and Short are both sent as INTEGER_32 in decimal text. Because Integer
            // matches here first, it never reaches the Long branch below.
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            dictObject.getValue().add(obj.toString());
        }
        else if ((TypeConverter.isInstanceOf(obj, Long.class) && (Long) obj >= 0 && (Long) obj <= 0xFFFFFFFFL) ||
            TypeConverter.isInstanceOf(obj, Integer.class))
        {
            // A Long from 0 to 4294967295 is sent as UNSIGNED_INTEGER_32. For example, 5L becomes
            // an unsigned 32-bit "5", while -1L and 5000000000L fall through to INTEGER_64.
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            dictObject.getValue().add(obj.toString());
        }
        else if (TypeConverter.isInstanceOf(obj, Long.class))
        {
            // Every Long outside the unsigned 32-bit range is sent as INTEGER_64.
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            dictObject.getValue().add(obj.toString());
        }
        else if (TypeConverter.isInstanceOf(obj, String[].class))
        {
            // Each string in the array becomes its own value element, in array order.
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for(String s : (String[])obj)
                dictObject.getValue().add(s);
        }
        else if (TypeConverter.isInstanceOf(obj, byte[].class))
        {
            // Each byte becomes its own value element through ByteParser.toText, so a 3-byte array
            // produces three values.
            dictObject.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (obj != null)
                for (int s = 0; s < ((byte[]) obj).length; s++)
                    dictObject.getValue().add(com.aspose.email.internal.b.ByteParser.toText(((byte[]) obj)[s]));
        }
        else
            return null;
                                        
        // The returned object always has its type set and holds at least one value, except for an
        // empty String[] or byte[], which give none.
        return dictObject;
    }            

    /**
     * Gets user configuration.
     * 
     * @param userConfigurationName User configuration name.
     * @return User configuration data.
     */
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // The name is required. The request goes through getBinding, and the reply is converted by
        // toUserConfiguration.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        GetUserConfigurationType getRequest = createGetUserConfigurationRequest(userConfigurationName);
        GetUserConfigurationResponseType getResponse = getBinding().getUserConfiguration(getRequest);
        // Only the first response message is read. On success it is cast to
        // GetUserConfigurationResponseMessageType, and toUserConfiguration throws if it carries no
        // configuration.
        if (getResponse.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.SUCCESS)
        {
            return toUserConfiguration(((GetUserConfigurationResponseMessageType)getResponse.getResponseMessages().getItems().get(0)).getUserConfiguration());
        }
        else
        {
            // Here the response code is boxed as it is, rather than rendered with
            // responseCodeToString as in the attachment paths.
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(getResponse.getResponseMessages().getItems().get(0).getResponseCode()), getResponse.getResponseMessages().getItems().get(0).getMessageText() }));
        }
    }

/**
     * Converts user configuration data.
     * 
     * @param userConfigurationType User configuration data.
     * @return User configuration.
     */
    UserConfiguration toUserConfiguration(UserConfigurationType userConfigurationType)
    {
        if (userConfigurationType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        // The name is converted first and must be present; toUserConfigurationName throws on null.
        UserConfiguration userConfiguration = new UserConfiguration(toUserConfigurationName(userConfigurationType.getUserConfigurationName()));
        if (userConfigurationType.getBinaryData() != null)
        {
            userConfiguration.setBinaryData(userConfigurationType.getBinaryData());
        }
        if (userConfigurationType.getXmlData() != null)
        {
            userConfiguration.setXmlData(userConfigurationType.getXmlData());
        }
        // The id is copied only when the server sent a non-empty item id.
        if (userConfigurationType.getItemId() != null && !StringHelper.isNullOrEmpty(userConfigurationType.getItemId().getId()))
        {
            userConfiguration.setId(userConfigurationType.getItemId().getId());
        }
        if ((userConfigurationType.getDictionary()) != null)
        {
            // Entries whose key or value toDictionaryObject cannot parse are skipped rather than
            // failing the whole conversion.
            for (UserConfigurationDictionaryEntryType dictionaryEntry : userConfigurationType.getDictionary().getDictionaryEntry())
            {
                Object dictionaryKey = toDictionaryObject(dictionaryEntry.getDictionaryKey());
                if (dictionaryKey == null)
                    continue;
                Object dictionaryValue = toDictionaryObject(dictionaryEntry.getDictionaryValue());
                if (dictionaryValue == null)
                    continue;

                userConfiguration.getDictionaryTable().addItem(dictionaryKey, dictionaryValue);
            }
        }
        return userConfiguration;
    }

    // Parses a dictionary object by its declared type; returns null when the value is missing or cannot be parsed.
    Object toDictionaryObject(UserConfigurationDictionaryObjectType dictionaryObjectType)
    {
        // Each scalar case parses only the first value. A missing list, an empty list or a failed
        // parse ends in break, and the method returns null.
        switch (dictionaryObjectType.getType())
        {
            case STRING:
                if ((dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0)
                    return dictionaryObjectType.getValue().get(0);
                break;
            case BOOLEAN:
                {
                    boolean result;
                    // One-element arrays act as out parameters for the tryParse calls. The parsed
                    // value is used only when tryParse returned true.
                    boolean[] refVar1 = { false };
                    boolean resultBoolean = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && BooleanParser.tryParse(dictionaryObjectType.getValue().get(0), refVar1);
                    result = refVar1[0];
                    if (resultBoolean)
                        return TypeConverter.box(result);
                }
                break;
            case DATE_TIME:
                {
                    DateTime convertedResult = new DateTime();
                    DateTime[] convertedResult_ref = new DateTime[] { convertedResult };
                    boolean resultConverted = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && DateTime.tryParse(dictionaryObjectType.getValue().get(0), convertedResult_ref);
                    // The parsed DateTime is copied out of the holder array into convertedResult
                    // before it is boxed.
                    convertedResult_ref[0].CloneTo(convertedResult);
                    if (resultConverted)
                        return TypeConverter.box(convertedResult);
                }
                break;
            case BYTE:
                {
                    byte result;
                    byte[] refVar4 = { 0 };
                    boolean resultByte = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && ByteParser.tryParse(dictionaryObjectType.getValue().get(0), refVar4);
                    result = refVar4[0];
                    if (resultByte)
                        return TypeConverter.box(result);
                }
                break;
            case INTEGER_32:
                {
                    int result;
                    int[] refVar5 = { 0 };
                    // INTEGER_32 is parsed with NumberFormatter.tryParse and returned as a boxed
                    // int.
                    boolean resultInt = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && NumberFormatter.tryParse(dictionaryObjectType.getValue().get(0), refVar5);
                    result = refVar5[0];
                    if (resultInt)
                        return TypeConverter.boxInt(result);
                }
                break;
            case INTEGER_64:
                {
                    long result;
                    long[] refVar6 = { 0L };
                    // INTEGER_64 is parsed into a long and returned boxed.
                    boolean resultLong = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && LongParser.tryParse(dictionaryObjectType.getValue().get(0), refVar6);
                    result = refVar6[0];
                    if (resultLong)
                        return TypeConverter.box(result);
                }
                break;
            case UNSIGNED_INTEGER_32:
                {
                    long result;
                    long[] refVar7 = { 0L };
                    // UNSIGNED_INTEGER_32 is held in a long so values up to 4294967295 fit. It
                    // comes back as a Long, which convertDictionaryObject maps to the same type
                    // again.
                    boolean resultUInt = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && UnsignedIntParser.tryParse(dictionaryObjectType.getValue().get(0), refVar7);
                    result = refVar7[0];
                    if (resultUInt)
                        return TypeConverter.box(result);
                }
                break;
            case UNSIGNED_INTEGER_64:
                {
                    long result;
                    long[] refVar8 = { 0L };
                    // UNSIGNED_INTEGER_64 is also held in a Java long and returned boxed.
                    boolean resultULong = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && UnsignedLongParser.tryParse(dictionaryObjectType.getValue().get(0), refVar8);
                    result = refVar8[0];

                    if (resultULong)
                        return TypeConverter.box(result);
                }
                break;
            case STRING_ARRAY:
                // The value list itself is returned, not a String[]. A String[] written by
                // convertDictionaryObject therefore comes back as a list.
                if (dictionaryObjectType.getValue() != null)
                {
                    return dictionaryObjectType.getValue();
                }
                break;
            case BYTE_ARRAY:
                // An ArrayList of boxed bytes is returned, and values that do not parse are
                // skipped rather than failing. For example, "1", "x", "3" give [1, 3].
                if (dictionaryObjectType.getValue() != null)
                {
                    ArrayList byteValue = new ArrayList();
                    byte result = 0;
                    for (String value : dictionaryObjectType.getValue())
                    {
                        byte[] refVar2 = { result };
                        boolean resultByteArray = ByteParser.tryParse(value, refVar2);
                        result = refVar2[0];
                        if (resultByteArray)
                            byteValue.addItem(TypeConverter.box(result));
                    }
                    return byteValue;
                }
                break;
            default:
                break;
        }
        return null;
    }

/**
     * Converts user configuration name.
     * 
     * @param userConfigurationNameType User configuration name data.
     * @return User configuration name.
     */
    UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationNameType)
    {
        // The name is required. If both a folder id and a distinguished folder id are present, the
        // distinguished name is assigned second and wins.
        if (userConfigurationNameType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        String name = userConfigurationNameType.getName();
        String folderId = null;
        if (userConfigurationNameType.getFolderId() != null)
        {
            folderId = toFolderIdString(userConfigurationNameType.getFolderId());
        }
        if (userConfigurationNameType.getDistinguishedFolderId() != null)
        {
            folderId = userConfigurationNameType.getDistinguishedFolderId().getId().value();
        }
        return (new UserConfigurationName(name, folderId));
    }

/**
     * Deletes user configuration
     * 
     * @param userConfigurationName User configuration name.
     */
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // The name is required. The delete request goes through getBinding, and only its first
        // response message is checked.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        DeleteUserConfigurationType deleteUserConfigurationRequest = createDeleteUserConfigurationRequest(userConfigurationName);
        DeleteUserConfigurationResponseType deleteResponse = getBinding().deleteUserConfiguration(deleteUserConfigurationRequest);
        if (deleteResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(deleteResponse.getResponseMessages().getItems().get(0).getResponseCode()), deleteResponse.getResponseMessages().getItems().get(0).getMessageText() }));
        }
    }

/**
     * Creates user configuration delete request.
     * 
     * @param userConfigurationName User configuration name.
     * @return User configuration delete request.
     */
    DeleteUserConfigurationType createDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
    {
        // The delete request and the get request both build their name element with
        // toUserConfigurationNameType, so the same name always selects the same configuration.
        DeleteUserConfigurationType deleteRequestType = new DeleteUserConfigurationType();
        deleteRequestType.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        return deleteRequestType;
    }

/**
     * Converts user configuration name to an internal object.
     * 
     * @param userConfigurationName User configuration name.
     * @return Internal object.
     */
    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName)
    {
        UserConfigurationNameType userConfigurationNameType = new UserConfigurationNameType();
        userConfigurationNameType.setName(userConfigurationName.getName());
        // The folder is set only when the folder id is not empty. createFolderId builds the folder
        // element from the string.
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId()))
        {
            userConfigurationNameType.setItem(createFolderId(userConfigurationName.getFolderId()));
        }
        return userConfigurationNameType;
    }

/**
     * Creates get user configuration request.
     * 
     * @param userConfigurationName User configuration name.
     * @return User configuration get request.
     */
    GetUserConfigurationType createGetUserConfigurationRequest(UserConfigurationName userConfigurationName)
    {
        GetUserConfigurationType getRequest = new GetUserConfigurationType();
        getRequest.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        // One requested property name is added to the request; which parts of the configuration
        // come back depends on that name.
        getRequest.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
        return getRequest;
    }

    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions findRequest)
    {
        // The options are required. A missing domain is rejected inside
        // createFindMessageTrackingReportRequest before any request is sent.
        if (findRequest == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        FindMessageTrackingReportRequestType messageTrackingReportType = createFindMessageTrackingReportRequest(findRequest);
        FindMessageTrackingReportResponseMessageType response = getBinding().findMessageTrackingReport(messageTrackingReportType);
        if (response.getResponseClass() == ResponseClassType.SUCCESS)
        {
            ArrayList resultList = new ArrayList();
            // When the server returns no result list, the method returns an empty array rather
            // than null.
            if ((response.getMessageTrackingSearchResults()) != null)
            {
                for (FindMessageTrackingSearchResultType result : response.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
                {
                    resultList.addItem(toMessageTrackingReportInfo(result));
                }
            }
            return TypeConverter.cast(resultList.toArray(TypeConverter.typeOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
        }
        else
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
    }

    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType trackingSearchResultType)
    {
        if (trackingSearchResultType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MessageTrackingReportInfo foundMessageTrackingReport = new MessageTrackingReportInfo();
        // The report id and previous hop server are copied as they are. Recipients and sender keep
        // both address and display name.
        foundMessageTrackingReport.setMessageTrackingReportId(trackingSearchResultType.getMessageTrackingReportId());
        foundMessageTrackingReport.setPreviousHopServer(trackingSearchResultType.getPreviousHopServer());
        if ((trackingSearchResultType.getRecipients()) != null)
        {
            for (EmailAddressType mailbox : trackingSearchResultType.getRecipients().getMailbox())
            {
                foundMessageTrackingReport.getRecipients().addMailAddress(new MailAddress(mailbox.getEmailAddress(), mailbox.getName()));
            }
        }
        if ((trackingSearchResultType.getSender()) != null)
        {
            foundMessageTrackingReport.setSender(new MailAddress(trackingSearchResultType.getSender().getEmailAddress(), trackingSearchResultType.getSender().getName()));
        }
        foundMessageTrackingReport.setSubject(trackingSearchResultType.getSubject());
        // The submitted time is converted by XmlDateTimeConverter without a null check of its own.
        foundMessageTrackingReport.setSubmittedTime(XmlDateTimeConverter.toDateTime(trackingSearchResultType.getSubmittedTime()));
        return foundMessageTrackingReport;
    }

    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions findRequest)
    {
        // A null or empty domain throws ExchangeException, not an argument exception, before any
        // request is built.
        if (StringHelper.isNullOrEmpty(findRequest.getDomain()))
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        FindMessageTrackingReportRequestType findRequestType = new FindMessageTrackingReportRequestType();

        findRequestType.setDomain(findRequest.getDomain());
        if (!StringHelper.isNullOrEmpty(findRequest.getScope()))
        {
            findRequestType.setScope(findRequest.getScope());
        }
        if ((findRequest.getSender()) != null)
        {
            findRequestType.setSender(toEmailAddressType(findRequest.getSender()));
        }
        if ((findRequest.getRecipient()) != null)
        {
            findRequestType.setRecipient(toEmailAddressType(findRequest.getRecipient()));
        }
        if ((findRequest.getFederatedDeliveryMailbox()) != null)
        {
            findRequestType.setFederatedDeliveryMailbox(toEmailAddressType(findRequest.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(findRequest.getSubject()))
        {
            findRequestType.setSubject(findRequest.getSubject());
        }
        if (!StringHelper.isNullOrEmpty(findRequest.getDiagnosticsLevel()))
        {
            findRequestType.setDiagnosticsLevel(findRequest.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(findRequest.getMessageId()))
        {
            findRequestType.setMessageId(findRequest.getMessageId());
        }
        // DateTime.MinValue means no bound, so a start or end left at MinValue is not sent.
        if (DateTime.op_Inequality(findRequest.getStartDateTimeValue(), DateTime.MinValue))
        {
            findRequestType.setStartDateTime(XmlDateTimeConverter.toXmlDateTime(findRequest.getStartDateTimeValue().Clone()));
        }
        if (DateTime.op_Inequality(findRequest.getEndDateTimeValue(), DateTime.MinValue))
        {
            findRequestType.setEndDateTime(XmlDateTimeConverter.toXmlDateTime(findRequest.getEndDateTimeValue().Clone()));
        }
        return findRequestType;
    }

    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions getRequest)
    {
        // The options are required. The request is built by createGetMessageTrackingReportRequest
        // and sent through getBinding.
        if (getRequest == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetMessageTrackingReportRequestType requestMessage = createGetMessageTrackingReportRequest(getRequest);
        GetMessageTrackingReportResponseMessageType response = getBinding().getMessageTrackingReport(requestMessage);
        if (response.getResponseClass() == ResponseClassType.SUCCESS)
        {
            // On success with no report in the response, null is returned rather than an
            // exception.
            return (response.getMessageTrackingReport() != null) ? toMessageTrackingReport(response.getMessageTrackingReport()) : null;
        }
        else
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
    }

    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType trackingReportType)
    {
        if (trackingReportType == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MessageTrackingReport readTrackingReport = new MessageTrackingReport();

        if (trackingReportType.getSender() != null)
        {
            readTrackingReport.setSender(new MailAddress(trackingReportType.getSender().getEmailAddress(), trackingReportType.getSender().getName()));
        }
        readTrackingReport.setSubject(trackingReportType.getSubject());
        if (trackingReportType.getSubmitTime() != null)
        {
            readTrackingReport.setSubmitTime(XmlDateTimeConverter.toDateTime(trackingReportType.getSubmitTime()));
        }
        if (trackingReportType.getOriginalRecipients() != null)
        {
            // Null entries in the original recipient list are skipped, so the collection can be
            // shorter than the server list.
            MailAddressCollection recipients = new MailAddressCollection();
            for (int i = 0; i < trackingReportType.getOriginalRecipients().getAddress().size(); i++)
            {
                if ((trackingReportType.getOriginalRecipients().getAddress().get(i)) != null)
                {
                    EmailAddressType emailaddress = (EmailAddressType)trackingReportType.getOriginalRecipients().getAddress().get(i);
                    recipients.addMailAddress(new MailAddress(emailaddress.getEmailAddress(), emailaddress.getName()));
                }
            }
            readTrackingReport.setOriginalRecipients(recipients);
        }
        if (trackingReportType.getRecipientTrackingEvents() != null)
        {
            // The array is sized to the full event list. A null event leaves null at its index, so
            // positions still match the server list.
            RecipientTrackingEvent[] recipientEvents = new RecipientTrackingEvent[trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int i = 0; i < trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
            {
                if ((trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i)) != null)
                {
                    recipientEvents[i] = toRecipientTrackingEvent((RecipientTrackingEventType)trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
                }
            }
            readTrackingReport.setRecipientTrackingEvents(recipientEvents);
        }
        return readTrackingReport;
    }

    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType recipientTrackingEvent)
    {
        if (recipientTrackingEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        RecipientTrackingEvent trackingEvent = new RecipientTrackingEvent();
        // The Bcc and hidden flags read false when the server did not send them.
        trackingEvent.setBccRecipient((recipientTrackingEvent.isBccRecipient() != null) ? recipientTrackingEvent.isBccRecipient().booleanValue() : false);
        trackingEvent.setDate(XmlDateTimeConverter.toDateTime(recipientTrackingEvent.getDate()));
        trackingEvent.setDeliveryStatus(recipientTrackingEvent.getDeliveryStatus());
        trackingEvent.setEventDescription(recipientTrackingEvent.getEventDescription());
        if (recipientTrackingEvent.getEventData() != null)
        {
            trackingEvent.getEventData().addRange(recipientTrackingEvent.getEventData().getString().toArray(new String[0]));
        }
        trackingEvent.setHiddenRecipient((recipientTrackingEvent.isHiddenRecipient() != null) ? recipientTrackingEvent.isHiddenRecipient().booleanValue() : false);
        if ((recipientTrackingEvent.getInternalId()) != null)
        {
            int internalId;
            int[] refVar4 = { 0 };
            // The internal id is parsed from its text and the parse result is not checked.
            // Whatever the holder contains afterwards, starting from 0, is stored.
            NumberFormatter.tryParse(recipientTrackingEvent.getInternalId().toString(), refVar4);
            internalId = refVar4[0];

            trackingEvent.setInternalId(internalId);
        }
        if ((recipientTrackingEvent.getRecipient()) != null)
        {
            trackingEvent.setRecipient(new MailAddress(recipientTrackingEvent.getRecipient().getEmailAddress(), recipientTrackingEvent.getRecipient().getName()));
        }
        trackingEvent.setServer(recipientTrackingEvent.getServer());
        trackingEvent.setUniquePathId(recipientTrackingEvent.getUniquePathId());
        return trackingEvent;
    }

    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions getRequest)
    {
        GetMessageTrackingReportRequestType requestMessage = new GetMessageTrackingReportRequestType();
        if (!StringHelper.isNullOrEmpty(getRequest.getScope()))
        {
            requestMessage.setScope(getRequest.getScope());
        }
        if (getRequest.getRecipientFilter() != null)
        {
            requestMessage.setRecipientFilter(toEmailAddressType(getRequest.getRecipientFilter()));
        }
        if (!StringHelper.isNullOrEmpty(getRequest.getDiagnosticsLevel()))
        {
            requestMessage.setDiagnosticsLevel(getRequest.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(getRequest.getMessageTrackingReportId()))
        {
            requestMessage.setMessageTrackingReportId(getRequest.getMessageTrackingReportId());
        }
        // Only 0 (SUMMARY) and 1 (RECIPIENT_PATH) are mapped. Any other value leaves the template
        // out rather than reaching the throwing default case.
        if (getRequest.getReportTemplate() >= 0 && getRequest.getReportTemplate() < 2)
        {
            requestMessage.setReportTemplate(toMessageTrackingReportTemplateType(getRequest.getReportTemplate()));
        }
        // ReturnQueueEvents is always sent, false included.
        requestMessage.setReturnQueueEvents(getRequest.getReturnQueueEvents());
        return requestMessage;
    }

    MessageTrackingReportTemplateType toMessageTrackingReportTemplateType(int template)
    {
        switch (template){
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        // A conversation id is required. The context folder is optional and limits the action to
        // that folder when given.
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            // This gate tests the version parts for null instead of reading Specified flags. As
            // before, 14.0 is rejected and 14.1 passes.
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        // The action is added to the request before its fields are set. That works because the
        // list holds a reference to the same object.
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.SET_READ_STATE);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);


        // The context folder is resolved by toBaseFolderId and placed as a real or a distinguished
        // folder id according to its runtime type.
        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }
        action.setIsRead(isRead);

        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            // A response without messages is treated as success and nothing is thrown.
            return;
        }

        // Only the first response message is checked, read through EwsResponseHelper.getMessage.
        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Both the conversation id and the destination folder are required. The rest matches
        // setConversationReadState except for the COPY action and the destination.
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.COPY);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }

        // The destination is always set and is resolved the same way as the context folder.
        action.setDestinationFolderId(new TargetFolderIdType());

        BaseFolderIdType folderDest = this.toBaseFolderId(destinationFolderId);
        if (folderDest instanceof FolderIdType)
        {
            action.getDestinationFolderId().setFolderId((FolderIdType)folderDest);
        }
        if (folderDest instanceof DistinguishedFolderIdType)
        {
            action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderDest);
        }


        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Same preconditions and request shape as copyConversationItems, with the MOVE action
        // instead of COPY.
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.MOVE);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }

        action.setDestinationFolderId(new TargetFolderIdType());

        BaseFolderIdType folderDest = this.toBaseFolderId(destinationFolderId);
        if (folderDest instanceof FolderIdType)
        {
            action.getDestinationFolderId().setFolderId((FolderIdType)folderDest);
        }
        if (folderDest instanceof DistinguishedFolderIdType)
        {
            action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderDest);
        }


        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        // Only the conversation id is required; there is no destination.
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.DELETE);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);

        // The disposal is fixed to Deleted Items, and this method offers no hard-delete choice.
        action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }

        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        // A folder id is required, and the 14.1 gate applies.
        if (StringHelper.isNullOrEmpty(folderId))
        {
            // if folderId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The page view starts at offset 0 from the beginning of the folder. No maximum count is
        // set here, so how many conversations come back is up to the server.
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        pageView.setOffset(0);


        FindConversationType request = new FindConversationType();
        // Set the paging constraints
        request.setIndexedPageItemView(pageView);
        request.setParentFolderId(new TargetFolderIdType());
        // The parent folder is placed as a real or a distinguished folder id according to the type
        // toBaseFolderId returns.
        BaseFolderIdType parentFolderId = this.toBaseFolderId(folderId);
        if (parentFolderId instanceof FolderIdType)
        {
            request.getParentFolderId().setFolderId((FolderIdType)parentFolderId);
        }
        if (parentFolderId instanceof DistinguishedFolderIdType)
        {
            request.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)parentFolderId);
        }

        FindConversationResponseMessageType response = this.getService().findConversation(request);

        if (response.getResponseClass()!= ResponseClassType.SUCCESS)
        {
            // If the operation was not successful, throw exception
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(response.getResponseCode()), response.getMessageText()}));
        }

        // When there is no conversation list, the result is an empty array; otherwise each entry
        // is converted by toConversation in server order.
        if (response.getConversations()== null)
        {
            return new ExchangeConversation[0];
        }

        ExchangeConversation[] conversationArray = new ExchangeConversation[response.getConversations().getConversation().size()];

        // Convert each conversation returned by the operation
        for (int conversationIndex = 0;conversationIndex< conversationArray.length; conversationIndex++)
        {
            conversationArray[conversationIndex] = this.toConversation((ConversationType) response.getConversations().getConversation().get(conversationIndex));
        }

        return conversationArray;
    }

    ExchangeConversation toConversation(ConversationType conversationType){
        // Each optional list is copied only when present. Absent scalars map to -1 for flag and
        // importance values and to false for the attachment flags.
        if (conversationType == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeConversation conversation = new ExchangeConversation();

        if(conversationType.getCategories() != null) 
	    {
            conversation.getCategories().addRange((String[])conversationType.getCategories().getString().toArray(new String[0]));
        }        

        if (conversationType.getGlobalCategories() != null)
        {
            conversation.getGlobalCategories().addRange((String[])conversationType.getGlobalCategories().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemClasses() != null)
        {
            conversation.getGlobalItemClasses().addRange((String[])conversationType.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueRecipients() != null)
        {
            conversation.getGlobalUniqueRecipients().addRange((String[])conversationType.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueSenders() != null)
        {
            conversation.getGlobalUniqueSenders().addRange((String[])conversationType.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueUnreadSenders() != null)
        {
            conversation.getGlobalUniqueUnreadSenders().addRange((String[])conversationType.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }
		
        if (conversationType.getItemClasses() != null)
        {
            conversation.getItemClasses().addRange((String[])conversationType.getItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getUniqueRecipients() != null)
        {
            conversation.getUniqueRecipients().addRange((String[])conversationType.getUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getUniqueSenders() != null)
        {
            conversation.getUniqueSenders().addRange((String[])conversationType.getUniqueSenders().getString().toArray(new String[0]));
        }
		
                if (conversationType.getUniqueUnreadSenders() != null)
        {
            conversation.getUniqueUnreadSenders().addRange((String[])conversationType.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemIds() != null)
        {
			// Null entries are skipped. A plain ItemIdType contributes its id, the occurrence and
			// recurring-master forms each add the string their branch reads, and any other type is
			// ignored.
			for(Object item : conversationType.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if(item == null)
				{
					continue;
				}
				
				ItemIdType id = TypeConverter.asType(item, ItemIdType.class);
				if (id != null)
				{
					conversation.getGlobalItemIds().addItem(id.getId());
				}
				else if (TypeConverter.isInstance(item, OccurrenceItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)item).getRecurringMasterId());
				}
				else if (TypeConverter.isInstance(item, RecurringMasterItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)item).getOccurrenceId());
				}
			}
        }

        if(conversationType.getItemIds() != null)
        {
			// Local item ids are handled exactly like the global ones above.
			for(Object item : conversationType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if(item == null)
				{
					continue;
				}
				
				ItemIdType id = TypeConverter.asType(item, ItemIdType.class);
				if (id != null)
				{
					conversation.getItemIds().addItem(id.getId());
				}
				else if (TypeConverter.isInstance(item, OccurrenceItemIdType.class))
				{
					conversation.getItemIds().addItem(((OccurrenceItemIdType)item).getRecurringMasterId());
				}
				else if (TypeConverter.isInstance(item, RecurringMasterItemIdType.class))
				{
					conversation.getItemIds().addItem(((RecurringMasterItemIdType)item).getOccurrenceId());
				}
			}

        }

        if (conversationType.getConversationId() != null)
		{
            conversation.setConversationId(conversationType.getConversationId().getId());
        }
        
        conversation.setConversationTopic(conversationType.getConversationTopic());
        // A flag status the server did not send becomes -1; otherwise flagStatusToInt maps it.
        conversation.setFlagStatus(conversationType.getFlagStatus() != null ? flagStatusToInt(conversationType.getFlagStatus()) : -1);  
        conversation.setGlobalFlagStatus(conversationType.getGlobalFlagStatus() != null ? flagStatusToInt(conversationType.getGlobalFlagStatus()) : -1);
       
        // Both attachment flags read false when absent.
        conversation.setHasAttachments(conversationType.isHasAttachments() != null ? conversationType.isHasAttachments() : false);    

        conversation.setGlobalHasAttachments(conversationType.isGlobalHasAttachments() != null && conversationType.isGlobalHasAttachments().booleanValue());
        conversation.setGlobalImportance(conversationType.getGlobalImportance() != null ? importanceToInt(conversationType.getGlobalImportance()) : -1);

        if(conversationType.getLastDeliveryTime() != null)
		{
            conversation.setLastDeliveryTime(ObjectConverter.toDateTime(conversationType.getLastDeliveryTime()));
        }
        
        if(conversationType.getGlobalLastDeliveryTime()!=null) 
		{
            conversation.setGlobalLastDeliveryTime(ObjectConverter.toDateTime(conversationType.getGlobalLastDeliveryTime()));
        }
        
        // The counts and sizes are set only when the server sent them, so the conversation keeps
        // its own defaults otherwise.
        if(conversationType.getGlobalMessageCount() != null)
		{
            conversation.setGlobalMessageCount(conversationType.getGlobalMessageCount());
        }

        if(conversationType.getGlobalSize() != null)
		{
            conversation.setGlobalSize(conversationType.getGlobalSize());
        }

        if(conversationType.getGlobalUnreadCount() != null)
		{
            conversation.setGlobalUnreadCount(conversationType.getGlobalUnreadCount());
        }

        if(conversationType.getMessageCount() != null)
		{
            conversation.setMessageCount(conversationType.getMessageCount());
        }
        
        if(conversationType.getSize() != null)
		{
            conversation.setSize(conversationType.getSize());
        }

        if(conversationType.getUnreadCount() != null)
		{
            conversation.setUnreadCount(conversationType.getUnreadCount());
        }
        
        // Importance goes through importanceToInt, with -1 when absent.
        conversation.setImportance(conversationType.getImportance() != null ? importanceToInt(conversationType.getImportance()) : -1);

        return conversation;
    }

	/**
	 * COMPLETE maps to 2, FLAGGED to 1 and NOT_FLAGGED to 0. The default case throws, and a null
	 * argument fails in the switch itself, which is why toConversation checks for null first.
	 */
	int flagStatusToInt(FlagStatusType type){
		switch (type)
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

    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        // Creation goes through the upload path with CREATE_NEW, so every item passed here must
        // have no item id.
        return uploadItems(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        // Updating uses UpdateItem with per-item change descriptions rather than the upload path.
        return updateExistingItems(items);
    }

    private ExchangeUploadItemResult[] updateExistingItems(ExchangeStreamedItem[] s) 
    {
        // Rejects a null array and an empty array. No version gate is applied on this path.
        if (s == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (s.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemChangeType> items = (List<ItemChangeType>) new List<ItemChangeType>();
        for(ExchangeStreamedItem item : s)
		{
            ItemChangeType itemChange = new ItemChangeType();
            // Each item's id is converted by toItemId, and ContactMapper2.createUpdates builds its
            // list of field changes.
            itemChange.setItem(toItemId(item.getItemId()));
            itemChange.setUpdates(ContactMapper2.createUpdates(item));
            items.addItem(itemChange);
        }

        UpdateItemType request = new UpdateItemType();
        // Conflicts always overwrite the server copy, and SAVE_ONLY stores the changes without
        // sending anything.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());

        for(ItemChangeType item : items)
		{
            request.getItemChanges().add(item);
        }

        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType response = getServiceBinding().updateItem(request);
        ArrayList results = new ArrayList();
        // Results are made only for UpdateItem response messages. Failures become results carrying
        // an error message rather than exceptions, so callers must check isSuccessful on each one.
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
        {
			for(ResponseMessageType message : response.getResponseMessages().getItems())
			{
				if ((UpdateItemResponseMessageType)TypeConverter.asType(message, UpdateItemResponseMessageType.class) != null)
				{
					ExchangeUploadItemResult result = new ExchangeUploadItemResult();
					result.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);
					if (!result.isSuccessful())
					{
						result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getResponseCode(), message.getMessageText()}));
					}
						results.addItem(result);
				}
			}
		}

        return (ExchangeUploadItemResult[])TypeConverter.castArray((Object[])results.toArray(TypeConverter.<ExchangeUploadItemResult>newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] s, String parentFolderUri, CreateActionType createAction)
    {
        // Rejects a null array, an empty array or a blank parent folder, then applies the 14.1
        // version gate.
        if (s == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (s.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());

        // CREATE_NEW requires every item to have no id, and any other action requires every item
        // to have one. For example, giving the second item an id under CREATE_NEW fails with index
        // 1 in the message.
        for (int i = 0; i < s.length; i++)
        {
            if (StringHelper.isNullOrEmpty(s[i].getItemId()))
            {
                if (createAction != CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(i)}));
                }
            }
            else
            {
                if (createAction == CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(i)}));
                }
            }

            request.getItems().getItem().add(toUploadItem(s[i], parentFolderUri, createAction));
        }

        // Every item goes into a single UploadItems call.
        UploadItemsResponseType response = getServiceBinding().uploadItems(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for(JAXBElement<?> messageObject : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
				// Only UploadItems response messages become results, in server order. A failed
				// upload yields a result with an error message, not an exception.
				UploadItemsResponseMessageType message = TypeConverter.asType((ResponseMessageType)messageObject.getValue(), UploadItemsResponseMessageType.class);
				if (message != null)
				{
					results.addItem(toUploadResult(message));
				}
            }
        }

        return (ExchangeUploadItemResult[])TypeConverter.castArray((Object[])results.toArray(TypeConverter.<ExchangeUploadItemResult>newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    /**
     * The result is successful only for SUCCESS. The item id is copied when present, so callers
     * can find created items even when some uploads failed.
     */
    ExchangeUploadItemResult toUploadResult(UploadItemsResponseMessageType message)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);

        if (!result.isSuccessful())
        {
            result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(message.getResponseCode()), message.getMessageText()}));
        }

        if (message.getItemId() != null)
        {
            result.setItemId(message.getItemId().getId());
        }

        return result;
    }

    UploadItemType toUploadItem(ExchangeStreamedItem s, String parentFolderUri, CreateActionType createAction)
    {
        // The parent folder is checked again here, because this converter can be called on its
        // own.
        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(s.getData());

        if (!StringHelper.isNullOrEmpty(s.getItemId()))
        {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(s.getItemId());
        }

        // The parent folder string is resolved by toFolderId and then narrowed to a FolderIdType.
        uploadItem.setParentFolderId(TypeConverter.asType(toFolderId(parentFolderUri), FolderIdType.class));
        uploadItem.setCreateAction(createAction);

        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds)
    {
        // Rejects a null array and an empty one, then applies the 14.1 version gate.
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (itemIds.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ArrayList ids = new ArrayList();
        // Blank ids are skipped. If every id was blank, the check below throws, so no empty
        // request is sent.
        for(String id : itemIds)
		{
			if (!StringHelper.isNullOrEmpty(id))
			{
				ItemIdType itemId = new ItemIdType();
				itemId.setId(id);
				ids.addItem(itemId);
			}
		}

        if (ids.size() <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(ids);

        ExportItemsResponseType response = getServiceBinding().exportItems(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for(JAXBElement<?> messageObject : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                ResponseMessageType message = (ResponseMessageType)messageObject.getValue();
                // Any failed message throws at once, so a single bad id makes the whole export
                // fail and no partial result is returned.
                if (message.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(message.getResponseCode()), message.getMessageText()}));
                }

                // Only ExportItems response messages become streamed items, in server order.
                ExportItemsResponseMessageType exportMessage = TypeConverter.asType(message, ExportItemsResponseMessageType.class);
                if (exportMessage != null)
				{
                    results.addItem(toStreamedItem(exportMessage));
				}
            }
        }

        return (ExchangeStreamedItem[])TypeConverter.castArray((Object[])results.toArray(TypeConverter.<ExchangeStreamedItem>newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType message)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A failed message is rejected with an argument exception, so this converter accepts only
        // successful messages.
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The item's id, when present, and its exported data are carried into the streamed item.
        // The item can be passed back to the update and upload paths.
        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (message.getItemId() != null)
        {
            item.setItemId(message.getItemId().getId());
        }

        item.setData(message.getData());

        return item;
    }

    /**
     * Gets the identifier of the time zone in use.
     */
    @Override
    public String getTimezoneId() {
        // Reads under the same lock that setTimezoneId holds, so a reader never sees the id
        // halfway through a change.
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    /**
     * Disconnects the specified phone call.
     *
     * @param callId The unique identifier of the active phone call to disconnect.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        // The call id is sent as it is, with no argument check. A failed response is turned into
        // ExchangeException.
        PhoneCallIdType id = new PhoneCallIdType();
        id.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(id);
        DisconnectPhoneCallResponseMessageType response = getServiceClient().disconnectPhoneCall(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Returns the phone call information associated with an active phone call ID.
     *
     * @param callId The unique identifier of the phone call to retrieve information about.
     * @return Returns a {@link CallInformation} object that represents the call information.
     */
    @Override
    public CallInformation getCallInfo(String callId) {
        PhoneCallIdType id = new PhoneCallIdType();
        id.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(id);
        GetPhoneCallInformationResponseMessageType response = getServiceClient().getPhoneCallInformation(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // The call state and failure cause are mapped to ints by the two converters below. A
        // missing SIP response code becomes 0.
        return new CallInformation(convertPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), convertConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0, response.getPhoneCallInformation().getSIPResponseText());
    }

    /**
     * Converts the web service phone call state enumeration value to the
     * appropriate {@link CallState} enumeration value.
     *
     * @param value The web service phone call state enumeration value.
     * @return Returns the phone call state enumeration value converted to a
     * known value.
     */
    protected int convertPhoneCallState(PhoneCallStateType value) {
        // IDLE is 0, CONNECTING 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5,
        // TRANSFERRING 6 and FORWARDING 7. Any other constant throws.
        switch (value) {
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
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeConverter.box(value)});
        }
    }

    /**
     * Converts the web service connection failure cause enumeration value to the appropriate {@link ConnectionFailure} enumeration value.
     *
     * @param value The web service connection failure cause enumeration value.
     * @return Returns the connection failure reason enumeration value converted to a known value.
     */
    protected int convertConnectionFailureCause(ConnectionFailureCauseType value) {
        // NONE is 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3 and OTHER 4. Any other constant
        // throws.
        switch (value) {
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
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeConverter.box(value)});
        }
    }

    /**
     * Returns the unified messaging configuration for the specified user account.
     *
     * @return Returns a {@link UnifiedMessagingConfiguration} object that represents
     * the unified messaging configuration for the specified user.
     */
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration()

    {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());

        java.util.List<String> configurationNames = new java.util.ArrayList<String>();
        // Exactly one configuration name is requested. The resulting list is wrapped by Factory2
        // before it is added to the request.
        configurationNames.add(zbpb.a(new byte[]{}));

        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(configurationNames));
        GetServiceConfigurationResponseMessageType response = getServiceClient().getServiceConfiguration(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // Only the first configuration message is read. The method returns null when there is no
        // message or it carries no unified messaging configuration.
        UnifiedMessageServiceConfiguration configuration = response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0 ? ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null;

        return configuration == null ? null : new UnifiedMessagingConfiguration(configuration.isUmEnabled(), configuration.getPlayOnPhoneDialString(), configuration.isPlayOnPhoneEnabled());
    }

    /**
     * Instructs the Mailbox server to direct a specified call through private branch exchange (PBX), to a specified caller using the specified dialed string.
     *
     * @param messageId  The unique identifier for an voice mail item.
     * @param dialString The phone number that the server will use to direct the call through PBX.
     * @return Returns the unique identifier of the active phone call.
     */
    @Override
    public String playOnPhone(String messageId, String dialString) {
        // The message id and dial string are sent as they are. On success, the active call's id is
        // returned, or null when the response has none.
        ItemIdType itemId = new ItemIdType();
        itemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemId);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getServiceClient().playOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    /**
     * Retrieves the names of all of the time zones on the server.
     *
     * @return Array with names of all of the time zones has on the server.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        // Passing null asks for every time zone, because the overload below adds no ids in that
        // case.
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    /**
     * Retrieves the names of requested time zones on the server.
     *
     * @param timeZoneIds An array of identifiers of time zone names.
     * @return Array with names of requested time zones.
     */
    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        // The varargs are turned into a generic list and handled by the Iterable overload.
        return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }

    /**
     * Retrieves the names of requested time zones on the server.
     *
     * @param timeZoneIds An collection of identifiers of time zone names.
     * @return Array with names of requested time zones.
     */
    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        GetServerTimeZonesType request = new GetServerTimeZonesType();

        // An empty collection adds no Ids element, so it behaves like null and returns every time
        // zone.
        if (timeZoneIds != null) {
            List<String> reqIds = new List<String>();
            for (String id : timeZoneIds) {
                reqIds.add(id);
            }

            if (reqIds.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(reqIds);
            }
        }

        // Only the first response message is read, and it is cast directly, without first checking
        // that it exists.
        GetServerTimeZonesResponseMessageType msg =
                (GetServerTimeZonesResponseMessageType) ((JAXBElement) getServiceClient()
                        .getServerTimeZones(request)
                        .getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0))
                        .getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
        }

        String[] result = new String[0];

        // The time zone ids are returned in server order. When there are no definitions, the
        // result is an empty array.
        if (msg.getTimeZoneDefinitions() != null && msg.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            result = new String[msg.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType def : msg.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                result[i++] = def.getId();
            }
        }

        return result;
    }

    /**
     * Sets the identifier of the Windows time zone to use.
     *
     * @param value The Windows time zone name.
     */
    @Override
    public void setTimezoneId(String value) {
        // The whole change runs under timeZoneLock, the lock getTimezoneId also takes.
        synchronized (timeZoneLock) {
            // Setting the current id again returns at once, with no server call.
            if (StringHelper.areEqual(timezoneId, value, EncodingHelper.getEncodingFormatId())) {
                return;
            }

            EwsServiceClient client = getServiceClient();
            GetServerTimeZonesType request = new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(value);
            // Full time zone data is requested, so the stored definition holds the complete rules
            // for the id.
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response = client.getServerTimeZones(request);

            java.util.List messages = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType msg = TypeConverter.asType(response != null && messages != null && messages.size() > 0 ? ((JAXBElement) messages.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class);

            if (msg != null) {
                // A definition is taken only from a NO_ERROR message that holds at least one
                // definition, and only the first one is stored.
                if (msg.getResponseCode() == ResponseCodeType.NO_ERROR) {
                    if (msg.getTimeZoneDefinitions() != null && msg.getTimeZoneDefinitions().getTimeZoneDefinition() != null && msg.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
                        timeZoneDefinition = (TimeZoneDefinitionType) msg.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
                    }
                }
            }

            // Fall back to a definition that carries only the requested id
            if (timeZoneDefinition == null) {
                timeZoneDefinition = new TimeZoneDefinitionType();
                timeZoneDefinition.setId(value);
            }

            // The id is assigned last, after the definition is settled, so readers under the lock
            // never see the new id without a definition.
            timezoneId = value;
        }
    }

    /**
     * Creates a new ExDL.
     *
     * @param distributionList The distribution list object.
     * @param members          Addresses of the members of the distribution list.
     * @return Id of the new distribution list.
     */
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {

        // A distribution list with a display name is required. Members may be null, in which case
        // no Members element is sent.
        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName())) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());

        DistributionListType exdl = new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(exdl);
        // SAVE_ONLY stores the new list without sending anything.
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        exdl.setDisplayName(distributionList.getDisplayName());

        // Only each member's SMTP address is sent, so display names in the collection are not
        // stored.
        if (members != null) {
            exdl.setMembers(new MembersListType());
            for (MailAddress addr : members) {
                MemberType member = new MemberType();
                exdl.getMembers().getMember().add(member);
                EmailAddressType eaddr = new EmailAddressType();
                member.setMailbox(eaddr);
                eaddr.setEmailAddress(addr.getAddress());
            }
        }


        // Only the first response message is read, and it is cast without checking that it exists.
        ResponseMessageType msg =
                (ResponseMessageType) ((JAXBElement) getServiceClient()
                        .createItem(request)
                        .getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0))
                        .getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
        }

        // The id and change key come from the first returned item. They are written back onto
        // distributionList so that later updates can send the current change key.
        ItemInfoResponseMessageType iirmt = (ItemInfoResponseMessageType) msg;
        String id = ((ItemType) iirmt.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
        String newChangeKey = ((ItemType) iirmt.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();

        distributionList.setId(id);
        distributionList.setChangeKey(newChangeKey);

        return id;
    }

    /**
     * Gets contacts that defined as distribution lists.
     *
     * @return Array that contains distribution lists.
     */
    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        // Searches the Contacts folder shallowly with the default shape. Results are restricted to
        // items whose item class equals a fixed constant.
        FindItemType request = new FindItemType();

        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(folderId);

        IsEqualToType restriction = new IsEqualToType();

        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(restriction);

        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        restriction.setPath(Factory.createFieldURI(path));
        restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
        restriction.getFieldURIOrConstant().setConstant(new ConstantValueType());
        restriction.getFieldURIOrConstant().getConstant().setValue(zbpb.a(new byte[]{}));

        ResponseMessageType msg =
                (ResponseMessageType) ((JAXBElement) getServiceClient()
                        .findItem(request)
                        .getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0))
                        .getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
        }

        // A missing item list gives an empty array. Every returned item is cast to
        // DistributionListType, and its display name, id and change key are copied.
        java.util.List items = ((FindItemResponseMessageType) msg).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if (items == null) {
            return new ExchangeDistributionList[0];
        }

        ExchangeDistributionList[] lists = new ExchangeDistributionList[items.size()];

        for (int i = 0; i < items.size(); i++) {
            DistributionListType exdl = (DistributionListType) items.get(i);
            lists[i] = new ExchangeDistributionList();
            lists[i].setDisplayName(exdl.getDisplayName());
            lists[i].setId(exdl.getItemId().getId());
            lists[i].setChangeKey(exdl.getItemId().getChangeKey());
        }

        return lists;
    }

    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        // An id is required. The stored change key is sent with it, and deletePermanently picks a
        // hard delete instead of a move to Deleted Items.
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        DeleteItemType request = new DeleteItemType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        // Unlike most operations here, every response message is checked, and the first failure
        // throws.
        for (JAXBElement messageF : getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType message = (ResponseMessageType) messageF.getValue();
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));
        }
    }

    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {

        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // All properties are requested, so the returned item includes the member list.
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId = new ItemIdType();
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        itemId.setId(distributionList.getId());
        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
        if (item == null)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        if (!TypeConverter.isInstanceOf(item, DistributionListType.class))
            throw new ExchangeException(StringHelper.concat(new String[]{}));

        MailAddressCollection memberCollection = new MailAddressCollection();
        DistributionListType dlistItem = (DistributionListType) item;

        // The change key is refreshed from the server here, so a later addToDistributionList or
        // deleteFromDistributionList sends the current key.
        distributionList.setChangeKey(dlistItem.getItemId().getChangeKey());
        if (dlistItem.getMembers() != null) {
            for (MemberType member : dlistItem.getMembers().getMember()) {
                MailAddress mailAddress = new MailAddress(member.getMailbox().getEmailAddress());
                // Each member's key is stored as the address's EWS id. deleteFromDistributionList
                // needs that id, so the addresses it removes should come from this method.
                mailAddress.getId().setEWSId(member.getKey());
                memberCollection.addItem(mailAddress);
            }
        }

        return memberCollection;
    }

    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection memberCollection) {

        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (memberCollection == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // An empty member collection is rejected, so no update without changes is sent.
        if (memberCollection.size() == 0)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType change = new ItemChangeType();
        request.getItemChanges().getItemChange().add(change);
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        change.setItemId(itemId);
        change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // The members are appended through AppendToItemField on the members path. Existing members
        // stay in place.
        AppendToItemFieldType appends = new AppendToItemFieldType();
        change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(appends);
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        appends.setPath(Factory.createFieldURI(path));
        DistributionListType distList = new DistributionListType();
        distList.setMembers(new MembersListType());
        appends.setDistributionList(distList);
        for (MailAddress address : memberCollection) {
            MemberType member = new MemberType();
            distList.getMembers().getMember().add(member);
            EmailAddressType mailbox = new EmailAddressType();
            member.setMailbox(mailbox);
            mailbox.setEmailAddress(address.getAddress());
        }

        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        // The change key of the updated item replaces the stored one, so the next change to this
        // list uses the current key.
        ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
        distributionList.setChangeKey(item.getItemId().getChangeKey());
    }

    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection memberCollection) {

        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(distributionList.getId()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Each member to remove becomes its own DeleteItemField, indexed by the member key stored
        // on the address.
        if (memberCollection.size() == 0)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType change = new ItemChangeType();
        request.getItemChanges().getItemChange().add(change);
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        change.setItemId(itemId);
        change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        for (MailAddress address : memberCollection) {
            DeleteItemFieldType delete = new DeleteItemFieldType();
            change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
            PathToIndexedFieldType path = new PathToIndexedFieldType();
            // A member without an EWS id throws while the request is still being built, so nothing
            // is sent and no partial removal happens.
            if (StringHelper.isNullOrEmpty(address.getId().getEWSId()))
                throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

            path.setFieldIndex(address.getId().getEWSId());
            path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            delete.setPath(Factory.createIndexedFieldURI(path));
        }

        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        // As in addToDistributionList, the stored change key is replaced with the server's new one
        // after a successful update.
        ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
        distributionList.setChangeKey(item.getItemId().getChangeKey());
    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        if (mailAddress == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailAddress.getAddress()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Only the SMTP address of mailAddress is sent to ExpandDL.
        ExpandDLType request = new ExpandDLType();
        EmailAddressType mailbox = new EmailAddressType();
        mailbox.setEmailAddress(mailAddress.getAddress());
        request.setMailbox(mailbox);

        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().invoke(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.convertResponseCode(message.getResponseCode()), message.getMessageText()}));

        // A response without an expansion list throws. Each expanded mailbox becomes a MailAddress
        // holding only its SMTP address.
        List dlMemmbers = ((ExpandDLResponseMessageType) message).getDLExpansion().getMailbox();
        if (dlMemmbers == null)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        MailAddressCollection result = new MailAddressCollection();
        for (EmailAddressType address : (List<EmailAddressType>) dlMemmbers) {
            result.addItem(new MailAddress(address.getEmailAddress()));
        }

        return result;
    }
}
