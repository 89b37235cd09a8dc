package com.aspose.email;

/**
 * Base of the objects a web service sends and takes (calendars, access rules): each has an id.
 */
public abstract class BaseDataObject {
    private String id;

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
}
