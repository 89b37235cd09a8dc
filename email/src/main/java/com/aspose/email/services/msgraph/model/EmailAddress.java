/*
 * Holds an email address with an optional display name and converts it to and from a JSON object
 * with the keys "address" and "name". Both fields are mutable and either may be null.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents an email address with an optional display name.
 *
 * <p>Maps to the Microsoft Graph API {@code emailAddress} resource type.
 */
public final class EmailAddress {

    private String address;
    private String name;

    public EmailAddress() {
    }

    public EmailAddress(String address) {
        this.address = address;
    }

    public EmailAddress(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        // A null field is left out, so an instance built with only an address serializes to an
        // object with just the "address" key.
        if (address != null) json.put("address", (java.lang.Object) address);
        if (name != null) json.put("name", (java.lang.Object) name);
        return json;
    }

    public static EmailAddress fromJson(com.aspose.email.internal.json.JsonObject json) {
        // A null input gives null; a missing key leaves its field null rather than an empty
        // string.
        if (json == null) return null;
        EmailAddress ea = new EmailAddress();
        ea.address = json.optString("address", (String) null);
        ea.name = json.optString("name", (String) null);
        return ea;
    }
}
