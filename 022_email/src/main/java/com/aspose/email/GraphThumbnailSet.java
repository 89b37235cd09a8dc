package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/**
 * Collection of preview images associated with a file.
 */
public class GraphThumbnailSet {
    /**
     * Identifier of the thumbnail set.
     */
    private String id;
    /**
     * Thumbnail with a large size.
     */
    private GraphThumbnail large;
    /**
     * Thumbnail with a medium size.
     */
    private GraphThumbnail medium;
    /**
     * Thumbnail with a small size.
     */
    private GraphThumbnail small;
    /**
     * Source thumbnail image.
     */
    private GraphThumbnail source;

    static GraphThumbnailSet fromRecord(JsonObject jsonObject)
    {
        GraphThumbnailSet thumbnailSet = new GraphThumbnailSet();

        if (jsonObject.has(""))
            thumbnailSet.setId(jsonObject.getString(""));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnailSet.setLarge(GraphThumbnail.fromRecord(jsonObject.getObject(StringDecoder.decode(new byte[] {}))));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnailSet.setMedium(GraphThumbnail.fromRecord(jsonObject.getObject(StringDecoder.decode(new byte[] {}))));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnailSet.setSmall(GraphThumbnail.fromRecord(jsonObject.getObject(StringDecoder.decode(new byte[] {}))));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnailSet.setSource(GraphThumbnail.fromRecord(jsonObject.getObject(StringDecoder.decode(new byte[] {}))));

        return thumbnailSet;
    }

    static JsonObject toRecord(GraphThumbnailSet thumbnailSet)
    {
        JsonObject jsonObject = new JsonObject();

        jsonObject.put("", thumbnailSet.getId());

        if (thumbnailSet.getLarge() != null)
            jsonObject.put(StringDecoder.decode(new byte[] {}), GraphThumbnail.toRecord(thumbnailSet.getLarge()));

        if (thumbnailSet.getMedium() != null)
            jsonObject.put(StringDecoder.decode(new byte[] {}), GraphThumbnail.toRecord(thumbnailSet.getMedium()));

        if (thumbnailSet.getSmall() != null)
            jsonObject.put(StringDecoder.decode(new byte[] {}), GraphThumbnail.toRecord(thumbnailSet.getSmall()));

        if (thumbnailSet.getSource() != null)
            jsonObject.put(StringDecoder.decode(new byte[] {}), GraphThumbnail.toRecord(thumbnailSet.getSource()));

        return jsonObject;
    }

    /**
     * Gets identifier of the thumbnail set.
     * Identifier of the thumbnail set.
     */
    public final String getId()
    {
        return this.id;
    }
    /**
     * Sets identifier of the thumbnail set.
     * Identifier of the thumbnail set.
     */
    public final void setId(String value)
    {
        this.id = value;
    }

    /**
     * Gets thumbnail with a large size.
     * Thumbnail with a large size.
     * @return GraphThumbnail
     */
    public final GraphThumbnail getLarge()
    {
        return this.large;
    }
    /**
     * Sets thumbnail with a large size.
     * Thumbnail with a large size.
     */
    public final void setLarge(GraphThumbnail value)
    {
        this.large = value;
    }

    /**
     * Gets thumbnail with a medium size.
     * Thumbnail with a medium size.
     * @return GraphThumbnail
     */
    public final GraphThumbnail getMedium()
    {
        return this.medium;
    }
    /**
     * Sets thumbnail with a medium size.
     * Thumbnail with a medium size.
     */
    public final void setMedium(GraphThumbnail value)
    {
        this.medium = value;
    }

    /**
     * Gets thumbnail with a small size.
     * Thumbnail with a small size.
     * @return GraphThumbnail
     */
    public final GraphThumbnail getSmall()
    {
        return this.small;
    }
    /**
     * Sets thumbnail with a small size.
     * Thumbnail with a small size.
     */
    public final void setSmall(GraphThumbnail value)
    {
        this.small = value;
    }

    /**
     * Gets source thumbnail image.
     * Source thumbnail image.
     * @return GraphThumbnail
     */
    public final GraphThumbnail getSource()
    {
        return this.source;
    }
    /**
     * Sets source thumbnail image.
     * Source thumbnail image.
     */
    public final void setSource(GraphThumbnail value)
    {
        this.source = value;
    }
}
