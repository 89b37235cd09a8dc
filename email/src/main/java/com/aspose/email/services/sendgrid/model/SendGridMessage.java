package com.aspose.email.services.sendgrid.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A SendGrid mail send request.
 */
public final class SendGridMessage {

    /**
     * All list fields start null and are created on the first add call. The getters return the
     * live list or null.
     */
    private List<SendGridPersonalization> personalizations;
    private SendGridAddress from;
    private SendGridAddress replyTo;
    private String subject;
    private List<SendGridContent> content;
    private List<SendGridAttachment> attachments;
    private String templateId;
    private List<String> categories;
    /**
     * This is boxed so that null means not scheduled. Any non-null value, including 0, is sent as
     * send_at.
     */
    private Long sendAt;

    /**
     * Creates an empty {@code SendGridMessage}.
     */
    public SendGridMessage() {
    }

    /**
     * Creates a {@code SendGridMessage} with from, to, subject, and HTML
     * body — a convenience factory for simple messages.
     *
     * @param fromEmail Sender email address.
     * @param toEmail  Recipient email address.
     * @param subject  Subject line.
     * @param htmlBody HTML body content.
     * @return A new {@code SendGridMessage}.
     */
    public static SendGridMessage create(String fromEmail, String toEmail, String subject,
                                         String htmlBody) {
        // The simple factories always build one personalization with a single to recipient and one
        // HTML content block.
        SendGridMessage msg = new SendGridMessage();
        msg.from = new SendGridAddress(fromEmail);
        msg.subject = subject;
        msg.addPersonalization(new SendGridPersonalization(toEmail));
        msg.addContent(SendGridContent.html(htmlBody));
        return msg;
    }

    /**
     * Creates a {@code SendGridMessage} with named addresses.
     *
     * @param fromEmail Sender email address.
     * @param fromName  Sender display name.
     * @param toEmail   Recipient email address.
     * @param toName    Recipient display name.
     * @param subject   Subject line.
     * @param htmlBody  HTML body content.
     * @return A new {@code SendGridMessage}.
     */
    public static SendGridMessage create(String fromEmail, String fromName, String toEmail,
                                         String toName, String subject, String htmlBody) {
        SendGridMessage msg = new SendGridMessage();
        msg.from = new SendGridAddress(fromEmail, fromName);
        msg.subject = subject;
        msg.addPersonalization(new SendGridPersonalization(toEmail, toName));
        msg.addContent(SendGridContent.html(htmlBody));
        return msg;
    }

    /**
     * Personalization objects.
     */
    public List<SendGridPersonalization> getPersonalizations() {
        return personalizations;
    }

    /**
     * Stores the caller's list as is, so later addPersonalization calls append into that same
     * list.
     */
    public void setPersonalizations(List<SendGridPersonalization> personalizations) {
        this.personalizations = personalizations;
    }

    /**
     * Adds a personalization and returns {@code this} for chaining.
     */
    public SendGridMessage addPersonalization(SendGridPersonalization personalization) {
        if (personalizations == null) {
            personalizations = new ArrayList<SendGridPersonalization>();
        }
        personalizations.add(personalization);
        return this;
    }

    /**
     * Sender address.
     */
    public SendGridAddress getFrom() {
        return from;
    }

    public void setFrom(SendGridAddress from) {
        this.from = from;
    }

    /**
     * Reply-to address.
     */
    public SendGridAddress getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(SendGridAddress replyTo) {
        this.replyTo = replyTo;
    }

    /**
     * Subject line.
     */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Message content blocks.
     */
    public List<SendGridContent> getContent() {
        return content;
    }

    /**
     * Same sharing as setPersonalizations: addContent appends into the list given here.
     */
    public void setContent(List<SendGridContent> content) {
        this.content = content;
    }

    /**
     * Adds a content block and returns {@code this} for chaining.
     */
    public SendGridMessage addContent(SendGridContent content) {
        if (this.content == null) {
            this.content = new ArrayList<SendGridContent>();
        }
        this.content.add(content);
        return this;
    }

    /**
     * File attachments.
     */
    public List<SendGridAttachment> getAttachments() {
        return attachments;
    }

    /**
     * Same sharing as setPersonalizations: addAttachment appends into the list given here.
     */
    public void setAttachments(List<SendGridAttachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Adds an attachment and returns {@code this} for chaining.
     */
    public SendGridMessage addAttachment(SendGridAttachment attachment) {
        if (attachments == null) {
            attachments = new ArrayList<SendGridAttachment>();
        }
        attachments.add(attachment);
        return this;
    }

    /**
     * Template ID.
     */
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Categories.
     */
    public List<String> getCategories() {
        return categories;
    }

    /**
     * Same sharing as setPersonalizations: addCategory appends into the list given here.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    /**
     * Adds a category and returns {@code this} for chaining.
     */
    public SendGridMessage addCategory(String category) {
        if (categories == null) {
            categories = new ArrayList<String>();
        }
        categories.add(category);
        return this;
    }

    /**
     * Scheduled send time.
     */
    public Long getSendAt() {
        return sendAt;
    }

    public void setSendAt(Long sendAt) {
        this.sendAt = sendAt;
    }

    /**
     * Converts to a {@link JsonObject}.
     *
     * @return The JSON representation.
     */
    public JsonObject toJson() {
        // Null fields and empty lists are left out entirely rather than written as null or an
        // empty array. Keys use snake_case names such as reply_to and template_id.
        JsonObject obj = new JsonObject();

        if (personalizations != null && !personalizations.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (SendGridPersonalization p : personalizations) {
                // Entries must be non-null, because toJson is called on each one.
                arr.add(p.toJson());
            }
            obj.put("personalizations", (Object) arr);
        }

        if (from != null) {
            obj.put("from", (Object) from.toJson());
        }

        if (replyTo != null) {
            obj.put("reply_to", (Object) replyTo.toJson());
        }

        if (subject != null) {
            obj.put("subject", (Object) subject);
        }

        if (content != null && !content.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (SendGridContent c : content) {
                arr.add(c.toJson());
            }
            obj.put("content", (Object) arr);
        }

        if (attachments != null && !attachments.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (SendGridAttachment a : attachments) {
                arr.add(a.toJson());
            }
            obj.put("attachments", (Object) arr);
        }

        if (templateId != null) {
            obj.put("template_id", (Object) templateId);
        }

        if (categories != null && !categories.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (String cat : categories) {
                arr.add(cat);
            }
            obj.put("categories", (Object) arr);
        }

        if (sendAt != null) {
            // Written as a JSON number through putLong, not as a string.
            obj.putLong("send_at", sendAt.longValue());
        }

        return obj;
    }
}
