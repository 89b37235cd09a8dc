package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

/**
 * The thumbnail
 */
public class GraphThumbnail
{
    private Integer height;
    private Integer width;
    private String sourceItemId;
    private String url;
    private String content;

    /**
     * Gets the height of the thumbnail, in pixels.
     * @return {@code Integer}.
     */
    public final Integer getHeight()
    {
        return height;
    }
    /**
     *  Sets the height of the thumbnail, in pixels.
     * @param value Integer
     */

    public final void setHeight(int value)
    {
        height = value;
    }

    /**
     * Gets the width of the thumbnail, in pixels.
     * @return Integer
     */
    public final Integer getWidth()
    {
        return width;
    }

    /**
     * Sets the width of the thumbnail, in pixels.
     * @param value Integer
     */
    public final void setWidth(int value)
    {
        width = value;
    }
    /**
     * Gets the sourceItemId of the thumbnail.
     * @return {@code String}
     */
    public final String getSourceItemId()
    {
        return sourceItemId;
    }

    /**
     * Sets the sourceItemId of the thumbnail.
     * @param value String
     */

    public final void setSourceItemId(String value)
    {
        sourceItemId = value;
    }
    /**
     *  Gets the url of the thumbnail.
     * @return String
     */
    public final String getUrl()
    {
        return url;
    }

    /**
     * Sets the url of the thumbnail.
     * @param value String
     */
    public final void setUrl(String value)
    {
        url = value;
    }

    /**
     * Gets the content of the thumbnail.
     */
    public final String getContent()
    {
        return content;
    }

    public final void setContent(String value)
    {
        content = value;
    }

    /// <summary>
    /// Deserialize to GraphThumbnail object.
    /// </summary>
    /// <param name="json">json data</param>
    /// <returns>GraphThumbnail object contain data from json</returns>
    static GraphThumbnail deserialize(JsonReader json) 
    {
        GraphThumbnail thumbnail = new GraphThumbnail();

        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnail.setHeight(json.getInt(ResourceStringDecoder.decode(new byte[]{})));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnail.setWidth(json.getInt(ResourceStringDecoder.decode(new byte[]{})));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnail.setSourceItemId(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnail.setUrl(json.getString(ResourceStringDecoder.decode(new byte[]{})));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnail.setContent(json.getString(ResourceStringDecoder.decode(new byte[]{})));

        return thumbnail;        
    }

    /// <summary>
    /// Serialize GraphThumbnail object.
    /// </summary>
    /// <param name="thumbnail"></param>
    /// <returns>json data</returns>
    static JsonReader serialize(GraphThumbnail thumbnail) 
    {
        JsonReader json = new JsonReader();

        json.put(ResourceStringDecoder.decode(new byte[]{}), thumbnail.getHeight());
        json.put(ResourceStringDecoder.decode(new byte[]{}), thumbnail.getWidth());
        json.put(ResourceStringDecoder.decode(new byte[]{}), thumbnail.getSourceItemId());
        json.put(ResourceStringDecoder.decode(new byte[]{}), thumbnail.getUrl());
        json.put(ResourceStringDecoder.decode(new byte[]{}), thumbnail.getContent());

        return json;
    }
}
