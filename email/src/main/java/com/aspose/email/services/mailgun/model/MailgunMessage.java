/*
 * Holds a mutable message whose fields MessagesClient.send maps one by one onto Mailgun form
 * fields. Recipient, tag and attachment lists start null; the add methods create an ArrayList on
 * first use, while the setters store the given list reference as is. A null list or string means
 * send omits that field entirely. Both tracking flags default to on and test mode to off.
 */
package com.aspose.email.services.mailgun.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an email message to be sent via Mailgun.
 *
 * <p>Supports plain text and HTML bodies, attachments, and various
 * delivery/tracking options available in the Mailgun v3 API.
 *
 * @see com.aspose.email.services.mailgun.api.MessagesClient#send(MailgunMessage)
 */
public final class MailgunMessage {

    private String from;
    private List<String> to;
    private List<String> cc;
    private List<String> bcc;
    private String replyTo;
    private String subject;
    private String text;
    private String html;
    private List<String> tags;
    /**
     * Defaults to true, so send writes "yes" for both tracking options unless a setter turns them
     * off.
     */
    private boolean trackingClicks = true;
    private boolean trackingOpens = true;
    /**
     * Passed verbatim as "o:deliverytime" when non-null; no format check is done here.
     */
    private String deliveryTime;
    /**
     * Only a true value produces an "o:testmode" part.
     */
    private boolean testMode = false;
    private List<MailgunAttachment> attachments;

    // ── Factory ──────────────────────────────────────────────────────────

    /**
     * Creates a simple message with sender, recipient, subject, and HTML body.
     *
     * @param from    sender address
     * @param to      recipient address
     * @param subject email subject
     * @param html    HTML body
     * @return a new {@code MailgunMessage}
     */
    public static MailgunMessage create(String from, String to,
                                          String subject, String html) {
        // Sets sender, subject and HTML body plus one recipient; text stays null, so send emits an
        // "html" part but no "text" part.
        MailgunMessage m = new MailgunMessage();
        m.from = from;
        m.subject = subject;
        m.html = html;
        m.addTo(to);
        return m;
    }

    // ── Getters / Setters ────────────────────────────────────────────────

    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }

    public List<String> getTo() { return to; }
    /**
     * The list is stored by reference, so a later addTo appends into the caller's own list
     * instance.
     */
    public void setTo(List<String> to) { this.to = to; }

    public MailgunMessage addTo(String address) {
        // Lazy creation keeps "to" null until the first address arrives; duplicates are not
        // checked, so adding one address twice yields two "to" parts.
        if (this.to == null) this.to = new ArrayList<String>();
        this.to.add(address);
        return this;
    }

    public List<String> getCc() { return cc; }
    public void setCc(List<String> cc) { this.cc = cc; }

    public MailgunMessage addCc(String address) {
        // Same lazy pattern as addTo; a cc list that stays null produces no "cc" parts.
        if (this.cc == null) this.cc = new ArrayList<String>();
        this.cc.add(address);
        return this;
    }

    public List<String> getBcc() { return bcc; }
    public void setBcc(List<String> bcc) { this.bcc = bcc; }

    public MailgunMessage addBcc(String address) {
        if (this.bcc == null) this.bcc = new ArrayList<String>();
        this.bcc.add(address);
        return this;
    }

    public String getReplyTo() { return replyTo; }
    public void setReplyTo(String replyTo) { this.replyTo = replyTo; }

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public String getHtml() { return html; }
    public void setHtml(String html) { this.html = html; }

    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }

    public MailgunMessage addTag(String tag) {
        // Each tag becomes its own repeated "o:tag" part when sent.
        if (this.tags == null) this.tags = new ArrayList<String>();
        this.tags.add(tag);
        return this;
    }

    public boolean isTrackingClicks() { return trackingClicks; }
    public void setTrackingClicks(boolean v) { this.trackingClicks = v; }

    public boolean isTrackingOpens() { return trackingOpens; }
    public void setTrackingOpens(boolean v) { this.trackingOpens = v; }

    public String getDeliveryTime() { return deliveryTime; }
    /** Delivery time as a Mailgun-formatted date string. */
    public void setDeliveryTime(String deliveryTime) { this.deliveryTime = deliveryTime; }

    public boolean isTestMode() { return testMode; }
    public void setTestMode(boolean testMode) { this.testMode = testMode; }

    public List<MailgunAttachment> getAttachments() { return attachments; }
    public void setAttachments(List<MailgunAttachment> attachments) {
        this.attachments = attachments;
    }

    public MailgunMessage addAttachment(MailgunAttachment attachment) {
        // Attachments with null content are added here but skipped later by the multipart builder.
        if (this.attachments == null) this.attachments = new ArrayList<MailgunAttachment>();
        this.attachments.add(attachment);
        return this;
    }
}
