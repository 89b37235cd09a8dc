/*
 * Creates, reads, lists, resolves and updates contacts on the server, for both the Contact and the
 * MapiContact models. Each public call builds a request object, sends it through the binding
 * returned by createServiceBinding, checks the class of the first response message, and turns
 * returned ContactItem objects into client objects with ContactConverter. Reads by id go through
 * fetchContactsByIds, and folder and name lookups first collect ids or inline contacts. An options
 * bit mask controls extra loading: bit 1 loads photos, and bit 2 loads photos and attachments.
 * Updates first fetch the stored item and diff it against the converted new contact in
 * createItemChanges, then send the diff as one UpdateItem with overwrite conflict resolution. The
 * protected hooks onItemIdAssigned and deleteItems2 do nothing here and are called at the end of
 * create and update.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ISeriesElement;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.c.a.e.i.ht.NumericConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItemRequest;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItemResponse;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ContactItem;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DefaultShapeName;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DictionaryFieldUri;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DistinguishedFolderIdName;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExchangeVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemQueryTraversal;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PathToExtendedField;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.UnindexedFieldUri;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.c.a.e.system.ClientConfig;
import com.belvovio.parser.internal.c.a.e.system.PoolManager;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Abstract layer of the client class chain that adds contact operations. The server binding,
 * folder resolution, id parsing, property-path building and attachment loading it calls are all
 * inherited from ExchangeAppointmentService or its ancestors.
 */
abstract class ExchangeContactClient extends ExchangeAppointmentService
{
	/**
	 * Passes the service url, pool manager and client configuration unchanged to the appointment
	 * layer.
	 */
	ExchangeContactClient(String url, PoolManager poolManger, ClientConfig config)
	{
		super(url, poolManger, config);
	}

	/** Creates the contact.

	@param contact A contact to create.
	@return Contact item id.
	*/
	public String createContact(Contact contact)
	{
		// A null folder makes createSaveItemRequest target the distinguished contacts folder
		// instead of a resolved folder.
		return createContact(null, contact);
	}

	/** Creates a contact in a specified folder.

	@param folderUri The destination folder.
	@param contact A contact to create.
	@return Contact item id.
	*/
	public String createContact(String folderUri, Contact contact)
	{
		// Rejects a missing contact before any request is built, so no server call is made.
		if (null == contact)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// The request already carries the destination folder, plus the message disposition when a
		// folder uri is given.
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType request = createSaveItemRequest(folderUri);
		// ContactConverter maps the client Contact onto the wire ContactItem, and the result is
		// appended to the request's item list.
		request.getItems().getItems().add(new ContactConverter(contact).toMessage());
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType response = createServiceBinding().createItem(request);

		ItemInfoResponseMessage info = null;
		// Guards against a response with no message list or an empty one. In either case info
		// stays null, and the failure below is raised.
		if (null != response.getResponseMessages() && null != response.getResponseMessages().getItems())
		{
			if (0 < response.getResponseMessages().getItems().size())
			{
				info = (ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0);
			}
		}

		if (null == info)
		{
			throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
		}

		// Any class other than SUCCESS counts as failure, including a warning. The exception text
		// carries the boxed response code and the server's message.
		if (info.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(InternalStrings.format("Creation failed. Response code: {0}, Message text: {1}",
				new Object[] { NumericConverter.box(info.getResponseCode()), info.getMessageText() }));
		}

		// Only the first item of the first response message is read, because the request holds a
		// single contact.
		Item item = info.getItems().getItemArray()[0];

		// The new server id is written back into the caller's Contact before the hook runs, so the
		// hook and the caller both see it. The return value is read back from the same field.
		contact.getId().setEWSId(item.getItemId().getId());
		onItemIdAssigned(item.getItemId(), contact);
		return contact.getId().getEWSId();
	}

	/** Creates the contact.

	@param contact The contact to create.
	@return Object unique identifier.
	*/
	@Deprecated
	public String createContact(MapiContact contact)
	{
		// Deprecated MapiContact variant. The null folder selects the default contacts folder.
		return createContact(null, contact);
	}

	/** Creates a contact in a specified folder.

	@param folderUri  The destination folder.
	@param contact The contact to create.
	@return Object unique identifier.
	*/
	@Deprecated
	public String createContact(String folderUri, MapiContact contact)
	{
		if (null == contact)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Saving mode is switched on for the address and telephone collections only while the
		// conversion and request run. The finally block switches it off again even when the server
		// call or a check throws.
		try
		{
			if (contact.getElectronicAddresses() != null)
				contact.getElectronicAddresses().setSavingMode(true);
			if (contact.getTelephones() != null)
				contact.getTelephones().setSavingMode(true);
			com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType request = createSaveItemRequest(folderUri);
			request.getItems().getItems().add(new ContactConverter(contact).toMessage());

			com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType response = createServiceBinding().createItem(request);

			// Same response checks as the Contact overload: a missing or empty message list, or
			// any non-SUCCESS class, ends in ExchangeException.
			ItemInfoResponseMessage info = null;
			if (null != response.getResponseMessages() && null != response.getResponseMessages().getItems())
			{
				if (0 < response.getResponseMessages().getItems().size())
				{
					info = (ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0);
				}
			}

			if (null == info)
			{
				throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
			}

			if (info.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(InternalStrings.format("Creation failed. Response code: {0}, Message text: {1}",
					new Object[] { NumericConverter.box(info.getResponseCode()), info.getMessageText() }));
			}

			Item item = info.getItems().getItemArray()[0];

			// The server id is stored on the MapiContact itself. The hook receives a Contact built
			// from it with Contact.to_Contact.
			contact.setItemId(item.getItemId().getId());
			String str = contact.getItemId();
			onItemIdAssigned(item.getItemId(), Contact.to_Contact(contact));
			return str;
		}
		finally
		{
			// Each collection is null-checked again, because the contact may have had none when
			// saving started.
			if (contact.getElectronicAddresses() != null)
				contact.getElectronicAddresses().setSavingMode(false);
			if (contact.getTelephones() != null)
				contact.getTelephones().setSavingMode(false);
		}
	}

	/**
	 * Builds the CreateItem skeleton shared by both createContact overloads; the caller adds the
	 * converted contact afterwards.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType createSaveItemRequest(String folderUri)
	{
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType();

		request.setSavedItemFolderId(new TargetFolderId());
		// With no folder uri, the item is saved to the distinguished CONTACTS folder and no
		// message disposition is set. With a uri, disposition becomes SAVE_ONLY and the folder
		// comes from resolveFolder2.
		if (null == folderUri)
		{
			DistinguishedFolderId folderId = new DistinguishedFolderId();
			folderId.setDistinguishedId(DistinguishedFolderIdName.CONTACTS);
			request.getSavedItemFolderId().setFolder((BaseFolderId)folderId);
		}
		else
		{
			request.setMessageDisposition(MessageDisposition.SAVE_ONLY);
			request.getSavedItemFolderId().setFolder(resolveFolder2(folderUri));
		}
		// Sets up the item container the callers append to; the callers only use getItems().add on
		// it.
		request.setItems(new NonEmptyArrayOfAllItems());
		request.getItems().addItems(new Item[1]);

		return request;
	}

	/** Retrieves a contact by its unique identifier from MAPI object.
	@param contactUri MAPI object identifier.
	@return The contact.
	*/
	@Deprecated
	public MapiContact fetchContact(String contactUri)
	{
		// Passing null for customProperties means only the built-in property sets are requested.
		return fetchContact(contactUri, null);
	}

	/** Retrieves a contact by its unique identifier from MAPI object.
	@param contactUri  MAPI object identifier.
	@param customProperties The MAPI properties to retrieve.
	@return The contact.
	*/
	@Deprecated
	public MapiContact fetchContact(String contactUri, Iterable<PropertyDescriptor> customProperties)
	{
		// A null id raises the null-argument exception and an empty id raises the general argument
		// exception, both before any server call.
		if (null == contactUri)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (0 == contactUri.length())
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		// Collects every known property descriptor that belongs to the COMMON or ADDRESS property
		// sets.
		PropertyDescriptor[] names = KnownPropertyList.getValues().find(new ISeriesElement[] { KnownPropertySets.COMMON.getPropertySetId(), KnownPropertySets.ADDRESS.getPropertySetId() });

		// A null customProperties is replaced by an empty list, so the loop below runs zero times.
		Iterable<PropertyDescriptor> properties = customProperties;
		if (null == properties)
		{
			properties = SystemArray.asList(new PropertyDescriptor[0]);
		}

		// Order matters: caller-supplied properties come first and the COMMON and ADDRESS set
		// follows. For example, two custom descriptors produce a list that starts with those two.
		GenericList<PropertyDescriptor> orderedProperties = new GenericList<PropertyDescriptor>();
		for (PropertyDescriptor pd : properties)
		{
			orderedProperties.add(pd);
		}

		orderedProperties.addRange(SystemArray.asList(names));

		// The attachments field path and the ACCOUNT and DISPLAY_NAME_PREFIX properties are
		// requested beyond the ordered list, so attachment ids are available for photo loading.
		BasePathToElement[] extraProperties = new BasePathToElement[]
		{
			createFieldPath(UnindexedFieldUri.ITEM_ATTACHMENTS),
			toPropertyDefinition(KnownPropertyList.ACCOUNT),
			toPropertyDefinition(KnownPropertyList.DISPLAY_NAME_PREFIX)
		};

		// The change key is cleared, so the GetItem request names the item by its id alone.
		ItemId identifier = parseItemId(contactUri);
		identifier.setChangeKey(null);
		GetItemRequest request = new GetItemRequest();
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);
		// Requests ALL_PROPERTIES plus the ordered list and extras merged by
		// buildPropertiesWithExtras.
		request.getItemShape().setAdditionalPropertiesFromArray(buildPropertiesWithExtras(orderedProperties, SystemArray.asList(extraProperties)));
		request.setItemIds(new BaseItemId[] { identifier });

		GetItemResponse response = createServiceBinding().getItem(request);

		// An absent or empty message list yields null, which is reported as a plain retrieval
		// failure.
		ItemInfoResponseMessage info =
			(response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
				? (ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0)
				: null;

		if (null == info)
		{
			throw new ExchangeException("Object(s) retrieving failed.");
		}

		// Only the ERROR class fails here, so a warning response still goes on to convert the
		// item. When no response code is present, the text shows "-" in its place.
		if (info.getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(
				"Object(s) retrieving failed. Response code: {0}, Message text: {1}",
				info.hasResponseCode() ? NumericConverter.box(info.getResponseCode()) : "-", 
				info.getMessageText());
		}

		// The first returned item is cast straight to ContactItem, so a non-contact item at this
		// id raises ClassCastException.
		ContactItem contactItem = (ContactItem)info.getItems().getItemArray()[0];
		MapiContact mapiContact = new ContactConverter(contactItem).toMapiContact();

		// The contact's main photo goes into a one-element list, and loadMapiContactPhotos fills
		// it using the contact's attachments.
		GenericList<MapiContactPhoto> photos = new GenericList<MapiContactPhoto>();
		photos.add(mapiContact.getPhoto());
		loadMapiContactPhotos(photos, mapiContact.getAttachments());

		return mapiContact;
	}

	/** Retrieves a contact by its unique identifier.

	@param contactId Contact unique identifier.
	@return The contact.
	*/
	public Contact getContact(ObjectIdentifier contactId)
	{
		// A null identifier raises the general argument exception, not the null-argument one that
		// other entry points use.
		if (contactId == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return getContact(contactId.getEWSId());
	}

	/** Retrieves a contact by its unique identifier.

	@param contactId Contact unique identifier
	@param options The contact options to load.
	@return The contact.
	*/
	public Contact getContact(ObjectIdentifier contactId, int options)
	{
		if (contactId == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return getContact(contactId.getEWSId(), options);
	}

	/** Retrieves a contact by its unique identifier.

	@param contactId Contact unique identifier.
	@return The contact.
	*/
	public Contact getContact(String contactId)
	{
		// Options value 1 loads the contact photo but not the other attachments.
		return getContact(contactId, 1);
	}

	/** Retrieves a contact by its unique identifier.

	@param contactId Contact unique identifier
	@param options The contact options to load.
	@return The contact.
	*/
	public Contact getContact(String contactId, int options)
	{
		// Null and empty ids are rejected the same way.
		if (InternalStrings.isNullOrEmpty(contactId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// A one-id batch reuses the multi-id fetch. The first contact is returned, or null when
		// the server returned no ContactItem for the id.
		GenericList<ItemId> itemIds = new GenericList<ItemId>();
		itemIds.addItem(parseItemId(contactId));

		Contact[] contacts = getContactsByIds(itemIds, options);

		return (null != contacts && 0 < contacts.length) ? contacts[0] : null;

	}

	/**
	 * Fetch with no caller-supplied MAPI properties; only the fixed property list is requested.
	 */
	private Contact[] getContactsByIds(Iterable<ItemId> itemIds, int options)
	{
		return fetchContactsByIds(itemIds, options, null);
	}

	/**
	 * Batch GetItem for contacts. The request asks for ALL_PROPERTIES plus any custom properties
	 * and a fixed list of contact properties. The method gathers per-item errors, converts each
	 * ContactItem to a Contact, and then loads photos and attachments as the options mask asks.
	 */
	private Contact[] fetchContactsByIds(Iterable<ItemId> itemIds, int options, Iterable<PropertyDescriptor> customProperties)
	{
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType request;

		// A null or empty id sequence returns an empty array without contacting the server.
		if (null == itemIds)
			return new Contact[0];
		if (!itemIds.iterator().hasNext())
			return new Contact[0];

		request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType();
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);
		request.setItemIdList(itemIds);

		// Custom properties are placed ahead of the fixed list, keeping the caller's order.
		GenericList<PropertyDescriptor> orderedProperties = new GenericList<PropertyDescriptor>();
		if (null != customProperties)
		{
			for (PropertyDescriptor pd : customProperties)
			{
				orderedProperties.add(pd);
			}
		}

		orderedProperties.addRange(SystemArray.asList(new PropertyDescriptor[] { KnownPropertyList.HAS_PICTURE,
			KnownPropertyList.HAS_ATTACHMENTS, KnownPropertyList.FILE_UNDER, KnownPropertyList.FILE_UNDER_ID,
			KnownPropertyList.FILE_UNDER_LIST, KnownPropertyList.BODY, KnownPropertyList.GIVEN_NAME,
			KnownPropertyList.INITIALS, KnownPropertyList.DISPLAY_NAME, KnownPropertyList.GENERATION,
			KnownPropertyList.MIDDLE_NAME, KnownPropertyList.NICKNAME, KnownPropertyList.SURNAME,
			KnownPropertyList.BUSINESS_HOME_PAGE, KnownPropertyList.SPOUSE_NAME, KnownPropertyList.ASSISTANT,
			KnownPropertyList.COMPANY_NAME, KnownPropertyList.DEPARTMENT_NAME, KnownPropertyList.MANAGER_NAME,
			KnownPropertyList.OFFICE_LOCATION, KnownPropertyList.PROFESSION, KnownPropertyList.TITLE,
			KnownPropertyList.BIRTHDAY, KnownPropertyList.WEDDING_ANNIVERSARY,
			KnownPropertyList.CONTACT_DEFAULT_ADDRESS_INDEX, KnownPropertyList.ATTACHMENT_CONTACT_PHOTO,
			KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, KnownPropertyList.HOME_ADDRESS,
			KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE,
			KnownPropertyList.WORK_ADDRESS, KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX,
			KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, KnownPropertyList.OTHER_ADDRESS,
			KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, KnownPropertyList.ACCOUNT,
			KnownPropertyList.DISPLAY_NAME_PREFIX, KnownPropertyList.GENDER, KnownPropertyList.LANGUAGE,
			KnownPropertyList.FTP_SITE, KnownPropertyList.PERSONAL_HOME_PAGE,
			KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, KnownPropertyList.COMPUTER_NETWORK_NAME,
			KnownPropertyList.FREE_BUSY_LOCATION }));

		// Each descriptor becomes a property path through toPropertyDefinition. The fixed list is
		// never empty, so additional properties are always set.
		GenericList<BasePathToElement> extraPropList = new GenericList<BasePathToElement>();
		for (PropertyDescriptor pd : (Iterable<PropertyDescriptor>)orderedProperties)
		{
			extraPropList.addItem(toPropertyDefinition(pd));
		}
		if (0 < extraPropList.size())
		{
			request.getItemShape().setAdditionalPropertiesFromArray(
				extraPropList.toArray(new BasePathToElement[0]));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType response = createServiceBinding().getItem(request);

		GenericList<Contact> result = new GenericList<Contact>();
		GenericList<ContactPhoto> loadPhotos = new GenericList<ContactPhoto>();
		GenericList<Attachment> loadAttachments = new GenericList<Attachment>();

		StringBuilder errorData = new StringBuilder();

		// Every response message is visited, one per requested id. An error message does not stop
		// the loop: its text is collected and the remaining contacts are still converted.
		for (ItemInfoResponseMessage itemResponse : (List<ItemInfoResponseMessage>)(List)response.getResponseMessages().getItems())
		{
			if (itemResponse.getResponseClass() == ResponseClassType.ERROR)
			{
				// After the first error, each further message is joined to the buffer with the
				// decoded separator.
				if (0 < errorData.length())
					errorData.append(StringDecoder.decode(new byte[]{}));
				errorData.append(InternalStrings.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
					new Object[] { itemResponse.getResponseCode(), itemResponse.getMessageText() }));
				continue;
			}

			Item[] items = itemResponse.getItems().getItemArray();
			for (Item item : items)
			{
				// Items that the cast does not yield as ContactItem come back null and are skipped
				// without error.
				ContactItem contactItem = NumericConverter.safeCast(item, ContactItem.class);
				if (null != contactItem)
				{
					ContactConverter cc = new ContactConverter(contactItem);
					Contact contact = cc.toContact();

					// A photo is queued only when it has a server id and bit 1 or bit 2 is set.
					// For example, options 2 queues the photo and the attachments, while options 1
					// queues only the photo.
					if (null != contact.getPhoto() && null != contact.getPhoto().getId().getEWSId()
							&& ((1 & options) == 1 || (2 & options) == 2))
					{
						loadPhotos.addItem(contact.getPhoto());
					}

					if ((options & 2) == 2)
					{
						loadAttachments.addRange(contact.getAttachments());
					}

					result.addItem(contact);
				}
			}
		}

		// Errors are thrown only after every message was read, and before any photo loading. One
		// failed id therefore fails the whole batch, even when other contacts converted.
		if (0 < errorData.length())
		{
			throw new ExchangeException(errorData.toString());
		}

		// Photos and attachments for all contacts are loaded in one call after conversion. Both
		// lists may be empty, for example when options is 0.
		loadContactPhotos(loadPhotos, loadAttachments);

		return result.toArray(new Contact[0]);
	}

	/** Gets all contacts of a folder.

	@param folder The folder.
	@return The contacts.
	*/
	public Contact[] getContacts(String folder)
	{
		// Default options 1: contacts come back with photos loaded.
		return getContacts(folder, 1);
	}

	/** Gets all contacts of a folder.

	@param folder The folder.
	@param options The contact options to load.
	@return The contacts.
	*/
	public Contact[] getContacts(String folder, int options)
	{
		// A null folder raises the null-argument exception and an empty one the general argument
		// exception.
		if (folder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (folder.length() == 0)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		// The search is shallow and ID_ONLY, so this pass returns only item ids. Full data comes
		// from the GetItem batch in getContactsByIds.
		FindItemRequest request = new FindItemRequest();
		request.setTraversal(ItemQueryTraversal.SHALLOW);
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(DefaultShapeName.ID_ONLY);
		request.setParentFolderIds(new BaseFolderId[1]);
		request.getParentFolderIds().add(resolveFolder2(folder));

		FindItemResponse response = createServiceBinding().findItem(request);

		// repeat the request once for Exchange 2007 when the first one did not succeed
		if ((createServiceBinding().getServerVersionInfo() == null || createServiceBinding().getServerVersionInfo().getVersion() == ExchangeVersion.EXCHANGE_2007) && 
			(response.getResponseMessages().getItems() == null || 
			response.getResponseMessages().getItems().size() < 1 || 
			((ResponseMessage) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) && 
			getServerInfo().hasVersionInfo() && 
			(getServerInfo().getMajorVersion().intValue() > 8 || 
			getServerInfo().getMajorVersion().intValue() == 8 && 
			getServerInfo().getMinorVersion().intValue() > 0))
		{
			// The second attempt is made only if the version info has major version above 8, or
			// major 8 with minor above 0. For example, 8.1 repeats the search, while 8.0 or absent
			// version info keeps the first response.
			response = createServiceBinding().findItem(request);
		}

		// Ids are gathered from every response message whose root folder reports at least one item
		// in view. Messages without a root folder add nothing.
		GenericList<ItemId> itemIds = new GenericList<ItemId>();
		for (FindItemResponseMessage item : (List<FindItemResponseMessage>)(List)response.getResponseMessages().getItems())
		{
			if (null != item.getRootFolder())
			{
				if (item.getRootFolder().getTotalItemsInView().intValue() > 0)
				{
					Item[] fis = item.getRootFolder().getItems().getItemArray();
					if (null != fis)
						for (Item fi : fis)
						{
							itemIds.addItem(fi.getItemId());
						}
				}
			}
		}

		// The collected ids go through the same batch fetch as getContact, so the options mask
		// applies here too. An empty id list returns an empty array.
		return getContactsByIds(itemIds, options);
	}

	/** Resolves names in the Active Directory contacts.

	@param unresolvedEntry The partial name to resolve.
	@param options The contact options to load.
	@return The contacts.
	*/
	public Contact[] resolveContacts(String unresolvedEntry, int options)
	{
		// Searches the contacts scope and loads photos or attachments as the options mask asks.
		return resolveContactsInDirectory(unresolvedEntry, ResolveNamesSearchScope.ACTIVE_DIRECTORY_CONTACTS, options);
	}

	public Contact[] getMailboxes()
	{
		// Uses the whole-directory scope with options 0, so no photos are loaded.
		return resolveContactsInDirectory(StringDecoder.decode(new byte[]{}), ResolveNamesSearchScope.ACTIVE_DIRECTORY, 0);
	}

	/** Resolves names in the Active Directory contacts.

	@param unresolvedEntry The partial name to resolve.
	@return The contacts.
	*/
	public Contact[] resolveContacts(String unresolvedEntry)
	{
		return resolveContactsInDirectory(unresolvedEntry, ResolveNamesSearchScope.ACTIVE_DIRECTORY_CONTACTS, 0);
	}

	/**
	 * Resolves a name through ResolveNames. Resolutions with inline contact data are converted
	 * directly, and resolutions with only a mailbox item id are fetched afterwards with
	 * getContactsByIds.
	 */
	private Contact[] resolveContactsInDirectory(String unresolvedName, ResolveNamesSearchScope directory, int options)
	{
		if (InternalStrings.isNullOrEmpty(unresolvedName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Full contact data is requested so that resolutions can carry a contact the converter can
		// use without a second call.
		ResolveNames request = new ResolveNames();
		request.setReturnFullContactData(true);
		request.setUnresolvedEntry(unresolvedName);

		// The search scope is set only when the server version is not EXCHANGE_2007. Against that
		// version the request goes out without a scope.
		if (createServiceBinding().getServerVersionInfo().getVersion() != ExchangeVersion.EXCHANGE_2007)
		{
			request.setSearchScope(directory);
		}

		ResolveNamesResponse response = createServiceBinding().resolveNames(request);

		// An ERROR class on the first message gives an empty array instead of an exception.
		if (((ResponseMessage)response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
		{
			return new Contact[0];
		}

		ResolveNamesResponseMessage resultMessage = (ResolveNamesResponseMessage)response.getResponseMessages().getItems().get(0);;
		// A missing resolution set, a missing list, or an empty list all give an empty array.
		if (null == resultMessage.getResolutionSet()
			|| null == resultMessage.getResolutionSet().getResolutions()
			|| resultMessage.getResolutionSet().getResolutions().size() < 1)
		{
			return new Contact[0];
		}

		List<Resolution> resolutionSet = resultMessage.getResolutionSet().getResolutions();
		GenericList<Contact> result = new GenericList<Contact>();
		GenericList<ContactPhoto> loadPhotos = new GenericList<ContactPhoto>();
		GenericList<Attachment> loadAttachments = new GenericList<Attachment>();
		// LicenseState mode 0 turns on the cap applied in the loop below.
		final boolean evaluationMode = (0 == LicenseState.getMode());
		
		GenericList<ItemId> itemIds = new GenericList<ItemId>();
		for (Resolution resolution : resolutionSet)
		{
			// A resolution without contact data contributes its mailbox item id, if it has one, to
			// the batch fetch. A resolution with neither is dropped.
			if (null == resolution.getContact())
			{
				if (null != resolution.getMailbox().getItemId())
				{
					itemIds.addItem(resolution.getMailbox().getItemId());
				}
			}
			else
			{
				// The contact source is overwritten before conversion, so every inline contact
				// carries the same decoded source value.
				resolution.getContact().setContactSource(StringDecoder.decode(new byte[]{}));
				result.addItem(new ContactConverter(resolution.getContact()).toContact());
			}
			// With mode 0, the loop stops as soon as the result holds 20 contacts, since size
			// above 19 means 20.
			if (evaluationMode && result.size() > 19) break;
		}

		// Contacts fetched by mailbox id are appended after the inline ones, with the same options
		// mask.
		result.addRange(SystemArray.asList(getContactsByIds(itemIds, options)));

		// Only bit 1 triggers this pass. Photos whose data is null or empty are queued, so photos
		// already filled by the batch fetch are not queued again. Every contact's attachments are
		// queued as well.
		if ((options & 1) == 1)
		{
			for (Contact c : result)
			{
				if (null != c.getPhoto()
					&& (null == c.getPhoto().getData() || 0 == c.getPhoto().getData().length))
				{
					loadPhotos.addItem(c.getPhoto());
				}

				if (null != c.getAttachments())
				{
					loadAttachments.addRange(c.getAttachments());
				}
			}
			loadContactPhotos(loadPhotos, loadAttachments);
		}

		return result.toArray(new Contact[0]);
	}

	/** Loads a contact's photo.

	@param photo Contact photo information.
	*/
	public void loadContactPhoto(ContactPhoto photo)
	{
		// A null photo is rejected. The photo id must hold a server id, because it is sent as the
		// single attachment to load.
		if (null == photo)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Takes the first loaded attachment and casts its content stream to MemoryObjectStream.
		// The byte array it returns becomes the photo data.
		photo.setData(((MemoryObjectStream)(loadAttachments(SystemArray.asList(new String[] {
			photo.getId().getEWSId() }), false).get_Item(0)).getContentStream()).toArray());
	}

	/** Gets all contacts from a folder.

	@param folderUri The folder.
	@return The list of contacts.
	*/
	public MapiContact[] listContacts(String folderUri)
	{
		// Lists with no extra MAPI properties. Options 0 means photos are not loaded.
		return listContactsInFolder(folderUri, 0, null);
	}

	/** Gets all contacts from a folder.

	@param folderUri The folder.
	@param mapiProperties MAPI properties to fetch.
	@return The list of contacts.
	*/
	public MapiContact[] listContacts(String folderUri, Iterable<PropertyDescriptor> mapiProperties)
	{
		return listContactsInFolder(folderUri, 0, mapiProperties);
	}

	/**
	 * Lists MapiContacts in one FindItem call that returns full items. Unlike getContacts, there
	 * is no follow-up GetItem.
	 */
	private MapiContact[] listContactsInFolder(String folderUri, int options, Iterable<PropertyDescriptor> mapiProperties)
	{
		if (folderUri == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (folderUri.length() == 0)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		// The shallow search asks for ALL_PROPERTIES plus whatever buildProperties makes from the
		// given MAPI descriptors. The null case is left to buildProperties.
		FindItemRequest request = new FindItemRequest();
		request.setTraversal(ItemQueryTraversal.SHALLOW);
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);
		request.getItemShape().setAdditionalPropertiesFromArray(buildProperties(mapiProperties));
		request.setParentFolderIds(new BaseFolderId[1]);
		request.getParentFolderIds().add(resolveFolder2(folderUri));

		FindItemResponse rsp = createServiceBinding().findItem(request);

		// repeat the request once for Exchange 2007 when the first one did not succeed
		if ((createServiceBinding().getServerVersionInfo() == null || createServiceBinding().getServerVersionInfo().getVersion() == ExchangeVersion.EXCHANGE_2007) && 
			(rsp.getResponseMessages().getItems() == null || 
			rsp.getResponseMessages().getItems().size() < 1 || 
			((ResponseMessage) rsp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) && 
			getServerInfo().hasVersionInfo() && 
			(getServerInfo().getMajorVersion().intValue() > 8 || 
			getServerInfo().getMajorVersion().intValue() == 8 && 
			getServerInfo().getMinorVersion().intValue() > 0))
		{
			// Same single retry as getContacts, under the same version conditions.
			rsp = createServiceBinding().findItem(request);
		}

		ArrayList2 result = new ArrayList2();
		// Only root folders with a positive item count are read. Each ContactItem is converted,
		// and items that are not contacts are skipped.
		for (FindItemResponseMessage item : (List<FindItemResponseMessage>)(List)rsp.getResponseMessages().getItems())
		{
			if (null != item.getRootFolder())
			{
				if (item.getRootFolder().getTotalItemsInView().intValue() > 0)
				{
					Item[] fis = item.getRootFolder().getItems().getItemArray();
					for (Item fi : fis)
					{
						ContactItem contactItem = NumericConverter.safeCast(fi, ContactItem.class);
						if (contactItem != null)
						{
							MapiContact contact = new ContactConverter(contactItem).toMapiContact();
							// A photo is loaded only when it has a server id and bit 1 of options
							// is set.
							if (contact.getPhoto() != null && contact.getPhoto().getId().getEWSId() != null && (options & 1) == 1)
							{
								loadMapiContactPhoto(contact.getPhoto());
							}
							result.addItem(contact);
						}
					}
				}
			}
		}

		// The untyped list is turned into a MapiContact array through the converter's typed-array
		// helpers.
		return (MapiContact[])NumericConverter.cast(result.toTypedArray(NumericConverter.typeOf(MapiContact.class)), MapiContact[].class);
	}

	/** Loads a contact's photo.

	@param photo The photo information.
	*/
	public void loadMapiContactPhoto(MapiContactPhoto photo)
	{
		// A null photo is rejected before the attachment request.
		if (photo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Loads the single attachment named by the photo's server id and stores the bytes of its
		// memory stream as the photo data.
		photo.setData(((MemoryObjectStream)(loadAttachments(SystemArray.asList(new String[] { photo.getId().getEWSId() }), false).get_Item(0)).getContentStream()).toArray());

	}

	/** Gets the list of mailboxes.

	@return The list of contacts.
	*/
	public MapiContactCollection listMailboxes()
	{
		// A null filter is turned into the default query inside resolveContact.
		return listMailboxes(null);
	}

	/** Gets the list of mailboxes.

	@param filter The name filter.
	@return The list of contacts.
	*/
	public MapiContactCollection listMailboxes(String filter)
	{
		// Mailbox listing is a name resolution with the filter as the unresolved entry.
		return resolveContact(filter);
	}

	/** Resolves names in the Active Directory.

	@param unresolvedEntry The partial name to resolve.
	@return The list of addresses.
	*/
	public MapiContactCollection resolveContact(String unresolvedEntry)
	{
		// Null is treated as empty for the blank test. An entry that is blank after trimming is
		// replaced by the decoded default query.
		String entry = unresolvedEntry;
		if (null == entry)
			entry = "";

		if ("".equals(InternalStrings.trim(entry)))
			unresolvedEntry = StringDecoder.decode(new byte[]{});

		ResolveNames request = new ResolveNames();
		// Asks for full contact data, so resolutions can be converted without a second call where
		// possible.
		request.setReturnFullContactData(true);
		request.setUnresolvedEntry(unresolvedEntry);

		// The search scope is set only when the server version is not EXCHANGE_2007.
		if (createServiceBinding().getServerVersionInfo().getVersion() != ExchangeVersion.EXCHANGE_2007)
		{
			request.setSearchScope(ResolveNamesSearchScope.ACTIVE_DIRECTORY);
		}

		ResolveNamesResponse response = createServiceBinding().resolveNames(request);

		// An ERROR class, or a missing or empty resolution set, gives an empty collection and not
		// an exception.
		if (((ResponseMessage)response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
		{
			return new MapiContactCollection();
		}

		ResolveNamesResponseMessage resultMessage = (ResolveNamesResponseMessage)response.getResponseMessages().getItems().get(0);;
		if (null == resultMessage.getResolutionSet()
			|| null == resultMessage.getResolutionSet().getResolutions()
			|| resultMessage.getResolutionSet().getResolutions().size() < 1)
		{
			return new MapiContactCollection();
		}

		List<Resolution> resolutionSet = resultMessage.getResolutionSet().getResolutions();
		MapiContactCollection result = new MapiContactCollection();
		final boolean evaluationMode = (0 == LicenseState.getMode());
		for (Resolution resolution : resolutionSet)
		{
			// A resolution with no contact data but a mailbox item id is fetched with its own
			// GetItem request, one server call per mailbox. Only the first item of that response
			// is converted.
			if (null == resolution.getContact())
			{
				if (null != resolution.getMailbox().getItemId())
				{
					GetItemRequest request2 = new GetItemRequest();
					request2.setItemShape(new ItemResponseShape());
					request2.getItemShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);
					request2.setItemIds(new BaseItemId[1]);
					request2.getItemIds().add(resolution.getMailbox().getItemId());

					GetItemResponse response2 = createServiceBinding().getItem(request2);

					ItemInfoResponseMessage info = (ItemInfoResponseMessage)(response2.getResponseMessages().getItems().get(0));
					ContactItem contactItem = (ContactItem)NumericConverter.safeCast((Item)info.getItems().getItemArray()[0], ContactItem.class);
					result.addItem(new ContactConverter(contactItem).toMapiContact());
				}
			}
			else
			{
				// Inline contacts get the decoded source value set before conversion to
				// MapiContact.
				resolution.getContact().setContactSource(StringDecoder.decode(new byte[]{}));
				result.addItem(new ContactConverter(resolution.getContact()).toMapiContact());
			}
			// In license mode 0, resolution stops once the collection holds 20 contacts.
			if (evaluationMode && result.size() > 19) break;
		}

		return result;
	}

	/** Updates the contact.

	@param contact The contact to update.
	*/
	public void updateContact(Contact contact)
	{
		// The client contact is converted first, so it can be compared with the stored item. The
		// item id comes from the contact's server id.
		ContactItem newContact = new ContactConverter(contact).toMessage();
		ItemId itemId = new ItemId();
		itemId.setId(contact.getId().getEWSId());
		// The stored item is fetched with ALL_PROPERTIES plus the COMMON and ADDRESS sets, so
		// extended properties can be compared with the new version.
		PropertyDescriptor[] names = KnownPropertyList.getValues().find(new ISeriesElement[] { KnownPropertySets.COMMON.getPropertySetId(), KnownPropertySets.ADDRESS.getPropertySetId() });

		GetItemRequest request = new GetItemRequest();
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);
		request.getItemShape().setAdditionalPropertiesFromArray(buildProperties(SystemArray.asList(names)));
		request.setItemIds(new BaseItemId[1]);
		request.getItemIds().add(itemId);

		GetItemResponse response = createServiceBinding().getItem(request);

		// Only a missing message list yields null. An empty list makes get(0) throw instead.
		ItemInfoResponseMessage info = (null != response.getResponseMessages() && null != response.getResponseMessages().getItems())
			? (ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0)
			: null;

		if (null == info)
		{
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}");
		}

		// Any non-SUCCESS class, including warning, aborts the update before anything is written.
		if (info.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
				NumericConverter.box(info.getResponseCode()), info.getMessageText());
		}

		// The stored item's id, with whatever change key the server returned, is used as the
		// target of the change.
		ContactItem oldContact = NumericConverter.safeCast(((ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0)).getItems().getItemArray()[0], ContactItem.class);

		ItemChange change = new ItemChange();
		change.setItemId(oldContact.getItemId());
		// createItemChanges compares the two items field by field and returns only the set and
		// delete operations needed.
		change.setUpdates(createItemChanges(newContact, oldContact));

		UpdateItemRequest updateRequest = new UpdateItemRequest();
		// ALWAYS_OVERWRITE makes the server apply the changes even if the item changed after it
		// was read.
		updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateRequest.setItemChanges(new ItemChange[1]);
		updateRequest.getItemChanges().add(change);

		UpdateItemResponse updateResponse = createServiceBinding().updateItem(updateRequest);

		ItemInfoResponseMessage updateInfo = (null != updateResponse.getResponseMessages() && null != updateResponse.getResponseMessages().getItems())
			? (ItemInfoResponseMessage)updateResponse.getResponseMessages().getItems().get(0)
			: null;

		if (null == updateInfo)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}");
		}

		// The class is read from the raw first message. Any non-SUCCESS aborts with the server's
		// code and text.
		if (((ResponseMessage)updateResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(InternalStrings.format("Updating failed. Response code: {0}, Message text: {1}",
				new Object[] { NumericConverter.box(updateInfo.getResponseCode()), updateInfo.getMessageText() }));
		}

		Item item = updateInfo.getItems().getItemArray()[0];

		// Collects the attachment ids of the stored item as it was before the update. They are
		// passed to deleteItems2 only after the update succeeded.
		GenericList<AttachmentId2> attachmentIds = new GenericList<AttachmentId2>();
		NonEmptyArrayOfAttachments attachments = oldContact.getAttachments();
		List list = (null == attachments) ? null : attachments.getItems();
		if (list != null)
		{
			for (AttachmentType attachment : (List<AttachmentType>)list)
			{
				attachmentIds.addItem(attachment.getAttachmentId());
			}
		}

		deleteItems2(attachmentIds);
		// The hook gets the id returned by the update, so a subclass sees the item's new change
		// key.
		onItemIdAssigned(item.getItemId(), contact);
	}

	/** Updates the contact.

	@param contact The contact to update.
	*/
	public void updateContact(MapiContact contact)
	{
		// Same read, diff, overwrite and attachment steps as the Contact overload. The id comes
		// from the MapiContact, old attachments are read through getAttachmentList, and the hook
		// gets a Contact built with Contact.to_Contact.
		ContactItem newContact = new ContactConverter(contact).toMessage();
		ItemId itemId = new ItemId();
		itemId.setId(contact.getItemId());
		PropertyDescriptor[] names = KnownPropertyList.getValues().find(new ISeriesElement[] { KnownPropertySets.COMMON.getPropertySetId(), KnownPropertySets.ADDRESS.getPropertySetId() });

		GetItemRequest request = new GetItemRequest();
		request.setItemShape(new ItemResponseShape());
		request.getItemShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);
		request.getItemShape().setAdditionalPropertiesFromArray(buildProperties(SystemArray.asList(names)));
		request.setItemIds(new BaseItemId[1]);
		request.getItemIds().add(itemId);

		GetItemResponse response = createServiceBinding().getItem(request);

		ItemInfoResponseMessage info = (null != response.getResponseMessages() && null != response.getResponseMessages().getItems())
			? (ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0)
			: null;

		if (null == info)
		{
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}");
		}

		if (info.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
				NumericConverter.box(info.getResponseCode()), info.getMessageText());
		}

		ContactItem oldContact = NumericConverter.safeCast(((ItemInfoResponseMessage)response.getResponseMessages().getItems().get(0)).getItems().getItemArray()[0], ContactItem.class);

		ItemChange change = new ItemChange();
		change.setItemId(oldContact.getItemId());
		change.setUpdates(createItemChanges(newContact, oldContact));

		UpdateItemRequest updateRequest = new UpdateItemRequest();
		updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateRequest.setItemChanges(new ItemChange[1]);
		updateRequest.getItemChanges().add(change);

		UpdateItemResponse updateResponse = createServiceBinding().updateItem(updateRequest);

		ItemInfoResponseMessage updateInfo = (null != updateResponse.getResponseMessages() && null != updateResponse.getResponseMessages().getItems())
			? (ItemInfoResponseMessage)updateResponse.getResponseMessages().getItems().get(0)
			: null;

		if (null == updateInfo)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}");
		}

		if (((ResponseMessage)updateResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(InternalStrings.format("Updating failed. Response code: {0}, Message text: {1}",
				new Object[] { NumericConverter.box(updateInfo.getResponseCode()), updateInfo.getMessageText() }));
		}

		Item item = updateInfo.getItems().getItemArray()[0];

		GenericList<AttachmentId2> attachmentIds = new GenericList<AttachmentId2>();
		List list = oldContact.getAttachmentList();
		if (list != null)
		{
			for (AttachmentType attachment : (List<AttachmentType>)list)
			{
				attachmentIds.addItem(attachment.getAttachmentId());
			}
		}

		deleteItems2(attachmentIds);
		onItemIdAssigned(item.getItemId(), Contact.to_Contact(contact));
	}

	/**
	 * Builds the ordered change list. Scalar fields come first, then the four dictionaries
	 * (addresses, e-mail, IM, phone), then extended properties. Each step appends to the same
	 * list, so the order of calls decides the order of operations sent to the server.
	 */
	protected ItemChangeDescription[] createItemChanges(ContactItem newContact, ContactItem oldContact)
	{
		GenericList<ItemChangeDescription> changes = new GenericList<ItemChangeDescription>();
		// For reference fields, presence means non-null on each side. For example, a subject
		// present in both gives a SetItemField with the new subject.
		addFieldChange2(changes, UnindexedFieldUri.ITEM_SUBJECT, newContact.getSubject(), newContact.getSubject() != null, oldContact.getSubject() != null);
		addFieldChange2(changes, UnindexedFieldUri.ITEM_BODY, newContact.getBody(), newContact.getBody() != null, oldContact.getBody() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_GIVEN_NAME, newContact.getGivenName(), newContact.getGivenName() != null, oldContact.getGivenName() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_INITIALS, newContact.getInitials(), newContact.getInitials() != null, oldContact.getInitials() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_DISPLAY_NAME, newContact.getDisplayName(), newContact.getDisplayName() != null, oldContact.getDisplayName() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_GENERATION, newContact.getGeneration(), newContact.getGeneration() != null, oldContact.getGeneration() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_MIDDLE_NAME, newContact.getMiddleName(), newContact.getMiddleName() != null, oldContact.getMiddleName() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_NICKNAME, newContact.getNickname(), newContact.getNickname() != null, oldContact.getNickname() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_SURNAME, newContact.getSurname(), newContact.getSurname() != null, oldContact.getSurname() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_FILE_AS, newContact.getFileAs(), newContact.getFileAs() != null, oldContact.getFileAs() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_BUSINESS_HOME_PAGE, newContact.getBusinessHomePage(), newContact.getBusinessHomePage() != null,
			oldContact.getBusinessHomePage() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_SPOUSE_NAME, newContact.getSpouseName(), newContact.getSpouseName() != null, oldContact.getSpouseName() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_ASSISTANT_NAME, newContact.getAssistantName(), newContact.getAssistantName() != null, oldContact.getAssistantName() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_COMPANY_NAME, newContact.getCompanyName(), newContact.getCompanyName() != null, oldContact.getCompanyName() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_DEPARTMENT, newContact.getDepartment(), newContact.getDepartment() != null, oldContact.getDepartment() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_MANAGER, newContact.getManager(), newContact.getManager() != null, oldContact.getManager() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_OFFICE_LOCATION, newContact.getOfficeLocation(), newContact.getOfficeLocation() != null,
			oldContact.getOfficeLocation() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_PROFESSION, newContact.getProfession(), newContact.getProfession() != null, oldContact.getProfession() != null);
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_JOB_TITLE, newContact.getJobTitle(), newContact.getJobTitle() != null, oldContact.getJobTitle() != null);
		// Date fields use the specified flags rather than null checks, and the value is passed as
		// a boxed object.
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_BIRTHDAY, NumericConverter.box(newContact.getBirthday()), newContact.isBirthdaySpecified(), oldContact.isBirthdaySpecified());
		addFieldChange2(changes, UnindexedFieldUri.CONTACTS_WEDDING_ANNIVERSARY, NumericConverter.box(newContact.getWeddingAnniversary()), newContact.isWeddingAnniversarySpecified(), oldContact.isWeddingAnniversarySpecified());
		diffPhysicalAddresses(changes, newContact.getPhysicalAddresses(), oldContact.getPhysicalAddresses());
		diffEmailAddresses(changes, newContact.getEmailAddresses(), oldContact.getEmailAddresses());
		diffImAddresses(changes, newContact.getImAddresses(), oldContact.getImAddresses());
		diffPhoneNumbers(changes, newContact.getPhoneNumbers(), oldContact.getPhoneNumbers());
		diffExtendedProperties(changes, newContact, oldContact);
		return changes.toArray(new ItemChangeDescription[0]);
	}

	/**
	 * Appends at most one operation for a scalar field. If the new item lacks the value and the
	 * old one had it, the field is deleted. If the new item has it, the field is set, whether or
	 * not the old value differed. If neither has it, nothing is added.
	 */
	void addFieldChange2(GenericList<ItemChangeDescription> changes, UnindexedFieldUri field, Object value, boolean newFieldHasValue, boolean fieldHasValue)
	{
		PathToUnindexedField fieldPath = new PathToUnindexedField();
		fieldPath.setFieldUri(field);

		// The wrapper item is built before the branch. An unsupported field therefore throws even
		// when no change would be added.
		ContactItem fieldItem = newContactFromField(field, value);

		// Example: new given name null and old given name present gives a DeleteItemField on
		// CONTACTS_GIVEN_NAME with no value carried.
		if (!newFieldHasValue && fieldHasValue)
		{
			DeleteItemField delete = new DeleteItemField();
			delete.setUnindexedFieldPath(fieldPath);
			changes.addItem(delete);
		}
		else if (newFieldHasValue)
		{
			SetItemField set = new SetItemField();
			set.setUnindexedFieldPath(fieldPath);
			set.setContactItem(fieldItem);
			changes.addItem(set);
		}
	}

	/**
	 * Returns a fresh ContactItem with only the named field filled, which is the payload form
	 * SetItemField expects. The value is cast to that field's type, so a value of the wrong type
	 * raises ClassCastException.
	 */
	protected ContactItem newContactFromField(UnindexedFieldUri field, Object newPropValue)
	{
		ContactItem fieldItem = new ContactItem();			

		switch (field)
		{
		// A null subject is sent as an empty string instead of null.
		case ITEM_SUBJECT:					
		{
			String strVal = (String)newPropValue;
			if (null == strVal)
				strVal = "";
			fieldItem.setSubject(strVal);				
			break;
		}
		case ITEM_BODY:						fieldItem.setBody((Body)newPropValue); break;
		case CONTACTS_GIVEN_NAME:			fieldItem.setGivenName((String)newPropValue); break;
		case CONTACTS_INITIALS:				fieldItem.setInitials((String)newPropValue); break;
		case CONTACTS_DISPLAY_NAME:			fieldItem.setDisplayName((String)newPropValue); break;
		case CONTACTS_GENERATION:			fieldItem.setGeneration((String)newPropValue); break;
		case CONTACTS_MIDDLE_NAME:			fieldItem.setMiddleName((String)newPropValue); break;
		case CONTACTS_NICKNAME:				fieldItem.setNickname((String)newPropValue); break;
		case CONTACTS_SURNAME:				fieldItem.setSurname((String)newPropValue); break;
		case CONTACTS_FILE_AS:				fieldItem.setFileAs((String)newPropValue); break;
		case CONTACTS_BUSINESS_HOME_PAGE:	fieldItem.setBusinessHomePage((String)newPropValue); break;
		case CONTACTS_SPOUSE_NAME:			fieldItem.setSpouseName((String)newPropValue); break;
		case CONTACTS_ASSISTANT_NAME:		fieldItem.setAssistantName((String)newPropValue); break;
		case CONTACTS_COMPANY_NAME:			fieldItem.setCompanyName((String)newPropValue); break;
		case CONTACTS_DEPARTMENT:			fieldItem.setDepartment((String)newPropValue); break;
		case CONTACTS_MANAGER:				fieldItem.setManager((String)newPropValue); break;
		case CONTACTS_OFFICE_LOCATION:		fieldItem.setOfficeLocation((String)newPropValue); break;
		case CONTACTS_PROFESSION:			fieldItem.setProfession((String)newPropValue); break;
		case CONTACTS_JOB_TITLE:			fieldItem.setJobTitle((String)newPropValue); break;
		case CONTACTS_BIRTHDAY:				fieldItem.setBirthday((XMLGregorianCalendar)newPropValue); break;
		case CONTACTS_WEDDING_ANNIVERSARY:	fieldItem.setWeddingAnniversary((XMLGregorianCalendar)newPropValue); break;
		// Any field outside this switch is rejected. Every field that createItemChanges passes has
		// a case.
		default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[] { NumericConverter.box(field) });
		}
		return fieldItem;
	}

	/**
	 * Builds a set operation for one dictionary entry. The path combines the dictionary field uri
	 * with the entry key as field index, and the payload is a ContactItem holding only that entry.
	 */
	private ItemChangeDescription newSetFieldChange(DictionaryFieldUri field, String key, Item data)
	{
		PathToExtendedField path = new PathToExtendedField();
		path.setFieldIndex(key);
		path.setFieldUri(field);

		SetItemField set = new SetItemField();
		set.setItemWrapper(path);
		set.setContactItem((ContactItem)data);

		return set;
	}

	/**
	 * Builds a delete operation addressed by the same field-uri and key pair, with no payload.
	 */
	private ItemChangeDescription newDeleteFieldChange(DictionaryFieldUri field, String key)
	{
		PathToExtendedField path = new PathToExtendedField();
		path.setFieldIndex(key);
		path.setFieldUri(field);

		DeleteItemField delete = new DeleteItemField();
		delete.setItemField(path);

		return delete;
	}

	/**
	 * Diffs physical addresses by key, one sub-field at a time: city, street, country or region,
	 * postal code and state. Each sub-field becomes its own set or delete operation, because each
	 * has its own dictionary field uri.
	 */
	private void diffPhysicalAddresses(GenericList<ItemChangeDescription> changes, PhysicalAddressDictionary newAddressDict, PhysicalAddressDictionary oldAddressDict)
	{
		List<PhysicalAddressDictionaryEntry> newAddresses = (null == newAddressDict) ? null : newAddressDict.getEntries();
		List<PhysicalAddressDictionaryEntry> oldAddresses = (null == oldAddressDict) ? null : oldAddressDict.getEntries();
		
		// Both dictionaries are keyed by entry key. The new one is used to find keys that were
		// removed, and the old one gives the prior entry for each new key.
		ObjectDictionary<Object, PhysicalAddressDictionaryEntry> newAddressesDict = new ObjectDictionary<Object, PhysicalAddressDictionaryEntry>();
		ObjectDictionary<Object, PhysicalAddressDictionaryEntry> oldAddressesDict = new ObjectDictionary<Object, PhysicalAddressDictionaryEntry>();
		
		if (newAddresses != null)
			for (PhysicalAddressDictionaryEntry addr : newAddresses)
				newAddressesDict.addItem(addr.getKey(), addr);

		if (oldAddresses != null)
			for (PhysicalAddressDictionaryEntry addr : oldAddresses)
				oldAddressesDict.addItem(addr.getKey(), addr);

		if (newAddresses != null)
			for (PhysicalAddressDictionaryEntry address : newAddresses)
			{
				// oldAddress stays null when the key is new. In that case a missing sub-field adds
				// nothing, because there is nothing to delete.
				PhysicalAddressDictionaryEntry oldAddress = null;
				if (oldAddressesDict.containsKey(address.getKey()))
					oldAddress = oldAddressesDict.get_Item(address.getKey());

				// Each set payload carries an entry with only the key and the one sub-field.
				// Example: a new work address with only city filled gives one city set, plus
				// deletes for any of the other four sub-fields the old work entry had.
				if (address != null && address.getCity() != null)
				{
					PhysicalAddressDictionaryEntry destAddrPiece = new PhysicalAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setCity(address.getCity());

					ContactItem change = new ContactItem();
					change.setPhysicalAddressEntries(new PhysicalAddressDictionaryEntry[]{destAddrPiece});

					// The field index is the key's string value, so each set targets one sub-field
					// of one address kind.
					changes.addItem (newSetFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_CITY, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getCity() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_CITY, address.getKey().value()));
				}

				if (address != null && address.getStreet() != null)
				{
					PhysicalAddressDictionaryEntry destAddrPiece = new PhysicalAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setStreet(address.getStreet());

					ContactItem change = new ContactItem();
					change.setPhysicalAddressEntries(new PhysicalAddressDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_STREET, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getStreet() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_STREET, address.getKey().value()));
				}

				if (address != null && address.getCountryOrRegion() != null)
				{
					PhysicalAddressDictionaryEntry destAddrPiece = new PhysicalAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setCountryOrRegion(address.getCountryOrRegion());

					ContactItem change = new ContactItem();
					change.setPhysicalAddressEntries(new PhysicalAddressDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getCountryOrRegion() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, address.getKey().value()));
				}

				if (address != null && address.getPostalCode() != null)
				{
					PhysicalAddressDictionaryEntry destAddrPiece = new PhysicalAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setPostalCode(address.getPostalCode());

					ContactItem change = new ContactItem();
					change.setPhysicalAddressEntries(new PhysicalAddressDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, address.getKey().value(), change));
				}

				else if (oldAddress != null && oldAddress.getPostalCode() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, address.getKey().value()));
				}

				if (address != null && address.getState() != null)
				{
					PhysicalAddressDictionaryEntry destAddrPiece = new PhysicalAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setState(address.getState());

					ContactItem change = new ContactItem();
					change.setPhysicalAddressEntries(new PhysicalAddressDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_STATE, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getState() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_STATE, address.getKey().value()));
				}
			}

		// process deleted		
		if (oldAddresses != null)
			for (PhysicalAddressDictionaryEntry oldAddress : oldAddresses)
			{
				// A key present only in the old item gets all five sub-field deletes, even for
				// sub-fields that were never stored.
				if (!newAddressesDict.containsKey(oldAddress.getKey()))
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_CITY, oldAddress.getKey().value()));
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_STREET, oldAddress.getKey().value()));
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, oldAddress.getKey().value()));
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, oldAddress.getKey().value()));
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHYSICAL_ADDRESS_STATE, oldAddress.getKey().value()));
				}
			}
	}

	/**
	 * Diffs e-mail entries by key. A non-null new value is always set, a new null value deletes an
	 * old value under the same key, and keys missing from the new item are deleted.
	 */
	private void diffEmailAddresses(GenericList<ItemChangeDescription> changes, EmailAddressDictionary newAddressDict, EmailAddressDictionary oldAddressDict)
	{
		List<EmailAddressDictionaryEntry> newAddresses = (null == newAddressDict) ? null : newAddressDict.getEntries();
		List<EmailAddressDictionaryEntry> oldAddresses = (null == oldAddressDict) ? null : oldAddressDict.getEntries();
		
		ObjectDictionary<Object, EmailAddressDictionaryEntry> newAddressesDict = new ObjectDictionary<Object, EmailAddressDictionaryEntry>();
		ObjectDictionary<Object, EmailAddressDictionaryEntry> oldAddressesDict = new ObjectDictionary<Object, EmailAddressDictionaryEntry>();
		
		if (newAddresses != null)
			for (EmailAddressDictionaryEntry addr : newAddresses)
				newAddressesDict.addItem(addr.getKey(), addr);

		if (oldAddresses != null)
			for (EmailAddressDictionaryEntry addr : oldAddresses)
				oldAddressesDict.addItem(addr.getKey(), addr);

		if (newAddresses != null)
			for (EmailAddressDictionaryEntry address : newAddresses)
			{
				// Example: old holds keys A and B and new holds A with a value. A is set again and
				// B is deleted in the removed-key pass.
				EmailAddressDictionaryEntry oldAddress = null;
				if (oldAddressesDict.containsKey(address.getKey()))
					oldAddress = oldAddressesDict.get_Item(address.getKey());

				if (address != null && address.getValue() != null)
				{
					EmailAddressDictionaryEntry destAddrPiece = new EmailAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setValue(address.getValue());

					ContactItem change = new ContactItem();
					change.setEmailAddressEntries(new EmailAddressDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_EMAIL_ADDRESS, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getValue() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_EMAIL_ADDRESS, address.getKey().value()));
				}
			}

		// process deleted		
		if (oldAddresses != null)
			for (EmailAddressDictionaryEntry oldAddress : oldAddresses)
			{
				if (!newAddressesDict.containsKey(oldAddress.getKey()))
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_EMAIL_ADDRESS, oldAddress.getKey().value()));
				}
			}
	}

	/**
	 * Same per-key rules as the e-mail diff, applied to instant-messaging entries under
	 * CONTACTS_IM_ADDRESS.
	 */
	private void diffImAddresses(GenericList<ItemChangeDescription> changes, ImAddressDictionary newAddressDict, ImAddressDictionary oldAddressDict)
	{
		List<ImAddressDictionaryEntry> newAddresses = (null == newAddressDict) ? null : newAddressDict.getEntries();
		List<ImAddressDictionaryEntry> oldAddresses = (null == oldAddressDict) ? null : oldAddressDict.getEntries();
		
		ObjectDictionary<Object, ImAddressDictionaryEntry> newAddressesDict = new ObjectDictionary<Object, ImAddressDictionaryEntry>();
		ObjectDictionary<Object, ImAddressDictionaryEntry> oldAddressesDict = new ObjectDictionary<Object, ImAddressDictionaryEntry>();
		
		if (newAddresses != null)
			for (ImAddressDictionaryEntry addr : newAddresses)
				newAddressesDict.addItem(addr.getKey(), addr);

		if (oldAddresses != null)
			for (ImAddressDictionaryEntry addr : oldAddresses)
				oldAddressesDict.addItem(addr.getKey(), addr);

		if (newAddresses != null)
			for (ImAddressDictionaryEntry address : newAddresses)
			{
				ImAddressDictionaryEntry oldAddress = null;
				if (oldAddressesDict.containsKey(address.getKey()))
					oldAddress = oldAddressesDict.get_Item(address.getKey());

				if (address != null && address.getValue() != null)
				{
					ImAddressDictionaryEntry destAddrPiece = new ImAddressDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setValue(address.getValue());

					ContactItem change = new ContactItem();
					change.setImAddressEntries(new ImAddressDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_IM_ADDRESS, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getValue() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_IM_ADDRESS, address.getKey().value()));
				}
			}

		// process deleted		
		if (oldAddresses != null)
			for (ImAddressDictionaryEntry oldAddress : oldAddresses)
			{
				if (!newAddressesDict.containsKey(oldAddress.getKey()))
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_IM_ADDRESS, oldAddress.getKey().value()));
				}
			}
	}

	/**
	 * Same per-key rules again, applied to phone-number entries under CONTACTS_PHONE_NUMBER. Every
	 * present new number is re-sent, even when unchanged.
	 */
	private void diffPhoneNumbers(GenericList<ItemChangeDescription> changes, PhoneNumberDictionary newAddressDict, PhoneNumberDictionary oldAddressDict)
	{
		List<PhoneNumberDictionaryEntry> newAddresses = (null == newAddressDict) ? null : newAddressDict.getEntries();
		List<PhoneNumberDictionaryEntry> oldAddresses = (null == oldAddressDict) ? null : oldAddressDict.getEntries();
		
		ObjectDictionary<Object, PhoneNumberDictionaryEntry> newAddressesDict = new ObjectDictionary<Object, PhoneNumberDictionaryEntry>();
		ObjectDictionary<Object, PhoneNumberDictionaryEntry> oldAddressesDict = new ObjectDictionary<Object, PhoneNumberDictionaryEntry>();
		
		if (newAddresses != null)
			for (PhoneNumberDictionaryEntry addr : newAddresses)
				newAddressesDict.addItem(addr.getKey(), addr);

		if (oldAddresses != null)
			for (PhoneNumberDictionaryEntry addr : oldAddresses)
				oldAddressesDict.addItem(addr.getKey(), addr);

		if (newAddresses != null)
			for (PhoneNumberDictionaryEntry address : newAddresses)
			{
				PhoneNumberDictionaryEntry oldAddress = null;
				if (oldAddressesDict.containsKey(address.getKey()))
					oldAddress = oldAddressesDict.get_Item(address.getKey());

				if (address != null && address.getValue() != null)
				{
					PhoneNumberDictionaryEntry destAddrPiece = new PhoneNumberDictionaryEntry();
					destAddrPiece.setKey(address.getKey());
					destAddrPiece.setValue(address.getValue());

					ContactItem change = new ContactItem();
					change.setPhoneNumberEntries(new PhoneNumberDictionaryEntry[]{destAddrPiece});

					changes.addItem(newSetFieldChange(DictionaryFieldUri.CONTACTS_PHONE_NUMBER, address.getKey().value(), change));
				}
				else if (oldAddress != null && oldAddress.getValue() != null)
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHONE_NUMBER, address.getKey().value()));
				}
			}

		// process deleted		
		if (oldAddresses != null)
			for (PhoneNumberDictionaryEntry oldAddress : oldAddresses)
			{
				if (!newAddressesDict.containsKey(oldAddress.getKey()))
				{
					changes.addItem(newDeleteFieldChange(DictionaryFieldUri.CONTACTS_PHONE_NUMBER, oldAddress.getKey().value()));
				}
			}
	}

	/**
	 * Diffs extended properties by descriptor. Every new property that is not on the read-only
	 * list is set, even if its value is unchanged. Old properties whose descriptor is absent from
	 * the new item are deleted, and read-only descriptors are skipped on both sides.
	 */
	protected void diffExtendedProperties(GenericList<ItemChangeDescription> changes, ContactItem newContact, ContactItem oldContact)
	{
		// Each map keeps only the first property seen for a descriptor; later duplicates are
		// skipped by the containsKey test.
		ObjectDictionary<PropertyDescriptor, ExtendedProperty> oldProps = new ObjectDictionary<PropertyDescriptor, ExtendedProperty>();
		ObjectDictionary<PropertyDescriptor, ExtendedProperty> newProps = new ObjectDictionary<PropertyDescriptor, ExtendedProperty>();

		if (null != oldContact.getExtendedProperties())
		{
			for (ExtendedProperty prop : oldContact.getExtendedProperties())
			{
				PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldUri());
				PidTagPropertyDescriptor tag = NumericConverter.safeCast(pd, PidTagPropertyDescriptor.class);
				// A descriptor is kept unless it is a PidTag descriptor for which isNamedProperty
				// is true. Descriptors of any other kind are always kept.
				if (null == tag || !isNamedProperty(tag))
				{
					if (oldProps.containsKey(pd))
						continue;

					oldProps.addItem(pd, prop);
				}
			}
		}

		if (null != newContact.getExtendedProperties())
		{
			for (ExtendedProperty prop : newContact.getExtendedProperties())
			{
				PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldUri());
				PidTagPropertyDescriptor tag = NumericConverter.safeCast(pd, PidTagPropertyDescriptor.class);
				if (null == tag || !isNamedProperty(tag))
				{
					if (newProps.containsKey(pd))
						continue;

					newProps.addItem(pd, prop);
				}
			}
		}


		// Example: old holds P and Q and new holds P. P is set again from the new value, and Q is
		// deleted in the next loop.
		for (KeyValuePair<PropertyDescriptor, ExtendedProperty> entry : (Iterable<KeyValuePair<PropertyDescriptor, ExtendedProperty>>)newProps)
		{
			PropertyDescriptor key = entry.getKey();
			ExtendedProperty value = entry.getValue();
			if (isReadOnlyProperty(key))
				continue;

			// The single property travels in a CalendarItem wrapper, and its own field uri is the
			// path of the set operation.
			CalendarItem ci = new CalendarItem();
			ci.setExtendedProperties(new ExtendedProperty[] { value });
			SetItemField change = new SetItemField();
			change.setExtendedFieldPath(value.getExtendedFieldUri());
			change.setCalendarItem(ci);
			changes.addItem(change);
		}

		// Deletes are issued only for descriptors missing from the new map. A descriptor present
		// on both sides is covered by the set loop above.
		for (KeyValuePair<PropertyDescriptor, ExtendedProperty> entry : (Iterable<KeyValuePair<PropertyDescriptor, ExtendedProperty>>)oldProps)
		{
			PropertyDescriptor key = entry.getKey();
			if (isReadOnlyProperty(key))
				continue;

			ExtendedProperty prop = entry.getValue();

			if (!newProps.containsKey(key))
			{
				// Delete extended property
				DeleteItemField change = new DeleteItemField();
				change.setExtendedFieldPath(prop.getExtendedFieldUri());
				changes.addItem(change);
			}
		}
	}

	/**
	 * Lists the descriptors this diff never sets or deletes. A property equal to any of them, such
	 * as KnownPropertyList.SURNAME, is skipped by both loops in diffExtendedProperties whatever
	 * its value.
	 */
	protected boolean isReadOnlyProperty(PropertyDescriptor key)
	{
		return (PropertyDescriptor.op_Equality(key, KnownPropertyList.FILE_UNDER_ID)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.MESSAGE_CLASS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.TAG_SUBJECT)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.BODY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.GIVEN_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.INITIALS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.GENERATION)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.MIDDLE_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.NICKNAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.SURNAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FILE_UNDER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.BUSINESS_HOME_PAGE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.SPOUSE_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.ASSISTANT)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.COMPANY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.DEPARTMENT)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.MANAGER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OFFICE_LOCATION)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.PROFESSION)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.TITLE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.BIRTHDAY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WEDDING_ANNIVERSARY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_CITY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_COUNTRY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_POSTAL_CODE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_ADDRESS_STREET)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_CITY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_COUNTRY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_POSTAL_CODE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_STATE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.WORK_ADDRESS_STREET)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_CITY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_COUNTRY)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_ADDRESS_STREET)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_1_ADDRESS_TYPE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_1_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_1_EMAIL_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_1_ORIGINAL_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_2_ADDRESS_TYPE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_2_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_2_EMAIL_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_2_ORIGINAL_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_3_ADDRESS_TYPE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_3_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_3_EMAIL_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_3_ORIGINAL_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.INSTANT_MESSAGING_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.BUSINESS_FAX_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.BUSINESS_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.CALLBACK_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.CAR_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.HOME_FAX_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.ISDN_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.OTHER_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.PAGER_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.RADIO_TELEPHONE_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.TELEX_NUMBER)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_1_ADDRESS_TYPE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_1_EMAIL_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_1_ORIGINAL_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_1_ORIGINAL_ENTRY_ID)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_2_ADDRESS_TYPE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_2_EMAIL_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_2_ORIGINAL_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_2_ORIGINAL_ENTRY_ID)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_3_ADDRESS_TYPE)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_3_EMAIL_ADDRESS)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_3_ORIGINAL_DISPLAY_NAME)
					|| PropertyDescriptor.op_Equality(key, KnownPropertyList.FAX_3_ORIGINAL_ENTRY_ID));
	}

	/**
	 * Called after a create or update with the server's item id. It does nothing here and is
	 * protected so a subclass can react to the new id.
	 */
	protected void onItemIdAssigned(ItemId itemId, Contact contact)
	{
		// Nothing to do
	}

	/**
	 * Receives the attachment ids the item held before a successful update. It does nothing here
	 * and is protected so a subclass can act on them.
	 */
	protected void deleteItems2(Iterable<AttachmentId2> attachmentIds)
	{
		// Nothing to do
	}
}
