package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * <p>
 * Conditions of the THREAD search: the messages of the folder that match them are put into threads.
 * </p>
 */
public class ThreadSearchConditions extends BaseSearchConditions {
    private String algorithm;
    private String charset;
    private String text;
    private Date since;

    /**
     * <p>
     * Gets the threading algorithm; when it is empty or not announced by the server, the first
     * algorithm the server announces is used.
     * </p>
     *
     * @return The threading algorithm.
     */
    public final String getAlgorithm() {
        return algorithm;
    }

    /**
     * <p>
     * Sets the threading algorithm.
     * </p>
     *
     * @param value The threading algorithm.
     */
    public final void setAlgorithm(String value) {
        algorithm = value;
    }

    /**
     * <p>
     * Gets the charset of the search criteria; when empty, the client's default encoding is used.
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
        return DateTime.fromJava(since);
    }
}
