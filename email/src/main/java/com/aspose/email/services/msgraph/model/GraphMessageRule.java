package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.ContactSourceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Microsoft Graph API MessageRule resource.
 * Represents an inbox rule.
 */
public final class GraphMessageRule {
    /**
     * Inbox rule whose actions and conditions are flattened into the fields below. toJson regroups
     * them into nested actions and conditions objects, and fromJson splits them back out.
     */
    private String id;
    private String displayName;
    /**
     * Written by every toJson call, 0 included, because an int has no unset state.
     */
    private int sequence;
    /**
     * A new rule starts disabled, while fromJson defaults a missing isEnabled to true. Call
     * setEnabled(true) before toJson if the rule should run.
     */
    private boolean isEnabled;
    /**
     * isReadOnly and hasError have no setters. Only fromJson sets them, and toJson never writes
     * them.
     */
    private boolean isReadOnly;
    private boolean hasError;
    
    // Actions
    private boolean delete;
    /**
     * Boolean actions and conditions are sent only when true. False produces no key, so toJson
     * cannot send an explicit false.
     */
    private boolean permanentDelete;
    private boolean markAsRead;
    private boolean stopProcessingRules;
    private String moveToFolder;
    private String copyToFolder;
    /**
     * These lists and the address conditions hold bare address strings. They are wrapped into
     * recipient objects on output and unwrapped on input.
     */
    private List<String> forwardTo;
    private List<String> redirectTo;
    
    // Conditions
    private List<String> fromAddresses;
    private List<String> sentToAddresses;
    private List<String> subjectContains;
    private List<String> bodyContains;
    private List<String> bodyOrSubjectContains;
    private boolean sentToMe;
    private boolean sentCcMe;
    private boolean hasAttachments;
    /**
     * Stands for conditions.importance equal to "high". Any other importance, such as "low", reads
     * back as false and is absent from a later toJson.
     */
    private boolean importanceHigh;
    
    /**
     * Get the rule ID.
     * @return The ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Set the rule ID.
     * @param value The ID.
     */
    public void setId(String value) {
        id = value;
    }
    
    /**
     * Get the display name.
     * @return The display name.
     */
    public String getDisplayName() {
        return displayName;
    }
    
    /**
     * Set the display name.
     * @param value The display name.
     */
    public void setDisplayName(String value) {
        displayName = value;
    }
    
    /**
     * Get the sequence.
     * @return The sequence.
     */
    public int getSequence() {
        return sequence;
    }
    
    /**
     * Set the sequence.
     * @param value The sequence.
     */
    public void setSequence(int value) {
        sequence = value;
    }
    
    /**
     * Check if the rule is enabled.
     * @return True if enabled.
     */
    public boolean isEnabled() {
        return isEnabled;
    }
    
    /**
     * Set the enabled status.
     * @param value The enabled status.
     */
    public void setEnabled(boolean value) {
        isEnabled = value;
    }
    
    /**
     * Check if the rule is read only.
     * @return True if read only.
     */
    public boolean isReadOnly() {
        return isReadOnly;
    }
    
    /**
     * Check if the rule has an error.
     * @return True if has error.
     */
    public boolean isHasError() {
        return hasError;
    }
    
    // Action getters/setters
    
    /**
     * Get the delete action.
     * @return True if delete action.
     */
    public boolean isDelete() {
        return delete;
    }
    
    /**
     * Set the delete action.
     * @param value The delete action.
     */
    public void setDelete(boolean value) {
        delete = value;
    }
    
    /**
     * Get the permanent delete action.
     * @return True if permanent delete.
     */
    public boolean isPermanentDelete() {
        return permanentDelete;
    }
    
    /**
     * Set the permanent delete action.
     * @param value The permanent delete action.
     */
    public void setPermanentDelete(boolean value) {
        permanentDelete = value;
    }
    
    /**
     * Get the mark as read action.
     * @return True if mark as read.
     */
    public boolean isMarkAsRead() {
        return markAsRead;
    }
    
    /**
     * Set the mark as read action.
     * @param value The mark as read action.
     */
    public void setMarkAsRead(boolean value) {
        markAsRead = value;
    }
    
    /**
     * Get the stop processing rules action.
     * @return True if stop processing rules.
     */
    public boolean isStopProcessingRules() {
        return stopProcessingRules;
    }
    
    /**
     * Set the stop processing rules action.
     * @param value The stop processing rules action.
     */
    public void setStopProcessingRules(boolean value) {
        stopProcessingRules = value;
    }
    
    /**
     * Get the move to folder action.
     * @return The target folder.
     */
    public String getMoveToFolder() {
        return moveToFolder;
    }
    
    /**
     * Set the move to folder action.
     * @param value The target folder.
     */
    public void setMoveToFolder(String value) {
        moveToFolder = value;
    }
    
    /**
     * Get the copy to folder action.
     * @return The target folder.
     */
    public String getCopyToFolder() {
        return copyToFolder;
    }
    
    /**
     * Set the copy to folder action.
     * @param value The target folder.
     */
    public void setCopyToFolder(String value) {
        copyToFolder = value;
    }
    
    /**
     * Get the forward to addresses.
     * @return The forward to addresses.
     */
    public List<String> getForwardTo() {
        return forwardTo;
    }
    
    /**
     * Set the forward to addresses.
     * @param value The forward to addresses.
     */
    public void setForwardTo(List<String> value) {
        forwardTo = value;
    }
    
    /**
     * Get the redirect to addresses.
     * @return The redirect to addresses.
     */
    public List<String> getRedirectTo() {
        return redirectTo;
    }
    
    /**
     * Set the redirect to addresses.
     * @param value The redirect to addresses.
     */
    public void setRedirectTo(List<String> value) {
        redirectTo = value;
    }
    
    // Condition getters/setters
    
    /**
     * Get the from addresses condition.
     * @return The from addresses.
     */
    public List<String> getFromAddresses() {
        return fromAddresses;
    }
    
    /**
     * Set the from addresses condition.
     * @param value The from addresses.
     */
    public void setFromAddresses(List<String> value) {
        fromAddresses = value;
    }
    
    /**
     * Get the sent to addresses condition.
     * @return The sent to addresses.
     */
    public List<String> getSentToAddresses() {
        return sentToAddresses;
    }
    
    /**
     * Set the sent to addresses condition.
     * @param value The sent to addresses.
     */
    public void setSentToAddresses(List<String> value) {
        sentToAddresses = value;
    }
    
    /**
     * Get the subject contains condition.
     * @return The subject contains values.
     */
    public List<String> getSubjectContains() {
        return subjectContains;
    }
    
    /**
     * Set the subject contains condition.
     * @param value The subject contains values.
     */
    public void setSubjectContains(List<String> value) {
        subjectContains = value;
    }
    
    /**
     * Get the body contains condition.
     * @return The body contains values.
     */
    public List<String> getBodyContains() {
        return bodyContains;
    }
    
    /**
     * Set the body contains condition.
     * @param value The body contains values.
     */
    public void setBodyContains(List<String> value) {
        bodyContains = value;
    }
    
    /**
     * Get the body or subject contains condition.
     * @return The body or subject contains values.
     */
    public List<String> getBodyOrSubjectContains() {
        return bodyOrSubjectContains;
    }
    
    /**
     * Set the body or subject contains condition.
     * @param value The body or subject contains values.
     */
    public void setBodyOrSubjectContains(List<String> value) {
        bodyOrSubjectContains = value;
    }
    
    /**
     * Check if the sent to me condition is set.
     * @return True if sent to me.
     */
    public boolean isSentToMe() {
        return sentToMe;
    }
    
    /**
     * Set the sent to me condition.
     * @param value The sent to me condition.
     */
    public void setSentToMe(boolean value) {
        sentToMe = value;
    }
    
    /**
     * Check if the sent cc me condition is set.
     * @return True if sent cc me.
     */
    public boolean isSentCcMe() {
        return sentCcMe;
    }
    
    /**
     * Set the sent cc me condition.
     * @param value The sent cc me condition.
     */
    public void setSentCcMe(boolean value) {
        sentCcMe = value;
    }
    
    /**
     * Check if the has attachments condition is set.
     * @return True if has attachments.
     */
    public boolean isHasAttachments() {
        return hasAttachments;
    }
    
    /**
     * Set the has attachments condition.
     * @param value The has attachments condition.
     */
    public void setHasAttachments(boolean value) {
        hasAttachments = value;
    }
    
    /**
     * Check if the importance high condition is set.
     * @return True if importance high.
     */
    public boolean isImportanceHigh() {
        return importanceHigh;
    }
    
    /**
     * Set the importance high condition.
     * @param value The importance high condition.
     */
    public void setImportanceHigh(boolean value) {
        importanceHigh = value;
    }
    
    /**
     * Convert to JSON for creating a rule.
     * @return JSON representation.
     */
    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        
        if (displayName != null) {
            json.put("displayName", displayName);
        }
        
        // These two keys are always written, unlike the optional ones.
        json.putInt("sequence", sequence);
        json.putBoolean("isEnabled", isEnabled);
        
        // Build actions
        ContactSourceEntry actions = new ContactSourceEntry();
        if (delete) {
            actions.putBoolean("delete", true);
        }
        if (permanentDelete) {
            actions.putBoolean("permanentDelete", true);
        }
        if (markAsRead) {
            actions.putBoolean("markAsRead", true);
        }
        if (stopProcessingRules) {
            actions.putBoolean("stopProcessingRules", true);
        }
        if (moveToFolder != null) {
            actions.put("moveToFolder", moveToFolder);
        }
        if (copyToFolder != null) {
            actions.put("copyToFolder", copyToFolder);
        }
        // An empty list is skipped the same way as null.
        if (forwardTo != null && !forwardTo.isEmpty()) {
            actions.put("forwardTo", stringsToAddressJsonArray(forwardTo));
        }
        if (redirectTo != null && !redirectTo.isEmpty()) {
            actions.put("redirectTo", stringsToAddressJsonArray(redirectTo));
        }
        // An empty actions object is omitted rather than sent as {}.
        if (actions.size() > 0) {
            json.put("actions", actions);
        }
        
        // Build conditions
        ContactSourceEntry conditions = new ContactSourceEntry();
        if (fromAddresses != null && !fromAddresses.isEmpty()) {
            conditions.put("fromAddresses", stringsToAddressJsonArray(fromAddresses));
        }
        if (sentToAddresses != null && !sentToAddresses.isEmpty()) {
            conditions.put("sentToAddresses", stringsToAddressJsonArray(sentToAddresses));
        }
        if (subjectContains != null && !subjectContains.isEmpty()) {
            conditions.put("subjectContains", stringsToJsonArray(subjectContains));
        }
        if (bodyContains != null && !bodyContains.isEmpty()) {
            conditions.put("bodyContains", stringsToJsonArray(bodyContains));
        }
        if (bodyOrSubjectContains != null && !bodyOrSubjectContains.isEmpty()) {
            conditions.put("bodyOrSubjectContains", stringsToJsonArray(bodyOrSubjectContains));
        }
        if (sentToMe) {
            conditions.putBoolean("sentToMe", true);
        }
        if (sentCcMe) {
            conditions.putBoolean("sentCcMe", true);
        }
        if (hasAttachments) {
            conditions.putBoolean("hasAttachments", true);
        }
        if (importanceHigh) {
            // Written as a literal here, while fromJson compares against
            // GraphMessage.IMPORTANCE_HIGH. The two must hold the same value.
            conditions.put("importance", "high");
        }
        // Same omission rule as for actions.
        if (conditions.size() > 0) {
            json.put("conditions", conditions);
        }
        
        return json;
    }
    
    /**
     * Wraps each address in the recipient shape, keeping the list order: "x" becomes
     * {"emailAddress": {"address": "x"}}.
     */
    private static JsonArray stringsToAddressJsonArray(List<String> addresses) {
        JsonArray array = new JsonArray();
        for (String address : addresses) {
            ContactSourceEntry recipientJson = new ContactSourceEntry();
            ContactSourceEntry emailAddress = new ContactSourceEntry();
            emailAddress.put("address", address);
            recipientJson.put("emailAddress", emailAddress);
            array.add(recipientJson);
        }
        return array;
    }
    
    /**
     * Create a GraphMessageRule from JSON response.
     * @param json The JSON entry.
     * @return The message rule.
     */
    public static GraphMessageRule fromJson(ContactSourceEntry json) {
        // Null in, null out.
        if (json == null) {
            return null;
        }
        
        GraphMessageRule rule = new GraphMessageRule();
        
        rule.id = json.optString("id", (String) null);
        rule.displayName = json.optString("displayName", (String) null);
        rule.sequence = json.optInt("sequence", 0);
        // A missing isEnabled defaults to true here, not false as on a new object.
        rule.isEnabled = json.optBoolean("isEnabled", true);
        rule.isReadOnly = json.optBoolean("isReadOnly", false);
        rule.hasError = json.optBoolean("hasError", false);
        
        // Parse actions
        if (!json.isNull("actions")) {
            // When the actions object is missing, forwardTo and redirectTo stay null rather than
            // empty, although parseAddresses itself never returns null.
            ContactSourceEntry actions = json.getObject("actions");
            rule.delete = actions.optBoolean("delete", false);
            rule.permanentDelete = actions.optBoolean("permanentDelete", false);
            rule.markAsRead = actions.optBoolean("markAsRead", false);
            rule.stopProcessingRules = actions.optBoolean("stopProcessingRules", false);
            rule.moveToFolder = actions.optString("moveToFolder", (String) null);
            rule.copyToFolder = actions.optString("copyToFolder", (String) null);
            rule.forwardTo = parseAddresses(actions, "forwardTo");
            rule.redirectTo = parseAddresses(actions, "redirectTo");
        }
        
        // Parse conditions
        if (!json.isNull("conditions")) {
            // Likewise, the condition lists stay null when the whole conditions object is missing.
            ContactSourceEntry conditions = json.getObject("conditions");
            rule.fromAddresses = parseAddresses(conditions, "fromAddresses");
            rule.sentToAddresses = parseAddresses(conditions, "sentToAddresses");
            rule.subjectContains = parseStrings(conditions, "subjectContains");
            rule.bodyContains = parseStrings(conditions, "bodyContains");
            rule.bodyOrSubjectContains = parseStrings(conditions, "bodyOrSubjectContains");
            rule.sentToMe = conditions.optBoolean("sentToMe", false);
            rule.sentCcMe = conditions.optBoolean("sentCcMe", false);
            rule.hasAttachments = conditions.optBoolean("hasAttachments", false);
            // Calling equals on the constant maps a missing importance (null) to false without
            // throwing.
            rule.importanceHigh = GraphMessage.IMPORTANCE_HIGH.equals(
                conditions.optString("importance", (String) null));
        }
        
        return rule;
    }
    
    /**
     * Turns recipient objects back into bare strings. Elements without emailAddress are skipped,
     * so the result can be shorter than the array. An emailAddress without an address adds null.
     */
    private static List<String> parseAddresses(ContactSourceEntry json, String key) {
        List<String> list = new ArrayList<String>();
        if (!json.isNull(key)) {
            JsonArray array = json.getArray(key);
            for (int i = 0; i < array.size(); i++) {
                ContactSourceEntry addr = array.getObject(i);
                if (!addr.isNull("emailAddress")) {
                    list.add(addr.getObject("emailAddress").optString("address", (String) null));
                }
            }
        }
        return list;
    }
    
    private static JsonArray stringsToJsonArray(List<String> strings) {
        JsonArray array = new JsonArray();
        for (String s : strings) {
            array.add(s);
        }
        return array;
    }
    
    /**
     * Never returns null. The list is empty when isNull is true for the key, and keeps array order
     * otherwise.
     */
    private static List<String> parseStrings(ContactSourceEntry json, String key) {
        List<String> list = new ArrayList<String>();
        if (!json.isNull(key)) {
            JsonArray array = json.getArray(key);
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }
}
