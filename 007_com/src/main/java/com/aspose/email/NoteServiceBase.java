/*
 * Implements note operations against Exchange Web Services for a MAPI note model: create, fetch by
 * id, and update. Each operation converts between MapiNote and an EWS MessageType through
 * NoteConverter using the client's timezone id. It sends its request through the service client
 * from getServiceClient and writes the resulting item URI back into the note's OBJECT_URI
 * property. Updates first fetch the stored note and send only a delta built by buildUpdates from
 * subject, body and extended-property changes. Creating a note with attachments takes a second
 * round trip, after which the id from that response replaces the one from the first call.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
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
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;
import java.util.List;

abstract class NoteServiceBase extends ExchangeServiceBase
{
    NoteServiceBase(String url, ICredentials credentials, WebProxy proxy)
    {
        super(url, credentials, proxy);
    }

    public String createNote(MapiNote note)
    {
        // Targets the notes folder URI reported by getMailboxInfo and otherwise behaves exactly
        // like the two-argument overload.
        return createNote(getMailboxInfo().getNotesUri(), note);
    }

    /**
     * Returns the new item's URI. The folder must be non-empty and the note non-null; both are
     * checked before any request is built. The URI is also stored on the note as OBJECT_URI, so
     * the note can later be passed to updateNote(note) without an explicit id.
     */
    public String createNote(String folder, MapiNote note)
    {
        if (StringHelper.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (note == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        CreateItemType createItem = new CreateItemType();
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[1]);
        // The note is converted into a single EWS message item. Because only one item is sent,
        // only the first response message is examined below.
        createItem.getItems().getItems().add(new NoteConverter(note, getTimezoneId()).getMessage());
        // Set target folder
        createItem.setSavedItemFolderId(new TargetFolderIdType());
        createItem.getSavedItemFolderId().setItem(getFolderId(folder));
        // SAVE_ONLY stores the item in the target folder without sending it anywhere.
        createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        // Make SOAP call to server
        ServiceInvoker soapClient = getServiceClient();
        CreateItemResponseType response = soapClient.createItem(createItem);
        // Parse response
        ItemInfoResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        // A missing or empty response list produces no message and is reported as a failure
        // instead of indexing into it.
        if (responseMessage == null)
        {
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
        }

        // Any response class other than success, including a warning, aborts before the item id is
        // read.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}", ResponseCodeFormatter.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText());
        }

        // Get created message id
        ItemType createdMessage = responseMessage.getItems().getItems()[0];
        // This URI is final only when the note has no attachments. Otherwise the attachment
        // response supplies the root item's id and change key, which replace it further down.
        String result = toItemUri(createdMessage.getItemId());
        note.setProperty(KnownPropertyList.OBJECT_URI, result);

        // Process attachments (if any)
        if (note.getAttachments().size() > 0)
        {
            // All attachments go in one CreateAttachment call tied to the created item's id. If
            // this call fails, the note item itself is already saved in the folder.
            CreateAttachmentType attachmentsReq = new CreateAttachmentType();
            attachmentsReq.setParentItemId(createdMessage.getItemId());
            // The attachment array is sized to the attachment count, and one FileAttachmentType
            // per MAPI attachment is then added in the same order.
            attachmentsReq.setAttachments(new AttachmentType[note.getAttachments().size()]);

            for (int i = 0; i < note.getAttachments().size(); i++)
            {
                FileAttachmentType e = new FileAttachmentType();
                // Each attachment is serialized with writeTo into a memory stream. The finally
                // block disposes the stream even when writing throws.
                MemoryStream stream = new MemoryStream();
                try
                {
                    ((MapiAttachment) note.getAttachments().get_Item(i)).writeTo(stream);
                    // Set stream position to begin
                    stream.seek(0, 0);
                    // The serialized attachment bytes become the file content, and the name is
                    // taken from the MAPI attachment's display name.
                    e.setContent(stream.toArray());
                }
                finally
                {
                    stream.dispose();
                }

                e.setName(((MapiAttachment) note.getAttachments().get_Item(i)).getDisplayName());
                attachmentsReq.getAttachments().add(e);
            }

            CreateAttachmentResponseType attachmentsRes = soapClient.createAttachment(attachmentsReq);

            // Every attachment response is checked. The first one that is not a success throws,
            // even though the note and possibly some attachments already exist on the server.
            for (ResponseMessageType attachmentMessage : (List<ResponseMessageType>) attachmentsRes.getResponseMessages().getItems())
            {
                if (attachmentMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[] {ResponseCodeFormatter.enumToString(attachmentMessage.getResponseCode()), attachmentMessage.getMessageText()}));
                }
            }

            // The first attachment's id carries the root item's id and change key as they stand
            // after the attachments were added. For example, a note with two attachments takes its
            // final URI from the first of the two attachment responses.
            AttachmentInfoResponseMessageType attachmentResponseMessage = (AttachmentInfoResponseMessageType)attachmentsRes.getResponseMessages().getItems().get(0);
            // Update item id
            ItemIdType itemId = new ItemIdType();
            itemId.setId(attachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemId());
            itemId.setChangeKey(attachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            result = toItemUri(itemId);

            // OBJECT_URI is overwritten so the note holds the id that reflects the added
            // attachments.
            note.setProperty(KnownPropertyList.OBJECT_URI, result);
        }

        // Return result
        return result;
    }

    public MapiNote fetchMapiNote(String itemId)
    {
        // Passing null for the properties means only the built-in common and note property groups
        // are requested.
        return fetchMapiNote(itemId, null);
    }

    public MapiNote fetchMapiNote(String itemId, Iterable properties)
    {
        // Wraps the single id in a one-element list and reuses the batch fetch. The result is null
        // when the batch yields nothing, for example when the only response was a skipped
        // transient error.
        IGenericList notes = fetchMapiNotes(Array.toGenericList(new String[] { itemId }), properties);
        if (notes.size() > 0)
        {
            return (MapiNote) notes.get_Item(0);
        }
        else
        {
            return null;
        }
    }

    public IGenericList fetchMapiNotes(Iterable items)
    {
        return fetchMapiNotes(items, null);
    }

    /**
     * Fetches all notes in one GetItem call and returns them as MapiNote objects in response
     * order. The id collection must not be null, and each id is mapped through getItemId. The
     * request asks for all properties, plus the attachments and body fields, the common and note
     * property groups, and any descriptors the caller supplies.
     */
    public IGenericList fetchMapiNotes(Iterable items, Iterable properties)
    {
        // Validate input parameters
        if (items == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Create result list
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        // The result can be shorter than the id list, because transient server errors are skipped
        // instead of thrown.
        com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();

        // Prepare identifier list
        for (String itemId : (Iterable<String>) items)
        {
            ids.addItem(getItemId(itemId));
        }

        // Prepare list of elements to retrieve
        BasePathToElementType[] elements = new BasePathToElementType[] 
        {
            getFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), getFieldPath(UnindexedFieldURIType.ITEM_BODY)
        };

        // Prepare list of properties to retrieve
        PropertyDescriptor[] transferProperties = KnownPropertyList.getValues().find(new PropertyGroup[] 
        {
            KnownPropertySets.COMMON.getGroup(), KnownPropertySets.NOTE.getGroup()
        });

        // Add user-defined property list
        if (properties == null)
        {
            // A null property list is replaced by an empty one so the loop below needs no null
            // check.
            properties = Array.toGenericList(new PropertyDescriptor[0]);
        }

        com.aspose.email.system.collections.generic.List transferPropertiesGeneric = new com.aspose.email.system.collections.generic.List();
        for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) properties)
        {
            transferPropertiesGeneric.add(descriptor);
        }
        // Caller descriptors come first, followed by the built-in common and note descriptors.
        // Overlaps between the two lists are not removed here.
        transferPropertiesGeneric.addRange(Array.toGenericList(transferProperties));

        GetItemType getMessage = new GetItemType();
        getMessage.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[]{}));
        getMessage.setItemShape(new ItemResponseShapeType());
        // The base shape returns all properties; the additional list adds the extended properties
        // and the attachment and body fields needed for conversion.
        getMessage.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getMessage.getItemShape().setAdditionalProperties(buildAdditionalProperties(transferPropertiesGeneric, Array.toGenericList(elements)));

        // Make SOAP call to server
        ServiceInvoker soapClient = getServiceClient();
        GetItemResponseType retrievedMessages = soapClient.getItem(getMessage);
        // Process response
        for (ItemInfoResponseMessageType retrievedMessage : (List<ItemInfoResponseMessageType>) retrievedMessages.getResponseMessages().getItems())
        {
            if (retrievedMessage.getResponseClass() == ResponseClassType.SUCCESS)
            {
                // Process message
                MessageType msg = (MessageType) ResponseCodeFormatter.tryCast(retrievedMessage.getItems().getItems()[0], MessageType.class);
                // A successful item that is not a MessageType cannot be converted. It fails the
                // whole call, and notes already converted in this batch are discarded.
                if (msg == null)
                {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }

                MapiNote note = new NoteConverter(msg, getTimezoneId()).getNote();
                // Each fetched note carries its item URI, so it can be passed directly to
                // updateNote.
                note.setProperty(KnownPropertyList.OBJECT_URI, toItemUri(msg.getItemId()));
                result.addItem(note);
            }
            else // Process errors
            {
                // Only the transient internal server error is tolerated: that id simply gets no
                // entry in the result. Any other error code fails the call with the server's code
                // and text.
                if (retrievedMessage.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                {
                    // Skip error message
                }
                else
                {
                    throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[] {ResponseCodeFormatter.enumToString(retrievedMessage.getResponseCode()), retrievedMessage.getMessageText()}));
                }
            }
        }
        return result;
    }

    public String updateNote(MapiNote note)
    {
        // Uses the id stored on the note. A note without OBJECT_URI, meaning it was neither
        // created nor fetched through these methods, is rejected before any request.
        MapiProperty property = note.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        String objectUri = property != null ? property.getString() : null;
        if (objectUri == null)
        {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return updateNote(objectUri, note, null);
    }

    public String updateNote(String itemId, MapiNote note)
    {
        return updateNote(itemId, note, null);
    }

    /**
     * Sends only the differences between the note and the stored item. The server copy is fetched
     * with the same extra properties, both sides are converted to messages, and buildUpdates
     * derives the changes from them. AUTO_RESOLVE asks the server to resolve version conflicts
     * itself. The URI of the returned item replaces OBJECT_URI on the note and is returned.
     */
    public String updateNote(String itemId, MapiNote note, Iterable properties)
    {
        // Validate input parameters
        if (note == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(itemId))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        // Retrieve existing note to compute delta updates
        MapiNote existingNote = fetchMapiNote(itemId, properties);

        MessageType message = new NoteConverter(note, getTimezoneId()).getMessage();
        // The existing message matters only for which fields and extended properties it has.
        // Anything present there but absent from the new message is deleted.
        MessageType existingMessage = new NoteConverter(existingNote, getTimezoneId()).getMessage();
        ItemChangeType change = new ItemChangeType();
        // The change targets the caller's id, not an id taken from the fetched note.
        change.setItem(getItemId(itemId));
        change.setUpdates(buildUpdates(message, existingMessage));

        // Build the request
        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] { change });
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        // Make SOAP call to server
        ServiceInvoker soapClient = getServiceClient();
        UpdateItemResponseType response = soapClient.updateItem(request);
        // As in createNote, an empty response list is turned into a failure instead of being
        // indexed.
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null)
        {
            throw new ExchangeException("Updating failed.");
        }

        // Check update result
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", ResponseCodeFormatter.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText());
        }

        // Get updated message id
        ItemType updatedMessage = responseMessage.getItems().getItems()[0];
        // The URI is built from the item id in the update response rather than the id passed in.
        String result = toItemUri(updatedMessage.getItemId());
        // Update property
        note.setProperty(KnownPropertyList.OBJECT_URI, result);
        return result;
    }

    /**
     * Emits subject changes, then body changes, then extended-property changes. Subject and body
     * are set whenever the new message has them, and deleted only when the new message lacks them
     * but the old one had them. Values are never compared, so an unchanged subject is still sent.
     */
    protected ItemChangeDescriptionType[] buildUpdates(MessageType message, MessageType existingMessage)
    {
        com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();
        // Do general stuff
        addFieldChange(result, UnindexedFieldURIType.ITEM_SUBJECT, message.getSubject(), message.getSubject() != null, existingMessage.getSubject() != null);
        addFieldChange(result, UnindexedFieldURIType.ITEM_BODY, message.getBody(), message.getBody() != null, existingMessage.getBody() != null);
        // Preprocess extended properties
        addExtendedPropertyChanges(result, message, existingMessage);

        // Return result as array
        return (ItemChangeDescriptionType[])result.toArray(new ItemChangeDescriptionType[]{});
    }

    /**
     * Emits at most one change per field. If the new value is present, it emits a SetItemField
     * carrying a message with just that field. If only the old value is present, it emits a
     * DeleteItemField. If neither is present, it emits nothing. buildMessage runs before this
     * choice, so an unsupported field URI throws even when no change would result.
     */
    void addFieldChange(com.aspose.email.system.collections.generic.List output, UnindexedFieldURIType uri, Object value, boolean exists, boolean existsOld)
    {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(uri);

        MessageType msgWithField = buildMessage(uri, value);

        if (!exists && existsOld)
        {
            // Create delete action
            DeleteItemFieldType deleteField = new DeleteItemFieldType();
            deleteField.setItem(path);
            output.addItem(deleteField);
        }
        else if (exists)
        {
            // Create update action
            SetItemFieldType setField = new SetItemFieldType();
            setField.setItem(path);
            setField.setItem1(msgWithField);
            output.addItem(setField);
        }
    }

    protected MessageType buildMessage(UnindexedFieldURIType field, Object value)
    {
        // The value is wrapped in an otherwise empty message, which is the form SetItemField
        // expects. Only body and subject are accepted; any other field throws. A null subject is
        // stored as an empty string.
        MessageType result = new MessageType();
        switch (field)
        {
            case ITEM_BODY:
                result.setBody((BodyType)value);
                break;
            case ITEM_SUBJECT:
                result.setSubject((String)value != null ? (String) value : "");
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.enumToString(field));
        }

        return result;
    }

    /**
     * Keys both messages' extended properties on their descriptors. Excluded PidTag properties are
     * dropped, and only the first occurrence of each descriptor is kept. Every remaining property
     * of the new message becomes a SetItemField, and every one found only in the old message
     * becomes a DeleteItemField. Protected descriptors produce neither. Values are not compared,
     * so unchanged properties are resent.
     */
    protected void addExtendedPropertyChanges(com.aspose.email.system.collections.generic.List output, MessageType message, MessageType existingMessage)
    {
        Dictionary origins = new Dictionary();
        Dictionary destinations = new Dictionary();

        if (existingMessage.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType property : (List<ExtendedPropertyType>) existingMessage.getExtendedProperty())
            {
                PropertyDescriptor desc = getPropertyDescriptor(property.getExtendedFieldURI());
                // Skip protected properties
                PidTagPropertyDescriptor pidDesc = (PidTagPropertyDescriptor) ResponseCodeFormatter.tryCast(desc, PidTagPropertyDescriptor.class);
                if (pidDesc != null && isExcludedProperty(pidDesc))
                {
                    continue;
                }

                // A repeated descriptor within one message is ignored after its first occurrence,
                // so a later value for it never reaches the request.
                if (origins.containsKey(desc))
                {
                    continue;
                }
                else
                {
                    origins.addItem(desc, property);
                }
            }
        }

        if (message.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType property : (List<ExtendedPropertyType>) message.getExtendedProperty())
            {
                PropertyDescriptor desc = getPropertyDescriptor(property.getExtendedFieldURI());
                // Skip protected properties
                PidTagPropertyDescriptor pidDesc = (PidTagPropertyDescriptor) ResponseCodeFormatter.tryCast(desc, PidTagPropertyDescriptor.class);
                if (pidDesc != null && isExcludedProperty(pidDesc))
                {
                    continue;
                }

                if (destinations.containsKey(desc))
                {
                    continue;
                }
                else
                {
                    destinations.addItem(desc, property);
                }
            }
        }

        Iterator enumerator = destinations.iterator();
        while (enumerator.hasNext())
        {
            KeyValuePair e = (KeyValuePair) enumerator.next();
            PropertyDescriptor desc = (PropertyDescriptor) e.getKey();
            ExtendedPropertyType property = (ExtendedPropertyType) e.getValue();

            // Skip protected properties
            if (isProtected(desc))
            {
                continue;
            }

            // Each property is sent inside its own single-property message, addressed by its
            // extended field URI.
            MessageType messageWithProperty = new MessageType();
            messageWithProperty.setExtendedProperty(new ExtendedPropertyType[] { property });

            // Create update action
            SetItemFieldType setField = new SetItemFieldType();
            setField.setItem(property.getExtendedFieldURI());
            setField.setItem1(messageWithProperty);
            output.addItem(setField);
        }

        // Deletes are appended after all sets in the output list.
        enumerator = origins.iterator();
        while (enumerator.hasNext())
        {
            KeyValuePair e = (KeyValuePair) enumerator.next();
            PropertyDescriptor desc = (PropertyDescriptor) e.getKey();
            // Skip protected properties
            if (isProtected(desc))
            {
                continue;
            }

            // Only descriptors missing from the new message are deleted. For example, if the old
            // message has A and B and the new one has A, the result is a set for A and a delete
            // for B.
            ExtendedPropertyType property = (ExtendedPropertyType) e.getValue();
            // For all properties check whether we need to delete it
            if (!destinations.containsKey(desc))
            {
                // Create delete action
                DeleteItemFieldType deleteField = new DeleteItemFieldType();
                deleteField.setItem(property.getExtendedFieldURI());
                output.addItem(deleteField);
            }
        }
    }

    protected boolean isProtected(PropertyDescriptor pidDesc)
    {
        // Message class, subject tag and body are never sent as extended-property changes. Subject
        // and body are already handled as item fields in buildUpdates.
        if (PropertyDescriptor.op_Equality(pidDesc, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(pidDesc, KnownPropertyList.TAG_SUBJECT) || 
            PropertyDescriptor.op_Equality(pidDesc, KnownPropertyList.BODY))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
