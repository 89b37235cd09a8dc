package com.aspose.email;
import com.aspose.email.internal.helpers.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

/// Gives access to folders in Exchange Mailboxes/Archives etc.
/// </summary>
abstract class EwsFolderClientBase extends EWSClient {
	protected String serverUrl;
	protected String userName;
	protected boolean trackingEnabled;

	protected Dictionary<String, String> customHeaders = new Dictionary<String, String> () ;

	private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] attachments, boolean excludeContactPhotos)
	{
		if (attachments == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (attachments.length < 1)
			return new Dictionary<String, Attachment> () ;

		// Store the results in a dictionary using as key the id of the
		// attachment. This helps to detect the requested attachment
		Dictionary<String, Attachment> fetchedAttachments = new Dictionary<String, Attachment> () ;

		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(attachments);
		request.setAttachmentShape(new AttachmentResponseShapeType());
		request.getAttachmentShape().setIncludeMimeContent(true);

		GetAttachmentResponseType response = createServiceBinding().getAttachment(request);
		for (ResponseMessageType responseMessage : response.getResponseMessages().getItems())
		{
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS)
			{
				if (TypeCaster.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))
				{
					for (AttachmentType attachmentInfo : ((AttachmentInfoResponseMessageType)responseMessage).getAttachments().getItemAttachmentOrFileAttachment())
					{
						if (attachmentInfo != null)
						{
							Attachment fetchedAttachment = createAttachment(attachmentInfo, excludeContactPhotos);
							if (fetchedAttachment != null && !fetchedAttachments.containsKey(fetchedAttachment.getObjectId().getEWSId()))
							{
								fetchedAttachments.addItem(fetchedAttachment.getObjectId().getEWSId(), fetchedAttachment);
							}
						}
					}
				}
			}
		}

		return fetchedAttachments;
	}

	/// Create an Attachment object from the AttachmentType object.
	/// </summary>
	/// <param name="attachmentInfo">EWS attachment information object.</param>
	/// <param name="excludeContactPhotos">Is contact photo attachments should be excluded.</param>
	/// <returns>Attachment object.</returns>
	private static Attachment createAttachment(AttachmentType attachmentInfo, boolean excludeContactPhotos)
	{
		if (attachmentInfo == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		MemoryStream responseContent = new MemoryStream();
		ContentType contentType = StringHelper.isNullOrEmpty(attachmentInfo.getContentType()) ? null : new ContentType(attachmentInfo.getContentType());

		FileAttachmentType fileAttachment = TypeCaster.tryCast(attachmentInfo, FileAttachmentType.class);
		if (fileAttachment != null)
		{
			if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && excludeContactPhotos)
			{
				return null;
			}

			if (fileAttachment.getContent() != null)
				responseContent = new MemoryStream(fileAttachment.getContent());
		}
		else if (TypeCaster.isInstance(attachmentInfo, ItemAttachmentType.class))
		{
			ItemType attachedItem = ((ItemAttachmentType)attachmentInfo).getItem();
			if (attachedItem.getMimeContent() != null)
				responseContent = new MemoryStream(BoolConverter.toByteArray(attachedItem.getMimeContent().getValue()));

			if (TypeCaster.isInstance(attachedItem, MessageType.class))
			{
				contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
				if (attachedItem.getMimeContent() != null &&
					!StringHelper.isNullOrEmpty(attachedItem.getMimeContent().getCharacterSet()))
				{
					contentType.setCharSet(attachedItem.getMimeContent().getCharacterSet());
				}

				if (!StringHelper.isNullOrEmpty(attachedItem.getSubject()))
					contentType.setName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trim(attachedItem.getSubject(), new char[]{})}));
			}
		}

		Attachment attachment = new Attachment(responseContent, contentType, attachmentInfo.getName(), attachmentInfo.getContentLocation(), attachmentInfo.getContentId());
		attachment.getObjectId().setEWSId(attachmentInfo.getAttachmentId().getId());

		return attachment;
	}

	/// Fetch the content of Attachments and ContactPhotos.
	/// </summary>
	/// <param name="contactPhotos">ContactPhoto objects to fetch.</param>
	/// <param name="attachments">Attachment objects to fetch.</param>
	public void fetchAttachments(Iterable<ContactPhoto> contactPhotos, Iterable<Attachment> attachments)
	{
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ();
		for (ContactPhoto contactPhoto : contactPhotos)
		{
			if (contactPhoto == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(contactPhoto.getId().getEWSId());
			attachmentIds.addItem(attachmentId);
		}
		for (Attachment attachment : attachments)
		{
			if (attachment == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(attachment.getObjectId().getEWSId());
			attachmentIds.addItem(attachmentId);
		}

		RequestAttachmentIdType[] attachmentIdArray = (RequestAttachmentIdType[])attachmentIds.toArray(new RequestAttachmentIdType[0]);
		if (attachmentIdArray.length < 1)
			return;

		Dictionary<String, Attachment> fetchedAttachments = fetchAttachmentsById(attachmentIdArray, false);
		for (KeyValuePair<String, Attachment> fetchedAttachment : fetchedAttachments)
		{
			for (ContactPhoto contactPhoto : contactPhotos)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), contactPhoto.getId().getEWSId()))
					contactPhoto.setData(((MemoryStream)fetchedAttachment.getValue().getStreamChecked()).toArray());
			}

			for (Attachment attachment : attachments)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), attachment.getObjectId().getEWSId()))
					attachment.replaceContentStream(fetchedAttachment.getValue().getStreamChecked());
			}

		}
	}

	/// Fetch the content of Attachments and ContactPhotos.
	/// </summary>
	/// <param name="contactPhotos">ContactPhoto objects to fetch.</param>
	/// <param name="attachments">Attachment objects to fetch.</param>
	public void fetchMapiAttachments(Iterable<ContactPhoto> contactPhotos, Iterable<MapiAttachment> attachments)
	{
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ();
		for (ContactPhoto contactPhoto : contactPhotos)
		{
			if (contactPhoto == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(contactPhoto.getId().getEWSId());
			attachmentIds.addItem(attachmentId);
		}
		for (MapiAttachment attachment : attachments)
		{
			if (attachment == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(attachment.getItemId());
			attachmentIds.addItem(attachmentId);
		}

		RequestAttachmentIdType[] attachmentIdArray = (RequestAttachmentIdType[])attachmentIds.toArray(new RequestAttachmentIdType[0]);
		if (attachmentIdArray.length < 1)
			return;

		Dictionary<String, Attachment> fetchedAttachments = fetchAttachmentsById(attachmentIdArray, false);
		for (KeyValuePair<String, Attachment> fetchedAttachment : fetchedAttachments)
		{
			for (ContactPhoto contactPhoto : contactPhotos)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), contactPhoto.getId().getEWSId()))
					contactPhoto.setData(((MemoryStream)fetchedAttachment.getValue().getStreamChecked()).toArray());
			}

			for (MapiAttachment attachment : attachments)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), attachment.getItemId()))
				{
					// copy the fetched content stream through a pooled buffer
					byte[] buffer = getBufferPool().rent(1024 * 1024);
					try
					{
						MemoryStream ms = new MemoryStream();
						int bytes;
						while ((bytes = fetchedAttachment.getValue().getStreamChecked().read(buffer, 0, buffer.length)) > 0)
							ms.write(buffer, 0, bytes);

						attachment.setBinaryData(ms.toArray());
					}
					finally 
					{
						getBufferPool().return_(buffer);
					}
				}
			}
		}
	}

	/// Mail-enabled a public folder.
	/// </summary>
	/// <param name="folderUri">URI of public folder to modify.</param>
	public void mailEnablePublicFolder(String folderUri)
	{
		setMailEnabled(folderUri, true);
	}

	/// Mail-disables a public folder.
	/// </summary>
	/// <param name="folderUri">URI of public folder to modify.</param>
	public void mailDisablePublicFolder(String folderUri)
	{
		setMailEnabled(folderUri, false);
	}

	/// Sets the "mail enabled" property of a public folder.
	/// </summary>
	/// <param name="folderUri">URI of public folder to modify.</param>
	/// <param name="enabled">New value of the "mail enabled" property.</param>
	private void setMailEnabled(String folderUri, boolean enabled)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		PathToExtendedFieldType setFieldUri = new PathToExtendedFieldType();
		setFieldUri.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
		setFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

		ExtendedPropertyType setProperty = new ExtendedPropertyType();
		setProperty.setExtendedFieldURI(setFieldUri);
		setProperty.setItem(enabled ? "1" : "0");

		FolderType setFolderData = new FolderType();
		setFolderData.setExtendedProperty(new ExtendedPropertyType[]{setProperty});

		SetFolderFieldType setField = new SetFolderFieldType();
		setField.setItem(setFieldUri);
		setField.setItem1(setFolderData);

		PathToExtendedFieldType updateFieldUri = new PathToExtendedFieldType();
		updateFieldUri.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
		updateFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

		ExtendedPropertyType updateProperty = new ExtendedPropertyType();
		updateProperty.setExtendedFieldURI(updateFieldUri);
		updateProperty.setItem(enabled ? "1" : "0");

		FolderType updateFolderData = new FolderType();
		updateFolderData.setExtendedProperty(new ExtendedPropertyType[]{updateProperty});

		SetFolderFieldType updateField = new SetFolderFieldType();
		updateField.setItem(updateFieldUri);
		updateField.setItem1(updateFolderData);

		FolderChangeType folderChange = new FolderChangeType();
		folderChange.setItem(toFolderId(folderUri));
		folderChange.setUpdates(new FolderChangeDescriptionType[]{updateField, setField});

		UpdateFolderType updateRequest = new UpdateFolderType();
		updateRequest.setFolderChanges(new FolderChangeType[]{folderChange});

		UpdateFolderResponseType updateResponse = createServiceBinding().updateFolder(updateRequest);
		if (updateResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(updateResponse.getResponseMessages().getItems().get(0).getResponseCode()), updateResponse.getResponseMessages().getItems().get(0).getMessageText()}));
		}
	}

	/// Gets information about a Folder.
	/// </summary>
	/// <param name="folder">Folder URI.</param>
	/// <returns>ExchangeFolderInfo with information items from the Folder.</returns>
	public ExchangeFolderInfo getFolderInfo(String folder)
	{
		if (StringHelper.isNullOrEmpty(folder))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		GetFolderType request = new GetFolderType();
		BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
		if (!tryResolveFolderId(folder, folderIds))
		{
			ExchangeFolderInfoCollection results = findFolderInfos(getMailboxInfo().getRootUri(), folder);
			if (results.size() == 0)
			{
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				// return the first folder found
				return results.get_Item(0);
			}
		}

		request.setFolderIds(folderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
		request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

		GetFolderResponseType response = createServiceBinding().getFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
		}

		FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		return toExchangeFolderInfo(responseMessage.getFoldersArray()[0]);
	}

	/// Enable "service" impersonation for the selected user.
	/// </summary>
	/// <param name="valueType">User reference type.</param>
	/// <param name="value">User reference value.</param>
	public void impersonateUser(int valueType, String value)
	{
		ExchangeImpersonationType impersonation = new ExchangeImpersonationType();

		impersonation.setConnectingSID(new ConnectingSIDType());

		switch (valueType)
		{
			case 0:
				impersonation.getConnectingSID().setPrimarySmtpAddress(value);
				break;
			case 1:
				impersonation.getConnectingSID().setPrincipalName(value);
				break;
			case 2:
				impersonation.getConnectingSID().setSID(value);
				break;
			case 3:
				impersonation.getConnectingSID().setSmtpAddress(value);
				break;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		setImpersonation(impersonation);
	}

	/// Disables "service" impersonation for the currently logged user.
	/// </summary>
	public void resetImpersonation()
	{
		setImpersonation((ExchangeImpersonationType) null);
	}


	/// Add an user to the Delegates collection. The current user must be granted the Delegate role.
	/// </summary>
	/// <param name="delegateSmtpAddress">Delegate E-Mail address.</param>
	/// <param name="permissionLevel">Delegate permission level.</param>
	/// <param name="mailbox">Mailbox E-Mail.</param>
	public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
	}


	/// Add users to the Delegates collection. The current user must be granted the Delegate role.
	/// </summary>
	/// <param name="delegateUser">Delegate to add.</param>
	/// <param name="mailbox">Mailbox E-Mail.</param>
	public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);
		delegateAccess(delegateUsers, mailbox);
	}


	/// Add users to the Delegates collection. The current user must be granted the Delegate role.
	/// </summary>
	/// <param name="delegateUsers">Delegates to add.</param>
	/// <param name="mailbox">Mailbox E-Mail. Must not be null or empty.</param>
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(mailbox))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		if (delegateUsers.size() == 0)
			return;

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

		AddDelegateType addDelegateRequest = new AddDelegateType();
			{
				if (!StringHelper.isNullOrEmpty(mailbox))
				{
					addDelegateRequest.setMailbox(new EmailAddressType());
					addDelegateRequest.getMailbox().setEmailAddress(mailbox);
				}

				addDelegateRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
				for (int i = 0; i < delegateUsers.size(); i++)
					addDelegateRequest.getDelegateUsers().add(toDelegateUser(delegateUsers.get_Item(i)));
			}

		AddDelegateResponseMessageType addDelegateResponse = this.createServiceBinding().addDelegate(addDelegateRequest);
		if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));
		checkDelegateResponses(addDelegateResponse.getResponseMessagesArray(), addDelegateRequest.getDelegateUsersArray());
	}

}
