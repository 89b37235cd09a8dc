/*
 * Converts attachments to and from JSON objects. The build methods turn a MapiAttachment, or an
 * Attachment or LinkedResource, into a JsonObject with a fixed marker, a name, Base64 content and
 * an optional content type, and the describe methods return that object as a string. The read and
 * convert methods go the other way: each element of a JSON array is parsed into a MapiAttachment
 * whose item id joins the element's id with the caller's EntryId or CompositeEntryId.
 * readAttachment instead builds an Attachment or LinkedResource and fetches its bytes through a
 * caller-supplied ByteArrayProvider. All methods are static, and no state is shared between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class MapiAttachmentConverter {
    /**
     * readAttachment calls this with an attachment's encoded EntryId and wraps the returned bytes
     * as that attachment's content.
     */
    static interface ByteArrayProvider {
        byte[] getBytes(String encodedId);
    }
    
    /**
     * String form of the object built by buildMapiAttachmentData.
     */
    static String describeMapiAttachment(MapiAttachment mapiAttachment) {
        return buildMapiAttachmentData(mapiAttachment).toString();
    }
    
    static JsonObject buildMapiAttachmentData(MapiAttachment mapiAttachment) {
        JsonObject item = new JsonObject();
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) ByteStringDecoder.decode(new byte[]{}));
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) mapiAttachment.getDisplayName());
        MapiProperty prop = mapiAttachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
        // A missing property, or a value that is not a byte[], becomes an empty array, so the
        // Base64 text of zero bytes is written instead of null.
        byte[] propVal = prop != null ? TypeCaster.safeCast(prop.getValue(), byte[].class) : null;
        if (propVal == null) propVal = new byte[0];
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) Base64.encode(propVal));
        // set possible file name
        prop = mapiAttachment.getProperty(KnownPropertyList.DISPLAY_NAME);
        MapiProperty fileNameProp = mapiAttachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
    	// DISPLAY_NAME wins over ATTACH_FILENAME; with neither, placeholder text is stored. The
    	// value is cast to String, so a non-String value throws ClassCastException.
    	MapiProperty name = prop != null ? prop : fileNameProp;
        item.put(ByteStringDecoder.decode(new byte[]{}), name != null ? (Object) (String)name.getValue() : "Attachment name hasn't been defined");
        // set possible Content-Type
    	prop = mapiAttachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
    	// The content type entry is written only when ATTACH_MIME_TAG exists.
    	if (prop != null) item.put(ByteStringDecoder.decode(new byte[]{}), (Object) (String)prop.getValue());
    	return item;
    }
    
    static String describeAttachment(AttachmentBase attachment) {
        return buildAttachmentData(attachment).toString();
    }
    
        /**
         * An Attachment gives its name with the inline flag false. A LinkedResource gives its
         * disposition file name, or its content type name, with the flag true. Any other subclass
         * throws InvalidOperationException naming its class.
         */
        static JsonObject buildAttachmentData(AttachmentBase attachment) {
        JsonObject item = new JsonObject();
        String name = "";
        boolean isInline = false;
        if (attachment instanceof Attachment) {
        	name = ((Attachment)attachment).getName();
        }
        else if (attachment instanceof LinkedResource) {
        	LinkedResource linkedResource = (LinkedResource)attachment;
        	// An empty file name is turned into null so the next check falls back to the content
        	// type name. The name stays null when there is no content type.
        	name = !StringUtil.isNullOrEmpty(linkedResource.getContentDisposition().getFileName()) 
        			? linkedResource.getContentDisposition().getFileName() : null;
        	if (StringUtil.isNullOrEmpty(name) && linkedResource.getContentType() != null)
        		name = linkedResource.getContentType().getName();
        	isInline = true;
        }
        else throw new InvalidOperationException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{attachment.getClass().getName()}));
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) ByteStringDecoder.decode(new byte[]{}));
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) name);
    	item.putBoolean(ByteStringDecoder.decode(new byte[]{}), isInline);
    	// The stream is cast to MemoryStream, so any other stream type throws ClassCastException.
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) Base64.encode(((MemoryStream) attachment.getStream()).toArray()));
        // set possible Content-ID
    	item.put(ByteStringDecoder.decode(new byte[]{}), (Object) attachment.getContentId());
        // set possible Content-Type
    	if (attachment.getContentType() != null && 
    			attachment.getContentType().getMediaType() != null)
    		item.put(ByteStringDecoder.decode(new byte[]{}), (Object) attachment.getContentType().getMediaType());
    	// The media type entry above is added only when both the content type and its media type
    	// are non-null.
    	return item;
    }

    /**
     * Each element is converted with the same context, in array order.
     */
    static MapiAttachmentCollection readMapiAttachments(JsonArray data, EntryId contextId, String contextItemId) 
    {
        MapiAttachmentCollection result = new MapiAttachmentCollection();
        // The raw cast means an element that is not a JsonObject fails with ClassCastException
        // during iteration.
        for (JsonObject item : (Iterable<JsonObject>) (Iterable) data)
        	result.addMapiAttachment(toMapiAttachment(item, contextId, contextItemId));
        return result;
    }
    
    /**
     * The new EntryId keeps the type, flags and parent id of contextId. It takes the element's id
     * as item id and contextItemId as the owning item, and its encoded form becomes the
     * attachment's item id.
     */
    static MapiAttachment toMapiAttachment(JsonObject item, EntryId contextId, String contextItemId)
    {
        // Parse MapiAttachment from received data
    	MapiAttachment result = parseMapiAttachment(item);
        // set context to new itemId
        String itemId = item.getString("");
        String id = new EntryId(contextId.getType(), itemId, 
        				null, contextItemId, contextId.getFlags(), 
            	        contextId.getParentId()).encode();
        result.setItemId(id);
        // OBJECT_URI copies the final item id, so it must be set after setItemId.
        result.setProperty(KnownPropertyList.OBJECT_URI, result.getItemId());
        return result;
    }
    
    /**
     * Same pattern as readMapiAttachments, but each id is a CompositeEntryId carrying changeKey.
     */
    static MapiAttachmentCollection convertAttachments(JsonArray data, CompositeEntryId parentId, String changeKey)
    {
        MapiAttachmentCollection result = new MapiAttachmentCollection();
        for (JsonObject item : (Iterable<JsonObject>) (Iterable) data)
        	result.addMapiAttachment(convertAttachment(item, parentId, changeKey));
        return result;
    }

    static MapiAttachment convertAttachment(JsonObject item, CompositeEntryId parentId, String changeKey)
    {
    	MapiAttachment result = parseMapiAttachment(item);
        // Kind, generation and extra come from parentId, the id from the element, and the change
        // key from the caller; serialize gives the stored string.
        CompositeEntryId itemId = new CompositeEntryId(parentId.getKind(), item.getString(""),
        				null, changeKey, parentId.getGeneration(), parentId.getExtra());
        result.setItemId(itemId.serialize());
        result.setProperty(KnownPropertyList.OBJECT_URI, result.getItemId());
        return result;
    }
    
    /**
     * Each optional key is read only when present, so missing keys leave the matching property
     * unset rather than empty.
     */
    private static MapiAttachment parseMapiAttachment(JsonObject item)
    {
    	MapiAttachment mapiAttachment = new MapiAttachment();
        // set possible file name
        String s = "";
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{})))
            s = item.getString(ByteStringDecoder.decode(new byte[]{}));
        // A missing or blank name sets nothing. Otherwise DISPLAY_NAME and ATTACH_FILENAME both
        // get the same untrimmed value.
        if (StringUtil.trim(s).length() != 0) {
            mapiAttachment.setProperty(KnownPropertyList.DISPLAY_NAME, 
                    item.getString(ByteStringDecoder.decode(new byte[]{})));
            mapiAttachment.setProperty(KnownPropertyList.ATTACH_FILENAME,
            		item.getString(ByteStringDecoder.decode(new byte[]{})));
        }
        // set possible Content-Type
        s = "";
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{})))
            s = item.getString(ByteStringDecoder.decode(new byte[]{}));
        // A missing or blank content type leaves ATTACH_MIME_TAG unset.
        if (StringUtil.trim(s).length() != 0)
        	mapiAttachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, 
                    item.getString(ByteStringDecoder.decode(new byte[]{})));
        // set possible attachment size
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{})))
        	mapiAttachment.setProperty(KnownPropertyList.ATTACH_SIZE, Integer.valueOf(item.getInt(ByteStringDecoder.decode(new byte[]{}))));
        // set possible last modification time
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{})))
        {
        	// A clone of the parsed date is stored, so the property does not share the parsed
        	// instance.
        	DateTime d = DateTime.parse(item.getString(ByteStringDecoder.decode(new byte[]{})));
        	mapiAttachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, d.Clone());
        }
        // set possible Content Bytes
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{})))
        {
            byte[] bytes = Base64.decode(item.getString(ByteStringDecoder.decode(new byte[]{})));
            mapiAttachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, bytes);
        }
        // set possible others
        mapiAttachment.setProperty(KnownPropertyList.RENDERING_POSITION, Integer.valueOf(-1));
        mapiAttachment.setProperty(KnownPropertyList.ACCESS, Integer.valueOf(3));
        mapiAttachment.setProperty(KnownPropertyList.ACCESS_LEVEL, Integer.valueOf(1));
        boolean isInline = false;
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{})))
        	isInline = item.getBoolean(ByteStringDecoder.decode(new byte[]{}));
        // Inline true gives flags 4L. A missing key or false gives 0L.
        mapiAttachment.setProperty(KnownPropertyList.ATTACH_FLAGS, Long.valueOf(isInline ? 4L : 0L));
        mapiAttachment.setProperty(KnownPropertyList.OBJECT_TYPE, Long.valueOf(7L));
        return mapiAttachment;
    }

    /**
     * Builds the list in array order, passing the same context and provider to each element.
     */
    static List<AttachmentBase> readAttachments(JsonArray data, EntryId contextId, String contextItemId, ByteArrayProvider provider) {
    	List<AttachmentBase> attachments = new List<AttachmentBase>();
        for (JsonObject item : (Iterable<JsonObject>) (Iterable) data)
        	attachments.add(readAttachment(item, contextId, contextItemId, provider));
        return attachments;
    }
    static AttachmentBase readAttachment(JsonObject item, EntryId contextId, String contextItemId, ByteArrayProvider provider) {
        // Parse AttachmentBase from received data
        String itemId = item.getString("");
        // Built the same way as in toMapiAttachment, and its encoded form serves as both the
        // provider key and the content location.
        EntryId itemContextId = new EntryId(contextId.getType(), itemId, 
				null, contextItemId, contextId.getFlags(), contextId.getParentId());
        
        // The presence of this key alone selects a full Attachment whose bytes come from the
        // provider.
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{}))) {
            // this is an Attachment
            byte[] data = provider.getBytes(itemContextId.encode());
            ContentType contentType = readContentType(item);
        	Attachment attachment = new Attachment(new MemoryStream(data), contentType);
            attachment.getData2().setContentLocation(itemContextId.encode());
        	return attachment;
        }
        // Without that key the result has an empty stream, but its content location is still set
        // so the content can be found later.
        AttachmentBase attacht = createAttachmentBase(item);
        attacht.getData2().setContentLocation(itemContextId.encode());
        return attacht;
    }
    /**
     * A missing or blank type gives a default ContentType; the name is set only when non-blank.
     * For example, a name "a.txt" with no type gives a default ContentType named "a.txt".
     */
    private static ContentType readContentType(JsonObject item) {
    	String contentType = "";
    	String name = "";
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{}))) {
        	contentType = item.getString(ByteStringDecoder.decode(new byte[]{}));
        }
        ContentType contentTypeObj;
        if (!contentType.trim().isEmpty())
        	contentTypeObj = new ContentType(contentType);
        else
        	contentTypeObj = new ContentType();
        if (item.hasKey(ByteStringDecoder.decode(new byte[]{}))) {
        	name = item.getString(ByteStringDecoder.decode(new byte[]{}));
        }
        if (!name.trim().isEmpty())
        	contentTypeObj.setName(name);
        return contentTypeObj;
    }
    /**
     * A LinkedResource is made only when the key exists and is true. Otherwise an Attachment is
     * made from the read content type.
     */
    private static AttachmentBase createAttachmentBase(JsonObject item) {
    	AttachmentBase result = null;
    	
    	if (item.hasKey(ByteStringDecoder.decode(new byte[]{})) &&
    			item.getBoolean(ByteStringDecoder.decode(new byte[]{})))
    		result = new LinkedResource(new MemoryStream());
    	else
    		result = new Attachment(new MemoryStream(), readContentType(item));
    	
    	// Both kinds get the content type here; for a LinkedResource this is the only place it is
    	// set.
    	result.setContentType(readContentType(item));
    	return result;
    }
}
