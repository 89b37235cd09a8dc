/*
 * Holds the properties of a calendar in mutable fields and converts them to and from JSON. toJson
 * writes only name, color and hexColor, while fromJson also reads the id, the four permission and
 * default flags, and the owner, so a calendar read from a response is not sent back whole. Color
 * is kept as a plain string: the COLOR_* constants give its expected values, but nothing checks a
 * value against them.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a Microsoft Graph calendar resource.
 */
public final class GraphCalendar {

    /** Predefined calendar colors. */
    public static final String COLOR_AUTO = "auto";
    public static final String COLOR_LIGHT_BLUE = "lightBlue";
    public static final String COLOR_LIGHT_GREEN = "lightGreen";
    public static final String COLOR_LIGHT_ORANGE = "lightOrange";
    public static final String COLOR_LIGHT_GRAY = "lightGray";
    public static final String COLOR_LIGHT_YELLOW = "lightYellow";
    public static final String COLOR_LIGHT_TEAL = "lightTeal";
    public static final String COLOR_LIGHT_PINK = "lightPink";
    public static final String COLOR_LIGHT_BROWN = "lightBrown";
    public static final String COLOR_LIGHT_RED = "lightRed";
    public static final String COLOR_MAX_COLOR = "maxColor";

    private String id;
    private String name;
    private String color;
    private String hexColor;
    /**
     * These four flags start as false on a new instance, and fromJson also leaves them false when
     * their keys are absent.
     */
    private boolean defaultCalendar;
    private boolean canEdit;
    private boolean canShare;
    private boolean canViewPrivateItems;
    private EmailAddress owner;

    // ── Getters / Setters ───────────────────────────────────────────

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /** One of the predefined {@code COLOR_*} constants. */
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }

    public String getHexColor() { return hexColor; }
    public void setHexColor(String hexColor) { this.hexColor = hexColor; }

    public boolean isDefaultCalendar() { return defaultCalendar; }
    public void setDefaultCalendar(boolean defaultCalendar) {
        this.defaultCalendar = defaultCalendar;
    }

    public boolean isCanEdit() { return canEdit; }
    public void setCanEdit(boolean canEdit) { this.canEdit = canEdit; }

    public boolean isCanShare() { return canShare; }
    public void setCanShare(boolean canShare) { this.canShare = canShare; }

    public boolean isCanViewPrivateItems() { return canViewPrivateItems; }
    public void setCanViewPrivateItems(boolean canViewPrivateItems) {
        this.canViewPrivateItems = canViewPrivateItems;
    }

    /** Owner of the calendar (not serialized by {@link #toJson()}). */
    public EmailAddress getOwner() { return owner; }
    public void setOwner(EmailAddress owner) { this.owner = owner; }

    // ── Serialization ───────────────────────────────────────────────

    public ContactSourceEntry toJson() {
        ContactSourceEntry obj = new ContactSourceEntry();
        // Each field is written only when it is set, so a calendar with just a name gives a
        // one-key body and an unset calendar gives an empty object.
        if (name != null) obj.put("name", (java.lang.Object) name);
        if (color != null) obj.put("color", (java.lang.Object) color);
        if (hexColor != null) obj.put("hexColor", (java.lang.Object) hexColor);
        // Read-only fields (isDefaultCalendar, canEdit, canShare,
        // canViewPrivateItems, owner) are not sent on create/update.
        return obj;
    }

    public static GraphCalendar fromJson(ContactSourceEntry json) {
        // A null input returns null rather than an empty calendar.
        if (json == null) return null;
        GraphCalendar cal = new GraphCalendar();
        cal.id = json.optString("id", (String) null);
        cal.name = json.optString("name", (String) null);
        cal.color = json.optString("color", (String) null);
        cal.hexColor = json.optString("hexColor", (String) null);
        // The JSON key is "isDefaultCalendar" while the field is defaultCalendar; renaming either
        // side breaks this mapping.
        cal.defaultCalendar = json.optBoolean("isDefaultCalendar", false);
        cal.canEdit = json.optBoolean("canEdit", false);
        cal.canShare = json.optBoolean("canShare", false);
        cal.canViewPrivateItems = json.optBoolean("canViewPrivateItems", false);
        // The owner is parsed only when isNull reports false and otherwise stays null;
        // EmailAddress.fromJson then reads the nested object's "address" and "name" keys.
        if (!json.isNull("owner")) {
            cal.owner = EmailAddress.fromJson(json.getObject("owner"));
        }
        return cal;
    }
}
