package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a message header.
 */
public final class GmailMessageHeader {
    private String name;
    private String value;
    
    /**
     * Creates a new header.
     */
    public GmailMessageHeader() {
    }
    
    /**
     * Creates a new header with name and value.
     */
    public GmailMessageHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
    
    /**
     * Gets the header name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Gets the header value.
     */
    public String getValue() {
        return value;
    }
    
    /**
     * Parses from JSON.
     */
    public static GmailMessageHeader fromJson(ContactSourceEntry json) {
        // Either field may end up null when the JSON omits it. getHeader in GmailMessagePart then
        // treats a null name as no match.
        if (json == null) return null;
        
        GmailMessageHeader header = new GmailMessageHeader();
        header.name = json.optString("name", (String) null);
        header.value = json.optString("value", (String) null);
        return header;
    }
}
