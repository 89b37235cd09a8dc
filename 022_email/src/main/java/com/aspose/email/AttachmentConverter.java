/*
 * Converts attachments between JSON objects and MapiAttachment property sets in both directions,
 * and turns a JSON array into a MapiAttachmentCollection whose entries carry encoded EntryId item
 * ids. toAttachment reads JSON fields into MAPI properties and adds a set of fixed properties.
 * toPropertyBag writes the MAPI properties back out as JSON. toAttachmentCollection runs
 * toAttachment over each array element and then stamps an id on the result. Every JSON key comes
 * from StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;

class AttachmentConverter {
    /**
     * A blank name, MIME type or modification time leaves the matching property unset; a non-blank
     * name fills both the display name and the file name.
     */
    public static MapiAttachment toAttachment(JsonObject attachmentJson) {
        MapiAttachment object = new MapiAttachment();
        String attachmentName = attachmentJson.getString(StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(attachmentName.trim())) {
            object.setProperty(KnownPropertyList.DISPLAY_NAME, attachmentName);
            object.setProperty(KnownPropertyList.ATTACH_FILENAME, attachmentName);
        }
        String mimeType = attachmentJson.getString(StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(mimeType.trim())) {
            object.setProperty(KnownPropertyList.ATTACH_MIME_TAG, mimeType);
        }
        int size = attachmentJson.getInt(StringDecoder.decode(new byte[]{}));
        // The size property is written only when its key is present in the JSON.
        if (attachmentJson.has(StringDecoder.decode(new byte[]{}))) {
            object.setProperty(KnownPropertyList.ATTACH_SIZE, Integer.valueOf(size));
        }
        if (!StringUtil.isNullOrEmpty(attachmentJson.getString(StringDecoder.decode(new byte[]{})).trim())) {
            object.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, DateTimeParser2.parseUtcDate(attachmentJson, StringDecoder.decode(new byte[]{})));
        }
        // These fixed values are set on every attachment whatever the input holds.
        object.setProperty(KnownPropertyList.RENDERING_POSITION, Integer.valueOf(-1));
        object.setProperty(KnownPropertyList.ACCESS, Integer.valueOf(3));
        object.setProperty(KnownPropertyList.ACCESS_LEVEL, Integer.valueOf(1));
        object.setProperty(KnownPropertyList.OBJECT_TYPE, Long.valueOf(7L));
        // Content arrives as Base64 text; a blank value yields an empty array, so the binary data
        // property is always set.
        byte[] contentBytes = new byte[0];
        String content = attachmentJson.getString(StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(content.trim())) {
            contentBytes = Base64.fromBase64String(content);
        }
        object.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, contentBytes);
        object.setProperty(KnownPropertyList.ATTACH_METHOD, Integer.valueOf(1));
        return object;
    }

    /**
     * Writes a fixed key/value pair first, then adds the display name as an optional field.
     */
    public static JsonObject toPropertyBag(MapiAttachment mapiAttachment) {
        JsonObject bag = new JsonObject();
        bag.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
        bag.addOptional(StringDecoder.decode(new byte[]{}), mapiAttachment.getDisplayName());

        MapiProperty dataProp = mapiAttachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
        // A missing data property, or one holding null, is written as an empty Base64 string.
        byte[] attachmentData = dataProp == null ? new byte[0] : (byte[]) (byte[]) dataProp.getValue();
        bag.add(StringDecoder.decode(new byte[]{}), (Object) Base64.toBase64String(attachmentData == null ? new byte[0] : attachmentData));

        MapiProperty displayNameProp = mapiAttachment.getProperty(KnownPropertyList.DISPLAY_NAME);
        MapiProperty attachNameProp = mapiAttachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
        // The name prefers DISPLAY_NAME, falls back to ATTACH_FILENAME, and uses placeholder text
        // when both are absent.
        MapiProperty nameProp = (displayNameProp == null ? attachNameProp : displayNameProp);
        bag.add(StringDecoder.decode(new byte[]{}), nameProp != null ? nameProp.getValue() : "Attachment name hasn't been defined");

        // Modification time, size and MIME type are each added only when their property exists.
        MapiProperty lastModProp = mapiAttachment.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (lastModProp != null) {
            bag.addOptional(StringDecoder.decode(new byte[]{}), DateTimeParser2.formatUtc(lastModProp.getDateValue()));
        }

        MapiProperty attachSizeProp = mapiAttachment.getProperty(KnownPropertyList.ATTACH_SIZE);
        if (attachSizeProp != null) {
            bag.addOptional(StringDecoder.decode(new byte[]{}), Integer.valueOf(attachSizeProp.getInt32()));
        }

        MapiProperty mimeTypeProp = mapiAttachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
        if (mimeTypeProp != null) {
            bag.addOptional(StringDecoder.decode(new byte[]{}), mimeTypeProp.getValue());
        }
        return bag;
    }

    public static MapiAttachmentCollection toAttachmentCollection(JsonArray attachmentsJson, EntryId folderEntryId, String siteId) {
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();

        for (JsonObject item : (Iterable<JsonObject>) (Iterable) attachmentsJson) {
            MapiAttachment attachment = toAttachment(item);

            // The new id takes its type, flags and parent id from the folder id, the item's own id
            // from the JSON, no store id, and siteId in the change-key slot.
            EntryId entryId = new EntryId(folderEntryId.getType(), item.getId(""), null, siteId, folderEntryId.getFlags(), folderEntryId.getParentId());
            attachment.setItemId(entryId.encode());
            // OBJECT_URI copies the encoded id, so setItemId must run first.
            attachment.setProperty(KnownPropertyList.OBJECT_URI, attachment.getItemId());

            attachments.addMapiAttachment(attachment);
        }

        return attachments;
    }
}
