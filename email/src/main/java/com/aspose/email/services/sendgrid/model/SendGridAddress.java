package com.aspose.email.services.sendgrid.model;

import com.aspose.email.internal.json.JsonObject;

/**
 * An email address (with optional display name) for SendGrid API.
 */
public final class SendGridAddress {

    /**
     * Both fields are optional, and nothing checks the email format.
     */
    private String email;
    private String name;

    /**
     * Creates an empty {@code SendGridAddress}.
     */
    public SendGridAddress() {
    }

    /**
     * Creates a {@code SendGridAddress} with the specified email address.
     *
     * @param email The email address.
     */
    public SendGridAddress(String email) {
        this.email = email;
    }

    /**
     * Creates a {@code SendGridAddress} with the specified email address
     * and display name.
     *
     * @param email The email address.
     * @param name  The display name.
     */
    public SendGridAddress(String email, String name) {
        this.email = email;
        this.name = name;
    }

    /**
     * Email address.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Display name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Converts to a {@link JsonObject}.
     *
     * @return The JSON representation.
     */
    public JsonObject toJson() {
        // Null fields are left out, so an address without a display name serialises with only the
        // email key.
        JsonObject obj = new JsonObject();
        if (email != null) {
            obj.put("email", (Object) email);
        }
        if (name != null) {
            obj.put("name", (Object) name);
        }
        return obj;
    }
}
