/*
 * Creates, fetches and updates notes through Exchange Web Services SOAP calls, converting between
 * MapiNote and MessageType with NoteMessageConverter. Creation saves the message into a folder,
 * then uploads any attachments in a second CreateAttachment call and refreshes the stored URI.
 * Fetching asks for all properties plus attachments, body and the common and note property sets,
 * and converts each successful response back into a note. Updating fetches the stored note,
 * converts both versions to messages, and sends the changes built by buildUpdates, addFieldChange
 * and addExtendedPropertyChanges. Each path writes the resulting item URI into the note's
 * OBJECT_URI property.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

abstract class ExchangeServiceBase2 extends ExchangeServiceRequestBase
{
	ExchangeServiceBase2(String url, ICredentials credentials, WebProxy proxy)
	{
		super(url, credentials, proxy);
	}

	@Deprecated
	public String createNote(MapiNote note)
	{
		// Targets the notes folder URI reported by getMailboxInfo.
		return createNote(getMailboxInfo().getNotesUri(), note);
	}

	@Deprecated
	public String createNote(String folderUri, MapiNote note)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]
				{}));
		}

		if (note == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]
				{}));
		}

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[1]);
		// The note becomes a single MessageType item, and SAVE_ONLY below stores it in the target
		// folder without sending it.
		request.getItems().getItems().add(new NoteMessageConverter(note, getTimezoneId()).toMessage());

		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toTargetFolderId(folderUri));
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		SoapMessageProcessor soapProcessor = getSoapMessageProcessor();
		CreateItemResponseType response = soapProcessor.sendMessage(request);
		// Only the first response message is read, since the request carries one item. An absent
		// or empty list leaves it null, which raises an ExchangeException.
		ItemInfoResponseMessageType responseMessage = ((response.getResponseMessages().getItems() != null)
			&& (response.getResponseMessages().getItems().size() > 0)) ? ((ItemInfoResponseMessageType)response
				.getResponseMessages().getItems().get(0)) : null;
		if (responseMessage == null)
		{
			throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
		}

		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}",
				TypeCaster.convertToString(responseMessage.getResponseCode()), responseMessage.getMessageText());
		}
		ItemType item = responseMessage.getItems().getItems()[0];
		// The URI is stored on the note at once, so the note holds the item's identifier even if
		// the attachment step below throws.
		String uri = toItemUri(item.getItemId());
		note.setProperty(KnownPropertyList.OBJECT_URI, uri);

		if (note.getAttachments().size() > 0)
		{
			// Attachments go in a separate CreateAttachment request parented on the new item id,
			// one FileAttachmentType per note attachment, in list order.
			CreateAttachmentType attachRequest = new CreateAttachmentType();
			attachRequest.setParentItemId(item.getItemId());
			attachRequest.setAttachments(new AttachmentType[note.getAttachments().size()]);
			for (int i = 0; i < note.getAttachments().size(); i++)
			{
				FileAttachmentType attachment = new FileAttachmentType();
				MemoryStream attachStream = new MemoryStream();
				try
				{
					// Each attachment is serialized into a memory stream, rewound to the start and
					// copied out as the byte content. The finally block disposes the stream even
					// when writeTo fails.
					note.getAttachments().get_Item(i).writeTo(attachStream);
					attachStream.seek(0, 0);
					attachment.setContent(attachStream.toArray());
				}
				finally
				{
					if (attachStream != null)
						attachStream.dispose();
				}

				attachment.setName(note.getAttachments().get_Item(i).getDisplayName());
				attachRequest.getAttachments().add(attachment);
			}

			CreateAttachmentResponseType attachResponse = soapProcessor.sendMessage(attachRequest);
			// Any non-success response aborts with an exception, although the note item itself
			// already exists on the server by this point.
			for (ResponseMessageType rm : attachResponse.getResponseMessages().getItems())
			{

				if (rm.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper
						.format(
							"Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
							new Object[]
							{ TypeCaster.convertToString(rm.getResponseCode()), rm.getMessageText() }));
				}
			}

			// Adding attachments changes the item, so its URI is rebuilt from the attachment's root item id
			AttachmentInfoResponseMessageType itemResponse = (AttachmentInfoResponseMessageType) attachResponse
				.getResponseMessages().getItems().get(0);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(itemResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(itemResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

			uri = toItemUri(itemId);
			note.setProperty(KnownPropertyList.OBJECT_URI, uri);
		}

		return uri;
	}

	@Deprecated
	public MapiNote fetchMapiNote(String noteUri)
	{
		return fetchMapiNote(noteUri, null);
	}

	@Deprecated
	public MapiNote fetchMapiNote(String noteUri, Iterable<PropertyDescriptor> propertyList)
	{
		// Delegates to the batch fetch with a one-element list. It returns null when nothing came
		// back, for example when a transient server error was skipped.
		IGenericList<MapiNote> notes = fetchMapiNotes(Array.toGenericList(new String[] { noteUri }), propertyList);
		return (notes.size() > 0) ? notes.get_Item(0) : null;
	}

	public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> noteUris)
	{
		return fetchMapiNotes(noteUris, null);
	}

	public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> noteUris, Iterable<PropertyDescriptor> propertyList)
	{
		if (noteUris == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]
				{}));
		}

		List<BaseItemIdType> identifiers = new List<BaseItemIdType>();
		List<MapiNote> notes = new List<MapiNote>();
		for (String id : noteUris)
		{
			identifiers.addItem(toItemId(id));
		}

		// Attachments and body are requested as extra field paths on top of the ALL_PROPERTIES
		// base shape set below.
		BasePathToElementType[] shape = new BasePathToElementType[]
			{ this.createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				createFieldPath(UnindexedFieldURIType.ITEM_BODY) };
		// Descriptors from the common and note property sets are appended after the caller's list,
		// so the request asks for them even when propertyList is null or empty.
		PropertyDescriptor[] known = KnownPropertyList.getValues().find(
			new BinaryValue[]
				{ KnownPropertySets.COMMON.getSetId(), KnownPropertySets.NOTE.getSetId() });
		Iterable<PropertyDescriptor> properties = propertyList;
		if (properties == null)
		{
			// A null list becomes an empty one, so the copy loop below needs no null check.
			properties = Array.toGenericList(new PropertyDescriptor[0]);
		}

		List<PropertyDescriptor> items = new List<PropertyDescriptor>();
		for (PropertyDescriptor pd : properties)
		{
			items.add(pd);
		}

		items.addRange(Array.<PropertyDescriptor> toGenericList(known));

		GetItemType request = new GetItemType();
		request.setItemIds(identifiers.<BaseItemIdType> toArray(new BaseItemIdType[]
			{}));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(createAdditionalProperties(items, Array.<BasePathToElementType> toGenericList(shape)));

		SoapMessageProcessor proc = getSoapMessageProcessor();
		// The response list is cast through a raw List so that every message can be viewed as an
		// ItemInfoResponseMessageType.
		for (ItemInfoResponseMessageType rm : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) proc
			.sendMessage(request).getResponseMessages().getItems())
		{
			if (rm.getResponseClass() == ResponseClassType.SUCCESS)
			{
				// Only the first item of each successful message is used, and an item that is not
				// a MessageType aborts the whole fetch.
				MessageType message = TypeCaster.cast(rm.getItems().getItems()[0], MessageType.class);
				if (message == null)
				{
					throw new ExchangeException("Object(s) retrieving failed.");
				}

				NoteMessageConverter converter = new NoteMessageConverter(message, getTimezoneId());
				MapiNote note = converter.toNote();
				note.setProperty(KnownPropertyList.OBJECT_URI, toItemUri(message.getItemId()));
				notes.addItem(note);
			}
			else
			{
				// A transient internal server error skips that note without an exception, so the
				// returned list can be shorter than the input. Any other failure throws.
				if (rm.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
				{
					throw new ExchangeException(StringHelper
						.format(
							"Object(s) retrieving failed. Response code: {0}, Message text: {1}",
							new Object[]
							{
								TypeCaster.convertToString(rm.getResponseCode()), rm.getMessageText() }));
				}
			}
		}

		return notes;
	}

	public String updateNote(MapiNote note)
	{
		// The target URI comes from the note's OBJECT_URI property, as set by createNote or a
		// fetch. A note without it is rejected.
		MapiProperty prop = note.getProperty(KnownPropertyList.OBJECT_URI);
		String uri = ((prop != null)) ? prop.getString() : null;

		if (uri == null)
		{
			throw new AsposeArgumentException("Identifier is not defined");
		}

		return updateNote(uri, note, null);
	}

	public String updateNote(String noteUri, MapiNote note)
	{
		return updateNote(noteUri, note, null);
	}

	public String updateNote(String noteUri, MapiNote note, Iterable<PropertyDescriptor> propertyList)
	{
		if (note == null)
		{
			throw new AsposeArgumentNullException(
				"Parameter '{0}' can not be null",
				ResourceStringDecoder.decode(new byte[]
					{}));
		}

		if (StringHelper.isNullOrEmpty(noteUri))
		{
			throw new AsposeArgumentException(
				"Parameter '{0}' is not specified",
				ResourceStringDecoder.decode(new byte[]
					{}));
		}

		// The current server state is fetched first so that both versions pass through the same
		// converter and fields present before but absent now can be detected and deleted. The item
		// id is taken from the fetched note, not from noteUri.
		MapiNote oldNote = fetchMapiNote(noteUri, propertyList);
		MessageType toMessage = new NoteMessageConverter(note, getTimezoneId()).toMessage();
		MessageType fromMessage = new NoteMessageConverter(oldNote, getTimezoneId()).toMessage();

		ItemChangeType change = new ItemChangeType();
		change.setItem(toItemId(oldNote.getItemId()));
		change.setUpdates(buildUpdates(toMessage, fromMessage));

		UpdateItemType request = new UpdateItemType();
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setItemChanges(new ItemChangeType[]
			{change });
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		SoapMessageProcessor proc = getSoapMessageProcessor();
		UpdateItemResponseType response = proc.sendMessage(request);
		UpdateItemResponseMessageType rm = ((response.getResponseMessages().getItems() != null)
			&& (response.getResponseMessages().getItems().size() > 0))
			? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0)
			: null;

		if (rm == null)
		{
			throw new ExchangeException("Updating failed.");
		}

		if (rm.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
				"Updating failed. Response code: {0}, Message text: {1}",
				TypeCaster.convertToString(rm.getResponseCode()), rm.getMessageText());
		}

		// The returned item id replaces the stored URI, so the note tracks the item as it stands
		// after the update.
		String uri = toItemUri(rm.getItems().getItems()[0].getItemId());
		note.setProperty(KnownPropertyList.OBJECT_URI, uri);

		return uri;
	}

	/**
	 * Builds the change list in a fixed order: subject, then body, then extended properties. For
	 * example, a new subject with a removed body yields a set change for the subject followed by a
	 * delete for the body.
	 */
	protected ItemChangeDescriptionType[] buildUpdates(MessageType toMessage, MessageType fromMessage)
	{
		List<ItemChangeDescriptionType> items = new List<ItemChangeDescriptionType>();
		addFieldChange(items, UnindexedFieldURIType.ITEM_SUBJECT, toMessage.getSubject(),
			toMessage.getSubject() != null, fromMessage.getSubject() != null);
		addFieldChange(items, UnindexedFieldURIType.ITEM_BODY, toMessage.getBody(), toMessage.getBody() != null,
			fromMessage.getBody() != null);
		addExtendedPropertyChanges(items, toMessage, fromMessage);

		return items.<ItemChangeDescriptionType> toArray(new ItemChangeDescriptionType[]
			{});
	}

	/**
	 * Chooses the change kind from presence on each side. A value absent now but present before
	 * gives a delete. A value present now gives a set, whatever the old value was. A value absent
	 * on both sides adds nothing. For example, toHasValue=false and fromHasValue=true appends one
	 * DeleteItemFieldType.
	 */
	void addFieldChange(List<ItemChangeDescriptionType> result, UnindexedFieldURIType fieldUri, Object value,
		boolean toHasValue, boolean fromHasValue)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(fieldUri);

		// The field message is built before the branch, even when a delete is chosen, so an
		// unsupported field URI throws in every case.
		MessageType message = buildFieldMessage(fieldUri, value);
		if (!toHasValue && fromHasValue)
		{
			DeleteItemFieldType change = new DeleteItemFieldType();
			change.setItem(path);
			result.addItem(change);
		}
		else
		{
			if (toHasValue)
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setItem(path);
				change.setItem1(message);
				result.addItem(change);
			}
		}
	}

	protected MessageType buildFieldMessage(UnindexedFieldURIType fieldUri, Object value)
	{
		MessageType result = new MessageType();
		switch (fieldUri)
		{
			case ITEM_SUBJECT:
			{
				// A null subject is written as an empty string rather than left unset.
				String subject = (String) value;
				if (subject == null)
				{
					subject = "";
				}

				result.setSubject(subject);
			}
				break;
			case ITEM_BODY:
			{
				result.setBody((BodyType) value);
			}
				break;
			default:
			{
				throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					new Object[]
					{ TypeCaster.convertToString(fieldUri) });
			}
		}

		return result;
	}

	protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> results, MessageType toMessage,
		MessageType fromMessage)
	{
		// Each map keys properties by descriptor and keeps the first occurrence, so a later
		// duplicate extended property in the same message is dropped. Tags rejected by
		// isIgnoredTag enter neither map.
		Dictionary<PropertyDescriptor, ExtendedPropertyType> nameMapFrom = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		Dictionary<PropertyDescriptor, ExtendedPropertyType> nameMapTo = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		if (fromMessage.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType prop : fromMessage.getExtendedProperty())
			{
				PropertyDescriptor descriptor = findPropertyDescriptor(prop.getExtendedFieldURI());

				PidTagPropertyDescriptor tag = TypeCaster.cast(descriptor, PidTagPropertyDescriptor.class);
				if (!(tag != null && isIgnoredTag(tag)))
				{
					if (!nameMapFrom.containsKey(descriptor))
					{
						nameMapFrom.addItem(descriptor, prop);
					}
				}
			}
		}

		if (toMessage.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType prop : toMessage.getExtendedProperty())
			{
				PropertyDescriptor descriptor = findPropertyDescriptor(prop.getExtendedFieldURI());
				PidTagPropertyDescriptor tag = TypeCaster.cast(descriptor, PidTagPropertyDescriptor.class);
				if (!(tag != null && isIgnoredTag(tag)))
				{
					if (!nameMapTo.containsKey(descriptor))
					{
						nameMapTo.addItem(descriptor, prop);
					}
				}
			}
		}

		// Every property in the new message is set, whether or not its value changed, except the
		// descriptors rejected by isExcludedProperty.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kp : nameMapTo)
		{
			PropertyDescriptor descr = kp.getKey();
			ExtendedPropertyType prop = kp.getValue();
			if (isExcludedProperty(descr))
			{
				continue;
			}

			MessageType property = new MessageType();
			property.setExtendedProperty(new ExtendedPropertyType[]
				{ prop });

			SetItemFieldType change = new SetItemFieldType();
			change.setItem(prop.getExtendedFieldURI());
			change.setItem1(property);
			results.addItem(change);
		}

		// Properties that existed before but are missing from the new message are deleted.
		// Excluded descriptors are skipped here too.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kp : nameMapFrom)
		{
			PropertyDescriptor propertyDescriptor = kp.getKey();
			if (isExcludedProperty(propertyDescriptor))
			{
				continue;
			}

			ExtendedPropertyType prop = kp.getValue();
			if (!nameMapTo.containsKey(propertyDescriptor))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setItem(prop.getExtendedFieldURI());
				results.addItem(change);
			}
		}
	}

	protected boolean isExcludedProperty(PropertyDescriptor descr)
	{
		// Message class, subject and body are left out of the extended-property changes;
		// buildUpdates handles subject and body as unindexed fields.
		return PropertyDescriptor.op_Equality(descr, KnownPropertyList.MESSAGE_CLASS)
			|| PropertyDescriptor.op_Equality(descr, KnownPropertyList.TAG_SUBJECT)
			|| PropertyDescriptor.op_Equality(descr, KnownPropertyList.BODY);
	}
}
