/*
 * Models an SES v2 SendEmail request and renders it with toJson. The simple factory sets sender,
 * destination and a SimpleContent. raw sets only the destination and the encoded MIME bytes,
 * leaving the sender to setters. Setters can fill either content kind, and toJson writes whichever
 * are non-null under Content, so nothing here stops both or neither from being present.
 * Attachments go only to SimpleContent, which builds Subject, Body and Attachments.
 */
package com.aspose.email.services.ses.model;

import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed request for SES v2 {@code SendEmail}. Supports both
 * {@code Simple} and {@code Raw} content.
 */
public final class SesEmailRequest {
    private String fromEmailAddress;
    private String fromEmailAddressIdentityArn;
    private SesDestination destination;
    private List<String> replyToAddresses;
    private String configurationSetName;
    private SimpleContent simpleContent;
    private RawContent rawContent;

    // ── Factory ──

    public static SesEmailRequest simple(String from, SesDestination to,
                                          String subject, String htmlBody, String textBody) {
        SesEmailRequest r = new SesEmailRequest();
        r.fromEmailAddress = from;
        r.destination = to;
        r.simpleContent = new SimpleContent(subject, htmlBody, textBody);
        return r;
    }

    public static SesEmailRequest raw(SesDestination to, byte[] mimeBytes) {
        SesEmailRequest r = new SesEmailRequest();
        r.destination = to;
        // MIME bytes are encoded with ByteEncoder.encode and argument 2, as in
        // SesAttachment.fromBytes, before being wrapped in RawContent.
        r.rawContent = new RawContent(ByteEncoder.encode(mimeBytes, 2));
        return r;
    }

    // ── Getters/Setters ──

    public String getFromEmailAddress() { return fromEmailAddress; }
    public void setFromEmailAddress(String v) { this.fromEmailAddress = v; }

    public String getFromEmailAddressIdentityArn() { return fromEmailAddressIdentityArn; }
    public void setFromEmailAddressIdentityArn(String v) { this.fromEmailAddressIdentityArn = v; }

    public SesDestination getDestination() { return destination; }
    public void setDestination(SesDestination v) { this.destination = v; }

    public List<String> getReplyToAddresses() { return replyToAddresses; }
    public void setReplyToAddresses(List<String> v) { this.replyToAddresses = v; }

    public String getConfigurationSetName() { return configurationSetName; }
    public void setConfigurationSetName(String v) { this.configurationSetName = v; }

    public SimpleContent getSimpleContent() { return simpleContent; }
    public void setSimpleContent(SimpleContent v) { this.simpleContent = v; }

    public RawContent getRawContent() { return rawContent; }
    public void setRawContent(RawContent v) { this.rawContent = v; }

    public SesEmailRequest addAttachment(SesAttachment a) {
        // Rejects attachments when no SimpleContent exists, for example on a request built with
        // raw, because only Simple content keeps an attachment list.
        if (simpleContent == null) throw new IllegalStateException("Attachments can only be added to Simple content messages");
        simpleContent.addAttachment(a);
        return this;
    }

    // ── Wire model ──

    public ContactSourceEntry toJson() {
        ContactSourceEntry req = new ContactSourceEntry();
        // Optional top-level fields are written only when set. A null destination omits
        // Destination entirely.
        if (fromEmailAddress != null) req.put("FromEmailAddress", fromEmailAddress);
        if (fromEmailAddressIdentityArn != null) req.put("FromEmailAddressIdentityArn", fromEmailAddressIdentityArn);
        if (destination != null) req.put("Destination", destination.toJson());
        // An empty reply-to list is treated like null and is not written.
        if (replyToAddresses != null && !replyToAddresses.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (String s : replyToAddresses) arr.add(s);
            req.put("ReplyToAddresses", arr);
        }
        if (configurationSetName != null) req.put("ConfigurationSetName", configurationSetName);

        // Content is always written, even as an empty entry when neither content kind is set.
        ContactSourceEntry content = new ContactSourceEntry();
        if (simpleContent != null) content.put("Simple", simpleContent.toJson());
        // If both kinds are set, both Simple and Raw are written under Content.
        if (rawContent != null) content.put("Raw", rawContent.toJson());
        req.put("Content", content);

        return req;
    }

    // ── Content types ──

    public static final class SimpleContent {
        private String subject;
        private String html;
        private String text;
        /**
         * Created on the first addAttachment. While it is null, no Attachments key is written.
         */
        private List<SesAttachment> attachments;

        public SimpleContent(String subject, String html, String text) {
            this.subject = subject;
            this.html = html;
            this.text = text;
        }

        public void addAttachment(SesAttachment a) {
            if (attachments == null) attachments = new ArrayList<SesAttachment>();
            attachments.add(a);
        }

        public ContactSourceEntry toJson() {
            ContactSourceEntry s = new ContactSourceEntry();

            ContactSourceEntry subj = new ContactSourceEntry();
            // Subject is always present, and a null subject is sent as an empty string. Every text
            // part is tagged UTF-8, matching the encoding OutboundEmailsClient uses for the
            // request bytes.
            subj.put("Data", subject != null ? subject : "");
            subj.put("Charset", "UTF-8");
            s.put("Subject", subj);

            // Body is always written. With null html and text it is an empty entry; otherwise it
            // holds Html, Text, or both.
            ContactSourceEntry body = new ContactSourceEntry();
            if (html != null) {
                ContactSourceEntry h = new ContactSourceEntry();
                h.put("Data", html);
                h.put("Charset", "UTF-8");
                body.put("Html", h);
            }
            if (text != null) {
                ContactSourceEntry t = new ContactSourceEntry();
                t.put("Data", text);
                t.put("Charset", "UTF-8");
                body.put("Text", t);
            }
            s.put("Body", body);

            // Attachments appear in the order added, each rendered by SesAttachment.toJson.
            if (attachments != null && !attachments.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (SesAttachment a : attachments) arr.add(a.toJson());
                s.put("Attachments", arr);
            }
            return s;
        }
    }

    public static final class RawContent {
        private final String data;

        /**
         * Stores the string as given. No encoding happens here, unlike in SesEmailRequest.raw.
         */
        public RawContent(String base64Data) { this.data = base64Data; }

        public String getData() { return data; }

        public ContactSourceEntry toJson() {
            ContactSourceEntry r = new ContactSourceEntry();
            // Data is written even when it is null.
            r.put("Data", data);
            return r;
        }
    }
}
