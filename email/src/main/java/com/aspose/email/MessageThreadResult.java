package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents the result of a message threading operation.
 */
public final class MessageThreadResult {
    public MessageThreadResult() {
        setChildMessages(new List<MessageThreadResult>());
    }

    private MessageThreadResult parent;

    /**
     * Sets parent of this object.
     * 
     */
    final void setParent(MessageThreadResult value) {
        this.parent = value;
    }

    private boolean useUId;

    /**
     * Gets use Unique Id or not.
     * 
     */
    public final boolean getUseUId() {
        return useUId;
    }

    /**
     * Sets use Unique Id or not.
     * 
     */
    final void setUseUId(boolean value) {
        this.useUId = value;
    }

    private int sequenceNumber;

    /**
     * Gets the sequence number of the message.
     * 
     */
    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the sequence number of the message.
     * 
     */
    final void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    private String uniqueId;

    /**
     * Gets the unique id of the message.
     * 
     */
    public final String getUniqueId() {
        return uniqueId;
    }

    /**
     * Sets the unique id of the message.
     * 
     */
    final void setUniqueId(String value) {
        this.uniqueId = value;
    }

    private List<MessageThreadResult> childMessages;

    /**
     * Gets list of child messages that belong to this message.
     * 
     */
    public final java.util.List<MessageThreadResult> getChildMessages() {
        return List.toJava(getChildList());
    }

    List<MessageThreadResult> getChildList() {
        return childMessages;
    }

    /**
     * Sets list of child messages that belong to this message.
     * 
     */
    final void setChildMessages(List<MessageThreadResult> value) {
        this.childMessages = value;
    }

    private String conversationId;

    /**
     * Gets ID of this message.
     * 
     */
    public final String getConversationId() {
        return this.conversationId;
    }

    /**
     * Sets ID of this message.
     * 
     */
    public final void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Returns a String representation of this instance.
     */
    @Override
    public String toString() {
        return getUseUId() ? getUniqueId(): Int32Parser.format(getSequenceNumber());
    }
}
