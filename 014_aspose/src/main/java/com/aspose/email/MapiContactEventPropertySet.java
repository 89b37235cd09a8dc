/*
 * Holds a contact's birthday and wedding anniversary as DateTime values, kept in two fields and,
 * once a message item is bound, also in that message's properties. Values come from a numeric-tag
 * property collection, from a property list whose date text is parsed, or from the setters. While
 * bound, the getters read the message through the load methods and the setters write it through
 * the store methods; unbound, both use the fields. bindToMessage copies the cached fields into a
 * newly bound message, and writeDates emits both dates as text entries for a property list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class MapiContactEventPropertySet extends MapiContactPropertySet
{
    private DateTime weddingAnniversary = new DateTime();
    private DateTime birthday = new DateTime();

    /**
     * Initializes a new instance of the {@link com.aspose.email.MapiContactEventPropertySet} class.
     */
    public MapiContactEventPropertySet()
    {
        super();
    }

    /**
     * Stores msg without writing anything to it; the fields keep their initial DateTime values.
     */
    MapiContactEventPropertySet(MapiMessageItemBase msg)
    {
        Guard.notNull(msg, StringDecoder.decode(new byte[]{}));

        this.message = msg;
    }

    public MapiContactEventPropertySet(MapiPropertyCollection properties)
    {
        super();

        // Each date is copied with CloneTo into the existing field only when its tag is present; a
        // missing tag leaves the initial DateTime.
        if (properties.containsKey(977403968L))
        {
            properties.get_Item(977403968L).getSystemDateTime().CloneTo(weddingAnniversary);
        }

        if (properties.containsKey(977338432L))
        {
            properties.get_Item(977338432L).getSystemDateTime().CloneTo(birthday);
        }
    }

    MapiContactEventPropertySet(MapiPropertyList properties)
    {
        super();

        if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
        {
            // The one-element array carries tryParseDate's output back, and that output is then
            // copied into the field.
            DateTime[] result = { weddingAnniversary };
            properties.getProperty(StringDecoder.decode(new byte[]{})).tryParseDate(result);
            result[0].CloneTo(weddingAnniversary);
        }

        // Up to five candidate properties are checked in order, and the last one present wins,
        // since each overwrites strBirthday.
        String strBirthday = StringHelper.Empty;
        if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
        {
            strBirthday = properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
        {
            strBirthday = properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
        {
            strBirthday = properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
        {
            strBirthday = properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
        {
            strBirthday = properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        // General parsing is tried first; if it fails, the text is parsed again against one exact
        // format, and whatever ends up in result[0] is copied into the field.
        if (!StringHelper.isNullOrEmpty(strBirthday))
        {
            DateTime[] result = { birthday };
            boolean tried = DateTime.tryParse(strBirthday, result);

            result[0].CloneTo(birthday);
            if (!tried)
            {
                result[0] = birthday;
                DateTime.tryParseExact(strBirthday, StringDecoder.decode(new byte[]{}), null, 0, result);

                result[0].CloneTo(birthday);
            }
        }
    }

    public final java.util.Date getBirthday() { return DateTimeConverter.toJavaDate(getBirthdayTime()); }
    /**
     * While bound, the date is read from the message on every call, so changes made to the message
     * directly are seen; otherwise a cached field is returned.
     */
    DateTime getBirthdayTime()
    {
        if (message != null)
        {
            return loadBirthday();
        }

        return weddingAnniversary;
    }
    public final void setBirthday(java.util.Date value) { setBirthdayTime(DateTime.fromJava(value)); }
    void setBirthdayTime(DateTime value)
    {
        this.storeBirthday(value.Clone());
    }

    public final java.util.Date getWeddingAnniversary() { return DateTimeConverter.toJavaDate(getWeddingAnniversaryTime()); }
    DateTime getWeddingAnniversaryTime()
    {
        if (message != null)
        {
            return loadWeddingAnniversary();
        }
        return birthday;
    }
    public final void setWeddingAnniversary(java.util.Date value) { setWeddingAnniversaryTime(DateTime.fromJava(value)); }
    void setWeddingAnniversaryTime(DateTime value)
    {
        this.storeWeddingAnniversary(value.Clone());
    }

    /**
     * Only dates with a positive tick count are written; each is formatted with a fixed format
     * string under a fixed entry name.
     */
    final void writeDates(MapiPropertyList properties)
    {
        if (getBirthdayTime().getTicks() > 0)
        {
            MapiPropertyEntry birthday = new MapiPropertyEntry();
            birthday.setName(StringDecoder.decode(new byte[]{}));
            birthday.setDecodedValue(getBirthdayTime().toString(StringDecoder.decode(new byte[]{})));
            properties.addItem(birthday);
        }

        if (getWeddingAnniversaryTime().getTicks() > 0)
        {
            MapiPropertyEntry weddingAnniversary = new MapiPropertyEntry();
            weddingAnniversary.setName(StringDecoder.decode(new byte[]{}));
            weddingAnniversary.setDecodedValue(getWeddingAnniversaryTime().toString(StringDecoder.decode(new byte[]{})));
            properties.addItem(weddingAnniversary);
        }
    }

    /**
     * Pushes the cached dates into the new message, skipping any equal to DateTime.MinValue;
     * message values for skipped dates are left as they are.
     */
    @Override
    void bindToMessage(MapiMessageItemBase message)
    {
        this.message = message;
        this.saveProperties();
    }

    /**
     * While bound, a real date is written under tag 977403968, and DateTime.MinValue clears it by
     * removing both that tag and the named tag resolved from id 32990; the field is updated
     * whether or not a message is bound.
     */
    private void storeBirthday(DateTime value)
    {
        if (message != null)
        {
            if (DateTime.op_Inequality(value, DateTime.MinValue))
            {
                message.setProperty(MapiProperty.createDateTimeProperty(977403968L, value.Clone()));
            }
            else if (DateTime.op_Equality(value, DateTime.MinValue))
            {
                message.getProperties().remove(977403968L);
                long tag = message.resolveTagById(32990);
                message.getProperties().remove(tag);
            }
        }
        value.CloneTo(this.weddingAnniversary);
    }

    /**
     * Same pattern as storeBirthday, using tag 977338432 and the named id 32991.
     */
    private void storeWeddingAnniversary(DateTime value)
    {
        if (message != null)
        {
            if (DateTime.op_Inequality(value, DateTime.MinValue))
            {
                message.setProperty(MapiProperty.createDateTimeProperty(977338432L, value.Clone()));
            }
            else if (DateTime.op_Equality(value, DateTime.MinValue))
            {
                message.getProperties().remove(977338432L);
                long tag = message.resolveTagById(32991);
                message.getProperties().remove(tag);
            }
        }
        value.CloneTo(birthday);
    }

    private void saveProperties()
    {
        if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
        {
            message.setProperty(MapiProperty.createDateTimeProperty(977403968L, weddingAnniversary.Clone()));
        }

        if (DateTime.op_Inequality(birthday, DateTime.MinValue))
        {
            message.setProperty(MapiProperty.createDateTimeProperty(977338432L, birthday.Clone()));
        }
    }

    /**
     * Prefers the fixed tag; if it is absent, falls back to the named property resolved from id
     * 32991 and converts that value to universal time. A null read in either branch yields a clone
     * of DateTime.MinValue, so callers never get null.
     */
    private DateTime loadWeddingAnniversary()
    {
        if (message.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
        {
            DateTime wedding = message.readDateTime(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());
            return (wedding != null) ? wedding.Clone() : DateTime.MinValue.Clone();
        }
        else
        {
            long tag = message.resolveTagById(32991);

            DateTime wedding = message.readDateTime(tag);
            return (wedding != null) ? wedding.Clone().toUniversalTime() : DateTime.MinValue.Clone();
        }
    }

    /**
     * Same lookup as loadWeddingAnniversary, using the birthday tag and the named id 32990.
     */
    private DateTime loadBirthday()
    {
        if (message.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
        {
            DateTime birthday = message.readDateTime(KnownPropertyList.BIRTHDAY.getTag());
            return (birthday != null) ? birthday.Clone() : DateTime.MinValue.Clone();
        }
        else
        {
            long tag = message.resolveTagById(32990);
            DateTime birthday = message.readDateTime(tag);
            return (birthday != null) ? birthday.Clone().toUniversalTime() : DateTime.MinValue.Clone();
        }
    }
}
