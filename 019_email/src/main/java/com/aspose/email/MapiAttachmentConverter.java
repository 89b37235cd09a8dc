/*
 * Converts between JSON attachment records and MapiAttachment objects. convertAttachments walks a
 * node list and hands each record to convertAttachment. convertAttachment builds the MAPI
 * properties through fromAttachmentRecord, then gives the attachment an item id derived from the
 * parent CompositeEntryId, a string read from the record and the supplied change key.
 * toAttachmentRecord goes the other way, writing name, Base64 content and MIME type into a new
 * JsonObject, and serialize renders that object as text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.NodeList2;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.DateTime;

class MapiAttachmentConverter
{
    static MapiAttachmentCollection convertAttachments(NodeList2 elements, CompositeEntryId parentId, String changeKey)
    {
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        // Every element is treated as a JsonObject record and handled in list order, so the
        // resulting collection keeps the order of the input.
        for (JsonObject fileAttachment : (Iterable<JsonObject>) (Iterable) elements)
        {
            MapiAttachment attachment = MapiAttachmentConverter.convertAttachment(fileAttachment, parentId, changeKey);
            attachments.addMapiAttachment(attachment);
        }

        return attachments;
    }

    static MapiAttachment convertAttachment(JsonObject fileAttachment, CompositeEntryId parentId, String changeKey)
    {
        MapiAttachment attachment = fromAttachmentRecord(fileAttachment);
        // The new id keeps the parent's kind, generation and extra data, takes its second
        // component from the record and its fourth from changeKey, and leaves the third null.
        CompositeEntryId itemId = new CompositeEntryId(parentId.getKind(),
                fileAttachment.getString(""),
                null,
                changeKey,
                parentId.getGeneration(),
                parentId.getExtra());
        // The serialized id is also stored as the OBJECT_URI property, so the item id and that
        // property hold the same string.
        attachment.setItemId(itemId.serialize());
        attachment.setProperty(KnownPropertyList.OBJECT_URI, attachment.getItemId());
        return attachment;
    }

    static String serialize(MapiAttachment attachment)
    {
        return MapiAttachmentConverter.toAttachmentRecord(attachment).toString();
    }

    static JsonObject toAttachmentRecord(MapiAttachment attachment)
    {
        JsonObject record = new JsonObject(); 
        // The first entry is a fixed pair of decoded strings, written before any attachment data.
        record.put(XorStringDecoder.decode(new byte[]{}), (Object) XorStringDecoder.decode(new byte[]{}));
        record.put(XorStringDecoder.decode(new byte[]{}), (Object) attachment.getDisplayName());
        byte[] content;
        // Content comes from ATTACH_DATA_BINARY. When that property is missing or its value casts
        // to null, an empty array is encoded instead, so the content key is always written, e.g.
        // no data gives an empty Base64 string.
        MapiProperty dn = attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
        if (dn != null)
            content = TypeHelper.castTo(dn.getValue(), byte[].class);
        else
            content = null;
        
        if (content == null)
            content = new byte[0];
        
        record.put(XorStringDecoder.decode(new byte[]{}), (Object) Base64Util.toBase64String(content));
        MapiProperty dsName = attachment.getProperty(KnownPropertyList.DISPLAY_NAME);
        MapiProperty fileName = attachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
        MapiProperty attachName;
        // DISPLAY_NAME takes precedence over ATTACH_FILENAME; when neither exists, a fixed
        // placeholder text is written as the name.
        if (dsName != null)
            attachName = dsName;
        else
            attachName = fileName;
        
        record.put(XorStringDecoder.decode(new byte[]{}), (attachName != null) ? (Object) ((String) attachName.getValue()) : "Attachment name hasn't been defined");
        MapiProperty mimeTag = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
        // The MIME type is written only when ATTACH_MIME_TAG exists, so the record may lack that
        // key.
        if (mimeTag != null)
            record.put(XorStringDecoder.decode(new byte[]{}), (Object) (String) mimeTag.getValue());
        
        return record;
    }

    /**
     * Builds a MapiAttachment from one record, setting a property only for each key the record
     * holds, then adding fixed values for rendering position, access, access level, flags and
     * object type.
     */
    private static MapiAttachment fromAttachmentRecord(JsonObject fileAttachment)
    {
        MapiAttachment mapiFileAttachment = new MapiAttachment();
        String attachmentName = "";
        if (fileAttachment.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            attachmentName = fileAttachment.getString(XorStringDecoder.decode(new byte[]{}));
        }
        // A blank or absent name leaves both name properties unset; a non-blank name is copied to
        // DISPLAY_NAME and ATTACH_FILENAME alike.
        if (StringHelper.trim(attachmentName).length() != 0)
        {
            //all names shall be same
            mapiFileAttachment.setProperty(KnownPropertyList.DISPLAY_NAME, fileAttachment.getString(XorStringDecoder.decode(new byte[]{})));
            mapiFileAttachment.setProperty(KnownPropertyList.ATTACH_FILENAME, fileAttachment.getString(XorStringDecoder.decode(new byte[]{})));
        }

        String mimeType = "";
        if (fileAttachment.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            mimeType = fileAttachment.getString(XorStringDecoder.decode(new byte[]{}));
        }
        // The MIME type follows the same rule: a value made only of whitespace is dropped.
        if (StringHelper.trim(mimeType).length() != 0)
        {
            mapiFileAttachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, fileAttachment.getString(XorStringDecoder.decode(new byte[]{})));
        }

        if (fileAttachment.containsKey(XorStringDecoder.decode(new byte[]{}))) 
            mapiFileAttachment.setProperty(KnownPropertyList.ATTACH_SIZE, Integer.valueOf(fileAttachment.getInt(XorStringDecoder.decode(new byte[]{}))));

        if (fileAttachment.containsKey(XorStringDecoder.decode(new byte[]{}))) 
        {
            String dateString = fileAttachment.getString(XorStringDecoder.decode(new byte[]{}));
            DateTime parsedDateTime = DateTime.parse(dateString);
            mapiFileAttachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, parsedDateTime.Clone());
        }

        if (fileAttachment.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            //base64 decoding
            byte[] decoded = Base64Util.fromBase64String(fileAttachment.getString(XorStringDecoder.decode(new byte[]{})));
            mapiFileAttachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, decoded);
        }

        // These three values are set on every converted attachment, whatever the record contains:
        // rendering position -1, access 3, access level 1.
        mapiFileAttachment.setProperty(KnownPropertyList.RENDERING_POSITION, Integer.valueOf(-1));
        mapiFileAttachment.setProperty(KnownPropertyList.ACCESS, Integer.valueOf(3));
        mapiFileAttachment.setProperty(KnownPropertyList.ACCESS_LEVEL, Integer.valueOf(1));
        long flags = 0;

        boolean isInline = false;
        // Inline defaults to false when the key is absent. Only a true value sets bit 0x4;
        // otherwise ATTACH_FLAGS is stored as 0.
        if (fileAttachment.containsKey(XorStringDecoder.decode(new byte[]{}))) 
            isInline = fileAttachment.getBoolean(XorStringDecoder.decode(new byte[]{}));
        if (isInline)
        {
            flags = 0x00000004;
        }

        mapiFileAttachment.setProperty(KnownPropertyList.ATTACH_FLAGS, Long.valueOf(flags));
        mapiFileAttachment.setProperty(KnownPropertyList.OBJECT_TYPE, Long.valueOf(7L));
        return mapiFileAttachment;
    }
}
