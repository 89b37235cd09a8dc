/*
 * Represents one node of a message's MIME tree, built recursively by fromJson. Each header object
 * becomes a GmailMessageHeader, the body object supplies the data and size, and every element of
 * the parts array is parsed by calling fromJson again. Header lookup by name scans the header list
 * in order. Unset lists are exposed as empty lists. Nothing can be set after parsing.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a message part (MIME part).
 */
public final class GmailMessagePart {
    private String partId;
    private String mimeType;
    private String filename;
    private List<GmailMessageHeader> headers;
    private String bodyData;
    private int bodySize;
    private List<GmailMessagePart> parts;
    
    /**
     * Gets the part ID.
     */
    public String getPartId() {
        return partId;
    }
    
    /**
     * Gets the MIME type.
     */
    public String getMimeType() {
        return mimeType;
    }
    
    /**
     * Gets the filename.
     */
    public String getFilename() {
        return filename;
    }
    
    /**
     * Gets the headers.
     */
    public List<GmailMessageHeader> getHeaders() {
        // The field is null when the JSON had no headers array. Returning the empty list keeps the
        // loop in getHeader valid.
        return headers != null ? headers : Collections.emptyList();
    }
    
    /**
     * Gets a header value by name.
     */
    public String getHeader(String name) {
        // Returns the value of the first matching header in list order, ignoring case, so
        // "subject" finds "Subject". With duplicate names, later headers are never reached. The
        // name argument must not be null, because equalsIgnoreCase is called on it. A header whose
        // own name is null simply does not match.
        for (GmailMessageHeader header : getHeaders()) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }
    
    /**
     * Gets the body data.
     */
    public String getBodyData() {
        return bodyData;
    }
    
    /**
     * Gets the body size.
     */
    public int getBodySize() {
        return bodySize;
    }
    
    /**
     * Gets the child parts.
     */
    public List<GmailMessagePart> getParts() {
        return parts != null ? parts : Collections.emptyList();
    }
    
    /**
     * Checks whether this part is multipart.
     */
    public boolean isMultipart() {
        // A case-sensitive prefix test: "multipart/mixed" gives true, while "Multipart/mixed" and
        // a null type give false.
        return mimeType != null && mimeType.startsWith("multipart/");
    }
    
    /**
     * Parses from JSON.
     */
    public static GmailMessagePart fromJson(ContactSourceEntry json) {
        if (json == null) return null;
        
        GmailMessagePart part = new GmailMessagePart();
        part.partId = json.optString("partId", (String) null);
        part.mimeType = json.optString("mimeType", (String) null);
        part.filename = json.optString("filename", (String) null);
        
        // Parse headers
        JsonArray headersArray = json.optArray("headers");
        if (headersArray != null) {
            part.headers = new ArrayList<GmailMessageHeader>();
            for (int i = 0; i < headersArray.length(); i++) {
                part.headers.add(GmailMessageHeader.fromJson(headersArray.getObject(i)));
            }
        }
        
        // Parse body
        ContactSourceEntry bodyJson = json.optObject("body");
        if (bodyJson != null) {
            // When the body object is missing, data and size keep their defaults of null and 0.
            // The data string is stored as read, not decoded.
            part.bodyData = bodyJson.optString("data", (String) null);
            part.bodySize = bodyJson.optInt("size", 0);
        }
        
        // Parse child parts
        JsonArray partsArray = json.optArray("parts");
        if (partsArray != null) {
            part.parts = new ArrayList<GmailMessagePart>();
            for (int i = 0; i < partsArray.length(); i++) {
                // Recursion depth follows the nesting of the JSON, with one call per level of
                // child parts.
                part.parts.add(fromJson(partsArray.getObject(i)));
            }
        }
        
        return part;
    }
}
