package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a file/item/reference attachment on a message.
 *
 * <p>The attachment type is determined by {@link #getOdataType()}:
 * <ul>
 *   <li>{@value #ODATA_TYPE_FILE} — file attachment with {@link #getContentBytes()}</li>
 *   <li>{@value #ODATA_TYPE_ITEM} — embedded item attachment</li>
 *   <li>{@value #ODATA_TYPE_REFERENCE} — cloud reference attachment</li>
 * </ul>
 *
 * <p>For inline attachments (e.g., embedded images referenced by CID in the
 * message HTML body), set {@link #isInline()} to {@code true} and
 * {@link #getContentId()} to the CID value.
 *
 * <p>Maps to the Microsoft Graph API {@code attachment} abstract type and its
 * concrete subtypes: {@code fileAttachment}, {@code itemAttachment},
 * {@code referenceAttachment}.
 */
public final class GraphAttachment {

    /** OData type for file attachments (base64 content). */
    public static final String ODATA_TYPE_FILE = "#microsoft.graph.fileAttachment";

    /** OData type for embedded-item attachments. */
    public static final String ODATA_TYPE_ITEM = "#microsoft.graph.itemAttachment";

    /** OData type for cloud-reference attachments. */
    public static final String ODATA_TYPE_REFERENCE = "#microsoft.graph.referenceAttachment";

    private String id;
    private String odataType;
    private String name;
    private String contentType;
    /**
     * Reported by the server only. It is never serialized, and it defaults to 0 when absent.
     */
    private int size;
    private boolean inline;
    private String lastModifiedDateTime;
    /**
     * Kept as the encoded string, so getContentBytes() returns base64 text, not raw bytes.
     */
    private String contentBytes;  // Base64-encoded content (fileAttachment)
    private String contentId;     // CID for inline attachments
    private String sourceUrl;     // referenceAttachment
    private String providerType;  // referenceAttachment

    public GraphAttachment() {
    }

    // ── Getters / Setters ───────────────────────────────────────────

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getOdataType() { return odataType; }
    public void setOdataType(String odataType) { this.odataType = odataType; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }

    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }

    public boolean isInline() { return inline; }
    public void setInline(boolean inline) { this.inline = inline; }

    public String getLastModifiedDateTime() { return lastModifiedDateTime; }
    public void setLastModifiedDateTime(String lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    /**
     * Base64-encoded file content of a fileAttachment.
     */
    public String getContentBytes() { return contentBytes; }
    public void setContentBytes(String contentBytes) { this.contentBytes = contentBytes; }

    /** Content-ID for inline attachments (referenced by {@code cid:value} in body HTML). */
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }

    /** Source URL of a referenceAttachment. */
    public String getSourceUrl() { return sourceUrl; }
    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }

    /** Provider type of a referenceAttachment. */
    public String getProviderType() { return providerType; }
    public void setProviderType(String providerType) { this.providerType = providerType; }

    // ── Type helpers ────────────────────────────────────────────────

    /** True if this is a standard file attachment (base64-encoded content). */
    public boolean isFileAttachment() {
        return ODATA_TYPE_FILE.equals(odataType);
    }

    /** True if this is an embedded-item attachment. */
    public boolean isItemAttachment() {
        return ODATA_TYPE_ITEM.equals(odataType);
    }

    /** True if this is a cloud-reference attachment. */
    public boolean isReferenceAttachment() {
        return ODATA_TYPE_REFERENCE.equals(odataType);
    }

    // ── Factory helpers for common scenarios ────────────────────────

    /**
     * Create a file attachment from raw bytes (base64-encoded for Graph API).
     *
     * @param name        file name including extension
     * @param contentType MIME type (e.g., "application/pdf", "text/plain")
     * @param rawBytes    raw file content (will be base64-encoded)
     */
    public static GraphAttachment file(String name, String contentType, byte[] rawBytes) {
        GraphAttachment a = new GraphAttachment();
        // Inline and file attachments share the fileAttachment type. Only isInline and contentId
        // tell them apart.
        a.odataType = ODATA_TYPE_FILE;
        a.name = name;
        a.contentType = contentType;
        a.inline = false;
        a.contentBytes = encodeContent(rawBytes);
        return a;
    }

    /**
     * Create an inline attachment (for embedding in message body HTML via {@code cid:}).
     *
     * @param name        file name
     * @param contentType MIME type
     * @param rawBytes    raw file content
     * @param contentId   CID value matching {@code cid:contentId} in the HTML body
     */
    public static GraphAttachment inline(String name, String contentType,
                                         byte[] rawBytes, String contentId) {
        GraphAttachment a = new GraphAttachment();
        a.odataType = ODATA_TYPE_FILE;
        a.name = name;
        a.contentType = contentType;
        a.inline = true;
        a.contentBytes = encodeContent(rawBytes);
        a.contentId = contentId;
        return a;
    }

    /**
     * Create a reference (cloud-link) attachment.
     *
     * @param name          file name
     * @param sourceUrl     URL of the cloud file
     * @param providerType  provider type
     */
    public static GraphAttachment reference(String name, String sourceUrl,
                                            String providerType) {
        // Content type and bytes are not set. isInline stays false and is still serialized.
        GraphAttachment a = new GraphAttachment();
        a.odataType = ODATA_TYPE_REFERENCE;
        a.name = name;
        a.sourceUrl = sourceUrl;
        a.providerType = providerType;
        return a;
    }

    // ── Serialization ───────────────────────────────────────────────

    /**
     * Serialize to Graph API JSON for POST/PATCH operations.
     */
    public ContactSourceEntry toJson() {
        // id, size and lastModifiedDateTime are server-assigned and never written. Other null
        // fields are left out.
        ContactSourceEntry obj = new ContactSourceEntry();
        if (odataType != null) obj.put("@odata.type", (java.lang.Object) odataType);
        if (name != null) obj.put("name", (java.lang.Object) name);
        if (contentType != null) obj.put("contentType", (java.lang.Object) contentType);
        // Always written, even when false, because the primitive cannot be null.
        obj.putBoolean("isInline", inline);
        if (contentBytes != null) obj.put("contentBytes", (java.lang.Object) contentBytes);
        if (contentId != null) obj.put("contentId", (java.lang.Object) contentId);
        if (sourceUrl != null) obj.put("sourceUrl", (java.lang.Object) sourceUrl);
        if (providerType != null) obj.put("providerType", (java.lang.Object) providerType);
        return obj;
    }

    /**
     * Parse an attachment from Graph API JSON response.
     */
    public static GraphAttachment fromJson(ContactSourceEntry json) {
        if (json == null) return null;
        GraphAttachment a = new GraphAttachment();
        a.id = json.optString("id", (String) null);
        a.odataType = json.optString("@odata.type", (String) null);
        a.name = json.optString("name", (String) null);
        a.contentType = json.optString("contentType", (String) null);
        // Absent values default to 0 and false, which cannot be told apart from real zero or false
        // values.
        a.size = json.optInt("size", 0);
        a.inline = json.optBoolean("isInline", false);
        a.lastModifiedDateTime = json.optString("lastModifiedDateTime", (String) null);
        a.contentBytes = json.optString("contentBytes", (String) null);
        a.contentId = json.optString("contentId", (String) null);
        a.sourceUrl = json.optString("sourceUrl", (String) null);
        a.providerType = json.optString("providerType", (String) null);
        return a;
    }

    // ── Internal ────────────────────────────────────────────────────

    /**
     * Base64-encode raw bytes for transmission in JSON contentBytes property.
     */
    private static String encodeContent(byte[] rawBytes) {
        return Base64Codec.encodeToString(rawBytes, 2);
    }
}
