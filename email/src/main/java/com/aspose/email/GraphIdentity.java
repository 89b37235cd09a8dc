/*
 * Holds an actor's id, display name and thumbnails and converts them to and from a JsonReader.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

/// Identity objects represent identity of actors.
///
/// For example, an actor can be an application, a device,
/// or a normal user.

public class GraphIdentity
{
    /**
     * Each field is set only when its key is present, so absent keys leave the field null.
     * Thumbnails are rebuilt by turning the nested object into a string, wrapping it in a
     * ContactSourceEntry and passing that to GraphThumbnailSet.deserialize.
     */
    static GraphIdentity fromJson(JsonReader jreader) {
        GraphIdentity disposable = new GraphIdentity();
        if (jreader.containsKey(""))
            disposable.setId(jreader.readString(""));
        if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
            disposable.setDisplayName(jreader.readString(StringDecoder.decode(new byte[]{})));
        if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
            disposable.setThumbnails(GraphThumbnailSet.deserialize(new com.aspose.email.internal.json.ContactSourceEntry(jreader.getObject(StringDecoder.decode(new byte[]{})).toString())));
        return disposable;
    }

    /**
     * Id and display name are always passed to putString, even when null, while the thumbnails
     * object is written only when set.
     */
    static JsonReader toJson(GraphIdentity val) {
        JsonReader disposable = new JsonReader();
        disposable.putString("", val.getId());
        disposable.putString(StringDecoder.decode(new byte[]{}), val.getDisplayName());
        if (val.getThumbnails() != null)
            disposable.putObject(StringDecoder.decode(new byte[]{}), GraphThumbnailSet.serialize(val.getThumbnails()));
        return disposable;
    }

    private String displayName;
    ///<summary>
    /// Gets or sets the identity name.
    ///
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Backs getId and setId; fromJson fills it only when the identifier key is present.
     */
    private String privateId;
    ///<summary>
    /// Gets or sets a unique identifier for the identity.
    ///
    public final String getId() {
        return privateId;
    }

    public final void setId(String value) {
        privateId = value;
    }

    private GraphThumbnailSet thumbnails;
    public final GraphThumbnailSet getThumbnails() {
        return thumbnails;
    }

    public final void setThumbnails(GraphThumbnailSet value) {
        thumbnails = value;
    }

}
