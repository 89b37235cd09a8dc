/*
 * A read-only component that holds its value in one of three forms: text accepted by the base
 * class, a TimeComponents built when the base class rejects the text with FormatException, or a
 * ZonedTime passed to applyReadOnly. parsedValue is set only for the TimeComponents form, and
 * getValue returns its string whenever it is set.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class ParsedTextValue extends ReadOnlyComponent
{
    static final String PARSED_VALUE_KEY = StringDecoder.decode(new byte[]{});
    private TimeComponents parsedValue;

    public TimeComponents getParsedValue()
    {
        return parsedValue;
    }

    public void setParsedValue(TimeComponents value)
    {
        parsedValue = value;
        // Calls the base applyReadOnly directly, bypassing this class's override, which would
        // clear parsedValue again and set the zoned-time flag.
        super.applyReadOnly(null);

        // The time-components flag is set only when the value attribute exists.
        if (this.hasAttribute(HeaderField.VALUE_KEY) != null)
        {
            this.getAttributes().setFlag(ValueKinds.TIME_COMPONENTS_VALUE);
        }
    }

    public ParsedTextValue()
    {
        super(PARSED_VALUE_KEY);
    }

    public ParsedTextValue(AttributeCollection items, String value)
    {
        super(PARSED_VALUE_KEY, items);
        setValue(value);
    }

    public ParsedTextValue(TimeComponents value)
    {
        super(PARSED_VALUE_KEY);
        setParsedValue(value);
    }

    public ParsedTextValue(ZonedTime value)
    {
        super(PARSED_VALUE_KEY);
        this.applyReadOnly(value);
    }

    @Override
    protected void setValue(String value)
    {
        try
        {
            super.setValue(value);
            parsedValue = null;
        }
        catch (FormatException e)
        {
            parsedValue = new TimeComponents(value);
            super.applyReadOnly(null);
        }
    }

    @Override
    protected String getValue()
    {
        if (parsedValue != null)
        {
            return parsedValue.toString();
        }

        return super.getValue();
    }

    /**
     * Switching to a zoned time drops any parsed components and marks the attributes with the
     * zoned-time flag.
     */
    @Override
    protected void applyReadOnly(ZonedTime value)
    {
        super.applyReadOnly(value);
        parsedValue = null;
        this.getAttributes().setFlag(ValueKinds.ZONED_TIME_VALUE);
    }
}
