package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Event category.
*/
public class EventCategory {
    /** 
     Represents custom event category.
    */
    public static final String CUSTOM_VALUE = zbfb.a(new byte[]{});
    /** 
     Birthday event.
    */
    public static final String BIRTHDAY_VALUE = zbfb.a(new byte[]{});
    /** 
     Anniversary event.
    */
    public static final String ANNIVERSARY_VALUE = zbfb.a(new byte[]{});

    /** 
     Birthday event.
    */
    public static EventCategory getBirthday() {
        return birthday;
    }

    private static final EventCategory birthday = new EventCategory(BIRTHDAY_VALUE, StringHelper.EMPTY);

    /** 
     Anniversary event.
    */
    public static EventCategory getAnniversary() {
        return anniversary;
    }

    private static final EventCategory anniversary = new EventCategory(ANNIVERSARY_VALUE, StringHelper.EMPTY);

    /** 
     Custom event category.
    */
    public static EventCategory getCustom() {
        return custom;
    }

    private static final EventCategory custom = new EventCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    private final String value;
    private final String description;
    private final int hash;
    private final String text;

    EventCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(getValue())) {
            text = getValue();
        } else {
            text = StringHelper.isNullOrEmpty(getDescription()) ? getValue() : StringHelper.format(zbfb.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        hash = text.hashCode();
    }

    /** 
     Initializes a new instance of this class with value equals to CUSTOM_VALUE.
     
     @param description Free text description.
    */
    public EventCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /** 
     Gets the event category identifier.
    */
    public final String getValue() {
        return value;
    }

    /** 
     Gets the event category description.
    */
    public final String getDescription() {
        return description;
    }

    /** 
     Returns event category identifier as default as input text representation for known values with or without the description otherwise.
     
     @return A string that represents the current object.
    */
    @Override
    public String toString() {
        return text;
    }

    /** 
     Retuns hash code for string representation of the category.
    */
    @Override
    public int hashCode() {
        return hash;
    }

    /** 
     Determines whether the specified object is equal to the current object.
     
     @param obj The object to compare with the current object.
     @return true if the specified object is equal to the current object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        EventCategory category = com.aspose.email.internal.hu.ResponseCodeFormatter.safeCast(obj, EventCategory.class);

        return category != null && equals(category);
    }

    /** 
     Compares two EventCategory objects.
     
     @param category1 First EventCategory object.
     @param category2 Second EventCategory object.
     @return The result of comparison.
    */
    public static boolean op_Equality(EventCategory category1, EventCategory category2) {
        if (category1 == null && category2 == null) {
            return true;
        }
        if (category1 == null || category2 == null) {
            return false;
        }

        return category1.equals(category2);
    }

    /** 
     Compares two EventCategory objects.
     
     @param category1 First EventCategory object.
     @param category2 Second EventCategory object.
     @return The result of comparison.
    */
    public static boolean op_Inequality(EventCategory category1, EventCategory category2) {
        return !op_Equality(category1, category2);
    }

    /** 
     Determines whether the specified category is equal to the current object.
     
     @param category The object to compare with the current object.
     @return true if the specified object is equal to the current object; otherwise, false.
    */
    public boolean equals(EventCategory category) {
        return category != null && StringHelper.equals(this.toString(), category.toString());
    }
}
