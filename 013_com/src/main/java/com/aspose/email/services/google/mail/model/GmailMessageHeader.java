/*
 * Holds one header name/value pair. fromJson reads both as strings with null as the fallback, and
 * the two-argument constructor builds a pair directly.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.JsonReader;

/**
 * Represents a Gmail message header name/value pair.
 */
public final class GmailMessageHeader {
    private String name;
    private String value;

    public GmailMessageHeader() {
    }

    /**
     * Stores both arguments as given, with no check; either may be null.
     */
    public GmailMessageHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static GmailMessageHeader fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }

        GmailMessageHeader header = new GmailMessageHeader();
        header.name = json.getString("name", null);
        header.value = json.getString("value", null);
        return header;
    }
}
