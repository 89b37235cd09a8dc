package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Date;

/**
 * Represents a thread of a conversation.
 */
public final class ExchangeConversation {
    /**
     * Fields come in pairs: a plain value and a global counterpart, each with its own accessors.
     */
    private String conversationId;
    private String conversationTopic;
    /**
     * Collections start empty and have no setters. Getters return these same instances, so callers
     * read and fill them in place.
     */
    private StringCollection uniqueRecipients = new StringCollection();
    private StringCollection globalUniqueRecipients = new StringCollection();
    private StringCollection uniqueUnreadSenders = new StringCollection();
    private StringCollection globalUniqueUnreadSenders = new StringCollection();
    private StringCollection uniqueSenders = new StringCollection();
    private StringCollection globalUniqueSenders = new StringCollection();
    /**
     * Both delivery times start as a default DateTime. Their setters write into these objects
     * instead of reassigning them.
     */
    private DateTime lastDeliveryTime = new DateTime();
    private DateTime globalLastDeliveryTime = new DateTime();
    private StringCollection categories = new StringCollection();
    private StringCollection globalCategories = new StringCollection();
    private int flagStatus;
    private int globalFlagStatus;
    private boolean hasAttachments;
    private boolean globalHasAttachments;
    /**
     * -1 marks a count or size that has never been set; 0 is a real value.
     */
    private int messageCount = -1;
    private int globalMessageCount = -1;
    private int unreadCount = -1;
    private int globalUnreadCount = -1;
    private int size = -1;
    private int globalSize = -1;
    private StringCollection itemClasses = new StringCollection();
    private StringCollection globalItemClasses = new StringCollection();
    private int importance;
    private int globalImportance;
    private StringCollection itemIds = new StringCollection();
    private StringCollection globalItemIds = new StringCollection();

    /**
     * Package-private; only code in this package creates and fills instances.
     */
    ExchangeConversation() {
    }

    /**
     * Gets the conversation ID.
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the conversation ID.
     */
    void setConversationId(String value) {
        conversationId = value;
    }

    /**
     * Gets the conversation topic.
     */
    public String getConversationTopic() {
        return conversationTopic;
    }

    /**
     * Sets the conversation topic.
     */
    void setConversationTopic(String value) {
        conversationTopic = value;
    }

    /**
     * Gets the conversation’s unique recipients.
     */
    public StringCollection getUniqueRecipients() {
        return uniqueRecipients;
    }

    /**
     * Gets the conversation’s global unique recipients.
     */
    public StringCollection getGlobalUniqueRecipients() {
        return globalUniqueRecipients;
    }

    /**
     * Gets the conversation's unique unread senders.
     */
    public StringCollection getUniqueUnreadSenders() {
        return uniqueUnreadSenders;
    }

    /**
     * Gets the conversation's global unique unread senders.
     */
    public StringCollection getGlobalUniqueUnreadSenders() {
        return globalUniqueUnreadSenders;
    }

    /**
     * Gets the conversation’s unique senders.
     */
    public StringCollection getUniqueSenders() {
        return uniqueSenders;
    }

    /**
     * Gets the conversation's global unique senders.
     */
    public StringCollection getGlobalUniqueSenders() {
        return globalUniqueSenders;
    }

    /**
     * Gets the conversation's last delivery time.
     */
    DateTime getLastDeliveryDateTime() {
        return lastDeliveryTime;
    }

    public Date getLastDeliveryTime() {
        // Converts the stored DateTime to a new java.util.Date on every call.
        return DateTime.toJava(getLastDeliveryDateTime());
    }

    /**
     * Sets the conversation's last delivery time.
     */
    void setLastDeliveryTime(DateTime value) {
        // Writes into the existing lastDeliveryTime object through CloneTo instead of replacing
        // the reference, so getLastDeliveryDateTime returns the same object before and after. A
        // null value throws NullPointerException.
        value.CloneTo(lastDeliveryTime);
    }

    /**
     * Gets the conversation’s last global delivery time.
     */
    DateTime getGlobalLastDeliveryDateTime() {
        return globalLastDeliveryTime;
    }

    public Date getGlobalLastDeliveryTime() {
        return DateTime.toJava(getGlobalLastDeliveryDateTime());
    }

    /**
     * Sets the conversation’s last global delivery time.
     */
    void setGlobalLastDeliveryTime(DateTime value) {
        // Same in-place update for the global delivery time; null throws NullPointerException.
        value.CloneTo(globalLastDeliveryTime);
    }

    /**
     * Gets a list of categories associated with conversation items. This is useful
     * for performing grouping operations on the conversation.
     */
    public StringCollection getCategories() {
        return categories;
    }

    /**
     * Gets a list of global categories associated with conversation items. This is useful
     * for performing grouping operations on the conversation.
     */
    public StringCollection getGlobalCategories() {
        return globalCategories;
    }

    /**
     * Gets the flag status.
     */
    public int getFlagStatus() {
        // Defaults to 0, which ExchangeConversationFlagStatus names NotFlagged; its Undefined is
        // -1, so an unset status reads as NotFlagged.
        return flagStatus;
    }

    /**
     * Sets the flag status.
     */
    void setFlagStatus(int value) {
        flagStatus = value;
    }

    /**
     * Gets the global flag status.
     */
    public int getGlobalFlagStatus() {
        return globalFlagStatus;
    }

    /**
     * Sets the global flag status.
     */
    void setGlobalFlagStatus(int value) {
        globalFlagStatus = value;
    }

    /**
     * Indicates whether the conversation has attachments.
     */
    public boolean hasAttachments() {
        // Named hasAttachments() here, while the global counterpart is getGlobalHasAttachments().
        return hasAttachments;
    }

    /**
     * Sets whether the conversation has attachments.
     */
    void setHasAttachments(boolean value) {
        hasAttachments = value;
    }

    /**
     * Indicates whether the conversation has global attachments.
     */
    public boolean getGlobalHasAttachments() {
        return globalHasAttachments;
    }

    /**
     * Sets whether the conversation has global attachments.
     */
    void setGlobalHasAttachments(boolean value) {
        globalHasAttachments = value;
    }

    /**
     * Gets the number of messages.
     */
    public int getMessageCount() {
        // Returns -1 until a count has been set.
        return messageCount;
    }

    /**
     * Sets the number of messages.
     */
    void setMessageCount(int value) {
        messageCount = value;
    }

    /**
     * Gets the number of global messages.
     */
    public int getGlobalMessageCount() {
        return globalMessageCount;
    }

    /**
     * Sets the number of global messages.
     */
    void setGlobalMessageCount(int value) {
        globalMessageCount = value;
    }

    /**
     * Gets the number of unread messages.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Sets the number of unread messages.
     */
    void setUnreadCount(int value) {
        unreadCount = value;
    }

    /**
     * Gets the number of unread global messages.
     */
    public int getGlobalUnreadCount() {
        return globalUnreadCount;
    }

    /**
     * Sets the number of unread global messages.
     */
    void setGlobalUnreadCount(int value) {
        globalUnreadCount = value;
    }

    /**
     * Gets the conversation size.
     */
    public int getSize() {
        // Uses the same -1-when-unset rule as the counts.
        return size;
    }

    /**
     * Sets the conversation size.
     */
    void setSize(int value) {
        size = value;
    }

    /**
     * Gets the global conversation size.
     */
    public int getGlobalSize() {
        return globalSize;
    }

    /**
     * Sets the global conversation size.
     */
    void setGlobalSize(int value) {
        globalSize = value;
    }

    /**
     * Gets the item classes in the conversation.
     */
    public StringCollection getItemClasses() {
        return itemClasses;
    }

    /**
     * Gets the global item classes in the conversation.
     */
    public StringCollection getGlobalItemClasses() {
        return globalItemClasses;
    }

    /**
     * Gets the conversation's importance.
     */
    public int getImportance() {
        return importance;
    }

    /**
     * Sets the conversation's importance.
     */
    void setImportance(int value) {
        importance = value;
    }

    /**
     * Gets the global conversations’ importance.
     */
    public int getGlobalImportance() {
        return globalImportance;
    }

    /**
     * Sets the global conversations’ importance.
     */
    void setGlobalImportance(int value) {
        globalImportance = value;
    }

    /**
     * Get the item IDs.
     */
    public StringCollection getItemIds() {
        return itemIds;
    }

    /**
     * Get the global item IDs.
     */
    public StringCollection getGlobalItemIds() {
        return globalItemIds;
    }
}
