/*
 * Converts attachments in both directions between JSON property bags (JsonReader) and the
 * library's MAPI and MIME attachment objects. The toMapiPropertyBag and toAttachmentPropertyBag
 * methods write an attachment into a bag, with its content bytes encoded as a string by
 * ByteStringConverter. The toMapiAttachment(s) and toAttachment(s) methods read bags from a
 * PropertyList back into objects. For each bag they build an EntryIdentifier from the parent
 * identifier's type, version and owner, the master entry id and an id read from the bag, and store
 * its encoded form as the item id or the location. When a bag's content must be fetched
 * separately, it is loaded through an AttachmentContentLoader callback keyed by that encoded
 * identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentConverter {

    /**
     * Callback used by toAttachment: it receives the encoded EntryIdentifier string of one
     * attachment and returns its bytes, which are then wrapped in a MemoryStream.
     */
    interface AttachmentContentLoader {

        byte[] loadContent(String id);
    }

    /**
     * The text returned is whatever JsonReader.toString produces for the bag built by
     * toMapiPropertyBag.
     */
    static String describeMapiAttachment(MapiAttachment attachment) {
        return toMapiPropertyBag(attachment).toString();
    }

    /**
     * Writes a fixed marker entry, the display name, the encoded content, a resolved name and,
     * when present, the MIME tag. A missing binary property and a cast that yields null both end
     * up as an empty array, so the content entry is always encoded from a non-null array.
     */
    static JsonReader toMapiPropertyBag(MapiAttachment attachment) {
        JsonReader result = new JsonReader();
        result.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
        result.put(ResourceStringDecoder.decode(new byte[]{}), (Object) attachment.getDisplayName());
        MapiProperty property = attachment
                .getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
        byte[] content = property != null ? TypeConverter.cast(
                property.getValue(), byte[].class) : new byte[0];
        if (content == null) {
            content = new byte[0];
        }
        result.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ByteStringConverter.encode(content));
        MapiProperty displayNameProperty = attachment
                .getProperty(KnownPropertyList.DISPLAY_NAME);
        MapiProperty fileNameProperty = attachment
                .getProperty(KnownPropertyList.ATTACH_FILENAME);
        // The display-name property wins over the file-name property, so display "Report" with
        // file name "r.pdf" writes "Report". If neither property exists, a fixed placeholder text
        // is written instead.
        MapiProperty prop = displayNameProperty != null ? displayNameProperty : fileNameProperty;
        result.put(ResourceStringDecoder.decode(new byte[]{}),
                prop != null ? (Object) (String) prop.getValue() : "Attachment name hasn\'t been defined");
        // The MIME tag entry is added only when the property exists; otherwise the bag has no such
        // key at all.
        property = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
        if (property != null) {
            result.put(ResourceStringDecoder.decode(new byte[]{}), (Object) (String) property.getValue());
        }
        return result;
    }

    static String describeAttachment(AttachmentBase attachment) {
        return toAttachmentPropertyBag(attachment).toString();
    }

    /**
     * Only Attachment and LinkedResource are accepted; any other AttachmentBase subclass throws
     * InvalidOperationException, with its class name formatted into the message. The boolean entry
     * is false for Attachment and true for LinkedResource.
     */
    static JsonReader toAttachmentPropertyBag(AttachmentBase attachment) {
        JsonReader bag = new JsonReader();
        String filename = "";
        boolean flag = false;
        if (attachment instanceof Attachment) {
            filename = ((Attachment) attachment).getName();
            flag = false;
        } else if (attachment instanceof LinkedResource) {
            LinkedResource resource = ((LinkedResource) attachment);
            // An empty disposition file name is turned into null, so the next check falls back to
            // the content-type name. If both are missing, the filename entry stays null or empty.
            filename = !StringHelper.isNullOrEmpty(resource.getContentDisposition().getFileName()) ? resource
                    .getContentDisposition().getFileName() : null;
            if (StringHelper.isNullOrEmpty(filename) && resource.getContentType() != null) {
                filename = resource.getContentType().getName();
            }
            flag = true;
        } else {
            throw new InvalidOperationException(StringHelper.format(
                    ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{
                            attachment.getClass().getName()
                    }));
        }
        bag.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
        bag.put(ResourceStringDecoder.decode(new byte[]{}), (Object) filename);
        bag.putBoolean(ResourceStringDecoder.decode(new byte[]{}), flag);
        // The stream must be a MemoryStream; any other stream type fails the cast with
        // ClassCastException.
        bag.put(ResourceStringDecoder.decode(new byte[]{}),
                (Object) ByteStringConverter.encode(((MemoryStream) attachment.getStream()).toArray()));
        bag.put(ResourceStringDecoder.decode(new byte[]{}), (Object) attachment.getContentId());
        // The media type is written only when both the content type and its media type are
        // non-null.
        if (attachment.getContentType() != null && attachment.getContentType().getMediaType() != null) {
            bag.put(ResourceStringDecoder.decode(new byte[]{}), (Object) attachment.getContentType().getMediaType());
        }
        return bag;
    }

    /**
     * Converts the bags in list order, and every bag shares the same parent identifier and master
     * entry id. The raw cast requires every element of the list to be a JsonReader.
     */
    static MapiAttachmentCollection toMapiAttachments(
            PropertyList list,
            EntryIdentifier parentEntryIdentifier,
            String masterEntryId) {
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        for (JsonReader bag : (Iterable<JsonReader>) (Iterable) list) {
            attachments.addMapiAttachment(AttachmentConverter.toMapiAttachment(bag, parentEntryIdentifier, masterEntryId));
        }
        return attachments;
    }

    static MapiAttachment toMapiAttachment(
            JsonReader bag,
            EntryIdentifier parentEntryIdentifier,
            String masterEntryId) {
        // The item id is set after the properties are read. OBJECT_URI then receives the same
        // encoded string, so the two values always match.
        MapiAttachment attachment = readMapiAttachment(bag);
        EntryIdentifier attachmentEntryId = new EntryIdentifier(
                parentEntryIdentifier.getType(),
                bag.getString(""),
                null,
                masterEntryId,
                parentEntryIdentifier.getVersion(),
                parentEntryIdentifier.getOwnerId());
        attachment.setItemId(attachmentEntryId.encode());
        attachment.setProperty(KnownPropertyList.OBJECT_URI, attachment.getItemId());
        return attachment;
    }

    /**
     * Optional entries set properties only when present; the name and the MIME type also require
     * trimmed non-blank text. A non-blank name goes into both DISPLAY_NAME and ATTACH_FILENAME.
     * Rendering position, access, access level and object type get fixed values whatever the bag
     * holds.
     */
    private static MapiAttachment readMapiAttachment(JsonReader bag) {
        MapiAttachment attachment = new MapiAttachment();
        String name = "";
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            name = bag.getString(ResourceStringDecoder.decode(new byte[]{}));
        }
        // When the key is missing, name stays "", so no name properties are set.
        if (StringHelper.trim(name).length() != 0) {
            attachment.setProperty(KnownPropertyList.DISPLAY_NAME, bag.getString(ResourceStringDecoder.decode(new byte[]{})));
            attachment.setProperty(KnownPropertyList.ATTACH_FILENAME, bag.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        String contentType = "";
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            contentType = bag.getString(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.trim(contentType).length() != 0) {
            attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, bag.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            attachment.setProperty(KnownPropertyList.ATTACH_SIZE, bag.getInt(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            DateTime utcDt = DateTime.parse(bag.getString(ResourceStringDecoder.decode(new byte[]{})));
            attachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, utcDt.Clone());
        }
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            byte[] content = ByteStringConverter.decode(bag.getString(ResourceStringDecoder.decode(new byte[]{})));
            attachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, content);
        }
        // These fixed values are written on every call, after the optional entries.
        attachment.setProperty(KnownPropertyList.RENDERING_POSITION, -1);
        attachment.setProperty(KnownPropertyList.ACCESS, 3);
        attachment.setProperty(KnownPropertyList.ACCESS_LEVEL, 1);
        boolean isInline = false;
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            isInline = bag.getBoolean(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The inline flag stored as a long: a bag with the inline entry true gives 4L, and a false
        // or missing entry gives 0L.
        int flags = isInline ? 4 : 0;
        attachment.setProperty(KnownPropertyList.ATTACH_FLAGS, (long) flags);
        attachment.setProperty(KnownPropertyList.OBJECT_TYPE, 7L);
        return attachment;
    }

    /**
     * Same per-bag loop as toMapiAttachments, with the content loader passed through to each
     * conversion.
     */
    static List<AttachmentBase> toAttachments(
            PropertyList list,
            EntryIdentifier parentEntryIdentifier,
            String masterEntryId,
            AttachmentContentLoader contentLoader) {
        List<AttachmentBase> attachments = new List<AttachmentBase>();
        for (JsonReader bag : (Iterable<JsonReader>) (Iterable) list) {
            attachments.add(toAttachment(bag, parentEntryIdentifier, masterEntryId, contentLoader));
        }
        return attachments;
    }

    static AttachmentBase toAttachment(
            JsonReader bag,
            EntryIdentifier parentEntryIdentifier,
            String masterEntryId,
            AttachmentContentLoader contentLoader) {
        // The identifier is encoded once for the loader and once more for the location, so both
        // receive the same string.
        EntryIdentifier entryIdentifier = new EntryIdentifier(parentEntryIdentifier.getType(),
                bag.getString(""), null, masterEntryId, parentEntryIdentifier.getVersion(),
                parentEntryIdentifier.getOwnerId());
        // When this key is present, the content is fetched through the loader and wrapped in an
        // Attachment whose content type comes from the bag. Otherwise createAttachment builds an
        // Attachment or LinkedResource around an empty MimePart, with no loaded content.
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            byte[] content = contentLoader.loadContent(entryIdentifier.encode());
            ContentType contentDisposition = readContentType(bag);
            Attachment att = new Attachment(new MemoryStream(content), contentDisposition);
            att.setLocation(entryIdentifier.encode());
            return att;
        } else {
            AttachmentBase att = createAttachment(bag);
            att.setLocation(entryIdentifier.encode());
            return att;
        }
    }

    /**
     * A blank or missing type name gives a default ContentType(). A non-blank name entry is then
     * set as the content type's name; for example, type "text/plain" with name "a.txt" yields that
     * type named "a.txt".
     */
    private static ContentType readContentType(JsonReader bag) {
        ContentType contentType = null;
        String contentTypeName = "";
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            contentTypeName = bag.getString(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (!contentTypeName.trim().isEmpty()) {
            contentType = new ContentType(contentTypeName);
        } else {
            contentType = new ContentType();
        }
        String name = "";
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))) {
            name = bag.getString(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (!name.trim().isEmpty()) {
            contentType.setName(name);
        }
        return contentType;
    }

    /**
     * A LinkedResource is made only when the key exists and its boolean value is true; a missing
     * key gives a plain Attachment.
     */
    private static AttachmentBase createAttachment(JsonReader bag) {
        AttachmentBase attachment = null;
        if (bag.has(ResourceStringDecoder.decode(new byte[]{}))
                && bag.getBoolean(ResourceStringDecoder.decode(new byte[]{}))) {
            attachment = new LinkedResource(new MimePart());
        } else {
            attachment = new Attachment(new MimePart());
        }
        attachment.setContentType(readContentType(bag));
        return attachment;
    }
}
