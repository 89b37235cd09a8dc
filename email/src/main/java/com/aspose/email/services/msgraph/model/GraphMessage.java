package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.ContactSourceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Microsoft Graph API Message resource.
 */
public final class GraphMessage {
    // Message importance constants
    public static final String IMPORTANCE_LOW = "low";
    /**
     * These strings are the wire values of the importance key. GraphMessageRule.fromJson compares
     * a rule's importance against IMPORTANCE_HIGH, so changing that constant changes how rules are
     * parsed.
     */
    public static final String IMPORTANCE_NORMAL = "normal";
    public static final String IMPORTANCE_HIGH = "high";
    
    /**
     * Plain holder for a Graph message. Setters store values and list references as given, with no
     * validation or copying. Only toJson and fromJson decide which fields appear on the wire.
     */
    private String id;
    private String subject;
    private String bodyPreview;
    private ItemBody body;
    private Recipient from;
    private Recipient sender;
    private List<Recipient> toRecipients;
    private List<Recipient> ccRecipients;
    private List<Recipient> bccRecipients;
    private List<Recipient> replyTo;
    /**
     * Date-time fields keep the raw strings from the response. Nothing here parses them or checks
     * their format.
     */
    private String sentDateTime;
    private String receivedDateTime;
    private String lastModifiedDateTime;
    private String createdDateTime;
    /**
     * The three flags are false both on a new object and when fromJson finds the key missing, so
     * false cannot be told apart from "not reported".
     */
    private boolean isRead;
    private boolean isDraft;
    private boolean hasAttachments;
    /**
     * Free text. setImportance accepts any string, and toJson sends it unchanged.
     */
    private String importance;
    private String conversationId;
    private String parentFolderId;
    private String internetMessageId;
    private String webLink;
    private List<String> categories;
    private String flagStatus;
    private String inferenceClassification;
    private String meetingMessageType;
    /**
     * Only fromJson fills these, and after parsing they are never null. toJson does not write
     * either list.
     */
    private List<GraphSingleValueExtendedProperty> singleValueExtendedProperties;
    private List<GraphMultiValueExtendedProperty> multiValueExtendedProperties;
    
    /**
     * Get the message ID.
     * @return The ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Set the message ID.
     * @param value The ID.
     */
    public void setId(String value) {
        id = value;
    }
    
    /**
     * Get the subject.
     * @return The subject.
     */
    public String getSubject() {
        return subject;
    }
    
    /**
     * Set the subject.
     * @param value The subject.
     */
    public void setSubject(String value) {
        subject = value;
    }
    
    /**
     * Get the body preview.
     * @return The body preview.
     */
    public String getBodyPreview() {
        return bodyPreview;
    }
    
    /**
     * Set the body preview.
     * @param value The body preview.
     */
    public void setBodyPreview(String value) {
        bodyPreview = value;
    }
    
    /**
     * Get the body.
     * @return The body.
     */
    public ItemBody getBody() {
        return body;
    }
    
    /**
     * Set the body.
     * @param value The body.
     */
    public void setBody(ItemBody value) {
        body = value;
    }
    
    /**
     * Get the from recipient.
     * @return The from recipient.
     */
    public Recipient getFrom() {
        return from;
    }
    
    /**
     * Set the from recipient.
     * @param value The from recipient.
     */
    public void setFrom(Recipient value) {
        from = value;
    }
    
    /**
     * Get the sender.
     * @return The sender.
     */
    public Recipient getSender() {
        return sender;
    }
    
    /**
     * Set the sender.
     * @param value The sender.
     */
    public void setSender(Recipient value) {
        sender = value;
    }
    
    /**
     * Get the to recipients.
     * @return The to recipients.
     */
    public List<Recipient> getToRecipients() {
        return toRecipients;
    }
    
    /**
     * Set the to recipients.
     * @param value The to recipients.
     */
    public void setToRecipients(List<Recipient> value) {
        toRecipients = value;
    }
    
    /**
     * Get the cc recipients.
     * @return The cc recipients.
     */
    public List<Recipient> getCcRecipients() {
        return ccRecipients;
    }
    
    /**
     * Set the cc recipients.
     * @param value The cc recipients.
     */
    public void setCcRecipients(List<Recipient> value) {
        ccRecipients = value;
    }
    
    /**
     * Get the bcc recipients.
     * @return The bcc recipients.
     */
    public List<Recipient> getBccRecipients() {
        return bccRecipients;
    }
    
    /**
     * Set the bcc recipients.
     * @param value The bcc recipients.
     */
    public void setBccRecipients(List<Recipient> value) {
        bccRecipients = value;
    }
    
    /**
     * Get the reply to recipients.
     * @return The reply to recipients.
     */
    public List<Recipient> getReplyTo() {
        return replyTo;
    }
    
    /**
     * Set the reply to recipients.
     * @param value The reply to recipients.
     */
    public void setReplyTo(List<Recipient> value) {
        replyTo = value;
    }
    
    /**
     * Get the sent date time.
     * @return The sent date time.
     */
    public String getSentDateTime() {
        return sentDateTime;
    }
    
    /**
     * Set the sent date time.
     * @param value The sent date time.
     */
    public void setSentDateTime(String value) {
        sentDateTime = value;
    }
    
    /**
     * Get the received date time.
     * @return The received date time.
     */
    public String getReceivedDateTime() {
        return receivedDateTime;
    }
    
    /**
     * Set the received date time.
     * @param value The received date time.
     */
    public void setReceivedDateTime(String value) {
        receivedDateTime = value;
    }
    
    /**
     * Get the last modified date time.
     * @return The last modified date time.
     */
    public String getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }
    
    /**
     * Set the last modified date time.
     * @param value The last modified date time.
     */
    public void setLastModifiedDateTime(String value) {
        lastModifiedDateTime = value;
    }
    
    /**
     * Get the created date time.
     * @return The created date time.
     */
    public String getCreatedDateTime() {
        return createdDateTime;
    }
    
    /**
     * Set the created date time.
     * @param value The created date time.
     */
    public void setCreatedDateTime(String value) {
        createdDateTime = value;
    }
    
    /**
     * Check if the message is read.
     * @return True if read.
     */
    public boolean isRead() {
        return isRead;
    }
    
    /**
     * Set the read status.
     * @param value The read status.
     */
    public void setRead(boolean value) {
        isRead = value;
    }
    
    /**
     * Check if the message is a draft.
     * @return True if draft.
     */
    public boolean isDraft() {
        return isDraft;
    }
    
    /**
     * Set the draft status.
     * @param value The draft status.
     */
    public void setDraft(boolean value) {
        isDraft = value;
    }
    
    /**
     * Check if the message has attachments.
     * @return True if has attachments.
     */
    public boolean isHasAttachments() {
        return hasAttachments;
    }
    
    /**
     * Set the has attachments status.
     * @param value The has attachments status.
     */
    public void setHasAttachments(boolean value) {
        hasAttachments = value;
    }
    
    /**
     * Get the importance.
     * @return The importance.
     */
    public String getImportance() {
        return importance;
    }
    
    /**
     * Set the importance.
     * @param value The importance.
     */
    public void setImportance(String value) {
        importance = value;
    }
    
    /**
     * Get the conversation ID.
     * @return The conversation ID.
     */
    public String getConversationId() {
        return conversationId;
    }
    
    /**
     * Set the conversation ID.
     * @param value The conversation ID.
     */
    public void setConversationId(String value) {
        conversationId = value;
    }
    
    /**
     * Get the parent folder ID.
     * @return The parent folder ID.
     */
    public String getParentFolderId() {
        return parentFolderId;
    }
    
    /**
     * Set the parent folder ID.
     * @param value The parent folder ID.
     */
    public void setParentFolderId(String value) {
        parentFolderId = value;
    }
    
    /**
     * Get the internet message ID.
     * @return The internet message ID.
     */
    public String getInternetMessageId() {
        return internetMessageId;
    }
    
    /**
     * Set the internet message ID.
     * @param value The internet message ID.
     */
    public void setInternetMessageId(String value) {
        internetMessageId = value;
    }
    
    /**
     * Get the web link.
     * @return The web link.
     */
    public String getWebLink() {
        return webLink;
    }
    
    /**
     * Set the web link.
     * @param value The web link.
     */
    public void setWebLink(String value) {
        webLink = value;
    }
    
    /**
     * Get the categories.
     * @return The categories.
     */
    public List<String> getCategories() {
        return categories;
    }
    
    /**
     * Set the categories.
     * @param value The categories.
     */
    public void setCategories(List<String> value) {
        categories = value;
    }
    
    /**
     * Get the flag status.
     * @return The flag status.
     */
    public String getFlagStatus() {
        return flagStatus;
    }
    
    /**
     * Set the flag status.
     * @param value The flag status.
     */
    public void setFlagStatus(String value) {
        flagStatus = value;
    }
    
    /**
     * Get the inference classification.
     * @return The inference classification.
     */
    public String getInferenceClassification() {
        return inferenceClassification;
    }
    
    /**
     * Set the inference classification.
     * @param value The inference classification.
     */
    public void setInferenceClassification(String value) {
        inferenceClassification = value;
    }
    
    /**
     * Get the meeting message type.
     * @return The meeting message type.
     */
    public String getMeetingMessageType() {
        return meetingMessageType;
    }
    
    /**
     * Set the meeting message type.
     * @param value The meeting message type.
     */
    public void setMeetingMessageType(String value) {
        meetingMessageType = value;
    }
    
    /**
     * Get the single value extended properties.
     * @return The single value extended properties.
     */
    public List<GraphSingleValueExtendedProperty> getSingleValueExtendedProperties() {
        return singleValueExtendedProperties;
    }
    
    /**
     * Set the single value extended properties.
     * @param value The single value extended properties.
     */
    public void setSingleValueExtendedProperties(List<GraphSingleValueExtendedProperty> value) {
        singleValueExtendedProperties = value;
    }
    
    /**
     * Get the multi value extended properties.
     * @return The multi value extended properties.
     */
    public List<GraphMultiValueExtendedProperty> getMultiValueExtendedProperties() {
        return multiValueExtendedProperties;
    }
    
    /**
     * Set the multi value extended properties.
     * @param value The multi value extended properties.
     */
    public void setMultiValueExtendedProperties(List<GraphMultiValueExtendedProperty> value) {
        multiValueExtendedProperties = value;
    }
    
    /**
     * Convert to JSON for creating/updating a message.
     * @return JSON representation.
     */
    public ContactSourceEntry toJson() {
        // Only these keys are written: subject, body, importance, the four recipient lists,
        // categories, flag and inferenceClassification. The id, timestamps, read, draft and
        // attachment flags, from, sender and extended properties never go out. A null field
        // produces no key at all rather than a JSON null.
        ContactSourceEntry json = new ContactSourceEntry();
        
        if (subject != null) {
            json.put("subject", subject);
        }
        
        if (body != null) {
            json.put("body", body.toJson());
        }
        
        if (importance != null) {
            json.put("importance", importance);
        }
        
        // A non-null empty list is still written, as []. fromJson always sets these four lists, so
        // a message that is parsed and sent back carries all four keys even if the response lacked
        // them.
        if (toRecipients != null) {
            json.put("toRecipients", recipientsToJsonArray(toRecipients));
        }
        
        if (ccRecipients != null) {
            json.put("ccRecipients", recipientsToJsonArray(ccRecipients));
        }
        
        if (bccRecipients != null) {
            json.put("bccRecipients", recipientsToJsonArray(bccRecipients));
        }
        
        if (replyTo != null) {
            json.put("replyTo", recipientsToJsonArray(replyTo));
        }
        
        // Unlike the recipient lists, an empty category list is skipped. toJson therefore never
        // sends an empty categories array.
        if (categories != null && !categories.isEmpty()) {
            JsonArray catArray = new JsonArray();
            for (String cat : categories) {
                catArray.add(cat);
            }
            json.put("categories", catArray);
        }
        
        if (flagStatus != null) {
            // The status is nested inside a flag object: flagStatus "flagged" becomes {"flag":
            // {"flagStatus": "flagged"}}. fromJson reads it back from the same path.
            ContactSourceEntry flagJson = new ContactSourceEntry();
            flagJson.put("flagStatus", flagStatus);
            json.put("flag", flagJson);
        }
        
        if (inferenceClassification != null) {
            json.put("inferenceClassification", inferenceClassification);
        }
        
        return json;
    }
    
    /**
     * Calls toJson on each element and keeps the list order. A null entry in the list would fail
     * here.
     */
    private static JsonArray recipientsToJsonArray(List<Recipient> recipients) {
        JsonArray array = new JsonArray();
        for (Recipient recipient : recipients) {
            array.add(recipient.toJson());
        }
        return array;
    }
    
    /**
     * Create a GraphMessage from JSON response.
     * @param json The JSON entry.
     * @return The message.
     */
    public static GraphMessage fromJson(ContactSourceEntry json) {
        // A null entry gives a null message rather than an exception, so callers must check the
        // result.
        if (json == null) {
            return null;
        }
        
        GraphMessage msg = new GraphMessage();
        
        // Missing string keys become null, not empty strings.
        msg.id = json.optString("id", (String) null);
        msg.subject = json.optString("subject", (String) null);
        msg.bodyPreview = json.optString("bodyPreview", (String) null);
        msg.sentDateTime = json.optString("sentDateTime", (String) null);
        msg.receivedDateTime = json.optString("receivedDateTime", (String) null);
        msg.lastModifiedDateTime = json.optString("lastModifiedDateTime", (String) null);
        msg.createdDateTime = json.optString("createdDateTime", (String) null);
        msg.isRead = json.optBoolean("isRead", false);
        msg.isDraft = json.optBoolean("isDraft", false);
        msg.hasAttachments = json.optBoolean("hasAttachments", false);
        msg.importance = json.optString("importance", (String) null);
        msg.conversationId = json.optString("conversationId", (String) null);
        msg.parentFolderId = json.optString("parentFolderId", (String) null);
        msg.internetMessageId = json.optString("internetMessageId", (String) null);
        msg.webLink = json.optString("webLink", (String) null);
        
        // Nested objects are parsed only when isNull is false for their key. Otherwise body, from
        // and sender stay null.
        if (!json.isNull("body")) {
            msg.body = ItemBody.fromJson(json.getObject("body"));
        }
        
        if (!json.isNull("from")) {
            msg.from = Recipient.fromJson(json.getObject("from"));
        }
        
        if (!json.isNull("sender")) {
            msg.sender = Recipient.fromJson(json.getObject("sender"));
        }
        
        // parseRecipients never returns null, so all four lists are always set, and are empty when
        // the key is missing.
        msg.toRecipients = parseRecipients(json, "toRecipients");
        msg.ccRecipients = parseRecipients(json, "ccRecipients");
        msg.bccRecipients = parseRecipients(json, "bccRecipients");
        msg.replyTo = parseRecipients(json, "replyTo");
        msg.inferenceClassification = json.optString("inferenceClassification", (String) null);
        msg.meetingMessageType = json.optString("meetingMessageType", (String) null);
        
        // By contrast, categories stays null when isNull is true for the key. An empty array gives
        // an empty list.
        if (!json.isNull("categories")) {
            JsonArray catArray = json.getArray("categories");
            msg.categories = new ArrayList<String>();
            for (int i = 0; i < catArray.size(); i++) {
                msg.categories.add(catArray.getString(i));
            }
        }
        
        // Only the status is kept from the flag object. Its other members are dropped.
        if (!json.isNull("flag")) {
            msg.flagStatus = json.getObject("flag").optString("flagStatus", (String) null);
        }
        
        // Both extended property lists are non-null after parsing, even when the keys are missing.
        msg.singleValueExtendedProperties = parseSingleValueExtendedProperties(json);
        msg.multiValueExtendedProperties = parseMultiValueExtendedProperties(json);
        
        return msg;
    }
    
    /**
     * Returns a fresh list in array order. It is empty when isNull is true for the key, never
     * null.
     */
    private static List<Recipient> parseRecipients(ContactSourceEntry json, String key) {
        List<Recipient> list = new ArrayList<Recipient>();
        if (!json.isNull(key)) {
            JsonArray array = json.getArray(key);
            for (int i = 0; i < array.size(); i++) {
                list.add(Recipient.fromJson(array.getObject(i)));
            }
        }
        return list;
    }
    
    /**
     * Same contract as parseRecipients: never null, and empty when the key is missing.
     */
    private static List<GraphSingleValueExtendedProperty> parseSingleValueExtendedProperties(ContactSourceEntry json) {
        List<GraphSingleValueExtendedProperty> list = new ArrayList<GraphSingleValueExtendedProperty>();
        if (!json.isNull("singleValueExtendedProperties")) {
            JsonArray array = json.getArray("singleValueExtendedProperties");
            for (int i = 0; i < array.size(); i++) {
                list.add(GraphSingleValueExtendedProperty.fromJson(array.getObject(i)));
            }
        }
        return list;
    }
    
    /**
     * Same contract as parseRecipients: never null, and empty when the key is missing.
     */
    private static List<GraphMultiValueExtendedProperty> parseMultiValueExtendedProperties(ContactSourceEntry json) {
        List<GraphMultiValueExtendedProperty> list = new ArrayList<GraphMultiValueExtendedProperty>();
        if (!json.isNull("multiValueExtendedProperties")) {
            JsonArray array = json.getArray("multiValueExtendedProperties");
            for (int i = 0; i < array.size(); i++) {
                list.add(GraphMultiValueExtendedProperty.fromJson(array.getObject(i)));
            }
        }
        return list;
    }
}
