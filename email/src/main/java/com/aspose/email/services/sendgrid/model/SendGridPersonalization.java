package com.aspose.email.services.sendgrid.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A personalization for a SendGrid message. Carries per-recipient
 * addresses, subject and template data.
 */
public final class SendGridPersonalization {

    /**
     * The recipient lists start null and are created on the first add call. The getters return the
     * live list or null.
     */
    private List<SendGridAddress> to;
    private List<SendGridAddress> cc;
    private List<SendGridAddress> bcc;
    private String subject;
    private Map<String, Object> dynamicTemplateData;

    /**
     * Creates an empty {@code SendGridPersonalization}.
     */
    public SendGridPersonalization() {
    }

    /**
     * Creates a {@code SendGridPersonalization} with the specified
     * "to" recipient email address.
     *
     * @param toEmail Recipient email address.
     */
    public SendGridPersonalization(String toEmail) {
        // Both constructors start the to list with exactly one address.
        this.addTo(new SendGridAddress(toEmail));
    }

    /**
     * Creates a {@code SendGridPersonalization} with the specified
     * "to" recipient email address and display name.
     *
     * @param toEmail Recipient email address.
     * @param toName  Recipient display name.
     */
    public SendGridPersonalization(String toEmail, String toName) {
        this.addTo(new SendGridAddress(toEmail, toName));
    }

    /**
     * To addresses.
     */
    public List<SendGridAddress> getTo() {
        return to;
    }

    /**
     * Stores the caller's list as is, so later addTo calls append into that same list.
     */
    public void setTo(List<SendGridAddress> to) {
        this.to = to;
    }

    /**
     * Adds a "to" recipient and returns {@code this} for chaining.
     */
    public SendGridPersonalization addTo(SendGridAddress address) {
        if (to == null) {
            to = new ArrayList<SendGridAddress>();
        }
        to.add(address);
        return this;
    }

    /**
     * Cc addresses.
     */
    public List<SendGridAddress> getCc() {
        return cc;
    }

    /**
     * Same sharing as setTo: addCc appends into the list given here.
     */
    public void setCc(List<SendGridAddress> cc) {
        this.cc = cc;
    }

    /**
     * Adds a "cc" recipient and returns {@code this} for chaining.
     */
    public SendGridPersonalization addCc(SendGridAddress address) {
        if (cc == null) {
            cc = new ArrayList<SendGridAddress>();
        }
        cc.add(address);
        return this;
    }

    /**
     * Blind carbon copy addresses.
     */
    public List<SendGridAddress> getBcc() {
        return bcc;
    }

    /**
     * Same sharing as setTo: addBcc appends into the list given here.
     */
    public void setBcc(List<SendGridAddress> bcc) {
        this.bcc = bcc;
    }

    /**
     * Adds a "bcc" recipient and returns {@code this} for chaining.
     */
    public SendGridPersonalization addBcc(SendGridAddress address) {
        if (bcc == null) {
            bcc = new ArrayList<SendGridAddress>();
        }
        bcc.add(address);
        return this;
    }

    /**
     * Subject for this personalization.
     */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Dynamic template data.
     */
    public Map<String, Object> getDynamicTemplateData() {
        return dynamicTemplateData;
    }

    public void setDynamicTemplateData(Map<String, Object> dynamicTemplateData) {
        this.dynamicTemplateData = dynamicTemplateData;
    }

    /**
     * Converts to a {@link JsonObject}.
     *
     * @return The JSON representation.
     */
    public JsonObject toJson() {
        // Null or empty lists, a null subject and null or empty template data are all omitted, so
        // an empty personalization serialises as an empty object.
        JsonObject obj = new JsonObject();

        if (to != null && !to.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (SendGridAddress addr : to) {
                // Each address must be non-null, because toJson is called on it.
                arr.add(addr.toJson());
            }
            obj.put("to", (Object) arr);
        }

        if (cc != null && !cc.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (SendGridAddress addr : cc) {
                arr.add(addr.toJson());
            }
            obj.put("cc", (Object) arr);
        }

        if (bcc != null && !bcc.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (SendGridAddress addr : bcc) {
                arr.add(addr.toJson());
            }
            obj.put("bcc", (Object) arr);
        }

        if (subject != null) {
            obj.put("subject", (Object) subject);
        }

        if (dynamicTemplateData != null && !dynamicTemplateData.isEmpty()) {
            // The map is converted by JsonObject's map constructor, and it is written under the
            // key dynamic_template_data.
            obj.put("dynamic_template_data", (Object) new JsonObject(dynamicTemplateData));
        }

        return obj;
    }
}
