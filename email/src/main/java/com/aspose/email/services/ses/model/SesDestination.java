/*
 * Collects To, Cc and Bcc addresses for an SES request. Each list is created on its first add, so
 * the getters return null until then. toJson writes only the lists holding at least one address,
 * and a destination with none serializes to an empty entry.
 */
package com.aspose.email.services.ses.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * SES destination (to, cc, bcc).
 */
public final class SesDestination {
    private List<String> toAddresses;
    private List<String> ccAddresses;
    private List<String> bccAddresses;

    public SesDestination() { }

    /**
     * Each given address goes to To. A call with no arguments leaves all lists null.
     */
    public SesDestination(String... toEmails) {
        for (String e : toEmails) addTo(e);
    }

    public List<String> getToAddresses() { return toAddresses; }
    public List<String> getCcAddresses() { return ccAddresses; }
    public List<String> getBccAddresses() { return bccAddresses; }

    public SesDestination addTo(String email) {
        if (toAddresses == null) toAddresses = new ArrayList<String>();
        // Addresses are neither checked nor deduplicated, so adding the same one twice makes it
        // appear twice in ToAddresses.
        toAddresses.add(email);
        return this;
    }

    public SesDestination addCc(String email) {
        if (ccAddresses == null) ccAddresses = new ArrayList<String>();
        ccAddresses.add(email);
        return this;
    }

    public SesDestination addBcc(String email) {
        if (bccAddresses == null) bccAddresses = new ArrayList<String>();
        bccAddresses.add(email);
        return this;
    }

    public ContactSourceEntry toJson() {
        ContactSourceEntry d = new ContactSourceEntry();
        if (toAddresses != null && !toAddresses.isEmpty()) {
            d.put("ToAddresses", toJsonArray(toAddresses));
        }
        if (ccAddresses != null && !ccAddresses.isEmpty()) {
            d.put("CcAddresses", toJsonArray(ccAddresses));
        }
        if (bccAddresses != null && !bccAddresses.isEmpty()) {
            d.put("BccAddresses", toJsonArray(bccAddresses));
        }
        return d;
    }

    /**
     * Copies the strings in list order into a new JsonArray, so adds made after toJson do not
     * change an entry already built.
     */
    private static JsonArray toJsonArray(List<String> items) {
        JsonArray arr = new JsonArray();
        for (String s : items) arr.add(s);
        return arr;
    }
}
