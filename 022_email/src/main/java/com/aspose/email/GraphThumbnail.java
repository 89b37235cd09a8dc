package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/**
 * A thumbnail image.
 */
public class GraphThumbnail {
    /**
     * Height of the thumbnail.
     */
    private Integer height;
    /**
     * Width of the thumbnail.
     */
    private Integer width;
    /**
     * The ID of the item representing the source for the thumbnail image.
     */
    private String sourceItemId;
    /**
     * URL by which the thumbnail may be retrieved.
     */
    private String url;
    /**
     * Content of the thumbnail image.
     */
    private String content;

    static GraphThumbnail fromRecord(JsonObject jsonObject)
    {
        GraphThumbnail thumbnail = new GraphThumbnail();

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnail.setHeight(jsonObject.getInt(StringDecoder.decode(new byte[] {})));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnail.setWidth(jsonObject.getInt(StringDecoder.decode(new byte[] {})));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnail.setSourceItemId(jsonObject.getString(StringDecoder.decode(new byte[] {})));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnail.setUrl(jsonObject.getString(StringDecoder.decode(new byte[] {})));

        if (jsonObject.has(StringDecoder.decode(new byte[] {})))
            thumbnail.setContent(jsonObject.getString(StringDecoder.decode(new byte[] {})));

        return thumbnail;
    }

    static JsonObject toRecord(GraphThumbnail thumbnail)
    {
        JsonObject jsonObject = new JsonObject();

        jsonObject.put(StringDecoder.decode(new byte[] {}), thumbnail.getHeight());
        jsonObject.put(StringDecoder.decode(new byte[] {}), thumbnail.getWidth());
        jsonObject.put(StringDecoder.decode(new byte[] {}), thumbnail.getSourceItemId());
        jsonObject.put(StringDecoder.decode(new byte[] {}), thumbnail.getUrl());
        jsonObject.put(StringDecoder.decode(new byte[] {}), thumbnail.getContent());

        return jsonObject;
    }

    /**
     * Gets height of the thumbnail.
     * Height of the thumbnail.
     */
    public final Integer getHeight()
    {
        return this.height;
    }
    /**
     * Sets height of the thumbnail.
     * Height of the thumbnail.
     */
    public final void setHeight(int value)
    {
        this.height = value;
    }

    /**
     * Gets width of the thumbnail.
     * Width of the thumbnail.
     */
    public final Integer getWidth()
    {
        return this.width;
    }
    /**
     * Sets width of the thumbnail.
     * Width of the thumbnail.
     */
    public final void setWidth(int value)
    {
        this.width = value;
    }

    /**
     * Gets the ID of the item representing the source for the thumbnail image.
     * The ID of the item representing the source for the thumbnail image.
     */
    public final String getSourceItemId()
    {
        return this.sourceItemId;
    }
    /**
     * Sets the ID of the item representing the source for the thumbnail image.
     * The ID of the item representing the source for the thumbnail image.
     */
    public final void setSourceItemId(String value)
    {
        this.sourceItemId = value;
    }

    /**
     * Gets URL by which the thumbnail may be retrieved.
     * URL by which the thumbnail may be retrieved.
     */
    public final String getUrl()
    {
        return this.url;
    }
    /**
     * Sets URL by which the thumbnail may be retrieved.
     * URL by which the thumbnail may be retrieved.
     */
    public final void setUrl(String value)
    {
        this.url = value;
    }

    /**
     * Gets content of the thumbnail image.
     * Content of the thumbnail image.
     */
    public final String getContent()
    {
        return this.content;
    }
    /**
     * Sets content of the thumbnail image.
     * Content of the thumbnail image.
     */
    public final void setContent(String value)
    {
        this.content = value;
    }
}
