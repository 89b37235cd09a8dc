package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

/**
 * The thumbnailSet data type
 */
public class GraphThumbnailSet
{
    private String id;
    private GraphThumbnail large;
    private GraphThumbnail medium;
    private GraphThumbnail small;
    private GraphThumbnail source;

    /**
     * Gets the id.
     * @return String
     */
    public final String getId()
    {
        return id;
    }

    /**
     * Sets the id.
     * @param value String
     */
    public final void setId(String value)
    {
        id = value;
    }

    /**
     * Gets the large thumbnail.
     * @return com.aspose.email.GraphThumbnail
     */
    public final GraphThumbnail getLarge()
    {
        return large;
    }

    /**
     * Sets the large thumbnail.
     * @param value com.aspose.email.GraphThumbnail
     */
    public final void setLarge(GraphThumbnail value)
    {
        large = value;
    }

    /**
     * Gets the medium thumbnail.
     * @return com.aspose.email.GraphThumbnail
     */
    public final GraphThumbnail getMedium()
    {
        return medium;
    }

    /**
     * Sets the medium thumbnail.
     * @param value com.aspose.email.GraphThumbnail
     */
    public final void setMedium(GraphThumbnail value)
    {
        medium = value;
    }

    /**
     * Gets the small thumbnail.
     * @return com.aspose.email.GraphThumbnail
     */
    public final GraphThumbnail getSmall()
    {
        return small;
    }

    /**
     * Sets the small thumbnail.
     * @param value com.aspose.email.GraphThumbnail
     */
    public final void setSmall(GraphThumbnail value)
    {
        small = value;
    }

    /**
     * Gets the source thumbnail.
     * @return com.aspose.email.GraphThumbnail
     */
    public final GraphThumbnail getSource()
    {
        return source;
    }

    /**
     * Sets the source thumbnail.
     * @param value com.aspose.email.GraphThumbnail
     */
    public final void setSource(GraphThumbnail value)
    {
        source = value;
    }

    /// <summary>
    /// Deserialize to GraphThumbnailSet object.
    /// </summary>
    /// <param name="json">json data</param>
    /// <returns>GraphThumbnailSet object contain data from json</returns>
    static GraphThumbnailSet deserialize(JsonReader json) 
    {
        GraphThumbnailSet thumbnailSet = new GraphThumbnailSet();

        if (json.has(""))
            thumbnailSet.setId(json.getString(""));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnailSet.setLarge(GraphThumbnail.deserialize(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnailSet.setMedium(GraphThumbnail.deserialize(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnailSet.setSmall(GraphThumbnail.deserialize(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));
        if (json.has(ResourceStringDecoder.decode(new byte[]{})))
            thumbnailSet.setSource(GraphThumbnail.deserialize(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));

        return thumbnailSet;        
    }

    /// <summary>
    /// Serialize GraphThumbnailSet object.
    /// </summary>
    /// <param name="thumbnailSet"></param>
    /// <returns>json data</returns>
    static JsonReader serialize(GraphThumbnailSet thumbnailSet) 
    {
        JsonReader json = new JsonReader();

        json.put("", thumbnailSet.getId());

        if (thumbnailSet.getLarge() != null)
            json.put(ResourceStringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getLarge()));

        if (thumbnailSet.getMedium() != null)
            json.put(ResourceStringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getMedium()));

        if (thumbnailSet.getSmall() != null)
            json.put(ResourceStringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getSmall()));

        if (thumbnailSet.getSource() != null)
            json.put(ResourceStringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getSource()));

        return json;
    }
}
