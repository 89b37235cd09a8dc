/*
 * Converts attachments between serialized key/value objects and MapiAttachment instances, in both
 * directions. On the read path, convertAttachments hands each array element to convertAttachment,
 * which has createAttachment copy the name, MIME tag, size, modification time and base64 data into
 * MAPI properties, then gives the attachment an encoded item id. serializeAttachment takes the
 * reverse path and returns the object's string form, with the binary data as base64.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.DateTime;

/**
 * Contains methods to convert MapiAttchment.
 * 
 *
 */
class MapiAttachmentConverter {
    // Converts serialized attachment objects back to MAPI attachments.
    static MapiAttachmentCollection convertAttachments(JsonArray attachmentArray, EntryId tempId,
            String user) {
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        for (Object attArayObj : attachmentArray) {
            // Each array element must be a ConfigOptions instance; any other element type makes
            // this cast throw ClassCastException.
            ConfigOptions attObj = (ConfigOptions) attArayObj;
            attachments.addMapiAttachment(convertAttachment(attObj, tempId, user));
        }
        return attachments;
    }

    static MapiAttachment convertAttachment(ConfigOptions attachmentObj, EntryId tempId,
            String user) {
        MapiAttachment attachment = createAttachment(attachmentObj);
        String id = attachmentObj.getString("");
        // The new entry id takes the version, count and extra values from tempId, and the
        // per-attachment id and user from the arguments.
        EntryId eId = new EntryId(tempId.getVersion(), id, null, user, tempId.getCount(),
                tempId.getExtra());
        attachment.setItemId(eId.toEncodedString());
        // The same encoded id string is stored both as the item id and as the OBJECT_URI property.
        attachment.setProperty(KnownPropertyList.OBJECT_URI, attachment.getItemId());
        return attachment;
    }

    /**
     * Serializes the given attachment to a string
     */
    static String serializeAttachment(MapiAttachment attachment) {
        ConfigOptions attObj = new ConfigOptions();
        attObj.set(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
        attObj.set(StringDecoder.decode(new byte[] {}), (Object) attachment.getDisplayName());

        MapiProperty mapiData = attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
        byte[] bytes = mapiData != null
                ? com.aspose.email.internal.hu.TypeCaster.cast(mapiData.getValue(), byte[].class)
                : null;
        // A missing data property, or a value the cast turns to null, is replaced by an empty
        // array, so the data key is always written.
        if (bytes == null)
            bytes = new byte[] {};

        String encodedData = BoolConverter.toBase64String(bytes);
        attObj.set(StringDecoder.decode(new byte[] {}), (Object) encodedData);

        MapiProperty name = attachment.getProperty(KnownPropertyList.DISPLAY_NAME);
        MapiProperty filename = attachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
        // The display name takes precedence; the attachment filename is the fallback, and fixed
        // text is used when neither property is present.
        name = name != null ? name : filename;
        String valueName = name != null ? (String) name.getValue()
                : "Attachment name hasn't been defined";
        attObj.set(StringDecoder.decode(new byte[] {}), (Object) valueName);

        MapiProperty property = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
        // The MIME tag key is written only when the attachment has that property.
        if (property != null)
            attObj.set(StringDecoder.decode(new byte[] {}), (Object) (String) property.getValue());

        return attObj.toString();
    }

    private static MapiAttachment createAttachment(ConfigOptions attachmentObj) {
        MapiAttachment attachment = new MapiAttachment();

        String filename = "";
        if (attachmentObj.hasKey(StringDecoder.decode(new byte[] {})))
            filename = attachmentObj.getString(StringDecoder.decode(new byte[] {}));

        // A filename made only of whitespace leaves both name properties unset. When it is kept,
        // the properties get the value read again from the object, not the trimmed copy.
        if (!(StringExtensions.trim(filename).length() == 0)) {
            attachment.setProperty(KnownPropertyList.DISPLAY_NAME,
                    attachmentObj.getString(StringDecoder.decode(new byte[] {})));
            attachment.setProperty(KnownPropertyList.ATTACH_FILENAME,
                    attachmentObj.getString(StringDecoder.decode(new byte[] {})));
        }

        String contentType = "";
        if (attachmentObj.hasKey(StringDecoder.decode(new byte[] {})))
            contentType = attachmentObj.getString(StringDecoder.decode(new byte[] {}));
        // As with the filename, a blank content type sets no MIME tag.
        if (!(StringExtensions.trim(contentType).length() == 0)) {
            attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG,
                    attachmentObj.getString(StringDecoder.decode(new byte[] {})));
        }

        if (attachmentObj.hasKey(StringDecoder.decode(new byte[] {})))
            attachment.setProperty(KnownPropertyList.ATTACH_SIZE,
                    Integer.valueOf(attachmentObj.getInt(StringDecoder.decode(new byte[] {}))));

        if (attachmentObj.hasKey(StringDecoder.decode(new byte[] {}))) {
            DateTime modDate = DateTime.parse(
                    attachmentObj.getString(StringDecoder.decode(new byte[] {})));
            attachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modDate.Clone());
        }

        // The data key holds base64 text, which is decoded back to bytes before being stored as
        // the binary attachment data.
        if (attachmentObj.hasKey(StringDecoder.decode(new byte[] {}))) {
            byte[] data = BoolConverter
                    .fromBase64String(attachmentObj.getString(StringDecoder.decode(new byte[] {})));
            attachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data);
        }
        return attachment;
    }

}
