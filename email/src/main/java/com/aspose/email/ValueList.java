/*
 * A list of calendar values that accepts only PropertyValue2 items and renders them
 * comma-separated. The list carries a value type and a time zone, which the parsing constructor
 * and addValue use to turn each entry into either a plain date or a CalendarDateTime in the list's
 * zone.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;

class ValueList extends ArrayList {

    private ValueType valueType;
    private TimeZoneRef timeZone;
    private boolean utc;
    
    public ValueType getValueType()
    {
        return valueType;
    }
    /**
     * Gets whether the values are in UTC.
     */
    public boolean isUtc()
    {
        return utc;
    }

    public TimeZoneRef getTimeZone()
    {
        return timeZone;
    }

    public ValueList()
    {
    }

    public ValueList(ValueType type)
    {
        this(type, null);
    }

    public ValueList(ValueType type, TimeZoneRef tz)
    {
        valueType = type;
        timeZone = tz;
    }

    public ValueList(String e, ValueType type, TimeZoneRef tz)
    {
        this(type, tz);

        // Each comma-separated token becomes one item, and the if/else below is the whole loop
        // body. DATE lists store plain dates through addValue; other lists add CalendarDateTime
        // values parsed in tz.
        DelimitedTokenizer tok = new DelimitedTokenizer(e, ",");
        while (tok.hasMoreTokens())
        if (ValueType.DATE.matches(valueType))
        {
            addValue(new PropertyValue2(CalendarDateTime.parseDate(tok.nextToken()).Clone()));
        }
        else
        {
            addItem(new CalendarDateTime(tok.nextToken(), tz));
        }
    }

    @Override
    public String toString()
    {
        StringBuilderWriter sb = new StringBuilderWriter();
        IEnumerator en = iterator();
        while (en.hasNext())
        {
            sb.append(en.next()).append(',');
        }
        // Drops the trailing comma, and an empty list yields an empty string.
        if (sb.length() > 0)
        {
            return sb.substring(0, sb.length() - 1);
        }

        return sb.toString();
    }

    public boolean addValue(PropertyValue2 value)
    {
        // A date-time value is put in UTC or into the list's zone. A plain value in a non-DATE
        // list is rewrapped as a CalendarDateTime in the list's zone.
        if (value instanceof CalendarDateTime)
        {
            if (isUtc())
            {
                ((CalendarDateTime)value).setUtc(true);
            }
            else
            {
                ((CalendarDateTime)value).setTimeZone(getTimeZone());
            }
        }
        else
        {
            if (!ValueType.DATE.matches(getValueType()))
            {
                CalendarDateTime dtv = new CalendarDateTime(value.getDateTime().Clone());
                dtv.setTimeZone(getTimeZone());
                return addItem(dtv) >= 0;
            }
        }

        return addItem(value) >= 0;
    }

    @Override
	public int addItem(Object value)
    {
        // Anything that is not a PropertyValue2, null included, throws ArgumentException.
        if (!(value instanceof PropertyValue2))
            throw new ArgumentException(StringArrayUtil.concat(new String[]{"Argument not a ",
                    TypeUtils.getTypeInfo(PropertyValue2.class).getName()}));

        return super.addItem(value);
    }
}
