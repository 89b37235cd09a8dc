package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 *
 * Represents a thumbnail.
 */
public class GraphThumbnail {
    /**
     *
     *
     * Deserializes the graph thumbnail.
     * 
     * @param contactSourceEntry The contact source entry.
     * @return The graph thumbnail.
     */
    static GraphThumbnail deserialize(ContactSourceEntry contactSourceEntry) {
        GraphThumbnail graphThumbnail = new GraphThumbnail();
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnail.setHeight(contactSourceEntry
                    .getInt(ResourceStringReader
                            .decodeString(new byte[]{})));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnail.setWidth(contactSourceEntry
                    .getInt(ResourceStringReader
                            .decodeString(new byte[]{})));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnail.setSourceItemId(contactSourceEntry
                    .getString(ResourceStringReader
                            .decodeString(new byte[]{})));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnail.setUrl(contactSourceEntry
                    .getString(ResourceStringReader
                            .decodeString(new byte[]{})));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnail.setContent(contactSourceEntry
                    .getString(ResourceStringReader
                            .decodeString(new byte[]{})));
        }
        return graphThumbnail;
    }

    /**
     *
     *
     * Serializes the graph thumbnail.
     * 
     * @param graphThumbnail The graph thumbnail.
     * @return The contact source entry.
     */
    static ContactSourceEntry serialize(GraphThumbnail graphThumbnail) {
        ContactSourceEntry contactSourceEntry = new ContactSourceEntry();
        contactSourceEntry.put(ResourceStringReader.decodeString(new byte[]{}),
                graphThumbnail.getHeight());
        contactSourceEntry.put(ResourceStringReader
                        .decodeString(new byte[]{}),
                graphThumbnail.getWidth());
        contactSourceEntry.put(ResourceStringReader
                        .decodeString(new byte[]{}),
                graphThumbnail.getSourceItemId());
        contactSourceEntry.put(ResourceStringReader
                        .decodeString(new byte[]{}),
                graphThumbnail.getUrl());
        contactSourceEntry.put(ResourceStringReader
                        .decodeString(new byte[]{}),
                graphThumbnail.getContent());
        return contactSourceEntry;
    }

    private Integer height;

    /**
     *
     *
     * Gets the height.
     * 
     * @return The height.
     */
    public final Integer getHeight() {
        return height;
    }

    /**
     * Sets the height.
     * 
     * @param value The height.
     */
    public final void setHeight(int value) {
        height = value;
    }

    private Integer width;

    /**
     *
     *
     * Gets the width.
     * 
     * @return The width.
     */
    public final Integer getWidth() {
        return width;
    }

    /**
     * Sets the width.
     * 
     * @param value The value.
     */
    public final void setWidth(int value) {
        width = value;
    }

    private String sourceItemId;

    /**
     *
     *
     * Gets the source item identifier.
     * 
     * @return The source item identifier.
     */
    public final String getSourceItemId() {
        return sourceItemId;
    }

    /**
     * Sets the source item identifier.
     * 
     * @param value The value.
     */
    public final void setSourceItemId(String value) {
        sourceItemId = value;
    }

    private String url;

    /**
     *
     *
     * Gets the URL.
     * 
     * @return The URL.
     */
    public final String getUrl() {
        return url;
    }

    /**
     * Sets the URL.
     * 
     * @param value The URL.
     */
    public final void setUrl(String value) {
        url = value;
    }

    private String content;

    /**
     *
     *
     * Gets the content.
     * 
     * @return The content.
     */
    public final String getContent() {
        return content;
    }

    /**
     * Sets the content.
     * 
     * @param value The content.
     */
    public final void setContent(String value) {
        content = value;
    }

}
