package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * {@link EventCategory} is an entity of event.
 * 
 */
public class EventCategory {

    public static final String CUSTOM_VALUE = XorStringDecoder.decode(new byte[]{});
    public static final String BIRTHDAY_VALUE = XorStringDecoder.decode(new byte[]{});
    public static final String ANNIVERSARY_VALUE = XorStringDecoder.decode(new byte[]{});

    private static final EventCategory birthday = new EventCategory(BIRTHDAY_VALUE, StringHelper.EMPTY);
    private static final EventCategory anniversary = new EventCategory(ANNIVERSARY_VALUE, StringHelper.EMPTY);
    private static final EventCategory custom = new EventCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    public static EventCategory getBirthday() {
        return birthday;
    }

    public static EventCategory getAnniversary() {
        return anniversary;
    }

    public static EventCategory getCustom() {
        return custom;
    }

    /**
     * Initializes a new {@link EventCategory} with the specified value and description.
     */
    EventCategory(String value, String description) {
        this.value = value;
        this.description = description;
        if (!CUSTOM_VALUE.equals(getValue())) {
            this.text = getValue();
        } else {
            this.text = StringHelper.isNullOrEmpty(getDescription()) ? getValue() :
                    StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, this.description});
        }

        this.hash = this.text.hashCode();
    }

    /**
     * Gets custom {@link EventCategory}.
     */
    public EventCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    private final String value;

    /**
     * Gets the constant value of event category.
     */
    public final String getValue() {
        return value;
    }

    private final String description;

    /**
     * Gets the description of a custom event category.
     */
    public final String getDescription() {
        return description;
    }

    private final String text;

    /**
     * Converted object to string.
     */
    @Override
    public String toString() {
        return text;
    }

    private final int hash;

    /**
     * Gets the hash code of the string representation of event category.
     * @return An int value.
     */
    @Override
    public int hashCode() {
        return hash;
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     * @param obj The object to compare with this object.
     * @return true if the current object is equal to other parameter; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        EventCategory category = com.aspose.email.internal.casting.TypeHelper.asType(obj, EventCategory.class);
        return category != null && equals(category);
    }

    /**
     * Determines whether two EventCategory objects represent the same event category.
     * @param left First {@link EventCategory}
     * @param right Second {@link EventCategory}
     * @return true if the value of left is the same as the value of right; otherwise, false.
     */
    public static boolean op_Equality(EventCategory left, EventCategory right) {
        if (left == null && right == null)
            return true;
        if (left != null && right != null)
            return left.equals(right);
        return false;
    }

    /**
     * Determines whether two EventCategory objects represent different event categories.
     * @param left First {@link EventCategory}.
     * @param right Second {@link EventCategory}.
     * @return true if the value of left different from the value of right; otherwise, false.
     */
    public static boolean op_Inequality(EventCategory left, EventCategory right) {
        return !op_Equality(left, right);
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     * @param other The object to compare with this object.
     * @return true if the current object is equal to other parameter; otherwise, false.
     */
    public boolean equals(EventCategory other) {
        return other != null && StringHelper.areEqual(toString(), other.toString());
    }
}
