package com.aspose.email;
import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Encapsulates common operations for Exchange frontends.
/// </summary>
abstract class ExchangeSyncBase extends EWSClient
{
	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary <PropertyDescriptor, PropertyHandler>();


	protected String serviceUrl;
	protected boolean useSsl;
	TimeZoneDefinitionType timeZone;

	private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] requests, boolean skipContactPhotos)
	{
		if (requests == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (requests.length < 1) return new Dictionary <String, Attachment>();
		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(requests);
		request.setAttachmentShape(new AttachmentResponseShapeType());
		request.getAttachmentShape().setIncludeMimeContent(true);
		GetAttachmentResponseType res = createServiceContext().getAttachment(request);
		Dictionary <String, Attachment>  result = new Dictionary <String, Attachment>();
		for (ResponseMessageType response : res.getResponseMessages().getItems())
		{
			if (response.getResponseClass() != ResponseClassType.SUCCESS
					|| !ResponseCodeFormatter.is(response, AttachmentInfoResponseMessageType.class))
			{
				continue;
			}
			AttachmentInfoResponseMessageType ainfo = (AttachmentInfoResponseMessageType)response;
			for (AttachmentType att : ainfo.getAttachments().getItemAttachmentOrFileAttachment())
			{
				if (att != null)
				{
					Attachment attch = ExchangeSyncBase.toAttachment(att, skipContactPhotos);
					if (attch != null && !result.containsKey(attch.getObjectIdentifier().getEWSId()))
					{
						result.addItem(attch.getObjectIdentifier().getEWSId(), attch);
					}
				}
			}
		}
		return result;
	}

	private static Attachment toAttachment(AttachmentType att, boolean skipContactPhotos)
	{
		if (att == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		MemoryStream data = new MemoryStream();
		ContentType contentType = StringHelper.isNullOrEmpty(att.getContentType()) ? null : new ContentType(att.getContentType());
		FileAttachmentType fileAtt = ResponseCodeFormatter.as(att, FileAttachmentType.class);
		if (fileAtt != null)
		{
			//avoid downloading contact photos
			if (fileAtt.isContactPhotoSpecified() && fileAtt.isContactPhoto())
			{
				if (skipContactPhotos) return null;
			}
			if (fileAtt.getContent() != null)
			{
				data = new MemoryStream(fileAtt.getContent());
			}
		}
		else if (ResponseCodeFormatter.is(att, ItemAttachmentType.class))
		{
			ItemAttachmentType itemAtt = (ItemAttachmentType)att;
			ItemType item = itemAtt.getItem();
			if (item.getMimeContent() != null)
			{
				data = new MemoryStream(ByteArrayHelper.toBytes(item.getMimeContent().getValue()));
			}
			if (ResponseCodeFormatter.is(item, MessageType.class) )
			{
				contentType = new ContentType(EncodedStrings.decode(new byte[]{}));
				if (item.getMimeContent() !=null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
				{
					contentType.setCharSet(item.getMimeContent().getCharacterSet());
				}
				if (!StringHelper.isNullOrEmpty(item.getSubject()))
				{
					contentType.setName(StringHelper.format(EncodedStrings.decode(new byte[]{}),
							new Object[]{StringHelper.trim(item.getSubject(), new char[]{})}));
				}
			}
		}
		Attachment result = new Attachment(data, contentType, att.getName(), att.getContentLocation(), att.getContentId());
		result.getObjectIdentifier().setEWSId(att.getAttachmentId().getId());
		return result;
	}

	public void fillPhotoData(Iterable <ContactPhoto> photos, Iterable <Attachment> attachments)
	{
		List <RequestAttachmentIdType> attIds = new List <RequestAttachmentIdType>();
		for (ContactPhoto photo : photos)
		{
			if (photo== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(photo.getId().getEWSId());
			attIds.addItem(id);
		}
		for (Attachment attachment : attachments)
		{
			if (attachment== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(attachment.getObjectIdentifier().getEWSId());
			attIds.addItem(id);
		}
		RequestAttachmentIdType[] request=attIds.toArray(new RequestAttachmentIdType[]{});
		if (request.length < 1) return;

		Dictionary <String, Attachment> files = fetchAttachmentsById(request, false);
		for (KeyValuePair<String, Attachment> pair : files)
		{
			//update photos
			for (ContactPhoto contact : photos)
			{
				if (StringHelper.equals(pair.getKey(), contact.getId().getEWSId()))
				{
					contact.setData(((MemoryStream) pair.getValue().getStream()).toArray());
				}
			}
			//update attachments
			for (Attachment attachment : attachments)
			{
				if (StringHelper.equals(pair.getKey(), attachment.getObjectIdentifier().getEWSId()))
				{
					attachment.replaceContent(pair.getValue().getStream());
				}
			}
		}

	}

	public void fillPhotoDataFromMapi(Iterable <ContactPhoto> photos, Iterable <MapiAttachment> attachments)
	{
		List <RequestAttachmentIdType> attIds = new List <RequestAttachmentIdType>();
		for (ContactPhoto photo : photos)
		{
			if (photo== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(photo.getId().getEWSId());
			attIds.addItem(id);
		}
		for (MapiAttachment attachment : attachments)
		{
			if (attachment== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(attachment.getItemId());
			attIds.addItem(id);
		}
		RequestAttachmentIdType[] request=attIds.toArray(new RequestAttachmentIdType[]{});
		if (request.length < 1) return;

		Dictionary <String, Attachment> files = fetchAttachmentsById(request, false);
		for (KeyValuePair<String, Attachment> pair : files)
		{
			//Update photos
			for (ContactPhoto contact : photos)
			{
				if (StringHelper.equals(pair.getKey(), contact.getId().getEWSId()))
				{
					contact.setData(((MemoryStream) pair.getValue().getStream()).toArray());
				}
			}
			//Update attachments
			for (MapiAttachment attachment : attachments)
			{
				if (StringHelper.equals(pair.getKey(), attachment.getItemId()))
				{
					MemoryStream stream = new MemoryStream();
					int read = 0;
					byte[] buffer = new byte[1024 * 1024];
					while ((read = pair.getValue().getStream().read(buffer, 0, buffer.length)) > 0)
					{
						stream.write(buffer, 0, read);
					}
					attachment.setBinaryData(stream.toArray());
				}
			}
		}

	}

	/// <summary>
	/// Makes the folder mail enabled.
	/// </summary>
	/// <param name="folderUri">Folder uri.</param>
	public void mailEnablePublicFolder(String folderUri)
	{
		setPublicFolderMailEnabled(folderUri, true);
		return;
	}

	/// <summary>
	/// Makes the folder mail disabled.
	/// </summary>
	/// <param name="folderUri">Folder uri.</param>
	public void mailDisablePublicFolder(String folderUri)
	{
		setPublicFolderMailEnabled(folderUri, false);
		return;
	}

	private void setPublicFolderMailEnabled(String folderUri, boolean enable)
	{
		if (StringHelper.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		PathToExtendedFieldType pathToExtendedField1 = new PathToExtendedFieldType();
		pathToExtendedField1.setPropertyTag(EncodedStrings.decode(new byte[]{}));
		pathToExtendedField1.setPropertyType(MapiPropertyTypeType.BOOLEAN);

		ExtendedPropertyType extendedProperty1 = new ExtendedPropertyType();

		extendedProperty1.setExtendedFieldURI(pathToExtendedField1);
		extendedProperty1.setItem(enable ? "1" : "0");

		FolderType folderObj1 = new FolderType();
		folderObj1.setExtendedProperty(new ExtendedPropertyType[] {extendedProperty1});

		SetFolderFieldType setField1 = new SetFolderFieldType();
		setField1.setItem(pathToExtendedField1);
		setField1.setItem1(folderObj1);

		PathToExtendedFieldType pathToExtendedField2 = new PathToExtendedFieldType();
		pathToExtendedField2.setPropertyTag(EncodedStrings.decode(new byte[]{}));
		pathToExtendedField2.setPropertyType(MapiPropertyTypeType.BOOLEAN);


		ExtendedPropertyType extendedProperty2 = new ExtendedPropertyType();

		extendedProperty2.setExtendedFieldURI(pathToExtendedField2);
		extendedProperty2.setItem(enable ? "1" : "0");

		FolderType folderObj2 = new FolderType();
		folderObj2.setExtendedProperty(new ExtendedPropertyType[] {extendedProperty2});

		SetFolderFieldType setField2 = new SetFolderFieldType();
		setField2.setItem(pathToExtendedField2);
		setField2.setItem1(folderObj2);

		FolderChangeType folderChange = new FolderChangeType();
		folderChange.setItem(parseFolderId(folderUri));


		folderChange.setUpdates(new FolderChangeDescriptionType[] {setField2, setField1});

		UpdateFolderType request = new UpdateFolderType();
		request.setFolderChanges(new FolderChangeType[] {folderChange});
		UpdateFolderResponseType response = createServiceContext().updateFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
	}

	/// <summary>
	/// Gets information about the exchange folder.
	/// </summary>
	/// <param name="folder">The folder uri.</param>
	public ExchangeFolderInfo getFolderInfo(String folder)
	{
		if (StringHelper.isNullOrEmpty(folder)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] {parseFolderId(folder)});
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);

		request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));
		GetFolderResponseType response = createServiceContext().getFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
		return toExchangeFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getFoldersArray() [0]);

	}

	/// <summary>
	/// Impersonates the user.
	/// </summary>
	/// <param name="valueType">Type of the identifier.</param>
	/// <param name="value">Value of the identifier.</param>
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
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
		}
		setImpersonation(impersonation);
		return;
	}

	/// <summary>
	/// Resets impersonation
	/// </summary>
	public void resetImpersonation()
	{
		setImpersonation( (ExchangeImpersonationType)null);
	}

	/// <summary>
	/// Delegates access to a mail folder to the specified delegate with the specified permission level.
	/// </summary>
	/// <param name="delegateSmtpAddress">SMTP address for the delegate.</param>
	/// <param name="permissionLevel">The permission level.</param>
	/// <param name="mailbox">Mailbox to which access will be delegated.</param>
	public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
		return;
	}

	/// <summary>
	/// Delegates access to a mail folder to the specified delegate with the specified permission level.
	/// </summary>
	/// <param name="delegateUser">User to delegate access to.</param>
	/// <param name="mailbox">Mailbox to which access will be delegated.</param>
	public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);
		delegateAccess(users, mailbox);
		return;
	}

	/// <summary>
	/// Delegates access to a mail folder to the specified delegates with the specified permission level.
	/// </summary>
	/// <param name="delegateUsers">Users to delegate access to.</param>
	/// <param name="mailbox">Mailbox to which access will be delegated.</param>
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(mailbox)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		if (delegateUsers.size() == 0) return;
		if (createServiceContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}

		AddDelegateType addDelegate = new AddDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			addDelegate.setMailbox(new EmailAddressType());
			addDelegate.getMailbox().setEmailAddress(mailbox);
		}

		addDelegate.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			addDelegate.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
		}
		AddDelegateResponseMessageType addDelegateResponse = createServiceContext().addDelegate(addDelegate);
		if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));
		checkDelegateResponses(addDelegateResponse.getResponseMessagesArray(), addDelegate.getDelegateUsersArray());
		return;
	}

	/// <summary>
	/// Lists the delegates for the folder.
	/// </summary>
	/// <param name="mailbox">Mailbox for which to list delegates.</param>
	/// <returns>Collection of delegates.</returns>
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		if (createServiceContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}

		GetDelegateType getDelegate = new GetDelegateType();
		getDelegate.setIncludePermissions(true);
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			getDelegate.setMailbox(new EmailAddressType());
			getDelegate.getMailbox().setEmailAddress(mailbox);
		}

		GetDelegateResponseMessageType getDelegateResponse = createServiceContext().getDelegate(getDelegate);
		if (getDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(getDelegateResponse.getResponseCode()), getDelegateResponse.getMessageText()}));
		ExchangeDelegateUserCollection result = new ExchangeDelegateUserCollection();
		if (getDelegateResponse.getResponseMessages() != null && getDelegateResponse.getResponseMessages().size() >= 0)
		{
			for (DelegateUserResponseMessageType response : getDelegateResponse.getResponseMessagesArray())
			{
				if (response.getDelegateUser() != null)
				{
					result.addItem(toExchangeDelegateUser(response.getDelegateUser()));
				}
			}
		}
		return result;
	}
}
