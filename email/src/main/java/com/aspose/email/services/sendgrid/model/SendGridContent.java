package com.aspose.email.services.sendgrid.model;

import com.aspose.email.internal.json.JsonObject;

/**
 * A content block for a SendGrid message.
 */
public final class SendGridContent {

    /** Common MIME types. */
    public static final String TYPE_TEXT = "text/plain";
    public static final String TYPE_HTML = "text/html";

    /**
     * Neither field is validated, so type may be any MIME string, not only the two constants.
     */
    private String type;
    private String value;

    /**
     * Creates an empty {@code SendGridContent}.
     */
    public SendGridContent() {
    }

    /**
     * Creates a {@code SendGridContent} with the specified type and value.
     *
     * @param type  The MIME type (e.g., {@code "text/html"}).
     * @param value The content body.
     */
    public SendGridContent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Creates a plain text content block.
     *
     * @param text The body text.
     * @return A new {@code SendGridContent} with type {@code text/plain}.
     */
    public static SendGridContent text(String text) {
        // Example: text("Hi") gives type text/plain and value Hi.
        return new SendGridContent(TYPE_TEXT, text);
    }

    /**
     * Creates an HTML content block.
     *
     * @param html The HTML body.
     * @return A new {@code SendGridContent} with type {@code text/html}.
     */
    public static SendGridContent html(String html) {
        return new SendGridContent(TYPE_HTML, html);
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
     * Content body.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Converts to a {@link JsonObject}.
     *
     * @return The JSON representation.
     */
    public JsonObject toJson() {
        // Null fields are omitted, so an empty block serialises as an empty object.
        JsonObject obj = new JsonObject();
        if (type != null) {
            obj.put("type", (Object) type);
        }
        if (value != null) {
            obj.put("value", (Object) value);
        }
        return obj;
    }
}
