package com.aspose.email;

/**
 * Base of the objects a web service sends and takes (calendars, access rules): each has a kind,
 * an id and an ETag (the version the service last sent).
 */
public abstract class BaseDataObject {
    private final String kind;
    private String id;
    private String eTag;

    protected BaseDataObject(String kind) {
        this(kind, null, null);
    }

    protected BaseDataObject(String kind, String id, String eTag) {
        this.kind = kind;
        this.id = id;
        this.eTag = eTag;
    }

    /**
     * Gets the kind of the object.
     */
    public String getKind() {
        return kind;
    }

    /**
     * Gets the id of the object.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id of the object.
     */
    public void setId(String value) {
        id = value;
    }

    /**
     * Gets the ETag of the object.
     */
    public String getETag() {
        return eTag;
    }

    /**
     * Sets the ETag of the object.
     */
    public void setETag(String value) {
        eTag = value;
    }
}
