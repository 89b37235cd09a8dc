package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.ContactSourceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Microsoft Graph API multi-value extended property resource.
 * Represents a multi-value extended property.
 */
public final class GraphMultiValueExtendedProperty {
    /**
     * One multi-value extended property: an id and its string values, sent and read under the
     * value key.
     */
    private String id;
    private List<String> value;
    
    /**
     * Default constructor.
     */
    public GraphMultiValueExtendedProperty() {
    }
    
    /**
     * Constructor with ID and values.
     * @param id The property ID.
     * @param values The property values.
     */
    public GraphMultiValueExtendedProperty(String id, List<String> values) {
        // The list is stored as passed, not copied, so later changes to it show up in toJson.
        this.id = id;
        this.value = values;
    }
    
    /**
     * Get the property ID.
     * @return The property ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Set the property ID.
     * @param value The property ID.
     */
    public void setId(String value) {
        id = value;
    }
    
    /**
     * Get the property values.
     * @return The property values.
     */
    public List<String> getValue() {
        return value;
    }
    
    /**
     * Set the property values.
     * @param values The property values.
     */
    public void setValue(List<String> values) {
        value = values;
    }
    
    /**
     * Convert to JSON.
     * @return JSON representation.
     */
    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        
        if (id != null) {
            json.put("id", id);
        }
        
        // An empty list is written as []. Only a null list omits the key.
        if (value != null) {
            JsonArray arr = new JsonArray();
            for (String v : value) {
                arr.add(v);
            }
            json.put("value", arr);
        }
        
        return json;
    }
    
    /**
     * Create from JSON.
     * @param json The JSON entry.
     * @return The multi-value extended property.
     */
    public static GraphMultiValueExtendedProperty fromJson(ContactSourceEntry json) {
        if (json == null) {
            return null;
        }
        
        GraphMultiValueExtendedProperty prop = new GraphMultiValueExtendedProperty();
        
        prop.id = json.optString("id", (String) null);
        
        // value stays null when the key is missing, unlike the always-present lists GraphMessage
        // builds for its property collections.
        if (!json.isNull("value")) {
            JsonArray arr = json.getArray("value");
            prop.value = new ArrayList<String>();
            for (int i = 0; i < arr.size(); i++) {
                prop.value.add(arr.getString(i));
            }
        }
        
        return prop;
    }
}
