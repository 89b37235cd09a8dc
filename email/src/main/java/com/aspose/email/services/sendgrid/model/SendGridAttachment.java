package com.aspose.email.services.sendgrid.model;

import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.json.JsonObject;

/**
 * A file attachment for a SendGrid message.
 */
public final class SendGridAttachment {

    /** Disposition values for attachments. */
    public static final String DISPOSITION_ATTACHMENT = "attachment";
    public static final String DISPOSITION_INLINE = "inline";

    /**
     * Every field is optional and unvalidated, and toJson writes only the fields that are set.
     */
    private String content;
    private String filename;
    private String type;
    private String disposition;
    private String contentId;

    /**
     * Creates an empty {@code SendGridAttachment}.
     */
    public SendGridAttachment() {
    }

    /**
     * Creates a {@code SendGridAttachment} from raw bytes, a filename,
     * and MIME type. The bytes are encoded to text automatically.
     *
     * @param data        The file bytes.
     * @param filename    The filename for the attachment.
     * @param contentType The MIME type.
     * @return A new {@code SendGridAttachment}.
     */
    public static SendGridAttachment fromBytes(byte[] data, String filename, String contentType) {
        SendGridAttachment att = new SendGridAttachment();
        // The bytes are encoded here, so content holds text rather than raw bytes. setContent
        // stores its argument unchanged, so callers must encode it themselves.
        att.content = ByteEncoder.encode(data, 2);
        att.filename = filename;
        att.type = contentType;
        // This is always attachment. Inline use needs setDisposition(DISPOSITION_INLINE) and a
        // content ID set afterwards.
        att.disposition = DISPOSITION_ATTACHMENT;
        return att;
    }

    /**
     * Encoded file content.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The filename.
     */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * MIME type.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Content disposition: {@code attachment} or {@code inline}.
     */
    public String getDisposition() {
        return disposition;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    /**
     * Content-ID for inline attachments.
     */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Converts to a {@link JsonObject}.
     *
     * @return The JSON representation.
     */
    public JsonObject toJson() {
        // Only non-null fields are written, and contentId goes under the key content_id.
        JsonObject obj = new JsonObject();
        if (content != null) {
            obj.put("content", (Object) content);
        }
        if (filename != null) {
            obj.put("filename", (Object) filename);
        }
        if (type != null) {
            obj.put("type", (Object) type);
        }
        if (disposition != null) {
            obj.put("disposition", (Object) disposition);
        }
        if (contentId != null) {
            obj.put("content_id", (Object) contentId);
        }
        return obj;
    }
}
