package com.aspose.email.internal.json;

/**
 * A JSON array of property values that a request builds up.
 */
public class PropertyList extends JsonArray {
    public PropertyList() {
    }
}
