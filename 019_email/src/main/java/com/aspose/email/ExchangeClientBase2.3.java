/*
 * Adds attachment loading, public-folder mail enabling, folder lookup, impersonation and delegate
 * setup to the EWS client, each built as an Exchange Web Services request sent through
 * createServiceBinding(). Attachment content is fetched in one GetAttachment call. The two public
 * load methods gather ids from contact photos and attachments, loadAttachments turns the response
 * into attachments keyed by EWS id via createAttachment, and the callers copy each loaded stream
 * back onto the objects whose id matches. Failed overall responses raise ExchangeException
 * carrying the response code and message text, while impersonateUser and resetImpersonation only
 * set or clear the impersonation record through setImpersonation.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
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
import com.aspose.email.system.io.MemoryStream;

abstract class ExchangeClientBase2 extends EWSClient {
	protected String mailbox;

	protected boolean isSecure;

	TimeZoneDefinitionType timeZone;



	/**
	 * Fetches the given attachments in one GetAttachment request and returns them keyed by EWS
	 * attachment id. Only SUCCESS responses of the attachment-info kind are read, and failed
	 * responses are skipped without error, so a missing key in the result means the server
	 * returned no usable attachment for that id. skipContactPhotos is passed on to
	 * createAttachment, which returns null for contact-photo file attachments so they are left out
	 * of the result.
	 */
	private Dictionary<String, Attachment> loadAttachments(
			RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos) {
		if (attachmentIds == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// An empty id array returns an empty dictionary without contacting the server.
		if (attachmentIds.length < 1) {
			return new Dictionary<String, Attachment>();
		}

		GetAttachmentType getAttMessage = new GetAttachmentType();
		getAttMessage.setAttachmentIds(attachmentIds);
		getAttMessage.setAttachmentShape(new AttachmentResponseShapeType());
		// MIME content is requested because createAttachment decodes it to build the stream of
		// item attachments.
		getAttMessage.getAttachmentShape().setIncludeMimeContent(true);
		GetAttachmentResponseType getAttResponse = this.createServiceBinding()
				.executeGetAttachment(getAttMessage);

		Dictionary<String, com.aspose.email.Attachment> attachments = new Dictionary<String, com.aspose.email.Attachment>();
		for (ResponseMessageType responseMesg : getAttResponse
				.getResponseMessages().getItems()) {
			if (responseMesg.getResponseClass() == ResponseClassType.SUCCESS) {
				if (com.aspose.email.internal.types.TypeHelper.isInstance(responseMesg, AttachmentInfoResponseMessageType.class)) {
					AttachmentInfoResponseMessageType attInfoMesg = (AttachmentInfoResponseMessageType) responseMesg;
					for (AttachmentType att : attInfoMesg.getAttachments()
							.getItemAttachmentOrFileAttachment()) {
						if (att != null) {
							Attachment attachment = createAttachment(att,
									skipContactPhotos);
							// Null results from createAttachment, which are skipped contact
							// photos, are dropped, and when the same id comes back twice only the
							// first attachment is kept.
							if (attachment != null
									&& !attachments.containsKey(attachment
											.getIdentifier().getEWSId())) {
								attachments.addItem(attachment.getIdentifier()
										.getEWSId(), attachment);
							}
						}
					}
				}
			}
		}

		return attachments;
	}
	
	/**
	 * Builds an Attachment from an EWS attachment. File attachments use their raw content bytes,
	 * and item attachments use the Base64-decoded MIME content of the embedded item. If neither
	 * gives content, the stream stays the empty MemoryStream created first, so the attachment is
	 * built with no data rather than failing. The content type comes from the EWS value unless the
	 * item attachment holds a message, in which case a fixed type replaces it.
	 */
	private static Attachment createAttachment(AttachmentType wsAttachment, boolean skipContactPhotos) {
        if (wsAttachment == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        MemoryStream ms = new MemoryStream();
        // An empty or missing content type gives null rather than a ContentType parsed from an
        // empty string.
        ContentType contentType =
            StringHelper.isNullOrEmpty(wsAttachment.getContentType()) ? null : new ContentType(wsAttachment.getContentType());
        FileAttachmentType fileAtt = com.aspose.email.internal.types.TypeHelper.asType(wsAttachment, FileAttachmentType.class);
        if (fileAtt != null)
        {
            // All three conditions must hold: the flag is specified, it is true, and the caller
            // asked to skip. Otherwise a contact photo is returned as an ordinary attachment.
            if (fileAtt.isContactPhotoSpecified() && fileAtt.isContactPhoto() && skipContactPhotos)
            {
                // this attachment should be converted as contact photo, skip this attachment and let it be processed
                // as a contact photo.
                return null;
            }

            if (fileAtt.getContent() != null)
            {
                ms = new MemoryStream(fileAtt.getContent());
            }
        }
        else if (com.aspose.email.internal.types.TypeHelper.isInstance(wsAttachment, ItemAttachmentType.class))
        {
            ItemAttachmentType itemAtt = (ItemAttachmentType)wsAttachment;
            ItemType item = itemAtt.getItem();

            if (item.getMimeContent() != null)
            {
                // Item MIME content arrives as Base64 text, so it is decoded to bytes before being
                // wrapped in the stream.
                ms = new MemoryStream(Base64Util.decode(item.getMimeContent().getValue()));
            }

            // Only message items get the replaced content type; other item kinds keep the type
            // taken from the EWS attachment.
            if (com.aspose.email.internal.types.TypeHelper.isInstance(item, MessageType.class))
            {
                contentType = new ContentType(XorStringDecoder.decode(new byte[] {}));
                // copy over the MIME character set if there is one.
                if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }

                // The trimmed subject is formatted into the content type name; without a subject
                // the name stays unset.
                if (!StringHelper.isNullOrEmpty(item.getSubject()))
                {
                    contentType.setName(StringHelper.format(XorStringDecoder.decode(new byte[] {}), StringHelper.trim(item.getSubject(), new char[] {})));
                }
            }
        }

        Attachment ret = new Attachment(ms, contentType, wsAttachment.getName(), wsAttachment.getContentLocation(), wsAttachment.getContentId());
        // The EWS id is not among the constructor arguments, so it is set afterwards;
        // loadAttachments keys its dictionary on this value.
        ret.getIdentifier().setEWSId(wsAttachment.getAttachmentId().getId());
        return ret;
    }

	/**
	 * Loads content for contact photos and attachments in one request. Ids come from both inputs
	 * with null entries skipped, and if none remain nothing is sent. Each returned attachment is
	 * matched by EWS id against both inputs: matching contact photos receive the stream's bytes
	 * and matching attachments receive the loaded stream through replaceStream. Objects whose id
	 * is not returned stay unchanged, and both iterables are walked again for matching, so they
	 * must yield the same elements on each pass.
	 */
	public void loadContactPhotoAndAttachmentContent(
			Iterable<ContactPhoto> contactPhotos,
			Iterable<Attachment> attachments) {
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		for (ContactPhoto cp : contactPhotos) {
			if (cp == null) {
				continue;
			}
			RequestAttachmentIdType reqId = new RequestAttachmentIdType();
			reqId.setId(cp.getId().getEWSId());
			ids.addItem(reqId);
		}

		for (Attachment attach : attachments) {
			if (attach == null) {
				continue;
			}
			RequestAttachmentIdType reqId = new RequestAttachmentIdType();
			reqId.setId(attach.getIdentifier().getEWSId());
			ids.addItem(reqId);
		}

		RequestAttachmentIdType[] reqAttachIds = ids
				.toArray(new RequestAttachmentIdType[0]);
		if (reqAttachIds.length < 1) {
			return;
		}

		// false keeps contact-photo attachments in the result, since they are what fills the
		// ContactPhoto objects below.
		Dictionary<String, Attachment> loadedAtts = loadAttachments(reqAttachIds, false);
		for (KeyValuePair<String, Attachment> pair : loadedAtts) {
			for (ContactPhoto cp : contactPhotos) {
				if (StringHelper.areEqual(pair.getKey(), cp.getId()
						.getEWSId())) {
					// The cast relies on createAttachment building every attachment over a
					// MemoryStream; toArray takes its bytes as the photo data.
					cp.setData(((MemoryStream) pair.getValue().getStream()).toArray());
				}
			}
			for (Attachment att : attachments) {
				if (StringHelper.areEqual(pair.getKey(), att.getIdentifier().getEWSId())) {
					att.replaceStream(pair.getValue().getStream());
				}
			}
		}
	}
	
	/**
	* Loads the content of the given contact photos and MAPI attachments.
	* @param contactPhotos The contact photos to load.
	* @param attachments The attachments to load.
	*/
	public void loadContactPhotoAndMapiAttachmentContent(Iterable<ContactPhoto> contactPhotos, Iterable<MapiAttachment> attachments)
	{
	    com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
	    for (ContactPhoto cp : contactPhotos)
	    {
	        if (cp == null)
	        {
	            continue;
	        }
	        RequestAttachmentIdType reqId = new RequestAttachmentIdType();
	        reqId.setId(cp.getId().getEWSId());
	        ids.addItem(reqId);
	    }
	    for (MapiAttachment attach : attachments)
	    {
	        if (attach == null)
	        {
	            continue;
	        }
	        RequestAttachmentIdType reqId = new RequestAttachmentIdType();
	        // MAPI attachments are requested by their item id, and the same value is compared with
	        // the dictionary key below to find the loaded result.
	        reqId.setId(attach.getItemId());
	        ids.addItem(reqId);
	    }
	    RequestAttachmentIdType[] reqAttachIds = ids.toArray(new RequestAttachmentIdType[0]);
	    if (reqAttachIds.length < 1)
	    {
	        return;
	    }
	    // false keeps contact-photo attachments in the result so the matching ContactPhoto objects
	    // can be filled.
	    Dictionary<String, Attachment> loadedAtts = loadAttachments(reqAttachIds, false);
	    for (KeyValuePair<String, Attachment> pair : loadedAtts)
	    {
	        for (com.aspose.email.ContactPhoto cp1 : contactPhotos)
	        {
	            if (StringHelper.areEqual(pair.getKey(), cp1.getId().getEWSId()))
	            {
	                cp1.setData(((MemoryStream) pair.getValue().getStream()).toArray());
	            }
	        }
	        for (MapiAttachment att : attachments)
	        {
	            if (StringHelper.areEqual(pair.getKey(), att.getItemId()))
	            {
	                // A buffer requested at 1048576 bytes (1 MiB) is rented from the pool for the
	                // copy, and the finally block returns it even when a read throws.
	                byte[] buffer = getBufferPool().rent(1048576);
	                try
	                {
	                    int count;
	                    MemoryStream memoryStream = new MemoryStream();
	                    // Copying uses reads of at most buffer.length bytes until read returns 0
	                    // or less; for example a 2.5 MiB stream needs at least three reads with
	                    // data before the ending read.
	                    while ((count = pair.getValue().getStream().read(buffer, 0, buffer.length)) > 0)
	                        memoryStream.write(buffer, 0, count);
	                    att.setBinaryData(memoryStream.toArray());
	                }
	                finally { getBufferPool().return_(buffer); }
	            }
	        }
	    }
	}

	
	/**
	 * Turns mail enabling on for the public folder at folderUri by writing two boolean extended
	 * properties as true in one UpdateFolder call.
	 */
	public void mailEnablePublicFolder(String folderUri) {
		setPublicFolderMailEnabled(folderUri, true);
	}
	
	/**
	 * Turns mail enabling off by writing the same two boolean extended properties as false.
	 */
	public void mailDisablePublicFolder(String folderUri) {
		setPublicFolderMailEnabled(folderUri, false);
	}
	
	/**
	 * Builds one folder change holding two SetFolderField updates, each writing a boolean MAPI
	 * extended property addressed by tag, both to the same value. An empty or null folderUri
	 * throws before any request is built, and the folder id itself comes from parseFolderId.
	 */
	private void setPublicFolderMailEnabled(String folderUri, boolean enable) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		
		PathToExtendedFieldType field1 = new PathToExtendedFieldType();
		field1.setPropertyTag(XorStringDecoder.decode(new byte[] {}));
		field1.setPropertyType(MapiPropertyTypeType.BOOLEAN);
		ExtendedPropertyType prop1 = new ExtendedPropertyType();
		prop1.setExtendedFieldURI(field1);
		// Boolean extended property values are sent as the strings "1" and "0".
		prop1.setItem(enable ? "1" : "0");
		FolderType folder1 = new FolderType();
		folder1.setExtendedProperty(new ExtendedPropertyType[] {prop1});
		SetFolderFieldType update1 = new SetFolderFieldType();
		update1.setItem(field1);
		update1.setItem1(folder1);
		
		PathToExtendedFieldType field2 = new PathToExtendedFieldType();
		field2.setPropertyTag(XorStringDecoder.decode(new byte[] {}));
		field2.setPropertyType(MapiPropertyTypeType.BOOLEAN);
		ExtendedPropertyType prop2 = new ExtendedPropertyType();
		prop2.setExtendedFieldURI(field2);
		prop2.setItem(enable ? "1" : "0");
		FolderType folder2 = new FolderType();
		folder2.setExtendedProperty(new ExtendedPropertyType[] {prop2});
		SetFolderFieldType update2 = new SetFolderFieldType();
		update2.setItem(field2);
		update2.setItem1(folder2);
		
		FolderChangeType change = new FolderChangeType();
		change.setItem(parseFolderId(folderUri));
		change.setUpdates(new FolderChangeDescriptionType[] {update2, update1});

		UpdateFolderType updateFolder = new UpdateFolderType();
		updateFolder.setFolderChanges(new FolderChangeType[]{change});
		UpdateFolderResponseType updateFolderResult = createServiceBinding().executeUpdateFolder(updateFolder);
		
		// Only one folder change was sent, so the first response message carries its result; a
		// non-success class raises ExchangeException with the response code and message text.
		ResponseMessageType response = updateFolderResult.getResponseMessages().getItems().get(0);
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					com.aspose.email.internal.types.TypeHelper.enumToString(response.getResponseCode()), response.getMessageText()));
		}
	}
	
	/**
	 * Returns folder details for folderUri. When tryResolveFolder maps the URI to a folder id, the
	 * folder is fetched with GetFolder using all properties plus the message-size extended
	 * property and converted by folderTypeToInfo. Otherwise listSubFoldersInMailbox is called with
	 * the mailbox root URI and folderUri, and the first entry of its result is returned; an empty
	 * result raises AsposeArgumentException.
	 */
	public ExchangeFolderInfo getFolderInfo(String folderUri) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		GetFolderType getFolder = new GetFolderType();
		// One-element array used as an out parameter: tryResolveFolder fills slot 0 when it
		// succeeds, and the same array then becomes the request's folder ids.
		BaseFolderIdType[] folderIds = new BaseFolderIdType[]{null};
		if (!this.tryResolveFolder(folderUri, folderIds)) {
			ExchangeFolderInfoCollection folders = this
					.listSubFoldersInMailbox(getMailboxInfo().getRootUri(),
							folderUri);
			if (folders.size() == 0) {
				throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
			}
			return folders.get_Item(0);
		} else {
			getFolder.setFolderIds(folderIds);
			getFolder.setFolderShape(new FolderResponseShapeType());
			getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
			// The message-size extended property is requested on top of the all-properties base
			// shape.
			getFolder.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

			GetFolderResponseType folderResponse = createServiceBinding()
					.executeGetFolder(getFolder);
			// Only the first response message is checked, matching the single folder id sent.
			if (((ResponseMessageType) folderResponse
					.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
						com.aspose.email.internal.types.TypeHelper.enumToString(((ResponseMessageType) folderResponse
								.getResponseMessages().getItems().get(0))
								.getResponseCode()),
						((ResponseMessageType) folderResponse
								.getResponseMessages().getItems().get(0))
								.getMessageText()));
			}

			FolderInfoResponseMessageType folderInfoResponse = (FolderInfoResponseMessageType) folderResponse
					.getResponseMessages().getItems().get(0);

			// The first folder in that response is the one requested and is converted to the
			// returned info.
			return folderTypeToInfo(folderInfoResponse.getFoldersArray()[0]);
		}
	}
	
	/**
	 * Stores an impersonation record through setImpersonation. type chooses which ConnectingSID
	 * field receives value: 0 primary SMTP address, 1 principal name, 2 SID, 3 SMTP address; for
	 * example impersonateUser(1, value) sets only the principal name. Any other type throws
	 * AsposeException before setImpersonation is called, so the stored record is left as it was.
	 */
	public void impersonateUser(int type, String value) {
		ExchangeImpersonationType sid = new ExchangeImpersonationType();
		sid.setConnectingSID(new ConnectingSIDType());
		switch (type) {
		case 0:
			sid.getConnectingSID().setPrimarySmtpAddress(value);
			break;
		case 1:
			sid.getConnectingSID().setPrincipalName(value);
			break;
		case 2:
			sid.getConnectingSID().setSID(value);
			break;
		case 3:
			sid.getConnectingSID().setSmtpAddress(value);
			break;
		default:
			throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
		}
		
		this.setImpersonation(sid);
	}
	
	/**
	 * Clears impersonation by storing null in place of the record set by impersonateUser.
	 */
	public void resetImpersonation()
	{
	    this.setImpersonation((ExchangeImpersonationType) null);
	}
	

	
	/**
	 * Grants one delegate, built from delegateId and permissionLevel, access to mailbox.
	 * delegateId must be non-empty here, and the mailbox and version checks happen in the
	 * collection overload.
	 */
	public void delegateAccess(String delegateId, int permissionLevel, String mailbox) {
		if (StringHelper.isNullOrEmpty(delegateId)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
		
		this.delegateAccess(new ExchangeDelegateUser(delegateId, permissionLevel), mailbox);
	}
	
	/**
	 * Wraps a single user in a collection so the collection overload builds and sends the request.
	 */
	public void delegateAccess(ExchangeDelegateUser user, String mailbox) {
		if (user == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		ExchangeDelegateUserCollection userCollection = new ExchangeDelegateUserCollection();
		userCollection.addItem(user);
		this.delegateAccess(userCollection, mailbox);
	}

	/**
	 * Adds every user in the collection as a delegate of mailbox in one AddDelegate request. A
	 * null collection or an empty mailbox throws, and an empty collection returns without
	 * contacting the server. Per-user results are checked by throwOnDelegateErrors only after the
	 * overall response class succeeds.
	 */
	public void delegateAccess(ExchangeDelegateUserCollection users, String mailbox) {
		if (users == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(mailbox)) {
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (users.size() == 0) {
			return;
		}

		// A request server version of Exchange 2007 is rejected with ExchangeException before any
		// delegate request is built.
		if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
			throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));

		AddDelegateType addDel = new AddDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox)) {
			addDel.setMailbox(new EmailAddressType());
			addDel.getMailbox().setEmailAddress(mailbox);
		}

		addDel.setDelegateUsers(new DelegateUserType[users.size()]);
		// Each user is converted by createDelegateUserType in collection order, starting at index
		// 0.
		for (int n = 0; n < users.size(); n++) {
			addDel.getDelegateUsers()
					.add(createDelegateUserType(users.get_Item(n)));
		}
		AddDelegateResponseMessageType resp = this.createServiceBinding()
				.executeAddDelegate(addDel);
		// A non-success overall response raises ExchangeException with its code and message text
		// before any per-user result is looked at.
		if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
							com.aspose.email.internal.types.TypeHelper.enumToString(resp.getResponseCode()),
					resp.getMessageText()));
		}
		// Passes the per-user response messages together with the delegate users that were sent.
		this.throwOnDelegateErrors(resp.getResponseMessagesArray(), addDel.getDelegateUsersArray());
	}
}
