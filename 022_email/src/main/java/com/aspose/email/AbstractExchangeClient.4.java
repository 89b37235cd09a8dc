package com.aspose.email;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

abstract class AbstractExchangeClient extends EWSClient
{
	protected String userName;
	TimeZoneDefinitionType timeZone;
	protected boolean useImpersonation;

	private Dictionary<String,Attachment> fetchAttachmentsById(RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos)
    {
        if (attachmentIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (attachmentIds.length < 1)
        {
            return new Dictionary<String,Attachment>();
        }
        //Create request
        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);
        //Submit request
        GetAttachmentResponseType response = createServiceBinding().getAttachment(request);
        //Parse result
        Dictionary<String,Attachment> result = new Dictionary<String,Attachment>();
        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() == ResponseClassType.SUCCESS
                && (TypeCaster.isInstance(message, AttachmentInfoResponseMessageType.class)))
            {
                for (AttachmentType attachment : ((AttachmentInfoResponseMessageType)message).getAttachments().getItemAttachmentOrFileAttachment())
                {
                    if (attachment == null)
                    {
                        continue;
                    }
                    Attachment rAttachment= toAttachment(attachment, skipContactPhotos);
                    if ((rAttachment != null) && !(result.containsKey(rAttachment.getObjectIdentifier().getEWSId())))
                    {
                        result.addItem(rAttachment.getObjectIdentifier().getEWSId(), rAttachment);
                    }
                }
            }
        }
        return result;
    }
	
	private static Attachment toAttachment(AttachmentType attachment, boolean skipPhotos)
    {
        if (attachment == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MemoryStream stream = new MemoryStream();
        ContentType contentType = StringUtil.isNullOrEmpty(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());
        FileAttachmentType fileAttachment = TypeCaster.cast(attachment, FileAttachmentType.class);
        if (fileAttachment != null)
        {
            //Skip contact photos (if required)
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipPhotos)
            {
                return null;
            }
            //Get content
            if (fileAttachment.getContent() != null)
            {
                stream = new MemoryStream(fileAttachment.getContent());
            }
        }
        else if (TypeCaster.isInstance(attachment, ItemAttachmentType.class))
        {
            ItemType item = ((ItemAttachmentType)attachment).getItem();
            if (item.getMimeContent()!= null)
            {
                stream = new MemoryStream(Base64.decode(item.getMimeContent().getValue()));
            }
            //Message items get their own content type
            if (TypeCaster.isInstance(item, MessageType.class))
            {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                if (item.getMimeContent() != null && !StringUtil.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringUtil.isNullOrEmpty(item.getSubject()))
                {
                	contentType.setName(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.trim(item.getSubject(), new char[]{})}));
                }
            }
        }
        Attachment result = new Attachment(stream, contentType, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
        result.getObjectIdentifier().setEwsId(attachment.getAttachmentId().getId());
        return result;
    }
	
	public void loadContactPhotoData(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments)
    {
        //Send request
        List<RequestAttachmentIdType> photoIds = new List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null)
            {
                continue;
            }
            RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
            rattachment.setId(photo.getId().getEWSId());
            photoIds.addItem(rattachment);
        }
        for (Attachment attachment : attachments)
        {
            if (attachment == null)
            {
                continue;
            }
            RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
            rattachment.setId(attachment.getObjectIdentifier().getEWSId());
            photoIds.addItem(rattachment);
        }
        RequestAttachmentIdType[] requestIds = photoIds.toArray(new RequestAttachmentIdType[0]);
        if (requestIds.length < 1)
        {
            return;
        }
        Dictionary<String,Attachment> contactPhotos = fetchAttachmentsById(requestIds, false);
        //Map fetched attachments back to their owners
        for (KeyValuePair<String,Attachment> pair : contactPhotos)
        {
            for (ContactPhoto photo : photos)
            {
                if (photo != null && StringUtil.equals(pair.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)pair.getValue().getStream()).toArray());
                }
            }
            for (Attachment attachment : attachments)
            {
                if (attachment != null && StringUtil.equals(pair.getKey(), attachment.getObjectIdentifier().getEWSId()))
                {
                    attachment.setStream(pair.getValue().getStream());
                }
            }
        }
    }
	
	 public void mailEnablePublicFolder(String folderUri)
     {
         setPublicFolderMailEnabled(folderUri, true);
     }
	 
	 public void mailDisablePublicFolder(String folderUri)
     {
		 setPublicFolderMailEnabled(folderUri, false);
     }
	 
	 private void setPublicFolderMailEnabled(String folderUri, boolean isEnabled)
     {
         if (StringUtil.isNullOrEmpty(folderUri))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }

         //Create update for the first boolean property
         PathToExtendedFieldType mailEnabledPropRef = new PathToExtendedFieldType();
         mailEnabledPropRef.setPropertyTag(StringDecoder.decode(new byte[]{}));
         mailEnabledPropRef.setPropertyType(MapiPropertyTypeType.BOOLEAN);
         ExtendedPropertyType mailEnabledProp = new ExtendedPropertyType();
         mailEnabledProp.setExtendedFieldURI(mailEnabledPropRef);
         mailEnabledProp.setItem(isEnabled ? "1" : "0");
         FolderType folderMailEnabled = new FolderType();
         folderMailEnabled.setExtendedProperty(new ExtendedPropertyType[] 
        		 {
                     mailEnabledProp,
                 });
         SetFolderFieldType operation1 = new SetFolderFieldType();
         operation1.setItem(mailEnabledPropRef);
         operation1.setItem1(folderMailEnabled);
         //Create update for the second boolean property
         PathToExtendedFieldType mailAddressEnabledPropRef = new PathToExtendedFieldType();
         mailAddressEnabledPropRef.setPropertyTag(StringDecoder.decode(new byte[]{}));
         mailAddressEnabledPropRef.setPropertyType(MapiPropertyTypeType.BOOLEAN);
         ExtendedPropertyType mailAddressEnabledProp = new ExtendedPropertyType();
         mailAddressEnabledProp.setExtendedFieldURI(mailAddressEnabledPropRef);
         mailAddressEnabledProp.setItem(isEnabled ? "1" : "0");
         FolderType folderMailAddressEnabled = new FolderType();
         folderMailAddressEnabled.setExtendedProperty(new ExtendedPropertyType[] 
        		 {
                     mailAddressEnabledProp,
                 });
         SetFolderFieldType operation2 = new SetFolderFieldType();
         operation2.setItem(mailAddressEnabledPropRef);
         operation2.setItem1(folderMailAddressEnabled);
         //Build UpdateFolderType request
         FolderChangeType change = new FolderChangeType();
         change.setItem(toFolderId(folderUri));
         change.setUpdates(new FolderChangeDescriptionType[] 
        		 {
                     operation2,
                     operation1,
                 });
         UpdateFolderType request = new UpdateFolderType();
         request.setFolderChanges(new FolderChangeType[] 
      		 {
                   change,
               });
         //Send request
         UpdateFolderResponseType response = createServiceBinding().updateFolder(request);
         if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
         {
             throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
         }
     }

	 public ExchangeFolderInfo getFolderInfo(String folder)
     {
         if (StringUtil.isNullOrEmpty(folder))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }
         GetFolderType request = new GetFolderType();
         BaseFolderIdType[] folderIds = {null};
         if (!tryGetFolderId(folder, folderIds))
         {
             //Not an id: look the folder up under the mailbox root
             ExchangeFolderInfoCollection folders = findFolders(getMailboxInfo().getRootUri(), folder);
             if (folders.size() == 0)
             {
                 throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
             }
             return folders.get_Item(0);
         }
         request.setFolderIds(folderIds);
         request.setFolderShape(new FolderResponseShapeType());
         request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
         request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
         request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));
         //Send request
         GetFolderResponseType response = createServiceBinding().getFolder(request);
         if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
         {
             throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
         }
         return toFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
     }

	 public void loadPhotoAndMapiAttachmentData(Iterable<ContactPhoto> photos, Iterable<MapiAttachment> attachments)
     {
         //Send request
         List<RequestAttachmentIdType> photoIds = new List<RequestAttachmentIdType>();
         for (ContactPhoto photo : photos)
         {
             if (photo == null)
             {
                 continue;
             }
             RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
             rattachment.setId(photo.getId().getEWSId());
             photoIds.addItem(rattachment);
         }
         for (MapiAttachment attachment : attachments)
         {
             if (attachment == null)
             {
                 continue;
             }
             RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
             rattachment.setId(attachment.getItemId());
             photoIds.addItem(rattachment);
         }
         RequestAttachmentIdType[] requestIds = photoIds.toArray(new RequestAttachmentIdType[0]);
         if (requestIds.length < 1)
         {
             return;
         }
         Dictionary<String,Attachment> contactPhotos = fetchAttachmentsById(requestIds, false);
         //Map fetched attachments back to their owners
         for (KeyValuePair<String,Attachment> pair : contactPhotos)
         {
             for (ContactPhoto photo : photos)
             {
                 if (photo != null && StringUtil.equals(pair.getKey(), photo.getId().getEWSId()))
                 {
                     photo.setData(((MemoryStream)pair.getValue().getStream()).toArray());
                 }
             }
             for (MapiAttachment mapiAttachment : attachments)
             {
                 if (mapiAttachment != null && StringUtil.equals(pair.getKey(), mapiAttachment.getItemId()))
                 {
                	 byte[] buffer = getByteArrayPool().rent(1024 * 1024);
                     try
                     {
                         MemoryStream outStream = new MemoryStream();
                         int  readSize;
                         while ((readSize = pair.getValue().getStream().read(buffer, 0, buffer.length))>0)
                         {
                             outStream.write(buffer, 0, readSize);
                         }
                         mapiAttachment.setBinaryData(outStream.toArray());
                     }
                     finally
                     {
                         getByteArrayPool().return_(buffer);
                     }
                 }
             }
         }
     }

	 public void impersonateUser(int valueType, String value) {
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
	                throw new AsposeException(StringDecoder.decode(new byte[]{}));
	        }
	        setImpersonation(impersonation);
	    }

	 public void resetImpersonation() {
		    setImpersonation((ExchangeImpersonationType)null);
	    }

	 public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
     {
         if (StringUtil.isNullOrEmpty(delegateSmtpAddress))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }
         delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
     }

	 public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
     {
         if (delegateUser == null)
         {
             throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
         }
         ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
         delegateUsers.addItem(delegateUser);
         delegateAccess(delegateUsers, mailbox);
     }

	 public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
     {
         if (delegateUsers == null)
         {
             throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
         }
         if (StringUtil.isNullOrEmpty(mailbox))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }
         if (delegateUsers.size() == 0)
         {
             return;
         }
         //Delegate management is not available on Exchange 2007
         if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
         {
             throw new ExchangeException(StringDecoder.decode(new byte[]{}));
         }
         //Create request
         AddDelegateType request = new AddDelegateType();
         if (!StringUtil.isNullOrEmpty(mailbox))
         {
             request.setMailbox(new EmailAddressType());
             request.getMailbox().setEmailAddress(mailbox);
         }
         request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
         for (int i = 0; i < delegateUsers.size(); i++)
         {
             request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
         }
         //Send request
         AddDelegateResponseMessageType response = createServiceBinding().addDelegate(request);
         if (response.getResponseClass() != ResponseClassType.SUCCESS)
         {
             throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
         }
         processDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
     }
}
