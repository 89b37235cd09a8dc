/*
 * Converts attachment records of type c into MapiAttachment objects, and turns a MapiAttachment
 * back into the text of a c. convertAttachments passes each item to convertAttachment. That method
 * has readAttachment copy each field whose j check passes into MAPI properties, then stamps an
 * item URI built from the base ItemIdentifier. serializeAttachment goes the other way: it writes
 * the display name, binary data, name and optional MIME tag as d pairs and returns the c's
 * toString. Every method is static and no state is kept between calls.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.hv.a_2;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.c.a.e.system.g;

class AttachmentMapper {
    /// <summary>
	/// Converts attachments into MAPI notion.
	/// </summary>
	/// <param name="attachments">Attachments</param>
	/// <param name="baseItemIdentifier">Base item identifier</param>
	/// <param name="senderEmail">Sender email address</param>
	/// <returns>Mapi attachment collection</returns>
    static MapiAttachmentCollection convertAttachments(a_2 attachments,
            ItemIdentifier baseItemIdentifier, String senderEmail) {
		// The result starts empty, so an empty input yields an empty MapiAttachmentCollection;
		// items are added in iteration order.
		MapiAttachmentCollection result = new MapiAttachmentCollection();

		// The double cast through raw Iterable compiles for any a_2; if the runtime object is not
		// Iterable, a ClassCastException is thrown here.
		for (c item : (Iterable<c>) (Iterable) attachments) {
			result.addMapiAttachment(convertAttachment(item,
                    baseItemIdentifier,
                    senderEmail));
		}

		return result;
	}

    /// <summary>
	/// Converts an attachment into MAPI notion.
	/// </summary>
	/// <param name="attachment">Attachment</param>
	/// <param name="baseItemIdentifier">Base item identifier</param>
	/// <param name="senderEmail">Sender email address</param>
	/// <returns>Mapi attachment object</returns>
    static MapiAttachment convertAttachment(c attachment,
            ItemIdentifier baseItemIdentifier, String senderEmail) {
        MapiAttachment result = readAttachment(attachment);
		// The instance key from attachment.g becomes the second ItemIdentifier argument, placed
		// between the base entry id and the sender email; folder and mailbox ids come from the
		// base item and the third argument is null.
		String instanceKey = attachment.g("");
		result.setItemId(new ItemIdentifier(baseItemIdentifier.getEntryId(), instanceKey,
                null,
                senderEmail,
                baseItemIdentifier.getFolderId(),
                baseItemIdentifier.getMailboxId()).toUri());
        // This reads back the URI stored by setItemId, so it must stay after that call for
        // OBJECT_URI to match the item id.
        result.setProperty(KnownPropertyList.OBJECT_URI, result.getItemId());

		return result;
	}

    /// <summary>
	/// Writes single attachment into its serialized form
	/// </summary>
	/// <param name="attachment">Mapi attachment</param>
	/// <returns>String representation of Attachment</returns>
	static String serializeAttachment(MapiAttachment attachment) {
        c result = new c();

        // The first pair uses decoded text on both sides; each later pair joins a decoded key with
        // a value taken from the MAPI attachment.
        result.d(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.d(StringDecoder.decode(new byte[]{}),
                attachment.getDisplayName());

		MapiProperty attachmentData = attachment
                .getProperty(KnownPropertyList.ATTACH_DATA_BINARY);

		// b.c runs only when ATTACH_DATA_BINARY exists; a missing property or a null conversion
		// becomes an empty array, so K.a never receives null.
		byte[] binaryData = (attachmentData != null) ? b
                .c(attachmentData.getValue(), byte[].class) : null;
        binaryData = (binaryData != null) ? binaryData : new byte[0];
        result.d(StringDecoder.decode(new byte[]{}),
                K.a(binaryData));

		MapiProperty attachmentName = attachment
                .getProperty(KnownPropertyList.DISPLAY_NAME);

		MapiProperty attachmentFileName = attachment
                .getProperty(KnownPropertyList.ATTACH_FILENAME);

		// The name falls back from DISPLAY_NAME to ATTACH_FILENAME and then to the fixed literal;
		// an attachment that has only a file name property writes that file name here.
		attachmentName = (attachmentName != null) ? attachmentName : attachmentFileName;

		result.d(StringDecoder.decode(new byte[]{}),
                (attachmentName != null) ? (String) attachmentName.getValue()
                        : "Attachment name hasn't been defined");

		MapiProperty contentType = attachment
                .getProperty(KnownPropertyList.ATTACH_MIME_TAG);

		// The MIME pair is written only when ATTACH_MIME_TAG is set; otherwise the output has no
		// such pair at all.
		if (contentType != null) {
            result.d(StringDecoder.decode(new byte[]{}),
					(String) contentType.getValue());
		}

		return result.toString();
	}

    /// <summary>
	/// Reads attachment stored as a grouping
	/// </summary>
	/// <param name="attachment">Attachment object</param>
	/// <returns>Mapi attachment</returns>
    private static MapiAttachment readAttachment(c attachment) {
        MapiAttachment result = new MapiAttachment();

        String attachName = "";
        // attachName changes only when j passes; DISPLAY_NAME and ATTACH_FILENAME are both filled
        // from fresh g calls, and only when r.b of attachName has a non-zero length.
        if (attachment.j(StringDecoder.decode(new byte[]{}))) {
            attachName = attachment.g(StringDecoder
                    .decode(new byte[]{}));
		}
		if (!(r.b(attachName).length() == 0)) {
            result.setProperty(KnownPropertyList.DISPLAY_NAME, attachment
                    .g(StringDecoder.decode(new byte[]{})));

            result.setProperty(KnownPropertyList.ATTACH_FILENAME,
                    attachment.g(StringDecoder.decode(new byte[]{})));
		}

        String mimeTag = "";
        if (attachment.j(StringDecoder.decode(new byte[]{}))) {
            mimeTag = attachment
                    .g(StringDecoder.decode(new byte[]{}));
		}
		if (!(r.b(mimeTag).length() == 0)) {
            result.setProperty(KnownPropertyList.ATTACH_MIME_TAG,
                    attachment.g(StringDecoder.decode(new byte[]{})));
		}

        // Each following property is set only when its own j check passes; when a check fails,
        // that property stays unset on the result.
        if (attachment.j(StringDecoder.decode(new byte[]{}))) {
            result.setProperty(KnownPropertyList.ATTACH_SIZE, attachment
                    .c(StringDecoder.decode(new byte[]{})));
		}

        if (attachment.j(StringDecoder.decode(new byte[]{}))) {
            // g.mZ receives the string from attachment.g, and bAZ of the resulting g is what gets
            // stored as LAST_MODIFICATION_TIME.
            g lastModification = g
                    .mZ(attachment
                            .g(StringDecoder.decode(new byte[]{})));

            result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
                    lastModification.bAZ());
		}

        if (attachment.j(StringDecoder.decode(new byte[]{}))) {
            // K.dz turns the stored string into the byte array kept under ATTACH_DATA_BINARY,
            // which serializeAttachment later reads back through b.c.
            byte[] data = K
                    .dz(attachment
                            .g(StringDecoder.decode(new byte[]{})));

            result.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data);
		}

        // initialize several other properties
        result.setProperty(KnownPropertyList.RENDERING_POSITION, -1);
        result.setProperty(KnownPropertyList.ACCESS, 3);
        result.setProperty(KnownPropertyList.ACCESS_LEVEL, 1);

        boolean hasInline = false;
        if (attachment.j(StringDecoder.decode(new byte[]{}))) {
            hasInline = attachment
                    .b(StringDecoder.decode(new byte[]{}));
		}

        // Flags are 4 when the j check passes and attachment.b returns true, and 0 otherwise; the
        // value is stored as a long, as is the OBJECT_TYPE value that follows.
        long flags = hasInline ? 4 : 0;

        result.setProperty(KnownPropertyList.ATTACH_FLAGS, flags);
        result.setProperty(KnownPropertyList.OBJECT_TYPE, 7L);

        return result;
	}
}
