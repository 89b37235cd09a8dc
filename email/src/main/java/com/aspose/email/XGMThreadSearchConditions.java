package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * <p>
 * Conditions of the Gmail thread search (X-GM-THRID): the messages of the given conversation, or,
 * when no conversation id is set, the messages that match the conditions grouped by conversation.
 * </p>
 */
public class XGMThreadSearchConditions extends BaseSearchConditions {
    private String conversationId;
    private String charset;
    private String text;
    private Date since;

    /**
     * <p>
     * Gets the Gmail conversation id the messages belong to, or null.
     * </p>
     *
     * @return The conversation id.
     */
    public final String getConversationId() {
        return conversationId;
    }

    /**
     * <p>
     * Sets the Gmail conversation id the messages belong to.
     * </p>
     *
     * @param value The conversation id.
     */
    public final void setConversationId(String value) {
        conversationId = value;
    }

    /**
     * <p>
     * Gets the charset of the search criteria.
     * </p>
     *
     * @return The charset.
     */
    public final String getCharset() {
        return charset;
    }

    /**
     * <p>
     * Sets the charset of the search criteria.
     * </p>
     *
     * @param value The charset.
     */
    public final void setCharset(String value) {
        charset = value;
    }

    /**
     * <p>
     * Gets the text the messages contain.
     * </p>
     *
     * @return The text.
     */
    public final String getText() {
        return text;
    }

    /**
     * <p>
     * Sets the text the messages contain.
     * </p>
     *
     * @param value The text.
     */
    public final void setText(String value) {
        text = value;
    }

    /**
     * <p>
     * Gets the date the messages are internally dated since, or null.
     * </p>
     *
     * @return The date.
     */
    public final Date getSince() {
        return since;
    }

    /**
     * <p>
     * Sets the date the messages are internally dated since, or null.
     * </p>
     *
     * @param value The date.
     */
    public final void setSince(Date value) {
        since = value;
    }

    final DateTime getInternalDate() {
        return since == null ? null : DateTime.fromJava(since);
    }
}
