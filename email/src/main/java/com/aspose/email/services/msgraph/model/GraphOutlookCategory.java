package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Microsoft Graph API OutlookCategory resource.
 * Represents a category for tagging messages.
 */
public final class GraphOutlookCategory {
    // Category color presets
    public static final String COLOR_NONE = "none";
    /**
     * Ready-made values for color: none plus preset0 through preset24. setColor and the
     * constructor take any string and do not check it against these.
     */
    public static final String COLOR_PRESET_0 = "preset0";
    public static final String COLOR_PRESET_1 = "preset1";
    public static final String COLOR_PRESET_2 = "preset2";
    public static final String COLOR_PRESET_3 = "preset3";
    public static final String COLOR_PRESET_4 = "preset4";
    public static final String COLOR_PRESET_5 = "preset5";
    public static final String COLOR_PRESET_6 = "preset6";
    public static final String COLOR_PRESET_7 = "preset7";
    public static final String COLOR_PRESET_8 = "preset8";
    public static final String COLOR_PRESET_9 = "preset9";
    public static final String COLOR_PRESET_10 = "preset10";
    public static final String COLOR_PRESET_11 = "preset11";
    public static final String COLOR_PRESET_12 = "preset12";
    public static final String COLOR_PRESET_13 = "preset13";
    public static final String COLOR_PRESET_14 = "preset14";
    public static final String COLOR_PRESET_15 = "preset15";
    public static final String COLOR_PRESET_16 = "preset16";
    public static final String COLOR_PRESET_17 = "preset17";
    public static final String COLOR_PRESET_18 = "preset18";
    public static final String COLOR_PRESET_19 = "preset19";
    public static final String COLOR_PRESET_20 = "preset20";
    public static final String COLOR_PRESET_21 = "preset21";
    public static final String COLOR_PRESET_22 = "preset22";
    public static final String COLOR_PRESET_23 = "preset23";
    public static final String COLOR_PRESET_24 = "preset24";
    
    /**
     * id is set only by fromJson or setId, and toJson never writes it. It can identify a parsed
     * category, but it is not part of the JSON this class produces.
     */
    private String id;
    private String displayName;
    private String color;
    
    /**
     * Default constructor.
     */
    public GraphOutlookCategory() {
    }
    
    /**
     * Constructor with display name and color.
     * @param displayName The category display name.
     * @param color The category color preset.
     */
    public GraphOutlookCategory(String displayName, String color) {
        // Leaves id null until setId or fromJson supplies one.
        this.displayName = displayName;
        this.color = color;
    }
    
    /**
     * Get the category ID.
     * @return The ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Set the category ID.
     * @param value The ID.
     */
    public void setId(String value) {
        id = value;
    }
    
    /**
     * Get the display name.
     * @return The display name.
     */
    public String getDisplayName() {
        return displayName;
    }
    
    /**
     * Set the display name.
     * @param value The display name.
     */
    public void setDisplayName(String value) {
        displayName = value;
    }
    
    /**
     * Get the color preset.
     * @return The color preset.
     */
    public String getColor() {
        return color;
    }
    
    /**
     * Set the color preset.
     * @param value The color preset.
     */
    public void setColor(String value) {
        color = value;
    }
    
    /**
     * Convert to JSON.
     * @return JSON representation.
     */
    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        
        // Null fields are left out rather than written as JSON null, so either key, or both, may
        // be missing from the result.
        if (displayName != null) {
            json.put("displayName", displayName);
        }
        
        if (color != null) {
            json.put("color", color);
        }
        
        return json;
    }
    
    /**
     * Create from JSON.
     * @param json The JSON entry.
     * @return The category.
     */
    public static GraphOutlookCategory fromJson(ContactSourceEntry json) {
        // Null in, null out. A missing key leaves the matching field null.
        if (json == null) {
            return null;
        }
        
        GraphOutlookCategory category = new GraphOutlookCategory();
        
        category.id = json.optString("id", (String) null);
        category.displayName = json.optString("displayName", (String) null);
        category.color = json.optString("color", (String) null);
        
        return category;
    }
}
