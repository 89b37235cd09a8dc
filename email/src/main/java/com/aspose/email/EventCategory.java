package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

/**
 * Represents a category that is assigned to a calendar entry or recurring calendar entry. Can be used to group calendar entries by category.
 */
@ApiMarker
public class EventCategory {
    /**
     * The identifier of a custom {@link EventCategory} event.
     */
    public static final String CUSTOM_VALUE = ResourceStringReader.decodeString(new byte[]{});

    /**
     * The identifier of a 'Birthday' {@link EventCategory} event.
     */
    public static final String BIRTHDAY_VALUE = ResourceStringReader.decodeString(new byte[]{});

    /**
     * The identifier of an 'Anniversary' {@link EventCategory} event.
     */
    public static final String ANNIVERSARY_VALUE = ResourceStringReader.decodeString(new byte[]{});

    private final String value;
    private final String description;

    private final int hash;
    private final String text;

    private static final EventCategory birthday;
    private static final EventCategory anniversary;
    private static final EventCategory custom;

    /**
     * Gets the predefined 'Birthday' {@link EventCategory} event.
     *
     * @return The predefined 'Birthday' {@link EventCategory} event.
     */
    public static EventCategory getBirthday() {
        return birthday;
    }

    /**
     * Gets the predefined 'Anniversary' {@link EventCategory} event.
     *
     * @return The predefined 'Anniversary' {@link EventCategory} event.
     */
    public static EventCategory getAnniversary() {
        return anniversary;
    }

    /**
     * Gets the predefined custom {@link EventCategory} event.
     *
     * @return The predefined custom {@link EventCategory} event.
     */
    public static EventCategory getCustom() {
        return custom;
    }

    static {
        birthday = new EventCategory(BIRTHDAY_VALUE, StringHelper.Empty);
        anniversary = new EventCategory(ANNIVERSARY_VALUE, StringHelper.Empty);
        custom = new EventCategory(CUSTOM_VALUE, StringHelper.Empty);
    }

    /**
     * Initializes a new instance of the {@link EventCategory}.
     *
     * @param value       The identifier of the {@link EventCategory} event.
     * @param description The name of the {@link EventCategory} event.
     */
    EventCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(getValue())) {
            text = getValue();
        } else {
            text = StringHelper.isNullOrEmpty(getDescription()) ? getValue() : StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        hash = text.hashCode();
    }

    /**
     * Initializes a new instance of the {@link EventCategory}.
     *
     * @param description The name of the custom {@link EventCategory} event.
     */
    public EventCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Gets the identifier of the {@link EventCategory} event.
     *
     * @return The identifier of the {@link EventCategory} event.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Gets the name of the {@link EventCategory} event.
     *
     * @return The name of the {@link EventCategory} event.
     */
    public final String getDescription() {
        return description;
    }

    /**
     * @return A string that represents the format value of this {@link EventCategory}.
     */
    @Override
    public String toString() {
        return text;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        EventCategory category = TypeHelper.as(obj, EventCategory.class);
        return category != null && equals(category);
    }

    public static boolean op_Equality(EventCategory f1, EventCategory f2) {
        if (f1 == null && f2 == null) {
            return true;
        }
        if (f1 != null && f2 != null) {
            return f1.equals(f2);
        }
        return false;
    }

    public static boolean op_Inequality(EventCategory f1, EventCategory f2) {
        return !op_Equality(f1, f2);
    }

    /**
     * Indicates whether the specified {@link EventCategory} event is equal to the current {@link EventCategory} event.
     *
     * @param other The {@link EventCategory} event to compare with the current {@link EventCategory} event.
     *
     * @return {@code true} if the specified {@link EventCategory} event
     * is equal to the current {@link EventCategory} event;
     * otherwise, {@code false}.
     */
    public boolean equals(EventCategory other) {
        return other != null && StringHelper.equals(toString(), other.toString());
    }
}
