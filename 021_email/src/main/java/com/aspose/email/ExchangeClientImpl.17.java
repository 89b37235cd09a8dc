package com.aspose.email;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.bind.JAXBElement;

/**
 * Contact operations over EWS. Each call builds a JAXB request, sends it through
 * createRequestContext() and turns a non-success first response message into an ExchangeException
 * carrying the response code and message text.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient
{
	protected String serviceUrl;
	protected Object lock = new Object();

	/**
	 Creates a contact in the Contacts folder.
	 
	 @param contact A Contact object containing the contact to create.
	 @return The resulting EWS contact id.
	*/
	@Override
	public String createContact(Contact contact)
	{
		// A null contact is rejected before any request is built, so no server call is made.
		if (contact == null)
		{
			throw new ArgumentNullException("contact");
		}

		CreateItemType createItem = new CreateItemType();
		// The contact is always saved to the mailbox's well-known Contacts folder; the caller
		// cannot choose another folder here.
		DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
		distinguishedFolderId.setId(DistinguishedFolderIdNameType.CONTACTS);
		createItem.setSavedItemFolderId(new TargetFolderIdType());
		createItem.getSavedItemFolderId().setDistinguishedFolderId(distinguishedFolderId);

		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		// Exactly one item is sent, so index 0 of the response messages and of the returned items
		// is the only entry read below.
		createItem.getItems().getItemOrMessageOrCalendarItem().add(createContactItem(contact));

		CreateItemResponseType response = createRequestContext().createItem(createItem);
		// Only SUCCESS passes this check. A warning response throws just as an error does.
		if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact creation failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
		}

		// The raw list holds JAXBElement wrappers. The value is unwrapped and cast to
		// ItemInfoResponseMessageType to reach the created item.
		ItemInfoResponseMessageType responseMessage =
			(ItemInfoResponseMessageType)((JAXBElement)response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

		ItemType item = (ItemType)responseMessage.getItems()
			.getItemOrMessageOrCalendarItem().get(0);
		String id = item.getItemId().getId();
		// The server-assigned id is written back into the caller's contact. updateContact(Contact)
		// later reads it from the same place through getEWSId.
		contact.getId().setEWSId(id);
		bindItemId(item.getItemId(), contact);
		return id;
	}

	void bindItemId(ItemIdType itemid, Contact contact)
	{

	}

	void deleteAttachments(
		IGenericEnumerable<RequestAttachmentIdType> attachmentid)
	{

	}

	/**
	 * Updates a MAPI contact with two requests. The current item is read with all properties, and
	 * the changes from buildContactChanges are sent as one UpdateItem. Then the ids of the
	 * attachments found on the item as read are collected, and the id returned by the update is
	 * bound to the contact.
	 */
	@Override
	public void updateContact(MapiContact contact)
	{
		ItemIdType itemId = new ItemIdType();
		// Only the Id is set on this request id. The id used for the update is the one the server
		// returns in the GetItem response.
		itemId.setId(contact.getItemId());

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		// The full property shape is requested. The attachment list read after the update comes
		// from this fetch, not from the update response.
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		getItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		GetItemResponseType getResponse = createRequestContext().getItem(getItem);
		// This is the same success test as after the update, but the first response message is
		// unwrapped here directly from the JAXBElement list.
		if (((ResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
			.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue())
			.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(((ResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseCode()),
				((ResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getMessageText()}));
		}

		ContactItemType contactItem =
			(ContactItemType)ObjectConverter.as(
				((ItemInfoResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue())
					.getItems().getItemOrMessageOrCalendarItem().get(0),
				ContactItemType.class);

		// The change targets the id returned by the server, not the one built above.
		ItemIdType getItemId = contactItem.getItemId();

		ItemChangeType changeItem = new ItemChangeType();
		changeItem.setItemId(getItemId);
		changeItem.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		ItemChangeDescriptionType[] changes = buildContactChanges(contact);
		// Changes are added in the order buildContactChanges returns them.
		for (int i = 0; i < changes.length; i++)
		{
			changeItem.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(changes[i]);
		}

		UpdateItemType updateItem = new UpdateItemType();
		// The update is applied even if the item changed on the server after the fetch.
		// Conflicting server values are overwritten instead of the request failing.
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);

		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		updateItem.getItemChanges().getItemChange().add(changeItem);

		UpdateItemResponseType response = createRequestContext().updateItem(updateItem);
		if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
		}

		// The item returned by the update supplies the id that is bound to the contact at the end.
		ItemType item =
			(ItemType)((ItemInfoResponseMessageType)ExchangeUtils.getResponseMessage(response, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);

		// collect the ids of the attachments the item had before the update
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> deleteListAttachment =
			new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		// Either the attachment collection or its inner list may be absent. In that case an empty
		// list is passed on.
		if (contactItem.getAttachments() != null && contactItem.getAttachments().getItemAttachmentOrFileAttachment()
			!= null)
		{
			AttachmentType[] attachments =
				contactItem.getAttachments().getItemAttachmentOrFileAttachment()
					.toArray(new AttachmentType[0]);
			if (attachments != null)
			{
				for (AttachmentType attType : attachments)
				{
					// Only the attachment ids are kept. One id is added per attachment, in the
					// order the server listed them.
					deleteListAttachment.addItem(attType.getAttachmentId());
				}
			}
		}
		deleteAttachments(deleteListAttachment);
		bindItemId(item.getItemId(), contact);
	}

	/**
	 * Follows the same flow as the MapiContact overload. Here the item is addressed by the EWS id
	 * stored in the contact by createContact, and the change list comes from getContactChanges.
	 */
	@Override
	public void updateContact(Contact contact)
	{
		ItemIdType itemId = new ItemIdType();
		itemId.setId(contact.getId().getEWSId());

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		getItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		GetItemResponseType getResponse = createRequestContext().getItem(getItem);
		if (ExchangeUtils.getResponseMessage(getResponse, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(getResponse, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(getResponse, 0).getMessageText()}));
		}

		ContactItemType contactItem =
			ObjectConverter.as(
				((ItemInfoResponseMessageType)ExchangeUtils.getResponseMessage(getResponse, 0)).getItems().
					getItemOrMessageOrCalendarItem().get(0), ContactItemType.class);

		// The change targets the id returned by the server, not the one built above.
		ItemIdType getItemId = contactItem.getItemId();

		ItemChangeType changeItem = new ItemChangeType();
		changeItem.setItemId(getItemId);
		changeItem.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		ItemChangeDescriptionType[] changes = getContactChanges(contact);
		for (int i = 0; i < changes.length; i++)
		{
			changeItem.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(changes[i]);
		}

		UpdateItemType updateItem = new UpdateItemType();
		// The update is applied even if the item changed after the fetch; server values are
		// overwritten rather than the request failing.
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);

		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		updateItem.getItemChanges().getItemChange().add(changeItem);

		UpdateItemResponseType response = createRequestContext().updateItem(updateItem);
		if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
		}

		// The item returned by the update supplies the id that is bound to the contact at the end.
		ItemType item =
			(ItemType)((ItemInfoResponseMessageType)ExchangeUtils.getResponseMessage(response, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);

		// collect the ids of the attachments the item had before the update
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> deleteListAttachment =
			new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		if (contactItem.getAttachments() != null && contactItem.getAttachments().getItemAttachmentOrFileAttachment()
			!= null)
		{
			AttachmentType[] attachments =
				contactItem.getAttachments().getItemAttachmentOrFileAttachment()
					.toArray(new AttachmentType[0]);
			if (attachments != null)
			{
				for (AttachmentType attType : attachments)
				{
					deleteListAttachment.addItem(attType.getAttachmentId());
				}
			}
		}
		deleteAttachments(deleteListAttachment);
		bindItemId(item.getItemId(), contact);
	}

	/**
	 * Builds a SetItemField for one entry of a dictionary field; key selects the entry within
	 * path. A ContactItemType value goes into the Contact element and any other item into the
	 * generic Item element, so the payload element matches the item kind.
	 */
	ItemChangeDescriptionType createSetIndexedFieldChange(DictionaryURIType path, String key, ItemType value)
	{
		PathToIndexedFieldType fieldPath = new PathToIndexedFieldType();
		fieldPath.setFieldIndex(key);
		fieldPath.setFieldURI(path);
		SetItemFieldType fieldChange = new SetItemFieldType();
		fieldChange.setPath(Factory.createIndexedFieldURI(fieldPath));
		if (value instanceof ContactItemType)
		{
			fieldChange.setContact((ContactItemType)value);
		}
		else
		{
			fieldChange.setItem(value);
		}
		return fieldChange;
	}

	/**
	 * Works like createSetIndexedFieldChange, but for a plain field that has no index.
	 */
	ItemChangeDescriptionType createSetFieldChange(UnindexedFieldURIType path, ItemType value)
	{
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		fieldPath.setFieldURI(path);
		SetItemFieldType fieldChange = new SetItemFieldType();
		fieldChange.setPath(Factory.createFieldURI(fieldPath));
		if (value instanceof ContactItemType)
		{
			fieldChange.setContact((ContactItemType)value);
		}
		else
		{
			fieldChange.setItem(value);
		}
		return fieldChange;
	}

	/**
	 * Builds a DeleteItemField for one dictionary entry. Only the path and key are sent, with no
	 * value.
	 */
	ItemChangeDescriptionType createDeleteIndexedFieldChange(DictionaryURIType path, String key)
	{
		PathToIndexedFieldType fieldPath = new PathToIndexedFieldType();
		fieldPath.setFieldIndex(key);
		fieldPath.setFieldURI(path);
		DeleteItemFieldType fieldChange = new DeleteItemFieldType();
		fieldChange.setPath(Factory.createIndexedFieldURI(fieldPath));
		return fieldChange;
	}

	/**
	 * Builds a DeleteItemField for a plain field. Only the path is sent.
	 */
	ItemChangeDescriptionType createDeleteFieldChange(UnindexedFieldURIType path)
	{
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		fieldPath.setFieldURI(path);
		DeleteItemFieldType fieldChange = new DeleteItemFieldType();
		fieldChange.setPath(Factory.createFieldURI(fieldPath));
		return fieldChange;
	}

	/**
	 * Maps each supported MapiContact property to a field change. When a group such as
	 * getNameInfo() is null, null is passed for each of its fields instead of dereferencing the
	 * group. The add helpers decide what a null value produces.
	 */
	ItemChangeDescriptionType[] buildContactChanges(MapiContact contact)
	{
		com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType> changes =
			new com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType>();

		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getGivenName(),
			UnindexedFieldURIType.CONTACTS_GIVEN_NAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getInitials(),
			UnindexedFieldURIType.CONTACTS_INITIALS);
		// The display name is sent twice, as the item subject and as the contact display name, so
		// both receive the same value.
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getDisplayName(),
			UnindexedFieldURIType.ITEM_SUBJECT);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getDisplayName(),
			UnindexedFieldURIType.CONTACTS_DISPLAY_NAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getGeneration(),
			UnindexedFieldURIType.CONTACTS_GENERATION);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getMiddleName(),
			UnindexedFieldURIType.CONTACTS_MIDDLE_NAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getNickname(),
			UnindexedFieldURIType.CONTACTS_NICKNAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getSurname(),
			UnindexedFieldURIType.CONTACTS_SURNAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getFileUnder(),
			UnindexedFieldURIType.CONTACTS_FILE_AS);

		addFieldChange(changes,
			contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getBusinessHomePage(),
			UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE);
		// Notes are written to the item body, not to a contact-specific field.
		addFieldChange(changes, contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getNotes(),
			UnindexedFieldURIType.ITEM_BODY);
		addFieldChange(changes, contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getSpouseName(),
			UnindexedFieldURIType.CONTACTS_SPOUSE_NAME);
		// Only the first instant-messaging slot is written; the contact holds a single address.
		addImAddressChange(changes,
			contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getInstantMessagingAddress(),
			ImAddressKeyType.IM_ADDRESS_1);

		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getAssistant(),
			UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getCompanyName(),
			UnindexedFieldURIType.CONTACTS_COMPANY_NAME);
		addFieldChange(changes,
			contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getDepartmentName(),
			UnindexedFieldURIType.CONTACTS_DEPARTMENT);
		addFieldChange(changes,
			contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getManagerName(),
			UnindexedFieldURIType.CONTACTS_MANAGER);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getOfficeLocation(),
			UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getProfession(),
			UnindexedFieldURIType.CONTACTS_PROFESSION);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getTitle(),
			UnindexedFieldURIType.CONTACTS_JOB_TITLE);

		// Dates go through ObjectConverter.convertDate. A missing events group yields null without
		// any conversion.
		addFieldChange(changes,
			contact.getEvents() == null ? null : ObjectConverter.convertDate(contact.getEvents().getBirthdayDate()),
			UnindexedFieldURIType.CONTACTS_BIRTHDAY);
		addFieldChange(changes,
			contact.getEvents() == null ? null : ObjectConverter.convertDate(contact.getEvents().getWeddingAnniversaryDate()),
			UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY);

		// Home, work and other addresses map to the HOME, BUSINESS and OTHER keys of the
		// physical-address dictionary.
		addMapiPhysicalAddressChange(changes,
			contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getHomeAddress(),
			PhysicalAddressKeyType.HOME);
		addMapiPhysicalAddressChange(changes,
			contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getWorkAddress(),
			PhysicalAddressKeyType.BUSINESS);
		addMapiPhysicalAddressChange(changes,
			contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getOtherAddress(),
			PhysicalAddressKeyType.OTHER);

		addMapiEmailAddressChange(changes,
			contact.getElectronicAddresses() == null ? null : contact.getElectronicAddresses().getEmail1(),
			EmailAddressKeyType.EMAIL_ADDRESS_1);
		addMapiEmailAddressChange(changes,
			contact.getElectronicAddresses() == null ? null : contact.getElectronicAddresses().getEmail2(),
			EmailAddressKeyType.EMAIL_ADDRESS_2);
		addMapiEmailAddressChange(changes,
			contact.getElectronicAddresses() == null ? null : contact.getElectronicAddresses().getEmail3(),
			EmailAddressKeyType.EMAIL_ADDRESS_3);

		// Fax numbers need a second guard: the fax object itself may be null even when the
		// electronic-address group exists.
		addPhoneNumberChange(changes, contact.getElectronicAddresses() == null || contact.getElectronicAddresses()
			.getBusinessFax() == null ? null : contact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
			PhoneNumberKeyType.BUSINESS_FAX);
		addPhoneNumberChange(changes, contact.getElectronicAddresses() == null || contact.getElectronicAddresses()
			.getHomeFax() == null ? null : contact.getElectronicAddresses().getHomeFax().getFaxNumber(),
			PhoneNumberKeyType.HOME_FAX);
		// The primary fax number is stored under the OTHER_FAX key.
		addPhoneNumberChange(changes, contact.getElectronicAddresses() == null || contact.getElectronicAddresses()
			.getPrimaryFax() == null ? null : contact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
			PhoneNumberKeyType.OTHER_FAX);

		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getAssistantTelephoneNumber(),
			PhoneNumberKeyType.ASSISTANT_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getBusiness2TelephoneNumber(),
			PhoneNumberKeyType.BUSINESS_PHONE_2);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getBusinessTelephoneNumber(),
			PhoneNumberKeyType.BUSINESS_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getCallbackTelephoneNumber(),
			PhoneNumberKeyType.CALLBACK);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getCarTelephoneNumber(),
			PhoneNumberKeyType.CAR_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getCompanyMainTelephoneNumber(),
			PhoneNumberKeyType.COMPANY_MAIN_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getHome2TelephoneNumber(),
			PhoneNumberKeyType.HOME_PHONE_2);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getHomeTelephoneNumber(),
			PhoneNumberKeyType.HOME_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getIsdnNumber(),
			PhoneNumberKeyType.ISDN);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getMobileTelephoneNumber(),
			PhoneNumberKeyType.MOBILE_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getOtherTelephoneNumber(),
			PhoneNumberKeyType.OTHER_TELEPHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getPagerTelephoneNumber(),
			PhoneNumberKeyType.PAGER);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getPrimaryTelephoneNumber(),
			PhoneNumberKeyType.PRIMARY_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getRadioTelephoneNumber(),
			PhoneNumberKeyType.RADIO_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getTelexNumber(),
			PhoneNumberKeyType.TELEX);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getTtyTddPhoneNumber(),
			PhoneNumberKeyType.TTY_TDD_PHONE);

		// The returned array keeps the order in which the changes were added above.
		return (ItemChangeDescriptionType[])changes.toArray(new ItemChangeDescriptionType[0]);
	}
}
