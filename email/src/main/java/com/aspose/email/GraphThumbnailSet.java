package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a thumbnail set.
 */
public class GraphThumbnailSet {
    /**
     *
     * Deserializes the thumbnail set.
     * 
     * @param contactSourceEntry The contact source entry.
     * @return The thumbnail set.
     */
    static GraphThumbnailSet deserialize(ContactSourceEntry contactSourceEntry) {
        GraphThumbnailSet graphThumbnailSet = new GraphThumbnailSet();
        if (contactSourceEntry.containsKey("")) {
            graphThumbnailSet.setId(contactSourceEntry.getString(""));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnailSet.setLarge(GraphThumbnail
                    .deserialize(contactSourceEntry
                            .getEntry(ResourceStringReader
                                    .decodeString(new byte[]{}))));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnailSet.setMedium(GraphThumbnail
                    .deserialize(contactSourceEntry
                            .getEntry(ResourceStringReader
                                    .decodeString(new byte[]{}))));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnailSet.setSmall(GraphThumbnail
                    .deserialize(contactSourceEntry
                            .getEntry(ResourceStringReader
                                    .decodeString(new byte[]{}))));
        }
        if (contactSourceEntry.containsKey(ResourceStringReader
                .decodeString(new byte[]{}))) {
            graphThumbnailSet.setSource(GraphThumbnail
                    .deserialize(contactSourceEntry
                            .getEntry(ResourceStringReader
                                    .decodeString(new byte[]{}))));
        }
        return graphThumbnailSet;
    }

    /**
     *
     *
     * Serializes the thumbnail set.
     * 
     * @param graphThumbnailSet The thumbnail set.
     * @return The contact source entry.
     */
    static ContactSourceEntry serialize(GraphThumbnailSet graphThumbnailSet) {
        ContactSourceEntry contactSourceEntry = new ContactSourceEntry();
        contactSourceEntry.put("", graphThumbnailSet.getId());
        if (graphThumbnailSet.getLarge() != null) {
            contactSourceEntry.put(ResourceStringReader.decodeString(new byte[]{}),
                    GraphThumbnail.serialize(graphThumbnailSet.getLarge()));
        }
        if (graphThumbnailSet.getMedium() != null) {
            contactSourceEntry.put(ResourceStringReader
                            .decodeString(new byte[]{}),
                    GraphThumbnail.serialize(graphThumbnailSet.getMedium()));
        }
        if (graphThumbnailSet.getSmall() != null) {
            contactSourceEntry.put(ResourceStringReader
                            .decodeString(new byte[]{}),
                    GraphThumbnail.serialize(graphThumbnailSet.getSmall()));
        }
        if (graphThumbnailSet.getSource() != null) {
            contactSourceEntry.put(ResourceStringReader
                            .decodeString(new byte[]{}),
                    GraphThumbnail.serialize(graphThumbnailSet.getSource()));
        }
        return contactSourceEntry;
    }

    private String id;

    /**
     *
     *
     * Gets the identifier.
     * 
     * @return The identifier.
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the identifier.
     * 
     * @param value The identifier.
     */
    public final void setId(String value) {
        id = value;
    }

    private GraphThumbnail large;

    /**
     *
     *
     * Gets the property value.
     * 
     * @return The property value.
     */
    public final GraphThumbnail getLarge() {
        return large;
    }

    /**
     * Sets the property value.
     * 
     * @param value The property value.
     */
    public final void setLarge(GraphThumbnail value) {
        large = value;
    }

    private GraphThumbnail medium;

    /**
     *
     *
     * Gets the property value.
     * 
     * @return The property value.
     */
    public final GraphThumbnail getMedium() {
        return medium;
    }

    /**
     * Sets the property value.
     * 
     * @param value The property value.
     */
    public final void setMedium(GraphThumbnail value) {
        medium = value;
    }

    private GraphThumbnail small;

    /**
     *
     *
     * Gets the property value.
     * 
     * @return The property value.
     */
    public final GraphThumbnail getSmall() {
        return small;
    }

    /**
     * Sets the property value.
     * 
     * @param value The property value.
     */
    public final void setSmall(GraphThumbnail value) {
        small = value;
    }

    private GraphThumbnail source;

    /**
     *
     *
     * Gets the property value.
     * 
     * @return The property value.
     */
    public final GraphThumbnail getSource() {
        return source;
    }

    /**
     * Sets the property value.
     * 
     * @param value The property value.
     */
    public final void setSource(GraphThumbnail value) {
        source = value;
    }

}
