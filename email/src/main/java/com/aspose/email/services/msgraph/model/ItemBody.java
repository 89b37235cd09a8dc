/*
 * Holds a body's content type and content as strings, with html and text factories that set the
 * type to one of the two constants, and maps both fields to and from the shared JSON object type.
 * Null fields are left out of the output, and absent keys parse back as null.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents the body content of a Graph item.
 */
public final class ItemBody
{
    /** Content type constants. */
    public static final String CONTENT_TYPE_TEXT = "text";
    public static final String CONTENT_TYPE_HTML = "html";

    /**
     * Any string is accepted here; only the factories guarantee one of the CONTENT_TYPE_ values.
     */
    private String contentType;
    private String content;

    /**
     * Leaves both fields null, so toJson on such a body yields an empty object.
     */
    public ItemBody() {}

    public ItemBody(String contentType, String content)
    {
        this.contentType = contentType;
        this.content = content;
    }

    /** Creates an HTML body. */
    public static ItemBody html(String content) { return new ItemBody(CONTENT_TYPE_HTML, content); }

    /** Creates a text body. */
    public static ItemBody text(String content) { return new ItemBody(CONTENT_TYPE_TEXT, content); }

    // --- Getters/Setters ---

    public String getContentType() { return this.contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }

    public String getContent() { return this.content; }
    public void setContent(String content) { this.content = content; }

    // --- JSON Serialization ---

    /** Converts this body to JSON. */
    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();
        if (this.contentType != null)
        {
            json.put("contentType", this.contentType);
        }
        if (this.content != null)
        {
            json.put("content", this.content);
        }
        return json;
    }

    /** Parses an ItemBody from a JSON object. */
    public static ItemBody fromJson(com.aspose.email.internal.json.JsonObject json)
    {
        // A null input yields null; an empty object yields a body with both fields null.
        if (json == null) return null;
        ItemBody body = new ItemBody();
        body.contentType = json.getString("contentType", null);
        body.content = json.getString("content", null);
        return body;
    }
}
