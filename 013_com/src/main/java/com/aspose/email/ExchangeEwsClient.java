package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationNodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * This class provides functionality for working with MS Exchange Web Services.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {

	public ExchangeEwsClient(String serviceUrl, ICredentials credentials, WebProxy proxy,
			boolean showTls, String timezoneId, ServerVersionInfo serverVersion, CookieContainer cookieContainer) {
		super(serviceUrl, credentials, proxy, showTls, timezoneId, serverVersion, cookieContainer);
	}
	
	/**
	* Marks items as junk. The items are not moved to the Junk folder.
	* 
	* @param isJunk - True to mark the items as junk, false to mark them as not junk.
	* @param messageUriEn - Unique identifiers of the messages.
	* @return
	* Identifiers of the processed messages.
	* Throws ExchangeException if the operation fails for some item.
	*/
	@Override
	public String[] markAsJunk(boolean isJunk, String... messageUriEn)
	{
		return this.markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
	}

	/**
	* Marks items as junk.
	* 
	* @param isJunk - True to mark the items as junk, false to mark them as not junk.
	* @param moveItem - The value specifies whether the items should be moved to junk folder automatically
	* @param messageUriEn - Unique identifiers of the messages.
	* @return
	* Identifiers of the processed messages.
	* Throws ExchangeException if the operation fails for some item.
	*/
	@Override
	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
	{
		return this.markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
	}

	/**
	* Marks items as junk. The items are not moved to the Junk folder.
	* 
	* @param isJunk - True to mark the items as junk, false to mark them as not junk.
	* @param messageUriEn - Unique identifiers of the messages.
	* @return
	* Identifiers of the processed messages.
	* Throws ExchangeException if the operation fails for some item.
	*/
	@Override
	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
	{
		return this.markAsJunk(isJunk, false, messageUriEn);
	}

	/**
	* Marks items as junk.
	* 
	* @param isJunk - True to mark the items as junk, false to mark them as not junk.
	* @param moveItem - The value specifies whether the items should be moved to junk folder automatically
	* @param messageUriEn - Unique identifiers of the messages.
	* @return
	* Identifiers of the processed messages.
	* Throws ExchangeException if the operation fails for some item.
	*/
	@Override
	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
	{
		java.lang.String[] movedItemIds = null;
		java.lang.String[] notMovedItemIds = null;
		java.lang.String[] errorMessages = null;
		java.lang.String[][] movedItemIdsRef = new java.lang.String[][] { movedItemIds };
		java.lang.String[][] notMovedItemIdsRef = new java.lang.String[][] { notMovedItemIds };
		java.lang.String[][] errorMessagesRef = new java.lang.String[][] { errorMessages };
		this.markAsJunk(isJunk, moveItem, messageUriEn, movedItemIdsRef,
		notMovedItemIdsRef, errorMessagesRef);

		movedItemIds = movedItemIdsRef[0];
		notMovedItemIds = notMovedItemIdsRef[0];
		errorMessages = errorMessagesRef[0];

		if (errorMessages.length != 0)
		{
		   com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();
			sb.append(ByteStringDecoder.decode(new byte[] {}));

			for (final java.lang.String error : errorMessages)
			{
				sb.append(error);
			}

			throw new ExchangeException(sb.toString());
		}

		return movedItemIds;
	}

	/**
	* Marks items as junk.
	* 
	* @param isJunk - True to mark the items as junk, false to mark them as not junk.
	* @param moveItem - The value specifies whether the items should be moved to junk folder automatically
	* @param messageUriEn - Unique identifiers of the messages.
	* @param movedMessageIds - Unique identifiers of the moved messages.
	* @param failedMessageIds - Identifiers of the messages for which attempt to mark as junk failed.
	* @param errorMessages - The messages for errors.
	*/
	@Override
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, java.lang.String[][] movedMessageIds,java.lang.String[][] failedMessageIds,java.lang.String[][] errorMessages)
	{
		//Validate Args
		 if (messageUriEn == null)
		 {
			 throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}),
					 ByteStringDecoder.decode(new byte[] {}));
		 }

		//create list of ids
		java.util.List<String> list = new java.util.ArrayList<String>();

		for (final String uri : messageUriEn)
		{
			list.add(uri);
		}

		if (list.size() == 0)
		{
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		MarkAsJunkType request  = new MarkAsJunkType();

		request.setIsJunk(isJunk);
		request.setMoveItem(moveItem);

		request.setItemIds((new NonEmptyArrayOfBaseItemIdsType()));

		for (final String id : list)
		{
			ItemIdType ii = new ItemIdType();
			ii.setId(id);
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(ii);
		}

		MarkAsJunkResponseType response = getServiceProcessor().markAsJunk(request);

		List<String> movedItemIds = new List<String>();
		List<String> notMovedItemIds = new List<String>();
		List<String> errorMsgs = new List<String>();

		for (JAXBElement<? extends ResponseMessageType> obj : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			MarkAsJunkResponseMessageType rm = (MarkAsJunkResponseMessageType)obj.getValue();
			if (rm.getResponseClass() != ResponseClassType.SUCCESS)
			{
				java.lang.String misUri = rm.getMovedItemId().getId();
				notMovedItemIds.addItem(misUri);
				errorMsgs.addItem(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { misUri, com.aspose.email.internal.enums.TypeCaster.toText(rm.getResponseCode()), rm.getMessageText() }));
			}
			else
			{
				movedItemIds.addItem(rm.getMovedItemId().getId());
			}
		}

		movedMessageIds[0] = new String[movedItemIds.size()];
		movedItemIds.copyTo(movedMessageIds[0]);

		failedMessageIds[0] = new String[notMovedItemIds.size()];
		notMovedItemIds.copyTo(failedMessageIds[0]);

		errorMessages[0] = new String[errorMsgs.size()];
		errorMsgs.copyTo(errorMessages[0]);
	}

	/**
	* Marks all items in the Inbox folder as read.
	*/
	@Override
	public void markAllItemsAsRead()
	{
		this.markAllItems(true, true, new String[] { this.getMailboxInfo().getInboxUri() });
	}

	/**
	* Marks all items in the Inbox folder as unread.
	*/
	@Override
	public void markAllItemsAsUnread()
	{
		this.markAllItems(false, true, new String[] { this.getMailboxInfo().getInboxUri() });
	}

	/**
	* Marks all items in the specified folders as read.
	* 
	* @param folderIds - List of folders for which to mark all of the items as read.
	*/
	@Override
	public void markAllItemsAsRead(String... folderIds)
	{
		this.markAllItems(true, true, Array.toGenericList(folderIds));
	}

	/**
	* Marks all items in the specified folders as unread.
	* 
	* @param folderIds - List of folders for which to mark all of the items as unread.
	*/
	@Override
	public void markAllItemsAsUnread(String... folderIds)
	{
		this.markAllItems(false, true, Array.toGenericList(folderIds));
	}

	/**
	* Marks all items in the specified folders as read.
	* 
	* @param folderIds - List of folders for which to mark all of the items as read.
	*/
	@Override
	public void markAllItemsAsRead(Iterable<String> folderIds)
	{
		this.markAllItems(true, true, folderIds);
	}

	/**
	* Marks all items in the specified folders as unread.
	* 
	* @param folderIds - List of folders for which to mark all of the items as unread.
	*/
	@Override
	public void markAllItemsAsUnread(Iterable<String> folderIds)
	{
		this.markAllItems(false, true, folderIds);
	}

	/**
	* Marks all items in the specified folders as read or unread.
	* 
	* @param read - True to mark the items as read, false to mark them as unread.
	* @param folderIds - List of folders for which to mark all of the items.
	*/
	@Override
	public void markAllItems(boolean read, String... folderIds)
	{
		this.markAllItems(read, true, Array.toGenericList(folderIds));
	}

	/**
	* Marks all items in the specified folders as read or unread.
	* 
	* @param read - True to mark the items as read, false to mark them as unread.
	* @param suppressReadReceipts - True to suppress read receipts.
	* @param folderIds - List of folders for which to mark all of the items.
	*/
	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
	{
		this.markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
	}

	/**
	* Marks all items in the specified folders as read or unread.
	* 
	* @param read - True to mark the items as read, false to mark them as unread.
	* @param suppressReadReceipts - True to suppress read receipts.
	* @param folderIds - List of folders for which to mark all of the items.
	*/
	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
	{
		// check incoming parameter
		if (folderIds == null)
		{
			
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		//create list of ids
		java.util.List<String> list = new java.util.ArrayList<String>();

		for (final String uri : folderIds)
		{
			list.add(uri);
		}

		if (list.size() == 0)
		{
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		MarkAllItemsAsReadType request  = new MarkAllItemsAsReadType();

		request.setSuppressReadReceipts(suppressReadReceipts);
		request.setReadFlag(read);

		request.setFolderIds((new NonEmptyArrayOfBaseFolderIdsType()));

		//fill array with ids
		for (final String id : list)
		{
			request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(id));
		}


		MarkAllItemsAsReadResponseType response = getServiceProcessor().markAllItemsAsRead(request);

		ResponseMessageType rm = (ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

		if (rm.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.enums.TypeCaster.toText(rm.getResponseCode()), rm.getMessageText() }));
		}
	}
	
	/**
	* Creates folder accordingly to the specified parent folder.
	* 
	* @param parentFolder - Parent folder.
	* @param folderName - Folder name.
	* @param permissions - Folder permission set.
	* @param folderClass - Folder class.
	* @return
	* Information about the created folder.
	*/
	@Override
	ExchangeFolderInfo createFolder(BaseFolderIdType parentFolder, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass)
	{
		// check incoming args
		if (parentFolder == null)
		{
			new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		TargetFolderIdType pf = new TargetFolderIdType();

		pf.setItem(parentFolder);

		// initiate the extended properties list
		List<ExtendedPropertyType> extProps = new List<ExtendedPropertyType>();

		// add all extended properties defined for EWS
		extProps.addRange(Array.toGenericList(new ExtendedPropertyType[]
			{
			}));

		// split folder path
		String[] paths = StringHelper.split(StringHelper.replace(folderName, "\\", "/"), new String[] { "/" }, 1);

		// check if folder path specified
		if (!getUseSlashAsFolderSeparator() || paths.length == 1)
		{
			CreateFolderType request  = new CreateFolderType();

			FolderType folder = new FolderType();

			// add all extended properties defined for EWS
			if (extProps.size() > 0)
			{
				folder.getExtendedProperty().addAll(extProps);
			}

			folder.setDisplayName((folderName));

			// set class if specified
			if (!StringHelper.isNullOrEmpty(folderClass))
			{
				folder.setFolderClass(folderClass);
			}

			// add permissions if defined
			if (permissions != null && permissions.size() > 0)
			{
				folder.setPermissionSet(new PermissionSetType());

				folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
				for (int i = 0; i < permissions.size(); i++)
				{
					folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
				}
			}

			request.setFolders(new NonEmptyArrayOfFoldersType());
			request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);

			request.setParentFolderId(pf);

			CreateFolderResponseType response = getServiceProcessor().createFolder(request);

			FolderInfoResponseMessageType rm = (FolderInfoResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

			if (rm.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new AsposeInvalidOperationException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { rm.getResponseCode(), rm.getMessageText() }));
			}
			else
			{
				// check if folder info exist
				if (rm.getFolders() != null && rm.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0)
				{
					// return result
					return toFolderInfo((BaseFolderType) rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
				}
				else
				{
					// throw exception
					throw new AsposeInvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
				}
			}
		}
		else
		{
			CreateFolderPathType request  = new CreateFolderPathType();

			request.setParentFolderId(pf);

			request.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

			PermissionSetType permissionSet = null;
			if (permissions != null && permissions.size() > 0)
			{
				permissionSet = new PermissionSetType();
				permissionSet.setPermissions(new ArrayOfPermissionsType());
				for (int i = 0; i < permissions.size(); i++)
				{
					permissionSet.getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
				}
			}

			for (final String folderName1 : paths)
			{
				FolderType folder = new FolderType();

				folder.setDisplayName((folderName1));

				folder.setPermissionSet(permissionSet);

				if (extProps.size() > 0)
				{
					folder.getExtendedProperty().addAll(extProps);
				}

				request.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
			}

			CreateFolderPathResponseType response = getServiceProcessor().createFolderPath(request);

			ExchangeFolderInfo ef = null;
			for (JAXBElement<? extends ResponseMessageType> obj : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				FolderInfoResponseMessageType rm = (FolderInfoResponseMessageType)obj.getValue();

				if (rm.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new AsposeInvalidOperationException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
							new Object[] { rm.getResponseCode(), rm.getMessageText() }));
				}
				else
				{
					// check if folder info exist
					if (rm.getFolders() != null && rm.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0)
					{
						ef = toFolderInfo((BaseFolderType) rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
					}
				}
			}

			// return result
			return ef;
		}
	}
	
	/**
	* Retrieves user data. Finds People in Names or Contact GAL (Global Address List).
	* 
	* @param queryString - Query.
	* @param maxNumberOfItems - Maximum number of items; zero or negative for no limit.
	* @return
	* Contact array.
	*/ 
	@Override
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		FindPeopleType fp  = new FindPeopleType();

		// only directory supported for now
		DistinguishedFolderIdType did  = new DistinguishedFolderIdType();
		did.setId(DistinguishedFolderIdNameType.DIRECTORY);

		// target folder - always directory
		TargetFolderIdType tid = new TargetFolderIdType();
		tid.setItem(did);
		fp.setParentFolderId(tid);

		// set page limits
		IndexedPageViewType ivt  = new IndexedPageViewType();

		// set max entries returned
		ivt.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);

		ivt.setOffset(0);

		// set base point
		ivt.setBasePoint(IndexBasePointType.BEGINNING);
		fp.setIndexedPageItemView(ivt);

		// set query string
		fp.setQueryString(queryString);

		// make list of contacts
		java.util.List<PersonaType> items = getServiceProcessor().findPeople(fp).getPeople().getPersona();
		Contact[] contacts = new Contact[items.size()];
		int counter = 0;
		for (PersonaType persona : items)
		{
			contacts[counter] = convertPersona(persona);
			counter++;
		}

		// return result
		return contacts;
	}
	
	/**
	* Retrieves user data from the specified folder.
	* 
	* @param folderUri - Folder URI.
	* @param query - Query.
	* @param maxNumberOfItems - Maximum number of items; zero or negative for no limit.
	* @return
	* Contact array.
	*/ 
	@Override
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		FindPeopleType fp  = new FindPeopleType();

		TargetFolderIdType tid = new TargetFolderIdType();
		tid.setItem(this.toFolderId(folderUri));
		fp.setParentFolderId(tid);

		// set page limits
		IndexedPageViewType ivt  = new IndexedPageViewType();

		// set max entries returned
		ivt.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);

		ivt.setOffset(0);

		// set base point
		ivt.setBasePoint(IndexBasePointType.BEGINNING);
		fp.setIndexedPageItemView(ivt);

		// convert the MailQuery to the ews format
		if (query != null)
			fp.setRestriction(this.toRestriction(query));

		// make list of contacts
		java.util.List<PersonaType> items = getServiceProcessor().findPeople(fp).getPeople().getPersona();
		Contact[] contacts = new Contact[items.size()];
		int counter = 0;
		for (PersonaType persona : items)
		{
			contacts[counter] = convertPersona(persona);
			counter++;
		}

		// return result
		return contacts;
	}
	
	private Contact convertPersona(PersonaType p)
	{
		Contact c = new Contact();

		// email
		if (p.getEmailAddress() != null)
		{
			EmailAddressType ea = p.getEmailAddress();
			EmailAddress e = new EmailAddress(ea.getEmailAddress(), ea.getName());
			e.setRoutingType(ea.getRoutingType());
			e.setPrefered(true);
			e.setCategory(EmailAddressCategory.getEmail1());
			c.getEmailAddresses().add(e);
		}

		// add data
		c.setGivenName(p.getGivenName());
		c.setMiddleName(p.getMiddleName());
		c.setSurname(p.getSurname());
		c.setSuffix(p.getGeneration());
		c.setCompanyName(p.getCompanyName());
		c.setFileAs(p.getFileAs());
		c.setNickname(p.getNickname());
		c.setDisplayName(p.getDisplayName());
		c.setDepartmentName(p.getDepartment());


		// return result
		return c;

	}
	
	/**
	 * Moves an item to the archive mailbox
	 * @param sourceFolderUri Source folder unique URL address
	 * @param item Item to be moved
	 */
	@Override
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		MapiProperty objectProperty = item.getProperty(KnownPropertyList.OBJECT_URI);

		ItemIdType itemId = null;

		if (objectProperty != null)
		{
			itemId = ItemIdConverter.toItemId((String) objectProperty.getValue());
		}

		this.archiveItemById(sourceFolderUri, itemId);
	}

	/**
	 * Moves an item to the archive mailbox
	 * @param sourceFolderUri Source folder unique URL address
	 * @param appointment Item to be moved
	 */
	@Override
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		AppointmentItemWrapper wrapper  = new AppointmentItemWrapper(appointment, 5);

		this.archiveItemById(sourceFolderUri, wrapper.toItem().getItemId());
	}

	/**
	 * Moves an item to the archive mailbox
	 * @param sourceFolderUri Source folder unique URL address
	 * @param task Item to be moved
	 */
	@Override
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		TaskConverter2 c  = new TaskConverter2(task, this.getTimezoneId());

		this.archiveItemById(sourceFolderUri, c.toItem().getItemId());
	}

	/**
	 * Moves an item to the archive mailbox
	 * @param sourceFolderUri Source folder unique URL address
	 * @param uniqueId Unique identifier of the item to be moved
	 */
	@Override
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		this.archiveItemById(sourceFolderUri, ItemIdConverter.toItemId(uniqueId));
	}

	void archiveItemById(String sourceFolderUri, ItemIdType itemId)
	{
		if (itemId == null)
			throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));

		SoapMessageProcessor service = this.getServiceProcessor();
		ArchiveItemType req  = new ArchiveItemType();
		req.setArchiveSourceFolderId(new TargetFolderIdType());
		req.getArchiveSourceFolderId().setItem(this.toFolderId(sourceFolderUri));

		req.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		req.getItemIds().add(itemId);

		service.archiveItem(req);
	}

	@Override
	public MapiContactCollection listMailboxes(String filter)
	{
		try 
		{
			SoapMessageProcessor service = this.getServiceProcessor();

			GetSearchableMailboxesType req  = new GetSearchableMailboxesType();

			String nameTrimmed = filter == null ? "" : filter.trim();
			if (!("".equals(nameTrimmed)))
			{
				req.setSearchFilter(filter);
			}

			// get the response
			GetSearchableMailboxesResponseMessageType rm = service.getSearchableMailboxes(req);

			if (rm.getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}",
						new Object[] { com.aspose.email.internal.enums.TypeCaster.toText(rm.getResponseCode()), rm.getMessageText() }));
			}

			MapiContactCollection contacts = new MapiContactCollection();

			if (rm.getSearchableMailboxes() == null || rm.getSearchableMailboxes().getSearchableMailbox() == null)
				return contacts;

			for (SearchableMailboxType mailbox : rm.getSearchableMailboxes().getSearchableMailbox())
			{
				MapiContact contact = new MapiContact();
				contact.setNameInfo(new MapiContactNamePropertySet());
				contact.getNameInfo().setDisplayName(mailbox.getDisplayName());
				contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
				contact.getElectronicAddresses().setEmail1(
						MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailbox.getPrimarySmtpAddress()));
				contacts.add(contact);
			}

			return contacts;
		} 
		catch (RuntimeException ex)
		{
			return super.listMailboxes(filter);
		}

	}

	@Override
	public MailMessageCollection fetchConversationMessages(String conversationId)
	{
		if (StringHelper.isNullOrEmpty(conversationId)) throw new AsposeArgumentException(
				ByteStringDecoder.decode(new byte[] {}));

		// create get conversation item request
		GetConversationItemsType req  = new GetConversationItemsType();

		req.setConversations(new ArrayOfConversationRequestsType());

		ConversationRequestType cr  = new ConversationRequestType();
		req.getConversations().getConversation().add(cr);

		cr.setConversationId(new ItemIdType());
		cr.getConversationId().setId(conversationId);

		BasePathToElementType[] unindexedProperties = {
				toPropertyPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
				toPropertyPath(UnindexedFieldURIType.ITEM_IS_DRAFT), };

		List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();

		additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]
			{
					KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS }));

		req.setItemShape(new ItemResponseShapeType());
		req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		req.getItemShape().setIncludeMimeContent(true);

		req.getItemShape().setAdditionalProperties(mergeAdditionalProperties(additionalProperties, toPathList(req.getItemShape().getAdditionalProperties()), Array.toGenericList(unindexedProperties)));

		GetConversationItemsResponseType rm = getServiceProcessor().getConversationItems(req);

		MailMessageCollection messages = new MailMessageCollection();

		for (ResponseMessageType baseMessage : rm.getResponseMessages().getItems())
		{
			GetConversationItemsResponseMessageType message = (GetConversationItemsResponseMessageType)((baseMessage instanceof GetConversationItemsResponseMessageType) ? baseMessage : null);

			if (message == null)
			{
				continue;
			}

			for (ConversationNodeType node : message.getConversation().getConversationNodes().getConversationNode())
			{
				messages.appendMessages(this.toMailMessages(node.getItems().getItemsArray(), (Iterable) null));
			}
		}

		return messages;

	}
}
