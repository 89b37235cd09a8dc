package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.propertyaccess.TypeConverter;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/** 
 <p>Base class for Exchange specific clients.</p>
*/
abstract class ExchangeBaseClient extends EWSClient
{
	protected String mailboxUri;
	protected boolean isInitialized;
	TimeZoneDefinitionType timeZoneDefinition;

	/**
	 * Fetches the attachments with the given ids, keyed by their EWS id.
	 * @param ids The ids of the attachments to fetch.
	 * @param skipContactPhotos Whether contact photo attachments are left out.
	 */
	private Dictionary<String, Attachment> getAttachmentsByIds(RequestAttachmentIdType[] ids, boolean skipContactPhotos)
	{
		if (ids == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (ids.length < 1)
		{
			return new Dictionary<String, Attachment>();
		}

		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(ids);
		request.setAttachmentShape(new AttachmentResponseShapeType());
		request.getAttachmentShape().setIncludeMimeContent(true);

		GetAttachmentResponseType response = this.createServiceBinding().send(request);
		Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();
		for (ResponseMessageType message : response.getResponseMessages().getItems())
		{
			if (message.getResponseClass() != ResponseClassType.SUCCESS
					|| !TypeConverter.isInstanceOf(message, AttachmentInfoResponseMessageType.class))
			{
				continue;
			}

			for (AttachmentType item : ((AttachmentInfoResponseMessageType) message).getAttachments()
					.getItemAttachmentOrFileAttachment())
			{
				if (item != null)
				{
					Attachment attachment = toAttachment(item, skipContactPhotos);
					if (attachment != null && !result.containsKey(attachment.getIdentifier().getEWSId()))
					{
						result.addItem(attachment.getIdentifier().getEWSId(), attachment);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Converts an EWS attachment to an {@link Attachment}.
	 * @param item The EWS attachment.
	 * @param skipContactPhoto Whether null is returned for a contact photo.
	 */
	private static Attachment toAttachment(AttachmentType item, boolean skipContactPhoto)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MemoryStream stream = new MemoryStream();
		ContentType contentType = StringHelper.isNullOrEmpty(item.getContentType()) ? null : new ContentType(item.getContentType());
		FileAttachmentType fileAttachment = TypeConverter.tryCast(item, FileAttachmentType.class);
		if (fileAttachment != null)
		{
			if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipContactPhoto)
			{
				return null;
			}
			if (fileAttachment.getContent() != null)
			{
				stream = new MemoryStream(fileAttachment.getContent());
			}
		}
		else if (TypeConverter.isInstanceOf(item, ItemAttachmentType.class))
		{
			ItemType attachedItem = ((ItemAttachmentType) item).getItem();
			if (attachedItem.getMimeContent() != null)
			{
				stream = new MemoryStream(ByteStringConverter.toBytes(attachedItem.getMimeContent().getValue()));
			}
			if (TypeConverter.isInstanceOf(attachedItem, MessageType.class))
			{
				contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
				if (attachedItem.getMimeContent() != null
						&& !StringHelper.isNullOrEmpty(attachedItem.getMimeContent().getCharacterSet()))
				{
					contentType.setCharSet(attachedItem.getMimeContent().getCharacterSet());
				}
				if (!StringHelper.isNullOrEmpty(attachedItem.getSubject()))
				{
					contentType.setName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[]{StringHelper.trim(attachedItem.getSubject(), new char[]{})}));
				}
			}
		}

		Attachment attachment = new Attachment(stream, contentType, item.getName(), item.getContentLocation(),
				item.getContentId());
		attachment.getIdentifier().setEWSId(item.getAttachmentId().getId());
		return attachment;
	}

	/** 
	 Loads the content of specified attachments.
	 
	 @param contactPicture The picture attachments to load content of.
	 @param attachments The attachments to load content of.
	*/
	public void loadAttachmentContent(Iterable<ContactPhoto> contactPicture, Iterable<Attachment> attachments)
	{
		List<RequestAttachmentIdType> ids = new List<RequestAttachmentIdType>();
		for (ContactPhoto pic : contactPicture)
		{
			if (pic == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(pic.getId().getEWSId());
			ids.addItem(id);
		}
		
		for (Attachment a : attachments)
		{
			if (a == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(a.getIdentifier().getEWSId());
			ids.addItem(id);
		}

		RequestAttachmentIdType[] items = ids.toArray(new RequestAttachmentIdType[0]);
		if (items.length < 1)
		{
			return;
		}
		
		Dictionary<String, Attachment> att = getAttachmentsByIds(items, false);
		for (KeyValuePair<String, Attachment> a : att)
		{
			for (ContactPhoto pic : contactPicture)
			{
				if (pic != null && StringHelper.equalsValue(a.getKey(), pic.getId().getEWSId()))
				{
					pic.setPhotoData(((MemoryStream) a.getValue().getDataStream()).toArray());
				}
			}

			for (Attachment e : attachments)
			{
				if (e != null && StringHelper.equalsValue(a.getKey(), e.getIdentifier().getEWSId()))
				{
					e.setDataStream(a.getValue().getDataStream());
				}
			}
		}
	}
	
	/**
	 * Sets the contents of MAPI attachments from the corresponding EWS attachments.
	 * @param contactPicture The picture attachments to load content of.
	 * @param mapiAttachments The MAPI attachments to load content of.
	 */
	public void loadMapiAttachmentContent(Iterable<ContactPhoto> contactPicture, 
			Iterable<MapiAttachment> mapiAttachments)
	{
		List<RequestAttachmentIdType> items = new List<RequestAttachmentIdType>();
		for (ContactPhoto pic : contactPicture)
		{
			if (pic == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(pic.getId().getEWSId());
			items.addItem(id);
		}

		for (MapiAttachment a : mapiAttachments)
		{
			if (a == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(a.getItemId());
			items.addItem(id);
		}
		
		RequestAttachmentIdType[] ids = items.toArray(new RequestAttachmentIdType[0]);
		if (ids.length < 1)
		{
			return;
		}

		Dictionary<String, Attachment> att = getAttachmentsByIds(ids, false);
		for (KeyValuePair<String, Attachment> a : att)
		{
			for (ContactPhoto pic : contactPicture)
			{
				if (pic != null && StringHelper.equalsValue(a.getKey(), pic.getId().getEWSId()))
				{
					pic.setPhotoData(((MemoryStream) a.getValue().getDataStream()).toArray());
				}
			}

			for (MapiAttachment e : mapiAttachments)
			{
				if (e != null && StringHelper.equalsValue(a.getKey(), e.getItemId()))
				{
					byte[] buffer = getBufferPool().rent(1024 * 1024);
					try
					{
						MemoryStream ms = new MemoryStream();
						int i = 0;
						int bytes;
						while ((bytes = a.getValue().getDataStream().read(buffer, 0, buffer.length)) > 0)
						{
							ms.write(buffer, 0, bytes);
						}

						e.setBinaryData(ms.toArray());
					}
					finally
					{
						getBufferPool().return_(buffer);
					}
				}
			}
		}
	}	
	
	/** 
	 Enables email on the specified public folder.
	 
	 @param folderPath The folder path to enable email for.
	*/
	public void mailEnablePublicFolder(String folderPath)
	{
		setFolderMailEnabled(folderPath, true);
	}

	/** 
	 Disables email on the specified public folder.
	 
	 @param folderPath The folder path to disable email on.
	*/
	public void mailDisablePublicFolder(String folderPath)
	{
		setFolderMailEnabled(folderPath, false);
	}

	private void setFolderMailEnabled(String folderPath, boolean enable)
	{
		if (StringHelper.isNullOrEmpty(folderPath))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		{
			PathToExtendedFieldType p = new PathToExtendedFieldType();
			p.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
			p.setPropertyType(MapiPropertyTypeType.BOOLEAN);
			
			ExtendedPropertyType e = new ExtendedPropertyType();
			e.setExtendedFieldURI(p);
			e.setItem((enable? "1" : "0"));
			
			FolderType folder = new FolderType();
			folder.setExtendedProperty(new ExtendedPropertyType[] {e});
			
			SetFolderFieldType field = new SetFolderFieldType();
			field.setItem(p);
			field.setItem1(folder);

			
			p = new PathToExtendedFieldType();
			p.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
			p.setPropertyType(MapiPropertyTypeType.BOOLEAN);
			
			
			e = new ExtendedPropertyType();
			e.setExtendedFieldURI(p);
			e.setItem((enable? "1" : "0"));
			
			folder = new FolderType();
			folder.setExtendedProperty(new ExtendedPropertyType[] {e});
			
			SetFolderFieldType field2 = new SetFolderFieldType();
			field2.setItem(p);
			field2.setItem1(folder);

			FolderChangeType change = new FolderChangeType();
			change.setItem(resolveFolderId(folderPath));
			change.setUpdates(new FolderChangeDescriptionType[] {field2, field});
			
			UpdateFolderType request = new UpdateFolderType();
			request.setFolderChanges(new FolderChangeType[] {change});
			
			UpdateFolderResponseType response = this.createServiceBinding().send(request);						

			if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(
						ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{TypeConverter.toStringValue(response.getResponseMessages().getItems().get(0).getResponseCode()), 
						response.getResponseMessages().getItems().get(0).getMessageText()}));
			}
		}		
	}	
	
	/** 
	 Gets the folder info.
	 
	 @param folderName Name or uri of folder.
	 @return <see cref="ExchangeFolderInfo"/>
	*/
	public ExchangeFolderInfo getFolderInfo(String folderName)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		GetFolderType request = new GetFolderType();
		BaseFolderIdType[] folders = new BaseFolderIdType[1];
		
		if (!tryResolveFolder(folderName, folders))
		{
			ExchangeFolderInfoCollection subFolders = findSubFolders(getMailboxInfo().getRootUri(), folderName);
			if (subFolders.size() == 0)
			{
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
			
			return subFolders.get_Item(0);
		}
		
		request.setFolderIds(folders);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
		request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));
		
		GetFolderResponseType response = this.createServiceBinding().send(request);			
		
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
					ResourceStringDecoder.decode(new byte[]{}),
					new Object[]{TypeConverter.toStringValue(response.getResponseMessages().getItems().get(0).getResponseCode()), 
					response.getResponseMessages().getItems().get(0).getMessageText()}));
		}
		
		FolderInfoResponseMessageType msg = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		ExchangeFolderInfo folder = toFolderInfo(msg.getFoldersArray()[0]);
		
		return folder;
	}

	/** 
	 Impersonates the given user with email address.
	 
	 @param user The user to impersonate.
	 @param userType The type of user's identifier.
	*/
	public void impersonateUser(int userType, String user)
	{
		ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
		impersonation.setConnectingSID(new ConnectingSIDType());

		switch (userType)
		{
			case 0:
				impersonation.getConnectingSID().setPrimarySmtpAddress(user);
				break;
			case 1:
				impersonation.getConnectingSID().setPrincipalName(user);
				break;
			case 2:
				impersonation.getConnectingSID().setSID(user);
				break;
			case 3:
				impersonation.getConnectingSID().setSmtpAddress(user);
				break;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		setImpersonationType(impersonation);
	}

	/** 
	 Clears impersonation settings (uses current user)
	*/
	public void resetImpersonation()
	{
		setImpersonationType((ExchangeImpersonationType) null);
	}


	/** 
	 Delegates access to the specified mailbox.
	 
	 @param delegateAddress The delegate's address.
	 @param permissionLevel The permission level.
	 @param mailbox The mailbox to delegate access to.
	*/
	public void delegateAccess(String delegateAddress, int permissionLevel, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateAddress))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		delegateAccess(new ExchangeDelegateUser(delegateAddress, permissionLevel), mailbox);
	}

	/** 
	 Delegates access to the specified mailbox.
	 
	 @param delegateUser <see cref="ExchangeDelegateUser"/> instance containing information about the delegate user.
	 @param mailbox The mailbox to delegate access to.
	*/
	public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
		delegates.addItem(delegateUser);

		delegateAccess(delegates, mailbox);
	}

	/** 
	 Delegates access to the specified mailbox.
	 
	 @param delegateUsers <see cref="ExchangeDelegateUserCollection"/> collection containing information about delegate users.
	 @param mailbox The mailbox to delegate access to.
	*/
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (delegateUsers.size() == 0)
		{
			return; //nothing to do
		}

		if (this.createServiceBinding().getVersionInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		AddDelegateType request = new AddDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));
		}

		AddDelegateResponseMessageType response = this.createServiceBinding().send(request);		
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), 
					new Object[]{TypeConverter.toStringValue(response.getResponseCode()), response.getMessageText()}));
		}

		checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
	}

}
