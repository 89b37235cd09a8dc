/*
 * Maps attachments between JSON objects and MapiAttachment. readAttachment copies the optional
 * name, MIME type, size and modification time into MAPI properties, writes several fixed
 * properties, and decodes string content into binary data. writeAttachment does the reverse,
 * choosing a name from the display name or the file name. readAttachments maps each JSON node in a
 * list and gives it an encoded EntryIdentifier built from the folder's identifier.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

class AttachmentMapper {

    public static MapiAttachment readAttachment(JsonReader reader) {
        MapiAttachment result = new MapiAttachment();
        // One name value fills both DISPLAY_NAME and ATTACH_FILENAME; a blank or whitespace-only
        // value sets neither.
        String fileName = reader.optString(zbpb.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(fileName.trim())) {
            result.setProperty(KnownPropertyList.DISPLAY_NAME, fileName);
            result.setProperty(KnownPropertyList.ATTACH_FILENAME, fileName);
        }

        String mimeType = reader.optString(zbpb.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(mimeType.trim())) {
            result.setProperty(KnownPropertyList.ATTACH_MIME_TAG, mimeType);
        }

        //Attachment size
        int size = reader.optInt(zbpb.a(new byte[]{}));
        if (reader.has(zbpb.a(new byte[]{}))) {
            result.setProperty(KnownPropertyList.ATTACH_SIZE, Integer.valueOf(size));
        }
        String lastModiffied = reader.optString(zbpb.a(new byte[]{}));
        // The string is used only to test for a non-blank value; the stored date is parsed
        // separately by readUtcDate from the same reader.
        if (!StringHelper.isNullOrEmpty(lastModiffied.trim())) {
            result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, ValueReader.readUtcDate(reader, zbpb.a(new byte[]{})));
        }

        // These four properties get the same constant values for every attachment read, whatever
        // the JSON contains.
        result.setProperty(KnownPropertyList.RENDERING_POSITION, Integer.valueOf(-1));
        result.setProperty(KnownPropertyList.ACCESS, Integer.valueOf(3));
        result.setProperty(KnownPropertyList.ACCESS_LEVEL, Integer.valueOf(1));
        result.setProperty(KnownPropertyList.OBJECT_TYPE, Long.valueOf(7));


        // Content defaults to an empty array, so ATTACH_DATA_BINARY is always set, even when the
        // JSON carries no content string.
        byte[] buffer = new byte[0];
        String contentId = reader.optString(zbpb.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(contentId.trim())) {
            buffer = ByteStringConverter.decode(contentId);
        }
        result.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, buffer);
        result.setProperty(KnownPropertyList.ATTACH_METHOD, Integer.valueOf(1));
        return result;
    }

    public static JsonReader writeAttachment(MapiAttachment attachment) {
        JsonReader attachmentObject = new JsonReader();
        // The first put writes a constant key and value pair before any attachment data is added.
        attachmentObject.put(zbpb.a(new byte[]{}), (Object) zbpb.a(new byte[]{}));
        attachmentObject.set(zbpb.a(new byte[]{}), attachment.getDisplayName());
        MapiProperty attachmentContent = attachment.getProperties().get_Item(KnownPropertyList.ATTACH_DATA_BINARY);
        // A missing property and a null value both become an empty array before encoding, so the
        // content key is always written.
        byte[] content = (attachmentContent == null) ? new byte[0] : (byte[]) attachmentContent.getValue();
        attachmentObject.put(zbpb.a(new byte[]{}), (Object) ByteStringConverter.encode(content == null ? new byte[0] : content));
        MapiProperty attachmentName1 = attachment.getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        MapiProperty attachmentName2 = attachment.getProperties().get_Item(KnownPropertyList.ATTACH_FILENAME);
        // The display name takes precedence over the file name; when both are missing, a fixed
        // placeholder text is written as the name.
        MapiProperty attachmentName = (attachmentName1 == null) ? attachmentName2 : attachmentName1;
        attachmentObject.put(zbpb.a(new byte[]{}), attachmentName != null ? (attachmentName != null ? attachmentName.getValue() : null) : "Attachment name hasn't been defined");

        MapiProperty lastModification = attachment.getProperties().get_Item(KnownPropertyList.LAST_MODIFICATION_TIME);
        // The modification time, size and MIME type are optional and are written only when their
        // property exists on the attachment.
        if (lastModification != null)
            attachmentObject.set(zbpb.a(new byte[]{}), ValueReader.formatUniversal(lastModification.getFileTimeValue()));

        MapiProperty attCounter = attachment.getProperties().get_Item(KnownPropertyList.ATTACH_SIZE);
        if (attCounter != null)
            attachmentObject.set(zbpb.a(new byte[]{}), Integer.valueOf(attCounter.getInt32()));

        MapiProperty mimeType = attachment.getProperties().get_Item(KnownPropertyList.ATTACH_MIME_TAG);
        if (mimeType != null)
            attachmentObject.set(zbpb.a(new byte[]{}), mimeType.getValue());

        return attachmentObject;
    }

    public static MapiAttachmentCollection readAttachments(PropertyList list, EntryIdentifier folderId, String resourceType) {
        MapiAttachmentCollection result = new MapiAttachmentCollection();
        // The raw cast treats every list element as a JsonReader, so an element of another type
        // would fail with ClassCastException during iteration.
        for (JsonReader node : (Iterable<JsonReader>) (Iterable) list) {
            MapiAttachment item = readAttachment(node);
            // Each id combines the folder identifier's type, version and owner with a string read
            // from the node and the given resource type; the encoded id is also copied into
            // OBJECT_URI.
            item.setItemId(new EntryIdentifier(folderId.getType(), node.getString(""), null, resourceType, folderId.getVersion(), folderId.getOwnerId()).encode());
            item.setProperty(KnownPropertyList.OBJECT_URI, item.getItemId());
            result.addMapiAttachment(item)
            ;
        }
        return result;
    }
}
