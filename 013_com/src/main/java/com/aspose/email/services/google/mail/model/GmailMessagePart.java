/*
 * Represents one node of a Gmail MIME part tree: its id, MIME type, filename, headers, body data
 * and size, and child parts. fromJson reads the node and recurses into the parts array, so one
 * call on the root builds the whole nested structure. The list getters return an empty list rather
 * than null when the JSON had no such array.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a Gmail message part in JSON format.
 */
public final class GmailMessagePart {
    private String partId;
    private String mimeType;
    private String filename;
    private List<GmailMessageHeader> headers;
    private String bodyData;
    private int bodySize;
    private List<GmailMessagePart> parts;

    public String getPartId() {
        return partId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFilename() {
        return filename;
    }

    public List<GmailMessageHeader> getHeaders() {
        return headers != null ? headers : Collections.<GmailMessageHeader>emptyList();
    }

    /**
     * Returns the value of the first header whose name matches ignoring case; asking for subject
     * finds a header stored as Subject, and the result is null when nothing matches.
     */
    public String getHeader(String name) {
        for (GmailMessageHeader header : getHeaders()) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }

        return null;
    }

    public String getBodyData() {
        return bodyData;
    }

    public int getBodySize() {
        return bodySize;
    }

    public List<GmailMessagePart> getParts() {
        return parts != null ? parts : Collections.<GmailMessagePart>emptyList();
    }

    /**
     * True for any MIME type beginning with multipart/, such as multipart/alternative; the
     * comparison is case-sensitive.
     */
    public boolean isMultipart() {
        return mimeType != null && mimeType.startsWith("multipart/");
    }

    public static GmailMessagePart fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }

        GmailMessagePart part = new GmailMessagePart();
        part.partId = json.getString("partId", null);
        part.mimeType = json.getString("mimeType", null);
        part.filename = json.getString("filename", null);

        PropertyList headerList = json.getArray("headers");
        if (headerList != null) {
            part.headers = new ArrayList<GmailMessageHeader>();
            for (int i = 0; i < headerList.size(); i++) {
                part.headers.add(GmailMessageHeader.fromJson(headerList.getObject(i)));
            }
        }

        // Body fields come from the nested body object; without it, bodyData stays null and
        // bodySize stays 0.
        JsonReader body = json.getObject("body");
        if (body != null) {
            part.bodyData = body.getString("data", null);
            part.bodySize = body.getInt("size", 0);
        }

        // Recursion depth follows the nesting of parts in the JSON, and each child is parsed in
        // array order.
        PropertyList childList = json.getArray("parts");
        if (childList != null) {
            part.parts = new ArrayList<GmailMessagePart>();
            for (int i = 0; i < childList.size(); i++) {
                part.parts.add(GmailMessagePart.fromJson(childList.getObject(i)));
            }
        }

        return part;
    }
}
