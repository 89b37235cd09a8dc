package com.aspose.email;

/**
 * One line of the header block that is written for a MAPI item (task, contact, ...): the template key,
 * the property the value is read from, how the value is rendered and, for numeric values that stand
 * for an enumeration, the enumeration whose names are shown.
 */
class FormatRule
{
    private final String key;
    private final long propertyTag;
    private final int valueType;
    private final Class<?> enumType;

    FormatRule(String key, long propertyTag, int valueType)
    {
        this(key, propertyTag, valueType, null);
    }

    FormatRule(String key, long propertyTag, int valueType, Class<?> enumType)
    {
        this.key = key;
        this.propertyTag = propertyTag;
        this.valueType = valueType;
        this.enumType = enumType;
    }

    /** The key of the template that formats this line. */
    final String getKey()
    {
        return key;
    }

    /** The property tag (or named property id below 0xFFFF) of the value. */
    final long getPropertyTag()
    {
        return propertyTag;
    }

    /** How the value is read and rendered: 0 text, 1 date, 2 percent, 3 integer, 4 long, 5 duration in minutes. */
    final int getValueType()
    {
        return valueType;
    }

    /** The enumeration whose names stand for an integer value, or null. */
    final Class<?> getEnumType()
    {
        return enumType;
    }
}
