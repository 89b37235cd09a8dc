/*
 * Reads a Graph upload session from JSON: its upload URL, its expiration string and the
 * nextExpectedRanges strings. fromJson sets every field once, and the getters return them as
 * stored.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a file upload session created by Microsoft Graph.
 */
public final class UploadSession {

    private String uploadUrl;
    private String expirationDateTime;
    /**
     * Non-null after fromJson and mutable, since callers receive the stored list itself.
     */
    private List<String> nextExpectedRanges;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getExpirationDateTime() {
        return expirationDateTime;
    }

    public List<String> getNextExpectedRanges() {
        return nextExpectedRanges;
    }

    public static UploadSession fromJson(JsonObject json) {
        // Null input returns null instead of an empty session.
        if (json == null) {
            return null;
        }
        UploadSession s = new UploadSession();
        s.uploadUrl = json.optString("uploadUrl", (String) null);
        s.expirationDateTime = json.optString("expirationDateTime", (String) null);
        s.nextExpectedRanges = new ArrayList<String>();
        // Without ranges the list stays empty; otherwise getString reads each entry in order.
        if (!json.isNull("nextExpectedRanges")) {
            JsonArray ranges = json.getJsonArray("nextExpectedRanges");
            for (int i = 0; i < ranges.length(); i++) {
                s.nextExpectedRanges.add(ranges.getString(i));
            }
        }
        return s;
    }
}
